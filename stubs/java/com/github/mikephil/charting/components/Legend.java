// Stand-in for MPAndroidChart's chart legend (a chart library that isn't served here): only
// whether it is enabled; the stand-in chart draws no legend.
package com.github.mikephil.charting.components;

public class Legend {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
