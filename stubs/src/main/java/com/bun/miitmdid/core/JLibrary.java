// Stand-in for the MSA/MIIT OAID SDK's JLibrary (com.bun.miitmdid.core): the device-identifier service is not rebuilt; starting it does nothing.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
