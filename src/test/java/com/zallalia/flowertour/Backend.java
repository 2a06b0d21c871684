// Test helper: the backend stand-in in-process on the port the build reserved (the app's server setting names it), and users logged in the way the login screens do it.
package com.zallalia.flowertour;

import android.content.Context;
import android.os.Looper;
import android.view.View;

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

import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import butterknife.internal.DebouncingOnClickListener;

import io.rong.imlib.RongIMClient;
import stubserver.BackendServer;

import static org.robolectric.Shadows.shadowOf;

public final class Backend {
    public static final BackendServer server =
            BackendServer.start(Integer.parseInt(System.getProperty("flowertour.server").replaceAll(".*:", "")));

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
