/*
 * Wraps the IronSource mediation SDK behind n7ad_interface so the game can show rewarded videos,
 * interstitials and a bottom banner. The constructor initializes the SDK for all three ad units
 * with a key read from string resources, then installs the listeners and starts loading. Each show
 * call maps a numeric id string to a placement name through idToPlacementId before handing it to
 * the SDK. Rewarded outcomes and rewarded clicks flow back to the caller through the n7ad_callback
 * passed in, while interstitial and banner events are only logged.
 */
package ad;

import ad.intf.n7ad_callback;
import ad.intf.n7ad_interface;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;
import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.IronSourceBannerLayout;
import com.ironsource.mediationsdk.integration.IntegrationHelper;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.model.Placement;
import com.ironsource.mediationsdk.sdk.BannerListener;
import com.ironsource.mediationsdk.sdk.InterstitialListener;
import com.ironsource.mediationsdk.sdk.RewardedVideoListener;
import com.note7g.mhxxl.R;

import org.cocos2dx.javascript.SDKWrapper;

public class AdIrons implements n7ad_interface
{
    /**
     * Prefix that msglog adds to every log line.
     */
    private static String _TAG_ = "AdIrons:";
    /**
     * When true, the constructor also enables network-state tracking and runs the SDK integration
     * validator; it starts false and nothing shown changes it.
     */
    private boolean _DEBUG_ = false;
    private IronSourceBannerLayout mBanner;
    private FrameLayout bannerContainer;
    private n7ad_callback m_cb;
    /**
     * Set by the rewarded listener when a reward is granted and cleared when a video opens, so the
     * close handler can tell a completed view from an early close.
     */
    private boolean m_bVideoRewarded = false;
    private Activity m_activity;
    /**
     * The context is cast to Activity, so passing any other Context throws ClassCastException.
     * Because _initBanner adds views to the activity window, this constructor has to run on the
     * thread that owns the activity's views.
     */
    public AdIrons(Context c,n7ad_callback cb)
    {
        m_activity = (Activity)c;
        m_cb = cb;
        String key = c.getResources().getString(R.string.IRONS_KEY);
        msglog("init appkey:"+key);
        
        // Each ad unit is initialized in its own call with the same app key.
        IronSource.init(m_activity, key, IronSource.AD_UNIT.REWARDED_VIDEO);
        IronSource.init(m_activity, key, IronSource.AD_UNIT.INTERSTITIAL);
        IronSource.init(m_activity, key, IronSource.AD_UNIT.BANNER);

        if(_DEBUG_)
        {
            IronSource.shouldTrackNetworkState(m_activity, true);
            IntegrationHelper.validateIntegration(m_activity);  
        }

        _initRewarded();
        _initInterstitial();  
        _initBanner();
    }


    private void _initRewarded()
    {
        IronSource.setRewardedVideoListener(new RewardedVideoListener() {
            @Override
            public void onRewardedVideoAdOpened() {
                // Reset on every open so a reward from an earlier video cannot count for this one.
                m_bVideoRewarded = false;
                msglog("onRewardedVideoAdOpened");
            }
            
            @Override
            public void onRewardedVideoAdClosed() {
                msglog("onRewardedVideoAdClosed:"+m_bVideoRewarded);
                // A close with no reward callback before it is reported as an error with the id
                // "close"; a rewarded close sends nothing more because adsFinish has already gone
                // out.
                if(!m_bVideoRewarded)
                {
                    m_cb.adsError("close");
                }
            }
            
            @Override
            public void onRewardedVideoAvailabilityChanged(boolean available) {
                msglog("onRewardedVideoAvailabilityChanged:"+available);
            }
            
            @Override
            public void onRewardedVideoAdRewarded(Placement placement) {
                String name = placement.getRewardName();
                int amount = placement.getRewardAmount();
                // The flag is set before the callback so that the close event that follows does
                // not also report an error.
                m_bVideoRewarded = true;
                msglog("onRewardedVideoAdRewarded,"+name+","+amount);
                // The caller receives the reward name and amount joined by a comma, e.g. a
                // placement granting 5 of a reward named coins yields "coins,5".
                m_cb.adsFinish(name+","+amount);
            }
            
            @Override
            public void onRewardedVideoAdShowFailed(IronSourceError error) {
                msglog("onRewardedVideoAdShowFailed:"+error.getErrorMessage());
                // Show failures forward the SDK's error message as the error id.
                m_cb.adsError( error.getErrorMessage());
            }
            
            @Override
            public void onRewardedVideoAdClicked(Placement placement) {
                msglog("onRewardedVideoAdClicked:"+placement.getPlacementName());
                // Clicks report the placement name, not the numeric id the game passed in.
                m_cb.adsClick(placement.getPlacementName());
            }
            
            @Override
            public void onRewardedVideoAdStarted() {
                msglog("onRewardedVideoAdStarted");
            }
            
            @Override
            public void onRewardedVideoAdEnded() {
                msglog("onRewardedVideoAdEnded");
            }
        });        
    }

    /**
     * Registers the interstitial listener and requests the first load; after that a new load is
     * requested only when an interstitial closes, and a failed load is just logged.
     */
    private void _initInterstitial()
    {
         
        //set your IS listener 
        IronSource.setInterstitialListener(new InterstitialListener() {
        /************* Interstitial Listener *************/
            @Override
            public void onInterstitialAdReady() {
                msglog("onInterstitialAdReady");
            }
    
            @Override
            public void onInterstitialAdLoadFailed(IronSourceError error) {
                msglog("onInterstitialAdLoadFailed:"+error.getErrorMessage());
            }
            
            @Override
            public void onInterstitialAdOpened() {
                msglog("onInterstitialAdOpened");
            }
    
            @Override
            public void onInterstitialAdClosed() {
                msglog("onInterstitialAdClosed");
                // Requests the next interstitial as soon as one closes, so a later
                // showIntersitialAd can find one ready.
                IronSource.loadInterstitial();
            }
    
            @Override
            public void onInterstitialAdShowSucceeded() {
                msglog("onInterstitialAdShowSucceeded");
            }
    
            @Override
            public void onInterstitialAdShowFailed(IronSourceError error) {
                msglog("onInterstitialAdShowFailed:"+error.getErrorMessage());
            }
    
            @Override
            public void onInterstitialAdClicked() {
                msglog("onInterstitialAdClicked");
            }
                
        });        
    
        //call IS loadInterstitial function
        IronSource.loadInterstitial();
    }


    /**
     * Converts density-independent pixels to physical pixels, rounding to the nearest whole pixel:
     * 80dp at density 2.75 gives 80*2.75+0.5 = 220.5, which truncates to 220.
     */
    private static int dip2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
    /**
     * Builds a full-width container 80dp tall, anchored to the bottom of the activity's content
     * view with a 1dp bottom margin, places the SDK banner inside it and starts loading. The
     * container starts GONE, so a loaded banner stays hidden until shBanners(true).
     */
    private void _initBanner()
    {
                ViewGroup topViewGroup = m_activity.getWindow().getDecorView().findViewById(android.R.id.content);
                FrameLayout.LayoutParams fr =  new FrameLayout.LayoutParams(
                                                               ViewGroup.LayoutParams.MATCH_PARENT, 
                                                               dip2px(m_activity, 80)
                                                          );
                fr.gravity = Gravity.BOTTOM;
                fr.setMargins(0,0,0,dip2px(m_activity, 1));
                
                bannerContainer = new FrameLayout(m_activity);
                bannerContainer.setVisibility(View.GONE);
                // Attaching to android.R.id.content overlays the banner on top of whatever layout
                // the activity has set.
                topViewGroup.addView(bannerContainer , fr);
                mBanner = IronSource.createBanner(m_activity, ISBannerSize.BANNER);
                bannerContainer.addView(mBanner);
                mBanner.setBannerListener(new BannerListener()
                {
                    @Override
                    public void onBannerAdLoaded() 
                    {
                        // called after banner has been loaded 
                        msglog("onBannerAdLoaded");
                    }
                    
                    @Override
                    public void onBannerAdLoadFailed(IronSourceError error) 
                    {
                        // called after loadBanner has failed to load a banner 
                        msglog("onBannerAdLoadFailed");
                    }
    
                    @Override
                    public void onBannerAdClicked() 
                    {
                        //called after a banner has been clicked.
                        msglog("onBannerAdClicked");
                    }
    
                    @Override
                    public void onBannerAdScreenPresented() 
                    {
                        //called when a banner is about to present a full screen content
                        msglog("onBannerAdScreenPresented");
                    }
    
                    @Override
                    public void onBannerAdScreenDismissed() 
                    {
                        //called after a full screen content has been dismissed
                        msglog("onBannerAdScreenDismissed");
                    }
    
                    @Override
                    public void onBannerAdLeftApplication()
                    {
                        //called when a user would be taken out of the application context
                        msglog("onBannerAdLeftApplication");
                    }
    
                });


                // Position 2 ignores the id and always yields "pc_banner".
                String placement_id = idToPlacementId("0",2);
                msglog("start loadBanner:"+placement_id);
                IronSource.loadBanner(mBanner,placement_id);
        
    }










    /**
     * Shows an interstitial only if the SDK reports one ready; otherwise nothing happens and no
     * callback fires, unlike showRewardAd.
     */
    public void showIntersitialAd(String id)
    {
        boolean ad = IronSource.isInterstitialReady();
        // Position 1 selects the interstitial table, where unknown or non-numeric ids fall back to
        // the default placement.
        String placement_id = idToPlacementId(id,1);
        
        msglog("showIntersitialAd:"+id+","+ad+","+placement_id);
        if(ad)
        {
            IronSource.showInterstitial(placement_id);
        }
    }

    /**
     * Only toggles the container's visibility; the banner itself is neither loaded nor destroyed
     * here.
     */
    public void shBanners(boolean show)
    {
        if(bannerContainer != null)
        {
            msglog("shBanners:"+ (show  ?  "show" : "hide"));
            bannerContainer.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }
    

    /**
     * When no rewarded video is available, the caller gets adsError("notad") at once; otherwise
     * results arrive later through the rewarded listener.
     */
    public void showRewardAd(String id)
    {
        boolean ad = IronSource.isRewardedVideoAvailable();
        
        String placement_id = idToPlacementId(id,0);
        msglog("showRewardAd:"+id+","+placement_id+","+ad);
        

        if(ad)
        {
            // A fixed dynamic user id is set just before each show.
            IronSource.setDynamicUserId("2430");
            IronSource.showRewardedVideo(placement_id);
        }
        else
        {
            m_cb.adsError("notad");
        }
    }
    
    /**
     * Maps a numeric id string and an ad kind to a placement name, with pos 0 for rewarded, 1 for
     * interstitial and 2 for banner. A null or non-numeric id is swallowed by the catch and
     * treated as 0, which matches no case and gives the default: ("abc",0) gives
     * "pc_rewardvids_101" and ("105",1) gives "pc_insertvids_100". Any other pos returns an empty
     * string.
     */
    private String idToPlacementId(String id_,int pos)
    {
        int id=0;
        try{id = Integer.parseInt(id_);}catch(Exception e){}
        
        if(pos == 0)//Rewarded
        {
            switch(id)
            {
                case 102:return "pc_rewardvids_102";
                case 104:return "pc_rewardvids_104";
                case 106:return "pc_rewardvids_106";
                case 107:return "pc_rewardvids_107";
                case 118:return "pc_rewardvids_118";
                case 110:return "pc_rewardvids_110";
                case 151:return "pc_rewardvids_151";
                default:return "pc_rewardvids_101";
            }
        }
        else if(pos == 1)//Interstitial
        {
            switch(id)
            {
                case 101:return "pc_insertvids_101";
                case 102:return "pc_insertvids_102";
                case 103:return "pc_insertvids_103";
                case 104:return "pc_insertvids_104";
                case 106:return "pc_insertvids_106";
                case 107:return "pc_insertvids_107";
                default:return "pc_insertvids_100";
            }
        }
        else if(pos == 2)
        {
            return "pc_banner";
        }
        return "";
    }

    /**
     * Ignores its argument and runs the SDK integration validator whatever _DEBUG_ is set to.
     */
    public void testAd(String v)
    {
        IntegrationHelper.validateIntegration(m_activity);    
    }

    /**
     * Reports no video ad kinds, returning an empty array every time.
     */
    public int[] canAdVideo()
    {
        return new int[0];
    }


    /**
     * Does nothing, so no SDK teardown happens on destroy.
     */
    public void onDestroy()
    {
        
    }
    
    /**
     * Forwards the activity lifecycle to the SDK; the host activity has to call this and onPause
     * from its own lifecycle methods.
     */
    public void onResume() {
        IronSource.onResume(m_activity);
    }
    
    public void onPause() {
        IronSource.onPause(m_activity); 
    }


    /**
     * Sends every log line through SDKWrapper with the class tag, whatever _DEBUG_ is set to.
     */
    private void msglog(String msg)
    {
        SDKWrapper.n7jlog(_TAG_+msg);
    }
}
