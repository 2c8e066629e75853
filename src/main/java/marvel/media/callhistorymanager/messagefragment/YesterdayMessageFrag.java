/*
 * Shows yesterday's text messages from the shared ComClass.ParentMessageArray in a list and a pie
 * chart of their types. onCreateView formats yesterday's date as dd-MMM-yyyy, keeps each message
 * whose date string matches, and counts INBOX, SENT and DRAFT among them. It then fills two
 * parallel lists, msglist for counts and xVals5 for labels, which showChart and setData turn into
 * pie slices. Three image buttons refilter the kept messages by type and swap in a new
 * MessageAdapter, and the icons show which filter is active.
 */
package marvel.media.callhistorymanager.messagefragment;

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

import marvel.media.callhistorymanager.Message.MessageAdapter;
import marvel.media.callhistorymanager.Message.MessageInformation;
import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.common.ComClass;

/**
 * Only the "INBOX", "SENT" and "DRAFT" type strings are counted, charted and filterable; messages
 * of any other type appear only in the initial unfiltered list.
 */
public class YesterdayMessageFrag extends Fragment {

    private ArrayList<MessageInformation> YesterdayMessageArray;
    /**
     * After onCreateView this holds every message from yesterday, and each filter button reads
     * from it, so switching tabs never filters an already filtered list.
     */
    private ArrayList<MessageInformation> childYesterdayMessageArray;
    /**
     * Holds whatever the RecyclerView is currently showing: first all of yesterday's messages,
     * then the result of the last filter click.
     */
    private ArrayList<MessageInformation> cacheArray;
    private ArrayList<MessageInformation> todaydate;
    private ArrayList<MessageInformation> filteredArray;
    private RecyclerView listViewMessage;
    private MessageAdapter messageAdapter;
    private ImageView lay_inbox;
    private ImageView lay_sent;
    private ImageView lay_draft;

    private PieChart mChart;
    /**
     * Slice labels, kept index-aligned with msglist so label i names count i.
     */
    private ArrayList<String> xVals5;
    private List<Integer> msglist;
    /**
     * These counts are zeroed in onCreateView before counting, because fields survive when the
     * same fragment instance recreates its view.
     */
    private int numDraft = 0;
    private int numInbox = 0;
    private int numSent = 0;

    private SpannableString generateCenterSpannableText() {
        SpannableString s = new SpannableString("Call History Details");
        // "Call History Details" has 20 characters; the first 14 are drawn at 1.7 times the normal
        // size.
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        // The last 14 characters, index 6 to 20, are drawn in italic holo blue.
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }

    private void setData() {

        ArrayList<Entry> yVals1 = new ArrayList<Entry>();

        // Each count becomes an entry whose x-index is its position, which is how the chart pairs
        // it with the label at the same index of xVals5.
        for (int i = 0; i < msglist.size(); i++)
            yVals1.add(new Entry(msglist.get(i), i));

        // labels in the same order as the values in msglist
        ArrayList<String> xVals = new ArrayList<String>(xVals5);


        PieDataSet dataSet = new PieDataSet(yVals1, "Msg Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // Three library palettes plus holo blue are concatenated; the chart uses colors in list
        // order, so slice 0 gets the first color.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // Because showChart turns on percent values, the chart receives each slice as a share of
        // the total, and the formatter adds the percent sign, e.g. counts 3 and 1 show as 75 % and
        // 25 %.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);

        data.setValueTextColor(Color.WHITE);

        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();
    }

    /**
     * Show Chart
     */
    private void showChart() {

        // Chart styling is set before setData, and the legend is read after it, so the legend
        // reflects the labels just supplied.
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
        // enable rotation of the chart by touch
        mChart.setRotationEnabled(true);
        mChart.setHighlightPerTapEnabled(true);

        setData();

        // Animates the slices growing along the y axis over 1400 ms.
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.frag_yesterdaymessage, container, false);
        listViewMessage = view.findViewById(R.id.yesterdayMsg_recycler_view);
        LinearLayoutManager mLinearLayoutManager = new LinearLayoutManager(getContext());

        mChart = view.findViewById(R.id.yesterdaymsgPieChart);

        listViewMessage.setLayoutManager(mLinearLayoutManager);


        YesterdayMessageArray = new ArrayList<>();
        // The local list created just above is replaced by the shared list, so the loop below
        // reads ComClass.ParentMessageArray directly.
        YesterdayMessageArray = ComClass.ParentMessageArray;
        childYesterdayMessageArray = new ArrayList<>();
        cacheArray = new ArrayList<>();

        todaydate = new ArrayList<>();
        final String pattern = "dd-MMM-yyyy";
        msglist = new ArrayList<Integer>();
        numInbox = numSent = numDraft = 0;
        // SimpleDateFormat uses the default locale, so the MMM month abbreviation, and therefore
        // the match, depends on getDate producing the same locale and pattern.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern);
        Calendar cal = Calendar.getInstance();
        // Calendar.add rolls across month and year boundaries, so on the first of a month this
        // gives the last day of the previous month.
        cal.add(Calendar.DATE, -1);
        String date = dateFormat.format(cal.getTime());

        for (MessageInformation localmessageinfo : YesterdayMessageArray) {
            // yesterday
            if (localmessageinfo.getDate().equals(date)) {


                if (localmessageinfo.getType().equals("INBOX")) {
                    numInbox++;
                } else if (localmessageinfo.getType().equals("SENT")) {
                    numSent++;
                } else if (localmessageinfo.getType().equals("DRAFT")) {
                    numDraft++;
                }

                if (localmessageinfo.getDate().equals(date)) {
                    // Every message from yesterday is kept here whatever its type, even if it was
                    // not counted above.
                    todaydate.add(localmessageinfo);
                }
            }
        }

        xVals5 = new ArrayList<String>();

        msglist.clear();

        // Branch order matters. If all three counts are zero, the first branch matches and the
        // chart gets no slice. Each branch pushes counts and labels in matching order so the
        // indices line up.
        if ((numInbox == 0) && (numSent == 0)) {
            if (numDraft != 0) {
                msglist.add(numDraft);
                xVals5.add("DRAFT");
            }
        } else if ((numSent == 0) && (numDraft == 0)) {
            // Worked example: inbox 5, sent 0, draft 0 fails the first branch, since numInbox is
            // not zero, and lands here, giving one INBOX slice at 100 %.
            msglist.add(numInbox);
            xVals5.add("INBOX");
        } else if ((numDraft == 0) && (numInbox == 0)) {
            msglist.add(numSent);
            xVals5.add("SENT");
        } else if ((numInbox == 0) && (numSent > 0) && (numDraft > 0)) {
            msglist.add(numDraft);
            msglist.add(numSent);
            xVals5.add("DRAFT");
            xVals5.add("SENT");
        } else if ((numInbox > 0) && (numSent > 0) && (numDraft > 0)) {
            msglist.add(numInbox);
            msglist.add(numSent);
            msglist.add(numDraft);
            xVals5.add("INBOX");
            xVals5.add("SENT");
            xVals5.add("DRAFT");
        } else if ((numSent == 0) && (numInbox > 0) && (numDraft > 0)) {
            msglist.add(numInbox);
            msglist.add(numDraft);
            xVals5.add("INBOX");
            xVals5.add("DRAFT");
        } else if ((numDraft == 0) && (numInbox > 0) && (numSent > 0)) {
            // Worked example: inbox 3, sent 2, draft 0 passes none of the earlier branches and
            // lands here, so msglist is [2, 3] and labels are SENT, INBOX, drawn as 40 % and 60 %.
            msglist.add(numSent);
            msglist.add(numInbox);
            xVals5.add("SENT");
            xVals5.add("INBOX");
        }

        // All three names now refer to the same list object, so the initial adapter shows all of
        // yesterday's messages.
        childYesterdayMessageArray = todaydate;
        cacheArray = childYesterdayMessageArray;


        lay_inbox = view.findViewById(R.id.msg4);
        lay_sent = view.findViewById(R.id.msg5);
        lay_draft = view.findViewById(R.id.msg6);
        // Only sent and draft are drawn as disabled here; the inbox icon keeps the image from the
        // layout although the list is not yet filtered to inbox.
        lay_sent.setImageResource(R.drawable.sent_mail_disable);
        lay_draft.setImageResource(R.drawable.draft_disable);

        lay_inbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_inbox.setImageResource(R.drawable.inbox);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);

                // A fresh list is built on every click from the full yesterday set, and a new
                // adapter replaces the old one rather than updating it.
                filteredArray = new ArrayList<MessageInformation>();
                for (MessageInformation localmessageinfo : childYesterdayMessageArray) {
                    if (localmessageinfo.getType().equals("INBOX")) {
                        filteredArray.add(localmessageinfo);
                    }
                }
                cacheArray = filteredArray;
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        });

        lay_sent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_sent.setImageResource(R.drawable.sent_mail);
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);

                filteredArray = new ArrayList<MessageInformation>();
                for (MessageInformation localmessageinfo : childYesterdayMessageArray) {
                    // Comparing from the literal side means a message with a null type is skipped
                    // instead of throwing.
                    if ("SENT".equals(localmessageinfo.getType())) {
                        filteredArray.add(localmessageinfo);
                    }
                }
                cacheArray = filteredArray;
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        });

        lay_draft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft);

                filteredArray = new ArrayList<MessageInformation>();
                for (MessageInformation localmessageinfo : childYesterdayMessageArray) {
                    if ("DRAFT".equals(localmessageinfo.getType())) {
                        filteredArray.add(localmessageinfo);
                    }
                }
                cacheArray = filteredArray;
                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        });

        // The adapter is attached before the chart is drawn; showChart must run after msglist and
        // xVals5 are filled above, since setData reads both.
        messageAdapter = new MessageAdapter(getContext(), cacheArray);
        listViewMessage.setAdapter(messageAdapter);
        showChart();


        return view;
    }
}
