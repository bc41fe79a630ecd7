/*
 * Stand-in for the chart library of this package, which no registry here serves. It keeps what the
 * app hands it, so that it can be read back, and draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.RadarData;

public class RadarChart extends Chart<RadarData> {

    public RadarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
