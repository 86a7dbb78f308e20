// Stand-in for MPAndroidChart's PieChart (a chart library that isn't served here): a view that
// draws its PieData as slices, each sweeping its value's share of the total, in the data set's
// colours, with the slice space left between slices, starting at the rotation angle (degrees,
// clockwise from 3 o'clock), and with a hole of half the radius unless the hole is turned off.
// Texts (entry labels, values, description, legend) are not drawn and touch does nothing, so the
// setters for them have no effect.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import java.util.List;

public class PieChart extends View {

    private static final float HOLE_RADIUS_PERCENT = 50f;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private final Description description = new Description();
    private final Legend legend = new Legend();
    private PieData data;
    private boolean drawHole = true;
    private float rotationAngle = 270f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public PieData getData() {
        return data;
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Description getDescription() {
        return description;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    public void setDrawEntryLabels(boolean enabled) {
    }

    public void setUsePercentValues(boolean enabled) {
    }

    public void setTouchEnabled(boolean enabled) {
    }

    public void setRotationEnabled(boolean enabled) {
    }

    public void setEntryLabelTextSize(float size) {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null || data.getDataSet() == null) {
            return;
        }
        PieDataSet dataSet = data.getDataSet();
        List<PieEntry> entries = dataSet.getEntries();
        float total = 0f;
        int slices = 0;
        for (PieEntry entry : entries) {
            if (entry.getValue() > 0f) {
                total += entry.getValue();
                slices++;
            }
        }
        if (total <= 0f) {
            return;
        }

        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        float height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = Math.min(width, height) / 2f;
        if (radius <= 0f) {
            return;
        }
        float centerX = getPaddingLeft() + width / 2f;
        float centerY = getPaddingTop() + height / 2f;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);

        // The slice space is a gap in dp at the rim, taken as an angle off each slice.
        float gap = slices > 1
                ? (float) Math.toDegrees(
                        dataSet.getSliceSpace() * getResources().getDisplayMetrics().density / radius)
                : 0f;
        paint.setStyle(Paint.Style.FILL);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            float value = entries.get(i).getValue();
            if (value <= 0f) {
                continue;
            }
            float sweep = value / total * 360f;
            if (sweep > gap) {
                paint.setColor(dataSet.getColor(i));
                canvas.drawArc(oval, angle + gap / 2f, sweep - gap, true, paint);
            }
            angle += sweep;
        }

        if (drawHole) {
            paint.setColor(Color.WHITE);
            canvas.drawCircle(centerX, centerY, radius * HOLE_RADIUS_PERCENT / 100f, paint);
        }
    }
}
