/*
 * Stand-in for the chart library of this package, which no registry here serves. It keeps what the
 * app hands it, so that it can be read back, and draws nothing.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class BarChart extends BarLineChartBase<BarData> {

    private boolean fitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarData getBarData() {
        return getData();
    }

    public void setFitBars(boolean fitBars) {
        this.fitBars = fitBars;
    }

    /**
     * Places the bars of each entry index side by side: group i starts at fromX + i * group
     * width, with half a group space before its first bar and a bar space around each bar.
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        BarData data = getBarData();
        float groupWidth = data.getGroupWidth(groupSpace, barSpace);
        float barWidth = data.getBarWidth();
        for (int set = 0; set < data.getDataSetCount(); set++) {
            IBarDataSet dataSet = data.getDataSetByIndex(set);
            for (int i = 0; i < dataSet.getEntryCount(); i++) {
                float groupStart = fromX + i * groupWidth + groupSpace / 2;
                dataSet.getEntryForIndex(i).setX(groupStart + set * (barWidth + barSpace) + (barSpace + barWidth) / 2);
            }
        }
    }
}
