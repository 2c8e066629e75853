/*
 * Lists every stored traffic row from DatabaseHelper and adds a wifi/call pair of image buttons
 * that act as a two-way toggle, just like the today screen but with its own layout and button ids.
 * Tapping one button shows its enabled icon and the other's disabled icon. After binding the
 * adapter, onCreateView computes yesterday's "dd-MMM-yyyy" text and logs only the rows carrying
 * that date. checkForLaunchIntent depends on the packageManager field set in onCreateView.
 */
package marvel.media.callhistorymanager.data;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import marvel.media.callhistorymanager.R;

public class YesterdaydataFrag extends Fragment {

    RecyclerView listViewData;
    DatabaseHelper dbHelper;

    private ImageView lay_wifi;
    private ImageView lay_call_1;
    private PackageManager packageManager = null;

    /**
     * Keeps only apps that have a launch intent. If packageManager is still null, each lookup
     * throws a NullPointerException that is caught and printed, so the result is an empty list.
     */
    private List<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> appList = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : list) {
            try {
                if (null != packageManager.getLaunchIntentForPackage(info.packageName)) {
                    appList.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return appList;
    }


    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.yesterdaydatafrag, container, false);
        listViewData = rootView.findViewById(R.id.yesterdayData_recycler_view);
        listViewData.setLayoutManager(new LinearLayoutManager(getContext()));
        // Sets the field that checkForLaunchIntent reads.
        packageManager = getActivity().getPackageManager();


        lay_wifi = rootView.findViewById(R.id.button_6);
        lay_call_1 = rootView.findViewById(R.id.button_7);

        // The wifi button starts with its disabled icon, and the call button keeps its layout
        // image until it is tapped.
        lay_wifi.setImageResource(R.drawable.wifi_disable);
        lay_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tapping wifi enables its own icon and disables the call icon, so only one shows
                // enabled.
                lay_wifi.setImageResource(R.drawable.wifi);
                lay_call_1.setImageResource(R.drawable.call_1_disable);
            }
        });

        lay_call_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Tapping call does the reverse of the wifi handler.
                lay_call_1.setImageResource(R.drawable.call_1);
                lay_wifi.setImageResource(R.drawable.wifi_disable);

            }
        });


        dbHelper = new DatabaseHelper(getContext());
        Log.d("Reading: ", "Reading all contacts..");
        // Every row is loaded and passed to the adapter, so the list shows all days and not only
        // yesterday's.
        List<DataInformation> contacts = dbHelper.getAllDatas();
        listViewData.setAdapter(new DataAdapter(getContext(), contacts));


        // Yesterday's date

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        // Calendar.add handles month and year boundaries; for example, on the first day of a month
        // it gives the last day of the previous month.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        String yesterdayDate = sdf.format(cal.getTime());
        Log.e("dd1", yesterdayDate);

        Log.d("Reading: ", "Reading all contacts..");

        for (DataInformation CC : contacts) {
            // Dates are matched as exact strings, so the row's text must use this same pattern and
            // locale.
            if (CC.getDate().equals(yesterdayDate)) {
                String log = "Id: " + CC.get_id() + " ,Name: " + CC.getApp_name() + " ,Uid: " + CC.getUid() +
                        " ,Send: " + CC.getData_send() + " ,receive: " + CC.getData_receive() + " ,Date: " + CC.getDate();
                // Writing records to log
                Log.d("Name: ", log);


            }
        }
        return rootView;

    }
}
