/*
 * Shows today's messages from the shared ComClass.ParentMessageArray as a list and as a pie chart
 * of inbox, sent and draft counts. onCreateView keeps only messages whose date string equals
 * today's date in dd-MMM-yyyy form and tallies them by type. It then turns the non-zero tallies
 * into the parallel lists msglist and xVals5. Three image buttons re-filter today's list by type
 * and set a new MessageAdapter each time. showChart is called last because setData reads msglist
 * and xVals5.
 */
package marvel.media.callhistorymanager.messagefragment;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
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

import marvel.media.callhistorymanager.Message.MessageAdapter;
import marvel.media.callhistorymanager.Message.MessageInformation;
import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.common.ComClass;

public class TodayMessageFrag extends Fragment {

    private RecyclerView listViewMessage;
    /**
     * Refers to the shared ComClass.ParentMessageArray once the view is built; only read here.
     */
    private ArrayList<MessageInformation> TodayMessageArray;
    /**
     * Today's messages, the base list that every type filter starts from.
     */
    private ArrayList<MessageInformation> childTodayMessageArray;
    /**
     * The list the RecyclerView currently shows: all of today's messages first, then the last type
     * filter chosen.
     */
    private ArrayList<MessageInformation> cacheArray;
    /**
     * Collects every message dated today, whatever its type.
     */
    private ArrayList<MessageInformation> todaydate;
    private ArrayList<MessageInformation> filteredArray;
    public String TAG = "todaymessageFragment";
    private ImageView lay_inbox, lay_sent, lay_draft;
    private FloatingActionButton fab;
    private MessageAdapter messageAdapter;
    /**
     * Pie slice values, one per non-zero type count, at the same index as their label in xVals5.
     */
    private List<Integer> msglist;
    private ArrayList<String> xVals5;
    private PieChart mChart;
    /**
     * Per-type counts for today, zeroed at the start of each onCreateView.
     */
    private int numDraft = 0;
    private int numInbox = 0;
    private int numSent = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.frag_todaymessage, container, false);

        listViewMessage = view.findViewById(R.id.todayMsg_recycler_view);
        mChart = view.findViewById(R.id.todaymsgPieChart);
        LinearLayoutManager mng = new LinearLayoutManager(getContext());
        listViewMessage.setLayoutManager(mng);
        TodayMessageArray = new ArrayList<MessageInformation>();
        // The loop below reads the shared list itself, so it must be filled before this view is
        // built; a null list throws NullPointerException in the for loop.
        TodayMessageArray = ComClass.ParentMessageArray;

        childTodayMessageArray = new ArrayList<MessageInformation>();
        cacheArray = new ArrayList<MessageInformation>();
        todaydate = new ArrayList<MessageInformation>();
        msglist = new ArrayList<>();
        // Zeroed because the counts are fields and would otherwise keep growing if the view is
        // created again.
        numInbox = numSent = numDraft = 0;
        // The whole date string must match exactly, so a stored "5-Mar-2017" would not match
        // "05-Mar-2017", and month names follow the default locale.
        String currentDateTime = new SimpleDateFormat("dd-MMM-yyyy").format(new Date()); // Find todays date
        for (MessageInformation x : TodayMessageArray) {
            if (x.getDate().equals(currentDateTime)) {
                // getType() must be non-null here; a type outside the three is not counted, but
                // the message is still listed.
                if (x.getType().equals("INBOX")) {
                    numInbox++;
                } else if (x.getType().equals("SENT")) {
                    numSent++;
                } else if (x.getType().equals("DRAFT")) {
                    numDraft++;
                }
                todaydate.add(x);
            }
        }
        // A new label list is made so labels from an earlier view creation are dropped.
        this.xVals5 = new ArrayList<>();
        msglist.clear();
        // Build the pie slices and their labels from the counts
        if (numInbox == 0 && numSent == 0) {
            if (numDraft != 0) {
                msglist.add(numDraft);
                this.xVals5.add("DRAFT");
            }
        } else if (numSent == 0 && numDraft == 0) {
            msglist.add(numInbox);
            this.xVals5.add("INBOX");
        } else if (numDraft == 0 && numInbox == 0) {
            msglist.add(numSent);
            this.xVals5.add("SENT");
        } else if (numInbox == 0 && numSent > 0 && numDraft > 0) {
            msglist.add(numDraft);
            msglist.add(numSent);
            this.xVals5.add("DRAFT");
            this.xVals5.add("SENT");
        } else if (numSent == 0 && numInbox > 0 && numDraft > 0) {
            msglist.add(numInbox);
            msglist.add(numDraft);
            this.xVals5.add("INBOX");
            this.xVals5.add("DRAFT");
        } else if (numDraft == 0 && numInbox > 0 && numSent > 0) {
            msglist.add(numSent);
            msglist.add(numInbox);
            this.xVals5.add("SENT");
            this.xVals5.add("INBOX");
        } else {
            msglist.add(numInbox);
            msglist.add(numSent);
            msglist.add(numDraft);
            this.xVals5.add("INBOX");
            this.xVals5.add("SENT");
            this.xVals5.add("DRAFT");
        }

        // childTodayMessageArray, cacheArray and todaydate all refer to one list after these two
        // assignments.
        childTodayMessageArray = todaydate;
        cacheArray = childTodayMessageArray;
        lay_inbox = view.findViewById(R.id.msg1);
        lay_sent = view.findViewById(R.id.msg2);
        lay_draft = view.findViewById(R.id.msg3);
        // Sent and draft start with their disabled images, and inbox keeps the image given by the
        // layout.
        lay_sent.setImageResource(R.drawable.sent_mail_disable);
        lay_draft.setImageResource(R.drawable.draft_disable);


        // Each button enables its own icon, disables the other two and rebuilds the filter from
        // the full day's list, so filters never stack.
        lay_inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_inbox.setImageResource(R.drawable.inbox);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                filteredArray = new ArrayList<MessageInformation>();
                for(MessageInformation i:childTodayMessageArray){
                    // Calls equals on getType(), so a null type throws here, unlike the sent and
                    // draft filters, which compare the constant first.
                    if(i.getType().equals("INBOX")){
                        filteredArray.add(i);
                    }
                }
                cacheArray = filteredArray;
               MessageAdapter msgadapter = new MessageAdapter(getContext(),cacheArray);
                msgadapter.notifyDataSetChanged();
                // A new adapter is set for each click rather than the existing one being updated.
                listViewMessage.setAdapter(msgadapter);


            }
        });
        lay_sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_sent.setImageResource(R.drawable.sent_mail);
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                filteredArray = new ArrayList<MessageInformation>();
                for(MessageInformation i:childTodayMessageArray){
                    if("SENT".equals(i.getType())){
                        filteredArray.add(i);
                    }
                }
                cacheArray = filteredArray;
                listViewMessage.setAdapter(new MessageAdapter(getContext(),cacheArray));
            }
        });
        lay_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft);
                filteredArray = new ArrayList<MessageInformation>();
                for(MessageInformation i:childTodayMessageArray){
                    if("DRAFT".equals(i.getType())){
                        filteredArray.add(i);
                    }
                }
                cacheArray = filteredArray;
                listViewMessage.setAdapter(new MessageAdapter(getContext(),cacheArray));
            }
        });
        // Starts with every message of the day shown, since cacheArray is still the unfiltered
        // list.
        messageAdapter = new MessageAdapter(getContext(), cacheArray);
        listViewMessage.setAdapter(messageAdapter);
        // Must follow the slice building, because setData reads msglist and xVals5.
        showChart();

        return view;
    }

    /**
     * Build the styled center text for the pie chart
     */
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
    /**
     *  set the data for perform opertion for storing values
     */

    private void setData() {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Entry index i pairs each count with the label xVals5.get(i).
        for (int i = 0; i < msglist.size(); i++)
            yVals1.add(new Entry(msglist.get(i), i));

        PieDataSet dataSet = new PieDataSet(yVals1, "Msg Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // Slices take colours in the order of this combined list.
        for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(this.xVals5, dataSet);
        // Shows each slice as its share of the total: counts 4 and 1 appear as 80% and 20%.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        mChart.invalidate();

    }

    /**
     * Show the pie chart for TodayMessageFrag
     * All methods call here to send data for showing pie chart
     */
    private void showChart() {

        // Values are turned into percentages of the total, which the PercentFormatter then prints.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(4, 4, 4, 4);

        mChart.setDragDecelerationFrictionCoef(0.95f);


        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // Both radii are percent of the chart radius, giving a white ring between 40% and 61%.
        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);


        // Data is set after styling and before the animation, so the new slices are what animate.
        setData();

        // Animates the slices over 1400 ms with ease-in-out easing.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        // The legend shows the xVals5 labels beside the chart on the right.
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

    }
}
