/*
 * Robolectric tests for the first start and consent dialog, the document pages, SMS login and
 * sign-up, the avatar and video steps, the audit screen, expired-token logout, and a second
 * application start. Screens are driven through their views much as a user would. Codes and audit
 * outcomes come from the BackendServer held in server, and results are read from the stored
 * account preferences, the IM client's user id, started intents and toasts. Some tests clear
 * singleton fields through reflection or call onCreate again, to act as if the process had started
 * afresh.
 */
package com.zallalia.flowertour.login;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.zallalia.flowertour.Backend;
import com.zallalia.flowertour.LunchActivity;
import com.zallalia.flowertour.MainActivity;
import com.zallalia.flowertour.MyApplication;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main3.setting.SecretDocActivity;
import com.zallalia.flowertour.main3.utils.AndroidLocationManager;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitResultEntityUserBean;
import com.zallalia.flowertour.network.entity.login.Login3VideoPostEntity;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.zallalia.flowertour.utils.SharedPreUser;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Scanner;
import java.util.Set;

import io.rong.imlib.RongIMClient;
import stubserver.BackendServer;

import static com.zallalia.flowertour.Backend.awaitStarted;
import static com.zallalia.flowertour.Backend.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Start, consent, documents, SMS login, sign-up, audit steps, forced logout and start-up (J1-J5, J7, J32). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {
    /**
     * Runs after each test so screens opened by that test are closed before the next starts.
     */
    @After
    public void closeScreens() {
        Backend.closeScreens();
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final BackendServer server = Backend.server; // running before the first screen asks it

    /**
     * Reads one key from the account preferences file. The keys are the given name with the file
     * name and an underscore in front.
     */
    private String account(String key) {
        return SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", app, "yykjandroidaccount_" + key);
    }

    /** The text of the last toast, also when it is a custom view. */
    private static String lastToast() {
        // A plain toast gives its text directly. A toast with a custom view yields the joined text
        // of every TextView inside it.
        Toast toast = ShadowToast.getLatestToast();
        if (toast.getView() == null) return ShadowToast.getTextOfLatestToast();
        StringBuilder text = new StringBuilder();
        collect(toast.getView(), text);
        return text.toString();
    }

    /**
     * Depth-first and in child order, so the texts join in layout order without separators.
     */
    private static void collect(View v, StringBuilder out) {
        if (v instanceof TextView) out.append(((TextView) v).getText());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    /** Logs in on Login0Activity as the user does (code, agreement, code typed in); gives the intent of the screen it opens, checked to be that screen. */
    private Intent loginOnScreen(String mobile, Class<?> screen) {
        // A null intent opens the login screen as if it had been started with no extras.
        Login0Activity a = Backend.screen(Login0Activity.class, null).get();
        TextView codeGet = a.findViewById(R.id.code_get);
        ((EditText) a.findViewById(R.id.phone_input_right)).setText(mobile);
        codeGet.performClick();
        // The code button's text changes once the server has accepted the request. The code is
        // read from the server only after that.
        Backend.idleUntil(() -> codeGet.getText().toString().startsWith("发送成功"));
        ((CheckBox) a.findViewById(R.id.cb_check)).setChecked(true);
        ((EditText) a.findViewById(R.id.code_input_center)).setText(server.smsCode(mobile));
        a.findViewById(R.id.submit_button).performClick();
        // Gives the intent the login started, checked to target the screen the caller named.
        return awaitStarted(a, screen);
    }

    @Test
    public void j1_consentOnceThenLoginOrMain() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent opens LunchActivity, which shows the consent dialog on a first
        // start.
        LunchActivity first = Backend.screen(LunchActivity.class, launch).get();
        Dialog consent = ShadowDialog.getLatestDialog();
        assertTrue(consent.isShowing());
        TextView text = consent.findViewById(R.id.tv_text);
        Set<String> pages = new HashSet<>();
        // Each link span in the consent text starts a document screen. Its where extra names the
        // page, and getNextStartedActivity takes each one in turn.
        for (ClickableSpan link : ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class)) {
            link.onClick(text);
            pages.add(shadowOf(first).getNextStartedActivity().getStringExtra("where"));
        }
        assertEquals(new HashSet<>(Arrays.asList("user_agreement", "private_policy")), pages);

        consent.findViewById(R.id.yes).performClick();
        // Agreeing stores the first-start flag that later starts check.
        assertTrue(SharedPreUser.getIntance().getBooleanValue("yykjandroidhabit", app, "yc_first"));
        awaitStarted(first, Login0Activity.class);

        Backend.login("13800000005", 0);
        LunchActivity later = Backend.screen(LunchActivity.class, launch).get();
        awaitStarted(later, MainActivity.class);
        // After login the second start goes straight to main. Still only one dialog shown means
        // consent was not asked again.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void j2_documentPageFromServerSetting() {
        Login0Activity login = Backend.screen(Login0Activity.class, null).get();
        login.findViewById(R.id.tv_user_private).performClick();
        // The document screen is built from the intent the login screen started.
        SecretDocActivity doc = Backend.screen(SecretDocActivity.class, awaitStarted(login, SecretDocActivity.class)).get();
        assertEquals("隐私政策", ((TextView) doc.findViewById(R.id.tv_title_name)).getText().toString());
        // The page URL is the server address from the flowertour.server property plus the privacy
        // page path.
        assertEquals(System.getProperty("flowertour.server") + "/privacy.html",
                shadowOf((WebView) doc.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void j3_smsLoginOpensMainWithImConnected() {
        Login0Activity a = Backend.screen(Login0Activity.class, null).get();
        ((EditText) a.findViewById(R.id.phone_input_right)).setText("1380000000");
        a.findViewById(R.id.code_get).performClick();
        assertEquals("请输入正确的手机号", lastToast());
        a.findViewById(R.id.submit_button).performClick();
        // Submitting without the agreement ticked is refused before any request.
        assertEquals("请勾选协议", lastToast());

        loginOnScreen("13800000006", MainActivity.class);
        assertEquals("13800000006", account("account"));
        assertEquals("0", account("gender"));
        assertFalse(account("token").isEmpty());
        // Both stored id keys must hold the same id, and the IM client must be connected as that
        // user.
        assertEquals(account("id"), account("id1"));
        assertEquals(account("id"), RongIMClient.getInstance().getCurrentUserId());
    }

    @Test
    public void j4_signUpProfileThenVideoStep() throws Exception {
        // A new number has no profile yet, so login opens the profile step.
        Intent profile = loginOnScreen("13912340004", Login1MessageActivity.class);
        Login1MessageActivity a = Backend.screen(Login1MessageActivity.class, profile).get();
        // The profile screen first asks for permissions.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(a).getNextStartedActivity().getAction());
        a.findViewById(R.id.top_gender_right0).performClick();
        a.findViewById(R.id.submit_button).performClick();
        assertEquals("请输入昵称", lastToast());

        ((EditText) a.findViewById(R.id.nickname_input)).setText("小花");
        a.findViewById(R.id.list1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("1992-01-01", ((EditText) a.findViewById(R.id.list1_input)).getText().toString());
        a.findViewById(R.id.addres_input).performClick();
        // Confirms the city picker at its default choice, which the next line checks.
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        assertEquals("成都市", ((EditText) a.findViewById(R.id.addres_input)).getText().toString());
        a.findViewById(R.id.submit_button).performClick();

        awaitStarted(a, Login2VideoActivity.class);
        assertEquals("1", account("gender"));
        assertEquals(account("id"), RongIMClient.getInstance().getCurrentUserId());
        // the picked province and district were sent with the city
        JSONObject me = myUser();
        // The server stores the province and district from the same picker, alongside the city.
        assertEquals("四川省 武侯区", me.getString("state") + " " + me.getString("district"));
    }

    /** The logged-in user as the server keeps it (getMyDetails). */
    private JSONObject myUser() throws Exception {
        // POSTs with the stored token in a header. The \A delimiter makes the Scanner read the
        // whole body as one token.
        HttpURLConnection details = (HttpURLConnection) new URL(System.getProperty("flowertour.server") + "/api/appuser/getMyDetails").openConnection();
        details.setRequestMethod("POST");
        details.setRequestProperty("token", account("token"));
        return new JSONObject(new Scanner(details.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getJSONObject("user");
    }

    @Test
    public void j4_locationGrantedEarlierIsReadAndSentWithTheProfile() throws Exception {
        Intent profile = loginOnScreen("13912340014", Login1MessageActivity.class);
        // The permissions are granted before the profile screen is made, so it finds them already
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS);
        LocationManager gps = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(30.65);
        fix.setLongitude(104.06);
        fix.setTime(System.currentTimeMillis());
        shadowOf(gps).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The GPS provider is on and has a recent known position.
        shadowOf(gps).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        // a fresh process: the location manager is made on this application's location service
        Field made = AndroidLocationManager.class.getDeclaredField("instance");
        made.setAccessible(true);
        // Clearing the singleton makes the next use build a new manager on the shadowed location
        // service.
        made.set(null, null);

        Login1MessageActivity a = Backend.screen(Login1MessageActivity.class, profile).get();
        ((EditText) a.findViewById(R.id.nickname_input)).setText("小花");
        a.findViewById(R.id.list1).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // the fix names no city here: the city is still asked for
        a.findViewById(R.id.submit_button).performClick();
        // Submit is refused until a city is picked.
        assertEquals("请定位城市", lastToast());
        a.findViewById(R.id.addres_input).performClick();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, "确定").performClick();
        a.findViewById(R.id.submit_button).performClick();
        awaitStarted(a, MainActivity.class);
        // The latitude sent with the profile is the one set on the GPS provider.
        assertEquals(30.65, myUser().getDouble("latitude"), 0.001);
    }

    @Test
    public void j5_avatarAndVideoAuditedThenMain() throws Exception {
        // The second argument puts this account at the avatar and video step.
        Backend.login("13912340005", 1);
        Login2VideoActivity a = Backend.screen(Login2VideoActivity.class, null).get();
        a.findViewById(R.id.submit_button).performClick();
        // Submitting without an avatar is refused.
        assertEquals("请上传头像", lastToast());

        File photo = new File(app.getCacheDir(), "me.png");
        File video = new File(app.getCacheDir(), "me.mp4");
        // Four-byte files are enough for the upload path. Their content is not checked.
        for (File f : new File[]{photo, video}) {
            try (FileOutputStream out = new FileOutputStream(f)) {
                out.write(new byte[]{1, 2, 3, 4});
            }
        }
        a.findViewById(R.id.iv_avatar).performClick();
        ImageItem item = new ImageItem();
        item.path = photo.getPath();
        ArrayList<ImageItem> picked = new ArrayList<>(Collections.singletonList(item));
        // Hands the avatar click's started intent back as a picker result holding the one image.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS,
                new Intent().putExtra(ImagePicker.EXTRA_RESULT_ITEMS, picked));
        Dialog progress = ShadowDialog.getLatestDialog();
        // The avatar upload is done once its progress dialog closes.
        Backend.idleUntil(() -> !progress.isShowing());
        a.findViewById(R.id.tv_video).performClick();
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(video)));
        TextView videoState = a.findViewById(R.id.tv_video);
        Backend.idleUntil(() -> videoState.getText().toString().equals("视频已上传"));
        a.findViewById(R.id.submit_button).performClick();

        Intent audit = awaitStarted(a, Login4AuditActivity.class);
        // A freshly submitted account opens the audit screen with state 0.
        assertEquals("0", audit.getStringExtra("state"));
        // The stored flag is cleared so the screen's own first check can be seen setting it.
        SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", app, "yykjandroidaccount_isaudit", "");
        Login4AuditActivity b = Backend.screen(Login4AuditActivity.class, audit).get();
        assertEquals("资料审核中，请耐心等待", ((TextView) b.findViewById(R.id.tv_audit_state)).getText().toString());
        // the screen's own first check is answered (in review) before the approval and the second check
        Backend.idleUntil(() -> !account("isaudit").isEmpty());
        assertEquals("1", account("isaudit"));
        // The server now approves this account, so the second check finds it approved.
        server.review("13912340005", true);
        b.findViewById(R.id.submit_button).performClick();
        awaitStarted(b, MainActivity.class);
        // After approval the stored flag is 0.
        assertEquals("0", account("isaudit"));
    }

    @Test
    public void j5_refusedAuditOffersResubmit() {
        Backend.login("13912340015", 1);
        // Submits empty avatar and video data directly, then refuses the audit before logging in
        // on screen.
        ApiEngine.getInstance().getApiService().getRegisterLogin(new Login3VideoPostEntity(), account("token")).toBlocking().first();
        server.review("13912340015", false);

        Intent audit = loginOnScreen("13912340015", Login4AuditActivity.class);
        // A refused account's login opens the audit screen with state 1.
        assertEquals("1", audit.getStringExtra("state"));
        Login4AuditActivity b = Backend.screen(Login4AuditActivity.class, audit).get();
        assertEquals("审核未通过，请重新提交头像和视频", ((TextView) b.findViewById(R.id.tv_audit_state)).getText().toString());
        b.findViewById(R.id.submit_button).performClick();
        // Resubmitting goes back to the avatar and video step.
        awaitStarted(b, Login2VideoActivity.class);
    }

    @Test
    public void j7_expiredTokenLogsOut() throws Exception {
        Login0ActSubmitResultEntityUserBean user = Backend.login("13800000004", 1);
        // Connects the IM client, so the logout can be seen as its user id going away.
        Backend.connect(user);
        SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", app, "yykjandroidaccount_token", "expired");
        // a fresh process: the one-toast-per-process count starts again
        Field engine = ApiEngine.class.getDeclaredField("apiEngine");
        engine.setAccessible(true);
        engine.set(null, null);

        // coming to the foreground asks the server for the strategy with the stored token
        Backend.screen(SecretDocActivity.class, new Intent().putExtra("where", "safety"));
        // The logout disconnects IM, shows the toast, clears the stored token and starts the login
        // screen from the application.
        Backend.idleUntil(() -> RongIMClient.getInstance().getCurrentUserId() == null);
        assertEquals("登录已失效,请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("", account("token"));
        assertEquals(Login0Activity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j7_expiredTokenStillAnswersTheScreenThatAsked() {
        Backend.login("13912340025", 1);
        SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount", app, "yykjandroidaccount_token", "expired");
        // the audit screen asks the server once it opens; the answer (code 9000) reaches it as its own toast
        Backend.screen(Login4AuditActivity.class, new Intent().putExtra("state", "0"));
        // Waits for a toast with a custom view, the screen's own toast, rather than the standard
        // one.
        Backend.idleUntil(() -> ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() != null);
        assertEquals("登录已失效,请重新登录", lastToast());
        // The stored token is cleared here too.
        assertEquals("", account("token"));
    }

    @Test
    public void j32_startUpConnectsStoredAccountAndAdaptsScreens() {
        Login0ActSubmitResultEntityUserBean user = Backend.login("13800000002", 1);
        ((MyApplication) app).onCreate(); // the next start of the process, with the account stored
        Backend.idleUntil(() -> String.valueOf(user.getId()).equals(RongIMClient.getInstance().getCurrentUserId()));
        // Start-up stores the id in the id1 key too.
        assertEquals(String.valueOf(user.getId()), account("id1"));

        LunchActivity a = Backend.screen(LunchActivity.class, null).get();
        DisplayMetrics m = a.getResources().getDisplayMetrics();
        // Width in pixels over density gives about 360 dp after adaptation. For example, 1080 px
        // at density 3.0 is 360 dp.
        assertEquals(360f, m.widthPixels / m.density, 1f);
    }
}
