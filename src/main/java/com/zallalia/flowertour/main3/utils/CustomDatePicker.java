/*
 * Shows an AlertDialog with a platform DatePicker, plus a 24-hour TimePicker when precise time is
 * enabled, limited to beginTime through endTime. Pressing the positive button rebuilds a Calendar
 * from the pickers and passes its milliseconds to Callback. The setters only change options for
 * later show calls, and each show builds a new dialog. Cancelling calls nothing.
 */
package com.zallalia.flowertour.main3.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期选择对话框：可选范围 [beginTime, endTime]，确定后回调所选时间戳。
 */
public class CustomDatePicker {

    public interface Callback {
        void onTimeSelected(long timestamp);
    }

    private final Context context;
    private final Callback callback;
    private final long beginTime;
    private final long endTime;
    /**
     * Defaults: cancelable, wheels that loop, and animations on, while precise time is off.
     */
    private boolean cancelable = true;
    private boolean canShowPreciseTime;
    private boolean scrollLoop = true;
    private boolean canShowAnim = true;

    public CustomDatePicker(Context context, Callback callback, long beginTime, long endTime) {
        this.context = context;
        this.callback = callback;
        this.beginTime = beginTime;
        this.endTime = endTime;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    /** 是否同时选择时和分 */
    public void setCanShowPreciseTime(boolean canShowPreciseTime) {
        this.canShowPreciseTime = canShowPreciseTime;
    }

    /** 滚轮是否循环滚动 */
    public void setScrollLoop(boolean scrollLoop) {
        this.scrollLoop = scrollLoop;
    }

    /** 对话框是否有进出动画 */
    public void setCanShowAnim(boolean canShowAnim) {
        this.canShowAnim = canShowAnim;
    }

    /**
     * @param dateStr 初始日期，yyyy-MM-dd（精确到时分时为 yyyy-MM-dd HH:mm）
     */
    public void show(String dateStr) {
        Calendar c = Calendar.getInstance();
        // The initial string is parsed and then clamped into range. For example, with begin 1000,
        // end 5000 and an unparseable string that gives 0, max(0, 1000) is 1000 and min(1000,
        // 5000) is 1000, so the picker opens at beginTime.
        c.setTimeInMillis(Math.min(Math.max(DateFormatUtils.str2Long(dateStr, canShowPreciseTime), beginTime), endTime));

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        final DatePicker datePicker = new DatePicker(context);
        datePicker.setMinDate(beginTime);
        datePicker.setMaxDate(endTime);
        datePicker.updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        layout.addView(datePicker);
        final TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        timePicker.setCurrentHour(c.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(c.get(Calendar.MINUTE));
        // The TimePicker is always created and only hidden, so the positive button can always read
        // it.
        timePicker.setVisibility(canShowPreciseTime ? View.VISIBLE : View.GONE);
        layout.addView(timePicker);
        // Runs after both pickers are added so their inner NumberPickers are reached. Pickers in
        // calendar or clock mode contain no NumberPicker, and then this call has no effect.
        setWrap(layout, scrollLoop);

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setView(layout)
                .setCancelable(cancelable)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Calendar selected = Calendar.getInstance();
                        // clear() zeroes every field, so seconds and milliseconds are 0 and,
                        // without precise time, the result is local midnight of the chosen day.
                        selected.clear();
                        selected.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                        if (canShowPreciseTime) {
                            selected.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
                            selected.set(Calendar.MINUTE, timePicker.getCurrentMinute());
                        }
                        callback.onTimeSelected(selected.getTimeInMillis());
                    }
                })
                .create();
        // Tapping outside follows the same cancelable flag as the back key.
        dialog.setCanceledOnTouchOutside(cancelable);
        if (!canShowAnim && dialog.getWindow() != null) {
            // A window animation of 0 turns off the dialog's enter and exit animations.
            dialog.getWindow().setWindowAnimations(0);
        }
        dialog.show();
    }

    /**
     * Walks the view tree depth-first and sets wrapping on every NumberPicker it meets.
     */
    private static void setWrap(View view, boolean wrap) {
        if (view instanceof NumberPicker) {
            ((NumberPicker) view).setWrapSelectorWheel(wrap);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                setWrap(((ViewGroup) view).getChildAt(i), wrap);
            }
        }
    }
}
