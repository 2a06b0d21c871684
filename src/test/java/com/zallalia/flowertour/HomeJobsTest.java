/*
 * Robolectric tests that log an account in against the test backend, open MainActivity, and check
 * the main shell, the home feed and quick match. Each test uses its own mobile number, so the
 * server's record for one account is not reused by another test. Screens opened through Backend
 * are destroyed after every test, and server state a test changes, such as the released version,
 * is put back in a finally block.
 */
package com.zallalia.flowertour;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zallalia.flowertour.component.NoScrollViewPager;
import com.zallalia.flowertour.dialog.InsufficientBalanceDialog;
import com.zallalia.flowertour.login.Login0Activity;
import com.zallalia.flowertour.login.Login4AuditActivity;
import com.zallalia.flowertour.main0.HomeFragmentV3;
import com.zallalia.flowertour.main2.NewsFragment;
import com.zallalia.flowertour.main3.MyFragment;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitResultEntityUserBean;
import com.zallalia.flowertour.update.UpdateUiAlertDialog;
import com.stx.xhb.xbanner.XBanner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.TimeUnit;

import io.rong.callkit.utils.SharedPreUserInfoRong;
import io.rong.calllib.RongCallClient;

import static com.zallalia.flowertour.Backend.dialog;
import static com.zallalia.flowertour.Backend.fragment;
import static com.zallalia.flowertour.Backend.openMain;
import static com.zallalia.flowertour.Backend.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * J6 main shell, J8 home feed, J9 quick match: MainActivity as MainActivity.start opens it, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    @After
    public void closeScreens() {
        Backend.closeScreens();
    }

    @Test
    public void j6_mainShowsThreeTabsOffersTheUpdateCachesGiftsAndMarksNewMessages() {
        Login0ActSubmitResultEntityUserBean user = Backend.login("13900000601", 0);
        // connect returns the IM user id that the relayed message below is addressed to.
        String me = Backend.connect(user);
        // The server now offers 1.0.9. The finally block puts back 1.0.8, so the other tests,
        // which also open MainActivity, are not shown the update dialog.
        Backend.server.release("1.0.9", 0);
        try {
            final MainActivity main = openMain();
            assertFalse(main.isFinishing());
            NoScrollViewPager pager = main.findViewById(R.id.main_viewpager);
            assertEquals(3, pager.getAdapter().getCount());
            FragmentPagerAdapter tabs = (FragmentPagerAdapter) pager.getAdapter();
            assertTrue(tabs.getItem(0) instanceof HomeFragmentV3);
            assertTrue(tabs.getItem(1) instanceof NewsFragment);
            assertTrue(tabs.getItem(2) instanceof MyFragment);

            // the server's newer version is offered; the installed one (1.0.8) is not
            Backend.idleUntil(() -> dialog() instanceof UpdateUiAlertDialog);
            // the gift list is cached for the call kit
            Backend.idleUntil(() -> SharedPreUserInfoRong.getIntance()
                    .getStringValue("yykjandroidaccount_rong", main, "yykjandroidaccount_gift").contains("玫瑰"));

            // a message from another user lights the dot over the messages tab
            View dot = main.findViewById(R.id.img_show_new_message);
            // The dot is hidden before any message arrives, so a later VISIBLE can only come from
            // the relayed message.
            assertEquals(View.GONE, dot.getVisibility());
            // Sends an RC:TxtMsg text message from user 10002 to this user through the server's
            // relay.
            Backend.server.relay.send("10002", me, "RC:TxtMsg", "{\"content\":\"你好\"}");
            Backend.idleUntil(() -> dot.getVisibility() == View.VISIBLE);
        } finally {
            Backend.server.release("1.0.8", 0);
        }
    }

    @Test
    public void j6_withoutTokenMainGoesToLogin() {
        Backend.login("13900000603", 0);
        // Wipes the account file where login saved the token, so the screen opens with no login.
        RuntimeEnvironment.getApplication().getSharedPreferences("yykjandroidaccount", 0).edit().clear().commit();
        MainActivity main = openMain();
        // MainActivity finishes during setup and starts Login0Activity. Passing true skips any
        // permission requests it made before that.
        assertTrue(main.isFinishing());
        started(main, Login0Activity.class, true);
    }

    @Test
    public void j6_unauditedWomanGoesToAudit() {
        // Gender 1 on a fresh sign-up, with no audit yet, so MainActivity leaves for
        // Login4AuditActivity.
        Backend.login("13900000602", 1);
        MainActivity main = openMain();
        assertTrue(main.isFinishing());
        started(main, Login4AuditActivity.class, true);
    }

    @Test
    public void j6_deniedLocationIsNotAskedOnEveryResumeAndClosingMainDropsItsReceiver() {
        Backend.login("13900000604", 0);
        // A plain launch with no intent; the first thing it starts is the permission request.
        ActivityController<MainActivity> main = Backend.screen(MainActivity.class, null);
        Intent ask = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, ask.getAction());
        // Answering RESULT_CANCELED plays the user's denial, after which the screen resumes.
        shadowOf(main.get()).receiveResult(ask, Activity.RESULT_CANCELED, null); // the user denies; the screen resumes
        main.pause().resume();
        // Drains every intent started since then, the pause and resume included, and fails on any
        // new permission request.
        for (Intent next; (next = shadowOf(main.get()).getNextStartedActivity()) != null; ) {
            assertNotEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, next.getAction());
        }

        Backend.closeScreens(); // destroyed, as on rotation
        // No receiver for this action may stay registered on the application once MainActivity is
        // destroyed.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication())
                .getReceiversForIntent(new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP")).isEmpty());
    }

    @Test
    public void j8_homeShowsNoticesRowsAndFeaturedAndACardOpensTheProfile() {
        Backend.login("13900000801", 0);
        MainActivity main = openMain();
        HomeFragmentV3 home = fragment(main, HomeFragmentV3.class);
        View root = home.getView();
        RecyclerView grid = root.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> featured = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        // At least four featured users must arrive before the header is looked up. Position 0 is
        // the header, and the cards follow it.
        Backend.idleUntil(() -> featured.getData().size() >= 4);
        View header = grid.getLayoutManager().findViewByPosition(0);
        RecyclerView charm = header.findViewById(R.id.rvNewPerson);
        RecyclerView newPersons = header.findViewById(R.id.recyclerView);
        XBanner banner = header.findViewById(R.id.xBanner);
        // Both header lists must be filled, and the banner must have exactly two pages.
        Backend.idleUntil(() -> charm.getAdapter().getItemCount() > 0 && newPersons.getAdapter().getItemCount() > 0
                && banner.getViewPager().getAdapter() != null && banner.getViewPager().getAdapter().getCount() == 2);

        // the first featured card (after the header) opens that user's profile
        grid.measure(0, 0);
        // Measuring and laying out on a 1080 by 4000 area makes the RecyclerView create view
        // holders, so adapter position 1, the first card, exists to be clicked.
        grid.layout(0, 0, 1080, 4000);
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent open = started(main, PersonDetailsActivity.class);
        // The first featured user is 10001, and the profile screen receives that id in the userID
        // extra.
        assertEquals(10001, open.getExtras().getInt("userID"));
    }

    @Test
    public void j8_leavingBeforeTheFeaturedUsersArriveIsQuiet() {
        Backend.login("13900000802", 0);
        // Holding the server's monitor keeps it from answering while the screen is opened and
        // closed. The answers go out once the block ends.
        synchronized (Backend.server) { // the stand-in answers nothing until the screen is gone
            assertNotNull(fragment(openMain(), HomeFragmentV3.class).getView());
            Backend.closeScreens();
        }
        // the answers come in now and find the screen gone (a crash would end the run)
        final long end = System.currentTimeMillis() + 2000;
        // Runs the main looper for two seconds so that the late answers reach the closed screen.
        Backend.idleUntil(() -> System.currentTimeMillis() > end);
    }

    private static PopupWindow openQuickMatch(MainActivity main) {
        HomeFragmentV3 home = fragment(main, HomeFragmentV3.class);
        RecyclerView grid = home.getView().findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> featured = (BaseQuickAdapter<?, ?>) grid.getAdapter();
        Backend.idleUntil(() -> featured.getData().size() >= 4);
        // The quick match entry sits in the header at position 0. Clicking it shows a popup, which
        // is read back as the latest one Robolectric recorded.
        grid.getLayoutManager().findViewByPosition(0).findViewById(R.id.llQuickMatching).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        return popup;
    }

    @Test
    public void j9_quickMatchCallsTheFirstFeaturedUserTheServerAllows() {
        Login0ActSubmitResultEntityUserBean user = Backend.login("13800000005", 0);
        Backend.connect(user);
        MainActivity main = openMain();
        PopupWindow popup = openQuickMatch(main);
        popup.getContentView().findViewById(R.id.tvVoice).performClick();
        // Advances the main looper's clock by two seconds, so work posted with a delay of up to
        // that long runs.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Backend.idleUntil(() -> RongCallClient.getInstance().getCallSession() != null);
        assertEquals("10001", RongCallClient.getInstance().getCallSession().getTargetId());
        // Hanging up ends the call session so that it does not carry into the next test.
        RongCallClient.getInstance().hangUpCall(RongCallClient.getInstance().getCallSession().getCallId());
    }

    @Test
    public void j9_quickMatchPopupDismissedAfterTheMainScreenIsDestroyed() {
        Backend.login("13900000901", 0);
        PopupWindow popup = openQuickMatch(openMain());
        Backend.closeScreens();
        // Dismissing after the screen is destroyed must not throw, and it leaves the popup closed.
        popup.dismiss();
        assertFalse(popup.isShowing());
    }

    @Test
    public void j9_quickMatchWithoutDiamondsShowsTheBalanceSheet() {
        Backend.login("13800000006", 0);
        MainActivity main = openMain();
        PopupWindow popup = openQuickMatch(main);
        // Choosing video for this account ends in the insufficient-balance dialog rather than a
        // call.
        popup.getContentView().findViewById(R.id.tvVideo).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        Backend.idleUntil(() -> dialog() instanceof InsufficientBalanceDialog);
        assertNotNull(dialog());
    }
}
