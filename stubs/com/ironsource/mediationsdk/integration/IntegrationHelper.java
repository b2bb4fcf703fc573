// Stand-in for the ironSource SDK's integration check (see IronSource.java): it logs, for each ad
// unit, whether it was initialised and with which app key.
package com.ironsource.mediationsdk.integration;

import android.app.Activity;
import android.util.Log;

import com.ironsource.mediationsdk.IronSource;

public class IntegrationHelper {
    public static void validateIntegration(Activity activity) {
        for (IronSource.AD_UNIT unit : IronSource.AD_UNIT.values()) {
            String key = IronSource.appKeys.get(unit);
            Log.i(IronSource.TAG, "integration " + unit + ": "
                    + (key == null ? "not initialised" : "initialised with key " + key));
        }
    }
}
