// Stand-in for the ad network SDK's listener: only the members that ADActivity uses.
package com.mkjeeb.uccitz99465;

public interface AdListener {
    enum AdType {
    }

    void noAdAvailableListener();

    void onAdError(String message);

    void onSDKIntegrationError(String message);

    void onAdCached(AdType adType);

    void onSmartWallAdClosed();

    void onSmartWallAdShowing();
}
