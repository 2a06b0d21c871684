/*
 * Input-bar plugin that starts a one-to-one voice call through RongCallKit. RongExtension reads
 * the icon and title to draw the button and calls onClick when it is tapped.
 */
package com.zallalia.flowertour.main2.chatwindow.plugin;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;

/**
 * 输入栏插件：向当前会话的对方发起语音通话。
 */
public class YcAudioPlugin implements IPluginModule {

    @Override
    public Drawable obtainDrawable(Context context) {
        // Uses the platform's stock call icon, so the plugin needs no drawable resource of its
        // own.
        return ContextCompat.getDrawable(context, android.R.drawable.ic_menu_call);
    }

    @Override
    public String obtainTitle(Context context) {
        return "语音通话";
    }

    @Override
    public void onClick(Fragment currentFragment, RongExtension extension) {
        // The callee is the target id of the open conversation; the audio media type is the only
        // thing that sets this apart from YcVideoPlugin.
        RongCallKit.startSingleCall(currentFragment.getActivity(), extension.getTargetId(), RongCallKit.CallMediaType.CALL_MEDIA_TYPE_AUDIO);
    }

    /**
     * Left empty because nothing in this plugin waits for a result.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
