/*
 * Static facade that holds one ad backend and bridges it to JavaScript through SDKWrapper. vinit2
 * stores the activity and creates an AdIrons backend, and every other method does nothing until it
 * has run. Show, banner and test calls are posted to the UI thread. Ad outcomes come back through
 * _cb_, which forwards each event to JavaScript as a named n7ads call.
 */
package ad;

import ad.intf.n7ad_callback;
import ad.intf.n7ad_interface;

import android.app.Activity;
import android.content.Context;

import org.cocos2dx.javascript.SDKWrapper;

public class N7Ad{
    /**
     * volatile so that values set in vinit2 are seen by calls made from other threads.
     */
    private static volatile Activity _activity_;
    private static volatile n7ad_interface __interface;
    /**
     * Must be given an Activity before any other call; calling it again replaces the backend and
     * runs SDK initialization again.
     */
    public static void vinit2(Context c)
    {
        _activity_ = (Activity)c;
        __interface = new AdIrons(c,_cb_);
    }

    public static void showIntersitialAd(final String id)
    {
        if(__interface!=null)
        {
            _activity_.runOnUiThread(new Runnable(){public void run(){
                __interface.showIntersitialAd(id);
            }});
        }
    }
    
    public static void showRewardAd(final String id)
    {
        if(__interface != null)
        {
            _activity_.runOnUiThread(new Runnable(){
                public void run()
                {
                    __interface.showRewardAd(id);
                }
            });
        }
    }

    public static void shBanners(final String flag)
    {
        if(__interface != null)
        {
            _activity_.runOnUiThread(new Runnable(){public void run(){
                // Only the exact string "1" shows the banner and anything else hides it, while a
                // null flag throws inside the UI runnable.
                __interface.shBanners(flag.equals("1"));
            }});
        }
    }

    public static void testAd(final String value)
    {
        if(__interface != null)
        {
            _activity_.runOnUiThread(new Runnable(){public void run(){
                __interface.testAd(value);
            }});
        }        
    }

    /**
     * Runs on the calling thread, and the backend's array is not passed on: JavaScript always
     * receives n7ads.canad with an empty argument.
     */
    public static void canAdVideo()
    {
        if(__interface != null)
        {
            __interface.canAdVideo();
            SDKWrapper.n7calltojs("n7ads.canad","");
        }        
    }
    
    public static void onResume(){
        // Exceptions from the backend's resume are swallowed here, unlike in onPause.
        try
        {
            if(__interface != null)
            {
                __interface.onResume();
            }
        }catch(Exception e){}
    }
    
    public static void onPause(){
        if(__interface != null)
        {
            __interface.onPause();
        }
    }
    
    public static void onDestroy(){
        if(__interface != null)
        {
            __interface.onDestroy();
        }
    }    

    /**
     * Each method logs the event, then calls the matching n7ads handler in JavaScript with the id
     * string it was given.
     */
    private static n7ad_callback _cb_ = new n7ad_callback(){
        public void adsStart(String id)
        {
            SDKWrapper.n7jlog("ads_start:"+id);
            SDKWrapper.n7calltojs("n7ads.onstart",id);
        }

        public void adsFinish(String id)
        {
            SDKWrapper.n7jlog("ads_finish:"+id);
            SDKWrapper.n7calltojs("n7ads.onfinish",id);        
        }
        public void adsError(String id)
        {
            SDKWrapper.n7jlog("ads_error:"+id);        
            SDKWrapper.n7calltojs("n7ads.onerror",id);        
        }
        public void adsClick(String id)
        {
            SDKWrapper.n7jlog("ads_click:"+id);        
            SDKWrapper.n7calltojs("n7ads.onclick",id);        
        }
    };
}
