/*
 * Shows the calls that fall in the current billing period as a list you can filter by call type,
 * and as a line chart of calls per day. The period's start day comes from
 * DrawerActivity.spinner_count. onCreateView takes ComClass.parentArray and creates the working
 * lists, then calls loadArray. loadArray works out the period, keeps the matching calls, counts
 * each type, and leaves the incoming calls as the list shown first. Three image buttons rebuild
 * the list from the kept calls for one type and swap in a new CallAdapter, while showChart sets up
 * the axes and calls setData to plot the calls per kept date.
 */
package marvel.media.callhistorymanager.callfragment;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.InterstitialAd;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.LimitLine;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.activity.DrawerActivity;
import marvel.media.callhistorymanager.common.ComClass;

public class BillDatefrag extends Fragment {
    public static InterstitialAd fbinterstitialAd;
    public LineChart mChart;

    /**
     * Call counts in the fixed order incoming, outgoing, missed, appended by loadArray.
     */
    private List<Integer> callList;
    String currentdate;
    String enddate;
    String startdate;
    String preferdate;
    Context ctx;

    public RecyclerView listViewCalls;
    private boolean m_iAmVisible = true;
    public CallAdapter callAdapter;

    private ImageView lay_incoming;
    private ImageView lay_outgoing;
    private ImageView lay_missedcl;

    /**
     * The list currently handed to the adapter; each filter button points it at a newly built
     * list.
     */
    private ArrayList<CallInformation> cacheArray;
    /**
     * Calls kept by loadArray, which every type filter reads from; it is the same list object as
     * todaydate.
     */
    private ArrayList<CallInformation> childTodayCallArray;

    /**
     * Every call to choose from, taken from ComClass.parentArray in onCreateView.
     */
    private ArrayList<CallInformation> TodayCallArray;

    private ArrayList<CallInformation> todaydate;
    private ArrayList<CallInformation> filteredArray;

    private int numIncoming = 0;
    private int numMissed = 0;
    private int numOutgoing = 0;
    public int selectdate = 0;

    Date parsedStartDate;
    Date parsedEndDate;
    Date parsedCallDate;

    /**
     * One date string for each kept call, in list order, so the same date can appear several
     * times; setData reads it.
     */
    ArrayList<String> holdDates;
    public ArrayList<CallInformation> callsOnDate;
    /**
     * Replaced in loadArray by ComClass.ParentCallArray; setData counts calls per date from it.
     */
    ArrayList<CallInformation> callinfo = new ArrayList<>();


    /**
     * Works out the billing period from the start day and today, then copies matching calls from
     * TodayCallArray into todaydate and counts each type. It must run after onCreateView has
     * created todaydate, filteredArray and callList, since it adds to all three.
     */
    public void loadArray() {

        // The start day is a day-of-month number, 1 by default.
        selectdate = DrawerActivity.spinner_count;

        callinfo = ComClass.ParentCallArray;
        Date currenttime = new Date();
        // Today's day of the month, from 1 to 31, compared against the start day below.
        int current_date = Integer.parseInt((String) DateFormat.format("dd", currenttime));
        String monthLabel = (String) DateFormat.format("MMM,", currenttime);

        java.text.DateFormat dateFormat1 = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal1 = Calendar.getInstance();
        // Calendar.add keeps the day where it can and clamps it when the next month is shorter;
        // for example, the 31st becomes the 30th.
        cal1.add(Calendar.MONTH, 1);
        Date nextMonth = cal1.getTime();
        String enddateInMonthString = dateFormat1.format(nextMonth);

        // Keeps the "MMM-yyyy" part after the first dash. That is next month here, the current
        // month in returncurrentdate and the previous month in returnstartdate.
        String returnenddate = enddateInMonthString.substring(enddateInMonthString.indexOf("-") + 1);

        String dateInMonthString = new SimpleDateFormat("dd-MMM-yyyy").format(currenttime);
        String returncurrentdate = dateInMonthString.substring(dateInMonthString.indexOf("-") + 1);

        java.text.DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.MONTH, -1);
        Date previousMonth = cal.getTime();
        String startdateInMonthString = dateFormat.format(previousMonth);

        String returnstartdate = startdateInMonthString.substring(startdateInMonthString.indexOf("-") + 1);

        String currentmonth = null;

        if (dateInMonthString.contains("-")) {
            currentmonth = dateInMonthString.substring(0, dateInMonthString.indexOf("-"));
        }
        // Replacing the whole text leaves selected as just the start day in digits, for example
        // "5", with no zero padding.
        String selected = currentmonth.replace(currentmonth, String.valueOf(selectdate));
        String prestartdate = selected + "-" + returnstartdate;
        String postdate = selected + "-" + returncurrentdate;

        // Each period ends on the day before the start day.
        String useenddate = String.valueOf(selectdate - 1);

        String prepostdate = useenddate + "-" + returnenddate;
        String postenddate = useenddate + "-" + returncurrentdate;

        // With a start day of 5, on the 20th the period runs from "5-<this month>" to "4-<next
        // month>". On the 3rd it runs from "5-<previous month>" to "4-<this month>". A start day
        // of 1 gives an end day of 0, which lenient parsing rolls back to the last day of the
        // month before.
        if (selectdate <= current_date) {
            preferdate = dateInMonthString;
            currentdate = enddateInMonthString;
            startdate = postdate;
            enddate = prepostdate;
        } else {
            preferdate = startdateInMonthString;
            currentdate = dateInMonthString;
            startdate = prestartdate;
            enddate = postenddate;
        }

        try {
            parsedStartDate = new SimpleDateFormat("dd-MMM-yyyy").parse(startdate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        try {
            parsedEndDate = new SimpleDateFormat("dd-MMM-yyyy").parse(enddate);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        holdDates = new ArrayList<String>();

        // Each call's date is parsed with the same "dd-MMM-yyyy" pattern that MainActivity used to
        // write it.
        for (CallInformation calldata : TodayCallArray) {
            try {
                parsedCallDate = new SimpleDateFormat("dd-MMM-yyyy").parse(calldata.getDate());
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (!(parsedCallDate.compareTo(parsedStartDate) <= 0
                    && parsedCallDate.compareTo(parsedCallDate) >= 0
                    && (parsedCallDate.compareTo(parsedStartDate) != 0 || parsedCallDate.compareTo(parsedCallDate) != 0))) {

                // These strings must match the type strings MainActivity sets, including case, or
                // the call adds to no count.
                if (calldata.getType().equals("Incoming")) {
                    numIncoming++;
                }

                else if(calldata.getType().equals("outgoing")){
                    numOutgoing ++;
                }

                else if(calldata.getType().equals("missedcall")){
                    numMissed ++;
                }

                todaydate.add(calldata);

                holdDates.add(calldata.getDate());
            }
        }

        // The order incoming, outgoing, missed is the order of callList.
        callList.add(numIncoming);
        callList.add(numOutgoing);
        callList.add(numMissed);


        // childTodayCallArray now refers to the kept list. cacheArray ends up holding only the
        // incoming calls, which fits the incoming button being the one shown as active at first.
        childTodayCallArray = todaydate;
        cacheArray = childTodayCallArray;
        for (CallInformation calldata : childTodayCallArray) {
            if (calldata.getType().equals("Incoming")) {
                filteredArray.add(calldata);
            }
        }
        cacheArray = filteredArray;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.billdatefrag, container, false);

        listViewCalls = view.findViewById(R.id.my_recycler_view10);
        mChart = view.findViewById(R.id.billdatePieChart);

        listViewCalls.setLayoutManager(new LinearLayoutManager(getContext()));

        ctx = getContext();

        TodayCallArray = new ArrayList<>();
        // The field now refers to the shared list itself, so the empty list created on the line
        // above is dropped.
        TodayCallArray = ComClass.parentArray;

        // All of these lists must exist before loadArray, which adds to todaydate, filteredArray
        // and callList.
        childTodayCallArray = new ArrayList<>();
        cacheArray = new ArrayList<>();
        todaydate = new ArrayList<>();
        filteredArray = new ArrayList<>();
        callList = new ArrayList<>();

        loadArray();

        // The first adapter shows the incoming subset that loadArray left in cacheArray.
        callAdapter = new CallAdapter(getContext(), cacheArray);
        callAdapter.notifyDataSetChanged();
        listViewCalls.setAdapter(callAdapter);

        lay_incoming = view.findViewById(R.id.button_10);
        lay_outgoing = view.findViewById(R.id.button_11);
        lay_missedcl = view.findViewById(R.id.button_12);

        // Only the incoming icon starts in its active form, which matches the incoming list that
        // is first shown.
        lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
        lay_missedcl.setImageResource(R.drawable.missed_call_disable);

        //Incoming call list view show
        lay_incoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lay_incoming.setImageResource(R.drawable.incomming_call);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);

                // Each click rebuilds the list from all kept calls, so picking one filter after
                // another never narrows an already filtered list.
                filteredArray = new ArrayList<CallInformation>();

                for (CallInformation calldata : childTodayCallArray) {
                    if (calldata.getType().equals("Incoming")) {
                        filteredArray.add(calldata);
                    }
                }

                // Empties the list that the old adapter is showing, then points the field at the
                // new incoming list.
                cacheArray.clear();
                cacheArray = filteredArray;

                // Each click sets a new adapter rather than updating the old one.
                callAdapter = new CallAdapter(getContext(), cacheArray);
                callAdapter.notifyDataSetChanged();
                listViewCalls.setAdapter(callAdapter);

            }
        });

        //Outgoing call list view show
        lay_outgoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lay_outgoing.setImageResource(R.drawable.outgoing_call);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);
                lay_incoming.setImageResource(R.drawable.incomming_call_disable);

                filteredArray = new ArrayList<CallInformation>();

                for (CallInformation calldata : childTodayCallArray) {
                    if ("outgoing".equals(calldata.getType())) {
                        filteredArray.add(calldata);
                    }
                }

                cacheArray = filteredArray;
                callAdapter = new CallAdapter(getContext(), cacheArray);
                callAdapter.notifyDataSetChanged();
                listViewCalls.setAdapter(callAdapter);

            }
        });

        //Missed call list view show
        lay_missedcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lay_missedcl.setImageResource(R.drawable.missed_call);
                lay_incoming.setImageResource(R.drawable.incomming_call_disable);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);

                filteredArray = new ArrayList<CallInformation>();

                for (CallInformation calldata : childTodayCallArray) {
                    if ("missedcall".equals(calldata.getType())) {
                        filteredArray.add(calldata);
                    }
                }

                cacheArray = filteredArray;
                callAdapter = new CallAdapter(getContext(), cacheArray);
                callAdapter.notifyDataSetChanged();
                listViewCalls.setAdapter(callAdapter);
            }

        });

        // Must run after loadArray, because setData plots the dates that loadArray put in
        // holdDates.
        showChart();
        return view;
    }

    /**
     * holdDates holds one entry per kept call, so dates repeat. Each date gets one point, valued
     * at the number of calls in callinfo on that date. Example: dates ["a","a","b"], with two
     * calls on "a" and one on "b", give a=2 and b=1. An empty callinfo leaves the chart with no
     * points.
     */
    public void setData() {
        ArrayList<Entry> entries = new ArrayList<>();
        List<String> labels = new ArrayList<>();

        // Dates sort by the day they name, so the points run in date order.
        Map<String,Integer> dataset = new TreeMap<String, Integer>(new Comparator<String>() {
            @Override
            public int compare(String a, String b) {
                try {
                    SimpleDateFormat format = new SimpleDateFormat("dd-MMM-yyyy");
                    // Each comparison parses both keys again. Keys with equal dates are treated as
                    // the same key.
                    return format.parse(a).compareTo(format.parse(b));
                } catch (ParseException e) {
                    // A string that doesn't parse is compared as plain text instead.
                    return a.compareTo(b);
                }
            }
        });

        // Each kept date is matched against the whole of callinfo, so the work grows as dates
        // times calls. A repeated date only puts the same count again.
        for (String holdDate1 : holdDates) {
            callsOnDate= new ArrayList<>();
            for (CallInformation callinfo1 : callinfo) {
                if (holdDate1.equals(callinfo1.getDate())){
                    callsOnDate.add(callinfo1);
                }
            }
            dataset.put(holdDate1,callsOnDate.size());
        }

                int i = 0;
            // Index i pairs each value with labels.get(i).
            for (Map.Entry<String,Integer> map : dataset.entrySet()) {
                labels.add(map.getKey());
                // Each entry holds a count and its x position, which is also the index of its
                // label.
                entries.add(new Entry(map.getValue(), i));
                i++;
            }

        // A data set is built from entries only when the chart has none yet. Otherwise the chart
        // is just told to refresh the set it already holds.
        if (mChart.getData() != null && mChart.getData().getDataSetCount() > 0) {
            LineDataSet set1 = (LineDataSet) mChart.getData().getDataSetByIndex(0);
            mChart.notifyDataSetChanged();
        } else {
            LineDataSet set1;

            // create a dataset and give it a type
            set1 = new LineDataSet(entries, "DataSet 1");

            // The line is drawn dashed, with 10 units drawn and 5 units skipped.
            set1.enableDashedLine(10f, 5f, 0f);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setColor(Color.BLACK);
            set1.setCircleColor(Color.BLACK);
            set1.setLineWidth(1f);
            set1.setCircleSize(3f);
            set1.setDrawCircleHole(false);
            set1.setValueTextSize(9f);
            set1.setDrawFilled(true);
            set1.setFillColor(Color.RED);

            ArrayList<LineDataSet> dataSets = new ArrayList<>();

            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            LineData data = new LineData(labels, dataSets);

            // set data
            mChart.setData(data);
        }

    }

    public void showChart(){
        mChart.setDrawGridBackground(false);

        // no description text
        mChart.setDescription("");
        mChart.setNoDataTextDescription("You need to provide data for the chart.");

        // enable touch gestures
        mChart.setTouchEnabled(true);

        // enable scaling and dragging
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(true);
        mChart.setPinchZoom(true);

        LimitLine llXAxis = new LimitLine(10f, "Index 10");
        llXAxis.setLineWidth(4f);
        llXAxis.enableDashedLine(10f, 10f, 0f);
        llXAxis.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        llXAxis.setTextSize(10f);

        mChart.getXAxis();

        // Limit lines are drawn at 450 and -30 on the left axis, whose range is fixed below.
        LimitLine ll1 = new LimitLine(450f, "Upper Limit");
        ll1.setLineWidth(4f);
        ll1.enableDashedLine(10f, 10f, 0f);
        ll1.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_TOP);
        ll1.setTextSize(10f);

        LimitLine ll2 = new LimitLine(-30f, "Lower Limit");
        ll2.setLineWidth(4f);
        ll2.enableDashedLine(10f, 10f, 0f);
        ll2.setLabelPosition(LimitLine.LimitLabelPosition.RIGHT_BOTTOM);
        ll2.setTextSize(10f);
        // add limit lines

        YAxis leftAxis = mChart.getAxisLeft();
        leftAxis.removeAllLimitLines(); // reset all limit lines to avoid overlapping lines
        leftAxis.addLimitLine(ll1);
        leftAxis.addLimitLine(ll2);
        // The fixed range of 0 to 500 keeps the axis from rescaling to fit the daily counts.
        leftAxis.setAxisMaxValue(500f);
        leftAxis.setAxisMinValue(0f);

        // limit lines are drawn behind data (and not on top)
        leftAxis.enableGridDashedLine(10f, 10f, 0f);
        leftAxis.setDrawLimitLinesBehindData(true);

        // Only the left axis shows values.
        mChart.getAxisRight().setEnabled(false);
        // Filled after the axes are set up, so the animation below plays over the new points.
        setData();

        // The points are drawn in left to right over 2500 milliseconds.
        mChart.animateX(2500, Easing.EasingOption.EaseInOutQuart);
        mChart.invalidate();
    }

}
