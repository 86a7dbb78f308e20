// Stand-in for MPAndroidChart's pie data (a chart library that isn't served here): the data set a
// PieChart draws. Value texts are not drawn by the stand-in chart, so setDrawValues has no effect.
package com.github.mikephil.charting.data;

public class PieData {

    private final PieDataSet dataSet;

    public PieData(PieDataSet dataSet) {
        this.dataSet = dataSet;
    }

    public PieDataSet getDataSet() {
        return dataSet;
    }

    public void setDrawValues(boolean enabled) {
    }
}
