/*
 * Stand-in for the chart library of this package, which no registry here serves. It keeps what the
 * app hands it, so that it can be read back, and draws nothing.
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;

public class Description {

    private String text = "Description Label";
    private int textColor = Color.BLACK;
    private float textSize = 8f;
    private float x, y;

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTextColor(int color) {
        textColor = color;
    }

    public int getTextColor() {
        return textColor;
    }

    public void setTextSize(float size) {
        textSize = size;
    }

    public void setPosition(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
