// Stand-in for the myTracker SDK (com.my.tracker:mytracker-sdk), which the registry doesn't serve:
// the user parameters sent with events.
package com.my.tracker;

public final class MyTrackerParams {

    private String customUserId;

    MyTrackerParams() {
    }

    public String getCustomUserId() {
        return customUserId;
    }

    public void setCustomUserId(String customUserId) {
        this.customUserId = customUserId;
    }
}
