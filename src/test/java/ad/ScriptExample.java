package ad;

import org.cocos2dx.javascript.AppActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * Starts the app as the game does and plays the script's part, printing the log: the AdIrons lines
 * and each n7ads.* script that reaches the engine (tag JSBridge). Run: mvn -B test -Dtest=ScriptExample
 */
@RunWith(RobolectricTestRunner.class)
public class ScriptExample {
    @Test
    public void play() {
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(AppActivity.class).setup();
        N7Ad.showRewardAd("102");
        N7Ad.showIntersitialAd("103");
        N7Ad.shBanners("1");
        N7Ad.shBanners("0");
        N7Ad.canAdVideo();
        N7Ad.testAd("");
    }
}
