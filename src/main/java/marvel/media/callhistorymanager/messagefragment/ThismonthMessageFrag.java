/*
 * Shows the current month's messages from the shared ComClass.ParentMessageArray as a list and as
 * a pie chart of inbox, sent and draft counts. onCreateView does the work in one pass. It keeps
 * each message whose date falls in this month and year and tallies it by type into numInbox,
 * numSent and numDraft. It then turns the non-zero tallies into the parallel lists msglist and
 * xVals5. Three image buttons re-filter the month's list by type and swap in a new MessageAdapter.
 * showChart runs last, because its setData step reads msglist and xVals5, so both must be filled
 * before it is called.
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
import android.text.format.DateFormat;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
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

import marvel.media.callhistorymanager.Message.MessageAdapter;
import marvel.media.callhistorymanager.Message.MessageInformation;
import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.common.ComClass;

public class ThismonthMessageFrag extends Fragment {

    private RecyclerView listViewMessage;
    /**
     * Refers to the shared ComClass.ParentMessageArray once the view is built; this fragment only
     * reads it.
     */
    private ArrayList<MessageInformation> ThisMonthMessageArray;
    /**
     * The month's messages, the base list that every type filter starts from.
     */
    private ArrayList<MessageInformation> childThisMonthMessageArray;
    /**
     * The list the RecyclerView currently shows: all of the month's messages at first, then the
     * result of the last type button pressed.
     */
    private ArrayList<MessageInformation> cacheArray;
    /**
     * Collects every message dated in the current month and year, whatever its type.
     */
    private ArrayList<MessageInformation> todaydate;
    /**
     * Rebuilt from scratch on each button click, so filters never stack.
     */
    private ArrayList<MessageInformation> filteredArray;
    public String TAG = "thismonthmessagefragment";
    private ImageView lay_inbox, lay_sent, lay_draft;
    private FloatingActionButton fab;
    private MessageAdapter messageAdapter;
    /**
     * Pie slice values, one per non-zero type count, index-aligned with the labels in xVals5.
     */
    private List<Integer> msglist;
    private ArrayList<String> xVals5;
    private PieChart mChart;
    /**
     * Per-type counts for this month; they are reset at the start of each onCreateView.
     */
    private int numDraft = 0;
    private int numInbox = 0;
    private int numSent = 0;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view;
        view = inflater.inflate(R.layout.frag_thismonthmessage, container, false);

        listViewMessage = view.findViewById(R.id.thisMonthMsg_recycler_view);
        LinearLayoutManager mng = new LinearLayoutManager(getContext());
        mChart = view.findViewById(R.id.thismonthmsgPieChart);
        listViewMessage.setLayoutManager(mng);
        ThisMonthMessageArray = new ArrayList<MessageInformation>();
        // Assigning the reference means the loop below reads the shared list itself, so it must be
        // filled before this view is created, and a null list would throw NullPointerException in
        // the for loop.
        ThisMonthMessageArray = ComClass.ParentMessageArray;
        childThisMonthMessageArray = new ArrayList<MessageInformation>();
        cacheArray = new ArrayList<MessageInformation>();
        todaydate = new ArrayList<MessageInformation>();
        msglist = new ArrayList<>();
        // The counters are fields, so they are zeroed here; if the view is created again on the
        // same fragment, old counts would otherwise be added to.
        numInbox = numSent = numDraft = 0;
        // "MMM" gives the short month name in the default locale, so stored dates only match when
        // they use the same locale form.
        String currentDateTime = (String) DateFormat.format("MMM", new Date()); // Find the current month
        String currentYear = (String) DateFormat.format("yyyy", new Date());
        Log.e("kiran", currentDateTime);
        for (MessageInformation x : ThisMonthMessageArray) {
            // Dates are expected as fields joined by "-", so "05-Mar-2017" splits to "Mar" and
            // "2017". A date with fewer than two "-" throws ArrayIndexOutOfBoundsException, and
            // getType() must be non-null.
            if (x.getDate().split("-")[1].equals(currentDateTime) && x.getDate().split("-")[2].equals(currentYear)) {
                // A message whose type is none of the three is counted nowhere, but it is still
                // added to todaydate and so still appears in the unfiltered list.
                if (x.getType().equals("INBOX")) {
                    numInbox++;
                } else if (x.getType().equals("SENT")) {
                    numSent++;
                } else if (x.getType().equals("DRAFT")) {
                    numDraft++;
                }
                todaydate.add(x);
                Log.e("child array", todaydate.toString());
            }
        }


        // A new label list is made on each view creation so that labels from an earlier pass are
        // not kept.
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
        // Both names now refer to the same list as todaydate; nothing here copies it.
        childThisMonthMessageArray = todaydate;

        cacheArray = childThisMonthMessageArray;

        lay_inbox = view.findViewById(R.id.msg7);
        lay_sent = view.findViewById(R.id.msg8);
        lay_draft = view.findViewById(R.id.msg9);
        // Sent and draft start with their disabled images, and inbox keeps the image given by the
        // layout.
        lay_sent.setImageResource(R.drawable.sent_mail_disable);
        lay_draft.setImageResource(R.drawable.draft_disable);

        // Each button sets its own icon to the enabled image and the other two to disabled, then
        // filters the month's list by its type.
        lay_inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_inbox.setImageResource(R.drawable.inbox);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                filteredArray = new ArrayList<MessageInformation>();
                // Starting from childThisMonthMessageArray rather than cacheArray lets a later
                // button see every message of the month, not only the previous filter's result.
                for(MessageInformation i:childThisMonthMessageArray){
                    // Calls equals on getType(), so a null type throws here, while the sent and
                    // draft filters compare the constant first and skip null types.
                    if(i.getType().equals("INBOX")){
                        filteredArray.add(i);
                    }
                }
                cacheArray = filteredArray;
                // A new adapter is set on each click instead of the existing one being updated.
                listViewMessage.setAdapter(new MessageAdapter(getContext(),cacheArray));
            }
        });
        lay_sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_sent.setImageResource(R.drawable.sent_mail);
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                filteredArray = new ArrayList<MessageInformation>();
                for(MessageInformation i:childThisMonthMessageArray){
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
                for(MessageInformation i:childThisMonthMessageArray){
                    if("DRAFT".equals(i.getType())){
                        filteredArray.add(i);
                    }
                }
                cacheArray = filteredArray;
                listViewMessage.setAdapter(new MessageAdapter(getContext(),cacheArray));
            }
        });

        // Starts with every message of the month shown, because cacheArray is still the unfiltered
        // month list at this point.
        messageAdapter = new MessageAdapter(getContext(), cacheArray);
        listViewMessage.setAdapter(messageAdapter);
        // Must stay after the slice lists are built, since setData reads msglist and xVals5.
        showChart();
        return view;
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

    /**
     * setting the data and then storing values to pie to show PIE chart.
     */
    private void setData() {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Each count becomes an entry whose index i ties it to the label xVals5.get(i).
        for (int i = 0; i < msglist.size(); i++)
            yVals1.add(new Entry(msglist.get(i), i));


        PieDataSet dataSet = new PieDataSet(yVals1, "Msg Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors
        ArrayList<Integer> colors = new ArrayList<Integer>();
        // The three palettes and holo blue are added in order, so slices take colours by their
        // index in this list.
        for (int c : ColorTemplate.COLORFUL_COLORS) colors.add(c);
        for (int c : ColorTemplate.LIBERTY_COLORS) colors.add(c);
        for (int c : ColorTemplate.PASTEL_COLORS) colors.add(c);
        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);
        // The labels and the data set must have matching order, which the branches in onCreateView
        // keep.
        PieData data = new PieData(this.xVals5, dataSet);
        // With percent values on, each slice shows its share of the total; for counts 3 and 1 it
        // shows 75% and 25%.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        mChart.invalidate();

    }

    /**
     * Show the pie chart
     * All methods call here to send data for showing pie chart
     */
    private void showChart() {

        // Turns slice values into percentages of the total, which the PercentFormatter set in
        // setData then shows with a percent sign.
        mChart.setUsePercentValues(true);
        mChart.setDescription("");
        mChart.setExtraOffsets(4, 4, 4, 4);

        mChart.setDragDecelerationFrictionCoef(0.95f);


        mChart.setDrawHoleEnabled(true);
        mChart.setHoleColor(Color.WHITE);

        mChart.setTransparentCircleColor(Color.WHITE);
        mChart.setTransparentCircleAlpha(110);

        // Radii are given as percent of the chart radius, so the white ring is drawn between 40%
        // and 61%.
        mChart.setHoleRadius(40f);
        mChart.setTransparentCircleRadius(61f);

        mChart.setDrawCenterText(true);

        mChart.setRotationAngle(0);
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);


        // The data is attached after styling and before the animation, so the animation plays on
        // the new slices.
        setData();

        // Animates the slices over 1400 ms with ease-in-out easing.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        // The legend lists the xVals5 labels to the right of the chart.
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);

    }
}
