/*
 * Robolectric tests that drive the wallet, diamond purchase, VIP, withdrawal and payout-account
 * screens against the test backend. Most screens are reached through the My tab helpers from
 * MyJobsTest, and the tests check both the views and the server-side user that me() returns. Each
 * test logs in a seeded account and opens a screen with open and follow, or builds one straight
 * from an Intent through Backend.screen. It then waits on Backend.idleUntil for the server's
 * answers before asserting. The static helpers smsDialog, wrongSmsDialog and submitCard work on
 * whatever dialog() holds, so each must follow a click that opens that dialog.
 */
package com.zallalia.flowertour.main3;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.zallalia.flowertour.Backend;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.dialog.PayDialog;
import com.zallalia.flowertour.dialog.PayTipsDialog;
import com.zallalia.flowertour.main3.entity.AddPassagewayFormEntity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.ApiService;
import com.zallalia.flowertour.network.entity.login.Login0ActGetCodePostEntity;
import com.zallalia.flowertour.vip.ToBeVipActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static com.zallalia.flowertour.Backend.click;
import static com.zallalia.flowertour.Backend.dialog;
import static com.zallalia.flowertour.Backend.follow;
import static com.zallalia.flowertour.Backend.text;
import static com.zallalia.flowertour.Backend.token;
import static com.zallalia.flowertour.main3.MyJobsTest.me;
import static com.zallalia.flowertour.main3.MyJobsTest.myTab;
import static com.zallalia.flowertour.main3.MyJobsTest.open;
import static com.zallalia.flowertour.main3.MyJobsTest.rows;
import static com.zallalia.flowertour.main3.MyJobsTest.whileServerAnswers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Wallet, diamonds, VIP and withdrawals (J23-J27), from the My tab. */
@RunWith(RobolectricTestRunner.class)
public class WalletJobsTest {
    @After
    public void closeScreens() {
        // Runs after every test so that no screen or dialog from one test stays in front for the
        // next.
        Backend.closeScreens();
    }

    /**
     * Unwraps the pull-to-refresh wrapper with the given id into its inner ListView, so that
     * adapter rows and visibility can be read; the cast fails if the id names any other view type.
     */
    static ListView list(Activity screen, int id) {
        return ((PullToRefreshListView) screen.findViewById(id)).getRefreshableView();
    }

    /** Fills the SMS dialog the screen opened with the code the backend sent to the mobile, and confirms. */
    static void smsDialog(String mobile) {
        // Asking for a code first makes the backend record one for this mobile. The wait then
        // polls until smsCode returns it, since reading it earlier would put null into the field.
        click(dialog().findViewById(R.id.tv_send_sms));
        Backend.idleUntil(() -> Backend.server.smsCode(mobile) != null);
        ((EditText) dialog().findViewById(R.id.et_sms)).setText(Backend.server.smsCode(mobile));
        click(dialog().findViewById(R.id.tv_sure));
    }

    @Test
    public void j23_walletShowsBalanceAndRecordsForEachGender() {
        // The paying account's balance label must equal the recharge coins on the server-side
        // user.
        MyWalletActivity payer = open(myTab("13800000005", 0), R.id.rl_my_wallet, MyWalletActivity.class);
        assertEquals("" + me().getRechargecoins(), text(payer, R.id.tv_show_own_diamond));
        // The details list fills asynchronously, so the test waits for the spending row to appear
        // instead of asserting at once.
        Backend.idleUntil(() -> rows(list(payer, R.id.lv_show_details_pay).getAdapter()).contains("-1314钻石"));
        // Switching to the cost tab must leave the pay-details list visible.
        click(payer.rbCost);
        assertTrue(list(payer, R.id.lv_show_details_pay).isShown());

        // This account is read from the income side: its label should match incomecoins, and it is
        // polled because the balance arrives after the screen opens.
        MyWalletActivity earner = open(myTab("13800000001", 1), R.id.rl_my_wallet, MyWalletActivity.class);
        Backend.idleUntil(() -> text(earner, R.id.tv_show_own_diamond).equals("" + me().getIncomecoins()));
        Backend.idleUntil(() -> rows(list(earner, R.id.lv_show_details).getAdapter()).contains("+1314钻石"));
        // Only non-empty is checked for the monthly count, since its value depends on the seeded
        // records.
        assertFalse(text(earner, R.id.tv_show_count_month).isEmpty());
    }

    @Test
    public void j24_buyDiamondsMakesAnOrderThatStaysUnpaid() {
        MyWalletActivity wallet = open(myTab("13800000006", 0), R.id.rl_my_wallet, MyWalletActivity.class);
        // The balance is taken before buying so that the last assertion can prove nothing was
        // credited.
        int before = me().getRechargecoins();
        click(wallet, R.id.ll_didi);
        DiamondInvestActivity invest = follow(wallet, DiamondInvestActivity.class);
        GridView grid = ((PullToRefreshGridView) invest.findViewById(R.id.gv_show_diamond_invest)).getRefreshableView();
        // Waits for exactly four products; a catalogue of any other size keeps this wait from ever
        // being met.
        Backend.idleUntil(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 4);
        // Clicking the first product shows a tips dialog first, and it must be confirmed before
        // the pay dialog takes its place as dialog().
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        assertTrue(dialog() instanceof PayTipsDialog);
        click(dialog().findViewById(R.id.tvConfirm));
        PayDialog pay = (PayDialog) dialog();
        RecyclerView methods = pay.findViewById(R.id.recyclerView);
        // The pay dialog loads its methods asynchronously; two rows are expected before the pay
        // button is pressed.
        Backend.idleUntil(() -> methods.getAdapter().getItemCount() == 2);
        ViewGroup root = (ViewGroup) methods.getParent(); // the pay button, below the rows that reuse its id
        click(root.getChildAt(root.getChildCount() - 1));
        // The test payment ends in the failure toast, and the balance must stay as it was.
        Backend.idleUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before, me().getRechargecoins());
    }

    @Test
    public void j24_payScreenSendsWeChatOrderThatStaysUnpaid() {
        // no screen starts it: it is opened as its extra says, after login
        Backend.login("13800000006", 0);
        int before = me().getRechargecoins();
        // The screen is built directly, and its productId extra selects which product it pays for.
        PayActivity pay = Backend.screen(PayActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PayActivity.class).putExtra("productId", 2)).get();
        ListView methods = pay.findViewById(R.id.lv_show_pay_config);
        Backend.idleUntil(() -> rows(methods.getAdapter()).contains("微信"));
        // The row at position 1 is clicked after the list is known to contain the WeChat entry.
        methods.performItemClick(methods.getChildAt(1), 1, 1);
        // The WeChat request is detected by a log entry under the WXAPI tag rather than by
        // anything on screen.
        Backend.idleUntil(() -> !ShadowLog.getLogsForTag("WXAPI").isEmpty());
        assertEquals(before, me().getRechargecoins());
    }

    @Test
    public void j25_vipScreenShowsStateAndOpensPayment() {
        // An account without VIP must show the not-vip string, while the VIP account's state must
        // end with the expiry suffix.
        ToBeVipActivity poor = open(myTab("13800000006", 0), R.id.rl_VIP, ToBeVipActivity.class);
        Backend.idleUntil(() -> text(poor, R.id.tv_vip_state).equals(poor.getString(R.string.not_vip)));

        ToBeVipActivity vip = open(myTab("13800000005", 0), R.id.rl_VIP, ToBeVipActivity.class);
        Backend.idleUntil(() -> text(vip, R.id.tv_vip_state).endsWith("到期"));
        GridView products = vip.findViewById(R.id.gv_show_vip);
        Backend.idleUntil(() -> rows(products.getAdapter()).contains("12个月会员"));
        // Here the first product opens PayDialog directly, without the tips dialog of the diamond
        // flow.
        products.performItemClick(products.getChildAt(0), 0, 0);
        assertTrue(dialog() instanceof PayDialog);
    }

    /** The withdraw screen, opened from the wallet of the seeded earner 13800000001 once it shows the balance. */
    static WithdrawActivity openWithdraw() {
        MyWalletActivity wallet = open(myTab("13800000001", 1), R.id.rl_my_wallet, MyWalletActivity.class);
        click(wallet, R.id.ll_didi);
        WithdrawActivity withdraw = follow(wallet, WithdrawActivity.class);
        // Waits until the balance label is filled, so that callers can enter counts against a
        // loaded balance.
        Backend.idleUntil(() -> !text(withdraw, R.id.tv004).isEmpty());
        return withdraw;
    }

    @Test
    public void j26_withdrawComputesAmountAndSavesWithSmsCode() {
        WithdrawActivity withdraw = openWithdraw();
        int income = me().getIncomecoins();
        EditText count = withdraw.findViewById(R.id.et_input_diamond_count);
        // more than the balance is refused and cut back to it
        count.setText("" + (income + 1000));
        assertEquals("超出拥有钻石", ShadowToast.getTextOfLatestToast());
        assertEquals("" + income, count.getText().toString());
        count.setText("1000");
        // Worked value: 1000 diamonds show as 47.0, that is 0.047 yuan per diamond.
        assertEquals("47.0元", text(withdraw, R.id.tv_show_money));

        click(withdraw, R.id.ll_zfb);
        // The Intent is peeked before follow takes it, because it is needed later to hand the
        // account screen's result back to withdraw.
        Intent toAccount = shadowOf(withdraw).peekNextStartedActivity();
        SetZfbAndCardActivity account = follow(withdraw, SetZfbAndCardActivity.class);
        // an empty form is refused before the SMS step
        click(account, R.id.tv_withdraw);
        assertEquals(account.getString(R.string.input_all), ShadowToast.getTextOfLatestToast());
        ((EditText) account.findViewById(R.id.et_account)).setText("xiaoyu@example.com");
        ((EditText) account.findViewById(R.id.et_true_name)).setText("李小雨");
        ((EditText) account.findViewById(R.id.et_IDCard)).setText("510104199804120023");
        // A full form passes the check and opens the SMS dialog.
        click(account, R.id.tv_withdraw);
        smsDialog("13800000001");
        // The account screen closes only after the server accepts, and the earner's income must
        // then drop by exactly the 1000 entered.
        Backend.idleUntil(account::isFinishing);
        assertEquals(income - 1000, me().getIncomecoins());
        assertEquals(Activity.RESULT_OK, shadowOf(account).getResultCode());
        // Robolectric does not pass results between activities by itself, so the RESULT_OK is
        // delivered by hand; withdraw must close on it.
        shadowOf(withdraw).receiveResult(toAccount, Activity.RESULT_OK, null);
        assertTrue(withdraw.isFinishing());
    }

    @Test
    public void j26_countBeyondIntRangeIsCutToBalance() {
        WithdrawActivity withdraw = openWithdraw();
        int income = me().getIncomecoins();
        EditText count = withdraw.findViewById(R.id.et_input_diamond_count);
        // 99999999999 is larger than Integer.MAX_VALUE (2147483647), yet the field must still be
        // cut back to the balance.
        count.setText("99999999999");
        assertEquals("" + income, count.getText().toString());
        // No assertion follows; the click passes as long as reading the cut-back count does not
        // throw.
        click(withdraw, R.id.ll_zfb); // reads the count the field holds now
    }

    @Test
    public void j26_failedWithdrawalRequestIsShown() {
        Backend.login("13800000003", 1);
        // Opened directly with the extras the withdraw screen would pass: the user, a count of
        // 1000, and the Alipay label as where.
        SetZfbAndCardActivity account = Backend.screen(SetZfbAndCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetZfbAndCardActivity.class).putExtra("userInfo", me())
                        .putExtra("count", 1000).putExtra("where", RuntimeEnvironment.getApplication().getString(R.string.zfb))).get();
        ((EditText) account.findViewById(R.id.et_account)).setText("qingtian@example.com");
        ((EditText) account.findViewById(R.id.et_true_name)).setText("赵晴天");
        ((EditText) account.findViewById(R.id.et_IDCard)).setText("500101200001210021");
        click(account, R.id.tv_withdraw);
        // While the lambda runs, the save endpoint answers 500 with an empty JSON body. The SMS
        // step and the wait must both sit inside it so that the failing answer reaches the screen.
        whileServerAnswers("/api/withdrawalController/saveWithdrawal", 500, "{}", () -> {
            smsDialog("13800000003");
            Backend.idleUntil(() -> !text(account, R.id.tv_notice).isEmpty());
        });
        // The network-failure text is shown in the notice, and the screen stays open for another
        // try.
        assertEquals(account.getString(R.string.http_net_failed), text(account, R.id.tv_notice));
        assertFalse(account.isFinishing());
    }

    /** The card form filled (bank 工商银行成都分行, an ID number), submitted, and the captcha slid to its end. */
    static void submitCard(SetCardActivity card, String number, String name, String mobile) {
        ((EditText) card.findViewById(R.id.et_account_card)).setText(number);
        ((EditText) card.findViewById(R.id.et_account_card_open)).setText("工商银行成都分行");
        ((EditText) card.findViewById(R.id.et_true_name_card)).setText(name);
        ((EditText) card.findViewById(R.id.et_IDCard_card)).setText("510104199609030021");
        ((EditText) card.findViewById(R.id.et_account_card_phone)).setText(mobile);
        // Submitting the full form opens the captcha dialog, whose slider is the first child of
        // the captcha view.
        click(card, R.id.tv_withdraw);
        SeekBar slider = (SeekBar) ((ViewGroup) dialog().findViewById(R.id.dxCaptcha)).getChildAt(0);
        // The slider is moved to its maximum to solve the captcha. The main looper is then idled
        // so the next dialog is in front before the caller's smsDialog runs.
        slider.setProgress(slider.getMax());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Fills the SMS dialog with a code other than the one the backend sent, and confirms. */
    static void wrongSmsDialog(String mobile) {
        click(dialog().findViewById(R.id.tv_send_sms));
        // It still waits for the real code to be issued, so the request goes out with a wrong code
        // and not before any code exists.
        Backend.idleUntil(() -> Backend.server.smsCode(mobile) != null);
        ((EditText) dialog().findViewById(R.id.et_sms)).setText("00000");
        click(dialog().findViewById(R.id.tv_sure));
    }

    @Test
    public void j27_wrongSmsCodeBindsNoAccount() {
        Backend.login("13900032054", 1);
        // The Alipay binding screen is built directly for this account; a wrong code must give the
        // error toast and leave the screen open.
        SetZfbActivity zfb = Backend.screen(SetZfbActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetZfbActivity.class).putExtra("userInfo", me())).get();
        ((EditText) zfb.findViewById(R.id.et_account)).setText("wrong@example.com");
        ((EditText) zfb.findViewById(R.id.et_true_name)).setText("王小二");
        ((EditText) zfb.findViewById(R.id.et_IDCard)).setText("510104199609030021");
        click(zfb, R.id.tv_withdraw);
        wrongSmsDialog("13900032054");
        Backend.idleUntil(() -> "提交数据错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(zfb.isFinishing());

        // The same account then tries the bank-card screen, which also needs the captcha before
        // the SMS step.
        SetCardActivity card = Backend.screen(SetCardActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), SetCardActivity.class).putExtra("userInfo", me())).get();
        submitCard(card, "6222020402007654321", "王小二", "13900032054");
        // The toast is cleared because the same text from the Alipay step would otherwise meet the
        // next wait at once.
        ShadowToast.reset();
        wrongSmsDialog("13900032054");
        Backend.idleUntil(() -> "提交数据错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(card.isFinishing());
    }

    @Test
    public void j27_alipayStateLabelSetsAlipayDefault() {
        String mobile = "13900032034";
        Backend.login(mobile, 1);
        // The two accounts are saved through ApiService rather than through screens, and each save
        // first sends a fresh code. toBlocking().first() makes each call finish before the next
        // line reads smsCode.
        ApiService api = ApiEngine.getInstance().getApiService();
        for (String statue : new String[]{"2", "1"}) { // a card, the default as the first account, then Alipay
            Login0ActGetCodePostEntity ask = new Login0ActGetCodePostEntity();
            ask.setMobile(mobile);
            api.passagewaysendCode(ask).toBlocking().first();
            AddPassagewayFormEntity account = new AddPassagewayFormEntity();
            account.setStatue(statue);
            account.setAccount("account" + statue);
            account.setName("王小三");
            account.setIdNumber("510104199609030021");
            account.setType("2");
            account.setCode(Backend.server.smsCode(mobile));
            api.savePassaGeway(account, token()).toBlocking().first();
        }
        WithdrawGhzbActivity ghzb = Backend.screen(WithdrawGhzbActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WithdrawGhzbActivity.class).putExtra("userInfo", me())).get();
        // The card was saved first, so the Alipay label starts as set-default. Clicking it must
        // make Alipay the default and turn the card's label to set-default.
        Backend.idleUntil(() -> "设为默认".equals(text(ghzb, R.id.tv_show_zfb_state)));
        click(ghzb, R.id.tv_show_zfb_state);
        Backend.idleUntil(() -> "默认收款账号".equals(text(ghzb, R.id.tv_show_zfb_state)));
        Backend.idleUntil(() -> "设为默认".equals(text(ghzb, R.id.tv_show_card_state)));
    }

    @Test
    public void j27_guildAnchorBindsAccountsAndSetsDefault() {
        MyWalletActivity wallet = open(myTab("13800000002", 1), R.id.rl_my_wallet, MyWalletActivity.class);
        click(wallet, R.id.ll_didi);
        // For this account the wallet's button starts WithdrawGhzbActivity rather than
        // WithdrawActivity, and the Intent is checked before it is used.
        Intent toGhzb = shadowOf(wallet).peekNextStartedActivity();
        assertEquals(WithdrawGhzbActivity.class.getName(), toGhzb.getComponent().getClassName());
        // The controller is kept so that pause and resume can be driven later to make the screen
        // reload.
        ActivityController<WithdrawGhzbActivity> ghzb = Backend.screen(WithdrawGhzbActivity.class, toGhzb);

        click(ghzb.get(), R.id.ll_zfb);
        SetZfbActivity zfb = follow(ghzb.get(), SetZfbActivity.class);
        ((EditText) zfb.findViewById(R.id.et_account)).setText("anran@example.com");
        ((EditText) zfb.findViewById(R.id.et_true_name)).setText("王安然");
        ((EditText) zfb.findViewById(R.id.et_IDCard)).setText("510104199609030021");
        click(zfb, R.id.tv_withdraw);
        smsDialog("13800000002");
        // Waits for the result dialog itself: the progress dialog is in front first, so dialog()
        // alone is not enough.
        Backend.idleUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_content) != null
                && "绑定账号成功".equals(((TextView) dialog().findViewById(R.id.tv_content)).getText().toString())); // the progress dialog is in front until the answer
        click(dialog().findViewById(R.id.tv_sure));
        assertTrue(zfb.isFinishing());

        // Pausing and resuming after the bind screen closes makes the screen show the new account,
        // which becomes the default as the first one bound.
        ghzb.pause().resume();
        Backend.idleUntil(() -> "默认收款账号".equals(text(ghzb.get(), R.id.tv_show_zfb_state)));
        click(ghzb.get(), R.id.ll_card);
        SetCardActivity card = follow(ghzb.get(), SetCardActivity.class);
        // a missing field is refused before the captcha
        click(card, R.id.tv_withdraw);
        assertEquals("请输入完整信息", ShadowToast.getTextOfLatestToast());
        submitCard(card, "6222020402001234567", "王安然", "13800000002");
        smsDialog("13800000002");
        // For the card only a content dialog is needed; its text is not checked before it is
        // confirmed.
        Backend.idleUntil(() -> dialog() != null && dialog().findViewById(R.id.tv_content) != null);
        click(dialog().findViewById(R.id.tv_sure));

        ghzb.pause().resume();
        // With both accounts bound, moving the default to the card must turn the Alipay label back
        // to set-default.
        Backend.idleUntil(() -> "设为默认".equals(text(ghzb.get(), R.id.tv_show_card_state)));
        click(ghzb.get(), R.id.tv_show_card_state);
        Backend.idleUntil(() -> "默认收款账号".equals(text(ghzb.get(), R.id.tv_show_card_state)));
        Backend.idleUntil(() -> "设为默认".equals(text(ghzb.get(), R.id.tv_show_zfb_state)));
    }
}
