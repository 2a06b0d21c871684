/*
 * Base activity that implements IView with one reusable ProgressDialog and offers a short-toast
 * helper. showProgress creates the dialog on its first call and later only updates and reshows it.
 * dismissProgress hides it if it is showing.
 */
package com.zallalia.flowertour.baseui;

import android.app.ProgressDialog;
import android.support.v4.app.FragmentActivity;
import android.widget.Toast;

/**
 * 界面基类：提示文字和加载进度框。
 */
public class BaseFragmentActivity extends FragmentActivity implements IView {

    /**
     * Created lazily by the first showProgress call and then kept for the activity's lifetime.
     */
    protected ProgressDialog mProgressDialog;

    public void showToast(String msg) {
        // The "" + msg concatenation turns a null message into the text "null" instead of passing
        // null to makeText.
        Toast.makeText(this, "" + msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgress(String msg) {
        // 只创建一个进度框，之后只更新文字；取消只是隐藏，请求继续进行。
        if (mProgressDialog == null) {
            // ProgressDialog.show both creates and displays the dialog in one call.
            mProgressDialog = ProgressDialog.show(this, null, msg);
            mProgressDialog.setCancelable(true);
        } else {
            mProgressDialog.setMessage(msg);
            if (!mProgressDialog.isShowing()) {
                mProgressDialog.show();
            }
        }
    }

    @Override
    public void showProgress(int msgResID) {
        // Resolves the string resource and then follows the same create-or-update path.
        showProgress(getString(msgResID));
    }

    @Override
    public void dismissProgress() {
        // Calling this when no dialog exists, or when it is already hidden, does nothing.
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }
}
