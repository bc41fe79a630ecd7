/*
 * Shows one chart built from a Graph that arrives as a JSON string in the intent extra "graph",
 * and lets the user save or share a picture of it. onCreate decodes the graph, picks the series
 * colours, hides every chart view except the one matched to the graph type, then fills that view
 * in a switch whose branch depends on both the type and whether there is more than one series.
 * Helper methods turn graph.getDataList(), indexed [variable][series], into per-series library
 * entries and data sets. They all read the shared graph and seriesColors fields, so onCreate must
 * assign both before any helper runs. Both picture buttons first render the chartPicContainer
 * layout into a bitmap.
 */
package com.evtetro.chartmaker_graphmaker;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.charts.ScatterChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.BubbleData;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.BubbleEntry;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.RadarData;
import com.github.mikephil.charting.data.RadarDataSet;
import com.github.mikephil.charting.data.RadarEntry;
import com.github.mikephil.charting.data.ScatterDataSet;
import com.github.mikephil.charting.formatter.IndexAxisValueFormatter;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.interfaces.datasets.IBubbleDataSet;
import com.github.mikephil.charting.interfaces.datasets.IRadarDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.safedk.android.utils.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class GraphDisplayActivity extends AppCompatActivity {

    /**
     * Static reference to the instance most recently created, assigned in onCreate right after the
     * layout is set.
     */
    public static GraphDisplayActivity graphDisplayActivity;
    /**
     * Decoded from the intent in onCreate; every helper reads its data list, series names,
     * variable names and settings through it, so no helper may run before that assignment.
     */
    Graph graph;

    BarChart barChart;
    HorizontalBarChart horizontalBarChart;
    PieChart pieChart;
    LineChart lineChart;
    RadarChart radarChart;
    BubbleChart bubbleChart;
    ScatterChart scatterChart;

    TextView yLabel;
    ImageView btnShareGraph, btnTakeScreenShot;

    ////////// Bar, Horizontal Bar, Stacked
    BarData barData;
    /**
     * Replaced by a new list on each getBarEntries2D call; the outer index is the series and the
     * inner index the variable.
     */
    List<List<BarEntry>> barEntries2D;
    /**
     * One BarDataSet per series in series order, so index i here matches index i of seriesColors
     * and of graph.getSeriesNames().
     */
    List<BarDataSet> barDataSets;

    // Pie
    List<PieEntry> pieEntries;
    PieEntry pieEntry;
    PieDataSet pieDataSet;           // dataset that contains all the Entry objects

    // Line, Area
    LineData lineData;

    // Radar
    // No need for any other properties

    // Bubble
    // No need for any other properties

    List<Integer> seriesColors;

    Bitmap myBitMap;
    /**
     * Title text size given to each chart Description; setChartDescription applies it again.
     */
    int titleTextSize = 16;
    /**
     * Value-label text size for the bar, pie, line and bubble data sets; the radar sets and the
     * multi-series stacked set keep the library default.
     */
    int textSize_value = 11;

    List<List<BigDecimal>> bigDecimals;

    /**
     * Degrees passed to setLabelRotationAngle for most x axes configured below.
     */
    int labelRotation = -15;
    /**
     * Alpha on the 0 to 255 scale of BubbleDataSet.setColor(color, alpha): 100 gives about 39%
     * opacity, so a bubble drawn over another still lets the one behind show through.
     */
    int bubbleAlpha = 100;      // bubble alpha

    /**
     * Builds the whole screen in one pass: decode, colours, y label, buttons, view selection, then
     * one switch branch per graph type; the bar chart tap listener is attached last, whatever the
     * type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, or each lookup returns null.
        setContentView(R.layout.activity_graph_display);

        graphDisplayActivity = this;

        yLabel = findViewById(R.id.yLabelDisplay);
        btnShareGraph = findViewById(R.id.btnShareGraphPic);
        btnTakeScreenShot = findViewById(R.id.btnTakePic);

        barChart = findViewById(R.id.barChart);
        horizontalBarChart = findViewById(R.id.barChart_horizontal);
        pieChart = findViewById(R.id.pieChart);
        lineChart = findViewById(R.id.lineChart);
        radarChart = findViewById(R.id.radarChart);
        bubbleChart = findViewById(R.id.bubbleChart);
        scatterChart = findViewById(R.id.scatterChart);

        seriesColors = new ArrayList<>();

        // Calculator.convertJsonStringToGraph turns the "graph" extra back into a Graph; every
        // later step reads this object, so it is decoded before the colour setup and the switches.
        Intent intent = getIntent();
        String graphJson = intent.getStringExtra("graph");
        graph = Calculator.convertJsonStringToGraph(graphJson);


        // The pie data set spreads its colours over slices, so a pie takes the whole colour list
        // from settings; other types copy only the first getSeriesCount() colours, and get throws
        // if settings hold fewer colours than series. Example: five stored colours and two series
        // give a seriesColors of length two.
        if (graph.getGraphType().equals("Pie Chart"))
        {
            seriesColors = graph.getSetting().getSeriesColors();
        }
        else {
            for (int i = 0; i < graph.getSeriesCount(); i++)
                seriesColors.add(graph.getSetting().getSeriesColors().get(i));
        }

        // For pie and radar charts the yLabel TextView is emptied; for every other type it shows
        // the y label from settings in the title colour.
        if (graph.getGraphType().equals("Pie Chart") || graph.getGraphType().equals("Radar Chart"))
        {
            yLabel.setText("");
        }
        else
        {
            yLabel.setText(graph.getSetting().getyLabel());
            yLabel.setTextColor(graph.getSetting().getChartTitleColor());           // change color of yAxis label as well
        }


        // Share publishes the picture through the media store, while the save button below writes
        // a JPEG file directly; both capture chartPicContainer, so the picture holds whatever that
        // layout contains, not only the chart view.
        btnShareGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareImage();
            }
        });

        // Capture and JPEG write both run inside the click handler on the UI thread, so the screen
        // waits until the file is written.
        btnTakeScreenShot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LinearLayout root = findViewById(R.id.chartPicContainer);
                Bitmap bitmap = takeScreenShot(root);
                saveImage(bitmap);
            }
        });

        // getViewIndex returns -1 for a type missing from Util.GRAPHS_TYPE_ARRAY;
        // configureChartViews then hides every chart view, and only a case branch below that sets
        // its own view visible can show a chart again.
        int index = getViewIndex(Util.GRAPHS_TYPE_ARRAY, graph.getGraphType());
        configureChartViews(index);

        // Types are split by series count: more than one series takes this first switch, one or
        // zero series the second one; pie charts are built only in the second.
        if (graph.getSeriesCount() > 1) {

            switch (graph.getGraphType()) {

                case "Pie Chart":

                    break;

                case "Vertical Bar Chart":

                    // Needed although configureChartViews already ran: barChart fills two slots of
                    // that method's view array, and the later slot's GONE can undo the earlier
                    // VISIBLE.
                    barChart.setVisibility(View.VISIBLE);
                    barData = new BarData();

                    // One BarDataSet per series from entries at x = variableIndex + 0.5, added to
                    // a fresh BarData; groupBars further down moves these x values.
                    barDataSets = getBarDataSets(getBarEntries2D());
                    addDataSetsToBarData(barData, barDataSets);
                    barChart.setData(barData);            // adds barData to the chart

                    // The title goes at x = half the screen width and y = height - (height - 50),
                    // which is 50 for any height; on a 1080 x 2340 display that is (540, 50). The
                    // screen size, not the chart's own size, drives the position.
                    if(graph.getSetting().isShowTitle()) {
                        Description description = barChart.getDescription();
                        description.setText(graph.getSetting().getChartTitle());
                        int[] screenSize = getScreenSize();
                        int width = screenSize[0];
                        int height = screenSize[1];
                        description.setPosition((float)(width/2.0), height-(height-50));
                        description.setTextSize(titleTextSize);
                        description.setTextColor(graph.getSetting().getChartTitleColor());
                    }
                    else
                        barChart.getDescription().setText("");

                    // Grid lines are only ever switched off here, so a true showGrid keeps the
                    // library default.
                    if(!graph.getSetting().isShowGrid())
                    {
                        barChart.getXAxis().setDrawGridLines(false);
                        barChart.getAxisLeft().setDrawGridLines(false);
                        barChart.getAxisRight().setDrawGridLines(false);
                    }

                    // IndexAxisValueFormatter labels an axis position with the variable name at
                    // that index; setCenterAxisLabels moves each label to the middle between grid
                    // lines, where entries at x = n + 0.5 sit, and granularity 1 keeps one label
                    // per step.
                    XAxis xAxis = barChart.getXAxis();
                    xAxis.setValueFormatter(new IndexAxisValueFormatter(graph.getVariableNames()));
                    xAxis.setCenterAxisLabels(true);
                    xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis.setLabelRotationAngle(labelRotation);
                    xAxis.setGranularity(1);

                    barChart.setDragEnabled(true);

                    // Spacing in x-axis units: 0.05 after each bar and three times that, 0.15,
                    // after each group. With the library's group width of sets × (barWidth +
                    // barSpace) + groupSpace, a bar width of 0.375 from Calculator.getBarWidth for
                    // two series would give a group exactly 2 × 0.425 + 0.15 = 1.0 wide.
                    BigDecimal barSpaceDecimal = new BigDecimal("0.05");
                    BigDecimal groupSpaceDecimal = barSpaceDecimal.multiply(new BigDecimal("3"));
                    float barSpace = barSpaceDecimal.floatValue();
                    float groupSpace = groupSpaceDecimal.floatValue();
                    float barWidth = Calculator.getBarWidth(graph, barSpaceDecimal, groupSpaceDecimal);
                    barData.setBarWidth(barWidth);
                    // The x axis starts at 0 because groupBars below lays the first group from 0;
                    // the maximum set next is one group width times the variable count, e.g. a
                    // width of 1.0 and four variables give 4.0.
                    barChart.getXAxis().setAxisMinimum(0);

                    // fit the x-axis to the width of all bar groups
                    barChart.getXAxis().setAxisMaximum(0 + barChart.getBarData().getGroupWidth(groupSpace, barSpace) * (graph.getVariableNames().size()));

                    // set yAxis min and max
                    BigDecimal maxNumber = Calculator.findMaxValueBD(graph.getDataList());
                    // Adds 20% headroom above the largest value for both y axes: a maximum of 50
                    // gives 50 + 10 = 60; BigDecimal keeps the sum exact before floatValue.
                    BigDecimal addPercentage_20 = maxNumber.add(maxNumber.multiply(new BigDecimal("0.2")));

                    barChart.getAxisRight().setAxisMaximum(addPercentage_20.floatValue());
                    barChart.getAxisLeft().setAxisMaximum(addPercentage_20.floatValue());

                    // Runs after the data and bar width are set because it rewrites each entry's x
                    // so the groups line up from x = 0 with the given spaces, replacing the
                    // variableIndex + 0.5 positions from getBarEntries2D.
                    barChart.groupBars(0, groupSpace, barSpace);

                    barChart.animateY(1500);
                    barChart.invalidate();          // refresh chart

                    break;

                case "Stacked Chart":

                    barChart.setVisibility(View.VISIBLE);
                    // All series go into one BarDataSet: getStackedEntries makes one BarEntry per
                    // variable whose float[] holds that variable's values across series, and the
                    // colours are applied per stack position, so segment k takes seriesColors[k].
                    BarDataSet stackedDataSet = new BarDataSet(getStackedEntries(graph.getDataList()), "");
                    stackedDataSet.setColors(seriesColors);
                    stackedDataSet.setDrawValues(graph.getSetting().isShowDataLabel());
                    BarData data1 = new BarData(stackedDataSet);
                    barChart.setData(data1);

                    if(!graph.getSetting().isShowGrid())
                    {
                        barChart.getXAxis().setDrawGridLines(false);
                        barChart.getAxisLeft().setDrawGridLines(false);
                        barChart.getAxisRight().setDrawGridLines(false);
                    }

                    if(graph.getSetting().isShowTitle()) {
                        // setChartDescription below sets the position and titleTextSize again.
                        // Those later calls decide the final values.
                        barChart.getDescription().setPosition(5f, 80f);
                        // set chart description
                        Description description = barChart.getDescription();
                        // The colour is set here because setChartDescription sets text, position
                        // and size but not colour.
                        description.setTextColor(graph.getSetting().getChartTitleColor());
                        setChartDescription(description, graph.getSetting().getChartTitle());
                        description.setTextSize(titleTextSize);
                    }
                    else
                        barChart.getDescription().setText("");

                    XAxis xAxis1 = barChart.getXAxis();
                    xAxis1.setValueFormatter(new IndexAxisValueFormatter(graph.getVariableNames()));
                    xAxis1.setCenterAxisLabels(true);
                    xAxis1.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis1.setLabelRotationAngle(labelRotation);
                    xAxis1.setGranularity(1);

                    barChart.setFitBars(true); // make the x-axis fit exactly all bars
                    barChart.animateY(1500);
                    barChart.invalidate(); // refresh chart
                    break;

                case "Horizontal Bar Chart":

                    break;

                case "Scatter Chart":
                    break;

                // Line and area charts share this branch; getLineDataSets turns on the fill only
                // for "Area Chart". Here the data is set before the y-axis maxima, while the
                // single-series branch sets it after; both end with invalidate.
                case "Line Chart": case "Area Chart":

                    lineChart.setVisibility(View.VISIBLE);
                    lineData = new LineData();

                    if(!graph.getSetting().isShowGrid())
                    {
                        lineChart.getXAxis().setDrawGridLines(false);
                        lineChart.getAxisLeft().setDrawGridLines(false);
                        lineChart.getAxisRight().setDrawGridLines(false);
                    }

                    if (graph.getSetting().isShowTitle())
                    {
                        Description description = lineChart.getDescription();
                        description.setText(graph.getSetting().getChartTitle());
                        description.setTextColor(graph.getSetting().getChartTitleColor());
                        int[] screenSize = getScreenSize();
                        int width = screenSize[0];
                        int height = screenSize[1];
                        description.setPosition((float)(width/2.0), height-(height-50));
                        description.setTextSize(titleTextSize);
                    }
                    else
                        lineChart.getDescription().setText("");

                    // getEntries puts each series' values at x = variableIndex + 0.5, the same
                    // centring as the bars, so points sit between grid lines under their labels.
                    List<List<Entry>> listLineEntries = getEntries();
                    List<LineDataSet> lineDataSets = getLineDataSets(listLineEntries);
                    addDataSetsToLineData(lineData, lineDataSets);
                    lineChart.setData(lineData);            // adds lineData to the chart

                    BigDecimal max = Calculator.findMaxValueBD(graph.getDataList());
                    BigDecimal addPercentage = max.add(max.multiply(new BigDecimal("0.2")));

                    // Both y axes get the same maximum so the left and right scales agree; the one
                    // variable is reused for the right axis.
                    YAxis yAxisLeft = lineChart.getAxisLeft();
                    yAxisLeft.setAxisMaximum(addPercentage.floatValue());            // 20% upper space
                    yAxisLeft = lineChart.getAxisRight();
                    yAxisLeft.setAxisMaximum(addPercentage.floatValue());

                    XAxis xAxis2 = lineChart.getXAxis();
                    xAxis2.setValueFormatter(new IndexAxisValueFormatter(graph.getVariableNames()));
                    xAxis2.setCenterAxisLabels(true);
                    xAxis2.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis2.setLabelRotationAngle(labelRotation);
                    xAxis2.setGranularity(1);
                    lineChart.animateX(1500);
                    lineChart.invalidate();          // refresh graph

                    break;

                case "Bubble Chart":

                    bubbleChart.setVisibility(View.VISIBLE);
                    BubbleData bubbleData = new BubbleData();

                    // getBubbleEntries takes its bubble sizes from Calculator.getSizeFactors over
                    // the whole data list; each series then becomes one BubbleDataSet in
                    // seriesColors at alpha bubbleAlpha.
                    List<List<BubbleEntry>> bubbleEntries = getBubbleEntries();
                    List<BubbleDataSet> bubbleDataSets = getBubbleDataSets(bubbleEntries);
                    for (int i = 0; i < bubbleDataSets.size(); i++) {
                        IBubbleDataSet iBubbleDataSet = bubbleDataSets.get(i);

                        bubbleData.addDataSet(iBubbleDataSet);
                    }

                    if(!graph.getSetting().isShowGrid())
                    {
                        bubbleChart.getXAxis().setDrawGridLines(false);
                        bubbleChart.getAxisLeft().setDrawGridLines(false);
                        bubbleChart.getAxisRight().setDrawGridLines(false);
                    }

                    // title
                    if (graph.getSetting().isShowTitle())
                    {
                        int[] screenSize = getScreenSize();
                        int width = screenSize[0];
                        int height = screenSize[1];
                        Description description = bubbleChart.getDescription();
                        description.setPosition((float)(width/2.0), height-(height-50));
                        description.setText(graph.getSetting().getChartTitle());
                        description.setTextColor(graph.getSetting().getChartTitleColor());
                        description.setTextSize(titleTextSize);
                    }
                    else
                        bubbleChart.getDescription().setText("");

                    // xAxis
                    XAxis xAxis3 = bubbleChart.getXAxis();
                    // The x range 0 to the variable count gives each variable a unit slot with its
                    // bubble at the centre: four variables span 0 to 4 with bubbles at 0.5, 1.5,
                    // 2.5 and 3.5.
                    xAxis3.setAxisMinimum(0);
                    xAxis3.setLabelRotationAngle(labelRotation);
                    xAxis3.setAxisMaximum(graph.getVariableNames().size());
                    xAxis3.setValueFormatter(new IndexAxisValueFormatter(graph.getVariableNames()));
                    xAxis3.setCenterAxisLabels(true);
                    xAxis3.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis3.setLabelRotationAngle(labelRotation);
                    xAxis3.setGranularity(1);

                    // yAxis
                    bubbleChart.fitScreen();
                    YAxis yAxisLeft3 = bubbleChart.getAxisLeft();
                    YAxis yAxisRight3 = bubbleChart.getAxisRight();
                    BigDecimal maxNumber3 = Calculator.findMaxValueBD(graph.getDataList());
                    yAxisLeft3.setAxisMaximum(Calculator.addPercentageToNumber(maxNumber3, 30).floatValue());           // 30% upper space
                    yAxisRight3.setAxisMaximum(Calculator.addPercentageToNumber(maxNumber3, 30).floatValue());

                    bubbleChart.animateX(1500);
                    // The data is attached last in this branch, after axes and animation; the axis
                    // limits above are fixed values rather than computed from the data.
                    bubbleChart.setData(bubbleData);          // refresh chart
                    break;

                case "Radar Chart":

                    // getRadarDataSets reads graph itself, so no entry list is built here; the
                    // variable names label the spokes through the x-axis formatter.
                    radarChart.setVisibility(View.VISIBLE);
                    RadarData radarData = new RadarData();

                    List<RadarDataSet> radarDataSets = getRadarDataSets();
                    for (int i = 0; i < radarDataSets.size(); i++) {
                        IRadarDataSet iRadarDataSet = radarDataSets.get(i);
                        radarData.addDataSet(iRadarDataSet);
                    }

                    Description description1 = radarChart.getDescription();
                    if (graph.getSetting().isShowTitle()) {
                        description1.setText(graph.getSetting().getChartTitle());
                        description1.setTextSize(titleTextSize);
                        description1.setTextColor(graph.getSetting().getChartTitleColor());
                    }
                    else
                        description1.setText("");

                    String[] strings = Calculator.convertStringListToArray(graph.getVariableNames());
                    radarChart.getXAxis().setValueFormatter(new IndexAxisValueFormatter(strings));
                    radarChart.animateX(1500);

                    radarChart.setData(radarData);          // refresh graph
                    break;
            }
        }
        else {

            switch (graph.getGraphType()) {

                case "Pie Chart":

                    // With one series getPieEntries yields one slice per variable, labelled with
                    // its name; slice colours come straight from settings and are spread over the
                    // slices in order.
                    pieChart.setVisibility(View.VISIBLE);               // show the pie chart

                    List<PieEntry> pieEntries = getPieEntries();
                    PieDataSet pieDataSet = new PieDataSet(pieEntries, "");
                    pieDataSet.setColors(graph.getSetting().getSeriesColors());
                    pieDataSet.setValueTextColor(Color.BLACK);
                    pieDataSet.setValueTextSize(textSize_value);

                    pieDataSet.setDrawValues(graph.getSetting().isShowDataLabel());

                    PieData pieData = new PieData(pieDataSet);

                    // PercentFormatter given the chart appends a percent sign only while the chart
                    // uses percent values, which is switched on further down only when
                    // showPercentage is set; otherwise the plain values are shown.
                    PercentFormatter percentFormatter = new PercentFormatter(pieChart);
                    pieData.setValueFormatter(percentFormatter);

                    if(graph.getSetting().isShowCenterText())
                        pieChart.setCenterText(graph.getSetting().getCenterText_pie());

                    // The hole radius is a percentage of the pie radius: 50 leaves the inner half
                    // empty, 0 draws a full pie.
                    pieChart.setHoleRadius(graph.getSetting().getPieHolePercentage());

                    pieChart.setData(pieData);        // adds pieData to the chart

                    if(graph.getSetting().isShowTitle())
                    {
                        Description description = pieChart.getDescription();
                        description.setText(graph.getSetting().getChartTitle());
                        description.setTextSize(titleTextSize);
                        description.setTextColor(graph.getSetting().getChartTitleColor());
                    }
                    else
                        pieChart.getDescription().setText("");

                    if(graph.getSetting().isShowPercentage())
                        pieChart.setUsePercentValues(true);

                    // A transparent circle radius of 0 removes the faded ring the library
                    // otherwise draws around the hole.
                    pieChart.setDrawRoundedSlices(false);
                    pieChart.setTransparentCircleRadius(0);

                    pieChart.animateX(1500);

                    break;

                // A single series needs no groupBars: entries stay at x = variableIndex + 0.5 with
                // the library's default bar width, and only the x-axis minimum is fixed.
                case "Vertical Bar Chart":

                    barChart.setVisibility(View.VISIBLE);           // show the bar chart
                    barData = new BarData();

                    barDataSets = getBarDataSets(getBarEntries2D());
                    addDataSetsToBarData(barData, barDataSets);
                    barChart.setData(barData);            // adds barData to the chart

                    if(graph.getSetting().isShowTitle())
                    {
                        Description description = barChart.getDescription();
                        description.setText(graph.getSetting().getChartTitle());
                        int[] screenSize = getScreenSize();
                        int width = screenSize[0];
                        int height = screenSize[1];
                        description.setPosition((float)(width/2.0), height-(height-50));
                        description.setTextSize(titleTextSize);
                        description.setTextColor(graph.getSetting().getChartTitleColor());
                    }
                    else
                        barChart.getDescription().setText("");


                    if(!graph.getSetting().isShowGrid())
                    {
                        barChart.getXAxis().setDrawGridLines(false);
                        barChart.getAxisLeft().setDrawGridLines(false);
                        barChart.getAxisRight().setDrawGridLines(false);
                    }


                    XAxis xAxis3 = barChart.getXAxis();
                    String[] strings = Calculator.convertStringListToArray(graph.getVariableNames());
                    xAxis3.setValueFormatter(new IndexAxisValueFormatter(strings));
                    xAxis3.setCenterAxisLabels(true);
                    xAxis3.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis3.setLabelRotationAngle(labelRotation);
                    xAxis3.setGranularity(1);

                    barChart.getXAxis().setAxisMinimum(0);

                    BigDecimal maxNumber = Calculator.findMaxValueBD(graph.getDataList());
                    BigDecimal addPercentage_20 = maxNumber.add(maxNumber.multiply(new BigDecimal("0.2")));

                    barChart.getAxisLeft().setAxisMaximum(addPercentage_20.floatValue());
                    barChart.getAxisRight().setAxisMaximum(addPercentage_20.floatValue());

                    barChart.setDragEnabled(true);

                    barChart.animateY(1500);
                    barChart.invalidate();          // refresh chart

                    break;

                // With one series the stacked type is drawn like a plain bar chart: it reuses
                // getBarDataSets rather than getStackedEntries, so each bar has one segment.
                case "Stacked Chart":

                    barChart.setVisibility(View.VISIBLE);           // show the bar chart
                    barData = new BarData();

                    barDataSets = getBarDataSets(getBarEntries2D());
                    addDataSetsToBarData(barData, barDataSets);
                    barChart.setData(barData);            // adds barData to the chart

                    if(!graph.getSetting().isShowGrid())
                    {
                        barChart.getXAxis().setDrawGridLines(false);
                        barChart.getAxisLeft().setDrawGridLines(false);
                        barChart.getAxisRight().setDrawGridLines(false);
                    }

                    if(graph.getSetting().isShowTitle())
                    {
                        Description description = barChart.getDescription();
                        description.setText(graph.getSetting().getChartTitle());
                        int[] screenSize = getScreenSize();
                        int width = screenSize[0];
                        int height = screenSize[1];
                        description.setPosition((float)(width/2.0), height-(height-50));
                        description.setTextSize(titleTextSize);
                        description.setTextColor(graph.getSetting().getChartTitleColor());
                    }
                    else
                        barChart.getDescription().setText("");


                    XAxis xAxis4 = barChart.getXAxis();
                    String[] strings4 = Calculator.convertStringListToArray(graph.getVariableNames());
                    xAxis4.setValueFormatter(new IndexAxisValueFormatter(strings4));
                    xAxis4.setCenterAxisLabels(true);
                    xAxis4.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis4.setLabelRotationAngle(labelRotation);
                    xAxis4.setGranularity(1);

                    barChart.getXAxis().setAxisMinimum(0);

                    BigDecimal maxNumber4 = Calculator.findMaxValueBD(graph.getDataList());
                    BigDecimal addPercentage_204 = maxNumber4.add(maxNumber4.multiply(new BigDecimal("0.2")));

                    barChart.getAxisLeft().setAxisMaximum(addPercentage_204.floatValue());
                    barChart.getAxisRight().setAxisMaximum(addPercentage_204.floatValue());

                    barChart.setFitBars(true);
                    barChart.setDragEnabled(true);

                    barChart.animateY(1500);
                    barChart.invalidate();          // refresh chart

                    break;

                case "Horizontal Bar Chart":
                    break;

                // Here setData comes after the axes are configured, unlike the multi-series
                // branch; invalidate at the end redraws either way.
                case "Line Chart":case "Area Chart":

                    lineChart.setVisibility(View.VISIBLE);
                    lineData = new LineData();

                    if (graph.getSetting().isShowTitle())
                    {
                        Description description = lineChart.getDescription();
                        description.setText(graph.getSetting().getChartTitle());
                        int[] screenSize = getScreenSize();
                        int width = screenSize[0];
                        int height = screenSize[1];
                        description.setPosition((float)(width/2.0), height-(height-50));
                        description.setTextSize(titleTextSize);
                        description.setTextColor(graph.getSetting().getChartTitleColor());
                    }
                    else
                        lineChart.getDescription().setText("");


                    if(!graph.getSetting().isShowGrid())
                    {
                        lineChart.getXAxis().setDrawGridLines(false);
                        lineChart.getAxisLeft().setDrawGridLines(false);
                        lineChart.getAxisRight().setDrawGridLines(false);
                    }

                    List<List<Entry>> listLineEntries = getEntries();
                    List<LineDataSet> lineDataSets = getLineDataSets(listLineEntries);
                    addDataSetsToLineData(lineData, lineDataSets);

                    BigDecimal max = Calculator.findMaxValueBD(graph.getDataList());
                    BigDecimal addPercentage = max.add(max.multiply(new BigDecimal("0.2")));

                    YAxis yAxisRight = lineChart.getAxisLeft();
                    yAxisRight.setAxisMaximum(addPercentage.floatValue());           // 20% upper space
                    yAxisRight = lineChart.getAxisRight();
                    yAxisRight.setAxisMaximum(addPercentage.floatValue());

                    XAxis xAxis6 = lineChart.getXAxis();
                    xAxis6.setValueFormatter(new IndexAxisValueFormatter(graph.getVariableNames()));
                    xAxis6.setCenterAxisLabels(true);
                    xAxis6.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis6.setLabelRotationAngle(labelRotation);
                    xAxis6.setGranularity(1);

                    lineChart.setData(lineData);            // adds lineData to the chart

                    lineChart.animateX(1500);
                    lineChart.invalidate();          // refresh graph

                    break;

                case "Bubble Chart":

                    bubbleChart.setVisibility(View.VISIBLE);
                    BubbleData bubbleData = new BubbleData();

                    List<List<BubbleEntry>> bubbleEntries = getBubbleEntries();
                    List<BubbleDataSet> bubbleDataSets = getBubbleDataSets(bubbleEntries);
                    for (int i = 0; i < bubbleDataSets.size(); i++) {
                        IBubbleDataSet iBubbleDataSet = bubbleDataSets.get(i);
                        bubbleData.addDataSet(iBubbleDataSet);
                    }

                    if (graph.getSetting().isShowTitle())
                    {
                        int[] screenSize = getScreenSize();
                        int width = screenSize[0];
                        int height = screenSize[1];
                        Description description = bubbleChart.getDescription();
                        description.setPosition((float)(width/2.0), height-(height-50));
                        description.setText(graph.getSetting().getChartTitle());
                        description.setTextColor(graph.getSetting().getChartTitleColor());
                        description.setTextSize(titleTextSize);
                    }
                    else
                        bubbleChart.getDescription().setText("");

                    if(!graph.getSetting().isShowGrid())
                    {
                        bubbleChart.getXAxis().setDrawGridLines(false);
                        bubbleChart.getAxisLeft().setDrawGridLines(false);
                        bubbleChart.getAxisRight().setDrawGridLines(false);
                    }


                    // xAxis
                    XAxis xAxis7 = bubbleChart.getXAxis();
                    xAxis7.setLabelRotationAngle(labelRotation);
                    xAxis7.setAxisMinimum(0);
                    xAxis7.setAxisMaximum(graph.getVariableNames().size());
                    String[] strings2 = Calculator.convertStringListToArray(graph.getVariableNames());
                    xAxis7.setValueFormatter(new IndexAxisValueFormatter(strings2));
                    xAxis7.setCenterAxisLabels(true);
                    xAxis7.setPosition(XAxis.XAxisPosition.BOTTOM);
                    xAxis7.setGranularity(1);

                    // yAxis
                    YAxis yAxisLeft7 = bubbleChart.getAxisLeft();
                    YAxis yAxisRight7 = bubbleChart.getAxisRight();
                    BigDecimal maxNumber7 = Calculator.findMaxValueBD(graph.getDataList());
                    yAxisLeft7.setAxisMaximum(Calculator.addPercentageToNumber(maxNumber7, 30).floatValue());           // 30% upper space
                    yAxisRight7.setAxisMaximum(Calculator.addPercentageToNumber(maxNumber7, 30).floatValue());

                    // fitScreen resets zoom and pan to show the full range; here it runs after the
                    // axis limits, while the multi-series branch calls it before them.
                    bubbleChart.fitScreen();

                    bubbleChart.setDragEnabled(true);
                    bubbleChart.animateX(1500);
                    bubbleChart.setData(bubbleData);          // refresh chart
                    break;

                // Unlike the multi-series radar branch, this one also rotates the spoke labels by
                // labelRotation.
                case "Radar Chart":

                    radarChart.setVisibility(View.VISIBLE);
                    RadarData radarData = new RadarData();

                    List<RadarDataSet> radarDataSets = getRadarDataSets();
                    for (int i = 0; i < radarDataSets.size(); i++) {
                        IRadarDataSet iRadarDataSet = radarDataSets.get(i);
                        radarData.addDataSet(iRadarDataSet);
                    }

                    Description description1 = radarChart.getDescription();
                    if (graph.getSetting().isShowTitle()) {
                        description1.setText(graph.getSetting().getChartTitle());
                        description1.setTextSize(titleTextSize);
                        description1.setTextColor(graph.getSetting().getChartTitleColor());
                    }
                    else
                        description1.setText("");

                    String[] strings55 = Calculator.convertStringListToArray(graph.getVariableNames());
                    XAxis xAxis55 = radarChart.getXAxis();
                    xAxis55.setLabelRotationAngle(labelRotation);
                    xAxis55.setValueFormatter(new IndexAxisValueFormatter(strings55));
                    radarChart.animateX(1500);

                    radarChart.setData(radarData);          // refresh graph
                    break;

                case "Scatter Chart":

                    break;
            }
        }

        // Attached to barChart for every graph type, even when another view is shown; a tap prints
        // the entry's y to standard output and highlights the tapped value.
        barChart.setOnChartValueSelectedListener(new OnChartValueSelectedListener() {
            @Override
            public void onValueSelected(Entry e, Highlight h) {
                System.out.println(h.getY());
                barChart.highlightValue(h);
            }

            @Override
            public void onNothingSelected() {

            }
        });
    }

    /**
     * The file is saved as "<chart title> - <current millis>.jpg" in the public Pictures
     * directory, each "/" of the title as "-", as JPEG at quality 90. Any exception on the way
     * shows a short "Error" toast instead of the path.
     */
    private void saveImage(Bitmap bitmap) {
        // The title is read outside the try block, so a null title throws here and does not reach
        // the "Error" toast; a missing or unwritable Pictures directory makes FileOutputStream
        // throw inside the try and shows the toast.
        String fileName = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/"
                + graph.getSetting().getChartTitle().replace("/", "-") + " - " + System.currentTimeMillis() + ".jpg";
        File file = new File(fileName);
        try {
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            // Quality 90 on the 0 to 100 JPEG scale; flush and close finish before the toast, so
            // the file is complete when its path is reported.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
            fileOutputStream.flush();
            fileOutputStream.close();

            Toast.makeText(this, "Picture save at location: " + fileName, Toast.LENGTH_LONG).show();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "Error", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Captures chartPicContainer, inserts it into the media store and opens a share chooser
     * carrying the image and a text made of the chart title and a fixed invitation line.
     */
    private void shareImage() {
        View view = findViewById(R.id.chartPicContainer);
        Bitmap bitmap = takeScreenShot(view);

        // insert the screenshot into the media store to get a shareable uri
        String bitmapPath = MediaStore.Images.Media.insertImage(getContentResolver(),
                bitmap, "Title" + System.currentTimeMillis(), null);
        Uri bitMapUri = null;
        // insertImage returns null when the store does not accept the image; the Uri then stays
        // null and the chooser gets no image stream, only the text.
        if (bitmapPath != null) {
            bitMapUri = Uri.parse(bitmapPath);
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_TEXT, graph.getSetting().getChartTitle() +
                "" + "\n\n\n" + "You can make these type of charts by downloading this app for free" + "\n"
                + "https://play.google.com/store/apps/details?id=com.evtetro.chartmaker_graphmaker");
        intent.putExtra(Intent.EXTRA_STREAM, bitMapUri);
        // Started through logAndStartActivity, which logs the call before launching the chooser.
        GraphDisplayActivity.logAndStartActivity(this, Intent.createChooser(intent, "Share via"));
    }

    /**
     * Renders a view's current drawing into a new ARGB_8888 bitmap of the view's size; the view
     * must already be laid out, since a width or height of 0 makes createBitmap throw.
     */
    private Bitmap takeScreenShot(View view) {
        Bitmap returnedBitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(returnedBitmap);
        // The background is painted first, or the canvas filled white when there is none, so no
        // pixel stays transparent; JPEG, used by saveImage, has no alpha channel.
        Drawable bgDrawable = view.getBackground();
        if (bgDrawable != null)
            bgDrawable.draw(canvas);
        else
            canvas.drawColor(Color.WHITE);
        // The view is drawn, laid out again at its current bounds, and drawn a second time onto
        // the same canvas, the second pass painting over the first.
        view.draw(canvas);
        view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
        view.draw(canvas);
        return returnedBitmap;
    }

    /**
     * Same capture as takeScreenShot but without the background fill or the second layout and
     * draw, so pixels the view leaves unpainted stay transparent.
     */
    private Bitmap screenShot(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        view.draw(canvas);
        return bitmap;
    }

    /**
     * Adds the sets in list order, which decides their order in the legend and inside each bar
     * group.
     */
    private void addDataSetsToBarData(BarData barData, List<BarDataSet> barDataSets)
    {// add all dataset to groupBarData
        for (int i = 0; i < barDataSets.size(); i++) {
            IBarDataSet iBarDataSet = barDataSets.get(i);
            barData.addDataSet(iBarDataSet);
        }
    }

    private void addDataSetsToLineData(LineData lineData, List<LineDataSet> lineDataSets)
    {// add all dataset to lineData
        for (int i = 0; i < lineDataSets.size(); i++) {
            LineDataSet lineDataSet = lineDataSets.get(i);
            lineData.addDataSet(lineDataSet);
        }
    }

    /**
     * Transposes the [variable][series] data list into one entry list per series, each entry at x
     * = variableIndex + 0.5 with that value as y. Example: rows A = [3, 4] and B = [5, 6] give
     * series 0 = (0.5, 3), (1.5, 5) and series 1 = (0.5, 4), (1.5, 6).
     */
    private List<List<BarEntry>> getBarEntries2D() {

        barEntries2D = new ArrayList<>();

        for (int seriesIndex = 0; seriesIndex < graph.getSeriesCount(); seriesIndex++) {

            List<BarEntry> barEntries = new ArrayList<>();

            for (int variableIndex = 0; variableIndex < graph.getVariableNames().size(); variableIndex++) {
                // The data list is indexed [variable][series]. Each variable row must have at
                // least getSeriesCount() items, or get throws.
                BigDecimal decimal = graph.getDataList().get(variableIndex).get(seriesIndex);
                //                          x,                 y value
                barEntries.add(new BarEntry(variableIndex + 0.5f, decimal.floatValue()));
            }
            barEntries2D.add(barEntries);
        }
        return barEntries2D;
    }

    /**
     * Builds one list per series from the [variable][series] data list, each point taking the
     * value as x and variableIndex as y, so value 7 of variable 2 becomes (7, 2); the points are
     * BarEntry objects held as Entry.
     */
    private List<List<Entry>> getScatterEntries() {

        List<List<Entry>> listScatterEntries = new ArrayList<>();

        for (int seriesIndex = 0; seriesIndex < graph.getSeriesCount(); seriesIndex++) {

            List<Entry> scatterEntries = new ArrayList<>();

            for (int variableIndex = 0; variableIndex < graph.getVariableNames().size(); variableIndex++) {
                BigDecimal decimal = graph.getDataList().get(variableIndex).get(seriesIndex);
                scatterEntries.add(new BarEntry(decimal.floatValue(), variableIndex));
            }
            listScatterEntries.add(scatterEntries);

        }
        return listScatterEntries;
    }

    /**
     * One ScatterDataSet per entry list, labelled with the series name and coloured from
     * seriesColors at the same index; both lists need an item for each input list or get throws.
     */
    private List<ScatterDataSet> getScatterDataSets(List<List<Entry>> listScatterEntries) {

        List<ScatterDataSet> listScatterDataSets = new ArrayList<>();

        for (int seriesIndex = 0; seriesIndex < listScatterEntries.size(); seriesIndex++) {

            List<Entry> scatterEntries = listScatterEntries.get(seriesIndex);
            ScatterDataSet scatterDataSet = new ScatterDataSet(scatterEntries, graph.getSeriesNames().get(seriesIndex));   // the second parameter is the label: each set should get unique label
            scatterDataSet.setColor(seriesColors.get(seriesIndex));
            listScatterDataSets.add(scatterDataSet);
        }
        return listScatterDataSets;
    }

    /**
     * Wraps each series' entries in a BarDataSet named after that series, with black value labels
     * at textSize_value drawn only when showDataLabel is set, coloured seriesColors[i];
     * graph.getSeriesNames() and seriesColors need an item for each entry list.
     */
    private List<BarDataSet> getBarDataSets(List<List<BarEntry>> barEntries2D) {

        List<BarDataSet> barDataSets = new ArrayList<>();

        for (int i = 0; i < barEntries2D.size(); i++) {

            List<BarEntry> barEntries = barEntries2D.get(i);
            BarDataSet barDataSet = new BarDataSet(barEntries, graph.getSeriesNames().get(i));   // the second parameter is the label: each set should get unique label

            // bar design
            barDataSet.setValueTextColor(Color.BLACK);
            barDataSet.setValueTextSize(textSize_value);
            barDataSet.setDrawValues(graph.getSetting().isShowDataLabel());

            barDataSet.setColor(seriesColors.get(i));

            barDataSets.add(barDataSet);
        }
        return barDataSets;
    }

    /**
     * Flattens the data list into slices, series by series and within a series variable by
     * variable, each labelled with its variable name. One series over A = 3 and B = 5 gives (3,
     * "A") and (5, "B"); two series would repeat each name, and zero series gives an empty list.
     */
    private List<PieEntry> getPieEntries() {

        List<PieEntry> entries = new ArrayList<>();
        for (int seriesIndex = 0; seriesIndex < graph.getSeriesCount(); seriesIndex++) {

            for (int variableIndex = 0; variableIndex < graph.getVariableNames().size(); variableIndex++) {

                BigDecimal decimal = graph.getDataList().get(variableIndex).get(seriesIndex);           //        value,  label
                entries.add(new PieEntry(decimal.floatValue(), graph.getVariableNames().get(variableIndex)));

            }

        }
        return entries;
    }

    /**
     * Makes one stacked BarEntry per data row: the row's values, converted by
     * Calculator.convertFloatListToArrayBD, become its segments from the bottom up. Row i sits at
     * x = i + 0.5, so rows [1, 2] and [3, 4] give bars at 0.5 and 1.5 stacked 1 + 2 and 3 + 4; the
     * row count comes from dataList.size(), not the variable names.
     */
    private List<BarEntry> getStackedEntries(List<List<BigDecimal>> dataList) {

        List<BarEntry> entries = new ArrayList<>();
        for (int i = 0; i < dataList.size(); i++) {

            float[] stackedArray = Calculator.convertFloatListToArrayBD(dataList.get(i));
            //        x,            y value
            entries.add(new BarEntry(i + 0.5f, stackedArray));
        }
        return entries;
    }

    /**
     * Same transposition as getBarEntries2D, but into plain Entry objects for the line and area
     * charts.
     */
    private List<List<Entry>> getEntries() {

        List<List<Entry>> listLineEntries = new ArrayList<>();

        for (int seriesIndex = 0; seriesIndex < graph.getSeriesCount(); seriesIndex++) {

            List<Entry> lineEntries = new ArrayList<>();

            for (int variableIndex = 0; variableIndex < graph.getVariableNames().size(); variableIndex++) {
                BigDecimal decimal = graph.getDataList().get(variableIndex).get(seriesIndex);
                //                        x,                 y value
                lineEntries.add(new Entry(variableIndex + 0.5f, decimal.floatValue()));
            }
            listLineEntries.add(lineEntries);

        }
        return listLineEntries;
    }

    /**
     * Builds one LineDataSet per series, named after it, with shared width, smoothing, marker and
     * label settings taken from graph's settings and the per-series colour from seriesColors.
     */
    private List<LineDataSet> getLineDataSets(List<List<Entry>> listLineEntries) {

        List<LineDataSet> listLineDataSets = new ArrayList<>();

        // colorIndex steps through Util.colors and wraps to 0 past the end; setColor further down
        // resets the set's colour list to seriesColors[i], and being later it decides the drawn
        // line colour.
        int[] colors = Util.colors;
        int colorIndex = 0;

        for (int i = 0; i < listLineEntries.size(); i++) {
            List<Entry> lineEntry = listLineEntries.get(i);
            LineDataSet lineDataSet = new LineDataSet(lineEntry, graph.getSeriesNames().get(i));   // the second parameter is the label: each set should get unique label
            lineDataSet.setColors(colors[colorIndex]);

            lineDataSet.setValueTextColor(Color.BLACK);
            lineDataSet.setValueTextSize(textSize_value);

            // A width below 1 is raised to 1 and written back into the graph's settings, so later
            // readers such as getRadarDataSets see the raised value; 0.5 becomes 1.
            if(graph.getSetting().getLineWidth() < 1)
                graph.getSetting().setLineWidth(1);
            lineDataSet.setLineWidth(graph.getSetting().getLineWidth());
            lineDataSet.setDrawValues(graph.getSetting().isShowDataLabel());
            lineDataSet.setDrawCircleHole(false);
            lineDataSet.setCircleColor(seriesColors.get(i));        // marker color
            lineDataSet.setColor(seriesColors.get(i));        // line color

            lineDataSet.setDrawCircles(graph.getSetting().isShowMarkers());         // draw markers

            // Smooth lines are drawn as cubic Bézier curves with intensity 0.1, a slight curve;
            // without the setting the library joins points with straight segments.
            if (graph.getSetting().isLineSmoothness()) {
                lineDataSet.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                lineDataSet.setCubicIntensity(0.1f);
            }

            // Only area charts fill under the line; the fill uses the settings colour at index i,
            // which equals seriesColors[i] because onCreate copied those colours in order for
            // every non-pie type.
            if (graph.getGraphType().equals("Area Chart")) {
                lineDataSet.setDrawFilled(true);
                lineDataSet.setFillColor(graph.getSetting().getSeriesColors().get(i));
            }

            listLineDataSets.add(lineDataSet);
            colorIndex++;
            if (colorIndex >= colors.length)
                colorIndex = 0;
        }
        return listLineDataSets;
    }

    /**
     * Transposes the [variable][series] list into one RadarEntry list per series, one entry per
     * data row counted from dataList.size(); a RadarEntry holds only a value, its spoke being its
     * position in the list.
     */
    private List<List<RadarEntry>> getRadarEntries(List<List<BigDecimal>> dataList) {

        List<List<RadarEntry>> listRadarEntries = new ArrayList<>();

        for (int seriesIndex = 0; seriesIndex < graph.getSeriesCount(); seriesIndex++) {
            List<RadarEntry> radarEntries = new ArrayList<>();
            for (int variableIndex = 0; variableIndex < dataList.size(); variableIndex++) {
                radarEntries.add(new RadarEntry(dataList.get(variableIndex).get(seriesIndex).floatValue()));
            }

            listRadarEntries.add(radarEntries);
        }
        return listRadarEntries;
    }

    /**
     * One RadarDataSet per series, named after it, with the shared line width raised to at least 1
     * as in getLineDataSets, value labels per showDataLabel and seriesColors[i] as colour.
     */
    private List<RadarDataSet> getRadarDataSets() {

        List<List<RadarEntry>> listRadarEntries = getRadarEntries(graph.getDataList());
        List<RadarDataSet> listRadarDataSets = new ArrayList<>();
        for (int i = 0; i < listRadarEntries.size(); i++) {
            RadarDataSet radarDataSet = new RadarDataSet(listRadarEntries.get(i), graph.getSeriesNames().get(i));   // the second parameter is the label: each set should get unique label

            if (graph.getSetting().getLineWidth() < 1)
                graph.getSetting().setLineWidth(1);

            radarDataSet.setLineWidth(graph.getSetting().getLineWidth());
            radarDataSet.setDrawValues(graph.getSetting().isShowDataLabel());
            radarDataSet.setValues(listRadarEntries.get(i));

            radarDataSet.setColor(seriesColors.get(i));

            listRadarDataSets.add(radarDataSet);
        }
        return listRadarDataSets;
    }

    /**
     * Builds one list per series of bubbles whose y is the data value and whose size is the
     * matching size factor; the size list is printed to standard output first.
     */
    private List<List<BubbleEntry>> getBubbleEntries() {

        List<List<BubbleEntry>> listBubbleEntries = new ArrayList<>();

        // bubble size factors, indexed like the data list [variable][series]
        List<List<Float>> bubbleSizes = Calculator.getSizeFactors(graph.getDataList());
        System.out.println(bubbleSizes);

        for (int seriesIndex = 0; seriesIndex < graph.getSeriesCount(); seriesIndex++)
        {
            List<BubbleEntry> bubbleEntries = new ArrayList<>();

            for (int variableIndex = 0; variableIndex < graph.getVariableNames().size(); variableIndex++) {
                // Bubbles use the same x = variableIndex + 0.5 centring as bars and lines, so each
                // lands in the middle of its unit slot in the 0 to variable-count x range set in
                // onCreate.
                bubbleEntries.add(new BubbleEntry(variableIndex + 0.5f,
                                graph.getDataList().get(variableIndex).get(seriesIndex).floatValue(),
                                bubbleSizes.get(variableIndex).get(seriesIndex)));
            }
            listBubbleEntries.add(bubbleEntries);
        }
        return listBubbleEntries;
    }

    /**
     * One BubbleDataSet per series, named and coloured by index; value labels are turned off here
     * whatever showDataLabel says, although their colour and size are still set.
     */
    private List<BubbleDataSet> getBubbleDataSets(List<List<BubbleEntry>> listBubbleEntries) {

        List<BubbleDataSet> listBubbleDataSets = new ArrayList<>();

        for (int i = 0; i < listBubbleEntries.size(); i++) {
            List<BubbleEntry> bubbleEntry = listBubbleEntries.get(i);
            BubbleDataSet bubbleDataSet = new BubbleDataSet(bubbleEntry, graph.getSeriesNames().get(i));   // the second parameter is the label: each set should get unique label

            bubbleDataSet.setValueTextColor(Color.BLACK);
            bubbleDataSet.setValueTextSize(textSize_value);

            bubbleDataSet.setColor(seriesColors.get(i), bubbleAlpha);

            bubbleDataSet.setDrawValues(false);

            listBubbleDataSets.add(bubbleDataSet);
        }
        return listBubbleDataSets;
    }

    private void configureChartViews(int index) {

        // One view per entry of Util.GRAPHS_TYPE_ARRAY, in its order, because the index found for
        // the graph type picks the view to show; an area chart is drawn by the line chart view.
        View[] views = {barChart, horizontalBarChart, pieChart, lineChart, barChart, radarChart, lineChart, bubbleChart};
        // Slots are handled in order, so a view listed twice ends with the state of its later
        // slot: for index 0, slot 0 shows barChart but slot 4 hides it again, which is why the
        // branches in onCreate set their view visible once more.
        for (int i = 0; i < views.length; i++)
        {
            if (i == index)
                views[i].setVisibility(View.VISIBLE);
            else
                views[i].setVisibility(View.GONE);
        }
    }

    /**
     * Linear search returning the first position where an array item equals the type string,
     * compared case-sensitively; -1 when none matches.
     */
    private int getViewIndex(String[] viewTypes, String type) {

        for (int i = 0; i < viewTypes.length; i++)
        {
            if (viewTypes[i].equals(type))
                return i;
        }
        return -1;
    }

    /**
     * The title goes at half the screen width and y = 50 px, at titleTextSize.
     */
    private void setChartDescription(Description description, String text) {

        DisplayMetrics displayMetrics = new DisplayMetrics();      // use this class to find out device width and height
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        description.setText(text);
        // height - (height - 50) equals 50 for any height, so only the width moves the title; a
        // 720 px wide display gives (360, 50).
        description.setPosition((float)(width/2.0), height-(height-50));
        description.setTextSize(titleTextSize);
    }

    /**
     * Returns {widthPixels, heightPixels} of the default display, the whole screen rather than the
     * chart view; callers read index 0 as width and index 1 as height.
     */
    private int[] getScreenSize() {

        DisplayMetrics displayMetrics = new DisplayMetrics();      // use this class to find out device width and height
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        return new int[] {width, height};
    }

    /**
     * Logs a fixed call marker through Logger, then starts the intent from the given activity; a
     * null intent is logged but not started.
     */
    public static void logAndStartActivity(GraphDisplayActivity graphDisplayActivity, Intent intent){
        Logger.d("SafeDK-Special|SafeDK: Call> Lcom/evtetro/chartmaker_graphmaker/GraphDisplayActivity;->startActivity(Landroid/content/Intent;)V");
        if(intent == null) return;
        graphDisplayActivity.startActivity(intent);
    }
}
