// The app's call-kit addition: holds the listener that the call screen's accept button goes through (the balance check).
package io.rong.callkit.manage;

import android.view.View;

public class SingleCallClickManager {
    private static final SingleCallClickManager INSTANCE = new SingleCallClickManager();
    private OnClickListener onClickListener;

    public interface OnClickListener {
        void onReceiveBtnClick(View v);
    }

    public static SingleCallClickManager getInstance() {
        return INSTANCE;
    }

    public void setOnClickListener(OnClickListener listener) {
        onClickListener = listener;
    }

    public OnClickListener getOnClickListener() {
        return onClickListener;
    }
}
