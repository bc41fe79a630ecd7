package com.evtetro.chartmaker_graphmaker;

import java.math.BigDecimal;
import java.util.List;

/**
 * One saved chart. DatabaseHandler stores it, and Gson writes it into export files and intent
 * extras, so renaming a field changes the JSON key. dataList is indexed [variable][series].
 */
public class Graph {

  private int id;

  private String name;

  private String graphType;

  private List<String> variableNames;

  private List<String> seriesNames;

  private List<List<BigDecimal>> dataList;

  private Settings setting;

  private int seriesCount;

  /**
   * 0 for a new graph whose data GraphMaker has not filled yet, 1 once it holds data.
   */
  private int status;

  public Graph() {

  }

  public int getId() {
    return id;
  }

  public void setId(int id) {
    this.id = id;
  }

  public String getName() {
    return name;
  }

  public void setName(String name) {
    this.name = name;
  }

  public String getGraphType() {
    return graphType;
  }

  public void setGraphType(String graphType) {
    this.graphType = graphType;
  }

  public List<String> getVariableNames() {
    return variableNames;
  }

  public void setVariableNames(List<String> variableNames) {
    this.variableNames = variableNames;
  }

  public List<String> getSeriesNames() {
    return seriesNames;
  }

  public void setSeriesNames(List<String> seriesNames) {
    this.seriesNames = seriesNames;
  }

  public List<List<BigDecimal>> getDataList() {
    return dataList;
  }

  public void setDataList(List<List<BigDecimal>> dataList) {
    this.dataList = dataList;
  }

  public Settings getSetting() {
    return setting;
  }

  public void setSetting(Settings setting) {
    this.setting = setting;
  }

  public int getSeriesCount() {
    return seriesCount;
  }

  public void setSeriesCount(int seriesCount) {
    this.seriesCount = seriesCount;
  }

  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }
}
