/*
 * Shows each Graph of a shared list as a row with its name, a localized type label, a variable and
 * series count and a type image, and handles the row's actions. Tapping the row or its image turns
 * the graph into JSON and opens GraphMaker. The options button opens a popup menu to clone, edit,
 * delete or export the graph. Clones and deletions go through DatabaseHandler first and then
 * change graphList before the RecyclerView is told. Both click paths do nothing while
 * MainActivity's static isFrameLayoutVisible flag is set or its moreOptionsContainer is visible.
 */
package com.evtetro.chartmaker_graphmaker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class RecyclerViewAdapter extends RecyclerView.Adapter<RecyclerViewAdapter.ViewHolder> {

  private final Context context;
  /**
   * The caller's list itself, not a copy, so the adds and removes made here are also seen by the
   * caller.
   */
  private final List<Graph> graphList;

  public RecyclerViewAdapter(Context context, List<Graph> graphList) {
    this.context = context;
    this.graphList = graphList;
  }

  @NonNull
  @Override
  public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    View view =
        LayoutInflater.from(parent.getContext()).inflate(R.layout.graph_record_layout, parent, false);
    return new ViewHolder(view);
  }

  @Override
  public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint("RecyclerView") int position) {
    Graph graph = graphList.get(position);
    holder.graphTitle.setText(graph.getName());

    String graphType = holder.translateChartType(graph.getGraphType());
    holder.graphType.setText(graphType);

    // For a graph with 3 variable names and a seriesCount of 2, the row text is the variables
    // label, a space and 3, then a newline, then the series label, a space and 2.
    String seriesVariables = context.getString(R.string.variables) + " " + graph.getVariableNames().size();
    StringBuilder seriesName = new StringBuilder();
    seriesName.append(context.getString(R.string.series)).append(" ").append(graph.getSeriesCount());
    StringBuilder sb = new StringBuilder();
    sb.append(seriesVariables).append("\n").append(seriesName);

    holder.graphSeries.setText(sb.toString());

    // Graph types with no case here show no image, also in a recycled row.
    switch (graphList.get(position).getGraphType()) {
      case Util.BAR_GRAPH_V:
        holder.imageView.setImageResource(R.drawable.vertical_bar_graph_rb);
        break;
      case Util.PIE_GRAPH:
        holder.imageView.setImageResource(R.drawable.pie_graph_rb);
        break;
      case Util.LINE_GRAPH:
        holder.imageView.setImageResource(R.drawable.line_graph_br);
        break;
      case Util.STACKED_GRAPH:
        holder.imageView.setImageResource(R.drawable.stack_graph_rb);
        break;
      case Util.AREA_GRAPH:
        holder.imageView.setImageResource(R.drawable.area_graph_rb);
        break;
      case Util.RADAR_GRAPH:
        holder.imageView.setImageResource(R.drawable.radar_graph_rb);
        break;
      case Util.BUBBLE_CHART:
        holder.imageView.setImageResource(R.drawable.bubble_graph_rb);
        break;
      default:
        holder.imageView.setImageDrawable(null);
    }
  }

  @Override
  public int getItemCount() {
    return graphList.size();
  }

  /**
   * An inner class, so each holder uses the adapter's context and graphList and can call the
   * adapter's notify methods. It listens for clicks on three views and is also set as the spinner
   * listener in updateGraph.
   */
  public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, AdapterView.OnItemSelectedListener {
    public TextView graphTitle, graphType, graphSeries;
    public ImageView imageView;
    public LinearLayout btnOption, graphRecordClickableArea;

    public ViewHolder(View itemView) {
      super(itemView);
      graphTitle = itemView.findViewById(R.id.graphTitle);
      graphType = itemView.findViewById(R.id.graphType);
      graphSeries = itemView.findViewById(R.id.graphSeriesVariables);
      btnOption = itemView.findViewById(R.id.btnOption_graphRecord);
      graphRecordClickableArea = itemView.findViewById(R.id.graphRecordClickableArea);
      imageView = itemView.findViewById(R.id.graphImage_graphRecord);
      btnOption.setOnClickListener(this);
      graphRecordClickableArea.setOnClickListener(this);
      imageView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
      // Checked before the view id, so neither the menu nor the opening of a graph can start while
      // the frame layout is showing.
      if (MainActivity.isFrameLayoutVisible) {
        return;
      }
      if (v.getId() == R.id.btnOption_graphRecord) {
        if (MainActivity.moreOptionsContainer.getVisibility() == View.VISIBLE) {
          return;
        }
        // The menu is anchored to this row's option button, and a new menu is built on every
        // click.
        PopupMenu popupMenu = new PopupMenu(context, btnOption);
        popupMenu.inflate(R.menu.option_menu_graph_record);
        popupMenu.show();
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
          @Override
          public boolean onMenuItemClick(MenuItem item) {
            if (item.getItemId() == R.id.cloneGraph) {
              // The position is read when the item is picked, not when the menu opened, so it
              // matches the current layout.
              cloneGraph(graphList.get(getAbsoluteAdapterPosition()));
            } else if (item.getItemId() == R.id.editGraph) {
              updateGraph();
            } else if (item.getItemId() == R.id.deleteGraph) {
              deleteGraph();
            } else if (item.getItemId() == R.id.exportGraph) {
              if(context instanceof MainActivity){
                ((MainActivity) context).exportGraph(graphList.get(getAbsoluteAdapterPosition()));
              }
            } else if (item.getItemId() == R.id.exportExcel) {
              if(context instanceof MainActivity){
                ((MainActivity) context).createExcelFile(graphList.get(getAbsoluteAdapterPosition()));
              }
            }
            // Returning false reports the item as not consumed by this listener.
            return false;
          }
        });
      } else if (v.getId() == R.id.graphRecordClickableArea || v.getId() == R.id.graphImage_graphRecord) {
        if (v.getId() == R.id.btnOption_graphRecord) {
          return;
        }
        if (MainActivity.moreOptionsContainer.getVisibility() == View.VISIBLE) {
          return;
        }
        // Read at tap time, because the holder may have been rebound to another row since it was
        // created.
        final int position = getAbsoluteAdapterPosition();
        final Graph graph = graphList.get(position);
        Intent intent = new Intent(context, GraphMaker.class);
        Gson gson = new Gson();
        String graphJson = gson.toJson(graph);
        intent.putExtra(Util.GRAPH, graphJson);
        // The position is stored on the MainActivity instance before the activity starts, so it is
        // set when GraphMaker opens.
        MainActivity.getInstance().adapterPosition = getAbsoluteAdapterPosition();
        context.startActivity(intent);
      }

    }

    /**
     * Asks for confirmation in a dialog that can't be cancelled. Only the yes button changes data:
     * it removes the row from the database, then from graphList, then from the view.
     */
    public void deleteGraph() {
      new AlertDialog.Builder(context)
          .setTitle(context.getString(R.string.delete))
          .setMessage(context.getString(R.string.delete_confirmation))
          .setPositiveButton(context.getString(R.string.yes), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              // The position is read when yes is pressed, so a row that moved while the dialog was
              // open is still the one removed.
              DatabaseHandler db = new DatabaseHandler(context);
              // Get the position of the item in the RecyclerView
              int position = ViewHolder.this.getAdapterPosition();
              // Delete the graph record from the database
              db.deleteGraph(graphList.get(position));
              // Remove the graph record from the RecyclerView
              graphList.remove(position);
              // Only the removed row is announced, so the rows below shift without the whole list
              // being rebound.
              notifyItemRemoved(position);
              dialog.dismiss();
            }
          })
          .setNegativeButton(context.getString(R.string.no), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
              dialog.dismiss();
            }
          })
          .setCancelable(false)
          .show();
    }

    /**
     * Builds a new Graph and Settings field by field, with " (" plus the clone label plus ")"
     * added to both the name and the chart title. It then saves the copy, appends it to graphList
     * and asks MainActivity to refresh. Settings not copied here, such as yLabel, centerText_pie,
     * showPercentage and showCenterText, keep the Settings defaults.
     */
    public void cloneGraph(Graph graph) {

      Settings setting1 = graph.getSetting();

      Graph newGraph = new Graph();

      Settings newSettings = new Settings();

      newGraph.setName(graph.getName() + " (" + context.getString(R.string.clone) + ")");

      newGraph.setGraphType(graph.getGraphType());

      newGraph.setSeriesCount(graph.getSeriesCount());

      newGraph.setVariableNames(graph.getVariableNames());

      newGraph.setSeriesNames(graph.getSeriesNames());

      newGraph.setStatus(graph.getStatus());

      newGraph.setDataList(graph.getDataList());

      newSettings.setLineSmoothness(setting1.isLineSmoothness());

      // Settings stores the reference it is given, so the clone and the source hold the same
      // seriesColors list object.
      newSettings.setSeriesColors(setting1.getSeriesColors());

      newSettings.setPieHolePercentage(setting1.getPieHolePercentage());

      newSettings.setLineWidth(setting1.getLineWidth());

      newSettings.setShowDataLabel(setting1.isShowDataLabel());

      newSettings.setShowGrid(setting1.isShowGrid());

      newSettings.setShowMarkers(setting1.isShowMarkers());

      newSettings.setShowTitle(setting1.isShowTitle());

      newSettings.setChartTitleColor(setting1.getChartTitleColor());

      newSettings.setChartTitle(setting1.getChartTitle() + " (" + context.getString(R.string.clone) + ")");

      newGraph.setSetting(newSettings);

      // The clone is written to the database before it is added to the list, so the refresh that
      // follows can show it.
      DatabaseHandler databaseHandler = new DatabaseHandler(context);

      databaseHandler.addGraph(newGraph);

      graphList.add(newGraph);

      // The refresh only runs when the context is a MainActivity; in any other context the list
      // has grown with no notify call.
      if (context instanceof MainActivity) {
        ((MainActivity) context).refreshRecyclerView();
      }
      Toast.makeText(context, context.getString(R.string.clone_created), Toast.LENGTH_SHORT).show();

    }

    /**
     * Opens a dialog to rename the graph and pick its type. Update rejects an empty title, saves a
     * rename-only change at once, blocks a pie conversion for more than one series, and resets the
     * series colors when a graph changes to or from a pie.
     */
    private void updateGraph() {
      final Graph graph = graphList.get(getAdapterPosition());
      AlertDialog.Builder builder = new AlertDialog.Builder(context);
      LayoutInflater layoutInflater = MainActivity.getInstance().getLayoutInflater();
      View dialogView = layoutInflater.inflate(R.layout.update_chart, null, false);
      EditText chartTitle = dialogView.findViewById(R.id.chartTitleEntry_updateChart);
      Spinner chartType = dialogView.findViewById(R.id.chartTypesDropDown_updateChart);
      TextView btnUpdate = dialogView.findViewById(R.id.btnUpdate_updateChart);
      TextView btnCancel = dialogView.findViewById(R.id.btnCancel_updateChart);
      chartTitle.setText(graph.getName());
      chartType.setOnItemSelectedListener(this);
      // Two lists kept at the same indexes: this one holds the stored type keys, and
      // graphTypeArray_1 holds the labels the spinner shows. A selected index is mapped back to a
      // key through this list.
      final List<String> graphTypeArray = new ArrayList<>();
      graphTypeArray.add(Util.BAR_GRAPH_V);
      graphTypeArray.add(Util.PIE_GRAPH);
      graphTypeArray.add(Util.LINE_GRAPH);
      graphTypeArray.add(Util.AREA_GRAPH);
      graphTypeArray.add(Util.STACKED_GRAPH);
      graphTypeArray.add(Util.RADAR_GRAPH);
      graphTypeArray.add(Util.BUBBLE_CHART);
      final List<String> graphTypeArray_1 = new ArrayList<>();
      graphTypeArray_1.add(context.getString(R.string.vertical_bar_graph));
      graphTypeArray_1.add(context.getString(R.string.pie_graph));
      graphTypeArray_1.add(context.getString(R.string.line_graph));
      graphTypeArray_1.add(context.getString(R.string.area_graph));
      graphTypeArray_1.add(context.getString(R.string.stack_graph));
      graphTypeArray_1.add(context.getString(R.string.radar_graph));
      graphTypeArray_1.add(context.getString(R.string.bubble_graph));
      // A type that the list doesn't offer, such as an imported horizontal bar, is added under its
      // own name, so that it is preselected and an Update that keeps it doesn't change it.
      if (!graphTypeArray.contains(graph.getGraphType())) {
        graphTypeArray.add(graph.getGraphType());
        graphTypeArray_1.add(graph.getGraphType());
      }
      ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, android.R.layout.simple_spinner_dropdown_item, graphTypeArray_1);
      arrayAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
      chartType.setAdapter(arrayAdapter);
      // After the append above, the graph's own type is always in the list, so this index is never
      // -1.
      int position = graphTypeArray.indexOf(graph.getGraphType());
      chartType.setSelection(position);
      builder.setView(dialogView);
      final AlertDialog alertDialog = builder.create();
      alertDialog.show();
      btnUpdate.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          String title = chartTitle.getText().toString().trim();
          if (title.length() == 0) {
            Toast.makeText(context, context.getString(R.string.please_enter_graph_title), Toast.LENGTH_SHORT).show();
            return;
          }
          // Maps the spinner's index back to a stored type key, for example index 2 gives
          // Util.LINE_GRAPH.
          String type = graphTypeArray.get(chartType.getSelectedItemPosition());
          // If the type is unchanged, only the name and chart title change, and the color checks
          // below are skipped.
          if (type.equals(graph.getGraphType())) {
            graph.setName(title);
            graph.getSetting().setChartTitle(title);
            new DatabaseHandler(context).updateGraph(graph);
            notifyDataSetChanged();
            Toast.makeText(context, context.getString(R.string.chart_updated), Toast.LENGTH_SHORT).show();
            alertDialog.dismiss();
            return;
          }
          // A graph with a seriesCount of 2 can't become a pie; the dialog stays open so the user
          // can choose again.
          if (type.equals(Util.PIE_GRAPH) && graph.getSeriesCount() > 1) {
            Toast.makeText(context, context.getString(R.string.can_not_convert_to_pie), Toast.LENGTH_SHORT).show();
            return;
          }
          // When leaving a pie, the colors shrink to a list holding only the first color.
          if (graph.getGraphType().equals(Util.PIE_GRAPH)) {
            List<Integer> colors = new ArrayList<>();
            colors.add(graph.getSetting().getSeriesColors().get(0));
            graph.getSetting().setSeriesColors(colors);
          } else if (type.equals(Util.PIE_GRAPH)) {
            // When becoming a pie, a color list is built with one entry per variable, for example
            // 4 colors for 4 variable names.
            graph.getSetting().setSeriesColors(Calculator.getColors(graph.getVariableNames().size()));
          }
          graph.setName(title);
          graph.getSetting().setChartTitle(title);
          graph.setGraphType(type);
          new DatabaseHandler(context).updateGraph(graph);
          notifyDataSetChanged();
          Toast.makeText(context, context.getString(R.string.chart_updated), Toast.LENGTH_SHORT).show();
          alertDialog.dismiss();
        }
      });
      btnCancel.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          alertDialog.dismiss();
        }
      });
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {

    }

    /**
     * Maps a stored type key to its localized label. Keys with no case here, such as
     * Util.BAR_GRAPH_H, fall through to the empty string.
     */
    public String translateChartType(String chartType) {
      switch (chartType) {
        case Util.BAR_GRAPH_V:
          return context.getString(R.string.vertical_bar_graph);
        case Util.PIE_GRAPH:
          return context.getString(R.string.pie_graph);
        case Util.LINE_GRAPH:
          return context.getString(R.string.line_graph);
        case Util.STACKED_GRAPH:
          return context.getString(R.string.stack_graph);
        case Util.AREA_GRAPH:
          return context.getString(R.string.area_graph);
        case Util.RADAR_GRAPH:
          return context.getString(R.string.radar_graph);
        case Util.BUBBLE_CHART:
          return context.getString(R.string.bubble_graph);
      }
      return "";
    }

  }
}
