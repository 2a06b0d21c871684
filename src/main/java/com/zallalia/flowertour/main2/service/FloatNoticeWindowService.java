/*
 * Shows an incoming-call popup as a system overlay window for as long as the service lives.
 * onCreate builds the layout parameters in getWmParams, inflates the popup and adds it to the
 * WindowManager. onBind then wires the popup's accept button and hands back a binder that exposes
 * the service instance, and onDestroy removes the window again. The field mFloatingLayout is the
 * state they share: initWindow sets it and initFloating reads it, so the popup must be added
 * before the button is wired, which the platform ensures by calling onCreate ahead of onBind.
 */
package com.zallalia.flowertour.main2.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.main2.chatwindow.AudioActivity;

public class FloatNoticeWindowService extends Service {
    private WindowManager.LayoutParams wmParams;
    private WindowManager mWindowManager;
    /**
     * Root of the popup; null until initWindow inflates it and again after onDestroy removes it.
     */
    private View mFloatingLayout;
    private RelativeLayout smallSizePreviewLayout;
    private LayoutInflater inflater;
    private String currentBigUserId;

    /**
     * Returned from onBind so a client bound in the same process can call getService and work with
     * this instance directly.
     */
    public class MyBinder extends Binder {
        public FloatNoticeWindowService getService() {
            return FloatNoticeWindowService.this;
        }
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {

        // Relies on onCreate having already run initWindow, since initFloating looks its buttons
        // up inside mFloatingLayout.
        initFloating();
        return new MyBinder();
    }

    private void initFloating() {
        ImageView img_refuse_call = mFloatingLayout.findViewById(R.id.img_refuse_call);
        ImageView img_receive_call = mFloatingLayout.findViewById(R.id.img_receive_call);
        img_receive_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FloatNoticeWindowService.this, AudioActivity.class);
                intent.putExtra("type", "receiver");
                intent.putExtra("targetId","");
                // A Service context has no task of its own, so starting an activity from it needs
                // FLAG_ACTIVITY_NEW_TASK.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initWindow();
    }

    private void initWindow() {
        // getWmParams also assigns wmParams itself; the assignment here stores the same object.
        mWindowManager = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wmParams = getWmParams();

        //设置方向
        wmParams.gravity = Gravity.LEFT | Gravity.TOP;
        //得到窗口的大小
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        int screenWidth = metrics.widthPixels;
        int screenHeight = metrics.heightPixels;
        // With LEFT|TOP gravity, x and y are offsets from the screen's top-left corner; on a
        // 1920-pixel-tall screen y is 1920/8 = 240, so the popup sits flush left, 240 pixels down.
        wmParams.x = 0;
        wmParams.y = screenHeight/8;
        inflater = LayoutInflater.from(getApplicationContext());
        // No parent is passed because the WindowManager becomes the view's parent, and size and
        // position come from wmParams.
        mFloatingLayout = inflater.inflate(R.layout.pop_receive_call, null);
        // The window type set in getWmParams needs the overlay permission, and addView fails without
        // it.
        mWindowManager.addView(mFloatingLayout, wmParams);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removal runs only when a layout was inflated, and clearing the field afterwards stops
        // the service from holding the detached view.
        if (mFloatingLayout != null) {
            mWindowManager.removeView(mFloatingLayout);
            mFloatingLayout = null;
        }
    }

    /**
     * 初始化悬浮窗参数
     */
    private WindowManager.LayoutParams getWmParams() {
        wmParams = new WindowManager.LayoutParams();
        // Apps targeting Android 8.0 and later must use TYPE_APPLICATION_OVERLAY for overlays,
        // while TYPE_PHONE covers earlier versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            wmParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        }else{
            wmParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // NOT_FOCUSABLE leaves key input and focus with the app underneath, NOT_TOUCH_MODAL passes
        // touches outside the popup to the windows behind it, and WATCH_OUTSIDE_TOUCH still
        // reports those touches to the popup as outside events.
        wmParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
                | WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR
                | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH;
        wmParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        wmParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return wmParams;
    }
}
