// Stand-in for the dorviria media pipeline SDK (camera, GPU and codec pipeline; not served): a preset colour filter with its icon, name and strength.
package com.dorviria.mcamera.filtermanager;

public class MMPresetFilter {
    public String name;
    public String mFilterIcon;
    private float percent;

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }
}
