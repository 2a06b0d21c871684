// Stand-in for Fresco (com.facebook.fresco): its SoLoader start needs native libraries that Robolectric has not; images go through Glide instead.
package com.facebook.drawee.backends.pipeline;

import android.content.Context;

public class Fresco {
    public static void initialize(Context context) {
    }
}
