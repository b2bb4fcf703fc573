package org.cocos2dx.javascript;

import ad.N7Ad;

import android.app.Activity;
import android.os.Bundle;

/**
 * The game's launcher activity. Here it starts the ad bridge and hands it the activity's
 * lifecycle; the engine's own activity is not part of this project.
 */
public class AppActivity extends Activity
{
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // onCreate runs on the UI thread, as N7Ad.vinit2 requires.
        N7Ad.vinit2(this);
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        N7Ad.onResume();
    }

    @Override
    protected void onPause()
    {
        N7Ad.onPause();
        super.onPause();
    }

    @Override
    protected void onDestroy()
    {
        N7Ad.onDestroy();
        super.onDestroy();
    }
}
