// Stand-in for the ironSource mediation SDK, which is not served here and needs its ad network: a
// plain in-memory ad network that shows no ads. It fires the listeners on the calling thread, and
// the public fields below stand for what the real network and viewer decide; only tests set them.
package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;

import java.util.EnumMap;
import java.util.Map;

public class IronSource {
    public enum AD_UNIT { REWARDED_VIDEO, INTERSTITIAL, BANNER }

    public static final String TAG = "IronSource";

    /** Whether the network has an ad to give. */
    public static boolean hasAd = true;
    /** Whether the viewer watches a rewarded video to its end. */
    public static boolean watchesToEnd = true;
    /** Whether the viewer taps a rewarded video while it plays. */
    public static boolean clicks = false;
    public static String rewardName = "coins";
    public static int rewardAmount = 50;

    /** The app key each ad unit was initialised with. */
    public static final Map<AD_UNIT, String> appKeys = new EnumMap<>(AD_UNIT.class);
    static boolean trackNetworkState;
    static String dynamicUserId;
    private static RewardedVideoListener rewardedListener;
    private static InterstitialListener interstitialListener;
    private static boolean interstitialReady;

    public static void init(Activity activity, String appKey, AD_UNIT unit) {
        appKeys.put(unit, appKey);
    }

    public static void shouldTrackNetworkState(Context context, boolean track) {
        trackNetworkState = track;
    }

    public static void setDynamicUserId(String userId) {
        dynamicUserId = userId;
    }

    public static void setRewardedVideoListener(RewardedVideoListener listener) {
        rewardedListener = listener;
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    /** A unit has an ad to give once it was initialised and while the network has one. */
    private static boolean canServe(AD_UNIT unit) {
        return appKeys.containsKey(unit) && hasAd;
    }

    public static void loadInterstitial() {
        interstitialReady = canServe(AD_UNIT.INTERSTITIAL);
        if (interstitialReady) {
            interstitialListener.onInterstitialAdReady();
        } else {
            interstitialListener.onInterstitialAdLoadFailed(new IronSourceError("no interstitial to load"));
        }
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial(String placementName) {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError("no interstitial ready"));
            return;
        }
        interstitialReady = false;
        Log.i(TAG, "showInterstitial:" + placementName);
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        interstitialListener.onInterstitialAdClosed();
    }

    public static boolean isRewardedVideoAvailable() {
        return canServe(AD_UNIT.REWARDED_VIDEO);
    }

    public static void showRewardedVideo(String placementName) {
        if (!isRewardedVideoAvailable()) {
            rewardedListener.onRewardedVideoAdShowFailed(new IronSourceError("no rewarded video available"));
            return;
        }
        Log.i(TAG, "showRewardedVideo:" + placementName);
        rewardedListener.onRewardedVideoAdOpened();
        rewardedListener.onRewardedVideoAdStarted();
        if (clicks) {
            rewardedListener.onRewardedVideoAdClicked(new Placement(placementName, rewardName, rewardAmount));
        }
        if (watchesToEnd) {
            rewardedListener.onRewardedVideoAdEnded();
            rewardedListener.onRewardedVideoAdRewarded(new Placement(placementName, rewardName, rewardAmount));
        }
        rewardedListener.onRewardedVideoAdClosed();
    }

    public static IronSourceBannerLayout createBanner(Activity activity, ISBannerSize size) {
        return new IronSourceBannerLayout(activity);
    }

    public static void loadBanner(IronSourceBannerLayout banner, String placementName) {
        if (canServe(AD_UNIT.BANNER)) {
            banner.listener.onBannerAdLoaded();
        } else {
            banner.listener.onBannerAdLoadFailed(new IronSourceError("no banner to load"));
        }
    }

    public static void onResume(Activity activity) {
        Log.i(TAG, "SDK resumed");
    }

    public static void onPause(Activity activity) {
        Log.i(TAG, "SDK paused");
    }
}
