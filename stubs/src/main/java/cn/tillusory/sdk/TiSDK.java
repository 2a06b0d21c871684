// Stand-in for TiSDK (cn.tillusory.sdk), the beauty-filter engine: not rebuilt; init checks no key and enables no renderer.
package cn.tillusory.sdk;

import android.content.Context;

public class TiSDK {
    public static void init(String key, Context context) {
    }
}
