/*
 * Collects an avatar and a video, uploads each one separately through uploadfile, and keeps the
 * returned URLs. It then submits both URLs with the stored token through getRegisterLogin and
 * moves to the audit screen. Both uploads and the submit report through BaseHttpObserver on the
 * main thread. The progress dialog is shown before each request and dismissed in both the success
 * and error callbacks. The submit button calls submit only once both URLs are non-empty.
 */
package com.zallalia.flowertour.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.login.Login3VideoPostEntity;
import com.zallalia.flowertour.network.entity.login.Login3VideoPostResultEntity;
import com.zallalia.flowertour.network.entity.login.LoginFilePostUrlResultEntity;
import com.zallalia.flowertour.tost.CustomToast1;
import com.zallalia.flowertour.tost.ToastView;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * 提交头像和视频：头像和视频各自上传(uploadfile)，再提交审核(addAudit)，然后进入审核页。
 */
public class Login2VideoActivity extends BaseFragmentActivity {

    /**
     * These request codes tell onActivityResult whether a result came from the image picker or
     * from the video chooser.
     */
    private static final int REQUEST_CODE_AVATAR = 1;
    private static final int REQUEST_CODE_VIDEO = 2;

    private ImageView iv_avatar;//头像
    private TextView tv_video;//视频
    /**
     * An empty string means not uploaded yet. A URL is stored only when an upload reply carries a
     * non-null one.
     */
    private String avatarUrl = "";
    private String videoUrl = "";

    /**
     * CLEAR_TOP means that if this activity is already in the task, the activities above it are
     * finished and it is brought forward.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, Login2VideoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_login2_root_activity);
        iv_avatar = findViewById(R.id.iv_avatar);
        tv_video = findViewById(R.id.tv_video);
        Button submit_button = findViewById(R.id.submit_button);

        iv_avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ImagePicker instance is shared, so this single-selection limit also applies
                // to any later use of the picker.
                ImagePicker.getInstance().setSelectLimit(1);
                startActivityForResult(new Intent(Login2VideoActivity.this, ImageGridActivity.class), REQUEST_CODE_AVATAR);
            }
        });
        tv_video.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the system content chooser filtered to any video type. The result comes
                // back as a content URI.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("video/*");
                startActivityForResult(intent, REQUEST_CODE_VIDEO);
            }
        });
        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar is checked before the video, so a user missing both sees only the
                // avatar prompt.
                if (avatarUrl.equals("")) {
                    CustomToast1.INSTANCE.showToast(Login2VideoActivity.this, "请上传头像");
                } else if (videoUrl.equals("")) {
                    CustomToast1.INSTANCE.showToast(Login2VideoActivity.this, "请上传视频");
                } else {
                    submit();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker reports success with RESULT_CODE_ITEMS rather than RESULT_OK, and only the
        // first selected image is uploaded.
        if (requestCode == REQUEST_CODE_AVATAR && resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            // This branch assumes data is non-null.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            uploadFile(new File(images.get(0).path), "image/*", true);
        } else if (requestCode == REQUEST_CODE_VIDEO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            //选中的视频复制到缓存目录后上传
            File file = new File(getCacheDir(), "video_" + System.currentTimeMillis() + ".mp4");
            // try-with-resources closes both streams whether the copy succeeds or fails. The
            // millisecond timestamp in the file name keeps successive copies apart.
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                // Copies in chunks of up to 8 KB. The loop ends when read returns -1 at the end of
                // the stream, or 0.
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
            } catch (IOException e) {
                ToastView.ToastImg(this, "读取视频失败", R.mipmap.img_error);
                // A failed copy stops here, so no upload starts and no progress dialog appears.
                return;
            }
            uploadFile(file, "video/*", false);
        }
    }

    /**
     * Sends the file as the multipart field "file" on a new thread and handles the reply on the
     * main thread. isAvatar decides which URL field and which view the result updates.
     */
    private void uploadFile(final File file, String mediaType, final boolean isAvatar) {
        showProgress("上传中...");
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(),
                RequestBody.create(MediaType.parse(mediaType), file));
        ApiEngine.getInstance().getApiService()
                .uploadfile(part, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<LoginFilePostUrlResultEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A failed upload leaves any earlier URL in place, so a previously
                        // uploaded file still counts.
                        dismissProgress();
                        ToastView.ToastImg(Login2VideoActivity.this, "上传失败,请重试", R.mipmap.img_error);
                    }

                    @Override
                    public void onNext(LoginFilePostUrlResultEntity entity) {
                        dismissProgress();
                        // A reply without a URL is treated as a failure and changes nothing.
                        if (entity.getUrl() == null) {
                            ToastView.ToastImg(Login2VideoActivity.this, "上传失败,请重试", R.mipmap.img_error);
                        } else if (isAvatar) {
                            avatarUrl = entity.getUrl();
                            // The preview is drawn from the local file path, not from the returned
                            // URL.
                            Glide.with(Login2VideoActivity.this).load(file.getPath())
                                    .apply(RequestOptions.circleCropTransform()).into(iv_avatar);
                        } else {
                            videoUrl = entity.getUrl();
                            tv_video.setText("视频已上传");
                        }
                    }
                });
    }

    /**
     * Posts both URLs with the saved account token. A reply code of 0 goes to the audit screen and
     * finishes this one, and any other code shows the server's message.
     */
    private void submit() {
        Login3VideoPostEntity postEntity = new Login3VideoPostEntity();
        postEntity.setAvatar(avatarUrl);
        postEntity.setVideo(videoUrl);
        // The token is read from the "yykjandroidaccount" preferences under the key
        // "yykjandroidaccount_token".
        String token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        showProgress("正在提交...");
        ApiEngine.getInstance().getApiService()
                .getRegisterLogin(postEntity, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<Login3VideoPostResultEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        // A network error only dismisses the dialog and shows no message here.
                        dismissProgress();
                    }

                    @Override
                    public void onNext(Login3VideoPostResultEntity entity) {
                        dismissProgress();
                        if (entity.getCode() == 0) {
                            // State "0" makes the audit screen show the under-review text.
                            Login4AuditActivity.start(Login2VideoActivity.this, "0");
                            finish();
                        } else {
                            ToastView.ToastImg(Login2VideoActivity.this, "" + entity.getMsg(), R.mipmap.img_error);
                        }
                    }
                });
    }
}
