/*
 * Robolectric tests that start AppActivity and then make N7Ad's static calls the way the game's
 * scripts do. They check results only through the log: scripts handed to the engine appear under
 * the JSBridge tag, AdIrons lines under "SDKWrapper", and SDK events under IronSource's tag. The
 * IronSource stub's public fields decide what the ad network and the viewer do. freshProcess
 * resets those fields and N7Ad's two static fields before each test, so each test begins from the
 * state of a new process.
 */
package ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.note7g.mhxxl.R;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Each job from AppActivity's start through N7Ad's static calls, as the game's scripts make them. */
@RunWith(RobolectricTestRunner.class)
public class N7AdTest {
    @Before
    public void freshProcess() throws Exception {
        // These names must match N7Ad's private static fields. If they don't, getDeclaredField
        // throws NoSuchFieldException and every test fails in setup.
        for (String name : new String[] {"__interface", "_activity_"}) {
            Field field = N7Ad.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Clearing the keys marks every unit as uninitialised. The stub's canServe then refuses
        // ads until start runs init again.
        IronSource.appKeys.clear();
        IronSource.hasAd = true;
        IronSource.watchesToEnd = true;
        IronSource.clicks = false;
        IronSource.rewardName = "coins";
        IronSource.rewardAmount = 50;
    }

    /**
     * setup() drives create through resume, so both N7Ad.vinit2 and N7Ad.onResume run before this
     * returns.
     */
    private static Activity start() {
        return Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Collects the message of each line logged under the tag, in the order it was logged during
     * this test.
     */
    private static List<String> log(String tag) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
            lines.add(item.msg);
        }
        return lines;
    }

    private static List<String> scripts() {
        return log(Cocos2dxJavascriptJavaBridge.TAG);
    }

    private static List<String> adLog() {
        return log("SDKWrapper");
    }

    /**
     * With nothing started, each call must return without throwing and without sending a script or
     * reaching the SDK.
     */
    @Test
    public void callsBeforeStartDoNothing() {
        N7Ad.showRewardAd("102");
        N7Ad.showIntersitialAd("103");
        N7Ad.shBanners("1");
        N7Ad.testAd("");
        N7Ad.canAdVideo();
        N7Ad.onResume();
        N7Ad.onPause();
        N7Ad.onDestroy();
        assertTrue(scripts().isEmpty());
        assertTrue(log(IronSource.TAG).isEmpty());
    }

    @Test
    public void startInitsEveryUnitWithTheKeyAndAddsAHiddenBanner() {
        Activity activity = start();
        String key = activity.getString(R.string.IRONS_KEY);
        for (IronSource.AD_UNIT unit : IronSource.AD_UNIT.values()) {
            assertEquals(key, IronSource.appKeys.get(unit));
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        // The banner container is expected to be the first child of the content view.
        FrameLayout container = (FrameLayout) content.getChildAt(0);
        assertEquals(View.GONE, container.getVisibility());
        assertTrue(container.getChildAt(0) instanceof IronSourceBannerLayout);
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) container.getLayoutParams();
        // The height is 80dp converted to pixels and rounded: at density 1.5, 80*1.5+0.5 is 120.5,
        // which truncates to 120.
        assertEquals((int) (80 * activity.getResources().getDisplayMetrics().density + 0.5f), params.height);
        assertEquals(Gravity.BOTTOM, params.gravity);
        assertTrue(adLog().contains("AdIrons:start loadBanner:pc_banner"));
        assertTrue(adLog().contains("AdIrons:onBannerAdLoaded"));
        // Start also loads an interstitial. The stub marks it ready only when the unit is
        // initialised and hasAd is true.
        assertTrue(IronSource.isInterstitialReady());
    }

    @Test
    public void rewardedVideoWatchedToTheEndSendsTheReward() {
        start();
        N7Ad.showRewardAd("102");
        assertTrue(adLog().contains("AdIrons:showRewardAd:102,pc_rewardvids_102,true"));
        // The stub's reward is named coins with amount 50, so the script receives "coins,50".
        assertEquals(List.of("n7ads.onfinish('coins,50')"), scripts());
    }

    @Test
    public void rewardedVideoTappedWhilePlayingSendsAClickNotAFinish() {
        start();
        IronSource.clicks = true;
        IronSource.watchesToEnd = false;
        N7Ad.showRewardAd("102");
        // With a tap and no full watch, the stub fires Clicked and then Closed but never Rewarded.
        // So a click and a close error are expected, and no finish.
        assertEquals(List.of("n7ads.onclick('pc_rewardvids_102')", "n7ads.onerror('close')"), scripts());
    }

    @Test
    public void rewardedVideoClosedEarlyOrMissingSendsAnError() {
        start();
        IronSource.watchesToEnd = false;
        N7Ad.showRewardAd("abc");
        // An id such as "abc" is expected to fall back to the placement pc_rewardvids_101.
        assertTrue(adLog().contains("AdIrons:showRewardAd:abc,pc_rewardvids_101,true"));
        assertEquals(List.of("n7ads.onerror('close')"), scripts());

        IronSource.hasAd = false;
        N7Ad.showRewardAd("104");
        // The script log keeps growing within a test, so the earlier 'close' stays first and
        // 'notad' comes after it.
        assertEquals(List.of("n7ads.onerror('close')", "n7ads.onerror('notad')"), scripts());
    }

    @Test
    public void interstitialIsShownWhenReadyAndReloadedAfterClose() {
        start();
        N7Ad.showIntersitialAd("103");
        assertTrue(log(IronSource.TAG).contains("showInterstitial:pc_insertvids_103"));
        List<String> lines = adLog();
        // The stub fires Closed inside showInterstitial, so a Ready line after it shows that a
        // reload followed the close.
        assertTrue(lines.lastIndexOf("AdIrons:onInterstitialAdReady") > lines.indexOf("AdIrons:onInterstitialAdClosed"));
        assertTrue(IronSource.isInterstitialReady());
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void interstitialWithNoneReadyShowsNothing() {
        // hasAd is set before start, so the load made at start fails and no interstitial is ready.
        IronSource.hasAd = false;
        start();
        N7Ad.showIntersitialAd("999");
        assertTrue(adLog().contains("AdIrons:showIntersitialAd:999,false,pc_insertvids_100"));
        assertFalse(adLog().contains("AdIrons:onInterstitialAdOpened"));
        assertTrue(scripts().isEmpty());
    }

    @Test
    public void bannerIsShownOnlyForTheFlagOne() {
        Activity activity = start();
        View container = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        N7Ad.shBanners("1");
        assertEquals(View.VISIBLE, container.getVisibility());
        // Only the string "1" shows the banner. Even "true" hides it.
        N7Ad.shBanners("true");
        assertEquals(View.GONE, container.getVisibility());
    }

    @Test
    public void canAdVideoSendsAnEmptyAnswer() {
        start();
        N7Ad.canAdVideo();
        assertEquals(List.of("n7ads.canad('')"), scripts());
    }

    @Test
    public void testAdRunsTheIntegrationCheck() {
        Activity activity = start();
        N7Ad.testAd("");
        // The integration stub logs one line per unit; this test checks only the BANNER line.
        assertTrue(log(IronSource.TAG).contains(
                "integration BANNER: initialised with key " + activity.getString(R.string.IRONS_KEY)));
    }

    @Test
    public void lifecycleReachesTheSdk() {
        ActivityController<AppActivity> controller = Robolectric.buildActivity(AppActivity.class).setup();
        assertEquals(List.of("SDK resumed"), log(IronSource.TAG));
        controller.pause().destroy();
        // Destroy adds nothing under IronSource's tag. Pausing is what logs "SDK paused".
        assertEquals(List.of("SDK resumed", "SDK paused"), log(IronSource.TAG));
    }
}
