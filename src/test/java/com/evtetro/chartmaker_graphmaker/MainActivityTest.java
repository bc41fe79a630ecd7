/*
 * Exercises MainActivity, the chart list. It covers the two sample charts stored on first start,
 * the create popup and its type carousel, the per-row menu for clone, delete, edit and export, and
 * the export panel. It also covers import through a file picker, the options panel, back handling,
 * and the launch counter with its reminder. Each test starts the activity on the shared
 * application database and checks both the list rows and what DatabaseHandler reads back. The
 * helpers for starting, idling, reading rows, driving menus and dialogs, and unwrapping chooser
 * intents are shared with the other screen tests.
 */
package com.evtetro.chartmaker_graphmaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.FileInputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Sheet;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

  /**
   * Reads what the activity stored, through its own handler on the same database.
   */
  private final DatabaseHandler db = new DatabaseHandler(RuntimeEnvironment.getApplication());
  /**
   * The public Documents folder, where text and Excel exports are written.
   */
  private File documents;

  @Before
  public void newProcess() {
    // The panel flag is static: a new app process starts with it false.
    MainActivity.isFrameLayoutVisible = false;
    documents = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS);
    // Created up front so listFiles returns an array, empty when nothing was exported.
    documents.mkdirs();
  }

  static MainActivity start() {
    // setup runs create, start and resume. idle then runs work posted to the main looper, and
    // clearing the started activities leaves each test only the intents its own actions start.
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    idle();
    shadowOf(activity).clearNextStartedActivities();
    return activity;
  }

  static void idle() {
    shadowOf(Looper.getMainLooper()).idle();
  }

  static View row(MainActivity activity, int index) {
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    // Measuring and laying out the list makes the RecyclerView bind its rows, so getChildAt can
    // reach them.
    list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
    list.layout(0, 0, 720, 2000);
    return list.getChildAt(index);
  }

  static List<String> rows(MainActivity activity) {
    List<String> rows = new ArrayList<>();
    RecyclerView list = activity.findViewById(R.id.recyclerView);
    // Called only for its layout pass, so the children exist before they are read.
    row(activity, 0);
    for (int i = 0; i < list.getChildCount(); i++) {
      View row = list.getChildAt(i);
      // Each row reads as title | type | series text. The series text holds a line break, which
      // AppStart replaces with a space when printing.
      rows.add(text(row, R.id.graphTitle) + " | " + text(row, R.id.graphType) + " | "
          + text(row, R.id.graphSeriesVariables));
    }
    return rows;
  }

  static String text(View view, int id) {
    return ((TextView) view.findViewById(id)).getText().toString();
  }

  static int imageOf(View view, int id) {
    // The resource id the image's drawable was created from.
    return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
  }

  static void menuItem(View row, int item) {
    row.findViewById(R.id.btnOption_graphRecord).performClick();
    PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
    // The listener is called directly with the chosen item, as a menu tap would, and the looper is
    // then idled.
    shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    idle();
  }

  /**
   * Confirms an AlertDialog and lets the work the click posted run.
   */
  static void positive(Dialog dialog) {
    ((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
    idle();
  }

  @Test
  public void firstStartStoresTheTwoSamplesOnceAndListsEveryChart() {
    // On the first start, two samples are stored: Marks, a vertical bar chart, and Expenditure, a
    // pie chart.
    MainActivity first = start();
    List<String> expected = Arrays.asList(
        "Marks | Vertical bar chart | Variables 4\nSeries 1",
        "Expenditure | Pie chart | Variables 3\nSeries 1");
    assertEquals(expected, rows(first));
    assertEquals(R.drawable.vertical_bar_graph_rb, imageOf(row(first, 0), R.id.graphImage_graphRecord));
    assertEquals(R.drawable.pie_graph_rb, imageOf(row(first, 1), R.id.graphImage_graphRecord));

    // A second start finds the samples stored and adds none, so the list and the database still
    // hold two.
    MainActivity second = start();
    assertEquals(expected, rows(second));
    assertEquals(2, db.getAllGraphs().size());
  }

  @Test
  public void createWalksTheSevenTypesRefusesAnEmptyTitleAndOpensTheEditor() {
    MainActivity activity = start();
    activity.findViewById(R.id.btnAddGraph_mainActivity).performClick();
    Dialog popup = ShadowDialog.getLatestDialog();
    List<String> walked = new ArrayList<>();
    List<Integer> images = new ArrayList<>();
    // Next is pressed seven times, recording the type name and image before each press.
    for (int i = 0; i < 7; i++) {
      walked.add(text(popup.getWindow().getDecorView(), R.id.graphTypeDisplay_createGraph_popup));
      images.add(imageOf(popup.getWindow().getDecorView(), R.id.graphImageDisplay_createPopup));
      popup.findViewById(R.id.btnNext_createPopup).performClick();
    }
    assertEquals(Arrays.asList("Vertical bar chart", "Pie chart", "Line chart", "Area chart",
        "Stacked chart", "Radar chart", "Bubble chart"), walked);
    assertEquals(Arrays.asList(R.drawable.vertical_bar_graph_rb, R.drawable.pie_graph_rb,
        R.drawable.line_graph, R.drawable.area_graph_rb, R.drawable.stack_graph_rb,
        R.drawable.radar_graph_rb, R.drawable.bubble_graph_rb), images);
    // After seven presses the carousel is back at the first type, so previous wraps to the last,
    // Bubble chart. One more previous lands on Radar chart, the type created below.
    popup.findViewById(R.id.btnPrevious_createPopup).performClick();
    assertEquals("Bubble chart", ((TextView) popup.findViewById(R.id.graphTypeDisplay_createGraph_popup)).getText().toString());
    popup.findViewById(R.id.btnPrevious_createPopup).performClick();

    popup.findViewById(R.id.btnCreateGraph_popup).performClick();
    // An empty title is refused with a toast and nothing is stored.
    assertEquals("Please enter graph title", ShadowToast.getTextOfLatestToast());
    assertEquals(2, db.getAllGraphs().size());

    ((EditText) popup.findViewById(R.id.graphTitle_popup)).setText("Sales");
    popup.findViewById(R.id.btnCreateGraph_popup).performClick();
    Graph stored = db.getAllGraphs().get(2);
    assertEquals("Sales", stored.getName());
    assertEquals(Util.RADAR_GRAPH, stored.getGraphType());
    assertEquals(Arrays.asList("Variable 1", "Variable 2", "Variable 3"), stored.getVariableNames());
    assertEquals(1, stored.getSeriesCount());
    // A newly created chart has three placeholder variables, one series and status 0, and its
    // chart title is set from the name.
    assertEquals(0, stored.getStatus());
    assertEquals("Sales", stored.getSetting().getChartTitle());
    Intent editor = shadowOf(activity).getNextStartedActivity();
    assertEquals(GraphMaker.class.getName(), editor.getComponent().getClassName());
    // The editor intent carries the stored graph, id included, as JSON under Util.GRAPH.
    assertEquals(stored.getId(), Calculator.convertJsonStringToGraph(editor.getStringExtra(Util.GRAPH)).getId());
  }

  @Test
  public void tappingARowOrItsImageOpensTheEditorOnThatChart() {
    MainActivity activity = start();
    // Both the row's clickable area and its image open the editor on that row's chart.
    row(activity, 1).findViewById(R.id.graphRecordClickableArea).performClick();
    Intent editor = shadowOf(activity).getNextStartedActivity();
    assertEquals(GraphMaker.class.getName(), editor.getComponent().getClassName());
    assertEquals("Expenditure", Calculator.convertJsonStringToGraph(editor.getStringExtra(Util.GRAPH)).getName());

    row(activity, 0).findViewById(R.id.graphImage_graphRecord).performClick();
    editor = shadowOf(activity).getNextStartedActivity();
    assertEquals("Marks", Calculator.convertJsonStringToGraph(editor.getStringExtra(Util.GRAPH)).getName());
  }

  @Test
  public void rowMenuClonesAndDeletesAfterConfirmation() {
    MainActivity activity = start();
    // Clone appends a copy named with " (clone)" as the third row, in the database and in the
    // list.
    menuItem(row(activity, 0), R.id.cloneGraph);
    assertEquals("Marks (clone)", db.getAllGraphs().get(2).getName());
    assertEquals("Marks (clone) | Vertical bar chart | Variables 4\nSeries 1", rows(activity).get(2));

    menuItem(row(activity, 1), R.id.deleteGraph);
    Dialog confirm = ShadowDialog.getLatestDialog();
    ((AlertDialog) confirm).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    // Cancelling the confirmation leaves all three charts stored.
    idle();
    assertEquals(3, db.getAllGraphs().size());

    // The fresh clone is deleted from its row at once: it goes from the store too.
    menuItem(row(activity, 2), R.id.deleteGraph);
    positive(ShadowDialog.getLatestDialog());
    List<String> names = new ArrayList<>();
    for (Graph graph : db.getAllGraphs()) {
      names.add(graph.getName());
    }
    // Only the clone is gone, and the two samples keep their order.
    assertEquals(Arrays.asList("Marks", "Expenditure"), names);
    assertEquals(2, rows(activity).size());
    assertTrue(rows(activity).get(1).startsWith("Expenditure"));
  }

  @Test
  public void rowMenuEditRenamesChangesTypeAndRefusesWhatItMust() {
    MainActivity activity = start();
    menuItem(row(activity, 0), R.id.editGraph);
    Dialog edit = ShadowDialog.getLatestDialog();
    EditText title = edit.findViewById(R.id.chartTitleEntry_updateChart);
    assertEquals("Marks", title.getText().toString());
    // A title of spaces counts as empty: the update is refused and the dialog stays open.
    title.setText("  ");
    edit.findViewById(R.id.btnUpdate_updateChart).performClick();
    assertEquals("Please enter graph title", ShadowToast.getTextOfLatestToast());
    assertTrue(edit.isShowing());

    title.setText("Scores");
    ((Spinner) edit.findViewById(R.id.chartTypesDropDown_updateChart)).setSelection(1);
    // Spinner position 1 is the pie type. Switching to pie gives one colour per variable, four for
    // Marks.
    edit.findViewById(R.id.btnUpdate_updateChart).performClick();
    assertFalse(edit.isShowing());
    Graph scores = db.getAllGraphs().get(0);
    assertEquals("Scores", scores.getName());
    assertEquals(Util.PIE_GRAPH, scores.getGraphType());
    assertEquals(Calculator.getColors(4), scores.getSetting().getSeriesColors());
    assertEquals("Scores | Pie chart | Variables 4\nSeries 1", rows(activity).get(0));

    // back from pie to line keeps only the first colour
    menuItem(row(activity, 0), R.id.editGraph);
    edit = ShadowDialog.getLatestDialog();
    ((Spinner) edit.findViewById(R.id.chartTypesDropDown_updateChart)).setSelection(2);
    edit.findViewById(R.id.btnUpdate_updateChart).performClick();
    assertEquals(Util.LINE_GRAPH, db.getAllGraphs().get(0).getGraphType());
    assertEquals(Calculator.getColors(1), db.getAllGraphs().get(0).getSetting().getSeriesColors());

    // a chart of two series can't become a pie
    Graph line = db.getAllGraphs().get(0);
    line.setSeriesCount(2);
    // The series count is raised directly in the database and the activity restarted, so the edit
    // dialog works on a two-series chart.
    db.updateGraph(line);
    activity = start();
    menuItem(row(activity, 0), R.id.editGraph);
    edit = ShadowDialog.getLatestDialog();
    ((Spinner) edit.findViewById(R.id.chartTypesDropDown_updateChart)).setSelection(1);
    edit.findViewById(R.id.btnUpdate_updateChart).performClick();
    assertEquals("A chart with more than one series can't become a pie chart", ShadowToast.getTextOfLatestToast());
    // The refused change leaves the stored type as line.
    assertEquals(Util.LINE_GRAPH, db.getAllGraphs().get(0).getGraphType());

    // a type the dialog doesn't list, such as an imported horizontal bar, is kept on a rename
    line.setGraphType(Util.BAR_GRAPH_H);
    db.updateGraph(line);
    activity = start();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // this fifth launch's reminder
    menuItem(row(activity, 0), R.id.editGraph);
    edit = ShadowDialog.getLatestDialog();
    ((EditText) edit.findViewById(R.id.chartTitleEntry_updateChart)).setText("Across");
    edit.findViewById(R.id.btnUpdate_updateChart).performClick();
    assertEquals("Across", db.getAllGraphs().get(0).getName());
    assertEquals(Util.BAR_GRAPH_H, db.getAllGraphs().get(0).getGraphType());
  }

  @Test
  public void rowMenuExportsTextAndAfterThePermissionExcel() throws Exception {
    MainActivity activity = start();
    menuItem(row(activity, 0), R.id.exportGraph);
    File[] texts = documents.listFiles((dir, name) -> name.startsWith("Marks - ") && name.endsWith(".txt"));
    assertEquals(1, texts.length);
    String text = new String(Files.readAllBytes(texts[0].toPath()), StandardCharsets.UTF_8);
    // Every export ends with MainActivity.securityCode; import refuses a file without it, as
    // tested below.
    assertTrue(text.endsWith(MainActivity.securityCode));

    // the shared chart file goes out as a content URI that the receiving app is allowed to read;
    // as on a device, the public Documents folder lies inside external storage
    ShadowEnvironment.setExternalStorageDirectory(documents.getParentFile().toPath());
    // shareChartFile is called directly rather than through the row menu.
    activity.shareChartFile(db.getAllGraphs().get(0));
    Intent shared = chosen(activity);
    Uri stream = shared.getParcelableExtra(Intent.EXTRA_STREAM);
    assertEquals("content", stream.getScheme());
    // The receiver is granted read access on the URI. Reading the URI through the content resolver
    // gives the export text with the code at its end.
    assertTrue((shared.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    try (java.io.InputStream in = activity.getContentResolver().openInputStream(stream)) {
      assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).endsWith(MainActivity.securityCode));
    }

    menuItem(row(activity, 0), R.id.exportExcel);
    // Without storage permission, the Excel export writes nothing and asks for write permission
    // instead.
    assertEquals(0, documents.listFiles((dir, name) -> name.endsWith(".xls")).length);
    assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
        .contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));

    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
        Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    // With both permissions granted, the same menu item writes one .xls file into Documents.
    menuItem(row(activity, 0), R.id.exportExcel);
    File[] sheets = documents.listFiles((dir, name) -> name.startsWith("Marks - ") && name.endsWith(".xls"));
    assertEquals(1, sheets.length);
    Graph marks = db.getAllGraphs().get(0);
    try (HSSFWorkbook workbook = new HSSFWorkbook(new FileInputStream(sheets[0]))) {
      Sheet sheet = workbook.getSheetAt(0);
      // The sheet holds series names across row 0 from column 1. Below that, each variable's name
      // is in column 0 and its value in column 1.
      assertEquals("Series 1", sheet.getRow(0).getCell(1).getStringCellValue());
      for (int i = 0; i < 4; i++) {
        assertEquals(marks.getVariableNames().get(i), sheet.getRow(i + 1).getCell(0).getStringCellValue());
        assertEquals(marks.getDataList().get(i).get(0).doubleValue(), sheet.getRow(i + 1).getCell(1).getNumericCellValue(), 0);
      }
    }
  }

  @Test
  public void exportPanelWritesTheTickedChartsToOneFileAndBackClosesIt() {
    MainActivity activity = start();
    activity.findViewById(R.id.btnExport_toolbar).performClick();
    View panel = activity.findViewById(R.id.exportGraph_frameLayout);
    LinearLayout rows = activity.findViewById(R.id.rowsContainer_exportGraphFrameLayout);
    assertEquals(View.VISIBLE, panel.getVisibility());
    // Opening the panel lists one checkbox row per stored chart, and a second toolbar tap does not
    // add the rows again.
    assertEquals(2, rows.getChildCount());
    activity.findViewById(R.id.btnExport_toolbar).performClick();
    assertEquals(2, rows.getChildCount());

    activity.findViewById(R.id.btnExport_frameLayout).performClick();
    // With nothing ticked, the export is refused and no file is written.
    assertEquals("Please select at least one graph!", ShadowToast.getTextOfLatestToast());
    assertEquals(0, documents.listFiles().length);

    ((CheckBox) ((LinearLayout) rows.getChildAt(0)).getChildAt(0)).setChecked(true);
    ((CheckBox) ((LinearLayout) rows.getChildAt(1)).getChildAt(0)).setChecked(true);
    activity.findViewById(R.id.btnExport_frameLayout).performClick();
    File[] files = documents.listFiles();
    assertEquals(1, files.length);
    // All ticked charts go into one file, here a list of two graph strings.
    assertEquals(2, exported(files[0]).size());

    activity.onBackPressed();
    assertEquals(View.GONE, panel.getVisibility());
    // Back hides the panel and empties its rows.
    assertEquals(0, rows.getChildCount());
  }

  static List<String> exported(File file) {
    try {
      String text = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
      assertTrue(text.endsWith(MainActivity.securityCode));
      // Strips the trailing code and reads the rest as a JSON list of strings, one per chart.
      return Calculator.convertJsonStringToStringList(text.substring(0, text.length() - MainActivity.securityCode.length()));
    } catch (java.io.IOException e) {
      // An unreadable file fails the test as an AssertionError.
      throw new AssertionError(e);
    }
  }

  @Test
  public void importRefusesAFileWithoutTheCodeAndAddsTheChartsOfAnExport() throws Exception {
    MainActivity activity = start();
    File foreign = new File(documents, "foreign.txt");
    // A JSON list without the trailing code, standing for a file from elsewhere.
    Files.write(foreign.toPath(), "[\"{}\"]".getBytes(StandardCharsets.UTF_8));
    activity.findViewById(R.id.btnImport_toolbar).performClick();
    pick(activity, foreign);
    // The file is refused with "Invalid Format" and nothing is added.
    assertEquals("Invalid Format", ShadowToast.getTextOfLatestToast());
    assertEquals(2, db.getAllGraphs().size());

    menuItem(row(activity, 1), R.id.exportGraph);
    File export = documents.listFiles((dir, name) -> name.startsWith("Expenditure - "))[0];
    activity.findViewById(R.id.btnAddGraph_mainActivity).performClick();
    // Import is also reachable from the create popup's import button.
    ShadowDialog.getLatestDialog().findViewById(R.id.btnImportGraph).performClick();
    pick(activity, export);
    assertEquals("Data imported successfully", ShadowToast.getTextOfLatestToast());
    List<Graph> graphs = db.getAllGraphs();
    assertEquals(3, graphs.size());
    assertEquals("Expenditure", graphs.get(2).getName());
    // The imported copy is appended as a third chart with the same data as the chart it was
    // exported from.
    assertEquals(graphs.get(1).getDataList(), graphs.get(2).getDataList());
    assertEquals("Expenditure | Pie chart | Variables 3\nSeries 1", rows(activity).get(2));
  }

  static void pick(MainActivity activity, File file) {
    // The click starts a GET_CONTENT picker for a result, and the file's URI is fed back as if the
    // user had chosen it.
    Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
    assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
    shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    idle();
  }

  @Test
  public void optionsPanelSharesRatesTakesFeedbackShowsHintsAndStaysUnpaid() {
    MainActivity activity = start();
    View panel = activity.findViewById(R.id.moreOptionsContainer);
    activity.findViewById(R.id.btnMoreOptions_toolbar).performClick();
    // The panel becomes visible after a second of looper time.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(View.VISIBLE, panel.getVisibility());

    activity.findViewById(R.id.btnShare).performClick();
    assertEquals(Intent.ACTION_SEND, chosen(activity).getAction());
    // Sharing from the panel also closes the panel once a second passes.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(View.GONE, panel.getVisibility());
    activity.findViewById(R.id.btnShare_toolbar).performClick();
    // The toolbar share text contains the app's package name.
    assertTrue(chosen(activity).getStringExtra(Intent.EXTRA_TEXT).contains("com.evtetro.chartmaker_graphmaker"));

    activity.findViewById(R.id.btnRating).performClick();
    positive(ShadowDialog.getLatestDialog());
    Intent store = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_VIEW, store.getAction());
    // Once the rating dialog is confirmed, a VIEW intent aimed at one fixed app package is
    // started.
    assertEquals("com.android.vending", store.getPackage());

    activity.findViewById(R.id.btnFeedback).performClick();
    positive(ShadowDialog.getLatestDialog());
    // Feedback sends a mail intent through a chooser, with the address in EXTRA_EMAIL.
    Intent mail = chosen(activity);
    assertEquals("developer@mail.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);

    activity.findViewById(R.id.btnBecomePatreon).performClick();
    positive(ShadowDialog.getLatestDialog());
    assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

    activity.findViewById(R.id.btnHint).performClick();
    Dialog hints = ShadowDialog.getLatestDialog();
    assertEquals("Hints", ((TextView) hints.findViewById(R.id.heading_hints)).getText().toString());
    // The do-not-show checkbox is hidden when hints are opened from the panel, unlike the editor's
    // timed hint.
    assertEquals(View.GONE, hints.findViewById(R.id.doNotShow_hint).getVisibility());
    hints.findViewById(R.id.btnCancel_hint).performClick();
    assertFalse(hints.isShowing());

    activity.findViewById(R.id.btnRemoveAds).performClick();
    idle();
    assertNull(shadowOf(activity).getNextStartedActivity());
    // The remove-ads button starts nothing here and leaves the IS_ADS_REMOVED flag false.
    assertFalse(activity.getSharedPreferences(Util.PREFS, 0).getBoolean(Util.IS_ADS_REMOVED, false));
  }

  static Intent chosen(Activity activity) {
    Intent chooser = shadowOf(activity).getNextStartedActivity();
    assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
    // Unwraps a chooser into the intent the user picks an app for, and fails if the started intent
    // was not a chooser.
    return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
  }

  @Test
  public void backClosesThePanelsFirstThenAsksBeforeLeaving() {
    MainActivity activity = start();
    activity.findViewById(R.id.btnMoreOptions_toolbar).performClick();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    activity.onBackPressed();
    // The first back press closes the open options panel and keeps the activity running.
    assertEquals(View.GONE, activity.findViewById(R.id.moreOptionsContainer).getVisibility());
    assertFalse(activity.isFinishing());

    activity.onBackPressed();
    AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
    exit.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
    idle();
    // With no panel open, back asks first, and the negative button finishes the activity.
    assertTrue(activity.isFinishing());

    activity = start();
    activity.onBackPressed();
    positive(ShadowDialog.getLatestDialog());
    // The positive button starts a VIEW intent and also finishes the activity.
    assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
    assertTrue(activity.isFinishing());
  }

  @Test
  public void startUpCountsLaunchesAsksForStorageAndRemindsOnTheFifth() {
    MainActivity activity = start();
    android.content.SharedPreferences prefs = activity.getSharedPreferences(Util.PREFS, 0);
    // After the first start the counter reads 3, and storage read permission has been requested.
    assertEquals(3, prefs.getInt("counter", 0));
    assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions)
        .contains(Manifest.permission.READ_EXTERNAL_STORAGE));
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11));
    // Eleven seconds later the counter reads 4, and no dialog has been shown.
    assertEquals(4, prefs.getInt("counter", 0));
    assertNull(ShadowDialog.getLatestDialog());

    start();
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    assertEquals(5, prefs.getInt("counter", 0));
    // The next start brings the counter to 5 and shows the reminder titled "Support the
    // developer".
    Dialog reminder = ShadowDialog.getLatestDialog();
    assertTrue(reminder.isShowing());
    assertEquals("Support the developer", text(reminder.getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));

    prefs.edit().putBoolean(Util.IS_ADS_REMOVED, true).apply();
    start();
    // With ads marked removed, a start leaves the counter at 5.
    assertEquals(5, prefs.getInt("counter", 0));
  }
}
