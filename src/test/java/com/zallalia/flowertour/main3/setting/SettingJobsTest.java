/*
 * Drives the settings screens with Robolectric against a backend the tests reach through Backend.
 * Each test signs a user in, then either clicks through from the My tab or starts a screen
 * directly with Backend.screen. It then checks what the screen shows, or what the server holds
 * afterwards. Server answers arrive asynchronously, so the tests wait with Backend.idleUntil on a
 * condition instead of asserting at once.
 */
package com.zallalia.flowertour.main3.setting;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.lzy.imagepicker.ImagePicker;
import com.zallalia.flowertour.Backend;
import com.zallalia.flowertour.MainActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.login.Login0Activity;
import com.zallalia.flowertour.main3.common.SetBlackHelper;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.ApiService;
import com.zallalia.flowertour.network.entity.main0.Page;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.zallalia.flowertour.Backend.click;
import static com.zallalia.flowertour.Backend.follow;
import static com.zallalia.flowertour.Backend.openMain;
import static com.zallalia.flowertour.Backend.picked;
import static com.zallalia.flowertour.Backend.text;
import static com.zallalia.flowertour.Backend.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J29 settings: the list the My tab opens and the screens behind it. */
@RunWith(RobolectricTestRunner.class)
public class SettingJobsTest {
    @After
    public void closeScreens() {
        Backend.closeScreens();
    }

    @Test
    public void j29_settingsFromMyTabShowEachScreen() {
        Backend.login("13912000001", 0);
        MainActivity main = openMain();
        click(main.findViewById(R.id.top_right_0));
        MySettingActivity settings = follow(main, MySettingActivity.class);

        click(settings.findViewById(R.id.tv_set_account));
        // The mask keeps the first three and last four digits of the login mobile: "13912000001"
        // gives "139" + "****" + "0001".
        assertEquals("139****0001", text(follow(settings, AccountAndSafetyActivity.class), R.id.tv_show_account));
        click(settings.findViewById(R.id.tv_set_about));
        assertEquals("1.0.8", text(follow(settings, AboutMeActivity.class), R.id.tv_showVersion));
        click(settings.findViewById(R.id.tv_set_notice));
        assertEquals("消息通知", text(follow(settings, MessageNoticeActivity.class), R.id.tv_title_name));
        click(settings.findViewById(R.id.tv_set_memory));
        // Only the prefix is compared because the memory figure after it differs from run to run.
        assertTrue(text(follow(settings, ReadSystemMemoryActivity.class), R.id.tv_show_memory).startsWith("可用内存: "));
        click(settings.findViewById(R.id.tv_set_secret));
        SecretActivity secret = follow(settings, SecretActivity.class);
        Backend.idleUntil(() -> secret.findViewById(R.id.ll_hide).getVisibility() == View.GONE); // gender 0 has no hide row
        click(settings.findViewById(R.id.tv_set_feedback));
        // The feedback screen is not followed; the test reads the extra on the started intent. The
        // default of true makes a missing extra fail the check, so it must be present and false,
        // which marks this as the logged-in path.
        assertFalse(shadowOf(settings).getNextStartedActivity().getBooleanExtra("isVisitor", true));
    }

    @Test
    public void j29_blackListUnblock() {
        // The user to be blocked signs up first so it has an id. The blocker logs in last, as the
        // session the rest of the test acts for.
        int other = Backend.login("13912000003", 0).getId();
        Backend.login("13912000002", 1);
        ApiService api = ApiEngine.getInstance().getApiService();
        Page page = new Page();
        page.setToUserId(other);
        SetBlackHelper.setBlack(RuntimeEnvironment.getApplication(), token(), page); // as the chat menu blocks
        // Waits until the server has stored the block, so the black list screen loads with the row
        // already there.
        Backend.idleUntil(() -> api.queryBlack(token()).toBlocking().first().getList().size() == 1);

        MySettingActivity settings = Backend.screen(MySettingActivity.class, null).get();
        click(settings.findViewById(R.id.tv_set_black));
        BlackListActivity black = follow(settings, BlackListActivity.class);
        ListView list = black.findViewById(R.id.lv_show_black_list);
        // Rows come from a server call, so the test waits until exactly one has been laid out.
        Backend.idleUntil(() -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        // Expected names follow the pattern "用户" plus the mobile's last four digits: 13912000003
        // shows as "用户0003".
        assertEquals("用户0003", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        list.performItemClick(row, 0, 0);
        // The row's tag under R.id.tv_remove holds the remove button the adapter attached to that
        // row.
        click((View) row.getTag(R.id.tv_remove));
        assertEquals("移除成功！", ShadowToast.getTextOfLatestToast());
        // The adapter empties immediately, while the server's removal is awaited separately below.
        assertEquals(0, list.getAdapter().getCount());
        Backend.idleUntil(() -> api.queryBlack(token()).toBlocking().first().getList().isEmpty());
    }

    @Test
    public void j29_blackListUnblocksTheRowShownAfterAnEarlierRemoval() {
        int first = Backend.login("13912000011", 0).getId();
        int second = Backend.login("13912000012", 0).getId();
        Backend.login("13912000010", 1);
        ApiService api = ApiEngine.getInstance().getApiService();
        for (int other : new int[]{first, second}) {
            Page page = new Page();
            page.setToUserId(other);
            // Blocks are set straight through the API and awaited with toBlocking().first(), so
            // both exist before the screen opens.
            api.setBlack(page, token()).toBlocking().first();
        }
        BlackListActivity black = Backend.screen(BlackListActivity.class, null).get();
        ListView list = black.findViewById(R.id.lv_show_black_list);
        Backend.idleUntil(() -> list.getChildCount() == 2);
        list.performItemClick(list.getChildAt(0), 0, 0);
        list.performItemClick(list.getChildAt(1), 1, 1);
        click((View) list.getChildAt(0).getTag(R.id.tv_remove));
        Backend.idleUntil(() -> api.queryBlack(token()).toBlocking().first().getList().size() == 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the list lays out its one row again
        View row = list.getChildAt(0);
        // After the first removal, the row at index 0 must now be the user with mobile
        // 13912000012.
        assertEquals("用户0012", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        click((View) row.getTag(R.id.tv_remove));
        Backend.idleUntil(() -> api.queryBlack(token()).toBlocking().first().getList().isEmpty());
    }

    @Test
    public void j29_hidePositionSaved() {
        Backend.login("13912000004", 1);
        SecretActivity secret = Backend.screen(SecretActivity.class, null).get();
        Switch hide = secret.findViewById(R.id.hide_location);
        Backend.idleUntil(() -> secret.findViewById(R.id.ll_hide).getVisibility() == View.VISIBLE);
        assertFalse(hide.isChecked()); // hideposition 1: shown
        // The view is marked pressed, as a finger touch would leave it, before the click is
        // performed.
        hide.setPressed(true);
        hide.performClick();
        ApiService api = ApiEngine.getInstance().getApiService();
        Backend.idleUntil(() -> api.getMyDetails(token()).toBlocking().first().getUser().getHideposition() == 0);
    }

    @Test
    public void j29_feedbackWithPhotosSent() throws Exception {
        Backend.login("13912000005", 0);
        // The isVisitor=false extra is what the settings row sends, so the screen runs in
        // logged-in mode.
        Intent fromSettings = new Intent(RuntimeEnvironment.getApplication(), ReportProblemActivity.class).putExtra("isVisitor", false);
        ReportProblemActivity report = Backend.screen(ReportProblemActivity.class, fromSettings).get();
        GridView grid = report.findViewById(R.id.gv_show_photo);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // the "+" cell opens the picker
        Intent picker = shadowOf(report).getNextStartedActivityForResult().intent;
        // Hands the screen the picker's result as if two images had been chosen.
        shadowOf(report).receiveResult(picker, ImagePicker.RESULT_CODE_ITEMS, picked("a.png", "b.png"));
        // Two photos plus the trailing "+" cell make three grid cells.
        Backend.idleUntil(() -> grid.getChildCount() == 3);
        grid.performItemClick(grid.getChildAt(0), 0, 0); // a photo: the delete dialog
        // Confirms the delete dialog for the first photo, a.png, which leaves b.png and the "+"
        // cell.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure));
        Backend.idleUntil(() -> grid.getChildCount() == 2);
        click(report.findViewById(R.id.tv_save_and_upload));
        Backend.idleUntil(report::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        String shots = Backend.server.lastFeedback().get("screenShot").getAsString();
        // The string is passed as the assertion message so a failure shows what was actually sent.
        assertTrue(shots, shots.contains("b.png") && !shots.contains("a.png"));
    }

    @Test
    public void j29_visitorFeedbackFromLoginNeedsText() throws Exception {
        Login0Activity login = Backend.screen(Login0Activity.class, null).get();
        click(login.findViewById(R.id.tvFeedback));
        ReportProblemActivity report = follow(login, ReportProblemActivity.class);
        click(report.findViewById(R.id.tv_save_and_upload));
        assertEquals("请输入反馈问题或者提交问题图片", ShadowToast.getTextOfLatestToast());
        ((TextView) report.findViewById(R.id.et_input_problem)).setText("  登录收不到验证码  ");
        GridView grid = report.findViewById(R.id.gv_show_photo);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(report).receiveResult(shadowOf(report).getNextStartedActivityForResult().intent, ImagePicker.RESULT_CODE_ITEMS, picked("c.png"));
        Backend.idleUntil(() -> grid.getChildCount() == 2);
        click(report.findViewById(R.id.tv_save_and_upload));
        Backend.idleUntil(report::isFinishing);
        JsonObject sent = Backend.server.lastFeedback();
        // The spaces typed around the text are not in what the server stored.
        assertEquals("登录收不到验证码", sent.get("content").getAsString());
        // A visitor has no account, so the stored user id is 0.
        assertEquals(0, sent.get("userId").getAsInt());
        assertTrue(sent.get("screenShot").getAsString().contains("c.png"));
    }
}
