// Stand-in for MPAndroidChart's pie data set (a chart library that isn't served here): the entries
// with their slice colours (reused in order when there are more slices than colours), the space
// between slices and the value text size (kept; the stand-in chart draws no value texts).
package com.github.mikephil.charting.data;

import android.graphics.Color;
import java.util.ArrayList;
import java.util.List;

public class PieDataSet {

    private final List<PieEntry> entries;
    private List<Integer> colors = new ArrayList<>();
    private float valueTextSize;
    private float sliceSpace;

    public PieDataSet(List<PieEntry> entries, String label) {
        this.entries = entries != null ? entries : new ArrayList<>();
        colors.add(Color.GRAY);
    }

    public List<PieEntry> getEntries() {
        return entries;
    }

    public List<Integer> getColors() {
        return colors;
    }

    public void setColors(List<Integer> colors) {
        this.colors = colors;
    }

    public int getColor(int index) {
        return colors.get(index % colors.size());
    }

    public float getValueTextSize() {
        return valueTextSize;
    }

    public void setValueTextSize(float size) {
        this.valueTextSize = size;
    }

    public float getSliceSpace() {
        return sliceSpace;
    }

    public void setSliceSpace(float space) {
        // Kept as given here. MPAndroidChart clamps the space to 0..20 dp and converts it to
        // pixels.
        this.sliceSpace = space;
    }
}
