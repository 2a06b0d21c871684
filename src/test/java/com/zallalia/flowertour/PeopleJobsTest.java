/*
 * Robolectric tests for finding other users, the following and nearby lists, another user's
 * profile and the report screen, run against the local test server that Backend starts. Each test
 * logs in with its own account number, opens screens through open or profile, and uses
 * Backend.idleUntil to wait for the asynchronous answers. It then checks views, toasts and started
 * intents, or asks the server directly through api() with the same token. The only state shared
 * between tests is the server, the LitePal history table and the open screens, which closeScreens
 * ends after every test.
 */
package com.zallalia.flowertour;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalia.flowertour.dialog.InsufficientBalanceDialog;
import com.zallalia.flowertour.main0.SearchActivity;
import com.zallalia.flowertour.main0.concern.ConvernActivity;
import com.zallalia.flowertour.main0.entity.LocalHisEntity;
import com.zallalia.flowertour.main0.near.NearActivity;
import com.zallalia.flowertour.main2.chatwindow.ChatYcActivity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.ApiService;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.activity.BlackUserEntity;
import com.zallalia.flowertour.network.entity.main0.activity.ReportActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.litepal.crud.DataSupport;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static com.zallalia.flowertour.Backend.click;
import static com.zallalia.flowertour.Backend.dialog;
import static com.zallalia.flowertour.Backend.started;
import static com.zallalia.flowertour.Backend.token;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J10 search, J11 following, J12 nearby, J13 another user's profile, J14 report, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class PeopleJobsTest {
    /**
     * Runs after every test, so screens a test leaves open, and their pending answers, do not
     * carry into the next test.
     */
    @After
    public void closeScreens() {
        Backend.closeScreens();
    }

    /**
     * Direct calls go through the same ApiEngine instance the screens use. A test can set up or
     * check server state without touching the UI.
     */
    private static ApiService api() {
        return ApiEngine.getInstance().getApiService();
    }

    /**
     * Intent.setClass returns the same intent, so the caller's intent gets the component.
     * Backend.screen builds the activity from it, and get() hands back the created instance.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Backend.screen(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).get();
    }

    /** The profile opened as every caller opens it: a Bundle with int "userID". */
    private static PersonDetailsActivity profile(int userId) {
        // Every caller passes the id as an int in a Bundle, so the profile reads it with getInt. A
        // String extra here would not match what the screens send.
        Bundle bundle = new Bundle();
        bundle.putInt("userID", userId);
        final PersonDetailsActivity a = open(PersonDetailsActivity.class, new Intent().putExtras(bundle));
        // A non-empty name is taken as the sign that the profile answer has been applied. Callers
        // read the price and photo fields right after this returns.
        Backend.idleUntil(() -> a.tvPersonName.getText().length() > 0);
        return a;
    }

    /**
     * The text is set exactly as given, with no trimming, so the whitespace-only case reaches the
     * screen's own check.
     */
    private static void search(SearchActivity a, String text) {
        ((EditText) a.findViewById(R.id.et_input_search)).setText(text);
        click(a.findViewById(R.id.img_search));
    }

    /** The results list once the search's answer has put rows in it. */
    private static ListView results(SearchActivity a) {
        // PullToRefreshListView wraps the real ListView, and clicks and counts are made on that
        // inner list.
        final ListView results = ((PullToRefreshListView) a.findViewById(R.id.rv_show_search_result)).getRefreshableView();
        // The count includes the header and footer rows the refresh list adds, so more than two
        // means at least one result row is in.
        Backend.idleUntil(() -> results.getAdapter().getCount() > 2);
        return results;
    }

    /**
     * Reads every LocalHisEntity row from the LitePal database the search screen writes. Names
     * come back in the order LitePal returns them.
     */
    private static List<String> history() {
        List<String> names = new ArrayList<>();
        for (LocalHisEntity e : DataSupport.findAll(LocalHisEntity.class)) names.add(e.getName());
        return names;
    }

    @Test
    public void j10_searchKeepsHistoryListsResultsAndARowOpensTheProfile() {
        Backend.login("13900001001", 0);
        final SearchActivity a = open(SearchActivity.class, new Intent());
        search(a, "小雨");
        ListView results = results(a);
        // The term is stored in the local history by the time results show.
        assertTrue(history().contains("小雨"));
        // row 0 is the list's pull header
        results.performItemClick(null, 1, 0);
        // The first result for this term on the test server is user 10001, and the row passes that
        // id to the profile screen.
        assertEquals(10001, started(a, PersonDetailsActivity.class).getExtras().getInt("userID"));

        // the history comes back when the screen is opened again
        SearchActivity again = open(SearchActivity.class, new Intent());
        RecyclerView his = again.findViewById(R.id.rv_show_search_his);
        // A fresh screen fills its history list from the stored rows, one item per row.
        assertEquals(history().size(), his.getAdapter().getItemCount());
    }

    @Test
    public void j10_emptySearchIsRefused() {
        Backend.login("13900001002", 0);
        SearchActivity a = open(SearchActivity.class, new Intent());
        int before = history().size();
        // Three spaces only, which the test expects the screen to treat as empty.
        search(a, "   ");
        assertEquals("请输入查询内容", ShadowToast.getTextOfLatestToast());
        // A refused search must not add a history row.
        assertEquals(before, history().size());
    }

    @Test
    public void j10_afterClearingHistoryANewSearchShowsItAgainAndNoMatchShowsTheEmptyImage() {
        Backend.login("13900001003", 0);
        final SearchActivity a = open(SearchActivity.class, new Intent());
        search(a, "安然");
        results(a); // its answer is in before the next search, so the two answers cannot cross
        // Clearing must empty the table and hide the whole history block at once, without waiting
        // for a server answer.
        click(a.findViewById(R.id.ll_clear_his));
        assertTrue(history().isEmpty());
        assertEquals(View.GONE, a.findViewById(R.id.ll_his).getVisibility());
        search(a, "没有这个人");
        // The block becomes visible again as soon as the new term is stored, before any answer
        // arrives.
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_his).getVisibility());
        // A term with no match shows the empty image once the answer arrives, and hides the result
        // list.
        Backend.idleUntil(() -> a.findViewById(R.id.img_search_no_user).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.rv_show_search_result).getVisibility());
    }

    @Test
    public void j11_followingListsTheFollowedUsersAndOpensAProfile() {
        Backend.login("13900001101", 0);
        // The follows are made on the server with blocking calls before the screen opens, so its
        // first request already sees both.
        for (int id : new int[]{10002, 10004}) {
            Page page = new Page();
            page.setToUserId(id);
            api().queryFollow(page, token()).toBlocking().first();
        }
        ConvernActivity a = open(ConvernActivity.class, new Intent());
        final GridView grid = a.findViewById(R.id.gv_near);
        // Exactly two cells, one per follow, with no header row in a GridView.
        Backend.idleUntil(() -> grid.getAdapter().getCount() == 2);
        assertEquals(View.GONE, a.findViewById(R.id.img_no_follow).getVisibility());
        // Position 1 is the second user followed. The test expects the list in follow order, so
        // 10004 opens.
        grid.performItemClick(null, 1, 1);
        assertEquals(10004, started(a, PersonDetailsActivity.class).getExtras().getInt("userID"));
    }

    @Test
    public void j11_followingNobodyShowsTheEmptyImage() {
        Backend.login("13900001102", 0);
        final ConvernActivity a = open(ConvernActivity.class, new Intent());
        // With no follows, the empty image shows and the grid is hidden.
        Backend.idleUntil(() -> a.findViewById(R.id.img_no_follow).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, a.findViewById(R.id.gv_near).getVisibility());
    }

    @Test
    public void j11_leavingBeforeTheListArrivesIsQuiet() {
        Backend.login("13900001103", 0);
        synchronized (Backend.server) { // the stand-in answers nothing until the screen is gone
            open(ConvernActivity.class, new Intent());
            Backend.closeScreens();
        }
        // the answers come in now and find the screen gone (a crash would end the run)
        final long end = System.currentTimeMillis() + 2000;
        Backend.idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void j12_nearbyListsPeopleByDistanceAndOpensAProfile() {
        Backend.login("13800000005", 0);
        NearActivity a = open(NearActivity.class, new Intent());
        final GridView grid = a.findViewById(R.id.gv_near);
        // The test server has at least five users near this account.
        Backend.idleUntil(() -> grid.getAdapter().getCount() >= 5);
        // 小雨 (10001) lives closest to 阿杰
        View first = grid.getAdapter().getView(0, null, grid);
        assertEquals("小雨", ((TextView) first.findViewById(R.id.tvName)).getText().toString());
        // The distance text ends in the km unit.
        assertTrue(((TextView) first.findViewById(R.id.tvArea)).getText().toString().endsWith("km"));
        // A GridView has no header row, so position 0 is the closest user.
        grid.performItemClick(null, 0, 0);
        assertEquals(10001, started(a, PersonDetailsActivity.class).getExtras().getInt("userID"));

        // a finger drag up over the grid scrolls it rather than the refresh layout
        shadowOf(Looper.getMainLooper()).idle();
        // Precondition: there is content below, otherwise a drag could not move the grid.
        assertTrue(grid.canScrollVertically(1));
        // getLocationInWindow gives window coordinates, which is what events sent to the decor
        // view use.
        int[] at = new int[2];
        grid.getLocationInWindow(at);
        // The gesture starts at the grid's centre point.
        float x = at[0] + grid.getWidth() / 2f, y = at[1] + grid.getHeight() / 2f;
        View window = a.getWindow().getDecorView();
        // The decor view gets one down event at time 0.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves follow at 10 ms steps, each height/20 higher. For a 1000 px grid that is 50 px
        // a step, 500 px in all, which is half the grid.
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(0, i * 10, MotionEvent.ACTION_MOVE, x, y - i * grid.getHeight() / 20f, 0));
        }
        // The up event comes at 110 ms, half the grid height above the start, where the last move
        // ended.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 110, MotionEvent.ACTION_UP, x, y - grid.getHeight() / 2f, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // The grid can now scroll back up, so the drag scrolled the grid itself rather than the
        // refresh layout.
        assertTrue(grid.canScrollVertically(-1));
    }

    @Test
    public void j13_profileShowsTheUserPhotosGiftsPricesAndFollowToggles() {
        Backend.login("13900001301", 0);
        final PersonDetailsActivity a = profile(10001);
        assertEquals("小雨", a.tvPersonName.getText().toString());
        assertEquals(View.VISIBLE, a.llShowFemalePrice.getVisibility());
        // The female price block shows and its one-price text contains 20 for this user.
        assertTrue(a.tvShowOnePrice.getText().toString().contains("20"));
        // Photos are already in once the name is set, but gifts arrive through a separate request
        // and need their own wait.
        assertEquals(1, a.pullRefreshGridShowPhoto.getAdapter().getCount());
        Backend.idleUntil(() -> a.pullRefreshGridGift.getAdapter() != null && a.pullRefreshGridGift.getAdapter().getCount() == 1);

        // imgGender is the view the screen binds to follow and unfollow.
        click(a.imgGender);
        Backend.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        Page page = new Page();
        page.setUserId(10001);
        // The server is asked directly whether this account now follows 10001.
        assertTrue(api().queryIsFollow(page, token()).toBlocking().first().isIsFollow());
    }

    @Test
    public void j13_messageVoiceVideoAndGiftOpenTheChatWithTheirType() {
        Backend.login("13800000005", 0);
        final PersonDetailsActivity a = profile(10002);
        // Each type is paired by index with the button at the same position in the next array.
        String[] types = {"message", "voice", "video", "gift"};
        View[] buttons = {a.imgMsg, a.imgVoice, a.llVideo, a.rlShowGift};
        for (int i = 0; i < types.length; i++) {
            click(buttons[i]);
            // A one-element array lets the lambda store the intent it finds.
            final Intent[] chat = new Intent[1];
            // getNextStartedActivity removes each intent as it is read, so each pass sees only the
            // chat its own click started.
            Backend.idleUntil(() -> (chat[0] = shadowOf(a).getNextStartedActivity()) != null);
            assertEquals(ChatYcActivity.class.getName(), chat[0].getComponent().getClassName());
            assertEquals(types[i], chat[0].getStringExtra("type"));
            // The target id goes to the chat as a String, not as the int the profile received.
            assertEquals("10002", chat[0].getStringExtra("targetid"));
        }
    }

    @Test
    public void j13_callsTheServerRefusesShowTheBalanceSheetOrTheReason() {
        Backend.login("13900001302", 0);
        PersonDetailsActivity a = profile(10001);
        click(a.imgVoice);
        // This account's voice call is refused for balance, so the balance dialog shows and no
        // chat screen starts.
        Backend.idleUntil(() -> dialog() instanceof InsufficientBalanceDialog);
        assertTrue(shadowOf(a).getNextStartedActivity() == null);

        // 晴天 (10003) has video calls switched off
        PersonDetailsActivity b = profile(10003);
        click(b.llVideo);
        // For 10003 the refusal is a toast with the reason, not the balance dialog.
        Backend.idleUntil(() -> "对方关闭视频通话".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void j13_moreMenuBlocksTheUserAndOpensTheReport() {
        Backend.login("13900001303", 0);
        PersonDetailsActivity a = profile(10002);
        click(a.imgMore);
        // Robolectric records the popup the More button showed on the application's shadow.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ((TextView) menu.getContentView().findViewById(R.id.tv_add_black_list)).performClick();
        // Polls the server's block list until it holds exactly one user, 10002. The request is
        // sent asynchronously after the click.
        Backend.idleUntil(() -> {
            BlackUserEntity black = api().queryBlack(token()).toBlocking().first();
            return black.getList().size() == 1 && black.getList().get(0).getId() == 10002;
        });

        click(a.imgMore);
        menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // Reopened after blocking, the same menu item offers removal from the block list.
        assertEquals("移除黑名单", ((TextView) menu.getContentView().findViewById(R.id.tv_add_black_list)).getText().toString());
        menu.getContentView().findViewById(R.id.tv_report).performClick();
        // The report screen gets the user as an int extra named userId.
        assertEquals(10002, started(a, ReportActivity.class).getIntExtra("userId", 0));
    }

    @Test
    public void j14_reportIsSentWithTheChosenReason() {
        Backend.login("13900001401", 0);
        // Opened directly with the int extra the profile menu sends.
        final ReportActivity a = open(ReportActivity.class, new Intent().putExtra("userId", 10002));
        RadioGroup reasons = a.findViewById(R.id.rg_reason);
        // Checks the second reason in the group by its view id.
        reasons.check(reasons.getChildAt(1).getId());
        click(a.findViewById(R.id.tv_submit));
        // A successful send finishes the screen, and the test waits for that before reading the
        // toast.
        Backend.idleUntil(a::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j14_reportWithoutAReasonIsNotSent() {
        Backend.login("13900001402", 0);
        ReportActivity a = open(ReportActivity.class, new Intent().putExtra("userId", 10002));
        // With no reason checked, submit shows a toast and the screen stays open.
        click(a.findViewById(R.id.tv_submit));
        assertEquals("请选择举报原因", ShadowToast.getTextOfLatestToast());
        assertFalse(a.isFinishing());
    }
}
