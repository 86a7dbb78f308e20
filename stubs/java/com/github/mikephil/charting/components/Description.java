// Stand-in for MPAndroidChart's chart description (a chart library that isn't served here): only
// whether it is enabled; the stand-in chart draws no description text.
package com.github.mikephil.charting.components;

public class Description {

    private boolean enabled = true;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
