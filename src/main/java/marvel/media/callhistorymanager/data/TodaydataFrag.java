/*
 * Lists every stored traffic row from DatabaseHelper and adds two image buttons that act as a
 * two-way toggle. Tapping one shows its enabled icon and the other's disabled icon, and nothing
 * else changes. After binding the adapter, onCreateView logs each row and reads send and receive
 * for the rows whose date text equals today's.
 */
package marvel.media.callhistorymanager.data;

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

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import marvel.media.callhistorymanager.R;

public class TodaydataFrag extends Fragment {
    RecyclerView listViewData;
    public DatabaseHelper dbHelper;
    private static ArrayList<String> data;
    private ImageView lay_wifi;
    private ImageView lay_call_1;

    private PackageManager packageManager = null;

    @Override
    @Nullable
    public View onCreateView(
            LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.todaydatafrag, container, false);
        listViewData = rootView.findViewById(R.id.todayData_recycler_view);
        listViewData.setLayoutManager(new LinearLayoutManager(getContext()));
        packageManager = getActivity().getPackageManager();
        // A new helper is created each time the view is built, and it opens the same
        // NetworkData.db file.
        dbHelper = new DatabaseHelper(getContext());

        lay_wifi = rootView.findViewById(R.id.button_5);
        lay_call_1 = rootView.findViewById(R.id.button_4);

        // The wifi button starts with its disabled icon, and the call button keeps the image set
        // in the layout.
        lay_wifi.setImageResource(R.drawable.wifi_disable);
        lay_wifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_wifi.setImageResource(R.drawable.wifi);
                lay_call_1.setImageResource(R.drawable.call_1_disable);
            }
        });

        lay_call_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                lay_call_1.setImageResource(R.drawable.call_1);
                lay_wifi.setImageResource(R.drawable.wifi_disable);

            }
        });
        Log.d("Reading: ", "Reading all contacts..");
        // The list holds every row, not only today's, so the adapter shows all stored days.
        List<DataInformation> contacts = dbHelper.getAllDatas();


        listViewData.setAdapter(new DataAdapter(getContext(), contacts));
        Log.d("Reading: ", "Reading all contacts..");

        // Today's date
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = new Date();
        String format = dateFormat.format(date);

        for (DataInformation CC : contacts) {

            String log = "Id: " + CC.get_id() + " ,Name: " + CC.getApp_name() + " ,Uid: " + CC.getUid() +
                    " ,Send: " + CC.getData_send() + " ,receive: " + CC.getData_receive() + " ,Date: " + CC.getDate();
            // Writing records to log
            Log.d("Name1: ", log);
            // A row dated today under another locale's month names would not match here.
            if (CC.getDate().equals(format)) {

                int limit = CC.getData_send();
                int limit1 = CC.getData_receive();

            }
        }

        return rootView;
    }
}
