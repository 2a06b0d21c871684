// Stand-in for LitePal 1.x's LitePalApplication (org.litepal): an Application that hands its Context to LitePal.
package org.litepal;

import android.app.Application;
import android.content.Context;

public class LitePalApplication extends Application {
    static Context sContext;

    public LitePalApplication() {
        sContext = this;
    }

    /** The Context LitePal stores through. */
    public static Context getContext() {
        if (sContext == null) throw new IllegalStateException("LitePal.initialize(Context) has not been called");
        return sContext;
    }
}
