/*
 * Draws three pie charts: calls by type and messages by type for a chosen month, and data sent
 * versus received today. onCreateView takes the shared lists from ComClass, works out the current
 * and two previous month abbreviations and the year, and loads the current month into all three
 * charts. Each month load resets static counters, fills parallel value and label lists, and calls
 * a showChart method that styles the chart and then calls a setData method to turn the lists into
 * slices. The date picker writes the picked year and month label into static fields and calls
 * check(). Because all shared state is static, onCreateView must run before the picker callback.
 */
package marvel.media.callhistorymanager.messagefragment;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.Toast;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import marvel.media.callhistorymanager.Message.MessageAdapter;
import marvel.media.callhistorymanager.Message.MessageInformation;
import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.callfragment.CallAdapter;
import marvel.media.callhistorymanager.callfragment.CallInformation;
import marvel.media.callhistorymanager.common.ComClass;
import marvel.media.callhistorymanager.data.DataInformation;

public class HomeFrag extends Fragment {
    /**
     * The three chart views are static so the static loaders and the nested picker class can reach
     * them; they are assigned on each onCreateView.
     */
    public static PieChart mChart;
    public static PieChart mChart1;
    public static PieChart mChart2;
    /**
     * Month abbreviations in the default locale, set in onCreateView and compared with txt by
     * check().
     */
    public static String currentmonth;
    public static String selday;
    public static String previousMonth, twoMonthsBefore;
    /**
     * selyear filters both month loads by year; it starts as the current year and is replaced by
     * the picked year.
     */
    public static String selmonth, selyear;
    /**
     * Activity context kept for the toast in check().
     */
    public static Context ctx;
    public static TextView selecteddate;
    public static String txt, selectmonth;
    /**
     * Slice labels; xVals and xVals1 are rebuilt on every month load, and xVals3 holds the fixed
     * data labels.
     */
    public static ArrayList<String> xVals, xVals1, xVals3;
    /**
     * Slice entries made from callList, msglist and dataList, index for index with the label
     * lists.
     */
    public static ArrayList<Entry> yVals1, yVals2, yVals3;
    /**
     * Counters for the latest load; they are static and are zeroed at the start of each load.
     */
    public static int numIncoming, numOutgoing, numMissed, numInbox, numDraft, numSent, numSend, numReceive;
    /**
     * Values for the call and message charts, in the same order as xVals and xVals1.
     */
    public static List<Integer> callList, msglist;
    public static ArrayList<CallInformation> test1;
    public static ArrayList<CallInformation> test2;
    public static ArrayList<CallInformation> test3;
    public static String TAG = "todaycallFragment";
    public static String strDate;
    private static ArrayList<CallInformation> cacheArray, todaydate, TodayCallArray, childTodayCallArray;
    private static ArrayList<MessageInformation> todaydate1, prime, secondary, test4, test5, test6, TodayMessageArray, childTodayMessageArray;
    private static ArrayList<DataInformation> dataInfo;
    Date date = new Date();
    SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
    /**
     * Today's date as day, abbreviated month and year in the default locale, set once when the
     * fragment object is built; loaddata keeps only records whose date string is exactly equal to
     * it.
     */
    String dateString = formatter.format(date);
    private CallAdapter callAdapter;
    private MessageAdapter messageAdapter;
    private ArrayList<CallInformation> test;
    Button datepickerdialogbutton;
    /**
     * Holds today's send total and then its receive total, in that order, for setData2.
     */
    private List<Integer> dataList;


    /**
     * Only the current month and the two before it can be shown. Any other pick shows a toast and
     * leaves the charts as they are. Only the month abbreviation is compared here; the loads keep
     * the records of that month in the picked year.
     */
    public static void check() {
        if (txt.equals(currentmonth)) {
            // The current month is the only branch reached without the picker having set txt.
            loadCallDatas(currentmonth);
            loadMsgDatas(currentmonth);
        } else if (txt.equals(previousMonth)) {
            loadCallDatas(txt);
            loadMsgDatas(txt);
        } else if (txt.equals(twoMonthsBefore)) {
            loadCallDatas(txt);
            loadMsgDatas(txt);

        } else {
            Toast.makeText(ctx, "data is not available", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Counts calls whose second dash-separated date field equals v and whose third equals selyear.
     * Type names are compared case-sensitively; other types still go into todaydate but are not
     * counted.
     */
    public static void loadCallDatas(String v) {
        // Reset is needed because the counters are static and would otherwise add to the previous
        // month's counts.
        numIncoming = numOutgoing = numMissed = 0;
        // TodayCallArray must already point at ComClass's list, so this only works after
        // onCreateView has run.
        for (CallInformation calldata : TodayCallArray) {
            // The date is split on '-' and field 1 is matched as the month and field 2 as the
            // year; a date with fewer than three fields throws ArrayIndexOutOfBoundsException.
            if (calldata.getDate().split("-")[1].equals(v) && calldata.getDate().split("-")[2].equals(selyear)) {
                if (calldata.getType().equals("Incoming")) {
                    numIncoming++;
                } else if (calldata.getType().equals("outgoing")) {
                    numOutgoing++;
                } else if (calldata.getType().equals("missedcall")) {
                    numMissed++;
                }
                todaydate.add(calldata);
            }

        }
        // Both lists are cleared together so values and labels stay the same length and in step
        // before showChart reads them.
        callList.clear();
        xVals.clear();
        // Zero counts are only partly dropped. Incoming 4, outgoing 0, missed 3 gives [4, 3]; 4,
        // 2, 0 gives [4, 2]; incoming 0 always gives [outgoing, missed]. Each value's label is
        // added beside it.
        if (numIncoming != 0) {
            if (numOutgoing == 0) {
                callList.add(numIncoming);
                callList.add(numMissed);
                xVals.add("Incoming");
                xVals.add("Missed");
            } else if (numMissed == 0) {
                callList.add(numIncoming);
                callList.add(numOutgoing);
                xVals.add("Incoming");
                xVals.add("Outgoing");
            } else {
                callList.add(numIncoming);
                callList.add(numOutgoing);
                callList.add(numMissed);
                xVals.add("Incoming");
                xVals.add("Outgoing");
                xVals.add("Missed");
            }
        } else {
            callList.add(numOutgoing);
            callList.add(numMissed);
            xVals.add("Outgoing");
            xVals.add("Missed");
        }

        // showChart calls setData, which turns callList and xVals into the slices that are drawn.
        showChart();

    }

    /**
     * Follows the same rules as loadCallDatas for INBOX, SENT and DRAFT. For example, inbox 6,
     * sent 0, draft 1 gives [6, 1], labelled INBOX and DRAFT.
     */
    public static void loadMsgDatas(String v) {
        // Reset for the same reason as the call counters: they are static and shared between
        // loads.
        numInbox = numSent = numDraft = 0;

        // Same date-field matching as loadCallDatas; the type names here are upper case and
        // compared exactly.
        for (MessageInformation message : TodayMessageArray) {
            if (message.getDate().split("-")[1].equals(v) && message.getDate().split("-")[2].equals(selyear)) {
                if (message.getType().equals("INBOX")) {
                    numInbox++;
                } else if (message.getType().equals("SENT")) {
                    numSent++;
                } else if (message.getType().equals("DRAFT")) {
                    numDraft++;
                }
                todaydate1.add(message);
            }

        }

        // Cleared together so setData1 pairs each value with the label added beside it.
        msglist.clear();
        xVals1.clear();
        if (numInbox != 0) {
            if (numSent == 0) {
                msglist.add(numInbox);
                msglist.add(numDraft);
                xVals1.add("INBOX");
                xVals1.add("DRAFT");
            } else if (numDraft == 0) {
                msglist.add(numInbox);
                msglist.add(numSent);
                xVals1.add("INBOX");
                xVals1.add("SENT");
            } else {
                msglist.add(numInbox);
                msglist.add(numSent);
                msglist.add(numDraft);
                xVals1.add("INBOX");
                xVals1.add("SENT");
                xVals1.add("DRAFT");
            }
        } else {
            msglist.add(numSent);
            msglist.add(numDraft);
            xVals1.add("SENT");
            xVals1.add("DRAFT");
        }

        // showChart1 calls setData1, which reads msglist and xVals1.
        showChart1();


    }

    /**
     * Rebuilds the call slices from callList, labels them with xVals and sets them on mChart.
     */
    private static void setData() {
        // yVals1 is static and reused, so it must be emptied or old entries would stay in the pie.
        yVals1.clear();
        for (int i = 0; i < callList.size(); i++) {
            // The x-index i pairs value i with label i, which loadCallDatas added beside it.
            yVals1.add(new Entry(callList.get(i), i));
        }
        Log.i("value", yVals1.toString());
        Log.i("value1", xVals.toString());
        Log.i("value3", callList.toString());


        PieDataSet dataSet = new PieDataSet(yVals1, "Call Details");
        // Slice space is the gap drawn between slices; selection shift is how far a tapped slice
        // moves out.
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The palettes are joined into one list; the data set hands out colours by slice index, so
        // slice 0 gets the first colour.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());
        dataSet.setColors(colors);
        // PieData takes the labels and the data set separately and matches them by x-index, so
        // xVals must have one label per entry.
        PieData data = new PieData(xVals, dataSet);
        // With percent values on, the formatter shows each slice's share: values [4, 3] show as
        // 57.1 % and 42.9 %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        // invalidate makes the view redraw with the new data.
        mChart.invalidate();

    }

    /**
     * Same as setData, built from msglist and xVals1 and set on mChart1.
     */
    private static void setData1() {
        yVals2.clear();
        for (int i = 0; i < msglist.size(); i++) {
            yVals2.add(new Entry(msglist.get(i), i));
        }

        PieDataSet dataSet1 = new PieDataSet(yVals2, "Msg Details");
        dataSet1.setSliceSpace(3f);
        dataSet1.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());
        dataSet1.setColors(colors);
        PieData pieData = new PieData(xVals1, dataSet1);
        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(10f);
        pieData.setValueTextColor(Color.WHITE);
        mChart1.setData(pieData);

        // undo all highlights
        mChart1.highlightValues(null);

        mChart1.invalidate();

    }

    /**
     * Not static because it reads the instance field dataList; it runs once for each loaddata
     * call.
     */
    private void setData2() {

        for (int i = 0; i < dataList.size(); i++) {
            yVals3.add(new Entry(dataList.get(i), i));
        }

        // Labels are fixed to Send then Receive, matching the order in which loaddata adds the
        // totals.
        xVals3.add("Send");
        xVals3.add("Receive");

        PieDataSet dataSet2 = new PieDataSet(yVals3, "Data Details");
        dataSet2.setSliceSpace(3f);
        dataSet2.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());
        dataSet2.setColors(colors);
        PieData pieData1 = new PieData(xVals3, dataSet2);
        pieData1.setValueFormatter(new PercentFormatter());
        pieData1.setValueTextSize(10f);
        pieData1.setValueTextColor(Color.WHITE);

        mChart2.setData(pieData1);

        // undo all highlights
        mChart2.highlightValues(null);

        mChart2.invalidate();


    }

    /**
     * Sets the look and touch behaviour first, then sets the data, and animates last so the
     * animation plays on the new slices.
     */
    private static void showChart() {
        // Slices are drawn as a percentage of the sum of all values rather than as raw counts.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(8, 8, 8, 8);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // Hole and transparent ring radii are percentages of the pie radius, so the ring at 61
        // shows as a band around the hole at 40.
        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        setData();

        // Slices grow in over 1400 ms with ease-in-out easing.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        // The legend lists the xVals labels with their slice colours, to the right of the pie.
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    /**
     * Same setup as showChart, applied to mChart1, with setData1 supplying the message slices.
     */
    private static void showChart1() {
        mChart1.setUsePercentValues(true);
        mChart1.setDescription("");
        mChart1.setExtraOffsets(8, 8, 8, 8);

        mChart1.setDragDecelerationFrictionCoef(0.95f);

        mChart1.setDrawHoleEnabled(true);
        mChart1.setHoleColor(Color.WHITE);

        mChart1.setTransparentCircleColor(Color.WHITE);
        mChart1.setTransparentCircleAlpha(110);

        mChart1.setHoleRadius(40f);
        mChart1.setTransparentCircleRadius(61f);

        mChart1.setDrawCenterText(true);

        mChart1.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart1.setRotationEnabled(true);
        mChart1.setHighlightPerTapEnabled(true);

        setData1();

        mChart1.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart1.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    /**
     * Same setup as showChart, applied to mChart2, with setData2 supplying today's data slices.
     */
    private void showChart2() {
        mChart2.setUsePercentValues(true);
        mChart2.setDescription("");
        mChart2.setExtraOffsets(8, 8, 8, 8);

        mChart2.setDragDecelerationFrictionCoef(0.95f);

        mChart2.setDrawHoleEnabled(true);
        mChart2.setHoleColor(Color.WHITE);

        mChart2.setTransparentCircleColor(Color.WHITE);
        mChart2.setTransparentCircleAlpha(110);

        mChart2.setHoleRadius(40f);
        mChart2.setTransparentCircleRadius(61f);

        mChart2.setDrawCenterText(true);

        mChart2.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart2.setRotationEnabled(true);
        mChart2.setHighlightPerTapEnabled(true);

        setData2();

        mChart2.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart2.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    /**
     * Sums the send amounts, then the receive amounts, of records dated today, then shows them.
     * For example, two of today's records with sends of 100 and 50 give numSend 150.
     */
    public void loaddata() {
        numSend = numReceive = 0;

        for (DataInformation record : dataInfo) {
            // Exact string match, so a record date in any other format or locale is not counted.
            if (record.getDate().equals(dateString))

                numSend += record.getData_send();

        }
        for (DataInformation record : dataInfo) {
            if (record.getDate().equals(dateString))

                numReceive += record.getData_receive();

        }
        // Send must be added before Receive to match the labels added in setData2.
        dataList.add(numSend);
        dataList.add(numReceive);
        showChart2();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_home, container, false);
        // Stored statically so check() can show a toast from the picker callback.
        ctx = getActivity();
        mChart = root.findViewById(R.id.billhomeChart);
        mChart1 = root.findViewById(R.id.billhomeChart1);
        mChart2 = root.findViewById(R.id.billhomeChart3);
        cacheArray = new ArrayList<>();
        secondary = new ArrayList<>();
        todaydate = new ArrayList<>();
        dataInfo = new ArrayList<>();
        todaydate1 = new ArrayList<>();
        test = new ArrayList<>();
        Date date = new Date();
        TodayCallArray = new ArrayList<>();
        TodayMessageArray = new ArrayList<>();
        // These are references to ComClass's lists, so the charts read the same data the rest of
        // the program holds.
        TodayCallArray = ComClass.ParentCallArray;
        TodayMessageArray = ComClass.ParentMessageArray;
        dataInfo = ComClass.ParentDataArray;
        childTodayCallArray = new ArrayList<>();
        childTodayMessageArray = new ArrayList<>();

        // Uses the default locale, as onDateSet and the stored dates do.
        currentmonth = (String) DateFormat.format("MMM", date);
        // The initial loads filter on the current year, so the first charts show the current month
        // of this year.
        selyear = (String) DateFormat.format("yyyy", date);

        yVals1 = new ArrayList<Entry>();
        xVals = new ArrayList<String>();

        yVals2 = new ArrayList<Entry>();
        xVals1 = new ArrayList<String>();

        yVals3 = new ArrayList<Entry>();
        xVals3 = new ArrayList<String>();

        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        // Calendar.add rolls back across the year, so stepping back from month 0 gives month 11
        // and then month 10.
        previousMonth = (String) DateFormat.format("MMM", cal.getTime());

        cal.add(Calendar.MONTH, -1);
        twoMonthsBefore = (String) DateFormat.format("MMM", cal.getTime());

        // The lists must exist before the loads below, which clear them and add to them.
        callList = new ArrayList<>();
        msglist = new ArrayList<>();
        dataList = new ArrayList<>();

        // Runs only after every list and month string above is set, because the loads and chart
        // setters read them.
        loadCallDatas(currentmonth);
        loadMsgDatas(currentmonth);
        loaddata();


        datepickerdialogbutton = root.findViewById(R.id.exam);
        selecteddate = root.findViewById(R.id.txt_MonthSpinner);
        Log.e("date", "" + selecteddate);
        // The label starts on the current month, matching the charts just loaded.
        selecteddate.setText(currentmonth);
        datepickerdialogbutton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The picker is a separate dialog fragment; its callback reaches this fragment
                // only through the static fields.
                DialogFragment newFragment = new datepickerClass();
                newFragment.show(getFragmentManager(), "DatePickerDialog");
            }
        });
        return root;
    }


    /**
     * Opens a date picker set to today; when a date is picked it stores the picked year and month
     * in the static fields and reloads the month charts through check().
     */
    public static class datepickerClass extends DialogFragment implements DatePickerDialog.OnDateSetListener {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            final Calendar c = Calendar.getInstance();
            int dd = c.get(Calendar.DAY_OF_MONTH);
            int mm = c.get(Calendar.MONTH);
            int yy = c.get(Calendar.YEAR);
            return new DatePickerDialog(getActivity(), AlertDialog.THEME_DEVICE_DEFAULT_LIGHT, this, yy, mm, dd);
        }

        @Override
        public void onDateSet(DatePicker view, int year, int month, int day) {

            // The label is looked up again from the activity, since the callback runs in the
            // dialog fragment.
            selecteddate = getActivity().findViewById(R.id.txt_MonthSpinner);
            Calendar givencal = Calendar.getInstance();
            // Clears the milliseconds, which set() below leaves alone, so the time is exactly
            // midnight.
            givencal.setTimeInMillis(0);
            // month comes from the picker zero-based, as Calendar expects; only its abbreviation
            // is used for the label.
            givencal.set(year,month,day,0,0,0);
            Log.e("date1", "" + year + month + day);
            // Picked year, used by both month loads to filter records.
            selyear = String.valueOf(year);
            // Stays zero-based, so a January pick is stored as "0".
            selmonth = String.valueOf(month);
            selday = String.valueOf(day);
            selecteddate.setText(DateFormat.format("MMM", givencal.getTime()));
            // txt is read back from the label, so check() compares the default-locale abbreviation.
            txt = selecteddate.getText().toString();
            check();
        }
    }

}
