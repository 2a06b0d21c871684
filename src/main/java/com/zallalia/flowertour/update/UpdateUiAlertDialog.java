/*
 * Builds an update prompt in code: a title, the text 最新版本 followed by the version, and a row with
 * the 以后再说 and 立即更新 buttons. When isforce == 1, 以后再说 is hidden, the dialog stays open after 立即更新,
 * and the back key cannot cancel it. Any other value shows both buttons and lets 立即更新 dismiss the
 * dialog. Touching outside never cancels it.
 */
package com.zallalia.flowertour.update;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 版本更新提示：“立即更新”打开下载地址；强制更新（isforce == 1）时没有“以后再说”，也不能取消。
 */
public class UpdateUiAlertDialog extends Dialog {

    public interface UpdateListener {
        void onYes();

        void onNo();
    }

    public UpdateUiAlertDialog(final Context context, String title, String appVersion, final String addr,
                               final int isforce, final UpdateListener listener) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 16 dp in pixels (32 px at density 2.0), used for the outer padding and for the space
        // above and below the version.
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView tvTitle = new TextView(context);
        tvTitle.setText(title);
        tvTitle.setTextSize(18);
        tvTitle.setGravity(Gravity.CENTER);
        root.addView(tvTitle);

        TextView tvVersion = new TextView(context);
        tvVersion.setText("最新版本：" + appVersion);
        tvVersion.setGravity(Gravity.CENTER);
        tvVersion.setPadding(0, pad, 0, pad);
        root.addView(tvVersion);

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        Button no = new Button(context);
        no.setText("以后再说");
        no.setVisibility(isforce == 1 ? View.GONE : View.VISIBLE);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only reports the choice; closing the dialog is left to the listener.
                listener.onNo();
            }
        });
        // Width 0 with weight 1 gives each visible button an equal share of the row. When 以后再说 is
        // GONE, 立即更新 takes the whole row.
        buttons.addView(no, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button yes = new Button(context);
        yes.setText("立即更新");
        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener hears onYes before the address is opened. A RuntimeException from
                // startActivity, such as no activity being able to view the address, is printed,
                // and the click goes on to the dismiss check.
                listener.onYes();
                try {
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(addr)));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
                if (isforce != 1) {
                    dismiss();
                }
            }
        });
        buttons.addView(yes, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);

        setContentView(root);
        setCancelable(isforce != 1);
        setCanceledOnTouchOutside(false);
    }
}
