// Stand-in for the call kit's RongCallKit: starts a 1-to-1 call and opens the plain call screen.
package io.rong.callkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import io.rong.calllib.RongCallClient;
import io.rong.calllib.RongCallCommon;

public class RongCallKit {
    public enum CallMediaType { CALL_MEDIA_TYPE_AUDIO, CALL_MEDIA_TYPE_VIDEO }

    /**
     * This stub starts the call itself and passes nothing to the call screen; the library hands
     * the target and media type to its call screen in the intent.
     */
    public static void startSingleCall(Context context, String targetId, CallMediaType mediaType) {
        if (RongCallClient.getInstance().startCall(targetId, mediaType == CallMediaType.CALL_MEDIA_TYPE_AUDIO
                ? RongCallCommon.CallMediaType.AUDIO : RongCallCommon.CallMediaType.VIDEO) == null) {
            Toast.makeText(context, "无法发起通话", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(context, SingleCallActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** The same call, started from the quick-match page. */
    public static void startSingleCallMatching(Fragment fragment, String targetId, CallMediaType mediaType) {
        startSingleCall(fragment.getActivity(), targetId, mediaType);
    }
}
