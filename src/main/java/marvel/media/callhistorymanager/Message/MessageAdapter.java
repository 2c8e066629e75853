/*
 * Shows a list of MessageInformation items in a RecyclerView, one row per list entry, filling the
 * number, date and type text views of each row from the entry at that position.
 */
package marvel.media.callhistorymanager.Message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import marvel.media.callhistorymanager.R;

public class MessageAdapter extends RecyclerView.Adapter<MessageAdapter.ViewHolder> {

    private ArrayList<MessageInformation> messageDetails;
    private Context context;
    private String TAG = "BestOfferAdapter";

    /**
     * Keeps a reference to the given list, so later changes to it appear only after the adapter is
     * notified.
     */
    public MessageAdapter(Context context, ArrayList messageDetails) {
        this.context = context;
        this.messageDetails = messageDetails;
    }

    @Override
    public int getItemCount() {

        // The row count follows the list size; an empty list shows no rows.
        return messageDetails.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, final int position) {

        // Any exception while filling a row is caught and dropped, so that row keeps whatever text
        // its views held before.
        try {
            holder.txtNumber.setText(messageDetails.get(position).getNumber());
            holder.txtDate.setText(messageDetails.get(position).getDate());
            holder.txtType.setText(messageDetails.get(position).getType());
        } catch (Exception e) {

        }


    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with attachToRoot false because the RecyclerView adds the row view itself.
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.message_row_item, parent, false));
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        private TextView txtNumber, txtDate, txtBody, txtType;

        public ViewHolder(View itemView) {

            super(itemView);
            txtNumber = itemView.findViewById(R.id.txtNumber);
            txtDate = itemView.findViewById(R.id.txtDate);
            txtType = itemView.findViewById(R.id.txtType);


        }

    }
}
