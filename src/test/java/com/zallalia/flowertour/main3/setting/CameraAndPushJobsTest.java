/*
 * Robolectric tests for the beauty camera entry on the main screen and for push notifications. The
 * camera test denies and then grants runtime permissions, and follows the camera screen on to the
 * beauty settings screen. The push test relays a chat text and a gift message from a second
 * account through the test server. It expects exactly one notification, whose content intent must
 * open MainActivity on its second page.
 */
package com.zallalia.flowertour.main3.setting;

import android.Manifest;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.view.ViewPager;

import com.zallalia.flowertour.Backend;
import com.zallalia.flowertour.MainActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main0.GLSurfaceViewCameraActivity;
import com.zallalia.flowertour.main3.BeautySetActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static com.zallalia.flowertour.Backend.click;
import static com.zallalia.flowertour.Backend.follow;
import static com.zallalia.flowertour.Backend.openMain;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J30 beauty camera from the My tab, J31 push notifications. */
@RunWith(RobolectricTestRunner.class)
public class CameraAndPushJobsTest {
    @After
    public void closeScreens() {
        Backend.closeScreens();
    }

    @Test
    public void j30_beautyCameraOpensOnlyWithPermissions() {
        Backend.login("13912000006", 0);
        MainActivity main = openMain();
        click(main.findViewById(R.id.ll_beauty));
        // The click asks for permissions instead of starting the camera, and CAMERA must be among
        // those asked for.
        ShadowActivity.PermissionsRequest asked = shadowOf(main).getLastRequestedPermission();
        assertTrue(Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.CAMERA));
        // Two denied results are passed back by hand, which must give the refusal toast and no
        // camera screen.
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals("用户拒绝了权限", ShadowToast.getTextOfLatestToast());

        // Granting at the application level lets the next click go straight to the camera screen.
        shadowOf((Application) RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        click(main.findViewById(R.id.ll_beauty));
        GLSurfaceViewCameraActivity camera = follow(main, GLSurfaceViewCameraActivity.class);
        // Saving in the camera screen must lead on to the beauty settings screen.
        click(camera.findViewById(R.id.tv_save));
        follow(camera, BeautySetActivity.class);
    }

    @Test
    public void j31_notificationClickOpensMessagesTab() throws Exception {
        // The sender logs in only to give its id; the receiver logs in last and is connected, so
        // relayed messages arrive for it.
        String friend = "" + Backend.login("13912000008", 1).getId();
        String me = Backend.connect(Backend.login("13912000007", 0));
        openMain();
        Backend.server.relay.send(friend, me, "RC:TxtMsg", "{\"content\":\"在吗\"}"); // chat text: no notification
        // A gift message, unlike the chat text before it, is expected to post a notification.
        Backend.server.relay.send(friend, me, "app:GiftMsg", "{\"giftId\":1,\"giftName\":\"玫瑰\",\"giftUrl\":\"\"}");
        Application app = RuntimeEnvironment.getApplication();
        ShadowNotificationManager notices = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE));
        Backend.idleUntil(() -> notices.size() > 0);
        // The looper is idled fully after the first notice so that a late notification from the
        // text message would already be counted when exactly one is asserted.
        Backend.idleUntil(() -> shadowOf(app.getMainLooper()).isIdle());
        assertEquals(1, notices.size());

        Notification gift = notices.getAllNotifications().get(0);
        // Sending the PendingIntent records the start on the application; that Intent is then used
        // to build a real MainActivity, which must open on page index 1.
        gift.contentIntent.send();
        Backend.idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        Intent open = shadowOf(app).getNextStartedActivity();
        MainActivity fromPush = Backend.screen(MainActivity.class, open).get();
        assertEquals(1, ((ViewPager) fromPush.findViewById(R.id.main_viewpager)).getCurrentItem());
    }
}
