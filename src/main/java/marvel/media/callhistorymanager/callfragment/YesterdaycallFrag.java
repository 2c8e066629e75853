/*
 * Shows the calls dated yesterday from the shared call list as a list and as a pie chart of call
 * types. onCreateView keeps the entries whose date string equals yesterday's date in dd-MMM-yyyy
 * form, counting incoming, outgoing and missed calls as it goes. Those counts become parallel
 * value and label lists, which showChart and setData turn into percentage slices. Three icons
 * filter the day's calls by type; each click rebuilds its subset from the full day list and
 * attaches a new adapter, and the first view shows incoming calls.
 */
package marvel.media.callhistorymanager.callfragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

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
import java.util.List;

import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.common.ComClass;

public class YesterdaycallFrag extends Fragment {

    public String TAG = "todaycallFragment";
    /**
     * TodayCallArray holds every call, todaydate holds yesterday's calls, childTodayCallArray and
     * cacheArray point to that same day list, and filteredArray holds the subset of one type.
     */
    private ArrayList<CallInformation> TodayCallArray, childTodayCallArray, cacheArray, todaydate, filteredArray;
    private RecyclerView listViewCalls;
    private CallAdapter callAdapter;
    /**
     * These counts feed the chart only; onCreateView resets them before counting.
     */
    private int numIncoming = 0;
    private int numMissed = 0;
    private int numOutgoing = 0;
    private ImageView lay_incoming, lay_outgoing, lay_missedcl;
    private PieChart mChart;
    /**
     * Parallel to xVals: the value at index i is drawn as the slice labelled xVals.get(i), so both
     * lists must have the same length and order.
     */
    private List<Integer> callList;
    private ArrayList<String> xVals;

    public YesterdaycallFrag() {
    }

    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("Call History Details");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }

    private void setData() {

        ArrayList<Entry> yVals1 = new ArrayList<>();

        // The entry's x index i is what pairs this value with the label at xVals.get(i) in the
        // PieData built below.
        for (int i = 0; i < callList.size(); i++)
            yVals1.add(new Entry(callList.get(i), i));

        PieDataSet dataSet = new PieDataSet(yVals1, "Call Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        ArrayList<Integer> colors = new ArrayList<>();

        // Slices take colors by position in this list, so the first slice always gets the first
        // COLORFUL_COLORS entry.
        for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());


        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // With percent values turned on in showChart, each slice shows its share of the total;
        // counts of 3 and 2 appear as 60 and 40 percent.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        mChart.invalidate();
    }


    /**
     * Styling is applied before setData, and the animation runs after it so that it plays on the
     * new data.
     */
    private void showChart() {
        mChart.setUsePercentValues(true);
        mChart.setDescription("");

        mChart.setExtraOffsets(4, 4, 4, 4);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // Both radii are percentages of the pie radius, so a translucent ring shows between 40 and
        // 61 percent.
        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        setData();

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.yesterdayfrag, container, false);

        listViewCalls = view.findViewById(R.id.yesterdayCall_recycler_view);
        mChart = view.findViewById(R.id.yesterdayPieChart);
        listViewCalls.setLayoutManager(new LinearLayoutManager(getContext()));
        TodayCallArray = new ArrayList<>();
        // The new list from the line above is discarded; this field now refers to the shared list
        // itself, not a copy.
        TodayCallArray = ComClass.ParentCallArray;
        childTodayCallArray = new ArrayList<>();
        cacheArray = new ArrayList<>();
        todaydate = new ArrayList<>();
        filteredArray = new ArrayList<>();
        callList = new ArrayList<>();
        // The fragment instance can outlive its view, so without this reset a second onCreateView
        // would add to the old totals.
        numIncoming = numOutgoing = numMissed = 0;

        // The match on date is plain string equality, so getDate() must use this same pattern
        // and the default locale for the month name.
        SimpleDateFormat sdf = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal = Calendar.getInstance();
        // Moving back one day also crosses month and year boundaries, so on the first of a month
        // the match uses the last day of the previous month.
        cal.add(Calendar.DATE, -1);
        String date = sdf.format(cal.getTime());


        // ComClass.ParentCallArray must be non-null by now, because the for-each loop dereferences
        // it directly.
        for (CallInformation calldata : TodayCallArray) {
            if (calldata.getDate().equals(date)) {

                // Types are matched case-sensitively against exactly "Incoming", "outgoing" and
                // "missedcall"; a null type throws here.
                if (calldata.getType().equals("Incoming")) {
                    numIncoming++;
                } else if (calldata.getType().equals("outgoing")) {
                    numOutgoing++;
                } else if (calldata.getType().equals("missedcall")) {
                    numMissed++;
                }
                // Calls of any other type still go into the day list and can be listed, but they
                // add to no slice.
                todaydate.add(calldata);
            }
        }


        xVals = new ArrayList<>();

        callList.clear();
        // build chart slices only for the call types that occurred
        if (numIncoming != 0 || numOutgoing != 0) {

            if (numOutgoing != 0 || numMissed != 0) {

                if (numMissed != 0 || numIncoming != 0) {

                    // Counts never go below zero, so each <=0 test means zero. This test and the
                    // next two each reach their else only when exactly one type is zero and the
                    // other two are not.
                    if (numIncoming != 0 || numOutgoing <= 0 || numMissed <= 0) {

                        if (numOutgoing != 0 || numIncoming <= 0 || numMissed <= 0) {

                            if (numMissed != 0 || numIncoming <= 0 || numOutgoing <= 0) {

                                // Reached when all three counts are nonzero. For example, I=3,
                                // O=0, M=2 does not reach this line: it fails the second of these
                                // inner tests and gets the two slices Incoming 3 and Missed 2.
                                callList.add(numIncoming);
                                callList.add(numOutgoing);
                                callList.add(numMissed);
                                xVals.add("Incoming");
                                xVals.add("Outgoing");
                                xVals.add("Missed");
                            } else {

                                callList.add(numOutgoing);
                                callList.add(numIncoming);
                                xVals.add("Outgoing");
                                xVals.add("Incoming");
                            }
                        } else {

                            callList.add(numIncoming);
                            callList.add(numMissed);
                            xVals.add("Incoming");
                            xVals.add("Missed");
                        }
                    } else {

                        callList.add(numMissed);
                        callList.add(numOutgoing);
                        xVals.add("Missed");
                        xVals.add("Outgoing");
                    }
                } else {

                    // Only outgoing calls occurred.
                    callList.add(numOutgoing);
                    xVals.add("Outgoing");
                }
            } else {

                // Only incoming calls occurred.
                callList.add(numIncoming);
                xVals.add("Incoming");
            }
        } else {

            // Also reached when no calls matched at all, which gives one Missed slice with value
            // zero.
            callList.add(numMissed);
            xVals.add("Missed");
        }

        // Both names refer to the same list as todaydate, so every filter below starts again from
        // the full day list and not from the previous filter's result.
        childTodayCallArray = todaydate;
        cacheArray = childTodayCallArray;
        lay_incoming = view.findViewById(R.id.button_7);
        lay_outgoing = view.findViewById(R.id.button_8);
        lay_missedcl = view.findViewById(R.id.button_9);

        // Only outgoing and missed are set to disabled here, matching the incoming-only list built
        // at the end of this method.
        lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
        lay_missedcl.setImageResource(R.drawable.missed_call_disable);

        lay_incoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each handler shows its own icon as enabled and the other two as disabled, so
                // only one icon appears active at a time.
                lay_incoming.setImageResource(R.drawable.incomming_call);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);
                filteredArray = new ArrayList<>();

                // A null type throws here, while the outgoing and missed handlers compare from the
                // constant and simply skip it.
                for (CallInformation calldata : childTodayCallArray) {
                    if (calldata.getType().equals("Incoming")) {
                        filteredArray.add(calldata);
                    }
                }
                cacheArray = filteredArray;
                // Each click attaches a fresh adapter built on the new subset.
                listViewCalls.setAdapter(new CallAdapter(getContext(), cacheArray));
                callAdapter.notifyDataSetChanged();
            }
        });

        lay_outgoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_outgoing.setImageResource(R.drawable.outgoing_call);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);
                lay_incoming.setImageResource(R.drawable.incomming_call_disable);
                filteredArray = new ArrayList<>();

                for (CallInformation calldata : childTodayCallArray) {
                    if ("outgoing".equals(calldata.getType())) {
                        filteredArray.add(calldata);
                    }
                }
                cacheArray = filteredArray;
                listViewCalls.setAdapter(new CallAdapter(getContext(), cacheArray));
                callAdapter.notifyDataSetChanged();
            }
        });

        lay_missedcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                lay_missedcl.setImageResource(R.drawable.missed_call);
                lay_incoming.setImageResource(R.drawable.incomming_call_disable);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
                filteredArray = new ArrayList<>();
                for (CallInformation calldata : childTodayCallArray) {
                    if ("missedcall".equals(calldata.getType())) {
                        filteredArray.add(calldata);
                    }
                }
                cacheArray = filteredArray;
                listViewCalls.setAdapter(new CallAdapter(getContext(), cacheArray));
                callAdapter.notifyDataSetChanged();
            }
        });

        // The first view lists incoming calls only, matching the icons, where outgoing and missed
        // are shown disabled. filteredArray is still the empty list created above.
        for (CallInformation calldata : childTodayCallArray) {
            // Uses the same case-sensitive "Incoming" test as the incoming icon handler, so the
            // first list matches what that icon shows.
            if (calldata.getType().equals("Incoming")) {
                filteredArray.add(calldata);
            }
        }
        cacheArray = filteredArray;
        callAdapter = new CallAdapter(getContext(), cacheArray);
        listViewCalls.setAdapter(callAdapter);
        callAdapter.notifyDataSetChanged();

        // This must come after callList and xVals are filled, because setData reads them to build
        // the slices.
        showChart();
        return view;
    }

}
