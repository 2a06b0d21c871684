/*
 * Lets the signed-in user view and edit a profile: the basic fields come from the UserBean passed
 * in the intent, and measurements and the photo album come from a details request. Each field is
 * changed through a small dialog, a date picker or a city picker. The album is held in two lists
 * kept index for index: phoneList feeds the grid adapter and selImageList sets the picker limit,
 * and entries with id 0 are local picks not yet on the server. Saving runs a chain of requests:
 * new photos are uploaded together, their returned URLs are registered, then the profile update is
 * sent, with one progress dialog covering the chain. The avatar is uploaded as soon as it is
 * picked, but its URL only reaches the profile at save time.
 */
package com.zallalia.flowertour.main3;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.InputFilter;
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

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.AlbumAdapter;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.component.YcGridView;
import com.zallalia.flowertour.location.LocalSend;
import com.zallalia.flowertour.location.LyChatLocalListener;
import com.zallalia.flowertour.login.upload.ProgressRequestBody;
import com.zallalia.flowertour.main3.entity.BaseEntity;
import com.zallalia.flowertour.main3.utils.AndroidLocationManager;
import com.zallalia.flowertour.main3.utils.CustomDatePicker;
import com.zallalia.flowertour.main3.utils.DateFormatUtils;
import com.zallalia.flowertour.main3.utils.DateUtil;
import com.zallalia.flowertour.main3.utils.LogUtils;
import com.zallalia.flowertour.main3.view.PreviewActivity;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.login.LoginFilePostUrlResultEntity;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main3.uploadFileUrlEntity;
import com.zallalia.flowertour.network.entity.myfragment.MyDetailsEntity;
import com.zallalia.flowertour.network.entity.myfragment.PhoneListBean;
import com.zallalia.flowertour.network.entity.myfragment.UpdateUserFrom3;
import com.zallalia.flowertour.network.entity.myfragment.UserBean;
import com.zallalia.flowertour.network.entity.myfragment.UserInfoEntity;
import com.zallalia.flowertour.tost.CustomToast1;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.lljjcoder.citypickerview.widget.CityPicker;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.File;
import java.io.Serializable;
import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.MultipartBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the screen's bound views, the two parallel album lists, and the location and picker values
 * that are read back when saving.
 */
public class MyDetailsActivity extends BaseFragmentActivity {


    /**
     * 从相册选取一张本地图片
     */
    private static final int REQUEST_CODE_SELECT = 1;
    /**
     * Request code for album picks. It differs from REQUEST_CODE_SELECT (1), so onActivityResult
     * can tell album results from avatar results.
     */
    private static final int REQUEST_CODE_SELECT_NINE = 9;
    private static final int JUST_ONE_SELECT = 1;

    private static final String TAG = "yckj";
    /**
     * The UserBean from the intent extra "userInfo". onCreate dereferences it at once, so the
     * starting intent must carry it. uploadHeadImgData replaces its avatar, and uploadUserInfo
     * sends that avatar.
     */
    private UserBean userInfo;
    @BindView(R.id.img_headSculpture)
    ImageView imgHeadSculpture;

    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.tv_age)
    TextView tvBirthday;
    @BindView(R.id.tv_weight)
    TextView tvWeight;
    @BindView(R.id.tv_high)
    TextView tvHigh;
    @BindView(R.id.ll_showMeasurement)
    LinearLayout llShowMeasurement;
    @BindView(R.id.tv_measurements)
    TextView tvMeasurements;
    @BindView(R.id.tv_sign)
    TextView tvSign;
    @BindView(R.id.tv_constellation)
    TextView tvConstellation;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.tv_city)
    TextView tvCity;
    @BindView(R.id.img_left)
    ImageView imgLeft;
    @BindView(R.id.img_ForService)
    ImageView imgForService;
    @BindView(R.id.tv_titleName)
    TextView tvTitleName;
    @BindView(R.id.gv_show_photo)
    YcGridView gvShowPhoto;
    private CustomDatePicker mDatePicker;
    /**
     * Set by getUserInfoById during onCreate from shared preferences. deletePic, upLoadImgs and
     * uploadImgInfo read this field, so they rely on onCreate having run first.
     */
    private String token;
    /**
     * Copied from userInfo. A value of 1 shows the measurement row and lets uploadUserInfo send
     * the three measurements.
     */
    private int gender;
    /**
     * One ImageItem per album entry, at the same index as in phoneList. Its size sets how many
     * more pictures the album picker may return.
     */
    private ArrayList<ImageItem> selImageList = new ArrayList<>();
    /**
     * Total album size the picker limit is computed against in chooseImages.
     */
    private int maxImgCount = 9;
    private int maxImgCount_just_one = 1;
    private AlbumAdapter albumAdapter;
    /**
     * Data shared with albumAdapter. Server photos carry a nonzero id and a remote URL. Local
     * picks carry id 0 and a file path in fileurl until upLoadImgs sends them.
     */
    List<PhoneListBean> phoneList = new ArrayList<>();
    private String headImg_url;
    private AndroidLocationManager locationManager;
    /**
     * Only getLoaction writes state. province, city1 and district are written by the city picker
     * and stay null until it is used; uploadUserInfo sends them as they are.
     */
    private String state; //省份
    private String city1;
    /**
     * birthday and city are copied from their text views in uploadData. city is checked there as a
     * required field.
     */
    private String birthday;
    private String city;
    /**
     * Starts empty. getLoactionInfo overwrites it with the located city, and the city picker fills
     * it only while it is still empty.
     */
    private String address = "";
    /**
     * Default coordinates, kept when getLoactionInfo cannot read a location entry.
     */
    private double lat = 30.657401;
    private double lng = 104.065861;
    private String province;
    private String district;

    /**
     * Order matters here. Views must be bound before initTitle touches them, userInfo must be read
     * before gender, and initView must create the adapter before the details reply from
     * getUserInfoById reaches bindDatas. That call also sets token.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_details);
        ButterKnife.bind(this);
        initTitle();
        // If the extra is absent, userInfo is null and the next line throws.
        userInfo = ((UserBean) getIntent().getSerializableExtra("userInfo"));
        gender = userInfo.getGender();
        initView();
        getUserInfoById();
        initUserInfo();
        initDatePicker();
        gvItemClick();
        getLoactionInfo();
    }


    /**
     * Opens a province, city and district picker preset to a default place. A selection stores the
     * three parts for uploadUserInfo and writes them, joined with hyphens, into the tapped
     * TextView.
     */
    private void selectAddress(final TextView tvAddress) {
        CityPicker cityPicker = new CityPicker.Builder(this)
                .textSize(14)
                .title("地址选择")//设置标题

                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("四川省")//设置默认地址
                .city("成都市")
                .district("武侯区")
                .textColor(Color.parseColor("#000000"))
                .provinceCyclic(true)//设置是否循环展示省市区,不需要可以设置为false
                .cityCyclic(false)
                .districtCyclic(false)
                .visibleItemsCount(7)//设置同时显示的item数量
                .itemPadding(10)//设置选项的高度
                .onlyShowProvinceAndCity(false)
                .build();

        cityPicker.show();
        //监听选择点击事件及返回结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                 province = citySelected[0];
                //城市
                 city1 = citySelected[1];
                //区县（如果设定了两级联动，那么该项返回空）
                 district = citySelected[2];
                //邮编
                String code = citySelected[3];
                // For example, 四川省, 成都市 and 武侯区 give "四川省-成都市-武侯区". The trim calls need all three
                // parts to be non-null.
                String addressA = province.trim() + "-" + city1.trim() + "-" + district.trim();
                // Only an empty address is replaced, so a city found by getLoactionInfo, or the
                // first pick, is kept over later picks.
                if (address.isEmpty()) {
                    address = addressA;
                }
                tvAddress.setText(addressA);

            }
        });

    }

    /**
     * Starts location updates and reads the last entry straight away. Any exception, such as there
     * being no entry yet, is printed and leaves address, lat and lng as they were. onDestroy stops
     * the updates.
     */
    public void getLoactionInfo() {
        try {
            locationManager = AndroidLocationManager.getInstance(this);
            locationManager.startLocation();
            AndroidLocationManager.LocationResultEntry lastLocationEntry = locationManager.getLastLocationEntry();


            // address receives only the city of the entry, not a street address.
            address = lastLocationEntry.getCity();
            lat = lastLocationEntry.getLatitude();
            lng = lastLocationEntry.getLongitude();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Handles taps on album cells by setting up deletion for that cell and then opening the picker
     * or the preview.
     */
    private void gvItemClick() {

        gvShowPhoto.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The adapter stores each cell's close icon as a view tag under img_close. The
                // delete listener is attached here, on tapping the cell, and captures this tap's
                // position.
                ImageView imgClose = (ImageView) view.getTag(R.id.img_close);


                imgClose.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deletePic(position);
                    }
                });


                // Items 0 to 7, and the add cell after eight photos, are handled by child
                // position. The last visible child opens the picker, and any other child previews
                // the whole list from that position. A photo from position 8 on passes only its
                // file URL to the preview.
                if (position < 8 || position == phoneList.size()) {
                    // Compares against the number of child views the grid currently has, not
                    // against phoneList's size.
                    if (position == parent.getChildCount() - 1) {
                        //选择图片
                        chooseImages();

                    } else {
                        Intent intent = new Intent(MyDetailsActivity.this, PreviewActivity.class);
                        intent.putExtra("position", position);
                        // The whole list goes into the extra, so the preview can page through it
                        // starting at position.
                        intent.putExtra("phoneList", (Serializable) phoneList);
                        startActivity(intent);
                    }
                } else {
                    String fileurl = phoneList.get(position).getFileurl();
                    Intent intent = new Intent(MyDetailsActivity.this, PreviewActivity.class);
                    intent.putExtra("fileurl", fileurl);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * 是否要删除网络图片
     *
     * @param position
     */
    private void deletePic(int position) {
        //创建自定义布局alertDialog
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        //加载自定义布局
        View dialog = LayoutInflater.from(this).inflate(R.layout.item_delete_photo, null);//自定义布局
        // The layout supplies its own confirm and cancel TextViews instead of dialog buttons, so
        // each of them has to dismiss the dialog itself.
        builder.setView(dialog);

        final TextView tvSure = dialog.findViewById(R.id.tv_sure);
        final TextView tvCancel = dialog.findViewById(R.id.tv_cancel);

        final AlertDialog alertdialog = builder.create();
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertdialog.dismiss();
            }
        });
        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int id = phoneList.get(position).getId();
                // A photo picked here and not yet uploaded (id 0) has no server record: it is
                // only taken out of both lists.
                if (id == 0) {
                    phoneList.remove(position);
                    selImageList.remove(position);
                    albumAdapter.notifyDataSetChanged();
                    alertdialog.dismiss();
                    return;
                }

                // A server photo is deleted by its photoId. Both lists change only after a reply
                // with code 0, so a failed request leaves the photo on screen.
                Page page = new Page();
                page.setPhotoId(id);
                ApiEngine.getInstance().getApiService().deletePhoto(page, token)
                        .subscribeOn(Schedulers.newThread())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseHttpObserver<BaseEntity>(MyDetailsActivity.this) {
                            @Override
                            public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            }

                            @Override
                            public void onNext(BaseEntity entity) {
                                super.onNext(entity);


                                // Code 0 means the delete succeeded. Removing the same index from
                                // both lists keeps them aligned, and the toast goes through
                                // handler with code 3 for success or 2 with the server message for
                                // failure.
                                if (entity.getCode() == 0) {
                                    phoneList.remove(position);
                                    selImageList.remove(position);
                                    albumAdapter.setData(phoneList);
                                    albumAdapter.notifyDataSetChanged();
                                    Message msg = Message.obtain();
                                    msg.what = 3;
                                    handler.sendMessage(msg);
                                } else {
                                    Message msg = Message.obtain();
                                    msg.obj = entity.getMsg();
                                    msg.what = 2;
                                    handler.sendMessage(msg);
                                }


                            }
                        });

                // The dialog closes as soon as the request is sent, without waiting for the reply.
                alertdialog.dismiss();

            }
        });
        alertdialog.show();


    }


    /**
     * 点击调用
     */
    private void chooseImages() {
        // Allows only the remaining slots. For example, with 4 photos already in selImageList, the
        // picker may return 9 - 4 = 5 more.
        ImagePicker.getInstance().setSelectLimit(maxImgCount - selImageList.size());
        Intent intent = new Intent(this, ImageGridActivity.class);
        // The chosen images come back in onActivityResult under REQUEST_CODE_SELECT_NINE.
        startActivityForResult(intent, REQUEST_CODE_SELECT_NINE);
    }

    /**
     * 初始化gridview
     */
    private void initView() {


        // The adapter is given phoneList itself, and later setData calls pass the same list back.
        albumAdapter = new AlbumAdapter(this, phoneList);
        gvShowPhoto.setAdapter(albumAdapter);

    }


    /**
     * 获取用户相册
     */
    private void getUserPhoto(int userId) {
        Page page = new Page();
        page.setUserId(userId);

        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService()
                .getUserPhotoById(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PhoneListBean>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                    }

                    @Override
                    public void onNext(PhoneListBean entity) {

                    }

                });

    }

    /**
     * Reads the saved token into the field and fetches the user's details. On a non-null reply,
     * phoneList is emptied before bindDatas refills it, so server photos are not listed twice
     * after a reload.
     */
    private void getUserInfoById() {
        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        ApiEngine.getInstance().getApiService()
                .getMyDetails(token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<MyDetailsEntity>(this) {
                               @Override
                               public void onError(ExceptionHandle.ResponeThrowable throwable) {
                                   // A failed request only logs; the fields keep what initUserInfo
                                   // set from the intent.
                                   LogUtils.showLog("???");
                               }

                               @Override
                               public void onNext(MyDetailsEntity entity) {
                                   if (entity!=null){
                                       phoneList.clear();
                                       bindDatas(entity);


                                   }

                               }
                           }

                );


    }

    /**
     * Fills the album and the body fields from the details reply. Nickname, birthday, city, sign
     * and avatar come from the intent's UserBean in initUserInfo instead.
     */
    private void bindDatas(MyDetailsEntity entity) {

        UserInfoEntity userInfo = entity.getUserInfo();
        List<PhoneListBean> photoList = entity.getPhotoList();


        if (photoList != null) {
            phoneList.addAll(photoList);
            // Each server photo also gets an ImageItem whose path is its URL. This keeps
            // selImageList index-aligned with phoneList and counted in the picker limit.
            for (int i = 0; i < photoList.size(); i++) {
                ImageItem imageItem = new ImageItem();
                imageItem.path = photoList.get(i).getFileurl();
                selImageList.add(imageItem);
            }
            albumAdapter.setData(phoneList);
            albumAdapter.notifyDataSetChanged();
        }

        if (userInfo != null) {

            tvConstellation.setText(userInfo.getConstellation() == null ? "" : userInfo.getConstellation());
            // Weight and height are shown through string concatenation, so a number such as 50
            // appears as "50".
            tvWeight.setText(userInfo.getWeight() + "");
            tvHigh.setText(userInfo.getHeight() + "");
            if (gender == 1) {
                llShowMeasurement.setVisibility(View.VISIBLE);
                // Written in the same space-separated form that inputMes3 produces and
                // uploadUserInfo splits.
                tvMeasurements.setText(userInfo.getBust() + " " + userInfo.getWaistline() + " " + userInfo.getHipline());
            } else {

                llShowMeasurement.setVisibility(View.GONE);
            }
        }
    }


    /**
     * Shows the fields carried by the intent's UserBean and shows or hides the measurement row by
     * gender.
     */
    private void initUserInfo() {


        // Prepending "" hands Glide a non-null String. If the load fails, the love_01 image is
        // shown inside the circular crop.
        Glide.with(this).load("" + userInfo.getAvatar())
                .apply(RequestOptions.circleCropTransform())
                .error( getResources().getDrawable(R.mipmap.love_01))
                .into(imgHeadSculpture);

        tvNickName.setText(userInfo.getNickname() + "");



        tvSign.setText(userInfo.getSlogan()==null?"":userInfo.getSlogan() );

        // The tv_age view holds the birthday date, not an age. uploadData reads it into birthday
        // and sends it as the birthday.
        tvBirthday.setText(userInfo.getBirthday() + "");
        // This text is what uploadData checks as the required city. The city picker or getLoaction
        // may replace it.
        tvCity.setText(userInfo.getCity() + "");
        if (gender == 1) {
            llShowMeasurement.setVisibility(View.VISIBLE);


        } else {

            llShowMeasurement.setVisibility(View.GONE);
        }

    }


    /**
     * Turns the title bar into an editor bar: it shows the save button and hides the service icon.
     * It must run after ButterKnife.bind.
     */
    private void initTitle() {
        tvTitleName.setText("个人资料");

        tvSave.setVisibility(View.VISIBLE);
        imgForService.setVisibility(View.GONE);

    }

    /**
     * Routes each bound view to its editor. The length limits passed to inputMes are 8, 6, 6 and
     * 30. Edits change only the views until tv_save starts uploadData.
     */
    @OnClick({R.id.img_left, R.id.tv_save, R.id.img_headSculpture, R.id.tv_nick_name,
            R.id.tv_age, R.id.tv_city, R.id.tv_constellation, R.id.tv_weight, R.id.tv_high, R.id.tv_measurements, R.id.tv_sign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.img_left:
                finish();


                break;
            case R.id.tv_save:
                uploadData();
                break;
            case R.id.img_headSculpture:
                changeImg();
                break;
            case R.id.tv_nick_name:
                inputMes(view, "昵称", 8);
                break;
            case R.id.tv_age:
                changeBirthday((TextView) view);
                break;
            case R.id.tv_weight:
                inputMes(view, "体重", 6);
                break;
            case R.id.tv_high:
                inputMes(view, "身高",6);
                break;
            case R.id.tv_measurements:
                inputMes3(view, "三围" );
                break;

            case R.id.tv_sign:
                inputMes(view, "签名", 30);
                break;
            case R.id.tv_city:
                selectAddress((TextView) view);
                break;

            default:


                break;
        }

    }

    /**
     * Opens the picker at the current text, which is the format the picker itself writes in
     * initDatePicker. An empty field opens it at a fixed default date instead.
     */
    private void changeBirthday(TextView view) {
        if (!tvBirthday.getText().toString().trim().isEmpty()){
            mDatePicker.show(tvBirthday.getText().toString().trim());
        }else {
            mDatePicker.show("1990-08-17");
        }

    }

    /**
     * Builds the birthday picker with a range from 1980-01-01 to the current time. A selected date
     * is written to tv_age, and the constellation is recomputed from it through DateUtil.
     */
    private void initDatePicker() {
        long beginTimestamp = DateFormatUtils.str2Long("1980-01-01", false);
        long endTimestamp = System.currentTimeMillis();
        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {

                // With false, the date is formatted without hours and minutes.
                String now = DateFormatUtils.long2Str(timestamp, false);

                tvBirthday.setText(now);

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                Date date = null;

                try {
                    // If the text does not parse as yyyy-MM-dd, only the stack trace is printed
                    // and the constellation keeps its old value.
                    date = sdf.parse(now);
                    String constellation = DateUtil.getConstellation(date);

                    tvConstellation.setText(constellation);


                } catch (ParseException e) {
                    e.printStackTrace();
                }

            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击屏幕或物理返回键关闭
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不允许滚动动画
        mDatePicker.setCanShowAnim(false);
    }

    /**
     * 选取头像
     */
    private void changeImg() {
        // The avatar picker is limited to a single image; the result arrives under
        // REQUEST_CODE_SELECT.
        ImagePicker.getInstance().setSelectLimit(maxImgCount_just_one);
        Intent intent = new Intent(this, ImageGridActivity.class);
        startActivityForResult(intent, REQUEST_CODE_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only results with the picker's RESULT_CODE_ITEMS are handled, so backing out of the
        // picker changes nothing.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (requestCode == REQUEST_CODE_SELECT) {

                //上传选中的头像
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                // Every returned image is uploaded in turn. With the limit of one set in
                // changeImg, that is usually one upload.
                int size = images.size();
                for (int i = 0; i < size; i++) {
                    uploadHeadImgData(images.get(i).path);
                }

            } else if (requestCode == REQUEST_CODE_SELECT_NINE) {

                //添加图片展示控件
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);


                // Only this album branch checks for a missing result list; the avatar branch above
                // uses it directly.
                if (images == null) {
                    return;
                }
                // The new picks are appended to both lists in the same order and get id 0. They
                // stay local until upLoadImgs sends them on save.
                selImageList.addAll(images);


                for (int i = 0; i < images.size(); i++) {

                    PhoneListBean phoneListBean = new PhoneListBean();
                    phoneListBean.setFileurl(images.get(i).path);
                    phoneList.add(phoneListBean);
                }
                albumAdapter.setData(phoneList);
                albumAdapter.notifyDataSetChanged();


            }
        }
    }

    /**
     * Uploads the chosen avatar at once under a non-cancelable progress dialog. On reply, it shows
     * the local file in a circle and stores the returned URL in userInfo. The profile itself is
     * only updated when uploadUserInfo runs on save.
     */
    private void uploadHeadImgData(final String mPicPath) {

        final File file = new File(mPicPath);
        ProgressRequestBody fileRQBody = new ProgressRequestBody(file, "image/*",
                new ProgressRequestBody.UploadCallbacks() {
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
        showProgress("上传中...");
        mProgressDialog.setCancelable(false);

        // The multipart field is named "file" and carries the file's own name.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRQBody);

        ApiEngine.getInstance().getApiService()
                .uploadfile(part, 1)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<LoginFilePostUrlResultEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        Toast.makeText(MyDetailsActivity.this, "更换头像异常,请重试", Toast.LENGTH_SHORT).show();
                        dismissProgress();
                    }

                    @Override
                    public void onNext(LoginFilePostUrlResultEntity entity) {
                        super.onNext(entity);
                        dismissProgress();

                        if (entity != null) {

                            Glide.with(MyDetailsActivity.this)
                                    .load(mPicPath)
                                    .apply(RequestOptions.circleCropTransform())
                                    .into(imgHeadSculpture);

                            headImg_url = entity.getUrl();
                            userInfo.setAvatar(headImg_url);
                        }
                    }
                });
    }


    /**
     * Checks nickname, then birthday, then city, and toasts about the first one that is empty.
     * Otherwise it shows the progress dialog and starts the save chain, which dismisses that
     * dialog at its end or on an error.
     */
    private void uploadData() {
        //昵称和城市和出生年月为必填字段
        String nickName = tvNickName.getText().toString().trim();
        birthday = tvBirthday.getText().toString().trim();
        city = tvCity.getText().toString().trim();

        if (nickName.equals("")) {
            CustomToast1.INSTANCE.showToast(this, "请输入昵称");
        } else if (birthday.equals("")) {
            CustomToast1.INSTANCE.showToast(this, "请输入年龄");
        } else if (city.equals("")) {
            CustomToast1.INSTANCE.showToast(this, "请定位城市");
        } else {
            System.out.println("开始提交数据");
            showProgress("正在保存...");
            // Passes the token field that getUserInfoById set during onCreate.
            upLoadImgs(phoneList, MyDetailsActivity.this, token);
        }

    }

    /**
     * 上传用户数据
     */
    private void uploadUserInfo() {

        // Builds the update from the current view texts, the picker fields and the location
        // fields. The nickname is sent only when non-empty, while slogan and constellation are
        // always sent, possibly empty. The token for this request is read again from preferences
        // instead of the field.
        UpdateUserFrom3 user = new UpdateUserFrom3();
        user.setAvatar(userInfo.getAvatar());
        String nickname = tvNickName.getText().toString().trim();
        String sign = tvSign.getText().toString().trim();
        String constellation = tvConstellation.getText().toString().trim();
        String data = tvMeasurements.getText().toString();
        // The measurement text is "bust waist hip" joined by single spaces, as inputMes3 writes
        // it; for example "88 62 90" splits into 88, 62 and 90. For gender 1 they are sent only
        // when all three are whole numbers; a blank box leaves all three unset.
        String[] strings = data.trim().split(" ");

        String weight = tvWeight.getText().toString().trim();
        String height = tvHigh.getText().toString().trim();

        // Uses the value uploadData just copied from tv_age.
        user.setBirthday(birthday);

        if (!nickname.isEmpty()) {
            user.setNickname(nickname);
        }
        user.setSlogan(sign);
        user.setConstellation(constellation);

        if (gender == 1 && data.trim().matches("\\d+ \\d+ \\d+")) {

            user.setBust(Integer.valueOf(strings[0]));
            user.setWaistline(Integer.valueOf(strings[1]));
            user.setHipline(Integer.valueOf(strings[2]));
        }
        LogUtils.showLog("-----weight-: " + weight + "   ----high " + height);

        if (weight.matches("\\d+")) {

            // Weight and height are sent only as whole numbers; other text (empty, a decimal)
            // leaves them unset.
            user.setWeight(Integer.valueOf(weight));
        }
        if (height.matches("\\d+")) {

            user.setHeight(Integer.valueOf(height));

        }
        user.setState(province);
        user.setCity(city1);
        // These three stay null unless the city picker was used in this session; the country is
        // always the fixed value.
        user.setDistrict( district);
        user.setCountry("中国");

        // new BigDecimal(double) keeps the exact binary value of the double, so it carries many
        // more digits than the decimal literal it came from.
        user.setLongitude(new BigDecimal(lng));
        user.setLatitude(new BigDecimal(lat));
        // This is the located city or the first picked address, as set by getLoactionInfo and
        // selectAddress.
        user.setAddress(address);

        ApiEngine.getInstance().getApiService()
                .updateInfo(user, SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token"))
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BaseEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        dismissProgress();
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        dismissProgress();

                        if (entity.getCode() == 0) {
                            // On success the fields are reloaded; getUserInfoById clears phoneList
                            // before refilling it. Only a saved profile closes the screen; after
                            // an error code it stays open with the edits.
                            getUserInfoById();
                            finish();
                        } else {
                            showToast(entity.getMsg());
                        }


                    }

                    // Also dismisses the dialog when the stream completes, after onNext has
                    // already done so.
                    @Override
                    public void onCompleted() {
                        super.onCompleted();
                        dismissProgress();
                    }
                });
    }


    /**
     * 上传多图，已上传的图片除外
     *
     * @param phoneList 绑定adapter的数据
     * @param context
     * @param token
     */
    public void upLoadImgs(List<PhoneListBean> phoneList, Context context, String token) {
        // Gathers one multipart part for each photo not yet on the server.
        List<MultipartBody.Part> partList = new ArrayList<>();

        for (int i = 0; i < phoneList.size(); i++) {
            PhoneListBean phoneListBean = phoneList.get(i);

            // Only local picks (id 0) are sent. For example, a list of one server photo (id 12)
            // and two local picks gives two parts.
            if (phoneListBean.getId() == 0) {
                String fileurl = phoneListBean.getFileurl();
                File file = new File(fileurl);
                ProgressRequestBody fileRQBody = new ProgressRequestBody(file, "image/*",
                        new ProgressRequestBody.UploadCallbacks() {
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

                MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), fileRQBody);
                partList.add(part);
            }


        }
        // With no new photos, the chain goes straight to the profile update. Otherwise the upload
        // reply leads on to uploadImgInfo and then to uploadUserInfo.
        if (partList.size() > 0) {
            ApiEngine.getInstance().getApiService().uploadfiles(partList, token, 3)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseHttpObserver<uploadFileUrlEntity>(context) {
                        @Override
                        public void onError(ExceptionHandle.ResponeThrowable throwable) {
                            dismissProgress();
                        }

                        @Override
                        public void onNext(uploadFileUrlEntity entity) {
                            super.onNext(entity);


                            // The returned URLs are registered through addPhoto; the entries in
                            // phoneList are not changed here.
                            List<String> list = entity.getList();
                            uploadImgInfo(list);

                        }

                    });
        } else {
            uploadUserInfo();
        }


    }

    /**
     * 保存图片信息
     */

    private void uploadImgInfo(List<String> urls) {


        // Registers the uploaded URLs with addPhoto. Code 0 continues the save with
        // uploadUserInfo, which keeps the progress dialog until its own reply. Any other code
        // dismisses the dialog and posts message code 1 with the server text.
        ApiEngine.getInstance().getApiService()
                .addPhoto(urls, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<BaseEntity>(this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable throwable) {
                        dismissProgress();
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        super.onNext(entity);

                        if (entity != null) {
                            if (entity.getCode() == 0) {
                                uploadUserInfo();

                            } else {
                                dismissProgress();
                                Message msg = Message.obtain();
                                msg.obj = entity.getMsg();
                                msg.what = 1;
                                handler.sendMessage(msg);
                            }

                        }

                    }
                });
    }

    /**
     * Shows toasts by message code: 1 for a save error with the server text, 2 for a failed delete
     * with the server text, and 3 for a successful delete. It is created while the activity is
     * constructed, so it runs on that thread's looper.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (msg.what == 1) {
                String obj = (String) msg.obj;

                Toast.makeText(MyDetailsActivity.this, "错误:" + obj, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 2) {

                Toast.makeText(MyDetailsActivity.this, "删除图片失败,请重试" + msg.obj, Toast.LENGTH_SHORT).show();
            } else if (msg.what == 3) {
                Toast.makeText(MyDetailsActivity.this, "删除图片成功", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Asks for bust, waist and hip in three boxes and writes them joined by single spaces. Empty
     * boxes still add their space: bust 88, empty waist and hip 90 give "88  90", which fails the
     * three-number check in uploadUserInfo, so no measurement is sent.
     */
    private void inputMes3(final View view, String title ) {
        View layout_dialog = LayoutInflater.from(this).inflate(R.layout.layout_dialog, null);

        final EditText etBust = layout_dialog.findViewById(R.id.et_x);
        final EditText etWaist = layout_dialog.findViewById(R.id.et_y);
        final EditText etHip = layout_dialog.findViewById(R.id.et_t);
//通过AlertDialog.Builder这个类来实例化我们的一个AlertDialog的对象
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
//设置Title的图标
        builder.setTitle(title).setIcon(getResources().getDrawable(R.mipmap.input)).setView(layout_dialog);

//设置一个NegativeButton
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
//设置一个PositiveButton
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String bust = etBust.getText().toString();
                String waist = etWaist.getText().toString();
                String hip = etHip.getText().toString();
                ((TextView) view).setText(bust + " " + waist + " " + hip);
            }
        });
        builder.show();

    }

    /**
     * maxLength is the maximum number of characters. Callers pass 8 for the nickname, 6 for weight
     * and height, and 30 for the sign.
     */
    private void inputMes(final View view, String title, int maxLength) {

        // A new empty box is made for each dialog, so confirming without typing sets the field to
        // empty text. For the nickname, uploadData then refuses to save.
        final EditText etInput = new EditText(this);


        // LengthFilter stops typing or pasting beyond maxLength characters.
        InputFilter[] filters = {new InputFilter.LengthFilter(maxLength)};
        etInput.setFilters(filters);


//通过AlertDialog.Builder这个类来实例化我们的一个AlertDialog的对象
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(this);
//设置Title的图标
        builder.setTitle(title).setIcon(getResources().getDrawable(R.mipmap.input)).setView(etInput);

//设置一个NegativeButton
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();

            }
        });
//设置一个PositiveButton
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String text = etInput.getText().toString();
                ((TextView) view).setText(text + "");
            }
        });
        builder.show();

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the updates that getLoactionInfo started through the shared AndroidLocationManager
        // instance.
        locationManager.stop();
    }

    /**
     * Looks up the location through LocalSend and writes the returned city into tvCity. It is the
     * only method that sets state; lat, lng and address are left unchanged.
     */
    public void getLoaction() {

        LocalSend.start(this, new LyChatLocalListener() {
            @Override
            public void onResult(final double latitude, final double longitude, final String province,
                                 final String district, final String state, final String city,
                                 final String businessAreas) {


                tvCity.setText(city + "");
                MyDetailsActivity.this.state=  state;

            }
        });
    }

}
