/*
 * Shared constants: the preference key names, the keys for a graph's fields, the database name,
 * version, table and column names, and the chart type strings. Code that stores a graph's type and
 * code that switches on it both use these chart type strings, so each value must stay unchanged,
 * or saved graphs would stop matching their case.
 */
package com.evtetro.chartmaker_graphmaker;

import android.graphics.Color;

public class Util {
  public static final String PREFS = "prefs";
  public static final String IS_APP_RUN_FOR_FIRST_TIME = "first_time";

  public static final String GRAPH_TYPE = "graph_type";
  public static final String GRAPH_NAME = "name";
  public static final String GRAPH_VARIABLES = "variables";
  public static final String GRAPH_SERIES_NAMES = "series_names";
  public static final String GRAPH_DATA = "data";
  public static final String GRAPH_STATUS = "isGraphNew";
  public static final String GRAPH_SETTINGS = "graph_settings";

  public static final String SELECT = "Select";
  public static final String DESELECT = "Deselect";


  /**
   * The text of each type string is what a Graph stores as its type, so renaming a value breaks
   * the match for graphs already saved.
   */
  public static final String BAR_GRAPH = "Bar Graph";
  public static final String BAR_GRAPH_V = "Vertical Bar Chart";
  public static final String BAR_GRAPH_H = "Horizontal Bar Chart";
  public static final String PIE_GRAPH = "Pie Chart";
  public static final String LINE_GRAPH = "Line Chart";
  public static final String STACKED_GRAPH = "Stacked Chart";
  public static final String RADAR_GRAPH = "Radar Chart";
  public static final String AREA_GRAPH = "Area Chart";
  public static final String BUBBLE_CHART = "Bubble Chart";
  public static final String SCATTER_CHART = "Scatter Chart";

  public static final String DATABASE_NAME = "graph_maker_database";
  public static final int DATABASE_VERSION = 1;
  public static final String MAIN_TABLE = "graphs_main";
  public static final String TABLE_COUNTER = "table_counter";
  public static final String GRAPH_ID = "id";
  public static final String FOREIGN_KEY = "foreign_key";
  public static final String COUNTER = "counter";
  public static final String GRAPH = "graph";
  public static final String GRAPH_SERIES = "series";

  public static final String YOUTUBE_URL = "https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?sub_confirmation=1";
  /**
   * Lists eight types, including BAR_GRAPH_H, which RecyclerViewAdapter's translateChartType and
   * row image switch have no case for.
   */
  public static final String[] GRAPHS_TYPE_ARRAY = {BAR_GRAPH_V, BAR_GRAPH_H, PIE_GRAPH, LINE_GRAPH, STACKED_GRAPH, RADAR_GRAPH, AREA_GRAPH, BUBBLE_CHART};

  public static final String IS_ADS_REMOVED = "is_ads_removed";
  /**
   * A fixed palette of eight colors; an index past 7 would throw.
   */
  public static final int[] colors = {Color.GRAY, Color.rgb(180, 56, 100), Color.MAGENTA, Color.RED, Color.GREEN, Color.BLUE, Color.BLACK, Color.LTGRAY};

  public static final String ALL_GRAPHS = "all_graphs";
  public static final String DO_NOT_SHOW = "do not show";

}
