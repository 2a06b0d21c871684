package com.zallalia.flowertour.main3.common;

import android.content.Context;
import android.util.Log;

import com.zallalia.flowertour.login.upload.ProgressRequestBody;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.login.LoginFilePostUrlResultEntity;
import com.zallalia.flowertour.network.entity.main3.uploadFileUrlEntity;
import com.zallalia.flowertour.network.entity.myfragment.PhoneListBean;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class UploadImageUtils {
    /**
     * 上传图片数据
     *
     * @param path
     */
    public static void uploadImgData(final String path, final Context context) {
        File ff = new File(path);
        // The progress, error and finish callbacks are empty, so upload progress is not reported
        // anywhere.
        ProgressRequestBody fileBody = new ProgressRequestBody(ff, "image/*", new ProgressRequestBody.UploadCallbacks() {
            @Override
            public void onProgressUpdate(int percentage) {

            }

            @Override
            public void onError() {

            }

            @Override
            public void onFinish() {
            }
        });

        // The form field is "file" and the filename sent is the last path segment. For example,
        // the path /sdcard/a/b.jpg is sent as b.jpg.
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", ff.getName(), fileBody);

        // The request starts as soon as subscribe is called, and onError below is empty without
        // super, so a failed upload leaves no trace.
        ApiEngine.getInstance().getApiService().uploadfile(body, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<LoginFilePostUrlResultEntity>(context) {

                    @Override
                    public void onNext(LoginFilePostUrlResultEntity uploadFileEntity) {
                        super.onNext(uploadFileEntity);

                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                    }
                });

    }


    /**
     * 上传多图
     *
     * @param lists
     * @param context
     */
    public static void upLoadImgs(final List<PhoneListBean> lists, final Context context, String token) {
        List<File> files = new ArrayList<>();
        List<MultipartBody.Part> parts = new ArrayList<>();
        // Walks the whole list in order, so parts keep the order of the list entries.
        for (int i = 0; i < lists.size(); i++) {
            PhoneListBean phoneListBean = lists.get(i);
            // Only entries with id 0 are uploaded, and their fileurl is read as a local path. For
            // example, ids 0, 12, 0 yield two parts, and the entry with id 12 is skipped.
            if (phoneListBean.getId() == 0) {
                String fileurl = phoneListBean.getFileurl();
                File ff = new File(fileurl);
                ProgressRequestBody fileBody = new ProgressRequestBody(ff, "image/*", new ProgressRequestBody.UploadCallbacks() {
                    @Override
                    public void onProgressUpdate(int percentage) {

                    }

                    @Override
                    public void onError() {

                    }

                    @Override
                    public void onFinish() {
                    }
                });
                MultipartBody.Part body = MultipartBody.Part.createFormData("file", ff.getName(), fileBody);
                parts.add(body);
            }
        }
        // All parts go in one request. If no entry has id 0, parts is empty and the request is
        // still sent.
        ApiEngine.getInstance().getApiService().uploadfiles(parts, token, 3)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<uploadFileUrlEntity>(context) {

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable e) {
                        // Uses the app's package name as the log tag and appends the error
                        // message.
                        Log.e(context.getPackageName(), "onError: >>>>>>>>>>上传多图 错误" + e.getMessage());
                    }

                    @Override
                    public void onNext(uploadFileUrlEntity uploadFileEntity) {
                        super.onNext(uploadFileEntity);
                        // Logs the whole response through its toString after BaseHttpObserver has
                        // handled it.
                        Log.e(context.getPackageName(), "onError: >>>>>>>>>>上传多图 成功" + uploadFileEntity.toString());

                    }
                });


    }
}
