/*
 * Shows this month's calls as a filterable list plus a pie chart of call types. onCreateView reads
 * the shared ComClass.ParentCallArray and keeps the calls whose date carries the current month and
 * year. It counts those calls as incoming, outgoing or missed and builds parallel label and count
 * lists for the chart. Three image buttons then act as exclusive filters that rebuild the list
 * from the month's calls, with incoming shown first. showChart configures the PieChart and calls
 * setData, which turns the counts into slices, so both lists must be ready before it runs.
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
import android.text.format.DateFormat;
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

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.common.ComClass;

public class ThismonthcallFrag extends Fragment{

    /**
     * TodayCallArray points at the shared list of all calls; todaydate collects the calls that
     * fall in the current month.
     */
    private ArrayList<CallInformation> TodayCallArray, todaydate;

    private CallAdapter callAdapter;

    /**
     * childTodayCallArray holds the month's calls that every filter starts from; cacheArray is the
     * list the adapter currently shows.
     */
    private ArrayList<CallInformation> childTodayCallArray;
    private ArrayList<CallInformation> filteredArray, cacheArray;
    public String TAG = "TodaycallFrag";
    /**
     * These image buttons act as filter toggles: the selected one shows its normal drawable and
     * the others show their disabled drawables.
     */
    private ImageView lay_incoming, lay_outgoing, lay_missedcl;

    private RecyclerView listViewCalls;
    /**
     * xVals holds the slice labels and callList the matching counts, paired by index.
     */
    private ArrayList<String> xVals;
    private List<Integer> callList;
    private PieChart mChart;

    /**
     * The fields outlive a single view, so onCreateView resets them before counting; otherwise a
     * recreated view would add to the old totals.
     */
    private int numIncoming = 0;
    private int numMissed = 0;
    private int numOutgoing = 0;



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

    private void setData()
    {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Each count becomes an Entry whose index i ties it to the label at xVals.get(i).
        for (int i = 0; i < callList.size(); i++)
            yVals1.add(new Entry(callList.get(i), i));


        PieDataSet dataSet = new PieDataSet(yVals1, "Call Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        // Slices take their colors from this combined list in order.
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // With percent values on and PercentFormatter, counts of 5 and 2 are labelled about 71.4 %
        // and 28.6 %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    private void showChart() {
        // Slices are drawn as shares of the total rather than as raw counts.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");

        mChart.setExtraOffsets(4.f, 4.f, 4.f, 4.f);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        // The data is set before animating, so the animation runs over the new slices.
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
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.thismonthfrag, container, false);
        listViewCalls = rootView.findViewById(R.id.thisMonthCall_recycler_view);
        mChart = rootView.findViewById(R.id.monthlyPieChart);
        listViewCalls.setLayoutManager(new LinearLayoutManager(getContext()));

        TodayCallArray = new ArrayList<>();
        // The fresh list is replaced at once and the loop below reads the shared list directly, so
        // ComClass.ParentCallArray must be non-null when this view is built.
        TodayCallArray = ComClass.ParentCallArray;


        childTodayCallArray = new ArrayList<>();
        cacheArray = new ArrayList<>();
        todaydate = new ArrayList<>();

        // "MMM" gives the abbreviated month name in the device locale, e.g. "Mar". Call dates must
        // carry the same text as their second dash-separated part, and this year as their third.
        String monthString = (String) DateFormat.format("MMM", new Date());
        String yearString = (String) DateFormat.format("yyyy", new Date());

        callList = new ArrayList<Integer>();
        numIncoming = numOutgoing = numMissed = 0;

        // keep only calls from the current month and count them per type
        for (CallInformation ci : TodayCallArray) {
            String dateString = ci.getDate();
            // A date without two dashes fails at ar[1] or ar[2].
            String[] ar = dateString.split("-");

            if(ar[1].equals(monthString) && ar[2].equals(yearString)) {
                // Type matching is exact and case-sensitive ("Incoming", "outgoing",
                // "missedcall"). A call with any other type is still listed for the month but is
                // counted in no slice and shown by no filter.
                if (ci.getType().equals("Incoming"))
                    numIncoming++;
                else if(ci.getType().equals("outgoing"))
                    numOutgoing++;
                else if(ci.getType().equals("missedcall"))
                    numMissed++;

                todaydate.add(ci);
            }
        }

        xVals = new ArrayList<String>();
        callList.clear();

        // Types with a zero count are left out so the chart gets no empty slice, and each label is
        // added in step with its count. For example, 5 incoming, 0 outgoing and 2 missed fails the
        // first five tests and yields counts [5, 2] with labels Incoming, Missed. When all three
        // counts are zero, the first branch runs and adds a single Missed slice of 0.
        if(numIncoming ==0 && numOutgoing == 0) {
            callList.add(numMissed);
            xVals.add("Missed");
        }else if (numOutgoing ==0 && numMissed ==0) {
            callList.add(numIncoming);
            xVals.add("Incoming");
        }else if (numMissed ==0 && numIncoming ==0) {
            callList.add(numOutgoing);
            xVals.add("Outgoing");
        }else if (numIncoming ==0 && numOutgoing >0 && numMissed >0) {
            callList.add(numMissed);
            callList.add(numOutgoing);
            xVals.add("Missed");
            xVals.add("Outgoing");
        }else if (numMissed ==0 && numIncoming >0 && numOutgoing >0) {
            callList.add(numOutgoing);
            callList.add(numIncoming);
            xVals.add("Outgoing");
            xVals.add("Incoming");
        }else if (numOutgoing ==0 && numIncoming >0 && numMissed >0) {
            callList.add(numIncoming);
            callList.add(numMissed);
            xVals.add("Incoming");
            xVals.add("Missed");
        }else {
            callList.add(numIncoming);
            callList.add(numOutgoing);
            callList.add(numMissed);
            xVals.add("Incoming");
            xVals.add("Outgoing");
            xVals.add("Missed");
        }

        // Both fields alias todaydate, and each filter builds a new list from it, so picking one
        // filter never narrows the next.
        childTodayCallArray = todaydate;
        cacheArray = childTodayCallArray;

        lay_incoming = rootView.findViewById(R.id.button_4);
        lay_outgoing = rootView.findViewById(R.id.button_5);
        lay_missedcl = rootView.findViewById(R.id.button_6);

        // Incoming starts selected, so only the other two buttons are switched to their disabled
        // images.
        lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
        lay_missedcl.setImageResource(R.drawable.missed_call_disable);

        lay_incoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Selecting a filter lights its own button and disables the other two.
                lay_incoming.setImageResource(R.drawable.incomming_call);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);
                // A new list on each click leaves the list currently shown untouched.
                filteredArray = new ArrayList<CallInformation>();

                for (CallInformation item : childTodayCallArray) {

                    if (item.getType().equals("Incoming")) {
                        filteredArray.add(item);
                    }
                }
                cacheArray = filteredArray;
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

                for (CallInformation item : childTodayCallArray) {

                    // The constant-first equals treats a null type as no match instead of
                    // throwing.
                    if ("outgoing".equals(item.getType())) {
                        filteredArray.add(item);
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

                for (CallInformation item : childTodayCallArray) {

                    if ("missedcall".equals(item.getType())) {
                        filteredArray.add(item);
                    }
                }
                cacheArray = filteredArray;
                listViewCalls.setAdapter(new CallAdapter(getContext(), cacheArray));
                callAdapter.notifyDataSetChanged();
            }
        });

        // The first list shown matches the initially selected incoming button.
        filteredArray = new ArrayList<>();

        for (CallInformation item : childTodayCallArray) {

            if (item.getType().equals("Incoming")) {
                filteredArray.add(item);
            }
        }
        cacheArray = filteredArray;
        callAdapter = new CallAdapter(getContext(), cacheArray);
        listViewCalls.setAdapter(callAdapter);
        callAdapter.notifyDataSetChanged();

        // This runs last because setData reads callList and xVals, which are built above.
        showChart();

        return rootView;
    }
}
