/*
 * Shows short, centred toasts from one Toast and one TextView kept by the enum singleton. The
 * first showToast builds them from the custom layout; later calls only change the text and show
 * again. cancelToast drops both, so the next call builds them anew.
 */
package com.zallalia.flowertour.tost;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.zallalia.flowertour.R;

/*
 * 此处使用一个单例,创建一个Toast对象，(避免每次点击之后都创建toast,只要创建一次Toast一直在更改文本提高用户体验)
 * 2.创建toast之前，做一个判空，每次只要做更改文本，不用创建新的toast
 * */
public enum  CustomToast1{
    INSTANCE;
    private Toast mToast;
    private TextView mTvToast;
    public void showToast(Context context,String desc){
        if(mToast == null){
            // The application context: the kept toast and view must not hold a finished activity.
            mToast = new Toast(context.getApplicationContext());
            mToast.setGravity(Gravity.CENTER,0,0);
            mToast.setDuration(Toast.LENGTH_SHORT);
            View rootView = LayoutInflater.from(context.getApplicationContext()).inflate(R.layout.toast_custom_common,null);
            mTvToast = rootView.findViewById(R.id.tvCustomToast);
            mToast.setView(rootView);
        }
        mTvToast.setText(desc);
        mToast.show();
    }

    public void showToast(Context context,int resId){
        // Resolves the string with the caller's context, then reuses the String overload.
        showToast(context,context.getString(resId));
    }

    public void cancelToast(){
        if(mToast != null){
            mToast.cancel();
            // Nulling both makes the next showToast take the creation branch instead of reusing a
            // cancelled toast.
            mToast = null;
            mTvToast = null;
        }
    }
}
