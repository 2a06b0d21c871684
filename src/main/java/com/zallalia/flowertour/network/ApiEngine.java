/*
 * Builds the app's single Retrofit client and hands out ApiService proxies from it. init or
 * getInstance creates the singleton, whose constructor stores the context statically and rebuilds
 * the static Retrofit. A logging interceptor watches each response body for session-ending replies
 * and triggers a toast and logout on the main thread.
 */
package com.zallalia.flowertour.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.zallalia.flowertour.login.Login0Activity;
import com.zallalia.flowertour.rxjava.http.HttpLoggingInterceptor;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import io.rong.imkit.RongIM;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiEngine {

    public static Context context;

    private static ApiEngine apiEngine;

    private static Retrofit retrofit;

    int DEFAULT_TIMEOUT = 1000 * 20;

    /**
     * Only the showToast call that raises this to 1 shows a toast; nothing resets it, so later
     * calls on the same engine show nothing.
     */
    int count = 0;

    public ApiEngine(Context context) {


        ApiEngine.context = context;


        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                Log.i("Okhttp", message);
                // At Level.BODY the response body reaches this logger as text. The UI work is
                // posted to the main looper because the logger may run off the UI thread.
                if (message.contains("token失效，请重新登录")) {
                    new Handler(Looper.getMainLooper()).post(() -> {
                    showToast("登录过期,请重新登录");
                    loginOut();
                    });
                } else if (message.contains("\"code\":9000")) {

                    // Parses the whole logged line as JSON and uses its msg field as the toast
                    // text.
                    JSONObject json9000 = JSONObject.parseObject(message);
                    String msg = (String) json9000.get("msg");
                        new Handler(Looper.getMainLooper()).post(() -> {
                        showToast(msg);
                        loginOut();
                        });
                }
            }
        });

        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

        OkHttpClient httpClient = new OkHttpClient.Builder()
                .readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS)
                .addInterceptor(interceptor)
                .build();

        // The base URL comes from the flowertour.server system property, with a built-in fallback.
        // Gson converts bodies, and the RxJava adapter makes calls return Observables.
        retrofit = new Retrofit.Builder()
                .baseUrl(System.getProperty("flowertour.server", "http://203.0.113.10:8089"))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .client(httpClient)
                .build();

    }


    /**
     * Clears the stored account, opens the login screen, then disconnects RongIM. An exception is
     * only printed, and any steps after the failing one are skipped.
     */
    private void loginOut() {
        try {
            SharedPreStorageMgr.getIntance().clear("yykjandroidaccount", context, null);
            Login0Activity.start(context);
            RongIM.getInstance().disconnect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    //提示框
    private void showToast(final String str) {
        count = count+1;
        if(count == 1) {
            Toast.makeText(context, "" + str, Toast.LENGTH_LONG).show();
        }
    }


    /**
     * Synchronized so racing first calls build only one engine; the context passed on a later call
     * is ignored.
     */
    public static synchronized void init(Context context) {
        if (apiEngine == null) {
            apiEngine = new ApiEngine(context);
        }
    }

    /**
     * Falls back to the last stored context, which is null if no engine was ever constructed.
     */
    public static ApiEngine getInstance() {
        if (apiEngine == null) {
            synchronized (ApiEngine.class) {
                if (apiEngine == null) {
                    apiEngine = new ApiEngine(context);
                }
            }
        }
        return apiEngine;
    }


    public ApiService getApiService() {
        return retrofit.create(ApiService.class);
    }


}
