// Stand-in for LitePal 1.x's LitePal (org.litepal): keeps the Context that the database is opened with.
package org.litepal;

import android.content.Context;

public class LitePal {
    public static void initialize(Context context) {
        LitePalApplication.sContext = context;
    }
}
