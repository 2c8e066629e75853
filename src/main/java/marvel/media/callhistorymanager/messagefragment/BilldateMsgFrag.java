/*
 * Shows the messages of a billing cycle that starts on a chosen day of the month, as a list that
 * can be narrowed to inbox, sent or draft, and as a pie chart of how many of each type there are.
 * onCreateView reads the chosen day from DrawerActivity.spinner_count and the messages from the
 * shared ComClass.ParentMessageArray. It then builds the cycle's start date from today's date, and
 * keeps and counts by type each message not dated before that start. The counts go into msglist,
 * which showChart hands to setData, so the chart is drawn only after the loop has finished. The
 * kept list is shared by the first adapter and by three icon click handlers, each of which builds
 * a fresh filtered list instead of changing the kept one.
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import marvel.media.callhistorymanager.Message.MessageAdapter;
import marvel.media.callhistorymanager.Message.MessageInformation;
import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.activity.DrawerActivity;
import marvel.media.callhistorymanager.common.ComClass;

public class BilldateMsgFrag extends Fragment {
    private FloatingActionButton fab;
    private RecyclerView listViewMessage;
    private MessageAdapter messageAdapter;
    private ImageView lay_inbox, lay_sent, lay_draft;

    private PieChart mChart;
    /**
     * Points at ComClass.ParentMessageArray itself after onCreateView, not at a copy, so it reads
     * the list that other code fills.
     */
    private ArrayList<MessageInformation> TodayMessageArray;
    /**
     * List currently given to the adapter: the full kept list at first, then the latest
     * type-filtered list after an icon is tapped.
     */
    private ArrayList<MessageInformation> cacheArray;
    private ArrayList<MessageInformation> filteredArray;

    /**
     * Holds three counts, inbox then sent then draft, which setData turns into pie slices at x
     * indices 0, 1 and 2.
     */
    private List<Integer> msglist;

    private ArrayList<MessageInformation> childTodayMessageArray;
    /**
     * Day of the month on which a cycle starts, copied from DrawerActivity.spinner_count.
     */
    int selectdate;
    /**
     * Date strings in dd-MMM-yyyy form: startdate and enddate bound the cycle, while preferdate
     * and currentdate get today and the date one month away, picked by the branch in onCreateView.
     */
    String startdate,enddate,preferdate,currentdate;

    private int numInbox=0;
    private int numDraft=0;
    private int numSent=0;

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
    private ArrayList<MessageInformation> todaydate;
    Date startDateParsed, messageDate,endDateParsed;
    /**
     * Builds one pie slice per msglist entry, in the order inbox, sent and draft counts set
     * in onCreateView. xVals holds three blank labels so its size matches those three entries.
     */
    private void setData() {

        ArrayList<Entry> entries = new ArrayList<Entry>();
        for (int i = 0; i < msglist.size(); i++) {
            entries.add(new Entry(msglist.get(i), i));
        }
        List<String> xVals = new ArrayList<>();
        xVals.add("");
        xVals.add("");
        xVals.add("");
        PieDataSet dataSet = new PieDataSet(entries, "Msg Details");
        dataSet.setSliceSpace(3f);
        dataSet.setSelectionShift(5f);

        // add a lot of colors

        ArrayList<Integer> colors = new ArrayList<Integer>();

        // PieDataSet takes colours by entry index modulo the list size, so with three entries only
        // the first three COLORFUL_COLORS are shown.
        for (int c : ColorTemplate.COLORFUL_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.LIBERTY_COLORS)
            colors.add(c);

        for (int c : ColorTemplate.PASTEL_COLORS)
            colors.add(c);

        colors.add(ColorTemplate.getHoloBlue());

        dataSet.setColors(colors);

        // With setUsePercentValues(true) from showChart and the PercentFormatter, each slice shows
        // its share of the total, so counts 6, 3 and 1 show as 60%, 30% and 10%.
        PieData data = new PieData(xVals, dataSet);
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);

        mChart.setData(data);

        // undo all highlights
        mChart.highlightValues(null);

        mChart.invalidate();

    }

    /**
     * Sets the hole, rotation and tap highlighting before setData fills the chart, then starts a
     * 1400 ms vertical animation and places the legend right of the chart.
     */
    private void showChart() {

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

        setData();

        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);

        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);

        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);
    }
    /**
     * Computes the cycle's start and end from the chosen day and today, keeps and counts the
     * messages in it, wires the three type icons, and then draws the chart; every step reads
     * fields set by the steps before it.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.billdatemsgfrag, container, false);
        listViewMessage = view.findViewById(R.id.my_recycler_view10);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getContext());
        mChart = view.findViewById(R.id.billdatemsgPieChart);
        listViewMessage.setLayoutManager(linearLayoutManager);
        TodayMessageArray = new ArrayList<MessageInformation>();
        // Replaces the empty list made just above with the shared list itself, so the loop below
        // reads ComClass.ParentMessageArray directly.
        TodayMessageArray = ComClass.ParentMessageArray;
        childTodayMessageArray = new ArrayList<>();
        cacheArray = new ArrayList<MessageInformation>();
        todaydate = new ArrayList<>();
        filteredArray = new ArrayList<>();
        msglist= new ArrayList<>();
        // The fragment's fields survive when onCreateView runs again on the same instance, so
        // without this reset a second view would add its counts to the first view's totals.
        numInbox = numSent = numDraft = 0;
        selectdate= DrawerActivity.spinner_count;
        Date currenttime = new Date();
        // Today's day of the month as a number, compared with selectdate below to tell whether
        // this month's cycle has already begun.
        int dayofmonth = Integer.parseInt((String) DateFormat.format("dd", currenttime));
        CharSequence month = DateFormat.format("MMM,", currenttime);
        SimpleDateFormat df = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal1 = Calendar.getInstance();
        // Keeps only the month-year text after the first '-' for the same day one month ahead,
        // today and one month back, so that a day can later be put in front of each.
        cal1.add(Calendar.MONTH, 1);
        String datenextmonth = df.format(cal1.getTime());
        String appendnextmonth = datenextmonth.substring(datenextmonth.indexOf("-")+1);
        SimpleDateFormat df1 = new SimpleDateFormat("dd-MMM-yyyy");
        String formattedDate = df1.format(currenttime);
        String appendcurrentmonth = formattedDate.substring(formattedDate.indexOf("-")+1);
        SimpleDateFormat df2 = new SimpleDateFormat("dd-MMM-yyyy");
        Calendar cal2 = Calendar.getInstance();
        cal2.add(Calendar.MONTH, -1);
        String datepreviousmonth = df2.format(cal2.getTime());
        String appendpreviousmonth = datepreviousmonth.substring(datepreviousmonth.indexOf("-")+1);
        String part1,startinpreviousmonth,currentdate,endinnextmonth,endincurrentmonth;
        if (formattedDate.contains("-")) {
            part1 = formattedDate.substring(0, formattedDate.indexOf("-"));
        } else {
            part1 = null;
        }
        // Puts selectdate in place of today's day, so selectdate 10 gives "10"; single digits get
        // no zero padding, which the dd pattern still parses.
        String replacenowdate = part1.replace(part1,String.valueOf(selectdate));
        startinpreviousmonth =replacenowdate+"-"+appendpreviousmonth;
        currentdate=replacenowdate+"-"+ appendcurrentmonth;
        // A cycle ends the day before it starts again; with default lenient parsing, a selectdate
        // of 1 gives day 0, which rolls back to the last day of the month before the one in that
        // string.
        int endday = selectdate-1;
        endinnextmonth=endday+"-"+appendnextmonth;
        endincurrentmonth=endday+"-"+appendcurrentmonth;
        // If the chosen day has been reached this month (selectdate 10, today the 15th), the cycle
        // runs from the 10th of this month to the 9th of next month; otherwise (selectdate 20,
        // today the 15th) it runs from the 20th of last month to the 19th of this month.
        if(selectdate<=dayofmonth){
            preferdate=formattedDate;
            this.currentdate=datenextmonth;
            startdate=currentdate;
            enddate=endinnextmonth;
        }
        else {
            preferdate=datepreviousmonth;
            this.currentdate=formattedDate;
            startdate=startinpreviousmonth;
            enddate=endincurrentmonth;
        }
        try {
            // On a parse failure the exception is only printed and the field keeps the value it
            // had before.
            startDateParsed = new SimpleDateFormat("dd-MMM-yyyy").parse(startdate);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        try {
            endDateParsed = new SimpleDateFormat("dd-MMM-yyyy").parse(enddate);
        } catch (ParseException e2) {
            e2.printStackTrace();
        }

        for (MessageInformation ss : TodayMessageArray) {
            try {
                // getDate() must be in "dd-MMM-yyyy" form with month abbreviations in the default
                // locale, as the dates above.
                messageDate = new SimpleDateFormat("dd-MMM-yyyy").parse(ss.getDate());
            } catch (ParseException e) {
                // messageDate is a field reused across messages, so after a failed parse it still
                // holds the previous message's date.
                e.printStackTrace();
            }
            // skips messages dated before the start date
            if (messageDate.compareTo(startDateParsed) <= 0 && messageDate.compareTo(messageDate) >= 0 && (messageDate.compareTo(startDateParsed) != 0 || messageDate.compareTo(messageDate) != 0)) {
                continue;
            }

            // A type other than INBOX, SENT or DRAFT adds to none of the three counts, yet the
            // message is still kept in todaydate and listed.
            if (ss.getType().equals("INBOX")) {
                numInbox++;
            }
            else if (ss.getType().equals("SENT")) {
                numSent++;
            }
            else if (ss.getType().equals("DRAFT")) {
                numDraft++;
            }
            todaydate.add(ss);
        }
        // This order fixes which slice, x index and colour each count gets in setData.
        msglist.add(numInbox);
        msglist.add(numSent);
        msglist.add(numDraft);
        // Both fields now refer to the todaydate list itself, not copies; the handlers only read
        // it and point cacheArray at new lists, so the kept list stays whole for later filters.
        childTodayMessageArray = todaydate;
        cacheArray =childTodayMessageArray;
        lay_inbox = view.findViewById(R.id.msg10);
        lay_sent = view.findViewById(R.id.msg11);
        lay_draft = view.findViewById(R.id.msg12);

        // Only sent and draft are given their disabled images here; the inbox icon keeps the image
        // set by the layout.
        lay_sent.setImageResource(R.drawable.sent_mail_disable);
        lay_draft.setImageResource(R.drawable.draft_disable);

        // Each of the three handlers shows its own icon as enabled and the other two as disabled,
        // then filters the full kept list by type into a new list and sets a new MessageAdapter on
        // it, so taps can switch between types in any order.
        lay_inbox.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                 lay_inbox.setImageResource(R.drawable.inbox);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                filteredArray = new ArrayList<>();
               for (MessageInformation message : childTodayMessageArray)
                    if(message.getType().equals( "INBOX" )){
                        filteredArray.add(message);
                    }
                cacheArray = filteredArray;
                Log.e("Inbox testing",cacheArray.toString());

                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        } );

        lay_sent.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_sent.setImageResource(R.drawable.sent_mail);
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_draft.setImageResource(R.drawable.draft_disable);
                filteredArray = new ArrayList<>();
                for (MessageInformation message : childTodayMessageArray)
                    if("SENT".equals(message.getType())){
                        filteredArray.add(message);
                    }

                cacheArray = filteredArray;

                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        } );

        lay_draft.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lay_inbox.setImageResource(R.drawable.inbox_disable);
                lay_sent.setImageResource(R.drawable.sent_mail_disable);
                lay_draft.setImageResource(R.drawable.draft);
                filteredArray = new ArrayList<>();
                for (MessageInformation message : childTodayMessageArray) {
                    if("DRAFT".equals(message.getType())){
                        filteredArray.add(message);
                    }}
                cacheArray = filteredArray;

                listViewMessage.setAdapter(new MessageAdapter(getContext(), cacheArray));
            }
        } );
        // The first adapter shows every kept message of the cycle, all types together.
        messageAdapter = new MessageAdapter(getContext(), cacheArray);
        listViewMessage.setAdapter(messageAdapter);
        // Runs last so that msglist already holds the three counts that setData reads.
        showChart();
        return view;
    }
}
