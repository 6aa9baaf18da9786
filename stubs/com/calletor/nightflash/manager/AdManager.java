// Stand-in for the ad service, which is not rebuilt here. It loads and shows no ads: every call
// is a no-op, except that the exit gate, having no ad to show, lets Back exit at once.
package com.calletor.nightflash.manager;

import com.calletor.nightflash.activity.MainActivity;

public class AdManager {
    private MainActivity activity;

    public void init(MainActivity activity) {
        this.activity = activity;
    }

    public void prepare() {
    }

    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    /** No ad to show before exit: sets the activity's running flag back, so Back goes on. */
    public void checkAdGate() {
        activity.running = true;
    }
}
