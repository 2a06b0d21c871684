/*
 * Builds a fresh, centred, short toast on each call. It is a vertical LinearLayout with a rounded
 * background, holding the drawable on top and white centred text below. The static field holds
 * only the latest toast, which ToastImg cancels first so that a new one replaces it rather than
 * queuing behind it.
 */
package com.zallalia.flowertour.tost;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

/**
 * 带图标的居中提示。
 */
public class ToastView {

    private static Toast toast;

    public static void ToastImg(Context context, String msg, int drawableRes) {
        CancelToast();
        float density = context.getResources().getDisplayMetrics().density;
        // Sizes scale with screen density: at density 2.0 the padding is 24 px and the corner
        // radius is 16 px.
        int pad = (int) (12 * density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);

        ImageView icon = new ImageView(context);
        icon.setImageResource(drawableRes);
        layout.addView(icon);
        TextView text = new TextView(context);
        text.setText(msg);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER);
        layout.addView(text);

        toast = new Toast(context.getApplicationContext());
        toast.setView(layout);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.show();
    }

    public static void CancelToast() {
        if (toast != null) {
            toast.cancel();
            // Cleared so that a repeated cancel does nothing.
            toast = null;
        }
    }
}
