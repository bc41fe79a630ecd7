/*
 * Holds four float spacing values for a bar chart (bar width, bar space, bar count and group
 * space) with plain getters and setters. The no-argument constructor leaves all four at 0 until
 * the setters run.
 */
package com.evtetro.chartmaker_graphmaker;

public class ChartSpacing {

	private float barWidth;
	private float barSpace;
	/**
	 * The bar count is stored as a float, like the other three values.
	 */
	private float noOfBars;
	private float groupSpace;
	
	public ChartSpacing() {
		super();
	}

	public ChartSpacing(float barWidth, float barSpace, float noOfBars, float groupSpace) {
		super();
		this.barWidth = barWidth;
		this.barSpace = barSpace;
		this.noOfBars = noOfBars;
		this.groupSpace = groupSpace;
	}
	
	
	public float getBarWidth() {
		return barWidth;
	}
	
	public void setBarWidth(float barWidth) {
		this.barWidth = barWidth;
	}
	
	public float getBarSpace() {
		return barSpace;
	}
	
	public void setBarSpace(float barSpace) {
		this.barSpace = barSpace;
	}
	
	public float getNoOfBars() {
		return noOfBars;
	}
	
	public void setNoOfBars(float noOfBars) {
		this.noOfBars = noOfBars;
	}
	
	public float getGroupSpace() {
		return groupSpace;
	}
	
	public void setGroupSpace(float groupSpace) {
		this.groupSpace = groupSpace;
	}
	
	
	
	
	
}
