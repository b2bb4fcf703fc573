package org.cocos2dx.javascript;

import android.util.Log;

import org.cocos2dx.lib.Cocos2dxHelper;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;

/**
 * The ad bridge's two ways into the game: a log line, and a call of a script function.
 */
public class SDKWrapper
{
    private static final String TAG = "SDKWrapper";

    public static void n7jlog(String msg)
    {
        Log.d(TAG, msg);
    }

    /**
     * Calls the script function func with arg as its one string argument, on the engine's GL
     * thread: "n7ads.onfinish" with "coins,50" runs n7ads.onfinish('coins,50').
     */
    public static void n7calltojs(String func, String arg)
    {
        final String script = func + "('" + arg.replace("\\", "\\\\").replace("'", "\\'") + "')";
        Cocos2dxHelper.runOnGLThread(new Runnable(){public void run(){
            Cocos2dxJavascriptJavaBridge.evalString(script);
        }});
    }
}
