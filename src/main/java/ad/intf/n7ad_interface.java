package ad.intf;

/**
 * An ad backend that N7Ad drives, such as AdIrons.
 */
public interface n7ad_interface
{
    void showIntersitialAd(String id);
    void shBanners(boolean show);
    void showRewardAd(String id);
    void testAd(String value);
    int[] canAdVideo();
    void onResume();
    void onPause();
    void onDestroy();
}
