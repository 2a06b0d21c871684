// Stand-in for FaceUnity's FURenderer (com.faceunity.nama), the face-effects renderer: not rebuilt; initialising it loads nothing.
package com.faceunity.nama;

import android.content.Context;

public class FURenderer {
    public static void initFURenderer(Context context) {
    }
}
