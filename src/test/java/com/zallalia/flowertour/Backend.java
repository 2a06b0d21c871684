// Test helper: the backend stand-in in-process on the port the build reserved (the app's server setting names it), users logged in the way the login screens do it, and the steps the tests share (taps, started screens, dialogs, texts).
package com.zallalia.flowertour;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zallalia.flowertour.login.util.LoginDataSpSaveUtil;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.ApiService;
import com.zallalia.flowertour.network.entity.login.Login0ActGetCodePostEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitPostEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitResultEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitResultEntityUserBean;
import com.zallalia.flowertour.network.entity.login.Login1ActivityMessagePostEntity;
import com.zallalia.flowertour.network.entity.login.Login1ActivityMessageResultEntity;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import io.rong.imlib.RongIMClient;
import stubserver.BackendServer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public final class Backend {
    public static final BackendServer server =
            BackendServer.start(Integer.parseInt(System.getProperty("flowertour.server").replaceAll(".*:", "")));

    /** The screens the running test opened, oldest first (see screen and closeScreens). */
    private static final List<ActivityController<?>> screens = new ArrayList<>();

    /** Logs in with the SMS code (signing a new mobile up with this gender) and saves the account as Login0Activity does. */
    public static Login0ActSubmitResultEntityUserBean login(String mobile, int gender) {
        Context app = RuntimeEnvironment.getApplication();
        ApiEngine.context = app;
        ApiService api = ApiEngine.getInstance().getApiService();
        Login0ActGetCodePostEntity ask = new Login0ActGetCodePostEntity();
        ask.setMobile(mobile);
        api.getLogin0Code(ask).toBlocking().first();
        Login0ActSubmitPostEntity in = new Login0ActSubmitPostEntity();
        in.setMobile(mobile);
        in.setCode(server.smsCode(mobile));
        Login0ActSubmitResultEntity r = api.getLogin0Submit(in).toBlocking().first();
        String token = r.getToken();
        Login0ActSubmitResultEntityUserBean user = r.getUser();
        if ("1".equals(r.getType().trim())) {
            Login1ActivityMessagePostEntity p = new Login1ActivityMessagePostEntity();
            p.setGender(gender);
            p.setNickname("用户" + mobile.substring(7));
            p.setBirthday("1995-05-05");
            p.setCity("成都市");
            p.setMobile(mobile);
            Login1ActivityMessageResultEntity reg = api.getRegister(p).toBlocking().first();
            token = reg.getToken();
            user = reg.getUser();
        }
        SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", app, "yykjandroidaccount_account", mobile);
        LoginDataSpSaveUtil.saveLoginUser(app, token, user);
        return user;
    }

    /** Connects the IM client with the user's IM token, as the login screens do; returns the user id it names. */
    public static String connect(Login0ActSubmitResultEntityUserBean user) {
        final String[] id = new String[1];
        RongIMClient.connect(user.getImtoken(), new RongIMClient.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                id[0] = userId;
            }

            @Override
            public void onError(RongIMClient.ConnectionErrorCode code) {
                id[0] = "error " + code;
            }

            @Override
            public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus status) {
            }
        });
        idleUntil(() -> id[0] != null);
        return id[0];
    }

    /** A tap as a user makes it: ButterKnife's click switch is static (a test that ended right after a click left it off), then the click, then the main looper runs. */
    public static void click(View view) {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap on the screen's view with that id (see click). */
    public static void click(Activity screen, int id) {
        click(screen.findViewById(id));
    }

    /** A tap on the view with that id under root (see click). */
    public static void click(View root, int id) {
        click(root.findViewById(id));
    }

    /** The login token stored for the account, as the screens read it. */
    public static String token() {
        return SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", RuntimeEnvironment.getApplication(), "yykjandroidaccount_token");
    }

    /** MainActivity started the way MainActivity.start starts it, as the login screens open it once logged in. */
    public static MainActivity openMain() {
        Activity from = Robolectric.buildActivity(Activity.class).get();
        MainActivity.start(from);
        return follow(from, MainActivity.class);
    }

    /** The intent started last (Robolectric keeps one list for every context), checked to name that screen; older starts are dropped. */
    public static Intent started(ContextWrapper from, Class<?> screen) {
        return started(from, screen, false);
    }

    /** As started; with skipPermissionRequests, permission requests made after that start (a screen that asks next) are passed over. */
    public static Intent started(ContextWrapper from, Class<?> screen, boolean skipPermissionRequests) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (skipPermissionRequests && next != null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(next.getAction())) {
            next = shadowOf(from).getNextStartedActivity();
        }
        shadowOf(from).clearNextStartedActivities();
        assertEquals(screen.getName(), next == null || next.getComponent() == null ? String.valueOf(next) : next.getComponent().getClassName());
        return next;
    }

    /** As started, once the main looper has run until some screen is started (screens that open on a server's answer). */
    public static Intent awaitStarted(ContextWrapper from, Class<?> screen) {
        idleUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        return started(from, screen);
    }

    /** The screen started last (see started), built as the system would. */
    public static <T extends Activity> T follow(ContextWrapper from, Class<T> screen) {
        return screen(screen, started(from, screen)).get();
    }

    /** The screen built with that intent (null: a plain launch) and shown as the system would; closeScreens destroys it at the test's end. */
    public static <T extends Activity> ActivityController<T> screen(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        screens.add(screen);
        return screen;
    }

    /** Every test's last step (@After): the screens it opened, newest first, paused, stopped and destroyed as the system does, so that their own onDestroy ends their subscriptions and none acts in the next test. */
    public static void closeScreens() {
        for (int i = screens.size() - 1; i >= 0; i--) {
            screens.remove(i).close();
        }
    }

    /** The main screen's tab (fragment) of that type, or null while there is none. */
    public static <T extends Fragment> T fragment(FragmentActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /** The latest dialog while it shows, else null. */
    public static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    /** The text of the view with that id under root. */
    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the screen's view with that id. */
    public static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    /** The first view of the type under root (with that text, when one is given). */
    public static <T extends View> T find(View root, Class<T> type, String text) {
        if (type.isInstance(root) && (text == null || text.equals(((TextView) root).getText().toString()))) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Images picked as the image picker hands them back: small PNG files of those names in the cache. */
    public static Intent picked(String... names) throws IOException {
        ArrayList<ImageItem> items = new ArrayList<>();
        for (String name : names) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
            try (FileOutputStream out = new FileOutputStream(file)) {
                out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G'});
            }
            ImageItem item = new ImageItem();
            item.path = file.getPath();
            items.add(item);
        }
        return new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, items);
    }

    /** Runs the main looper (answers arrive there from the network threads) until done holds, for up to 10 s. */
    public static void idleUntil(BooleanSupplier done) {
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("not reached in 10 s");
    }
}
