/*
 * Lets the user edit a graph's data as a grid: a clickable name per row on the left, a row of
 * numeric entry fields per data row on the right, and a clickable heading per series above them.
 * onCreate decodes the graph passed as a JSON string in the "graph" extra, builds the headings,
 * row containers and entries in that order, then fills them from the graph. The add and remove
 * handlers keep several parallel view lists aligned by index and write each change back into the
 * one shared graph object. onPause and the preview button copy the whole grid into the graph and
 * save it through DatabaseHandler; the preview also opens GraphDisplayActivity with the graph as a
 * string. A delayed usage-hint dialog and a delayed banner ad request run alongside.
 */
package com.evtetro.chartmaker_graphmaker;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;

import java.util.ArrayList;
import java.util.List;

/**
 * The lists below are parallel: position r in variableList, textViewContainersList,
 * dataContainersList and dataEntriesList all belong to data row r, and position c in seriesList
 * and dataHeadings belongs to series c, which is also column c inside each row of dataEntriesList.
 */
public class GraphMaker extends AppCompatActivity {
    /**
     * Created in onCreate on the main thread and used for the delayed hint and the delayed banner
     * request; onDestroy clears everything queued on it.
     */
    Handler handler;
    /**
     * Set in onCreate to the screen being created, so it refers to the most recently created
     * instance; it stays null until the first onCreate runs.
     */
    public static GraphMaker graphMaker;
    /**
     * Applied through an InputFilter.LengthFilter, so it limits characters, not digits:
     * "-1234.5678" uses 10 of the 15, the sign and point included.
     */
    int maxInput = 15; //max digits of  numbers
    private LinearLayout adContainer;
    DatabaseHandler databaseHandler;
    /**
     * Replaced in onCreate by the graph decoded from the intent; every handler in this screen
     * reads and mutates this same object.
     */
    public Graph graph;
    MainActivity mainActivity;


    /**
     * Entry r of variableList is the name label of row r and is looked up by the same index as the
     * row's entries; entry c of seriesList is the heading of column c.
     */
    List<TextView> variableList, seriesList;//value of these 2 will be inputted in graph
    List<CheckBox> checkBoxList;
    /**
     * One horizontal LinearLayout per data row, holding that row's entry fields; it must have as
     * many items as variableList.
     */
    List<LinearLayout> dataContainersList;
    /**
     * dataEntriesList.get(r).get(c) is the field for row r and series c; every inner list is kept
     * at the same length, the current series count.
     */
    List<List<EditText>> dataEntriesList; //input edit texts nested in their par rows container
    /**
     * The clickable box around each row name; row listeners find their current row index with
     * indexOf on this list.
     */
    List<LinearLayout> textViewContainersList;
    /**
     * Holds only the single "variable names" heading box placed at the top of the left column.
     */
    List<LinearLayout> columnNamesContainersList;
    /**
     * Removal handlers use indexOf on this list to find which column of each row to delete.
     */
    List<LinearLayout> dataHeadings;//containers of the series headings above the data entries

    /**
     * dataContainer_rows gets the series heading row as its first child and then one data row per
     * variable, so data rows sit under the headings.
     */
    LinearLayout rootLayout, dataContainer_parent, dataContainer_rows, variableContainer, columnNameContainer_dataOuter;
    TextView rowColDisplay;
    TextView bannerAdWarningDisplay;
    Button btnStyle, btnPreviewGraph, btnAddRow, btnAddSeries;
    int currentGraphIndex, selectedPostion;
    /**
     * Loaded from the database in onCreate.
     */
    List<Graph> graphs;//it will be fetched in start
    MaxAdView maxAdView;

    /**
     * Computed while the object is constructed, before onCreate, from the system display metrics
     * in pixels; every size below is fixed from it for the life of this screen.
     */
    ScreenSize screenSize = getScreenSize();
    int bannerHeight = 50,previewButtonHeight_approx = 50;
    /**
     * Screen height minus room reserved for the banner and the preview button; for a 2000 px tall
     * screen, 2000 - (50 + 50) = 1900.
     */
    int clearHeight = screenSize.height - (bannerHeight + previewButtonHeight_approx); //clear height on screen so that no views overlap
    int textSize = 14, textSize_heading = 16;
    /**
     * Splits the clear height into 13 bands; with 1900 px, rowHeight = 1900 / 13 = 146 (integer
     * division).
     */
    int rowHeight = clearHeight / 13; //clear height[-(row total height_max)] /(layout percentage of the size required eg 13)
    /**
     * Headings are 30% taller than rows: with rowHeight 146, (int)(146 + 43.8) = 189.
     */
    int headingHeight = (int)(rowHeight + (rowHeight * 0.3F)); //height of column names
    /**
     * For a 1080 px wide screen the left name column gets 1080 / 3 = 360 px.
     */
    int variableViewWidth = screenSize.getWidth() / 3; //a third of the screen width for the variable names
    /**
     * With a 1080 px screen, 1080 - 360 = 720 px are left for headings and entries.
     */
    int remainingSpace = screenSize.getWidth() - variableViewWidth; //space occupied by series heading and text views
    /**
     * Each entry gets 80% of half the remaining width: with 720 px, (int)(360 - 72.0) = 288 px, so
     * two series fit with spare room and more series extend the row past the screen width.
     */
    int dataEntryWidth = (int)((remainingSpace / 2) - ((remainingSpace / 2) * 0.2F)); //2 means 2 series


    /**
     * Returns the screen that most recently ran onCreate, or null if none has.
     */
    public static GraphMaker getInstance(){
        return graphMaker;
    }

    /**
     * isFirstLaunch is only cleared in onResume; isGraphMakerActive is true between onResume and
     * onPause.
     */
    boolean isFirstLaunch = true, isGraphMakerActive = false; //an special method check graph maker is active or not
    boolean requestAllowed = true; //check wether ad request is allowed, intially its allowed
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_graph_maker);

        // Published before any views are built, so getInstance already returns this screen while
        // onCreate is still running.
        graphMaker = this;
        // A no-argument Handler uses the current thread's looper, here the main thread, so the
        // posted tasks can touch views.
        handler = new Handler();

        rootLayout = findViewById(R.id.rootLayout_graphMaker);

        // The banner is requested unless the "is_ads_removed" preference is true; a missing key
        // counts as false.
        if(!getSharedPreferences("prefs",0).getBoolean("is_ads_removed", false)) {
            requestMaxBanner();
        }

        //show hint
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                showHint();
            }
        }, 1000); //1 sec delay


        //initialization
        databaseHandler = new DatabaseHandler(this);
        // Temporary; replaced a few lines down by the graph decoded from the intent.
        graph = new Graph();
        mainActivity = new MainActivity();



        variableList = new ArrayList<>();
        seriesList = new ArrayList<>();
        checkBoxList = new ArrayList<>();
        dataContainersList = new ArrayList<>();
        dataEntriesList = new ArrayList<>();
        textViewContainersList = new ArrayList<>();
        columnNamesContainersList = new ArrayList<>();
        dataHeadings = new ArrayList<>();
        graphs = new ArrayList<>();

        // The new empty list above is discarded in favour of the list from the database.
        graphs = databaseHandler.getAllGraphs();

        // The graph arrives as a JSON string under the "graph" extra; the code below assumes the
        // decoded graph carries a type, series names and a setting.
        String jsonString = getIntent().getStringExtra("graph");
        graph = Calculator.convertJsonStringToGraph(jsonString);

        // Must run before any of the add methods below, since they add views into the containers
        // found here.
        bindViews();

        // Pie charts keep a single series, so the add-series button is hidden; onResume applies
        // the same rule again.
        if (graph.getGraphType().equals("Pie Chart")){
            btnAddSeries.setVisibility(View.GONE);
        }

        // Called before the rows are built so the heading row becomes the first child of
        // dataContainer_rows and the "variable names" box the first child of variableContainer.
        addColumnNames(graph.getSeriesCount());

        int rows,columns;
        // Status 1 marks a graph that already has data: rows come from the number of names and
        // columns from the size of the first data row.
        if (graph.getStatus() == 1){
            rows = graph.getVariableNames().size();
            columns = graph.getDataList().get(0).size();
        }else{ //graph has no data yet, so inserting automatic data
            // A graph without data starts as a 3 by 1 grid of generated values and names.
            rows = 3; columns = 1;
            graph.setStatus(1);
            // The record is saved with status 1 before the generated data is set on the graph, so
            // that data reaches the database on the next updateGraph, from the preview button or
            // onPause.
            databaseHandler.updateGraph(graph); //make status 1
            graph.setDataList(Calculator.getDummyData(rows,columns));
            graph.setVariableNames(Calculator.getDummyVariables(rows,GraphMaker.this));
        }

        // Builds a label such as "Rows 3, Columns 1" from the localized words and the counts.
        String rowCol = getString(R.string.rows)+" "+rows+", "+
                        getString(R.string.columns)+" "+columns;
        rowColDisplay.setText(rowCol);
        // Order matters: the row containers from addDataContainers_row must exist before
        // addDataEntries puts fields into dataContainersList.get(i).
        addVariableTextViews(rows);
        addDataContainers_row(rows);
        addDataEntries(rows,columns);

        // Fills the fields and labels from the graph, replacing the numbered "Name n" placeholders
        // set in addVariableTextViews.
        Calculator.setEditTextValues2D(dataEntriesList,graph.getDataList());
        Calculator.setEditTextValues1D_strings(variableList,graph.getVariableNames());

        btnPreviewGraph.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the grid, names and series count back from the views so the preview shows
                // exactly what is on screen.
                graph.setDataList(Calculator.getDataFromEntriesBD(dataEntriesList));
                graph.setVariableNames(Calculator.getVariableNames(variableList));
                // The series count is taken from the first row's field count; every add or remove
                // of a series changes all rows, so all rows have the same count.
                graph.setSeriesCount(dataEntriesList.get(0).size()); //0 for series entries of 1st rows
                graph.setStatus(1);

                // Saved before launching the preview so the stored graph matches what the preview
                // receives.
                databaseHandler.updateGraph(graph);

                //create intent and open new graph activity
                Intent graphActivityIntent = new Intent(GraphMaker.this, GraphDisplayActivity.class);
                // The preview gets the graph as a string under the same "graph" key this screen
                // reads in onCreate.
                graphActivityIntent.putExtra("graph",Calculator.convertGraphToString(graph));
                GraphMaker.this.startActivity(graphActivityIntent);

            }
        });

        btnStyle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the styles screen without passing the graph.
                Intent stylesActivity = new Intent(GraphMaker.this, StylesActivity.class);
                GraphMaker.this.startActivity(stylesActivity);
            }
        });

        btnAddRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addRow();

            }
        });

        btnAddSeries.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The heading is added first because its default label uses getSeriesCount() + 1
                // before addSeries increments the count: with 2 series the new heading reads
                // "Series 3".
                addSeriesHeading();
                addSeries();
            }
        });
    }

    /**
     * Builds one labelled, striped row box per variable in the left column and gives each an
     * edit/remove dialog; it only appends, so it expects the lists to start empty.
     */
    public void addVariableTextViews(int rows) {
        // Labels are numbered from 1, giving "Name 1", "Name 2" and so on.
        int count = 1;
        for (int i = 0; i < rows; i++) {
            selectedPostion = i;
            LinearLayout textViewContainer = new LinearLayout(GraphMaker.this);
            // Height rowHeight matches the data row containers, so the name for row i lines up
            // with the fields of row i.
            LinearLayout.LayoutParams res = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight); //used for container (which contain text view)size
            textViewContainer.setLayoutParams(res);
            textViewContainer.setOrientation(LinearLayout.HORIZONTAL);
            textViewContainer.setGravity(Gravity.CENTER);

            TextView variable = new TextView(GraphMaker.this); //textview params
            variable.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            String name = getString(R.string.name)+" "+ count++;
            variable.setText(name);
            ((LinearLayout.LayoutParams) variable.getLayoutParams()).gravity = Gravity.CENTER; //text view params
            variable.setTextSize(textSize);

            // Even rows use the first stripe and odd rows the second: rows 0 and 2 get
            // row_color_container_1, row 1 gets row_color_container_2.
            if (i % 2 == 0) {
                textViewContainer.setBackgroundResource(R.drawable.row_color_container_1);
            } else {
                textViewContainer.setBackgroundResource(R.drawable.row_color_container_2);
            }
            textViewContainer.addView(variable);
            variableContainer.addView(textViewContainer);
            // Both lists grow together, keeping index i aligned with data row i.
            variableList.add(variable);
            textViewContainersList.add(textViewContainer);

            //edit and remove the variable textview here
            textViewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                   try {
                       // The index is looked up at click time rather than taken from i, because
                       // removals shift later rows: after row 0 is removed, the former row 2 is
                       // found at index 1.
                       int index = textViewContainersList.indexOf(textViewContainer);
                       AlertDialog.Builder builder = new AlertDialog.Builder(GraphMaker.this);
                       LayoutInflater inflater = getLayoutInflater();
                       View dialog = inflater.inflate(R.layout.edit_variable_dialog, null);

                       EditText variableNameEntry = dialog.findViewById(R.id.variableSeriesNameEntry_popup);
                       TextView variableSeriesTitle = dialog.findViewById(R.id.variableSeriesTitle_popup);
                       TextView btnRemoveVariableSeries = dialog.findViewById(R.id.btnRemoveVariableSeries_popup);
                       TextView btnCancelVariableSeries = dialog.findViewById(R.id.btnCancelVariableSeries_popup);
                       TextView btnOkVariableSeries = dialog.findViewById(R.id.btnOkVariableSeries_popup);

                       variableSeriesTitle.setText(getString(R.string.variable_name));
                       // The starting text comes from the graph's name list at the same index, not
                       // from the label.
                       variableNameEntry.setText(graph.getVariableNames().get(index)); //set initial variable name
                       variableNameEntry.setHint(getString(R.string.variable_name));


                       //show dialog
                       builder.setView(dialog);
                       AlertDialog alertDialog = builder.create();
                       alertDialog.show();

                       // Removing a row deletes its views and its position from every row-indexed
                       // list, then rebuilds the graph's names and data from what remains.
                       btnRemoveVariableSeries.setOnClickListener(new View.OnClickListener() { //removes dataEntriesList, textViewContainers, dataContainers , variableList,
                           @Override
                           public void onClick(View v) {  //dataEntries nested list, variableList = graph.getVariableNames, graph.set() dataList
                               int rows = graph.getVariableNames().size();
                               // At least one row is always kept; onPause and the preview read the
                               // first row to count series.
                               if (rows <= 1) { //the last row can't be removed
                                   Toast.makeText(GraphMaker.this,getString(R.string.last_row_cant_be_deleted),Toast.LENGTH_SHORT).show();
                               }else {
                                   // The views are taken off screen while dataContainersList still
                                   // holds the container at index.
                                   variableContainer.removeView(textViewContainer); //graphmaker views
                                   dataContainer_rows.removeView(dataContainersList.get(index));//same as ^

                                   textViewContainersList.remove(index);
                                   dataContainersList.remove(index);

                                   // The view lists are updated first; the graph's names and data
                                   // are then regenerated from them.
                                   dataEntriesList.remove(index); //changing data first in main lists:dataEntriesList then updat it in graph
                                   variableList.remove(index);
                                   // In a pie chart each row has its own colour, so the colour at
                                   // the same index goes too, keeping colour i matched with row i.
                                   if (graph.getGraphType().equals("Pie Chart")) { //a pie has one colour per row
                                       graph.getSetting().getSeriesColors().remove(index);
                                   }

                                   graph.setVariableNames(Calculator.getVariableNames(variableList));
                                   graph.setDataList(Calculator.getDataFromEntriesBD(dataEntriesList));

                                   Toast.makeText(GraphMaker.this,getString(R.string.row_removed),Toast.LENGTH_SHORT).show();

                                   // Re-stripes the remaining rows, since every row after the
                                   // removed one has changed parity.
                                   Calculator.setEditTextsBackground(dataEntriesList); //update view with themes
                                   Calculator.setVariablesBackground(textViewContainersList);

                                   // Refreshes the "Rows x, Columns y" label with the new counts.
                                   String rowsCol = getString(R.string.rows) + " " + graph.getVariableNames().size() + ", " +
                                                    getString(R.string.columns) + " " + graph.getSeriesCount();
                                   rowColDisplay.setText(rowsCol);// below = Rows 1x, Colums 2y
                                   alertDialog.dismiss();
                               }
                           }
                       });

                       btnCancelVariableSeries.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                            Toast.makeText(GraphMaker.this,getString(R.string.nothing_change),Toast.LENGTH_SHORT).show();
                            alertDialog.dismiss();
                           }
                       });

                       btnOkVariableSeries.setOnClickListener(new View.OnClickListener() {
                           @Override
                           public void onClick(View v) {
                               //make change in actual view and update in list
                               String variableName = variableNameEntry.getText().toString().trim();
                               // An empty or all-blank name is refused and the dialog stays open.
                               if (variableName.length() == 0){ //if name is empty
                                   Toast.makeText(GraphMaker.this,getString(R.string.please_enter_variable_name),Toast.LENGTH_SHORT).show();
                               }else{
                                   // Updates the label and the graph's name list at the same
                                   // index; the name list is changed in place and set back on the
                                   // graph.
                                   variableList.get(index).setText(variableName);
                                   List<String> names = graph.getVariableNames();
                                   names.set(index,variableName);
                                   graph.setVariableNames(names);
                                   alertDialog.dismiss();
                               }

                           }
                       });
                   }catch (IndexOutOfBoundsException e){ //not found in index
                       Toast.makeText(GraphMaker.this,getString(R.string.something_went_wrong),Toast.LENGTH_LONG).show();
                   }

                }
            });
        }//loop
    }

    /**
     * Adds one empty horizontal row container per variable, rowHeight tall; the width wraps its
     * content, so it grows as fields are added.
     */
    private void addDataContainers_row(int rows) {
        for (int i = 0; i < rows; i++) {
            LinearLayout inputRow = new LinearLayout(GraphMaker.this);
            inputRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, rowHeight));
            inputRow.setOrientation(LinearLayout.HORIZONTAL);

            dataContainer_rows.addView(inputRow);
            dataContainersList.add(inputRow);
        }
    }

    /**
     * Builds the rows × columns grid of numeric fields, each placed in the matching row container
     * and striped by row parity.
     */
    private void addDataEntries(int rows, int columns) {
        List<List<EditText>> input = new ArrayList<>();
        for (int i = 0; i < rows; i++) { //row
            List<EditText> inputInARow = new ArrayList<>();
            for (int j = 0; j < columns; j++) { //column(inputs in a row)
                EditText entry = new EditText(GraphMaker.this);
                // Each field is dataEntryWidth wide, matching the heading width, and fills the row
                // height.
                entry.setLayoutParams(new LinearLayout.LayoutParams(dataEntryWidth,LinearLayout.LayoutParams.MATCH_PARENT));

                entry.setHint("0");
                entry.setTextSize(textSize);
                entry.setPadding(5, 10, 5, 10);
                entry.setGravity(Gravity.CENTER);
                // The keyboard allows a decimal point and a minus sign, so values such as "-2.5"
                // can be typed.
                entry.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED); //decimal point and accepts - sign
                entry.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxInput) }); //accept max maxInput characters
                // Stripes follow the row index: fields of row 0 get row_color_1, fields of row 1
                // get row_color_2.
                if (i % 2 == 0) {
                    entry.setBackgroundResource(R.drawable.row_color_1);
                } else {
                    entry.setBackgroundResource(R.drawable.row_color_2);
                }
                // Requires dataContainersList to already hold at least rows containers.
                dataContainersList.get(i).addView(entry); //adding edit text into particular row
                inputInARow.add(entry);
            }
            input.add(inputInARow);
            // dataEntriesList ends up pointing to the newly built grid, replacing whatever it held
            // before.
            dataEntriesList = input;
        }
    }

    /**
     * Builds the heading row of the grid: a "variable names" box on top of the left column and one
     * clickable heading per series, each with a rename/remove dialog; it reads the first columns
     * entries of the graph's series names.
     */
    private void addColumnNames(int columns) {
        LinearLayout columnNamesContainer = new LinearLayout(GraphMaker.this);
        LinearLayout.LayoutParams res = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headingHeight);
        columnNamesContainer.setLayoutParams(res);
        columnNamesContainer.setOrientation(LinearLayout.HORIZONTAL);
        columnNamesContainer.setGravity(Gravity.CENTER);

        TextView placeHolder = new TextView(GraphMaker.this);
        placeHolder.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        placeHolder.setText(getString(R.string.variable_names));
        placeHolder.setGravity(Gravity.CENTER);
        placeHolder.setTextSize(textSize_heading);

        columnNamesContainer.setBackgroundResource(R.drawable.column_name_container);
        columnNamesContainer.addView(placeHolder);
        // This box and the series headings share headingHeight, so the name rows below it line up
        // with the data rows below the headings.
        variableContainer.addView(columnNamesContainer);
        columnNamesContainersList.add(columnNamesContainer);

        //columm names
        columnNameContainer_dataOuter = new LinearLayout(GraphMaker.this);
        res = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headingHeight);
        columnNameContainer_dataOuter.setLayoutParams(res);
        columnNameContainer_dataOuter.setOrientation(LinearLayout.HORIZONTAL);

        dataContainer_rows.addView(columnNameContainer_dataOuter);

        List<String> seriesNames = graph.getSeriesNames();

        for (int i = 0; i < columns; i++) {
            final LinearLayout columnNamesContainerInner = new LinearLayout(GraphMaker.this);
            // Same width as an entry field, so each heading sits directly above its column.
            columnNamesContainerInner.setLayoutParams(new LinearLayout.LayoutParams(dataEntryWidth, headingHeight));
            columnNamesContainerInner.setOrientation(LinearLayout.HORIZONTAL);

            final TextView columnNames = new TextView(GraphMaker.this);
            columnNames.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            columnNames.setText(seriesNames.get(i));
            ((LinearLayout.LayoutParams) columnNames.getLayoutParams()).gravity = Gravity.CENTER;
            columnNames.setTextSize(textSize_heading);
            columnNamesContainerInner.setBackgroundResource(R.drawable.column_name_container);

            // Heading c goes into seriesList and its box into dataHeadings, both at position c.
            seriesList.add(columnNames);
            columnNamesContainerInner.addView(columnNames); //handle column container
            columnNamesContainerInner.setGravity(Gravity.CENTER);
            columnNameContainer_dataOuter.addView(columnNamesContainerInner); //add column container to main layout

            dataHeadings.add(columnNamesContainerInner);

            // The click is on the heading text, which wraps its content, not on the whole heading
            // box.
            columnNames.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder builder =  new AlertDialog.Builder(GraphMaker.this);
                    LayoutInflater inflater = getLayoutInflater();
                    View dialog = inflater.inflate(R.layout.edit_variable_dialog, null);


                    EditText variableNameEntry = dialog.findViewById(R.id.variableSeriesNameEntry_popup);
                    TextView variableSeriesTitle = dialog.findViewById(R.id.variableSeriesTitle_popup);
                    TextView btnRemoveVariableSeries = dialog.findViewById(R.id.btnRemoveVariableSeries_popup);
                    TextView btnCancelVariableSeries = dialog.findViewById(R.id.btnCancelVariableSeries_popup);
                    TextView btnOkVariableSeries = dialog.findViewById(R.id.btnOkVariableSeries_popup);

                    variableSeriesTitle.setText(getString(R.string.series_name));
                    variableNameEntry.setText(columnNames.getText().toString());
                    variableNameEntry.setHint(getString(R.string.series_name));
                    // The trimmed text replaces the value set two lines above.
                    variableNameEntry.setText(columnNames.getText().toString().trim());



                    //show dialog
                    builder.setView(dialog);
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();

                    //onclick listeners
                    btnRemoveVariableSeries.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            int series = graph.getSeriesCount();
                            // At least one series is always kept; the dialog closes without
                            // changes.
                            if (series <= 1) { //the last series can't be removed
                                Toast.makeText(GraphMaker.this, getString(R.string.last_series_cant_be_deleted), Toast.LENGTH_SHORT).show();
                                alertDialog.dismiss();
                            }else {//removing from nested list of entries, data, main chart

                                // The column index comes from dataHeadings.indexOf while the
                                // heading is still in that list, so this loop must run before the
                                // heading is removed below.
                                for (int k = 0; k < graph.getVariableNames().size(); k++) { //k =row
                                    LinearLayout inputRow = dataContainersList.get(k);
                                    EditText entry = dataEntriesList.get(k).get(dataHeadings.indexOf(columnNamesContainerInner));

                                    inputRow.removeView(entry);
                                    dataEntriesList.get(k).remove(entry);
                                }

                                List<Integer> seriesColors = graph.getSetting().getSeriesColors();
                                // The colour is removed at the heading's position, found before
                                // the heading leaves seriesList, so colour c keeps matching series
                                // c.
                                seriesColors.remove(seriesList.indexOf(columnNames));
                                graph.getSetting().setSeriesColors(seriesColors); //seriesColor updat done



                                // The heading is then removed from the screen and from both
                                // heading lists, leaving the remaining headings aligned with the
                                // shortened rows.
                                columnNameContainer_dataOuter.removeView(columnNamesContainerInner);
                                dataHeadings.remove(columnNamesContainerInner);
                                seriesList.remove(columnNames);

                                // The graph's series names are rebuilt from the remaining heading
                                // labels in screen order.
                                List<String> seriesNames = Calculator.convertTextViewToString(seriesList);
                                graph.setSeriesNames(seriesNames);

                                // The count is lowered by one and the data rebuilt from the grid,
                                // now one column narrower.
                                graph.setSeriesCount(graph.getSeriesCount() - 1);
                                graph.setDataList(Calculator.getDataFromEntriesBD(dataEntriesList));

                                String rowsCol = getString(R.string.rows)+" "+graph.getVariableNames().size() + ", " +
                                                    getString(R.string.columns)+" "+graph.getSeriesCount();
                                rowColDisplay.setText(rowsCol);

                                alertDialog.dismiss();
                            }
                        }
                    });

                    btnCancelVariableSeries.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            alertDialog.dismiss();
                        }
                    });
                    // Renames the series in the label, then rebuilds all series names from the
                    // labels so the graph's list matches the screen order.
                    btnOkVariableSeries.setOnClickListener(new View.OnClickListener() { //changes done, now update it in graph
                        @Override
                        public void onClick(View v) {
                            String variableName = variableNameEntry.getText().toString().trim();
                            // An empty or all-blank name is refused and the dialog stays open.
                            if (variableName.length() == 0){ //if name is empty
                                Toast.makeText(GraphMaker.this,getString(R.string.please_enter_series_name),Toast.LENGTH_SHORT).show();
                            }else{
                                columnNames.setText(variableName); //visual change

                                List<String> seriesNames = Calculator.convertTextViewToString(seriesList);
                                graph.setSeriesNames(seriesNames); //variable change
                                alertDialog.dismiss();
                            }
                        }
                    });
                }
            });
        }
    }

    /**
     * Appends a heading box for a new series to the heading row and adds its default name to the
     * graph; addSeries adds the matching fields and the count afterwards.
     */
    private void addSeriesHeading() {

        LinearLayout columnNamesContainerInner = new LinearLayout(GraphMaker.this);
        columnNamesContainerInner.setLayoutParams(new LinearLayout.LayoutParams(dataEntryWidth, headingHeight));
        columnNamesContainerInner.setOrientation(LinearLayout.HORIZONTAL);
        // Added before the heading text view exists; the view is attached to the box further down.
        columnNameContainer_dataOuter.addView(columnNamesContainerInner);

        dataHeadings.add(columnNamesContainerInner);


        TextView seriesHeading = new TextView(GraphMaker.this);
        seriesHeading.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Named from the count before it is incremented: with 2 series the new heading reads
        // "Series 3".
        String name = getString(R.string.series)+" "+ (graph.getSeriesCount() + 1);
        seriesHeading.setText(name);
        seriesHeading.setGravity(Gravity.CENTER);
        columnNamesContainerInner.setBackgroundResource(R.drawable.column_name_container);

        // The label and the graph's name list are appended together, so position c in seriesList
        // matches series name c.
        seriesList.add(seriesHeading);
        List<String> seriesNames = graph.getSeriesNames();
        seriesNames.add(name);
        graph.setSeriesNames(seriesNames);

        ((LinearLayout.LayoutParams) seriesHeading.getLayoutParams()).gravity = Gravity.CENTER;
        seriesHeading.setTextSize(textSize_heading);
        columnNamesContainerInner.addView(seriesHeading);


        //onClick editing on visual items as well as variale in database
        seriesHeading.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder builder =  new AlertDialog.Builder(GraphMaker.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialog = inflater.inflate(R.layout.edit_variable_dialog, null);


                EditText variableNameEntry = dialog.findViewById(R.id.variableSeriesNameEntry_popup);
                TextView variableSeriesTitle = dialog.findViewById(R.id.variableSeriesTitle_popup);
                TextView btnRemoveVariableSeries = dialog.findViewById(R.id.btnRemoveVariableSeries_popup);
                TextView btnCancelVariableSeries = dialog.findViewById(R.id.btnCancelVariableSeries_popup);
                TextView btnOkVariableSeries = dialog.findViewById(R.id.btnOkVariableSeries_popup);

                variableSeriesTitle.setText(getString(R.string.series_name));
                variableNameEntry.setText(seriesHeading.getText().toString());
                variableNameEntry.setHint(getString(R.string.series_name));
                variableNameEntry.setText(seriesHeading.getText().toString().trim());



                //show dialog
                builder.setView(dialog);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                //onclick listeners
                btnRemoveVariableSeries.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int series = graph.getSeriesCount();
                        // At least one series is always kept; the dialog closes without changes.
                        if (series <= 1) { //the last series can't be removed
                            Toast.makeText(GraphMaker.this, getString(R.string.last_series_cant_be_deleted), Toast.LENGTH_SHORT).show();
                            alertDialog.dismiss();
                        }else {//removing from nested list of entries, data, main chart

                            // The column index is found from dataHeadings while this heading is
                            // still listed, so the fields are removed before the heading.
                            for (int k = 0; k < graph.getVariableNames().size(); k++) { //k =row
                                LinearLayout inputRow = dataContainersList.get(k);
                                EditText entry = dataEntriesList.get(k).get(dataHeadings.indexOf(columnNamesContainerInner));

                                inputRow.removeView(entry);
                                dataEntriesList.get(k).remove(entry);
                            }


                            List<Integer> seriesColors = graph.getSetting().getSeriesColors();
                            // The colour is removed at this heading's position before it leaves
                            // seriesList.
                            seriesColors.remove(seriesList.indexOf(seriesHeading));
                            graph.getSetting().setSeriesColors(seriesColors); //seriesColor updat done



                            // The heading leaves the screen and both heading lists, keeping the
                            // remaining headings aligned with the row fields.
                            columnNameContainer_dataOuter.removeView(columnNamesContainerInner);
                            dataHeadings.remove(columnNamesContainerInner);
                            seriesList.remove(seriesHeading);

                            List<String> seriesNames = Calculator.convertTextViewToString(seriesList);
                            graph.setSeriesNames(seriesNames);

                            // The count is lowered by one and the data rebuilt from the now
                            // narrower grid.
                            graph.setSeriesCount(graph.getSeriesCount() - 1);
                            graph.setDataList(Calculator.getDataFromEntriesBD(dataEntriesList));

                            String rowsCol = getString(R.string.rows)+" "+graph.getVariableNames().size() + ", " +
                                             getString(R.string.columns)+" "+graph.getSeriesCount();
                            rowColDisplay.setText(rowsCol);

                            alertDialog.dismiss();
                        }
                    }
                });

                btnCancelVariableSeries.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });
                // Renaming updates the label and then rebuilds all series names from the labels.
                btnOkVariableSeries.setOnClickListener(new View.OnClickListener() { //changes done, now update it in graph
                    @Override
                    public void onClick(View v) {
                        String variableName = variableNameEntry.getText().toString().trim();
                        if (variableName.length() == 0){ //if name is empty
                            Toast.makeText(GraphMaker.this,getString(R.string.please_enter_series_name),Toast.LENGTH_SHORT).show();
                        }else{
                            seriesHeading.setText(variableName); //visual change

                            List<String> seriesNames = Calculator.convertTextViewToString(seriesList);
                            graph.setSeriesNames(seriesNames); //variable change
                            alertDialog.dismiss();
                        }
                    }
                });
            }
        });
    }

    /**
     * Appends a row to the end of the grid: a name box on the left, a row container on the right,
     * one field per current series, and, for a pie chart, a colour; then it gives the name box the
     * same rename/remove dialog as the rows built at start.
     */
    private void addRow() {

            LinearLayout textViewContainer = new LinearLayout(GraphMaker.this);
            LinearLayout.LayoutParams res = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, rowHeight);
            textViewContainer.setLayoutParams(res);
            textViewContainer.setOrientation(LinearLayout.HORIZONTAL);
            textViewContainer.setGravity(Gravity.CENTER);

            TextView variable = new TextView(GraphMaker.this);
            variable.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
            // A new row is labelled with the plain "Name" text, without a number.
            variable.setText(getString(R.string.name));
            ((LinearLayout.LayoutParams) variable.getLayoutParams()).gravity = Gravity.CENTER;
            variable.setTextSize(textSize);

            textViewContainer.addView(variable);
            variableContainer.addView(textViewContainer);

            // The stripe follows the new row's index, which is the list size before it is added:
            // with 3 rows, index 3 is odd and gets row_color_2.
            if (variableList.size() % 2 == 0) {
                textViewContainer.setBackgroundResource(R.drawable.row_color_1);
            } else {
                textViewContainer.setBackgroundResource(R.drawable.row_color_2);
            }

            variableList.add(variable);

            // The graph's names are rebuilt from every label, including the new "Name".
            graph.setVariableNames(Calculator.getVariableNames(variableList));

            textViewContainersList.add(textViewContainer);


            LinearLayout inputRow = new LinearLayout(GraphMaker.this);
            inputRow.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, rowHeight));
            inputRow.setOrientation(LinearLayout.HORIZONTAL);

            dataContainer_rows.addView(inputRow);
            dataContainersList.add(inputRow);


            // Pie charts give each row its own colour, so a row added here needs one.
            if (graph.getGraphType().equals("Pie Chart")){
                //add color to Series color list for pie chart
                List<Integer> seriesColors = graph.getSetting().getSeriesColors();
                // Picks the next colour from the palette and starts over after the last one: with
                // a 6-colour palette and 7 colours already assigned, 7 % 6 = 1 picks colour 1.
                int index = seriesColors.size() % Util.colors.length; //wrap around the colour palette
                seriesColors.add(Util.colors[index]);
                graph.getSetting().setSeriesColors(seriesColors); //color added successfully
            }

            // The new row gets as many fields as there are series.
            int columns = graph.getSeriesCount();
            // i is the new row's index, so dataContainersList.get(i) below is the container just
            // added.
            int i = variableList.size() - 1;
            List<EditText> inputInARow = new ArrayList<>(); //temp
            // m is the row count before this row is added, which is the new row's index and sets
            // its stripe.
            int m = dataEntriesList.size(); //index of the new row, used for its background
            for (int j = 0; j < columns; j++) { //column(inputs in a row)
                EditText entry = new EditText(GraphMaker.this);
                entry.setLayoutParams(new LinearLayout.LayoutParams(dataEntryWidth,LinearLayout.LayoutParams.MATCH_PARENT));
                entry.setHint("0");
                entry.setTextSize(textSize);
                entry.setPadding(5, 10, 5, 10);
                entry.setGravity(Gravity.CENTER);
                entry.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED); //decimal point and accepts - sign
                entry.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxInput) }); //accept max maxInput characters
                    if (m % 2 == 0) {
                        entry.setBackgroundResource(R.drawable.row_color_1);
                    } else {
                        entry.setBackgroundResource(R.drawable.row_color_2);
                    }
                dataContainersList.get(i).addView(entry); //adding edit text into particular row
                inputInARow.add(entry);
            }
            // The new fields are appended as the last row, matching the container and label just
            // added.
            dataEntriesList.add(inputInARow);
            // The data is rebuilt from the grid; the new fields are empty.
            graph.setDataList(Calculator.getDataFromEntriesBD(dataEntriesList));
        //rows_cols_display
        String rowsCol = getString(R.string.rows) + " " + graph.getVariableNames().size()+ ", " +
                         getString(R.string.columns) + " " + graph.getSeriesCount();
        rowColDisplay.setText(rowsCol);




        //here its onclicklistener and include all new variableNames changes
        textViewContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Looked up at click time, since rows removed above this one shift its position.
                int index = textViewContainersList.indexOf(textViewContainer);//this index
                AlertDialog.Builder builder = new AlertDialog.Builder(GraphMaker.this);
                LayoutInflater inflater = getLayoutInflater();
                View dialog = inflater.inflate(R.layout.edit_variable_dialog, null);

                EditText variableNameEntry = dialog.findViewById(R.id.variableSeriesNameEntry_popup);
                TextView variableSeriesTitle = dialog.findViewById(R.id.variableSeriesTitle_popup);
                TextView btnRemoveVariableSeries = dialog.findViewById(R.id.btnRemoveVariableSeries_popup);
                TextView btnCancelVariableSeries = dialog.findViewById(R.id.btnCancelVariableSeries_popup);
                TextView btnOkVariableSeries = dialog.findViewById(R.id.btnOkVariableSeries_popup);

                variableSeriesTitle.setText(getString(R.string.variable_name));
                variableNameEntry.setText(graph.getVariableNames().get(index)); //set initial variable name
                variableNameEntry.setHint(getString(R.string.variable_name));


                //show dialog
                builder.setView(dialog);
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                btnRemoveVariableSeries.setOnClickListener(new View.OnClickListener() { //removes dataEntriesList, textViewContainers, dataContainers , variableList,
                    @Override
                    public void onClick(View v) {  //dataEntries nested list, variableList = graph.getVariableNames, graph.set() dataList
                        int rows = graph.getVariableNames().size();
                        // At least one row is always kept.
                        if (rows <= 1) { //the last row can't be removed
                            Toast.makeText(GraphMaker.this,getString(R.string.last_row_cant_be_deleted),Toast.LENGTH_SHORT).show();
                        }else {
                            // Views leave the screen while dataContainersList still holds the
                            // container at index.
                            variableContainer.removeView(textViewContainer); //graphmaker views
                            dataContainer_rows.removeView(dataContainersList.get(index));//same as ^

                            textViewContainersList.remove(index);
                            dataContainersList.remove(index);

                            dataEntriesList.remove(index); //changing data first in main lists:dataEntriesList then updat it in graph
                            variableList.remove(index);
                            // A pie chart keeps one colour per row, so the colour at this index is
                            // dropped as well.
                            if (graph.getGraphType().equals("Pie Chart")) { //a pie has one colour per row
                                graph.getSetting().getSeriesColors().remove(index);
                            }

                            graph.setVariableNames(Calculator.getVariableNames(variableList));
                            graph.setDataList(Calculator.getDataFromEntriesBD(dataEntriesList));

                            // Re-stripes the remaining rows, whose parity may have changed.
                            Calculator.setEditTextsBackground(dataEntriesList); //update view with themes
                            Calculator.setVariablesBackground(textViewContainersList);

                            String rowsCol = getString(R.string.rows) + " " + graph.getVariableNames().size() + ", " +
                                    getString(R.string.columns) + " " + graph.getSeriesCount();
                            rowColDisplay.setText(rowsCol);// below = Rows 1x, Colums 2y
                            alertDialog.dismiss();
                        }
                    }
                });

                btnCancelVariableSeries.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        alertDialog.dismiss();
                    }
                });

                btnOkVariableSeries.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //make change in actual view and update in list
                        String variableName = variableNameEntry.getText().toString().trim();
                        // An empty or all-blank name is refused and the dialog stays open.
                        if (variableName.length() == 0){ //if name is empty
                            Toast.makeText(GraphMaker.this,getString(R.string.please_enter_variable_name),Toast.LENGTH_SHORT).show();
                        }else{
                            // The label and the graph's name list are updated at the same index.
                            variableList.get(index).setText(variableName);
                            List<String> names = graph.getVariableNames();
                            names.set(index,variableName);
                            graph.setVariableNames(names);
                            alertDialog.dismiss();
                        }

                    }
                });
            }
        });

        }

    /**
     * Adds one field to the end of every row for a new series, gives the series a colour and
     * raises the count; it runs right after addSeriesHeading.
     */
    private void addSeries() { //calculating dataEntyrList nested
            // One new field per row container; dataEntriesList must have an inner list for every
            // container.
            for (int i = 0; i < dataContainersList.size(); i++) {
                EditText entry = new EditText(GraphMaker.this);
                entry.setLayoutParams(new LinearLayout.LayoutParams(dataEntryWidth, LinearLayout.LayoutParams.MATCH_PARENT));
                entry.setHint("0");
                entry.setTextSize(textSize);
                entry.setGravity(Gravity.CENTER);
                entry.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_NUMBER_FLAG_SIGNED); //decimal point and accepts - sign
                entry.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxInput) }); //accept max maxInput characters

                dataContainersList.get(i).addView(entry); //adding edit text into particular row
                // Adding the field at the end of its row makes its column index equal to the new
                // heading's position in dataHeadings.
                dataEntriesList.get(i).add(entry); //adding the entry to its row's list
            }
            // Stripes the whole grid, including the fields just added, which get no background
            // here.
            Calculator.setEditTextsBackground(dataEntriesList);

            //add color to Series color list
            List<Integer> seriesColors = graph.getSetting().getSeriesColors();
            // The colour index is the count before it is incremented, wrapping around the palette:
            // with 2 series the new colour is Util.colors[2 % Util.colors.length].
            int index = (graph.getSeriesCount()) % Util.colors.length; //wrap around the colour palette
            seriesColors.add(Util.colors[index]);
            graph.getSetting().setSeriesColors(seriesColors); //color added successfully

            // The count is raised only after the colour index is taken above.
            graph.setSeriesCount(graph.getSeriesCount() + 1);
            graph.setDataList(Calculator.getDataFromEntriesBD(dataEntriesList)); //variable change
            String rowsCol = getString(R.string.rows) + " " + graph.getVariableNames().size()+ ", " +
                             getString(R.string.columns) + " " + graph.getSeriesCount();
            rowColDisplay.setText(rowsCol);
        }

    /**
     * Binds the layout's containers, the row/column label and the four buttons; the add methods
     * need these containers.
     */
    private void bindViews() {
        dataContainer_parent = findViewById(R.id.dataEntries_container);
        dataContainer_rows = findViewById(R.id.dataEntriesRow_container);
        variableContainer = findViewById(R.id.variables_container);

        rowColDisplay = findViewById(R.id.rowColDisplay);
        btnPreviewGraph = findViewById(R.id.btnPreviewGraph);
        btnStyle = findViewById(R.id.btnStyle);
        btnAddRow = findViewById(R.id.btnAddRow);
        btnAddSeries = findViewById(R.id.btnAddSeries);
    }

    @Override
    protected void onPause() {
        // Each time the screen leaves the foreground, including when the preview or styles screen
        // opens, the grid is copied into the graph and saved.
        isGraphMakerActive = false;
        //save the main and children lists to database whether user going back to graph activity or going to home environment OS
        graph.setDataList(Calculator.getDataFromEntriesBD(dataEntriesList));
        graph.setVariableNames(Calculator.getVariableNames(variableList));
        graph.setSeriesNames(Calculator.convertTextViewToString(seriesList));
        // Reads the first row to count series; the removal handlers always keep at least one row.
        graph.setSeriesCount(dataEntriesList.get(0).size());//0 for series entries of 1st rows
        graph.setStatus(1);

        databaseHandler.updateGraph(graph);
        super.onPause();
    }

    /**
     * Shows or hides the add-series button from the graph type on every resume, not only on
     * creation.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isGraphMakerActive = true;
        if (graph.getGraphType().equals("Pie Chart")) { //pie chart case
            btnAddSeries.setVisibility(View.GONE);
        } else {
            btnAddSeries.setVisibility(View.VISIBLE);
        }
        // Set to false on the first resume and never set back to true.
        if(isFirstLaunch){
            isFirstLaunch = false;
        }
    }

    @Override
    protected void onDestroy() {
        // The pending hint and banner tasks, and the banner itself, go with the screen.
        handler.removeCallbacksAndMessages(null);
        // maxAdView is only set once the delayed banner task runs, so it can still be null here.
        if (maxAdView != null) maxAdView.destroy();
        super.onDestroy();
    }

    /**
     * Shows the usage-hint dialog unless the "do not show" preference is true.
     */
    private void showHint(){
        // A missing key reads as false, so the hint is shown until the user ticks the box.
        if (this.getSharedPreferences("prefs", MODE_PRIVATE).getBoolean("do not show", false)) {
            return; //dont't show again mean return here
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(GraphMaker.this);
        LayoutInflater inflater = getLayoutInflater();
        // Inflated without a parent; the dialog supplies the layout through setView.
        View dialog = inflater.inflate(R.layout.hints, null, false);

        //dialog views, with onclick listeners
        CheckBox doNotShow_hint = dialog.findViewById(R.id.doNotShow_hint);
        TextView btnCancel_hint = dialog.findViewById(R.id.btnCancel_hint);


        //show dialog
        builder.setView(dialog);
        AlertDialog alertDialog = builder.create();
        alertDialog.show();

        //onclick listener
        btnCancel_hint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The box's state is saved whenever the dialog is closed with this button, so
                // closing with it unticked sets the preference back to false.
                boolean doNotShow = doNotShow_hint.isChecked();

                SharedPreferences preferences = GraphMaker.this.getSharedPreferences("prefs", MODE_PRIVATE);
                SharedPreferences.Editor editor = preferences.edit();
                editor.putBoolean("do not show", doNotShow); //setting preference
                // apply writes the preference in the background; a later read in this process
                // already sees the new value.
                editor.apply();

                alertDialog.dismiss();
            }
        });

    }

    /**
     * Reads width and height in pixels from the system resources, which needs no activity context,
     * so it can run from the field initializers before onCreate.
     */
    public ScreenSize getScreenSize(){
        ScreenSize sz = new ScreenSize();
        sz.setHeight(Resources.getSystem().getDisplayMetrics().heightPixels);
        sz.setWidth(Resources.getSystem().getDisplayMetrics().widthPixels);
        return sz;
    }

    public MaxInterstitialAd maxInterstitialAd;
    int adCounter = 0;
    /**
     * The warning label is shown only before the first loaded banner; it is cleared 1.5 s after
     * that load.
     */
    boolean isBannerDisplayingFirstTime = true;


    /**
     * Waits five seconds, then loads the banner in the layout and listens for its load.
     */
    private void requestMaxBanner() {
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The banner view is looked up inside the delayed task, when it is about to be
                // loaded.
                maxAdView = findViewById(R.id.maxBanner_graphMaker);
                // The listener is attached right after loadAd is called, on the same main-thread
                // task.
                maxAdView.loadAd();
                maxAdView.setListener(new MaxAdViewAdListener() {
                    @Override
                    public void onAdExpanded(MaxAd ad) {

                    }

                    @Override
                    public void onAdCollapsed(MaxAd ad) {

                    }

                    @Override
                    public void onAdLoaded(MaxAd ad) {
                        // The warning label is looked up again on each load.
                        bannerAdWarningDisplay = findViewById(R.id.bannerWarningDisplay_graphMaker);
                        // The warning is made visible only on the first load; later loads skip
                        // this.
                        if (isBannerDisplayingFirstTime) {
                            bannerAdWarningDisplay.setVisibility(View.VISIBLE);
                        }

                        // Uses a new Handler rather than the field, so removeCallbacksAndMessages
                        // in onDestroy does not remove this task.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                // After 1.5 s the warning is hidden, the banner shown, and the
                                // first-time flag cleared so later loads skip the warning.
                                bannerAdWarningDisplay.setVisibility(View.GONE);
                                maxAdView.setVisibility(View.VISIBLE);
                                isBannerDisplayingFirstTime = false;
                            }
                        }, 1500);
                    }

                    @Override
                    public void onAdDisplayed(MaxAd ad) {

                    }

                    @Override
                    public void onAdHidden(MaxAd ad) {

                    }

                    @Override
                    public void onAdClicked(MaxAd ad) {

                    }

                    // A failed load runs no code here, so no new request is scheduled from this
                    // listener.
                    @Override
                    public void onAdLoadFailed(String adUnitId, MaxError error) {

                    }

                    @Override
                    public void onAdDisplayFailed(MaxAd ad, MaxError error) {

                    }
                });
            }
        }, 5 * 1000);

    }


}
