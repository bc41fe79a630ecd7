/*
 * Drives GraphMaker, the grid editor, as a user would, opening a chart by tapping its row in
 * MainActivity's list. The tests read the grid's rows, columns and headings, add rows and series,
 * and rename or remove them through the name dialog. They also check what preview, style and
 * leaving the screen start or store. Its helpers for opening the editor and finding grid views are
 * shared with GraphDisplayActivityTest.
 */
package com.evtetro.chartmaker_graphmaker;

import static com.evtetro.chartmaker_graphmaker.MainActivityTest.idle;
import static com.evtetro.chartmaker_graphmaker.MainActivityTest.row;
import static com.evtetro.chartmaker_graphmaker.MainActivityTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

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
public class GraphMakerTest {

  /**
   * A separate handler on the same application database, used to read what the activities stored.
   */
  private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());

  @Before
  public void newProcess() {
    // Resets the static panel flag to the value a new process would have.
    MainActivity.isFrameLayoutVisible = false;
  }

  /** Opens the editor on the chart of the given row, as tapping the row does. */
  static ActivityController<GraphMaker> open(int rowIndex) {
    // start() has already run the first-start setup, so row 0 is "Marks" and row 1 is
    // "Expenditure".
    MainActivity main = start();
    row(main, rowIndex).findViewById(R.id.graphRecordClickableArea).performClick();
    // The editor is built on the intent MainActivity started, which carries the chart as JSON. The
    // controller is returned so a test can pause the editor.
    ActivityController<GraphMaker> editor =
        Robolectric.buildActivity(GraphMaker.class, shadowOf(main).getNextStartedActivity()).setup();
    idle();
    return editor;
  }

  static String text(View view) {
    return ((TextView) view).getText().toString();
  }

  static LinearLayout inputRow(GraphMaker editor, int index) {
    // Child 0 of the entries container is the row of series headings, so index −1 gives the
    // headings and index i the i-th variable's entries.
    return (LinearLayout) ((LinearLayout) editor.findViewById(R.id.dataEntriesRow_container)).getChildAt(index + 1);
  }

  static View variableRow(GraphMaker editor, int index) {
    // Child 0 of the variables container is not a variable row, so the container holds one more
    // child than there are variables: 5 for 4.
    return ((LinearLayout) editor.findViewById(R.id.variables_container)).getChildAt(index + 1);
  }

  static TextView heading(GraphMaker editor, int index) {
    LinearLayout headings = (LinearLayout) inputRow(editor, -1);
    // Each heading is a layout whose first child is the series name text.
    return (TextView) ((LinearLayout) headings.getChildAt(index)).getChildAt(0);
  }

  static Dialog nameDialog(View tapped, String name) {
    tapped.performClick();
    Dialog dialog = ShadowDialog.getLatestDialog();
    // With a name, the name is typed and OK is pressed. With null, the dialog is left open so the
    // caller can press remove.
    if (name != null) {
      ((EditText) dialog.findViewById(R.id.variableSeriesNameEntry_popup)).setText(name);
      dialog.findViewById(R.id.btnOkVariableSeries_popup).performClick();
    }
    return dialog;
  }

  @Test
  public void gridShowsOneRowPerVariableAndOneColumnPerSeries() {
    GraphMaker editor = open(0).get();
    Graph marks = db.getAllGraphs().get(0);
    // Marks has four variables and one series, shown as four entry rows of one column each.
    assertEquals("Rows 4, Columns 1", text(editor.findViewById(R.id.rowColDisplay)));
    assertEquals(5, ((LinearLayout) editor.findViewById(R.id.variables_container)).getChildCount());
    for (int i = 0; i < 4; i++) {
      assertEquals(marks.getVariableNames().get(i), text(((LinearLayout) variableRow(editor, i)).getChildAt(0)));
      assertEquals(1, inputRow(editor, i).getChildCount());
      // Each entry shows the stored value's toString text.
      assertEquals(marks.getDataList().get(i).get(0).toString(), text(inputRow(editor, i).getChildAt(0)));
    }
    assertEquals("Series 1", text(heading(editor, 0)));
  }

  @Test
  public void aNewChartGetsThreeRowsOfPlaceholderDataAndStatusOne() {
    MainActivity main = start();
    main.findViewById(R.id.btnAddGraph_mainActivity).performClick();
    Dialog popup = ShadowDialog.getLatestDialog();
    ((EditText) popup.findViewById(R.id.graphTitle_popup)).setText("Fresh");
    popup.findViewById(R.id.btnCreateGraph_popup).performClick();
    GraphMaker editor = Robolectric.buildActivity(GraphMaker.class, shadowOf(main).getNextStartedActivity()).setup().get();
    // A new chart starts with three placeholder rows named Variable 1 to Variable 3.
    assertEquals("Rows 3, Columns 1", text(editor.findViewById(R.id.rowColDisplay)));
    assertEquals(Arrays.asList("Variable 1", "Variable 2", "Variable 3"), editor.graph.getVariableNames());
    // Creation stores status 0, as MainActivityTest checks; opening the editor raises it to 1 in
    // the database.
    assertEquals(1, db.getAllGraphs().get(2).getStatus());
  }

  @Test
  public void addRowAndAddSeriesGrowTheGrid() {
    GraphMaker editor = open(0).get();
    editor.findViewById(R.id.btnAddRow).performClick();
    editor.findViewById(R.id.btnAddSeries).performClick();
    assertEquals("Rows 5, Columns 2", text(editor.findViewById(R.id.rowColDisplay)));
    // A row added by the button is named "Name".
    assertEquals("Name", editor.graph.getVariableNames().get(4));
    for (int i = 0; i < 5; i++) {
      assertEquals(2, inputRow(editor, i).getChildCount());
    }
    assertEquals("Series 2", text(heading(editor, 1)));
    // The new series takes the next palette colour, and every existing row grows a value for it.
    assertEquals(Arrays.asList(Util.colors[0], Util.colors[1]), editor.graph.getSetting().getSeriesColors());
    assertEquals(2, editor.graph.getDataList().get(4).size());

    GraphMaker pie = open(1).get();
    // A pie chart has no add-series button. An added row is a new slice and gets its own colour,
    // distinct from the three before it.
    assertEquals(View.GONE, pie.findViewById(R.id.btnAddSeries).getVisibility());
    pie.findViewById(R.id.btnAddRow).performClick();
    List<Integer> slices = pie.graph.getSetting().getSeriesColors();
    assertEquals(4, slices.size());
    assertFalse(slices.subList(0, 3).contains(slices.get(3)));
    assertEquals("Rows 4, Columns 1", text(pie.findViewById(R.id.rowColDisplay)));
  }

  @Test
  public void variableDialogRenamesRemovesAndKeepsTheLastRow() {
    GraphMaker editor = open(1).get();
    // A blank name, here one space, is refused with a toast and the dialog stays open.
    Dialog dialog = nameDialog(variableRow(editor, 0), " ");
    assertEquals("Please enter variable name", ShadowToast.getTextOfLatestToast());
    assertTrue(dialog.isShowing());
    nameDialog(variableRow(editor, 0), "Income");
    assertEquals(Arrays.asList("Income", "Expenditure", "Saving"), editor.graph.getVariableNames());

    nameDialog(variableRow(editor, 1), null).findViewById(R.id.btnRemoveVariableSeries_popup).performClick();
    // Removing the middle variable drops its value too, so Income and Saving keep 3500 and 300.
    assertEquals(Arrays.asList("Income", "Saving"), editor.graph.getVariableNames());
    assertEquals(Arrays.asList(new BigDecimal("3500"), new BigDecimal("300")),
        Arrays.asList(editor.graph.getDataList().get(0).get(0), editor.graph.getDataList().get(1).get(0)));
    assertEquals("Rows 2, Columns 1", text(editor.findViewById(R.id.rowColDisplay)));

    nameDialog(variableRow(editor, 0), null).findViewById(R.id.btnRemoveVariableSeries_popup).performClick();
    nameDialog(variableRow(editor, 0), null).findViewById(R.id.btnRemoveVariableSeries_popup).performClick();
    // Of the two removals, the first succeeds and the second is refused, leaving only Saving.
    assertEquals("The last row can't be removed", ShadowToast.getTextOfLatestToast());
    assertEquals(Arrays.asList("Saving"), editor.graph.getVariableNames());
  }

  @Test
  public void seriesDialogRenamesRemovesAndKeepsTheLastSeries() {
    GraphMaker editor = open(0).get();
    nameDialog(heading(editor, 0), "");
    assertEquals("Please enter series name", ShadowToast.getTextOfLatestToast());
    nameDialog(heading(editor, 0), "Term 1");
    assertEquals("Term 1", text(heading(editor, 0)));
    assertEquals(Arrays.asList("Term 1"), editor.graph.getSeriesNames());
    // With one series left, remove is refused.
    nameDialog(heading(editor, 0), null).findViewById(R.id.btnRemoveVariableSeries_popup).performClick();
    assertEquals("The last series can't be removed", ShadowToast.getTextOfLatestToast());

    editor.findViewById(R.id.btnAddSeries).performClick();
    nameDialog(heading(editor, 1), "Term 2");
    assertEquals(Arrays.asList("Term 1", "Term 2"), editor.graph.getSeriesNames());
    ((EditText) inputRow(editor, 0).getChildAt(1)).setText("7");
    // Removing the first of two series shifts the second into column 0. Its name, its colour
    // Util.colors[1] and the 7 typed into it all move, and the series count drops to 1.
    nameDialog(heading(editor, 0), null).findViewById(R.id.btnRemoveVariableSeries_popup).performClick();
    assertEquals(1, editor.graph.getSeriesCount());
    assertEquals(Arrays.asList("Term 2"), editor.graph.getSeriesNames());
    assertEquals(Arrays.asList(Util.colors[1]), editor.graph.getSetting().getSeriesColors());
    assertEquals(new BigDecimal("7"), editor.graph.getDataList().get(0).get(0));
    assertEquals("Rows 4, Columns 1", text(editor.findViewById(R.id.rowColDisplay)));
  }

  @Test
  public void previewSavesTheGridAndOpensTheChartAndStyleOpensTheStyleScreen() {
    GraphMaker editor = open(0).get();
    ((EditText) inputRow(editor, 2).getChildAt(0)).setText("12.5");
    ((EditText) inputRow(editor, 3).getChildAt(0)).setText("");
    // Preview stores the grid before starting the display: 12.5 is saved as typed and the emptied
    // entry as 0.
    editor.findViewById(R.id.btnPreviewGraph).performClick();
    Graph saved = db.getAllGraphs().get(0);
    assertEquals(new BigDecimal("12.5"), saved.getDataList().get(2).get(0));
    assertEquals(new BigDecimal("0"), saved.getDataList().get(3).get(0));
    Intent display = shadowOf(editor).getNextStartedActivity();
    assertEquals(GraphDisplayActivity.class.getName(), display.getComponent().getClassName());
    // The intent's graph JSON holds the same data as the saved row.
    assertEquals(saved.getDataList(), Calculator.convertJsonStringToGraph(display.getStringExtra(Util.GRAPH)).getDataList());

    editor.findViewById(R.id.btnStyle).performClick();
    assertEquals(StylesActivity.class.getName(), shadowOf(editor).getNextStartedActivity().getComponent().getClassName());
  }

  @Test
  public void leavingSavesTheGridAndTheHintShowsUntilDoNotShowIsSaved() {
    ActivityController<GraphMaker> controller = open(0);
    GraphMaker editor = controller.get();
    // Six seconds of main-looper time pass before the hint dialog is checked.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
    Dialog hint = ShadowDialog.getLatestDialog();
    assertTrue(hint.isShowing());
    assertEquals(View.GONE, editor.findViewById(R.id.maxBanner_graphMaker).getVisibility());

    nameDialog(variableRow(editor, 0), "Maths");
    ((EditText) inputRow(editor, 0).getChildAt(0)).setText("88");
    // Pausing the editor writes both the renamed variable and the typed value to the database.
    controller.pause();
    Graph saved = db.getAllGraphs().get(0);
    assertEquals("Maths", saved.getVariableNames().get(0));
    assertEquals(new BigDecimal("88"), saved.getDataList().get(0).get(0));

    ((CheckBox) hint.findViewById(R.id.doNotShow_hint)).setChecked(true);
    // Ticking do-not-show and cancelling closes the hint and keeps it from appearing on the next
    // opening.
    hint.findViewById(R.id.btnCancel_hint).performClick();
    assertFalse(hint.isShowing());
    // Clears the recorded dialogs so the next check sees only what the second opening shows.
    ShadowDialog.reset();
    open(0);
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    Dialog latest = ShadowDialog.getLatestDialog();
    // Passes if either no dialog opened or the dialog that opened is not the hint.
    assertTrue(latest == null || latest.findViewById(R.id.doNotShow_hint) == null);
  }
}
