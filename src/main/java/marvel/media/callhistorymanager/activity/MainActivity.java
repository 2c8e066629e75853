/*
 * Serves as the launcher screen: it shows a loading indicator while the Loadcall task reads the
 * call log, data records and SMS into the shared ComClass lists, then opens DrawerActivity and
 * closes itself. onCreate resets those lists and starts the task. doInBackground builds the call
 * list on a worker thread and writes the data and message lists directly. onPostExecute then
 * publishes the call list on the main thread before starting the next screen. A permission result
 * reruns the load when granted, or clears the shared call and message lists when denied.
 */
package marvel.media.callhistorymanager.activity;

import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;

import com.wang.avi.AVLoadingIndicatorView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.Utility.DataFetchingHelper;
import marvel.media.callhistorymanager.callfragment.CallInformation;
import marvel.media.callhistorymanager.callfragment.CallLogHelper;
import marvel.media.callhistorymanager.common.ComClass;
import marvel.media.callhistorymanager.data.DataRecords;
import marvel.media.callhistorymanager.splash.activity.BaseActivity;

public class MainActivity extends BaseActivity {

    private AVLoadingIndicatorView avi;

    String currentmonth;

    /**
     * Request code that onRequestPermissionsResult matches against.
     */
    private final int PERMISSION_REQUEST_CALL_LOG_AND_SMS = 0;
    DataRecords dataRecords;
    DataFetchingHelper dataHelper = new DataFetchingHelper();
    TextView txt;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher_activity);

        initFBInterstitial();
        loadFBInterstitial();

        ComClass.ctx = getApplicationContext();
        ComClass.DataArray= new ArrayList<>();
        ComClass.MessageArray = new ArrayList<>();
        dataRecords = new DataRecords();
        ComClass.CallArray = new ArrayList<>();
        txt = findViewById(R.id.progress_text);
        txt .setVisibility(View.VISIBLE);
        // The intent extra names the style handed to the loading indicator.
        String indicator = getIntent().getStringExtra("indicator");
        avi = findViewById(R.id.avi);
        avi.setIndicator(indicator);
        avi.show();

        // Runs on a worker thread, so the lists are not ready when onCreate returns.
        // DrawerActivity starts only from onPostExecute.
        new Loadcall().execute();
        currentmonth = (String) DateFormat.format("MMM",new Date());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        switch (requestCode) {
            case PERMISSION_REQUEST_CALL_LOG_AND_SMS: {
                // If request is cancelled, the result arrays are empty.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // permission was granted, yay! Do the task you need to do. Loadcall reloads
                    // the calls and the messages.
                    ComClass.CallArray = new ArrayList<>();
                    new Loadcall().execute();
                } else {
                    // permission denied, boo! Disable the functionality that depends on this permission.
                    ComClass.CallArray = null;
                    // Needs ComClass.callList to exist already; DrawerActivity.onCreate creates
                    // it.
                    ComClass.callList.clear();
                    ComClass.MessageArray = null;

                }
                return;
            }
        }
    }


    private class Loadcall extends AsyncTask<Void, String, Void> {

        private ProgressDialog progress = null;
        private ArrayList<CallInformation> CallArray1;
        //Can access UI thread here
        @Override
        protected void onPreExecute() {

            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Sent to onProgressUpdate, which runs on the main thread and shows "Loading" in the
            // progress text.
            publishProgress("Loading");


            CallArray1 = new ArrayList<>();

            Cursor cursor = CallLogHelper.getAllCallLogs(ComClass.ctx.getContentResolver());

            CallArray1.clear();

            // An empty cursor skips the loop, which leaves CallArray1 empty.
            if (cursor.moveToFirst()) {//Cursor contains records
                do {
                    CallInformation information = new CallInformation();
                    String phNumber = cursor.getString(cursor.getColumnIndex(CallLogHelper.number));
                    String callerName = cursor.getString(cursor.getColumnIndex(CallLogHelper.name));
                    String callDuration = cursor.getString(cursor.getColumnIndex(CallLogHelper.duration));
                    String date = cursor.getString(cursor.getColumnIndex(CallLogHelper.date));
                    String callType = cursor.getString(cursor.getColumnIndex(CallLogHelper.type));
                    SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
                    // The date column holds epoch milliseconds as text. It is stored in the
                    // "dd-MMM-yyyy" form that BillDatefrag parses back with the same pattern.
                    String formattedDate = dateFormat.format(new Date(Long.parseLong(date)));

                    if (callerName == null) {
                        callerName = "Unknown";
                    }

                    information.setName(callerName);
                    information.setNumber(phNumber);
                    information.setDuration(callDuration);
                    information.setDate(formattedDate);

                    // The type code "1" becomes "Incoming", "2" becomes "outgoing", and any other
                    // code becomes "missedcall". BillDatefrag filters on these exact strings,
                    // including their case.
                    if (callType.equals("1")) {
                        information.setType("Incoming");
                    } else if (callType.equals("2")) {
                        information.setType("outgoing");
                    } else {
                        information.setType("missedcall");
                    }

                    CallArray1.add(information);

                } while (cursor.moveToNext());
            }
            cursor.close();
            //Will Run On Background Thread
            ComClass.DataArray = dataRecords.getAllDataRecords();
            ComClass.MessageArray = dataHelper.getSMSDetails();
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Publishing the call list here, on the main thread, makes it available before
            // DrawerActivity.onCreate points ComClass.ParentCallArray at it.
            ComClass.CallArray = CallArray1;
            Intent intent = new Intent(getApplicationContext(), DrawerActivity.class);
            startActivity(intent);
            // Finishing removes this loading screen, so it does not sit beneath DrawerActivity in
            // the back stack.
            finish();
            showFBInterstitial();
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(String... values) {
            txt.setVisibility(View.VISIBLE);
            txt.setText(values[0]);
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
        }
    }
}
