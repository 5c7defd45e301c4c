// Stand-in for the ad network SDK's ad object. With no ad network here, the app wall has no ad to
// show: callAppWall logs the call and tells the listener so.
package com.mkjeeb.uccitz99465;

import android.app.Activity;
import android.util.Log;

public class MA {
    private final AdListener listener;

    public MA(Activity activity, AdListener listener, boolean testMode) {
        this.listener = listener;
    }

    public void callAppWall() {
        Log.d("MA", "callAppWall");
        listener.noAdAvailableListener();
    }
}
