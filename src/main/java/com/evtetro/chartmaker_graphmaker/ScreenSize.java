package com.evtetro.chartmaker_graphmaker;

/**
 * The display size in pixels, as GraphMaker measures it to size the grid.
 */
public class ScreenSize {

  int height;

  int width;

  public void setHeight(int height) {
    this.height = height;
  }

  public void setWidth(int width) {
    this.width = width;
  }

  public int getWidth() {
    return width;
  }
}
