/*
 * Binds the fragment's layout to MyFragment's fields and wires its clickable views to the
 * fragment's handlers. The constructor looks up each id in the root view `source`, casts it,
 * stores it on the fragment and, for clickable views, keeps it in a viewN field and attaches a
 * debouncing listener. Each clickable child calls onViewClicked(View), while a tap on the root
 * calls the no-argument onViewClicked(). unbind undoes all of this: it nulls every field on the
 * fragment and detaches every listener it set. It can run only once per binding.
 */
package com.zallalia.flowertour.main3;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.weight.ShapeImageView;

public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Fragment that receives the views; unbind sets it to null, which is how a second unbind call
     * is detected.
     */
    private MyFragment target;

    /**
     * Clickable views are kept as plain View so unbind can detach each listener; the numbering
     * follows no layout order, e.g. view2 is the task row bound near the end and view12 is the ID
     * row.
     */
    private View view1;
    private View view2;
    private View view3;
    private View view4;
    private View view5;
    private View view6;
    private View view7;
    private View view8;
    private View view9;
    private View view10;
    private View view11;
    private View view12;
    /**
     * Root view passed to the constructor; it also gets a click listener, so it is stored in order
     * to clear that listener in unbind.
     */
    private View viewSource;

    /**
     * Must run on the UI thread after the layout is inflated. Every lookup is required, so a
     * layout missing any listed id stops binding with an exception at that point, and the fields
     * assigned before it stay set on target.
     */
    @UiThread
    public MyFragment_ViewBinding(final MyFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType finds and casts in one call; the quoted text only names the field
        // in the error message when the id is absent or the view has another type.
        target.swVideo = Utils.findRequiredViewAsType(source, R.id.sw_video, "field 'swVideo'", Switch.class);
        target.swVoice = Utils.findRequiredViewAsType(source, R.id.sw_voice, "field 'swVoice'", Switch.class);
        target.llItemSwLeft = Utils.findRequiredViewAsType(source, R.id.ll_item_sw_left, "field 'llItemSwLeft'", LinearLayout.class);
        target.llItemSwRight = Utils.findRequiredViewAsType(source, R.id.ll_item_sw_right, "field 'llItemSwRight'", LinearLayout.class);

        //_VIP入口
        view1 = Utils.findRequiredView(source, R.id.rl_VIP, "field 'rlVIP' and method 'onViewClicked'");
        // The view is found once as a plain View and then cast separately, so the same reference
        // serves both the typed field and the listener registration below.
        target.rlVIP = Utils.castView(view1, R.id.rl_VIP, "field 'rlVIP'", RelativeLayout.class);
        // Every child handler forwards to the single onViewClicked(View), which has to tell the
        // sources apart by view id; DebouncingOnClickListener drops rapid repeat clicks before
        // doClick runs.
        view1.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShowDiamonds = Utils.findRequiredViewAsType(source, R.id.tv_show_diamonds, "field 'tvShowDiamonds'", TextView.class);

        target.llItemSwLeftVideo = Utils.findRequiredViewAsType(source, R.id.ll_item_sw_left_video, "field 'llItemSwLeftVideo'", LinearLayout.class);
        target.llItemSwRightVideo = Utils.findRequiredViewAsType(source, R.id.ll_item_sw_right_video, "field 'llItemSwRightVideo'", LinearLayout.class);
        target.list2RightArrow0 = Utils.findRequiredViewAsType(source, R.id.list2_right_arrow0, "field 'list2RightArrow0'", ImageView.class);
        target.llItemSwRightMsg = Utils.findRequiredViewAsType(source, R.id.ll_item_sw_right_msg, "field 'llItemSwRightMsg'", LinearLayout.class);
        target.llItemSwLeftMsg = Utils.findRequiredViewAsType(source, R.id.ll_item_sw_left_msg, "field 'llItemSwLeftMsg'", LinearLayout.class);

        target.tvShowDeadTime = Utils.findRequiredViewAsType(source, R.id.tv_show_deadTime, "field 'tvShowDeadTime'", TextView.class);

        // The top-right button follows the same pattern and shares the onViewClicked(View)
        // handler.
        view3 = Utils.findRequiredView(source, R.id.top_right_0, "field 'topRight0' and method 'onViewClicked'");
        target.topRight0 = Utils.castView(view3, R.id.top_right_0, "field 'topRight0'", Button.class);
        view3.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //_签到
        view4 = Utils.findRequiredView(source, R.id.top_qiandao, "field 'topQiandao' and method 'onViewClicked'");
        target.topQiandao = Utils.castView(view4, R.id.top_qiandao, "field 'topQiandao'", ImageView.class);
        view4.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //_关注
        view5 = Utils.findRequiredView(source, R.id.ll_follow, "field 'llFollow' and method 'onViewClicked'");
        target.llFollow = Utils.castView(view5, R.id.ll_follow, "field 'llFollow'", LinearLayout.class);
        view5.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //_粉丝
        view6 = Utils.findRequiredView(source, R.id.ll_fensi, "field 'llFensi' and method 'onViewClicked'");
        target.llFensi = Utils.castView(view6, R.id.ll_fensi, "field 'llFensi'", LinearLayout.class);
        view6.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //_访客
        view7 = Utils.findRequiredView(source, R.id.ll_visitor, "field 'llVisitor' and method 'onViewClicked'");
        target.llVisitor = Utils.castView(view7, R.id.ll_visitor, "field 'llVisitor'", LinearLayout.class);
        view7.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        //_用户ID(复制)
        view12 = Utils.findRequiredView(source, R.id.ll_personId, "field 'llPersonId' and method 'onViewClicked'");
        // Tapping the ID row reaches the shared handler; the ID text itself is the separate
        // tvShowID field bound right after.
        target.llPersonId = Utils.castView(view12, R.id.ll_personId, "field 'llPersonId'", LinearLayout.class);
        view12.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvShowID = Utils.findRequiredViewAsType(source, R.id.tv_show_ID, "field 'tvShowID'", TextView.class);
        target.tvShowFollowCount = Utils.findRequiredViewAsType(source, R.id.tv_show_followCount, "field 'tvShowFollowCount'", TextView.class);
        target.tvShowToCount = Utils.findRequiredViewAsType(source, R.id.tv_show_toCount, "field 'tvShowToCount'", TextView.class);
        target.tvShowAccessCount = Utils.findRequiredViewAsType(source, R.id.tv_show_accessCount, "field 'tvShowAccessCount'", TextView.class);

        //_我的钱包
        view8 = Utils.findRequiredView(source, R.id.rl_my_wallet, "field 'rlMyWallet' and method 'onViewClicked'");
        target.rlMyWallet = Utils.castView(view8, R.id.rl_my_wallet, "field 'rlMyWallet'", RelativeLayout.class);
        view8.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        //_编辑个人信息
        view9 = Utils.findRequiredView(source, R.id.img_edit_my, "field 'imgEditMy' and method 'onViewClicked'");
        target.imgEditMy = Utils.castView(view9, R.id.img_edit_my, "field 'imgEditMy'", ImageView.class);
        view9.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        // The list rows' titles, prices and arrows are display-only and get no listeners.
        target.list0Title0 = Utils.findRequiredViewAsType(source, R.id.list0_title0, "field 'list0Title0'", ImageView.class);
        target.list0Title1 = Utils.findRequiredViewAsType(source, R.id.list0_title1, "field 'list0Title1'", TextView.class);
        target.tvVideoPrice = Utils.findRequiredViewAsType(source, R.id.tv_videoPrice, "field 'tvVideoPrice'", TextView.class);
        target.list0RightArrow0 = Utils.findRequiredViewAsType(source, R.id.list0_right_arrow0, "field 'list0RightArrow0'", ImageView.class);
        target.list1RightTitle0 = Utils.findRequiredViewAsType(source, R.id.list1_right_title0, "field 'list1RightTitle0'", ImageView.class);
        target.list1Title1 = Utils.findRequiredViewAsType(source, R.id.list1_title1, "field 'list1Title1'", TextView.class);
        target.tvVoicePrice = Utils.findRequiredViewAsType(source, R.id.tv_voicePrice, "field 'tvVoicePrice'", TextView.class);
        target.list1RightArrow0 = Utils.findRequiredViewAsType(source, R.id.list1_right_arrow0, "field 'list1RightArrow0'", ImageView.class);
        target.list2Title0 = Utils.findRequiredViewAsType(source, R.id.list2_title0, "field 'list2Title0'", ImageView.class);
        target.list2Title1 = Utils.findRequiredViewAsType(source, R.id.list2_title1, "field 'list2Title1'", TextView.class);

        target.imgTask = Utils.findRequiredViewAsType(source, R.id.img_task, "field 'imgTask'", ImageView.class);
        //_我的任务
        view2 = Utils.findRequiredView(source, R.id.ll_my_task, "field 'llMyTask' and method 'onViewClicked'");
        target.llMyTask = Utils.castView(view2, R.id.ll_my_task, "field 'llMyTask'", RelativeLayout.class);
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.beauty = Utils.findRequiredViewAsType(source, R.id.beauty, "field 'beauty'", ImageView.class);
        //_美颜
        view10 = Utils.findRequiredView(source, R.id.ll_beauty, "field 'llBeauty' and method 'onViewClicked'");
        target.llBeauty = Utils.castView(view10, R.id.ll_beauty, "field 'llBeauty'", RelativeLayout.class);
        view10.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });

        target.logout = Utils.findRequiredViewAsType(source, R.id.logout, "field 'logout'", Button.class);

        target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
        target.tvPersonSlogan = Utils.findRequiredViewAsType(source, R.id.tv_person_slogan, "field 'tvPersonSlogan'", TextView.class);
        target.imgShowGender = Utils.findRequiredViewAsType(source, R.id.img_show_gender, "field 'imgShowGender'", ImageView.class);

        // tvVipTitle and tvWalletTitle are plain fields with no click handler.
        target.tvVipTitle = Utils.findRequiredViewAsType(source, R.id.t, "field 'tvVipTitle'", TextView.class);
        target.tvWalletTitle = Utils.findRequiredViewAsType(source, R.id.t2, "field 'tvWalletTitle'", TextView.class);
        // shapeImg is a ShapeImageView from the app's own package, so castView checks the view
        // against that custom type.
        view11 = Utils.findRequiredView(source, R.id.shapeImg, "field 'shapeImg' and method 'onViewClicked'");
        target.shapeImg = Utils.castView(view11, R.id.shapeImg, "field 'shapeImg'", ShapeImageView.class);
        view11.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The root is stored before its listener is set so unbind can remove it; its handler calls
        // the no-argument onViewClicked(), a different overload from the per-view one.
        this.viewSource = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        MyFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target before the resets makes the check above fire on any later call.
        this.target = null;

        // Nulling the fields lets the fragment outlive its view hierarchy without holding
        // references to the old views.
        target.swVideo = null;
        target.swVoice = null;
        target.llItemSwLeft = null;
        target.llItemSwRight = null;

        target.rlVIP = null;
        target.tvShowDiamonds = null;

        target.llItemSwLeftVideo = null;
        target.llItemSwRightVideo = null;
        target.list2RightArrow0 = null;
        target.llItemSwRightMsg = null;
        target.llItemSwLeftMsg = null;
        target.tvShowDeadTime = null;
        target.topRight0 = null;
        target.topQiandao = null;
        target.llFollow = null;
        target.llFensi = null;
        target.llVisitor = null;
        target.llPersonId = null;
        target.tvShowID = null;
        target.tvShowFollowCount = null;
        target.tvShowToCount = null;
        target.tvShowAccessCount = null;
        target.rlMyWallet = null;
        target.imgEditMy = null;
        target.list0Title0 = null;
        target.list0Title1 = null;
        target.tvVideoPrice = null;
        target.list0RightArrow0 = null;
        target.list1RightTitle0 = null;
        target.list1Title1 = null;
        target.tvVoicePrice = null;
        target.list1RightArrow0 = null;
        target.list2Title0 = null;
        target.list2Title1 = null;
        target.imgTask = null;
        target.llMyTask = null;
        target.beauty = null;
        target.llBeauty = null;
        target.logout = null;

        target.tvLevel = null;
        target.tvPersonSlogan = null;
        target.imgShowGender = null;

        target.tvVipTitle = null;
        target.tvWalletTitle = null;
        target.shapeImg = null;

        // Each listener is removed before its reference is dropped, because the anonymous
        // listeners capture target and would otherwise keep the fragment reachable from the views.
        view1.setOnClickListener(null);
        view1 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
        view5.setOnClickListener(null);
        view5 = null;
        view6.setOnClickListener(null);
        view6 = null;
        view7.setOnClickListener(null);
        view7 = null;
        view8.setOnClickListener(null);
        view8 = null;
        view9.setOnClickListener(null);
        view9 = null;
        view2.setOnClickListener(null);
        view2 = null;
        view10.setOnClickListener(null);
        view10 = null;
        view11.setOnClickListener(null);
        view11 = null;
        view12.setOnClickListener(null);
        view12 = null;
        // The root's listener is the one set last in the constructor.
        viewSource.setOnClickListener(null);
        viewSource = null;
    }
}
