/*
 * Shows the calls dated today from the shared call list in ComClass as a pie chart of counts by
 * type and as a RecyclerView list filtered by type. onCreateView does all the work once. It
 * formats today's date and walks ComClass.ParentCallArray, counting incoming, outgoing and missed
 * records and collecting every record dated today. It then fills callList and xVals with one count
 * and label per type that occurred. Three image buttons each rebuild the list from today's records
 * for one type and swap in a new CallAdapter, and the incoming filter is applied before the view
 * is returned. showChart styles the chart and calls setData, which turns callList and xVals into
 * slices, so it must run after both are filled.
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
import java.util.Date;
import java.util.List;

import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.common.ComClass;

public class TodaycallFrag extends Fragment {

    public String TAG = "TodaycallFrag";
    private RecyclerView listViewCalls;
    private CallAdapter callAdapter;
    /**
     * Refers to the shared ComClass.ParentCallArray itself once onCreateView runs, not a copy, so
     * the fragment reads that list in place.
     */
    private ArrayList<CallInformation> TodayCallArray;
    private ArrayList<CallInformation> cacheArray;
    /**
     * Every record from the shared list whose date string equals today's, of any type;
     * childTodayCallArray and cacheArray end up pointing at this same list until a filter replaces
     * cacheArray.
     */
    private ArrayList<CallInformation> todaydate;
    private PieChart mChart;
    /**
     * Records of the currently selected type; each button click allocates a new list rather than
     * clearing the one already handed to an adapter.
     */
    private ArrayList<CallInformation> filteredArray;
    private ImageView lay_incoming,lay_outgoing,lay_missedcl;
    private ArrayList<CallInformation> childTodayCallArray;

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

        private ArrayList<Entry> yVals1;
        /**
         * Slice labels, kept index for index with the counts in callList; setData passes both to
         * the chart, so they must stay the same length and order.
         */
        private ArrayList<String> xVals;
        private   List<Integer> callList;
  /**
   * Per-type counts for today, reset to zero at the start of each onCreateView so recreating the
   * view does not accumulate.
   */
  private   int numIncoming = 0;
  private   int numMissed = 0;
   private  int numOutgoing = 0;

    private void setData() {

        // Each count becomes an Entry whose x index is its position, which is how the chart pairs
        // it with the label at the same position in xVals.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < callList.size(); i++) {
            yVals1.add(new Entry(callList.get(i), i));
        }

        PieDataSet dataSet = new PieDataSet(yVals1, "Call Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);




       // Colors are handed out by slice index, so the first slices take the first COLORFUL_COLORS
       // entries; onCreateView never builds more than three slices.
       ArrayList<Integer> colors = new ArrayList<Integer>();

        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);


        // With setUsePercentValues(true) in showChart, each slice shows its share of the total,
        // and PercentFormatter appends the percent sign; for example, counts [3, 1] display as
        // 75.0 % and 25.0 %.
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();


    }



    private void showChart() {

        // Styling is applied before setData so the first draw already uses it, and the 1400 ms Y
        // animation then grows the slices in.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");

        mChart.setExtraOffsets(4, 4, 4, 4);

        mChart.setDragDecelerationFrictionCoef(0.95f);

        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);

        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        setData();
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);


        // The legend lists the xVals labels beside the chart, one entry per slice.
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.todaycallfrag, container, false);

        listViewCalls = rootView.findViewById(R.id.todayCall_recycler_view);
        mChart = rootView.findViewById(R.id.todayPieChart);

        listViewCalls.setLayoutManager(new LinearLayoutManager(getContext()));
        TodayCallArray = new ArrayList<>();
        // Replaces the list just allocated with a reference to the shared call list, so the loop
        // below reads whatever ComClass holds at this moment.
        TodayCallArray = ComClass.ParentCallArray;
        childTodayCallArray = new ArrayList<>();
        cacheArray = new ArrayList<>();
        todaydate = new ArrayList<>();
        filteredArray = new ArrayList<>();

        // Today's date is formatted in the default locale as day, abbreviated month and four-digit
        // year, and a record counts as today's only if its date string is exactly equal.
        String date = new SimpleDateFormat("dd-MMM-yyyy").format(new Date());

         callList = new ArrayList<>();
        numIncoming = numOutgoing = numMissed = 0;

        for (CallInformation calldata : TodayCallArray) {
            if (calldata.getDate().equals(date)) {
                // Type strings are matched case-sensitively against Incoming, outgoing and
                // missedcall; a record dated today with any other type is not counted but still
                // goes into todaydate below.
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


        xVals = new ArrayList<String>();

        callList.clear();

        // only the call types that occurred today get a pie slice
        if (numIncoming == 0 && numOutgoing == 0) {

            // The first three branches each catch two zero counts, so when no call happened today
            // the chart gets a single Missed slice of 0.
            callList.add(numMissed);
            xVals.add("Missed");

        }else if (numOutgoing == 0 && numMissed == 0){
            callList.add(numIncoming);
            xVals.add("Incoming");

        }else if (numMissed == 0 && numIncoming == 0){
            callList.add(numOutgoing);
            xVals.add("Outgoing");

        }else if (numIncoming == 0 && numOutgoing > 0 && numMissed > 0){

            // Exactly one count is zero here and in the next two branches, and slice order differs
            // per branch; for example, no incoming calls gives Missed before Outgoing.
            callList.add(numMissed);
            callList.add(numOutgoing);
            xVals.add("Missed");
            xVals.add("Outgoing");

        }else if (numOutgoing ==0 && numIncoming > 0 && numMissed > 0){

            callList.add(numIncoming);
            callList.add(numMissed);
            xVals.add("Incoming");
            xVals.add("Missed");


        }else if (numMissed == 0 && numIncoming > 0 && numOutgoing > 0){

            callList.add(numOutgoing);
            callList.add(numIncoming);
            xVals.add("Outgoing");
            xVals.add("Incoming");

        }else {

            // Reached only when all three counts are above zero; for example, 2 incoming, 1
            // outgoing and 1 missed gives slices of 50 %, 25 % and 25 %.
            callList.add(numIncoming);
            callList.add(numOutgoing);
            callList.add(numMissed);
            xVals.add("Incoming");
            xVals.add("Outgoing");
            xVals.add("Missed");

        }



        // Both fields now alias todaydate, discarding the lists created earlier; the click
        // handlers filter from childTodayCallArray, so they always start from all of today's
        // records.
        childTodayCallArray = todaydate;
        cacheArray = childTodayCallArray;

        lay_incoming = rootView.findViewById(R.id.button_1);
        lay_outgoing = rootView.findViewById(R.id.button_2);
        lay_missedcl = rootView.findViewById(R.id.button_3);

        // Only the incoming button keeps its layout image, marking Incoming as the initial
        // selection that the list below is built to match.
        lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
        lay_missedcl.setImageResource(R.drawable.missed_call_disable);

        lay_incoming.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Gives this button its selected image and the other two their disabled images, a
                // pattern each handler mirrors for its own button.
                lay_incoming.setImageResource(R.drawable.incomming_call);
                lay_outgoing.setImageResource(R.drawable.outgoing_call_disable);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);

                filteredArray = new ArrayList<>();

                for (CallInformation calldata : childTodayCallArray) {
                    if (calldata.getType().equals("Incoming")) {

                        filteredArray.add(calldata);

                    }
                }
                cacheArray = filteredArray;
                // Each click builds a fresh adapter held in a local, so the callAdapter field
                // keeps the one made in onCreateView.
                CallAdapter callAdapter = new CallAdapter(getContext(),cacheArray);
                callAdapter.notifyDataSetChanged();
                listViewCalls.setAdapter(callAdapter);


            }
        });

        lay_outgoing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                lay_outgoing.setImageResource(R.drawable.outgoing_call);
                lay_missedcl.setImageResource(R.drawable.missed_call_disable);
                lay_incoming.setImageResource(R.drawable.incomming_call_disable);

                filteredArray = new ArrayList<>();

                for (CallInformation calldata : childTodayCallArray) {
                    // Same filter as the incoming handler but with the type string on the left,
                    // for records typed outgoing.
                    if ("outgoing".equals(calldata.getType())) {

                        filteredArray.add(calldata);

                    }
                }
                cacheArray = filteredArray;
                CallAdapter callAdapter = new CallAdapter(getContext(),cacheArray);
                callAdapter.notifyDataSetChanged();
                listViewCalls.setAdapter(callAdapter);

            }
        });

        lay_missedcl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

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
                CallAdapter callAdapter = new CallAdapter(getContext(),cacheArray);
                callAdapter.notifyDataSetChanged();
                listViewCalls.setAdapter(callAdapter);

            }
        });


        // No click can run before the view is returned, so filteredArray is still the empty list
        // created above.
        for (CallInformation calldata : childTodayCallArray) {
            // Fills the initial list with today's incoming calls, the same result as tapping the
            // incoming button.
            if (calldata.getType().equals("Incoming")) {

                filteredArray.add(calldata);

            }
        }
        cacheArray = filteredArray;
        // Only this initial adapter is stored in the field.
        callAdapter = new CallAdapter(getContext(), cacheArray);
        callAdapter.notifyDataSetChanged();
        listViewCalls.setAdapter(callAdapter);

        // Runs last because setData reads callList and xVals, which are only complete after the
        // branches above.
        showChart();
        return rootView;
    }
}
