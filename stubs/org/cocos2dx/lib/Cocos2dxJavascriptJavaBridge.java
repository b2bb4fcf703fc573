// Stand-in for the Cocos2d-x engine's script bridge: there is no script engine here, so each script
// handed to the game is written to the log under the tag "JSBridge" instead of being run.
package org.cocos2dx.lib;

import android.util.Log;

public class Cocos2dxJavascriptJavaBridge {
    public static final String TAG = "JSBridge";

    public static void evalString(String script) {
        Log.i(TAG, script);
    }
}
