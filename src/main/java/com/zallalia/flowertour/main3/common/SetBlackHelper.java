/*
 * Sends one request that posts the given Page and token to the API's setBlack call, running it on
 * a new thread and delivering the result on the Android main thread. The caller gets nothing back:
 * failures are only logged, and a success passes to BaseHttpObserver's onNext and is then logged.
 */
package com.zallalia.flowertour.main3.common;

import android.content.Context;
import android.util.Log;

import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SetBlackHelper {

    private static final String TAG = "SetBlackHelper";

    /**
     * Returns at once, before the request finishes; the Subscription from subscribe is discarded,
     * so the call is not held or cancelled here.
     */
    public static void setBlack(Context context, String token, Page mPage) {
        ApiEngine.getInstance().getApiService().setBlack(mPage, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Object>(context) {
                    // Overridden without calling super, so BaseHttpObserver's own error handling
                    // does not run for this request.
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {

                        Log.e(TAG, "onError: --------------" );
                    }

                    @Override
                    public void onNext(Object o) {
                        super.onNext(o);
                        Log.e(TAG, "onNext: --------------" );


                    }
                });
    }

}
