/*
 * Lets the user describe a problem, attach up to four pictures and submit them as feedback. Picked
 * pictures are appended to two parallel lists: selImageList sets the picker's remaining limit and
 * phoneList feeds the grid adapter. A deletion removes the same index from both. Submitting first
 * uploads each picture whose bean id is 0 as a multipart request, then passes the returned file
 * ids with the typed text to uploadImgInfo, which posts to a visitor or a token endpoint. handler
 * shows the server's message as a toast and closes the screen when it reads "success".
 */
package com.zallalia.flowertour.main3.setting;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.AlbumAdapter;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.component.YcGridView;
import com.zallalia.flowertour.login.upload.ProgressRequestBody;
import com.zallalia.flowertour.main3.entity.BaseEntity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main3.uploadFileUrlEntity;
import com.zallalia.flowertour.network.entity.myfragment.PhoneListBean;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class ReportProblemActivity extends BaseFragmentActivity {

    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.img_ForService)
    ImageView imgForService;
    @BindView(R.id.img_more)
    ImageView imgMore;
    @BindView(R.id.ll_save_and_more)
    LinearLayout llSaveAndMore;
    @BindView(R.id.et_input_problem)
    EditText etInputProblem;
    @BindView(R.id.gv_show_photo)
    YcGridView gvShowPhoto;
    @BindView(R.id.tv_save_and_upload)
    TextView tv_save_and_upload;
    private static final int REQUEST_CODE_SELECT = 1;
    private static final int REQUEST_CODE_SELECT_NINE = 9;

    private AlbumAdapter albumAdapter;
    private static final int JUST_ONE_SELECT = 1; // 单选

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_problem);
        ButterKnife.bind(this);
        // Defaults to false when the extra is absent. In uploadImgInfo it decides whether feedback
        // goes to the visitor endpoint or the token one.
        isVisitor = getIntent().getBooleanExtra("isVisitor", false);
        initTitle();
        initView();
        // The stored account token is sent with the picture upload and with non-visitor feedback.
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");

        initCheckListener();
    }

    private void initView() {

        // The adapter is given phoneList itself, so edits to that list appear once
        // notifyDataSetChanged is called.
        albumAdapter = new AlbumAdapter(ReportProblemActivity.this, phoneList);
        gvShowPhoto.setAdapter(albumAdapter);
        gvShowPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the last visible child opens the picker. A tap on any other position is
                // taken as a request to delete the picture at that index.
                if (position == parent.getChildCount() - 1) {
                    chooseImages();
                } else {
                    deletePic(position);
                }
            }
        });
    }

    /**
     * Cancel only dismisses the dialog, while confirm deletes the picture at the captured
     * position.
     */
    private void deletePic(final int position) {
        //显示删除图片的弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.item_delete_photo, null);
        builder.setView(view);

        //设置弹窗内容
        TextView tv_sure = view.findViewById(R.id.tv_sure);
        TextView tv_cancel = view.findViewById(R.id.tv_cancel);
        final AlertDialog alertDialog = builder.create();
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int photoId = phoneList.get(position).getId();
                Page page = new Page();
                page.setPhotoId(photoId);
                // The same index is removed from both lists to keep them aligned. With three
                // pictures, deleting position 1 leaves two in each, and selImageList's size keeps
                // the picker limit right.
                phoneList.remove(position);
                selImageList.remove(position);
                albumAdapter.notifyDataSetChanged();
                alertDialog.dismiss();
            }
        });
        alertDialog.show();

    }

    private void chooseImages() {
        // The picker may return only the free slots. With maxImgCount 4 and three pictures held
        // the limit is 1, and with four held it is 0.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        Intent intent = new Intent(this, ImageGridActivity.class);
        // Request code 9 is the only code onActivityResult acts on.
        startActivityForResult(intent, REQUEST_CODE_SELECT_NINE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 本次不是图片选择，直接返回
        if (requestCode != REQUEST_CODE_SELECT_NINE) return;
        // Only RESULT_CODE_ITEMS carries picked items. Any other result, including a cancelled
        // pick, leaves both lists unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {     // 图片选择返回，更新图片列表
            // Each picked item is added to selImageList and mirrored as a new PhoneListBean that
            // carries only its path. No id is set on it, and upLoadImgs uploads beans whose getId
            // returns 0.
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
            if (images != null) {
                selImageList.addAll(images);
                for (int i = 0; i < images.size(); i++) {
                    PhoneListBean phoneListBean = new PhoneListBean();
                    phoneListBean.setFileurl(images.get(i).path);
                    phoneList.add(phoneListBean);
                }
                // The adapter is pointed at phoneList again before the grid is refreshed.
                albumAdapter.setData(phoneList);
                albumAdapter.notifyDataSetChanged();
            }
        }
    }

    private void initTitle() {
        tvTitleName.setText("反馈问题");
        imgForService.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_left, R.id.tv_save_and_upload})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();
                break;
            case R.id.tv_save_and_upload:
                // Stored in a field because uploadImgInfo reads it later, after the asynchronous
                // picture upload finishes.
                inputContent = etInputProblem.getText().toString().trim();
                // Submission is refused only when there are neither pictures nor text; either one
                // alone is enough.
                if (phoneList.size() == 0 && inputContent.isEmpty()) {
                    Toast.makeText(this, "请输入反馈问题或者提交问题图片", Toast.LENGTH_SHORT).show();
                } else {
                    upLoadImgs(phoneList, ReportProblemActivity.this, token);
                }
                break;
        }
    }

    /**
     * Asks for confirmation in a dialog. Its confirm button closes the dialog and starts the
     * upload only when at least one picture is attached.
     */
    private void showPop(View view) {//弹窗
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_report_problem, null);
        builder.setView(inflate);//设置弹窗布局
        final AlertDialog dialog = builder.create();
        dialog.show();

        TextView tv_sure = inflate.findViewById(R.id.tv_sure);
        tv_sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (phoneList.size() > 0) {
                    upLoadImgs(phoneList, ReportProblemActivity.this, token);
                }
            }
        });
    }

    /**
     * msg.obj carries the server's message text, and the outcome depends only on that text. A text
     * equal to "success" shows a success toast and closes the screen; any other text is shown as
     * it is.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            String result = (String) msg.obj;
            if (result.equals("success")) {
                Toast.makeText(ReportProblemActivity.this, "提交成功", Toast.LENGTH_SHORT).show();
                finish();
            } else {
                Toast.makeText(ReportProblemActivity.this, "" + result, Toast.LENGTH_SHORT).show();
            }

        }
    };

    /**
     * Shows a progress dialog, then builds one multipart part named "file" for each bean with id 0
     * and skips beans with other ids. For ids 0, 12, 0 two parts are built. The dialog is
     * dismissed by the callbacks of whichever request ends the chain.
     */
    public void upLoadImgs(List<PhoneListBean> phoneList, Context context, String token) {
        showProgress("反馈中...");
        List<MultipartBody.Part> partList = new ArrayList<>();
        for (int i = 0; i < phoneList.size(); i++) {
            PhoneListBean listBean = phoneList.get(i);
            int listBeanId = listBean.getId();
            if (listBeanId == 0) {   //0 为新增加 --此时上传图片
                String fileurl = listBean.getFileurl();
                File publicFile = new File(fileurl);
                // These upload callbacks do nothing, so only the progress dialog shows that work
                // is running.
                ProgressRequestBody requestFile =
                        new ProgressRequestBody(publicFile, "image/*", new ProgressRequestBody.UploadCallbacks() {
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
                partList.add(MultipartBody.Part.createFormData("file", publicFile.getName(), requestFile));
            }
        }//上传图片结束后再次上传实体类

        // With at least one part, the files go up with the token and type 4 on a new thread, and
        // results come back on the main thread. The returned list becomes the file ids for
        // uploadImgInfo. A failed upload only dismisses progress, so no feedback is sent. With no
        // new pictures, feedback is sent at once without screenshots.
        if (partList.size() > 0) {
            ApiEngine.getInstance().getApiService().uploadfiles(partList, token, 4)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<uploadFileUrlEntity>(context) {

                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            dismissProgress();
                        }

                        @Override
                        public void onNext(uploadFileUrlEntity entity) {//上传图片url成功
                            super.onNext(entity);
                            uploadImgInfo(entity.getList());
                        }
                    });
        } else {//文件为空
            uploadImgInfo(null);
        }
    }

    private void uploadImgInfo(List<String> fileIds) {
        Page page = new Page();
        page.setContent(inputContent);
        if (fileIds != null) {
            // List.toString gives "[11, 12]". Swapping commas for ^ and dropping the brackets
            // yields "11^ 12", which keeps the space after each separator. A single id 11 becomes
            // "11".
            page.setScreenShot(fileIds.toString().replace(",", "^").replace("[", "").replace("]", ""));
        } else {
            page.setScreenShot(null);
        }
        // Visitors post without a token, while signed-in users post the same Page with the token.
        if (isVisitor) {
            ApiEngine.getInstance().getApiService().feedBackVisitor(page)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<BaseEntity>(ReportProblemActivity.this) {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            dismissProgress();
                        }

                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            super.onNext(baseEntity);
                            if (baseEntity != null) {
                                // Code 0 is tagged what 1 and any other code what 2. Both branches
                                // dismiss progress and hand the server's message to handler, which
                                // decides by the text.
                                if (baseEntity.getCode() == 0) {
                                    dismissProgress();
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = baseEntity.getMsg();
                                    handler.sendMessage(message);
                                } else {
                                    dismissProgress();
                                    Message message = Message.obtain();
                                    message.what = 2;
                                    message.obj = baseEntity.getMsg();
                                    handler.sendMessage(message);
                                }
                            }
                        }

                    });
        } else {
            // Handled the same way as the visitor branch, with the token added to the request.
            ApiEngine.getInstance().getApiService().feedBack(page, token)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<BaseEntity>(ReportProblemActivity.this) {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            dismissProgress();
                        }

                        @Override
                        public void onNext(BaseEntity baseEntity) {
                            super.onNext(baseEntity);
                            if (baseEntity != null) {
                                if (baseEntity.getCode() == 0) {
                                    dismissProgress();
                                    Message message = Message.obtain();
                                    message.what = 1;
                                    message.obj = baseEntity.getMsg();
                                    handler.sendMessage(message);
                                } else {
                                    dismissProgress();
                                    Message message = Message.obtain();
                                    message.what = 2;
                                    message.obj = baseEntity.getMsg();
                                    handler.sendMessage(message);
                                }
                            }
                        }

                    });
        }

    }

    /**
     * Set once from the launching intent in onCreate.
     */
    private boolean isVisitor;
    /**
     * Picker items kept index-aligned with phoneList. Only their count is read, to set the picker
     * limit.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Cap on attached pictures, used to size the picker's limit.
     */
    private int maxImgCount = 4;
    /**
     * Backs the grid adapter; beans with id 0 are pictures still to be uploaded.
     */
    List<PhoneListBean> phoneList = new ArrayList<>();
    /**
     * Trimmed text captured at submit time and read later by uploadImgInfo.
     */
    private String inputContent = "";
    private String token;

    private void initCheckListener() {

    }
}
