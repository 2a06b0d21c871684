/*
 * Robolectric tests of the main screen's third tab: its header and logout, call switches, call
 * price, profile editing, follows and fans lists, daily sign-in, and received gifts. Helpers log
 * in, wait for the tab's header, open the screen a view starts, and read the account back from the
 * server with blocking API calls, so each test can check that a tap reached the server.
 * whileServerAnswers puts a temporary handler on the backend's HTTP server to make one path refuse
 * or fail. drag sends a synthetic finger drag to start pull-to-refresh. ChatJobsTest also uses me
 * and whileServerAnswers, which is why they are public.
 */
package com.zallalia.flowertour.main3;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.sun.net.httpserver.HttpContext;
import com.zallalia.flowertour.Backend;
import com.zallalia.flowertour.MainActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.login.Login0Activity;
import com.zallalia.flowertour.main3.activity.SetPriceActivity;
import com.zallalia.flowertour.main3.fragment.FensiFragment;
import com.zallalia.flowertour.main3.fragment.FollowFragment;
import com.zallalia.flowertour.main3.view.PreviewActivity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.entity.login.Login3VideoPostEntity;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.myfragment.MyDetailsEntity;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.time.Duration;

import static com.zallalia.flowertour.Backend.click;
import static com.zallalia.flowertour.Backend.dialog;
import static com.zallalia.flowertour.Backend.find;
import static com.zallalia.flowertour.Backend.follow;
import static com.zallalia.flowertour.Backend.fragment;
import static com.zallalia.flowertour.Backend.openMain;
import static com.zallalia.flowertour.Backend.picked;
import static com.zallalia.flowertour.Backend.text;
import static com.zallalia.flowertour.Backend.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My tab (J19-J22, J28) and received gifts (J18), from the main screen's third tab. */
@RunWith(RobolectricTestRunner.class)
public class MyJobsTest {
    @After
    public void closeScreens() {
        Backend.closeScreens();
    }

    /** Logs in, opens the main screen and waits for the My tab's header. */
    static MyFragment myTab(String mobile, int gender) {
        // Later calls to details, me and toggleFollow use token(), which this login sets for the
        // account.
        Backend.login(mobile, gender);
        MainActivity main = openMain();
        // A one-element array holds the result, because the lambda cannot assign a local variable.
        MyFragment[] tab = new MyFragment[1];
        Backend.idleUntil(() -> {
            tab[0] = fragment(main, MyFragment.class);
            // The fragment may not exist yet, and the ID field stays empty until the account's
            // details have loaded.
            return tab[0] != null && !text(tab[0].getView(), R.id.tv_show_ID).isEmpty();
        });
        return tab[0];
    }

    /** A new gender 1 account that has passed the audit (signed up, material sent, approved, logged in again). */
    static MyFragment auditedTab(String mobile) {
        Backend.login(mobile, 1);
        // Sends an empty registration entity as the account's material and blocks until the server
        // answers.
        ApiEngine.getInstance().getApiService().getRegisterLogin(new Login3VideoPostEntity(), token()).toBlocking().first();
        // Approves the account on the server side.
        Backend.server.review(mobile, true);
        // Logs in again so the tab loads the audited account.
        return myTab(mobile, 1);
    }

    /** Clicks a view of the tab and opens the screen it starts. */
    static <T extends Activity> T open(MyFragment tab, int id, Class<T> screen) {
        click(tab.getView(), id);
        return follow(tab.getActivity(), screen);
    }

    static MyDetailsEntity details() {
        // Blocks the test thread until the server answers, so its result is the server's current
        // state.
        return ApiEngine.getInstance().getApiService().getMyDetails(token()).toBlocking().first();
    }

    public static UserBean me() {
        return details().getUser();
    }

    /** Texts of every row a list adapter draws. */
    static String rows(Adapter adapter) {
        StringBuilder all = new StringBuilder();
        // A null adapter gives an empty string. Each row ends with a newline so rows stay apart.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) all.append(texts(adapter.getView(i, null, null))).append('\n');
        return all.toString();
    }

    static String texts(View v) {
        // The trailing space keeps the texts of neighbouring views apart. Buttons and EditTexts
        // count here too, since they are TextViews.
        if (v instanceof TextView) return ((TextView) v).getText() + " ";
        StringBuilder all = new StringBuilder();
        // Walks the tree depth-first. A view that is neither a TextView nor a ViewGroup adds
        // nothing.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) all.append(texts(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    /** The text of the app's centred custom toast (CustomToast1). */
    static String customToast() {
        return text(ShadowToast.getLatestToast().getView(), R.id.tvCustomToast);
    }

    /** Runs the steps while the backend answers that path with this HTTP status and JSON (a refusing or failing server). */
    public static void whileServerAnswers(String path, int status, String json, Runnable steps) {
        // The JDK HttpServer answers a request with the context that has the longest matching path
        // prefix, so this handler takes that path while it is installed.
        HttpContext answer = Backend.server.http().createContext(path, ex -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
            // The length is the UTF-8 byte count, not the character count, so a body with Chinese
            // text is sent whole.
            ex.sendResponseHeaders(status, body.length);
            ex.getResponseBody().write(body);
            ex.close();
        });
        try {
            steps.run();
        } finally {
            // Removed even when a step throws, such as a failed assertion, so later tests get the
            // server's normal answers.
            Backend.server.http().removeContext(answer);
        }
    }

    @Test
    public void j19_myTabShowsHeaderAndLogsOut() {
        MyFragment tab = myTab("13800000005", 0);
        View v = tab.getView();
        // 13800000005 is a fixed gender 0 account named 阿杰.
        assertEquals("阿杰", text(v, R.id.tv_person_name));
        assertEquals("男", text(v, R.id.tv_show_m_gender));
        // The header's diamond count must equal the server's rechargecoins.
        assertEquals("" + me().getRechargecoins(), text(v, R.id.tv_show_diamonds));
        assertTrue(text(v, R.id.tv_show_deadTime).endsWith("到期"));

        click(v, R.id.logout);
        // Logout clears the token and sends the user back to the login screen.
        assertEquals("", token());
        assertEquals(Login0Activity.class.getName(), shadowOf(tab.getActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void j19_acceptVideoCallsSwitchIsSavedOnServer() {
        // A fresh audited gender 1 account, with video calls accepted by default.
        MyFragment tab = auditedTab("13900011019");
        Switch video = tab.getView().findViewById(R.id.sw_video);
        assertTrue(video.isChecked());
        // Marked pressed, as a finger tap would leave it, before the click.
        video.setPressed(true);
        video.performClick();
        // Turning off video calls must set closevideocall to 1 on the server, while voice calls
        // stay on.
        Backend.idleUntil(() -> me().getClosevideocall() == 1);
        assertEquals(0, me().getClosevoicecall());
    }

    @Test
    public void j19_idRowCopiesTheId() {
        MyFragment tab = myTab("13900032033", 0);
        click(tab.getView(), R.id.ll_personId);
        ClipboardManager clipboard = (ClipboardManager) tab.getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        // The copied text is the account's id as the server has it.
        assertEquals("" + me().getId(), clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void j19_detailsAnsweredAfterTheScreenIsGoneAreDropped() throws Exception {
        Backend.login("13900032046", 0);
        ActivityController<MainActivity> main = Backend.screen(MainActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity.class).putExtra("fromNotice", 0));
        Backend.idleUntil(() -> !text(main.get(), R.id.tv_show_ID).isEmpty());
        // Holding the server's monitor keeps its answer back until this block ends, as the comment
        // above says. By then the screen is destroyed.
        synchronized (Backend.server) { // the backend answers once the screen is gone
            // A pause and a resume make the tab request the details again.
            main.pause().resume(); // the tab asks for the details again
            main.pause().stop().destroy();
            // Clears the stored account, so that any later write by the late answer would show up.
            SharedPreStorageMgr.getIntance().clear("yykjandroidaccount", main.get(), "yykjandroidaccount_account");
        }
        // Fifty rounds of 20 ms sleep plus main-looper idle, about one second, give the held
        // answer time to come back and be posted.
        for (int i = 0; i < 50; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // the answer no longer reaches the tab (it would store the account, then fail on its unbound views)
        assertEquals("", SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", main.get(), "yykjandroidaccount_account"));
    }

    @Test
    public void j20_videoPriceCappedByLevelThenSaved() {
        MyFragment tab = auditedTab("13900011020");
        SetPriceActivity price = open(tab, R.id.ll_item_sw_right_video, SetPriceActivity.class);
        EditText input = price.findViewById(R.id.et_price);
        // The level caps the video price at 30, so typing 99 is corrected in place.
        input.setText("99");
        assertEquals("30", input.getText().toString());
        input.setText("25");
        click(price, R.id.tv_withdraw);
        Backend.idleUntil(price::isFinishing);
        // The saved video price is the typed 25, and the voice price stays at the audited
        // account's 20.
        assertEquals(25, me().getVideoprice());
        assertEquals(20, me().getVoiceprice());
    }

    /** Types into the input dialog that is showing and confirms it. */
    static void typeInDialog(String value) {
        // The showing dialog must be an AlertDialog, or the cast fails.
        AlertDialog d = (AlertDialog) dialog();
        find(d.getWindow().getDecorView(), EditText.class, null).setText(value);
        click(d.getButton(Dialog.BUTTON_POSITIVE));
    }

    @Test
    public void j21_editProfileUploadsAvatarAndAlbumThenDeletes() throws Exception {
        MyFragment tab = myTab("13900011021", 0);
        MyDetailsActivity edit = open(tab, R.id.img_edit_my, MyDetailsActivity.class);
        AdapterView<?> grid = edit.findViewById(R.id.gv_show_photo);
        // A count of 1 means the grid holds only its add cell, with no photos yet.
        Backend.idleUntil(() -> grid.getAdapter().getCount() == 1);

        // an emptied nickname is refused before anything is sent
        click(edit, R.id.tv_nick_name);
        typeInDialog("");
        click(edit, R.id.tv_save);
        // The empty nickname is refused with the custom toast, and the screen stays open.
        assertEquals("请输入昵称", customToast());
        assertFalse(edit.isFinishing());

        click(edit, R.id.tv_nick_name);
        typeInDialog("小明");
        click(edit, R.id.img_headSculpture);
        // Answers the picker intent the tap just started with one picked file, as the image picker
        // would.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS, picked("head.png"));
        // Waits for the upload dialog to close, which happens once the avatar is stored.
        Backend.idleUntil(() -> dialog() == null); // "上传中..." closes when the avatar is stored
        // With no photos, cell 0 is the add cell, so this opens the picker again.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS, picked("album.png"));
        shadowOf(Looper.getMainLooper()).idle();
        // One photo plus the add cell.
        assertEquals(2, grid.getAdapter().getCount());
        // Cell 0 is now the photo, so the tap opens the preview, which has one page.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        PreviewActivity preview = follow(edit, PreviewActivity.class);
        assertEquals(1, ((ViewPager) preview.findViewById(R.id.vp_preview)).getAdapter().getCount());

        click(edit, R.id.tv_save);
        Backend.idleUntil(edit::isFinishing);
        MyDetailsEntity saved = details();
        assertEquals("小明", saved.getUser().getNickname());
        // The constellation was never set, so it stays null on the server.
        assertNull(saved.getUserInfo().getConstellation());
        assertTrue(saved.getUser().getAvatar().endsWith("head.png"));
        assertEquals(1, saved.getPhotoList().size());
        assertTrue(saved.getPhotoList().get(0).getFileurl().endsWith("album.png"));

        MyDetailsActivity again = open(tab, R.id.img_edit_my, MyDetailsActivity.class);
        AdapterView<?> photos = again.findViewById(R.id.gv_show_photo);
        // After reopening, the uploaded photo plus the add cell.
        Backend.idleUntil(() -> photos.getAdapter().getCount() == 2);
        photos.performItemClick(photos.getChildAt(0), 0, 0);
        click(photos.getChildAt(0), R.id.img_close);
        // Confirms the delete in the dialog. The server must then list no photos.
        click(dialog().findViewById(R.id.tv_sure));
        Backend.idleUntil(() -> "删除图片成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, details().getPhotoList().size());
    }

    @Test
    public void j21_refusedSaveKeepsTheScreenOpen() {
        MyFragment tab = myTab("13900032010", 0);
        MyDetailsActivity edit = open(tab, R.id.img_edit_my, MyDetailsActivity.class);
        // An HTTP 200 whose body carries code 500 is a refusal, and its msg is shown as a toast.
        whileServerAnswers("/api/appuser/updateInfo", 200, "{\"code\":500,\"msg\":\"保存失败\"}", () -> {
            click(edit, R.id.tv_save);
            Backend.idleUntil(() -> "保存失败".equals(ShadowToast.getTextOfLatestToast()));
        });
        assertFalse(edit.isFinishing());
    }

    @Test
    public void j21_femaleSavesWithBlankMeasurementAndDecimalWeight() {
        MyFragment tab = auditedTab("13900032032");
        MyDetailsActivity edit = open(tab, R.id.img_edit_my, MyDetailsActivity.class);
        Backend.idleUntil(() -> ((AdapterView<?>) edit.findViewById(R.id.gv_show_photo)).getAdapter().getCount() == 1);
        // Fills only two of the measurement fields and leaves the third blank.
        click(edit, R.id.tv_measurements);
        ((EditText) dialog().findViewById(R.id.et_x)).setText("88");
        ((EditText) dialog().findViewById(R.id.et_t)).setText("90");
        click(((AlertDialog) dialog()).getButton(Dialog.BUTTON_POSITIVE));
        click(edit, R.id.tv_weight);
        // A decimal weight. After saving, the server holds 0 for weight and for bust, while height
        // is saved.
        typeInDialog("52.5");
        click(edit, R.id.tv_high);
        typeInDialog("165");
        click(edit, R.id.tv_save);
        Backend.idleUntil(edit::isFinishing);
        assertEquals(165, details().getUserInfo().getHeight());
        assertEquals(0, details().getUserInfo().getWeight());
        assertEquals(0, details().getUserInfo().getBust());
    }

    @Test
    public void j21_addCellAfterEightPhotosAndLocalPhotoDeletedWithoutServer() throws Exception {
        MyFragment tab = myTab("13900032059", 0);
        MyDetailsActivity edit = open(tab, R.id.img_edit_my, MyDetailsActivity.class);
        AdapterView<?> grid = edit.findViewById(R.id.gv_show_photo);
        Backend.idleUntil(() -> grid.getAdapter().getCount() == 1);
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Eight files are picked at once.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), ImagePicker.RESULT_CODE_ITEMS,
                picked("p1.png", "p2.png", "p3.png", "p4.png", "p5.png", "p6.png", "p7.png", "p8.png"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        // after eight photos the ninth cell still adds
        grid.performItemClick(grid.getChildAt(8), 8, 8);
        assertEquals(ImageGridActivity.class.getName(), shadowOf(edit).getNextStartedActivity().getComponent().getClassName());

        grid.performItemClick(grid.getChildAt(0), 0, 0);
        // Photo 0 is only on the device, so deleting it needs no server call. That leaves seven
        // photos plus the add cell.
        click(grid.getChildAt(0), R.id.img_close);
        click(dialog().findViewById(R.id.tv_sure));
        assertEquals(8, grid.getAdapter().getCount());
        click(edit, R.id.tv_save);
        Backend.idleUntil(edit::isFinishing);
        // Only the seven remaining photos are uploaded on save.
        assertEquals(7, details().getPhotoList().size());
    }

    @Test
    public void j22_followsListedAndVisitorsHiddenForNonVip() {
        MyFragment tab = myTab("13800000005", 0);
        AboutOtherActivity follows = open(tab, R.id.ll_follow, AboutOtherActivity.class);
        assertEquals("阿杰", text(follows.getWindow().getDecorView(), R.id.tv_title_name));
        // The rows live in the refreshable ListView inside the pull-to-refresh wrapper.
        ListView list = ((PullToRefreshListView) follows.findViewById(R.id.lv_rankList)).getRefreshableView();
        Backend.idleUntil(() -> rows(list.getAdapter()).contains("小雨"));

        // 13800000006 is not a VIP, so the visitors screen shows its non-VIP panel and hides the
        // list.
        MyFragment poor = myTab("13800000006", 0);
        AboutOtherActivity visitors = open(poor, R.id.ll_visitor, AboutOtherActivity.class);
        assertEquals(View.VISIBLE, visitors.findViewById(R.id.isVip_false).getVisibility());
        assertEquals(View.GONE, visitors.findViewById(R.id.isVip_true).getVisibility());
    }

    /** Follows (or, the second time, unfollows) that user with the account's token, as a profile's follow button does. */
    static void toggleFollow(String token, int userId) {
        Page page = new Page();
        page.setToUserId(userId);
        // The same call follows on the first use and unfollows on the second.
        ApiEngine.getInstance().getApiService().queryFollow(page, token).toBlocking().first();
    }

    /** The list of that tab of the follows screen. */
    static PullToRefreshListView tabList(AboutOtherActivity about, Class<? extends Fragment> tab) {
        // Throws if that tab's fragment has not been created yet.
        return fragment(about, tab).getView().findViewById(R.id.lv_rankList);
    }

    /** Rows of the list without its pull header and footer. */
    static int dataRows(ListView list) {
        // For example, a count of 4 with one header and one footer gives 2 data rows.
        return list.getAdapter().getCount() - list.getHeaderViewsCount() - list.getFooterViewsCount();
    }

    /** A finger drag over the list, down (pull down to refresh) or up (pull up for more), once the refresh before has ended. */
    static void drag(PullToRefreshListView pull, boolean down) {
        // A drag made during a refresh would not start a new one.
        Backend.idleUntil(() -> !pull.isRefreshing());
        int[] at = new int[2];
        pull.getLocationInWindow(at);
        // The drag starts at the list's centre and moves a third of its height, down for positive
        // and up for negative. A height of 900 gives a dy of ±300.
        float x = at[0] + pull.getWidth() / 2f, y = at[1] + pull.getHeight() / 2f, dy = (down ? 1 : -1) * pull.getHeight() / 3f;
        View window = pull.getRootView();
        // Events go to the root view, so they pass through the normal dispatch chain down to the
        // list. The event times run 0, 10 … 100, then 110 for the release.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y + i * dy / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x, y + dy, 0));
        // If the gesture was not taken as a pull, no refresh starts and the test fails here.
        assertTrue(pull.isRefreshing());
    }

    @Test
    public void j22_followsPullDownReloadsFirstPageAndDropsUnfollowed() {
        MyFragment tab = myTab("13900012201", 0);
        toggleFollow(token(), 10001);
        AboutOtherActivity about = open(tab, R.id.ll_follow, AboutOtherActivity.class);
        PullToRefreshListView pull = tabList(about, FollowFragment.class);
        ListView list = pull.getRefreshableView();
        Backend.idleUntil(() -> rows(list.getAdapter()).contains("小雨"));
        // With one followed user, page 1 is the last page, so pulling up loads nothing more.
        drag(pull, false); // page 1: no more
        toggleFollow(token(), 10002);
        // Pulling down reloads the first page, which now has the newly followed user too.
        drag(pull, true);
        Backend.idleUntil(() -> rows(list.getAdapter()).contains("小雨") && rows(list.getAdapter()).contains("安然"));

        toggleFollow(token(), 10001);
        toggleFollow(token(), 10002);
        drag(pull, true);
        // After both are unfollowed, a reload leaves no data rows.
        Backend.idleUntil(() -> dataRows(list) == 0);
    }

    @Test
    public void j22_fansPullDownReloadsFirstPageAndDropsLostFans() {
        // The star's id is kept, and the two fans' tokens are saved right after each login, since
        // token() changes with every login.
        int star = Backend.login("13900012211", 0).getId();
        Backend.login("13900012212", 0);
        String fan1 = token();
        Backend.login("13900012213", 0);
        String fan2 = token();
        toggleFollow(fan1, star);
        // Logs back in as the star, so the fans list is the star's.
        MyFragment tab = myTab("13900012211", 0);
        AboutOtherActivity about = open(tab, R.id.ll_fensi, AboutOtherActivity.class);
        PullToRefreshListView pull = tabList(about, FensiFragment.class);
        ListView list = pull.getRefreshableView();
        Backend.idleUntil(() -> rows(list.getAdapter()).contains("用户2212"));
        drag(pull, false); // page 1: no more
        toggleFollow(fan2, star);
        drag(pull, true);
        // Exactly two fans after the second fan follows.
        Backend.idleUntil(() -> dataRows(list) == 2 && rows(list.getAdapter()).contains("用户2213"));

        toggleFollow(fan1, star);
        toggleFollow(fan2, star);
        drag(pull, true);
        Backend.idleUntil(() -> dataRows(list) == 0);
    }

    @Test
    public void j28_signInOncePerDay() {
        MyFragment tab = myTab("13900011028", 0);
        MyTaskActivity task = open(tab, R.id.ll_my_task, MyTaskActivity.class);
        RecyclerView week = task.findViewById(R.id.rv_show_sign);
        // One cell per day of the week, with today marked.
        assertEquals(7, week.getAdapter().getItemCount());
        assertTrue(texts(week).contains("今天"));
        int before = me().getRechargecoins();
        click(task.tvSign);
        // the list redraws (and marks today signed) on the next frame
        Backend.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return "今日已签到".equals(task.tvSign.getText().toString());
        });
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("签到成功"));
        // Signing in raises the diamond balance on the server.
        assertTrue(me().getRechargecoins() > before);

        click(task.tvSign);
        // A second sign-in on the same day is refused with the already-signed toast.
        Backend.idleUntil(() -> "今日已签到".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j18_receivedGiftsListed() {
        // 13800000001 is a fixed gender 1 account with received gifts, opened from the rl_VIP row.
        MyFragment tab = myTab("13800000001", 1);
        ReceiveGiftActivity gifts = open(tab, R.id.rl_VIP, ReceiveGiftActivity.class);
        AdapterView<?> grid = gifts.findViewById(R.id.pull_refresh_grid_show_gift);
        Backend.idleUntil(() -> rows(grid.getAdapter()).contains("城堡"));
    }
}
