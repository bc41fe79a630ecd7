/*
 * Runs GraphDisplayActivity on the intent that the editor's preview button starts, then inspects
 * the chart views. It checks that each graph type shows a single chart view. It also checks that
 * the data sets carry the Graph's values, names and colours and the Settings' title, grid, label,
 * line, pie and bubble options. The editor is opened on the two sample charts: row 0, "Marks", a
 * bar chart of four variables and one series, and row 1, "Expenditure", a pie chart of three
 * variables. Settings changed on editor.graph before a preview reach the display through that
 * intent.
 */
package com.evtetro.chartmaker_graphmaker;

import static com.evtetro.chartmaker_graphmaker.GraphMakerTest.inputRow;
import static com.evtetro.chartmaker_graphmaker.GraphMakerTest.open;
import static com.evtetro.chartmaker_graphmaker.GraphMakerTest.text;
import static com.evtetro.chartmaker_graphmaker.MainActivityTest.chosen;
import static com.evtetro.chartmaker_graphmaker.MainActivityTest.idle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.EditText;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.BubbleChart;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.charts.RadarChart;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BubbleDataSet;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.RadarDataSet;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GraphDisplayActivityTest {

  /**
   * Every chart view the display holds. visibleCharts filters these, so a type that also showed
   * the horizontal bar or scatter view would fail the equality checks.
   */
  private static final int[] CHARTS = {R.id.barChart, R.id.barChart_horizontal, R.id.pieChart,
      R.id.lineChart, R.id.radarChart, R.id.bubbleChart, R.id.scatterChart};

  @Before
  public void newProcess() {
    // The flag is static, so each test resets it to the false a new app process would start with.
    MainActivity.isFrameLayoutVisible = false;
  }

  /** Taps the editor's preview and starts the chart view on the intent it sends. */
  static GraphDisplayActivity preview(GraphMaker editor) {
    // The click also saves the grid and puts the graph as JSON in the intent, so changes made to
    // editor.graph beforehand are what the display draws.
    editor.findViewById(R.id.btnPreviewGraph).performClick();
    GraphDisplayActivity display = Robolectric.buildActivity(GraphDisplayActivity.class,
        shadowOf(editor).getNextStartedActivity()).setup().get();
    // Lets the display's posted work run before its views are read.
    idle();
    return display;
  }

  static GraphDisplayActivity preview(GraphMaker editor, String type) {
    // The type is set only on the in-memory graph; the intent built by the click carries it.
    editor.graph.setGraphType(type);
    return preview(editor);
  }

  /** The editor on "Marks" with a second series holding 10, 20, 30, 40. */
  static GraphMaker twoSeries() {
    // Opened on "Marks"; the added series becomes column 1 of each of the four input rows.
    GraphMaker editor = open(0).get();
    editor.findViewById(R.id.btnAddSeries).performClick();
    for (int i = 0; i < 4; i++) {
      ((EditText) inputRow(editor, i).getChildAt(1)).setText(String.valueOf(10 * (i + 1)));
    }
    return editor;
  }

  static List<Integer> visibleCharts(GraphDisplayActivity display) {
    List<Integer> visible = new ArrayList<>();
    for (int id : CHARTS) {
      if (display.findViewById(id).getVisibility() == View.VISIBLE) {
        visible.add(id);
      }
    }
    return visible;
  }

  @Test
  public void eachTypeShowsItsOwnChartViewAlone() {
    GraphMaker editor = open(0).get();
    String[] types = {Util.BAR_GRAPH_V, Util.STACKED_GRAPH, Util.LINE_GRAPH, Util.AREA_GRAPH,
        Util.RADAR_GRAPH, Util.BUBBLE_CHART, Util.PIE_GRAPH};
    // Stacked shares the bar chart view and area shares the line chart view, so the type decides
    // how the data is drawn, not which view shows it.
    int[] views = {R.id.barChart, R.id.barChart, R.id.lineChart, R.id.lineChart, R.id.radarChart,
        R.id.bubbleChart, R.id.pieChart};
    for (int i = 0; i < types.length; i++) {
      assertEquals(types[i], Arrays.asList(views[i]), visibleCharts(preview(editor, types[i])));
    }
    editor = twoSeries();
    // The last type, pie, is left out of the two-series pass.
    for (int i = 0; i < types.length - 1; i++) {
      assertEquals(types[i], Arrays.asList(views[i]), visibleCharts(preview(editor, types[i])));
    }
  }

  @Test
  public void barChartsCarryTheSeriesValuesColoursTitleAndAxes() {
    GraphMaker editor = open(0).get();
    Graph marks = editor.graph;
    GraphDisplayActivity display = preview(editor);
    BarChart chart = display.findViewById(R.id.barChart);
    // With one series there is one data set, named by the default series name and holding column 0
    // of each variable in order.
    BarDataSet set = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
    assertEquals(1, chart.getBarData().getDataSetCount());
    assertEquals("Series 1", set.getLabel());
    for (int i = 0; i < 4; i++) {
      assertEquals(marks.getDataList().get(i).get(0).floatValue(), set.getEntryForIndex(i).getY(), 0);
    }
    assertEquals(Arrays.asList(Util.colors[0]), set.getColors());
    assertTrue(set.isDrawValuesEnabled());
    assertEquals("Marks", chart.getDescription().getText());
    // Grid lines are off on both axes until showGrid is set below.
    assertFalse(chart.getXAxis().isDrawGridLinesEnabled());
    assertFalse(chart.getAxisLeft().isDrawGridLinesEnabled());
    assertEquals("Values", text(display.findViewById(R.id.yLabelDisplay)));
    // The x axis labels index i with the i-th variable name, so index 1 of Marks reads "Physics".
    assertEquals("Physics", chart.getXAxis().getValueFormatter().getFormattedValue(1));

    editor = twoSeries();
    editor.graph.getSetting().setShowGrid(true);
    editor.graph.getSetting().setShowDataLabel(false);
    chart = preview(editor).findViewById(R.id.barChart);
    BarData data = chart.getBarData();
    assertEquals(2, data.getDataSetCount());
    assertEquals("Series 2", ((BarDataSet) data.getDataSetByIndex(1)).getLabel());
    assertEquals(Arrays.asList(Util.colors[1]), ((BarDataSet) data.getDataSetByIndex(1)).getColors());
    // setShowDataLabel(false) turns off value drawing on the data sets.
    assertFalse(((BarDataSet) data.getDataSetByIndex(1)).isDrawValuesEnabled());
    assertTrue(chart.getXAxis().isDrawGridLinesEnabled());
    // The same 0.375 that CalculatorTest gets from Calculator.getBarWidth for two series with 0.05
    // and 0.15.
    assertEquals(0.375f, data.getBarWidth(), 1e-6);
    // each group of two bars fills one x unit, so four variables end at 4
    assertEquals(4f, chart.getXAxis().getAxisMaximum(), 1e-5);
    // Groups start at x = 0. Half the 0.15 group gap, half the 0.05 bar gap and half the 0.375
    // width give 0.075 + 0.025 + 0.1875 = 0.2875 for the first bar. The second series in group 1
    // adds one unit and one bar step of 0.425, giving 1.7125 on the next line.
    assertEquals(0.2875f, data.getDataSetByIndex(0).getEntryForIndex(0).getX(), 1e-5);
    assertEquals(1.7125f, data.getDataSetByIndex(1).getEntryForIndex(1).getX(), 1e-5);
    // The left axis leaves 20% headroom above the largest value in the whole table.
    assertEquals(Calculator.findMaxValueBD(editor.graph.getDataList()).floatValue() * 1.2f,
        chart.getAxisLeft().getAxisMaximum(), 1e-3);

    chart = preview(editor, Util.STACKED_GRAPH).findViewById(R.id.barChart);
    BarDataSet stacked = (BarDataSet) chart.getBarData().getDataSetByIndex(0);
    // A stacked chart folds all series into one data set whose entries hold one y value per
    // series. Here that is Marks' fourth value and the 40 typed into series 2, coloured by the
    // series colours in order.
    assertEquals(1, chart.getBarData().getDataSetCount());
    assertArrayEquals(new float[] {marks.getDataList().get(3).get(0).floatValue(), 40f},
        stacked.getEntryForIndex(3).getYVals(), 0);
    assertEquals(Arrays.asList(Util.colors[0], Util.colors[1]), stacked.getColors());
  }

  @Test
  public void lineAndAreaCarryWidthSmoothingMarkersAndFill() {
    GraphMaker editor = twoSeries();
    Settings settings = editor.graph.getSetting();
    // Settings are changed on the live object, so the preview that follows picks them up without a
    // separate save.
    settings.setLineWidth(4);
    settings.setLineSmoothness(true);
    settings.setShowMarkers(false);
    LineChart chart = preview(editor, Util.LINE_GRAPH).findViewById(R.id.lineChart);
    LineDataSet second = chart.getData().getDataSetByIndex(1);
    assertEquals(2, chart.getData().getDataSetCount());
    assertEquals("Series 2", second.getLabel());
    assertEquals(30f, second.getEntryForIndex(2).getY(), 0);
    assertEquals(Util.colors[1], second.getColor());
    assertEquals(4f, second.getLineWidth(), 0);
    // Smoothing on gives cubic Bézier lines; with it off, the area preview below is LINEAR.
    assertEquals(LineDataSet.Mode.CUBIC_BEZIER, second.getMode());
    assertFalse(second.isDrawCirclesEnabled());
    assertFalse(second.isDrawFilledEnabled());

    settings.setLineSmoothness(false);
    settings.setShowTitle(false);
    chart = preview(editor, Util.AREA_GRAPH).findViewById(R.id.lineChart);
    second = chart.getData().getDataSetByIndex(1);
    assertEquals(LineDataSet.Mode.LINEAR, second.getMode());
    // Area differs from line in the fill, which takes the series colour; with showTitle off, the
    // description text is empty.
    assertTrue(second.isDrawFilledEnabled());
    assertEquals(Util.colors[1], second.getFillColor());
    assertEquals("", chart.getDescription().getText());

    editor = open(0).get();
    // A line width of 0 comes out as 1 on the data set.
    editor.graph.getSetting().setLineWidth(0);
    LineDataSet single = ((LineChart) preview(editor, Util.LINE_GRAPH).findViewById(R.id.lineChart))
        .getData().getDataSetByIndex(0);
    assertEquals(1f, single.getLineWidth(), 0);
  }

  @Test
  public void pieCarriesSlicesColoursPercentagesCentreTextAndHole() {
    // Opens "Expenditure", the pie sample; each of its three variables becomes a slice labelled
    // with the variable's name.
    GraphMaker editor = open(1).get();
    Settings settings = editor.graph.getSetting();
    settings.setShowPercentage(true);
    settings.setShowCenterText(true);
    settings.setCenterText_pie("2026");
    settings.setChartTitleColor(android.graphics.Color.RED);
    GraphDisplayActivity display = preview(editor);
    PieChart chart = display.findViewById(R.id.pieChart);
    PieDataSet slices = chart.getData().getDataSetByIndex(0);
    assertEquals(3, slices.getEntryCount());
    assertEquals("Saving", slices.getEntryForIndex(2).getLabel());
    assertEquals(300f, slices.getEntryForIndex(2).getValue(), 0);
    // The slices take the first three palette colours, one per variable.
    assertEquals(Calculator.getColors(3), slices.getColors());
    assertTrue(chart.isUsePercentValuesEnabled());
    // With percentages on, the formatter writes one decimal followed by " %".
    assertEquals("50.0 %", chart.getData().getValueFormatter().getFormattedValue(50f));
    assertEquals("2026", chart.getCenterText());
    assertEquals(18f, chart.getHoleRadius(), 0);
    assertEquals("Expenditure", chart.getDescription().getText());
    assertEquals(android.graphics.Color.RED, chart.getDescription().getTextColor());
    // Pie charts show no y label text; radar does the same below.
    assertEquals("", text(display.findViewById(R.id.yLabelDisplay)));

    settings.setShowPercentage(false);
    settings.setShowCenterText(false);
    chart = preview(editor).findViewById(R.id.pieChart);
    assertFalse(chart.isUsePercentValuesEnabled());
    // With the centre text off, the chart holds an empty string rather than null, so toString does
    // not throw.
    assertEquals("", chart.getCenterText().toString());
  }

  @Test
  public void radarAndBubbleCarryTheirEntries() {
    GraphMaker editor = twoSeries();
    GraphDisplayActivity display = preview(editor, Util.RADAR_GRAPH);
    RadarChart radar = display.findViewById(R.id.radarChart);
    RadarDataSet second = (RadarDataSet) radar.getData().getDataSetByIndex(1);
    assertEquals(2, radar.getData().getDataSetCount());
    // Radar keeps series order: data set 1 is the second series, whose fourth value is 40, drawn
    // at a line width of 2.
    assertEquals(40f, second.getEntryForIndex(3).getY(), 0);
    assertEquals(2f, second.getLineWidth(), 0);
    assertEquals("", text(display.findViewById(R.id.yLabelDisplay)));

    BubbleChart bubble = preview(editor, Util.BUBBLE_CHART).findViewById(R.id.bubbleChart);
    BubbleDataSet first = (BubbleDataSet) bubble.getData().getDataSetByIndex(0);
    BubbleDataSet other = (BubbleDataSet) bubble.getData().getDataSetByIndex(1);
    // The eight bubble sizes together add up to 1, so they are scaled over the whole table rather
    // than per series.
    float sizes = 0;
    for (int i = 0; i < 4; i++) {
      sizes += first.getEntryForIndex(i).getSize() + other.getEntryForIndex(i).getSize();
    }
    assertEquals(1f, sizes, 1e-5);
    assertEquals(20f, other.getEntryForIndex(1).getY(), 0);
    // Bubble colours carry an alpha of 100 out of 255, and values are not drawn.
    assertEquals(100, android.graphics.Color.alpha(other.getColor()));
    assertFalse(other.isDrawValuesEnabled());
  }

  @Test
  public void pictureIsSavedInPicturesAndShared() {
    // mkdirs comes first because listFiles on a folder that doesn't exist returns null.
    File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    pictures.mkdirs();
    GraphDisplayActivity display = preview(open(0).get());
    display.findViewById(R.id.btnTakePic).performClick();
    // The saved name starts with the chart name and " - "; the rest of the name is not checked.
    File[] saved = pictures.listFiles((dir, name) -> name.startsWith("Marks - ") && name.endsWith(".jpg"));
    assertEquals(1, saved.length);
    assertTrue(saved[0].length() > 0);
    assertEquals("Picture save at location: " + saved[0].getPath(), ShadowToast.getTextOfLatestToast());

    display.findViewById(R.id.btnShareGraphPic).performClick();
    // Sharing goes through a chooser; chosen unwraps the inner send intent.
    Intent share = chosen(display);
    assertEquals("image/*", share.getType());
    assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Marks"));
  }
}
