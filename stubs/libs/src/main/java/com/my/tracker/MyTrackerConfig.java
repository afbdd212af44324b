// Stand-in for the myTracker SDK (com.my.tracker:mytracker-sdk), which the registry doesn't serve:
// the tracker's settings.
package com.my.tracker;

public final class MyTrackerConfig {

    private int bufferingPeriod = 900;

    MyTrackerConfig() {
    }

    /** Seconds events are buffered before they are sent. */
    public int getBufferingPeriod() {
        return bufferingPeriod;
    }

    public void setBufferingPeriod(int bufferingPeriod) {
        this.bufferingPeriod = Math.max(1, bufferingPeriod);
    }
}
