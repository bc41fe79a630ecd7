/*
 * Robolectric tests of the style screen, reached from the chart editor's style button. They check
 * which settings and controls each chart type shows, the text, type and colour dialogs, and the
 * seek bars and switches. The last test pauses the screen, then reads the stored graph back from
 * the database, the main list and the chart preview. The static helpers drive the screen's views
 * and dialogs the way a user would, and are shared with other test classes.
 */
package com.evtetro.chartmaker_graphmaker;

import static com.evtetro.chartmaker_graphmaker.GraphMakerTest.open;
import static com.evtetro.chartmaker_graphmaker.GraphMakerTest.text;
import static com.evtetro.chartmaker_graphmaker.MainActivityTest.idle;
import static com.evtetro.chartmaker_graphmaker.MainActivityTest.rows;
import static com.evtetro.chartmaker_graphmaker.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.github.mikephil.charting.charts.LineChart;

import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StylesActivityTest {

  /**
   * Reads what the style screen has stored, so the last test can check the saved graph after the
   * activity is paused.
   */
  private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

  @Before
  public void newProcess() {
    // The static flag keeps its value between tests in the same class, so it is reset before each
    // test to start from the same state.
    MainActivity.isFrameLayoutVisible = false;
  }

  /** Opens the style screen from the editor of the given row, as the style button does. */
  static ActivityController<StylesActivity> styles(int rowIndex) {
    return styles(open(rowIndex).get());
  }

  /**
   * The style button only fires an intent; the editor's shadow hands that intent over, and setup()
   * takes the new activity through create, start and resume.
   */
  static ActivityController<StylesActivity> styles(GraphMaker editor) {
    editor.findViewById(R.id.btnStyle).performClick();
    ActivityController<StylesActivity> styles =
        Robolectric.buildActivity(StylesActivity.class, shadowOf(editor).getNextStartedActivity()).setup();
    idle();
    return styles;
  }

  static int visibility(StylesActivity styles, int id) {
    return styles.findViewById(id).getVisibility();
  }

  /**
   * Returns the dialog even when the entry was refused, so a caller can check whether it is still
   * showing.
   */
  static Dialog entryDialog(StylesActivity styles, int opener, String value) {
    styles.findViewById(opener).performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    ((EditText) dialog.findViewById(R.id.oneEntryEntry_popup)).setText(value);
    dialog.findViewById(R.id.btnOkOneEntry_popup).performClick();
    return dialog;
  }

  /**
   * The choice id is a button inside the type dialog; the tests pass the ids of the line, pie and
   * area buttons.
   */
  static void chooseType(StylesActivity styles, int choice) {
    styles.findViewById(R.id.btnChangeChartType).performClick();
    ShadowDialog.getLatestDialog().findViewById(choice).performClick();
  }

  /** Touches the picker's hue bar and colour square, taps OK and returns the button's colour. */
  static int pickColour(StylesActivity styles, View button) {
    button.performClick();
    idle();
    AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
    // Each view gets a down then an up event at half its width and a third of its height, away
    // from its edges, so the chosen colour should differ from the one it started with.
    for (int id : new int[] {yuku.ambilwarna.R.id.ambilwarna_viewHue, yuku.ambilwarna.R.id.ambilwarna_viewSatBri}) {
      View view = picker.findViewById(id);
      long now = SystemClock.uptimeMillis();
      for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, view.getMeasuredWidth() / 2f,
            view.getMeasuredHeight() / 3f, 0));
      }
    }
    // The colour lands on the button only after OK, so the button's background is read after this
    // click and the idle call.
    picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
    // Expects the button's background to be a ColorDrawable; any other drawable makes the cast
    // throw and the test fail.
    return ((android.graphics.drawable.ColorDrawable) button.getBackground()).getColor();
  }

  @Test
  public void showsTheSettingsAndOnlyTheControlsOfTheType() {
    // Row 0 holds a vertical bar chart with one series, and row 1 holds a pie chart.
    StylesActivity bar = styles(0).get();
    assertEquals("Marks", text(bar.findViewById(R.id.chartTitleTextView_styles)));
    assertEquals("Vertical bar chart", text(bar.findViewById(R.id.chartTypeTextView_styles)));
    assertEquals("Values", text(bar.findViewById(R.id.yLabelDisplay_styles)));
    assertEquals(18, ((SeekBar) bar.findViewById(R.id.seekBarPieRadius_styles)).getProgress());
    assertEquals(2, ((SeekBar) bar.findViewById(R.id.seekBarLineWidth_styles)).getProgress());
    assertTrue(((CompoundButton) bar.findViewById(R.id.chartTitleSwitch_styles)).isChecked());
    assertEquals(false, ((CompoundButton) bar.findViewById(R.id.chartGridSwitch_styles)).isChecked());
    // In order: y label, data label, grid, data markers, line width and pie hole. A bar chart
    // shows the first three and hides the rest.
    assertEquals(Arrays.asList(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, View.GONE),
        Arrays.asList(visibility(bar, R.id.yLabelContainer_style), visibility(bar, R.id.dataLabelContainer),
            visibility(bar, R.id.gridContainer), visibility(bar, R.id.dataMarkerContainer),
            visibility(bar, R.id.lineWidthContainer), visibility(bar, R.id.pieHoleContainer)));
    assertEquals(1, ((LinearLayout) bar.findViewById(R.id.seriesColorsContainerInner)).getChildCount());

    StylesActivity pie = styles(1).get();
    assertEquals(View.VISIBLE, visibility(pie, R.id.pieHoleContainer));
    assertEquals(View.GONE, visibility(pie, R.id.yLabelContainer_style));
    assertEquals(View.GONE, visibility(pie, R.id.gridContainer));
    LinearLayout colours = pie.findViewById(R.id.seriesColorsContainerInner);
    // The pie shows three colour rows, one more than the single row of the bar chart, and the
    // third is named Saving.
    assertEquals(3, colours.getChildCount());
    assertEquals("Saving", text(colours.getChildAt(2).findViewById(R.id.seriesDisplay_seriesColors)));
  }

  @Test
  public void textDialogsTakeAValueAndRefuseAnEmptyOne() {
    StylesActivity styles = styles(1).get();
    // A title of one space is refused like an empty one: the dialog stays open and a toast asks
    // for a title.
    assertTrue(entryDialog(styles, R.id.btnChangeChartTitle_styles, " ").isShowing());
    assertEquals("Please enter graph title", ShadowToast.getTextOfLatestToast());
    entryDialog(styles, R.id.btnChangeChartTitle_styles, "Budget");
    assertEquals("Budget", text(styles.findViewById(R.id.chartTitleTextView_styles)));

    entryDialog(styles, R.id.yLabelContainer_style, "");
    assertEquals("Please enter a label", ShadowToast.getTextOfLatestToast());
    entryDialog(styles, R.id.yLabelContainer_style, "Euro");
    assertEquals("Euro", text(styles.findViewById(R.id.yLabelDisplay_styles)));

    // The centre-text display view is itself the opener of its entry dialog.
    entryDialog(styles, R.id.centerTextDisplay_pie, "");
    assertEquals("Please enter centre text", ShadowToast.getTextOfLatestToast());
    entryDialog(styles, R.id.centerTextDisplay_pie, "2026");
    assertEquals("2026", text(styles.findViewById(R.id.centerTextDisplay_pie)));
  }

  @Test
  public void typeDialogChangesTypeResetsColoursAndRefusesPieForSeveralSeries() {
    StylesActivity styles = styles(1).get();
    // Holds the settings object of the graph the editor has open, so colour changes made on the
    // style screen show up here without reloading.
    Settings settings = GraphMaker.getInstance().graph.getSetting();
    chooseType(styles, R.id.btnLineChart_selectChartPopup);
    assertEquals("Line chart", text(styles.findViewById(R.id.chartTypeTextView_styles)));
    // Moving from pie to line leaves one colour, the first palette entry, and a single colour row.
    assertEquals(Arrays.asList(Util.colors[0]), settings.getSeriesColors());
    assertEquals(View.VISIBLE, visibility(styles, R.id.lineWidthContainer));
    assertEquals(1, ((LinearLayout) styles.findViewById(R.id.seriesColorsContainerInner)).getChildCount());

    chooseType(styles, R.id.btnPieChart_selectChartPopup);
    // Moving back to pie gives three colours from Calculator.getColors(3) and three colour rows.
    assertEquals(Calculator.getColors(3), settings.getSeriesColors());
    assertEquals(3, ((LinearLayout) styles.findViewById(R.id.seriesColorsContainerInner)).getChildCount());

    GraphMaker editor = open(0).get();
    // With a second series the vertical bar chart has two series, so the pie choice is refused.
    editor.findViewById(R.id.btnAddSeries).performClick();
    styles = styles(editor).get();
    chooseType(styles, R.id.btnPieChart_selectChartPopup);
    assertEquals("A chart with more than one series can't become a pie chart", ShadowToast.getTextOfLatestToast());
    // After the refusal the type stays a vertical bar chart and the two series colours are kept.
    assertEquals(Util.BAR_GRAPH_V, editor.graph.getGraphType());
    assertEquals(2, editor.graph.getSetting().getSeriesColors().size());
  }

  @Test
  public void colourPickerSeekBarsAndSwitchesChangeTheSettingsAndLeavingSavesThem() {
    ActivityController<StylesActivity> controller = styles(0);
    StylesActivity styles = controller.get();
    int title = pickColour(styles, styles.findViewById(R.id.btnColorPicker_chartTitle));
    assertNotEquals(Color.BLACK, title);
    View seriesButton = ((LinearLayout) styles.findViewById(R.id.seriesColorsContainerInner))
        .getChildAt(0).findViewById(R.id.btnColorPicker_seriesColors);
    int series = pickColour(styles, seriesButton);
    assertNotEquals(Util.colors[0], series);

    SeekBar hole = styles.findViewById(R.id.seekBarPieRadius_styles);
    hole.setProgress(40);
    // setProgress alone does not save anything, so the stop-tracking callback is called by hand to
    // apply the value.
    shadowOf(hole).getOnSeekBarChangeListener().onStopTrackingTouch(hole);
    assertEquals("Radius of pie hole =40", text(styles.findViewById(R.id.seekBarDisplay_styles)));
    SeekBar width = styles.findViewById(R.id.seekBarLineWidth_styles);
    // Setting the width to 0 ends with progress 1, so a zero width is raised to 1.
    width.setProgress(0);
    shadowOf(width).getOnSeekBarChangeListener().onStopTrackingTouch(width);
    assertEquals(1, width.getProgress());
    // Each click flips one switch once. The checks below expect title and data label to go from on
    // to off, grid from off to on, and markers to end off.
    for (int id : new int[] {R.id.centerTextSwitch_pie, R.id.percentageSwitch_pie, R.id.lineSmoothnessSwitch,
        R.id.chartTitleSwitch_styles, R.id.dataLabelSwitch_styles, R.id.chartGridSwitch_styles,
        R.id.dataMarkersSwitch_styles}) {
      styles.findViewById(id).performClick();
    }
    entryDialog(styles, R.id.btnChangeChartTitle_styles, "Scores");
    chooseType(styles, R.id.btnAreaChart_selectChartPopup);
    // Pausing the screen writes the changes to the database, where the graph is read back from
    // below.
    controller.pause();

    Graph saved = db.getAllGraphs().get(0);
    Settings settings = saved.getSetting();
    // The title set in the dialog is also stored as the graph's name.
    assertEquals("Scores", saved.getName());
    assertEquals(Util.AREA_GRAPH, saved.getGraphType());
    assertEquals("Scores", settings.getChartTitle());
    assertEquals(title, settings.getChartTitleColor());
    assertEquals(Arrays.asList(series), settings.getSeriesColors());
    assertEquals(40f, settings.getPieHolePercentage(), 0);
    assertEquals(1, settings.getLineWidth());
    assertEquals(Arrays.asList(true, true, true, false, false, true, false),
        Arrays.asList(settings.isShowCenterText(), settings.isShowPercentage(), settings.isLineSmoothness(),
            settings.isShowTitle(), settings.isShowDataLabel(), settings.isShowGrid(), settings.isShowMarkers()));
    // The main list row shows name, type and variable count on its first line and the series count
    // on its second.
    assertEquals("Scores | Area chart | Variables 4\nSeries 1", rows(start()).get(0));
    LineChart chart = GraphDisplayActivityTest.preview(open(0).get()).findViewById(R.id.lineChart);
    // The title switch was turned off, and the preview's description text is empty.
    assertEquals("", chart.getDescription().getText());
    // The area chart fills its first data set with the picked series colour, and no values are
    // drawn on it because data labels were turned off.
    assertEquals(series, chart.getData().getDataSetByIndex(0).getFillColor());
    assertFalse(chart.getData().getDataSetByIndex(0).isDrawValuesEnabled());
  }
}
