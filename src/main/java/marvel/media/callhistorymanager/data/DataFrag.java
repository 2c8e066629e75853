/*
 * Shows today's per-app traffic as a list together with a pie chart of today's total sent against
 * received. onCreateView binds the RecyclerView to the shared ComClass.ParentDataArray and writes
 * today's date and weekday into two text views. It then sums send and receive over the records
 * whose date text equals today's and puts the two sums into dataList, send first. Finally it calls
 * showChart, which styles the chart and calls setData to turn dataList into slices. dataList has
 * to be filled before showChart runs.
 */
package marvel.media.callhistorymanager.data;

import android.content.pm.PackageManager;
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.utils.ColorTemplate;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import marvel.media.callhistorymanager.R;
import marvel.media.callhistorymanager.common.ComClass;

public class DataFrag extends Fragment {
    RecyclerView listViewData;
    ArrayList<DataInformation> dataInfo;
    private PieChart mChart;
    private TextView txtDisplay6, txtDisplay5;
    private List<Integer> dataList;
    private int numSend = 0, numReceive = 0;
    private PackageManager packageManager = null;

    /**
     * Spans are placed at fixed character offsets within the literal text, so changing the text
     * changes which characters each span covers.
     */
    private SpannableString generateCenterSpannableText() {

        SpannableString s = new SpannableString("Data History Details");
        s.setSpan(new RelativeSizeSpan(1.7f), 0, 14, 0);
        s.setSpan(new StyleSpan(Typeface.NORMAL), 14, s.length() - 15, 0);
        s.setSpan(new ForegroundColorSpan(Color.GRAY), 14, s.length() - 15, 0);
        s.setSpan(new RelativeSizeSpan(.8f), 14, s.length() - 15, 0);
        s.setSpan(new StyleSpan(Typeface.ITALIC), s.length() - 14, s.length(), 0);
        s.setSpan(new ForegroundColorSpan(ColorTemplate.getHoloBlue()), s.length() - 14, s.length(), 0);
        return s;
    }

    /**
     * Builds one Entry per value in dataList, using its index as x. The labels "Send" and
     * "Receive" match by index, so dataList must hold send first and receive second.
     */
    private void setData() {

        // Each Entry takes a total as its value and its list index as x, so index 0 is the send
        // total and index 1 is the receive total.
        ArrayList<Entry> yVals1 = new ArrayList<Entry>();
        for (int i = 0; i < dataList.size(); i++) {
            yVals1.add(new Entry(dataList.get(i), i));
        }
        ArrayList<String> xVals = new ArrayList<String>();
        xVals.add("Send");
        xVals.add("Receive");
        PieDataSet dataSet = new PieDataSet(yVals1, "Data Details");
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
        dataSet.setColors(colors);

        PieData data = new PieData(xVals, dataSet);
        // With setUsePercentValues(true) set in showChart, each slice is labelled with its share
        // of the total; for example, send 300 and receive 900 show as 25% and 75%.
        data.setValueFormatter(new PercentFormatter());
        data.setValueTextSize(10f);
        data.setValueTextColor(Color.WHITE);
        mChart.setData(data);
        // undo all highlights
        mChart.highlightValues(null);
        mChart.invalidate();
    }

    /**
     * Styles the chart, then loads it through setData. Call it only after dataList is filled,
     * because setData reads it.
     */
    private void showChart() {

        // Slice values are shown as percentages of the sum rather than as raw amounts.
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

        // Loads the data before animateY below, so the animation runs over the new slices.
        setData();

        //Legend Set
        mChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
        Legend l = mChart.getLegend();
        l.setPosition(Legend.LegendPosition.RIGHT_OF_CHART);
        l.setXEntrySpace(7f);
        l.setYEntrySpace(0f);
        l.setYOffset(0f);


    }

    @Override
    @Nullable
    public View onCreateView
            (LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.data_frag, container, false);


        /***** Setting up of RecyclerView ******/
        listViewData = rootView.findViewById(R.id.todayData_recycler_view);
        // A fresh list each time the view is built keeps totals from an earlier view from being
        // added again.
        dataList = new ArrayList<Integer>();
        mChart = rootView.findViewById(R.id.dataPieChart);
        listViewData.setLayoutManager(new LinearLayoutManager(getContext()));
        packageManager = getActivity().getPackageManager();
        dataInfo = new ArrayList<>();
        // The adapter and the totals below both use the shared ComClass.ParentDataArray list
        // itself, through this reference.
        dataInfo = ComClass.ParentDataArray;
        listViewData.setAdapter(new DataAdapter(getContext(), dataInfo));
        //Get Date
        DateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");
        Date date = new Date();
        String format = dateFormat.format(date);
        Log.e("Check date1", format);
        txtDisplay5 = rootView.findViewById(R.id.txtDisplay5);
        txtDisplay5.setText(format);
        //Get Day
        txtDisplay6 = rootView.findViewById(R.id.txtDisplay6);
        // "EEEE" gives the full weekday name in the default locale.
        DateFormat dateFormat1 = new SimpleDateFormat("EEEE");
        Date date1 = new Date();
        String format1 = dateFormat1.format(date1);
        txtDisplay6.setText(format1);
        Log.e("Check date2", format1);

        // The fields are reset first, so a second onCreateView on the same fragment does not add
        // onto the previous sums.
        numSend = numReceive = 0;
        for (DataInformation CC : dataInfo) {
            // Only records dated today count. For example, two records today with send values 100
            // and 50 give numSend 150.
            if (CC.getDate().equals(format)) {

                numSend += CC.getData_send();
            }
            if (CC.getDate().equals(format)) {
                numReceive += CC.getData_receive();
            }
        }

        // Send goes in before receive because setData labels index 0 "Send" and index 1 "Receive".
        dataList.add(numSend);
        dataList.add(numReceive);
        Log.e("SendData", String.valueOf(numSend));
        Log.e("SendReceive", String.valueOf(numReceive));
        // Must come after the totals are added, because setData reads dataList.
        showChart();

        return rootView;
    }
}
