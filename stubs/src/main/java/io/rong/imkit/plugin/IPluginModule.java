// Stand-in for IMKit's input-bar plugin.
package io.rong.imkit.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;

import io.rong.imkit.RongExtension;

public interface IPluginModule {
    Drawable obtainDrawable(Context context);

    String obtainTitle(Context context);

    void onClick(Fragment currentFragment, RongExtension extension);

    /** Every result the conversation fragment gets comes here; a plugin takes only its own request code. */
    void onActivityResult(int requestCode, int resultCode, Intent data);
}
