/*
 * Shows a list of DataInformation records in a RecyclerView, one row per list element, each
 * inflated from data_row_item and filled with the app name, sent and received amounts with "KB"
 * appended, and the app icon. The adapter keeps the list reference it is given, and getItemCount
 * reads that list's size on every call.
 */
package marvel.media.callhistorymanager.data;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import marvel.media.callhistorymanager.R;

public class DataAdapter extends RecyclerView.Adapter<DataAdapter.ViewHolder> {
    private Context context;
    private List<DataInformation> dataDetails;
    private String TAG = "DataAdapter";
    private PackageManager packageManager;
    long send = 0, received = 0;

    public DataAdapter(Context context, List<DataInformation> data) {
        this.context = context;
        this.dataDetails = data;
        this.packageManager = context.getPackageManager();
    }

    @Override
    public int getItemCount() {
        return dataDetails.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Position 0 reports view type 0 and every other position reports 1, but
        // onCreateViewHolder ignores viewType, so all rows use the same layout.
        if (position == 0) {

            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        // Any exception while binding, such as a view id missing from the layout, is swallowed,
        // and the row's views keep whatever they showed before.
        try {

            holder.txtName.setText(dataDetails.get(position).getApp_name());
            // The stored number is shown as is with "KB" appended, so a send value of 250 becomes
            // "250KB".
            holder.txtData.setText(String.valueOf(dataDetails.get(position).getData_send()) + "KB");
            holder.txtReceive.setText(String.valueOf(dataDetails.get(position).getData_receive()) + "KB");
            holder.iconview.setImageDrawable(dataDetails.get(position).getApp_icon());

        } catch (Exception e) {

        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {


        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.data_row_item, parent, false));

    }

    /**
     * Looks up each row's views once, when the row is inflated, so binding only sets values on
     * them.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView txtName;
        private ImageView iconview;
        private TextView txtReceive, txtDate, txtData, DataReceive, DataSend;


        public ViewHolder(View itemView) {
            super(itemView);
            txtName = itemView.findViewById(R.id.txtName);
            iconview = itemView.findViewById(R.id.app_icon);
            txtData = itemView.findViewById(R.id.txtData);
            txtReceive = itemView.findViewById(R.id.txtReceive);
            DataReceive = itemView.findViewById(R.id.DataReceive);
            DataSend = itemView.findViewById(R.id.DataSend);
            txtDate = itemView.findViewById(R.id.txtDate);

        }
    }
}
