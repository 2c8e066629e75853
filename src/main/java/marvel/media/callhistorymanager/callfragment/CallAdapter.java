/*
 * Binds a list of CallInformation records to RecyclerView rows. onCreateViewHolder inflates a
 * call_row_item layout and wraps it in a ViewHolder that finds the five text views once.
 * onBindViewHolder then copies the name, number, duration, date and type of the record at the
 * row's position into those views.
 */
package marvel.media.callhistorymanager.callfragment;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import marvel.media.callhistorymanager.R;

public class CallAdapter extends RecyclerView.Adapter<CallAdapter.ViewHolder> {

    private Context context;
    private ArrayList<CallInformation> callDetails;


    /**
     * The list is stored as given, not copied, so later changes to it show only after the adapter
     * is notified.
     */
    public CallAdapter(Context context, ArrayList callDetails) {
        this.context = context;
        this.callDetails = callDetails;

    }

    @Override
    public int getItemCount() {
        return callDetails.size();

    }

    @Override
    public void onBindViewHolder(CallAdapter.ViewHolder holder, int position) {
        // An exception while binding ends this row's binding quietly: views set before it keep
        // their new text, and the rest keep whatever the recycled row showed.
        try {

            holder.txtName.setText(callDetails.get(position).getName());
            holder.txtNumber.setText(callDetails.get(position).getNumber());
            // The unit is appended with no space, so a duration of 45 shows as "45Sec".
            holder.txtDuration.setText(callDetails.get(position).getDuration() + "Sec");
            holder.txtDate.setText(callDetails.get(position).getDate());
            holder.txtType.setText(callDetails.get(position).getType());

        } catch (Exception e) {

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // With attachToRoot false, the parent supplies the layout params and RecyclerView adds the
        // view itself.
        View itemView = LayoutInflater.
                from(viewGroup.getContext()).
                inflate(R.layout.call_row_item, viewGroup, false);

        return new ViewHolder(itemView);
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private TextView txtNumber;
        private TextView txtDuration;
        private TextView txtDate;
        private TextView txtType;


        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            txtDuration = itemView.findViewById(R.id.txtDuration);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtType = itemView.findViewById(R.id.txtType);

        }
    }


}
