/*
 * Holds one chart's display options: title text and color, series colors, pie center text and hole
 * size, y-axis label, line width, and flags for grid, data labels, markers, title, smoothing,
 * percentages and center text. Fields start with the defaults declared below. Every getter and
 * setter reads or assigns a field directly, so a list passed in is stored as given and is not
 * copied.
 */
package com.evtetro.chartmaker_graphmaker;

import android.graphics.Color;

import java.util.List;

public class Settings {

  private String chartTitle;

  private int chartTitleColor = Color.BLACK;

  /**
   * Has no default, so a Settings made with the no-argument constructor holds null here until
   * setSeriesColors is called.
   */
  private List<Integer> seriesColors;

  private String centerText_pie = "Sample Text";

  private String yLabel = "Values";

  private int lineWidth = 2;

  private float pieHolePercentage = 1.8f;

  private boolean showGrid = false;

  private boolean showDataLabel = true;

  private boolean showMarkers = true;

  private boolean showTitle = true;

  private boolean lineSmoothness = false;

  private boolean showPercentage = false;

  private boolean showCenterText = false;

  public Settings() {

  }

  /**
   * lineWidth is not a parameter here, so it keeps its default of 2. Every other field is taken
   * from the arguments.
   */
  public Settings(String chartTitle, int chartTitleColor, boolean showGrid, boolean showDataLabel, boolean showMarkers, boolean showTitle, List<Integer> seriesColors, float pieHolePercentage, boolean lineSmoothness, boolean showPercentage, boolean showCenterText, String centerText_pie, String yLabel) {
    this.chartTitle = chartTitle;
    this.chartTitleColor = chartTitleColor;
    this.yLabel = yLabel;
    this.showGrid = showGrid;
    this.showDataLabel = showDataLabel;
    this.showMarkers = showMarkers;
    this.showTitle = showTitle;
    this.seriesColors = seriesColors;
    this.pieHolePercentage = pieHolePercentage;
    this.lineSmoothness = lineSmoothness;
    this.showPercentage = showPercentage;
    this.showCenterText = showCenterText;
    this.centerText_pie = centerText_pie;
  }

  public String getChartTitle() {
    return chartTitle;
  }

  public void setChartTitle(String chartTitle) {
    this.chartTitle = chartTitle;
  }

  public int getChartTitleColor() {
    return chartTitleColor;
  }

  public void setChartTitleColor(int chartTitleColor) {
    this.chartTitleColor = chartTitleColor;
  }

  public boolean isShowGrid() {
    return showGrid;
  }

  public void setShowGrid(boolean showGrid) {
    this.showGrid = showGrid;
  }

  public boolean isShowDataLabel() {
    return showDataLabel;
  }

  public void setShowDataLabel(boolean showDataLabel) {
    this.showDataLabel = showDataLabel;
  }

  public boolean isShowMarkers() {
    return showMarkers;
  }

  public void setShowMarkers(boolean showMarkers) {
    this.showMarkers = showMarkers;
  }

  public boolean isShowTitle() {
    return showTitle;
  }

  public void setShowTitle(boolean showTitle) {
    this.showTitle = showTitle;
  }


  public List<Integer> getSeriesColors() {
    return seriesColors;
  }

  public void setSeriesColors(List<Integer> seriesColors) {
    this.seriesColors = seriesColors;
  }

  public float getPieHolePercentage() {
    return pieHolePercentage;
  }

  public void setPieHolePercentage(float pieHolePercentage) {
    this.pieHolePercentage = pieHolePercentage;
  }

  public int getLineWidth() {
    return lineWidth;
  }

  public void setLineWidth(int lineWidth) {
    this.lineWidth = lineWidth;
  }

  public boolean isLineSmoothness() {
    return lineSmoothness;
  }

  public void setLineSmoothness(boolean lineSmoothness) {
    this.lineSmoothness = lineSmoothness;
  }

  public boolean isShowPercentage() {
    return showPercentage;
  }

  public void setShowPercentage(boolean showPercentage) {
    this.showPercentage = showPercentage;
  }

  public String getCenterText_pie() {
    return centerText_pie;
  }

  public void setCenterText_pie(String centerText_pie) {
    this.centerText_pie = centerText_pie;
  }

  public boolean isShowCenterText() {
    return showCenterText;
  }

  public void setShowCenterText(boolean showCenterText) {
    this.showCenterText = showCenterText;
  }

  public String getyLabel() {
    return yLabel;
  }

  public void setyLabel(String yLabel) {
    this.yLabel = yLabel;
  }
}
