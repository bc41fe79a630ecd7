/*
 * Lets the user restyle the graph held by the GraphMaker singleton and saves the result when the
 * screen pauses. onCreate binds the widgets, copies the current settings into them through
 * updateViews, and shows only the sections that fit the chart type through setLayout. It then
 * builds one color row per series, or one per variable for a pie chart. Some listeners write into
 * the graph's settings at once (y label, title color, series colors, chart type), while others
 * change only widgets or the fields pieHoleRadius and lineWidth. onPause calls updateSettings,
 * which copies widget and field state back into the settings and stores the graph through
 * DatabaseHandler.
 */
package com.evtetro.chartmaker_graphmaker;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;

import java.util.ArrayList;
import java.util.List;

import yuku.ambilwarna.AmbilWarnaDialog;

/**
 * Chart types travel as English strings such as "Pie Chart". The same literals must match in
 * setLayout, translateChartType, the chart-type dialog and the pie checks; otherwise a type
 * silently gets no layout change or an empty label.
 */
public class StylesActivity extends AppCompatActivity {
    TextView chartTitleTextView;
    TextView yLabelDisplay;
    /**
     * Mirrors the graph's type. updateViews sets it from the graph, each type button in the dialog
     * changes it, and updateSettings writes it back to the graph on pause.
     */
    public String graphType="";
    LinearLayout btnChangeChartTitle,btnChangeChartType,btnYLabel,pieHoleContainer,gridContainer,dataLabelContainer,
    lineWidthContainer, dataMarkerContainer;
    List<Button> seriesColorsButtonsList;
    /**
     * Holds the color rows, one per series or one per pie variable. Callers clear it with
     * removeAllViews before each rebuild so that old rows don't pile up beside new ones.
     */
    LinearLayout seriesColorsContainer_inner;
    List<TextView> seriesColorsDisplayList;
    TextView chartTypeTextView;
    TextView seekBarHoleRadiusTextView,seekBarLineWidthTextView;
    ImageView chartImage;
    SwitchCompat centerTextSwitch, percentageSwitch,lineSmoothnessSwitch, chartTitleSwitch,chartDataLabelSwitch,
    chartGridSwitch, chartDataMarkers;
    Button btnColorPicker;
    TextView centerTextDisplay;
    SeekBar seekBarHoleRadius, seekBarLineWidth;
    TextView bannerAdWarningDisplay;
    /**
     * Working copies of values that their widgets don't hand back directly. titleColor seeds the
     * title color picker. pieHoleRadius and lineWidth change only when a seek bar drag ends, and
     * updateSettings writes all three back on pause.
     */
    int titleColor,pieHoleRadius,lineWidth;
    boolean isBannerDisplayingFirstTime=true;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be inflated before any findViewById below, or every lookup would return
        // null.
        setContentView(R.layout.activity_styles);
        seriesColorsDisplayList = new ArrayList<>();
        seriesColorsButtonsList = new ArrayList<>();
        seriesColorsContainer_inner = findViewById(R.id.seriesColorsContainerInner);
        yLabelDisplay = findViewById(R.id.yLabelDisplay_styles);
        centerTextDisplay = findViewById(R.id.centerTextDisplay_pie);
        chartTypeTextView = findViewById(R.id.chartTypeTextView_styles);
        chartTitleTextView = findViewById(R.id.chartTitleTextView_styles);
        seekBarHoleRadiusTextView = findViewById(R.id.seekBarDisplay_styles);
        seekBarLineWidthTextView = findViewById(R.id.seekBarDisplayLineWidth_styles);
        chartImage = findViewById(R.id.chartImage);
        centerTextSwitch = findViewById(R.id.centerTextSwitch_pie);
        percentageSwitch = findViewById(R.id.percentageSwitch_pie);
        lineSmoothnessSwitch = findViewById(R.id.lineSmoothnessSwitch);
        chartTitleSwitch = findViewById(R.id.chartTitleSwitch_styles);
        chartDataLabelSwitch = findViewById(R.id.dataLabelSwitch_styles);
        chartDataMarkers = findViewById(R.id.dataMarkersSwitch_styles);
        chartGridSwitch = findViewById(R.id.chartGridSwitch_styles);
        btnColorPicker = findViewById(R.id.btnColorPicker_chartTitle);
        seekBarHoleRadius = findViewById(R.id.seekBarPieRadius_styles);
        seekBarLineWidth = findViewById(R.id.seekBarLineWidth_styles);
        btnChangeChartTitle = findViewById(R.id.btnChangeChartTitle_styles);
        btnChangeChartType = findViewById(R.id.btnChangeChartType);
        btnYLabel = findViewById(R.id.yLabelContainer_style);
        pieHoleContainer = findViewById(R.id.pieHoleContainer);
        gridContainer = findViewById(R.id.gridContainer);
        dataLabelContainer = findViewById(R.id.dataLabelContainer);
        lineWidthContainer = findViewById(R.id.lineWidthContainer);
        dataMarkerContainer = findViewById(R.id.dataMarkerContainer);
        // If reading the title color throws NullPointerException, a toast is shown and titleColor
        // keeps its default of 0.
        try{
            titleColor = GraphMaker.getInstance().graph.getSetting().getChartTitleColor();
        }catch(NullPointerException e){
            Toast.makeText(this, getString(R.string.something_went_wrong), Toast.LENGTH_LONG).show();
        }

        // Widgets are filled before any listener is attached. Because of that, the setProgress
        // calls inside updateViews fire no seek bar callbacks, and updateViews writes the seek bar
        // labels itself.
        updateViews(GraphMaker.getInstance().graph);
        // Hides the sections that don't apply to the stored type. A type string that matches no
        // case leaves every section's visibility as it was.
        setLayout(GraphMaker.getInstance().graph.getGraphType());



        // A pie chart colors each variable (slice) rather than each series, so its row count comes
        // from the variable names instead of the series count.
        if(GraphMaker.getInstance().graph.getGraphType().equals("Pie Chart")){
            addSeriesColorsViews_pie(GraphMaker.getInstance().graph.getVariableNames().size());
        }else{
            addSeriesColorsViews(GraphMaker.getInstance().graph.getSeriesCount());
        }

        // The center text dialog only changes centerTextDisplay. updateSettings reads that text
        // back into the settings on pause.
        centerTextDisplay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StylesActivity.this);
                View v = getLayoutInflater().inflate(R.layout.one_entry_dialog, null,false);
                TextView heading = v.findViewById(R.id.oneEntryHeading_popup);
                EditText entry = v.findViewById(R.id.oneEntryEntry_popup);
                TextView btnOk = v.findViewById(R.id.btnOkOneEntry_popup);
                TextView btnCancel = v.findViewById(R.id.btnCancelOneEntry_popup);
                builder.setView(v);
                AlertDialog dialog = builder.create();
                dialog.show();
                heading.setText(getString(R.string.center_text));
                entry.setText(GraphMaker.getInstance().graph.getSetting().getCenterText_pie());
                entry.setHint(getString(R.string.enter_center_text));


                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Input is trimmed. Blank input shows a toast and returns with the dialog
                        // still open, so this dialog never sets the display to empty text.
                        String text = entry.getText().toString().trim();
                        if(text.length()==0){
                            Toast.makeText(StylesActivity.this, getString(R.string.please_enter_center_text), Toast.LENGTH_SHORT).show();
                            return;
                        }
                        centerTextDisplay.setText(text);
                        dialog.dismiss();
                    }
                });

                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });


            }
        });


        // Unlike the center text, the y label is written to the settings at once as well as to the
        // display. updateSettings writes the same display text again on pause.
        btnYLabel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StylesActivity.this);
                View v = getLayoutInflater().inflate(R.layout.one_entry_dialog, null,false);
                TextView heading = v.findViewById(R.id.oneEntryHeading_popup);
                EditText entry = v.findViewById(R.id.oneEntryEntry_popup);
                TextView btnOk = v.findViewById(R.id.btnOkOneEntry_popup);
                TextView btnCancel = v.findViewById(R.id.btnCancelOneEntry_popup);
                heading.setText(getString(R.string.y_axis_label));
                entry.setText(GraphMaker.getInstance().graph.getSetting().getyLabel());
                entry.setHint(getString(R.string.enter_y_axis_label));
                builder.setView(v);
                AlertDialog dialog = builder.create();
                dialog.show();

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String text = entry.getText().toString().trim();
                        if(text.length()==0){
                            Toast.makeText(StylesActivity.this, getString(R.string.please_enter_label), Toast.LENGTH_SHORT).show();
                            return;
                        }else{
                            // This changes the in-memory settings only; it reaches the database
                            // when onPause runs updateSettings.
                            GraphMaker.getInstance().graph.getSetting().setyLabel(text);
                            yLabelDisplay.setText(text);
                            dialog.dismiss();
                        }
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
            }
        });


        // The label follows the drag live, but pieHoleRadius is read only when the drag ends. No
        // clamp is applied here, so a release at 0 stores a hole radius of 0.
        seekBarHoleRadius.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                String text = getString(R.string.radius_of_pie_hole)+" ="+i;
                seekBarHoleRadiusTextView.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                pieHoleRadius = seekBar.getProgress();
            }
        });


        // Same live-label pattern as the pie hole bar, but the line width is held to a minimum of
        // 1 when the drag ends.
        seekBarLineWidth.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                String text = getString(R.string.line_width)+" ="+i;
                seekBarLineWidthTextView.setText(text);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // Example: releasing at 0 calls setProgress(1), which fires onProgressChanged and
                // rewrites the label to "=1" before lineWidth reads 1. A release at 5 skips the
                // branch and stores 5.
                if(seekBar.getProgress()<1){
                    seekBar.setProgress(1);
                }
                lineWidth = seekBar.getProgress();
            }
        });

        btnColorPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at the last chosen titleColor, so repeated edits start from the
                // previous choice. Cancelling leaves both the field and the settings unchanged.
                AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(StylesActivity.this, titleColor, new AmbilWarnaDialog.OnAmbilWarnaListener() {
                    @Override
                    public void onCancel(AmbilWarnaDialog dialog) {

                    }
                    @Override
                    public void onOk(AmbilWarnaDialog dialog, int color) {
                        btnColorPicker.setBackgroundColor(color);
                        titleColor = color;
                        // Stored in the settings at once as well as in titleColor, which
                        // updateSettings writes again on pause.
                        GraphMaker.getInstance().graph.getSetting().setChartTitleColor(color);
                    }
                });
                colorPicker.show();
            }
        });



        // Each of the seven buttons in this dialog sets graphType, relabels the type view, updates
        // the graph's type and re-runs setLayout so the visible sections match the new type.
        btnChangeChartType.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(StylesActivity.this);
                View v = getLayoutInflater().inflate(R.layout.change_graph_type, null);
                LinearLayout vertical = v.findViewById(R.id.btnVerticalBar_selectChartPopup);
                LinearLayout pie = v.findViewById(R.id.btnPieChart_selectChartPopup);
                LinearLayout line = v.findViewById(R.id.btnLineChart_selectChartPopup);
                LinearLayout stacked = v.findViewById(R.id.btnStackedChart_selectChartPopup);
                LinearLayout radar = v.findViewById(R.id.btnRadarChart_selectChartPopup);
                LinearLayout area = v.findViewById(R.id.btnAreaChart_selectChartPopup);
                LinearLayout bubble = v.findViewById(R.id.btnBubbleChart_selectChartPopup);

                // layouts[i] is the button for chartTypes[i]. The highlight below depends on the
                // two arrays keeping the same order.
                LinearLayout[] layouts = new LinearLayout[]{
                        vertical,pie,line,stacked,radar,area,bubble
                };

                String[] chartTypes = new String[]{
                        "Vertical Bar Chart","Pie Chart","Line Chart","Stacked Chart","Radar Chart","Area Chart","Bubble Chart"
                };

                // Example: a graph typed "Line Chart" gives index 2, so the line button turns
                // light gray and the other six turn white. A type not in the array, such as
                // "Scatter Chart", gives -1 and all seven stay white.
                int selectedIndex = getSelectedStringIndex(chartTypes,GraphMaker.getInstance().graph.getGraphType());

                changeBGOfSelectedChart(layouts,selectedIndex, Color.LTGRAY,Color.WHITE);


                builder.setView(v);
                final AlertDialog dialog = builder.create();
                dialog.show();



                vertical.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Leaving a pie chart: its color list holds one entry per variable. The
                        // list is cut down to just the first color, and the rows are rebuilt per
                        // series. The old rows captured the old list, which is why the container
                        // is cleared first.
                        if(GraphMaker.getInstance().graph.getGraphType().equals("Pie Chart")){
                            List<Integer> tempColors = new ArrayList<>();
                            int defaultCol = GraphMaker.getInstance().graph.getSetting().getSeriesColors().get(0);
                            tempColors.add(defaultCol);
                            GraphMaker.getInstance().graph.getSetting().setSeriesColors(tempColors);
                            seriesColorsContainer_inner.removeAllViews();
                            addSeriesColorsViews(GraphMaker.getInstance().graph.getSeriesCount());
                        }
                        graphType="Vertical Bar Chart";
                        chartTypeTextView.setText(translateChartType(graphType));
                        GraphMaker.getInstance().graph.setGraphType(graphType);
                        setLayout(GraphMaker.getInstance().graph.getGraphType());
                        dialog.dismiss();
                    }
                });

                pie.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Graph graph = GraphMaker.getInstance().graph;
                        // A pie chart shows one series, so a graph with two or more series is
                        // refused with a toast. In that case graphType, the label and the layout
                        // stay unchanged, and the dialog stays open.
                        if(graph.getSeriesCount()>1){
                            Toast.makeText(getApplicationContext(), getString(R.string.can_not_convert_to_pie), Toast.LENGTH_LONG).show();
                            return;
                        }else{
                            graphType="Pie Chart";
                            chartTypeTextView.setText(translateChartType(graphType));
                        }

                        // A fresh color list sized to the variable count replaces the series
                        // colors. addSeriesColorsViews_pie reads one color per variable index and
                        // would throw on a shorter list.
                        List<Integer> colors = Calculator.getColors(graph.getVariableNames().size());
                        GraphMaker.getInstance().graph.getSetting().setSeriesColors(colors);
                        GraphMaker.getInstance().graph.setGraphType(graphType);
                        setLayout(GraphMaker.getInstance().graph.getGraphType());
                        // The rows are rebuilt after the new list is installed, so each new row's
                        // picker reads and writes the per-variable list.
                        seriesColorsContainer_inner.removeAllViews();
                        addSeriesColorsViews_pie(graph.getVariableNames().size());
                        dialog.dismiss();

                    }
                });
                line.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // This is the same pie-exit step as in the vertical bar button: trim the
                        // colors to the first entry and rebuild the rows per series.
                        if(GraphMaker.getInstance().graph.getGraphType().equals("Pie Chart")){
                            List<Integer> tempColors = new ArrayList<>();
                            int defaultCol = GraphMaker.getInstance().graph.getSetting().getSeriesColors().get(0);
                            tempColors.add(defaultCol);
                            GraphMaker.getInstance().graph.getSetting().setSeriesColors(tempColors);
                            seriesColorsContainer_inner.removeAllViews();
                            addSeriesColorsViews(GraphMaker.getInstance().graph.getSeriesCount());
                        }

                        graphType="Line Chart";
                        chartTypeTextView.setText(translateChartType(graphType));
                        GraphMaker.getInstance().graph.setGraphType(graphType);
                        setLayout(GraphMaker.getInstance().graph.getGraphType());
                        dialog.dismiss();
                    }
                });
                stacked.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // This is the same pie-exit step; a stacked chart is colored per series
                        // again.
                        if(GraphMaker.getInstance().graph.getGraphType().equals("Pie Chart")){
                            List<Integer> tempColors = new ArrayList<>();
                            int defaultCol = GraphMaker.getInstance().graph.getSetting().getSeriesColors().get(0);
                            tempColors.add(defaultCol);
                            GraphMaker.getInstance().graph.getSetting().setSeriesColors(tempColors);
                            seriesColorsContainer_inner.removeAllViews();
                            addSeriesColorsViews(GraphMaker.getInstance().graph.getSeriesCount());
                        }

                        graphType="Stacked Chart";
                        chartTypeTextView.setText(translateChartType(graphType));
                        GraphMaker.getInstance().graph.setGraphType(graphType);
                        setLayout(GraphMaker.getInstance().graph.getGraphType());
                        dialog.dismiss();
                    }
                });

                radar.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // This is the same pie-exit step, applied before switching to radar.
                        if(GraphMaker.getInstance().graph.getGraphType().equals("Pie Chart")){
                            List<Integer> tempColors = new ArrayList<>();
                            int defaultCol = GraphMaker.getInstance().graph.getSetting().getSeriesColors().get(0);
                            tempColors.add(defaultCol);
                            GraphMaker.getInstance().graph.getSetting().setSeriesColors(tempColors);
                            seriesColorsContainer_inner.removeAllViews();
                            addSeriesColorsViews(GraphMaker.getInstance().graph.getSeriesCount());
                        }

                        graphType="Radar Chart";
                        chartTypeTextView.setText(translateChartType(graphType));
                        GraphMaker.getInstance().graph.setGraphType(graphType);
                        setLayout(GraphMaker.getInstance().graph.getGraphType());


                        dialog.dismiss();
                    }
                });

                area.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // This is the same pie-exit step, applied before switching to area.
                        if(GraphMaker.getInstance().graph.getGraphType().equals("Pie Chart")){
                            List<Integer> tempColors = new ArrayList<>();
                            int defaultCol = GraphMaker.getInstance().graph.getSetting().getSeriesColors().get(0);
                            tempColors.add(defaultCol);
                            GraphMaker.getInstance().graph.getSetting().setSeriesColors(tempColors);
                            seriesColorsContainer_inner.removeAllViews();
                            addSeriesColorsViews(GraphMaker.getInstance().graph.getSeriesCount());
                        }

                        graphType="Area Chart";
                        chartTypeTextView.setText(translateChartType(graphType));
                        GraphMaker.getInstance().graph.setGraphType(graphType);
                        setLayout(GraphMaker.getInstance().graph.getGraphType());
                        dialog.dismiss();
                    }
                });

                bubble.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // This is the same pie-exit step, applied before switching to bubble.
                        if(GraphMaker.getInstance().graph.getGraphType().equals("Pie Chart")){
                            List<Integer> tempColors = new ArrayList<>();
                            int defaultCol = GraphMaker.getInstance().graph.getSetting().getSeriesColors().get(0);
                            tempColors.add(defaultCol);
                            GraphMaker.getInstance().graph.getSetting().setSeriesColors(tempColors);
                            seriesColorsContainer_inner.removeAllViews();
                            addSeriesColorsViews(GraphMaker.getInstance().graph.getSeriesCount());
                        }

                        graphType="Bubble Chart";
                        chartTypeTextView.setText(translateChartType(graphType));
                        GraphMaker.getInstance().graph.setGraphType(graphType);
                        setLayout(GraphMaker.getInstance().graph.getGraphType());
                        dialog.dismiss();
                    }
                });
            }
        });




        // The title dialog changes only chartTitleTextView. updateSettings later copies that text
        // into both the settings title and the graph's name.
        btnChangeChartTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AlertDialog.Builder builder = new AlertDialog.Builder(StylesActivity.this);
                View v = getLayoutInflater().inflate(R.layout.one_entry_dialog, null);
                EditText entry = v.findViewById(R.id.oneEntryEntry_popup);
                TextView btnCancel = v.findViewById(R.id.btnCancelOneEntry_popup);
                TextView btnOk = v.findViewById(R.id.btnOkOneEntry_popup);
                // Prefilled from the graph's name rather than from the settings title.
                // updateSettings keeps the two equal on each pause.
                entry.setText(GraphMaker.getInstance().graph.getName());
                entry.setHint(getString(R.string.chart_title));
                builder.setView(v);
                final AlertDialog dialog = builder.create();
                dialog.show();

                btnOk.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String text = entry.getText().toString().trim();
                        // Blank or all-space input is refused with a toast and leaves the dialog
                        // open, so the title is never set to empty text here.
                        if(text.length()==0){
                            Toast.makeText(StylesActivity.this, getString(R.string.please_enter_graph_title), Toast.LENGTH_SHORT).show();
                            return;
                        }else{
                            chartTitleTextView.setText(text);
                            // MainActivity is told that its data changed. The graph itself takes
                            // the new title only when updateSettings runs in onPause.
                            MainActivity.getInstance().dataSetChanged();
                            dialog.dismiss();
                        }
                    }
                });
                btnCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });

            }
        });

    }

    /**
     * Copies the graph's settings into every widget and sets graphType from the graph. It runs
     * before the listeners exist, so the two seek bar labels are built by hand at the end rather
     * than through onProgressChanged.
     */
    private void updateViews(Graph graph){
        Settings settings = graph.getSetting();
        btnColorPicker.setBackgroundColor(settings.getChartTitleColor());
        graphType = graph.getGraphType();
        centerTextSwitch.setChecked(settings.isShowCenterText());
        percentageSwitch.setChecked(settings.isShowPercentage());
        lineSmoothnessSwitch.setChecked(settings.isLineSmoothness());
        chartTitleSwitch.setChecked(settings.isShowTitle());
        chartGridSwitch.setChecked(settings.isShowGrid());
        chartDataLabelSwitch.setChecked(settings.isShowDataLabel());
        chartDataMarkers.setChecked(settings.isShowMarkers());
        yLabelDisplay.setText(settings.getyLabel());
        centerTextDisplay.setText(settings.getCenterText_pie());
        chartTypeTextView.setText(translateChartType(graphType));
        chartTitleTextView.setText(settings.getChartTitle());

        // The (int) cast drops any fraction of the stored hole percentage; for example, 37.9 shows
        // and is kept as 37.
        pieHoleRadius = (int)settings.getPieHolePercentage();
        seekBarHoleRadius.setProgress(pieHoleRadius);
        lineWidth = settings.getLineWidth();
        seekBarLineWidth.setProgress(lineWidth);
        String text = getString(R.string.radius_of_pie_hole)+" ="+pieHoleRadius;
        seekBarHoleRadiusTextView.setText(text);
        String text2 = getString(R.string.line_width)+" ="+lineWidth;
        seekBarLineWidthTextView.setText(text2);

    }

    /**
     * Runs from onPause. It copies each switch, display text and working field into the graph's
     * Settings, then stores the whole graph through a new DatabaseHandler. Series colors need no
     * copying, because the row pickers edit the settings' own list in place.
     */
    private void updateSettings(){
        Settings settings = GraphMaker.getInstance().graph.getSetting();
        settings.setShowCenterText(centerTextSwitch.isChecked());
        settings.setShowPercentage(percentageSwitch.isChecked());
        settings.setLineSmoothness(lineSmoothnessSwitch.isChecked());
        settings.setShowTitle(chartTitleSwitch.isChecked());
        settings.setShowGrid(chartGridSwitch.isChecked());
        settings.setShowDataLabel(chartDataLabelSwitch.isChecked());
        settings.setShowMarkers(chartDataMarkers.isChecked());
        // The display texts are the source for these fields, so dialog edits to the center text
        // and chart title are saved only through these reads.
        settings.setyLabel(yLabelDisplay.getText().toString());
        settings.setCenterText_pie(centerTextDisplay.getText().toString());
        settings.setChartTitle(chartTitleTextView.getText().toString());
        settings.setChartTitleColor(titleColor);
        settings.setPieHolePercentage(pieHoleRadius);
        // The same title text becomes both the settings title and the graph's name, which keeps
        // the two in step.
        GraphMaker.getInstance().graph.setName(chartTitleTextView.getText().toString());
        GraphMaker.getInstance().graph.setSetting(settings);
        GraphMaker.getInstance().graph.setGraphType(graphType);
        GraphMaker.getInstance().graph.getSetting().setLineWidth(lineWidth);
        // This is the only database write in this screen; edits made in memory are stored here.
        DatabaseHandler databaseHandler = new DatabaseHandler(this);
        databaseHandler.updateGraph(GraphMaker.getInstance().graph);
    }

    /**
     * Shows or hides the option groups for a chart type. Pie and radar hide the y label and grid.
     * Only line and area show data markers. Line width appears for line, area and radar, and the
     * pie hole appears only for pie. A string that matches no case leaves visibility as it was.
     */
    private void setLayout(String graphType){
        switch (graphType){
            case "Vertical Bar Chart":
            case "Horizontal Bar Chart":
            case "Stacked Chart":
            case "Scatter Chart":{
                btnYLabel.setVisibility(View.VISIBLE);
                dataMarkerContainer.setVisibility(View.GONE);
                dataLabelContainer.setVisibility(View.VISIBLE);
                gridContainer.setVisibility(View.VISIBLE);
                lineWidthContainer.setVisibility(View.GONE);
                pieHoleContainer.setVisibility(View.GONE);
                break;
            }
            case "Pie Chart":{
                btnYLabel.setVisibility(View.GONE);
                dataMarkerContainer.setVisibility(View.GONE);
                dataLabelContainer.setVisibility(View.VISIBLE);
                gridContainer.setVisibility(View.GONE);
                lineWidthContainer.setVisibility(View.GONE);
                pieHoleContainer.setVisibility(View.VISIBLE);
                break;
            }
            case "Line Chart":
            case "Area Chart":{
                btnYLabel.setVisibility(View.VISIBLE);
                dataMarkerContainer.setVisibility(View.VISIBLE);
                dataLabelContainer.setVisibility(View.VISIBLE);
                gridContainer.setVisibility(View.VISIBLE);
                lineWidthContainer.setVisibility(View.VISIBLE);
                pieHoleContainer.setVisibility(View.GONE);
                break;
            }
            case "Bubble Chart":{
                btnYLabel.setVisibility(View.VISIBLE);
                dataMarkerContainer.setVisibility(View.GONE);
                dataLabelContainer.setVisibility(View.GONE);
                gridContainer.setVisibility(View.VISIBLE);
                lineWidthContainer.setVisibility(View.GONE);
                pieHoleContainer.setVisibility(View.GONE);
                break;
            }
            case "Radar Chart":{
                btnYLabel.setVisibility(View.GONE);
                dataMarkerContainer.setVisibility(View.GONE);
                dataLabelContainer.setVisibility(View.VISIBLE);
                gridContainer.setVisibility(View.GONE);
                lineWidthContainer.setVisibility(View.VISIBLE);
                pieHoleContainer.setVisibility(View.GONE);
                break;
            }
        }
    }
    /**
     * Paints layouts[selectedIndex] with selectedColor and every other layout with
     * deSelectedColor. An index of -1 or past the end matches nothing, so all layouts are painted
     * deselected.
     */
    private void changeBGOfSelectedChart(LinearLayout[] layouts,int selectedIndex,int selectedColor, int deSelectedColor){
        for(int i=0;i<layouts.length;i++){
            if(i==selectedIndex){
                layouts[i].setBackgroundColor(selectedColor);
            }else{
                layouts[i].setBackgroundColor(deSelectedColor);
            }
        }
    }
    /**
     * Linear search using equals, where the first match wins. It returns -1 when the needle is
     * absent or the haystack is empty.
     */
    private int getSelectedStringIndex(String[] haystack, String needle){
        int index = -1;
        for(int i=0;i<haystack.length;i++){
            if(haystack[i].equals(needle)){
                return i;
            }
        }
        return index;
    }

    @Override
    protected void onPause(){
        super.onPause();
        // Saving on pause covers leaving the screen in any way that pauses it; all changes reach
        // the database only through this call.
        updateSettings();
    }


    /**
     * Adds one color row per series to seriesColorsContainer_inner; callers clear the container
     * first when rebuilding. The settings color list and getSeriesNames() must hold at least
     * seriesCounts entries, or get() throws. Each row's picker writes back into the settings list
     * at its own index, finalCounter.
     */
    private void addSeriesColorsViews(int seriesCounts){
        // Each row's listener captures this list instance. If setSeriesColors later installs a new
        // list, the rows must be rebuilt to follow it.
        List<Integer> colors = GraphMaker.getInstance().graph.getSetting().getSeriesColors();
        List<String> seriesNames = GraphMaker.getInstance().graph.getSeriesNames();
        for(int seriesIndex=0; seriesIndex<seriesCounts; seriesIndex++){
            View v = getLayoutInflater().inflate(R.layout.series_color, null, false);
            TextView seriesName = v.findViewById(R.id.seriesDisplay_seriesColors);
            Button btnColorPicker_seriesColors = v.findViewById(R.id.btnColorPicker_seriesColors);
            btnColorPicker_seriesColors.setBackgroundColor(colors.get(seriesIndex));
            seriesName.setText(seriesNames.get(seriesIndex));
            // A final copy of the loop index for the anonymous listener. The row built at index 2
            // reads and writes color index 2.
            final int finalCounter = seriesIndex;
            btnColorPicker_seriesColors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The picker opens at the color in the list at click time, so an earlier edit
                    // to this row is reflected.
                    AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(StylesActivity.this, colors.get(finalCounter), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            btnColorPicker_seriesColors.setBackgroundColor(color);
                            // getSetting() is called again, so the write lands in whatever color
                            // list the settings hold at that moment.
                            GraphMaker.getInstance().graph.getSetting().getSeriesColors().set(finalCounter,color);
                        }
                    });
                    colorPicker.show();
                }
            });

            seriesColorsContainer_inner.addView(v);
        }
    }
    /**
     * Same as addSeriesColorsViews, but each row is labelled with a variable name and takes one
     * color per variable. The color list must hold at least variableCount entries; the pie button
     * ensures this by regenerating the list before calling here.
     */
    private void addSeriesColorsViews_pie(int variableCount){
        List<Integer> colors = GraphMaker.getInstance().graph.getSetting().getSeriesColors();
        List<String> variableNames = GraphMaker.getInstance().graph.getVariableNames();
        for(int seriesIndex=0; seriesIndex<variableCount; seriesIndex++){
            View v = getLayoutInflater().inflate(R.layout.series_color, null, false);
            TextView seriesName = v.findViewById(R.id.seriesDisplay_seriesColors);
            Button btnColorPicker_seriesColors = v.findViewById(R.id.btnColorPicker_seriesColors);
            // Throws if the list is shorter than variableCount; for example, a one-color list with
            // three variables fails at index 1.
            btnColorPicker_seriesColors.setBackgroundColor(colors.get(seriesIndex));
            seriesName.setText(variableNames.get(seriesIndex));
            final int finalCounter = seriesIndex;
            btnColorPicker_seriesColors.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AmbilWarnaDialog colorPicker = new AmbilWarnaDialog(StylesActivity.this, colors.get(finalCounter), new AmbilWarnaDialog.OnAmbilWarnaListener() {
                        @Override
                        public void onCancel(AmbilWarnaDialog dialog) {
                        }
                        @Override
                        public void onOk(AmbilWarnaDialog dialog, int color) {
                            btnColorPicker_seriesColors.setBackgroundColor(color);
                            // The color is written back at this row's variable index in the
                            // settings list and is persisted on pause.
                            GraphMaker.getInstance().graph.getSetting().getSeriesColors().set(finalCounter,color);
                        }
                    });
                    colorPicker.show();
                }
            });

            seriesColorsContainer_inner.addView(v);
        }
    }

    /**
     * Maps an internal English type string to its localized label. Types with no case here return
     * the empty string; this includes "Horizontal Bar Chart" and "Scatter Chart", which setLayout
     * does accept.
     */
    public String translateChartType(String chartType){
        String text = "";
        switch (chartType){
            case "Bubble Chart":{
                text = getString(R.string.bubble_graph);
                break;
            }
            case "Vertical Bar Chart":{
                text = getString(R.string.vertical_bar_graph);
                break;
            }

            case "Stacked Chart":{
                text = getString(R.string.stack_graph);
                break;
            }

            case "Pie Chart":{
                text = getString(R.string.pie_graph);
                break;
            }

            case "Line Chart":{
                text = getString(R.string.line_graph);
                break;
            }

            case "Radar Chart":{
                text = getString(R.string.radar_graph);
                break;
            }

            case "Area Chart":{
                text = getString(R.string.area_graph);
                break;
            }

        }
        // An empty result means the type had no matching case.
        return text;

    }
}
