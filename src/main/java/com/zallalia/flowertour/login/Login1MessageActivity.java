/*
 * Collects a new account's nickname, birthday, gender and city, registers that profile with the
 * server, and then opens the next screen. On creation it asks for location permissions and, once
 * they are held, fills the address fields from the location manager; the city picker can later
 * overwrite state, city and district. Submit checks nickname, birthday and city in that order,
 * then uploadbasicmessage adds device identifiers and posts everything. A code 0 reply saves the
 * login and connects to RongIM, and a successful connection picks the next activity by gender.
 * Back and the top-left button clear the stored account and return to Login0Activity.
 */
package com.zallalia.flowertour.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.DeviceUtils;
import com.zallalia.flowertour.MainActivity;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.login.util.AndroidInfo;
import com.zallalia.flowertour.login.util.LoginDataSpSaveUtil;
import com.zallalia.flowertour.main3.setting.ReportProblemActivity;
import com.zallalia.flowertour.main3.utils.AndroidLocationManager;
import com.zallalia.flowertour.main3.utils.CustomDatePicker;
import com.zallalia.flowertour.main3.utils.DateFormatUtils;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitResultEntityUserBean;
import com.zallalia.flowertour.network.entity.login.Login1ActivityMessagePostEntity;
import com.zallalia.flowertour.network.entity.login.Login1ActivityMessageResultEntity;
import com.zallalia.flowertour.tost.CustomToast1;
import com.zallalia.flowertour.tost.ToastView;
import com.zallalia.flowertour.utils.MiitHelper;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.lljjcoder.citypickerview.widget.CityPicker;

import io.rong.imlib.RongIMClient;

import java.util.ArrayList;
import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class Login1MessageActivity extends BaseFragmentActivity {

    /**
     * Only ever 0 or 1. The top_gender_left0 handler sets 0 and top_gender_right0 sets 1. After
     * registration, 0 leads to MainActivity and 1 to Login2VideoActivity.
     */
    private int gender=0;//性别默认为0
    private String nickname = "";//用户输入的昵称
    /**
     * Set only by the date picker callback, in the form DateFormatUtils.long2Str gives. Submit
     * checks this field, not the text box, so a date that was never picked counts as missing.
     */
    private String birthday = "";//用户输入的生日日期

    //上述信息地址信息格式
    private String address = "";
    /**
     * The location fields start empty or preset. A location fix replaces all of them, and the city
     * picker replaces state, city and district. Whatever they hold at submit time is posted, so
     * the preset state and district are sent when neither source has run.
     */
    private String country = "";
    private String state = "四川";
    /**
     * An empty city blocks submit, so the user needs either a location fix that names a city or a
     * choice in the picker.
     */
    private String city = "";
    private String district = "高新区";
    /**
     * lat and lng stay 0 unless locationService reads a fix; the city picker never changes them.
     */
    private double lat = 0;
    private double lng = 0;


    private ImageView iv_m;
    private ImageView iv_w;

    private ViewGroup top_gender_left0;
    private ViewGroup top_gender_left1;

    private ViewGroup top_gender_right0;
    private ViewGroup top_gender_right1;
    //生日输入框
    private EditText list_input;
    //生日输入框相关布局
    private RelativeLayout list1;
    //提交按钮
    private Button submit_button;
    //昵称输入框
    private EditText nickname_input;
    private EditText addres_input;
    private ImageView addres_input_tip;

    /**
     * Built in initDatePicker during onCreate, before any click handler can call show on it.
     */
    private CustomDatePicker mDatePicker;

    private ImageView top_left_1;


    /**
     * Obtained before getPermission runs and stopped in onDestroy.
     */
    private AndroidLocationManager androidLocationManager;

    /**
     * FLAG_ACTIVITY_CLEAR_TOP removes any activities stacked above an instance of this screen
     * already in the task.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, Login1MessageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_login1_root_activity);
        // The location manager is set first: getPermission reads the location at once when the
        // permissions were granted earlier.
        androidLocationManager = AndroidLocationManager.getInstance(this);
        getPermission();
        initview();
        initlistener();
        //获得年，月，日
        initDatePicker();
        // These are looked up after the listeners are attached. The gender handlers only touch
        // them when tapped, and by then both fields are set.
        iv_m = findViewById(R.id.iv_m);
        iv_w = findViewById(R.id.iv_w);
    }


    /**
     * Request code 1 is matched in onRequestPermissionsResult. If all three permissions were
     * granted earlier, no request is made and the location is read at once.
     */
    private void getPermission() {
        // If the request is denied, the location is never read and city stays empty until the user
        // picks an address.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) !=
                PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS) != PackageManager.PERMISSION_GRANTED) {
            //如果没有授予该权限，就去提示用户请求
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS}, 1);
        } else {
            getLocation();
        }
    }

    /**
     * Hiding top_gender_left1 and showing top_gender_right1 matches the starting gender of 0, the
     * same state the left0 handler produces. getOAID is started here so the identifier can arrive
     * before the user submits.
     */
    private void initview() {

        list_input = findViewById(R.id.list1_input);
        list1 = findViewById(R.id.list1);
        submit_button = findViewById(R.id.submit_button);
        nickname_input = findViewById(R.id.nickname_input);
        top_gender_left0 = findViewById(R.id.top_gender_left0);
        top_gender_left1 = findViewById(R.id.top_gender_left1);
        top_gender_right0 = findViewById(R.id.top_gender_right0);
        top_gender_right1 = findViewById(R.id.top_gender_right1);
        top_gender_left1.setVisibility(View.GONE);
        top_gender_right1.setVisibility(View.VISIBLE);
        addres_input = findViewById(R.id.addres_input);
        addres_input_tip = findViewById(R.id.addres_input_tip);
        top_left_1 = findViewById(R.id.top_left_1);
        // Opens the feedback screen with isVisitor set to true, since no account profile exists
        // yet at this step.
        findViewById(R.id.tvFeedback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Login1MessageActivity.this, ReportProblemActivity.class);
                intent.putExtra("isVisitor", true);
                Login1MessageActivity.this.startActivity(intent);
            }
        });
        getOAID();
    }


    /**
     * Wires the gender toggles, the birthday and address pickers, submit, and the top-left exit.
     * The gender, birthday and city fields are only updated through these handlers.
     */
    private void initlistener() {
        top_gender_left0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top_gender_left1.setVisibility(View.GONE);
                top_gender_right1.setVisibility(View.VISIBLE);
                gender = 0;
                iv_m.setVisibility(View.VISIBLE);
                iv_w.setVisibility(View.GONE);
            }
        });
        top_gender_right0.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                top_gender_left1.setVisibility(View.VISIBLE);
                top_gender_right1.setVisibility(View.GONE);
                gender = 1;

                iv_w.setVisibility(View.VISIBLE);
                iv_m.setVisibility(View.GONE);


            }
        });
        list1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the picker on the date already shown, or at 1992-01-01 when the box is
                // blank. The list_input handler below behaves the same way, so tapping either the
                // row or the box works.
                if (!list_input.getText().toString().trim().isEmpty()) {
                    mDatePicker.show(list_input.getText().toString().trim());
                } else {
                    mDatePicker.show("1992-01-01");
                }

            }
        });
        list_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!list_input.getText().toString().trim().isEmpty()) {
                    mDatePicker.show(list_input.getText().toString().trim());
                } else {
                    mDatePicker.show("1992-01-01");
                }
            }
        });

        addres_input_tip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //选择地址
                selectAddress();
            }
        });
        addres_input.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectAddress();
            }
        });

        submit_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //获取昵称内容
                nickname = nickname_input.getText().toString().trim();
                // The checks run in order, and only the first missing item is reported. For
                // example, with both nickname and city empty, the user sees only the nickname
                // prompt.
                if (nickname.equals("")) {
                    CustomToast1.INSTANCE.showToast(Login1MessageActivity.this, "请输入昵称");
                } else {
                    if (birthday.equals("")) {
                        CustomToast1.INSTANCE.showToast(Login1MessageActivity.this, "请选择生日日期");
                    } else {
                        // A location fix without a place name leaves city null.
                        if (city == null || city.equals("")) {
                            CustomToast1.INSTANCE.showToast(Login1MessageActivity.this, "请定位城市");
                        } else {
                            System.out.println("开始提交数据");
                            uploadbasicmessage(nickname, birthday, city);
                        }
                    }
                }
            }
        });
        // Same exit path as onBackPressed.
        top_left_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the stored account, including the mobile number that uploadbasicmessage
                // would read, before returning to the first login screen.
                SharedPreStorageMgr.getIntance().clear("yykjandroidaccount",Login1MessageActivity.this,null);
                Login0Activity.start(Login1MessageActivity.this);
                finish();
            }
        });

    }
    /**
     * Limits selection to 1980-01-01 through the current moment, so a birthday can never be in the
     * future.
     */
    private void initDatePicker() {
        long beginTimestamp = DateFormatUtils.str2Long("1980-01-01", false);
        long endTimestamp = System.currentTimeMillis();

        mDatePicker = new CustomDatePicker(this, new CustomDatePicker.Callback() {
            @Override
            public void onTimeSelected(long timestamp) {
                // Stores the date without time, matching setCanShowPreciseTime(false), and mirrors
                // it into the box so the next picker opening starts there.
                String now = DateFormatUtils.long2Str(timestamp, false);
                birthday=now;
                list_input.setText(now);
            }
        }, beginTimestamp, endTimestamp);
        // 不允许点击外部取消
        mDatePicker.setCancelable(false);
        // 不显示时和分
        mDatePicker.setCanShowPreciseTime(false);
        // 不允许循环滚动
        mDatePicker.setScrollLoop(false);
        // 不显示滚动动画
        mDatePicker.setCanShowAnim(false);
    }



    @Override
    public void onBackPressed() {
        // Leaving this step discards the stored account rather than keeping a half-registered
        // session.
        SharedPreStorageMgr.getIntance().clear("yykjandroidaccount",this,null);
        Login0Activity.start(this);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ToastView.CancelToast();
        // Releases the location updates started by locationService.
        androidLocationManager.stop();

    }

    @SuppressLint("NewApi")
    private void uploadbasicmessage(String nickname, String birthday, String city) {
        Login1ActivityMessagePostEntity postEntity = new Login1ActivityMessagePostEntity();
        postEntity.setGender(gender);
        postEntity.setNickname(nickname);
        postEntity.setBirthday(birthday);
        postEntity.setCountry(country);
        postEntity.setState(state);
        postEntity.setDistrict(district);
        postEntity.setCity(city);
        postEntity.setAddress(address);
        postEntity.setLatitude(lat);
        postEntity.setLongitude(lng);
        postEntity.setApiLv(Build.VERSION.RELEASE);
        postEntity.setAppVersion(AppUtils.getAppVersionName());

        postEntity.setBrand(AndroidInfo.getDeviceBrand());
        postEntity.setMac(DeviceUtils.getMacAddress());
        // Read from the account store that the earlier login step fills; it is empty once that
        // store has been cleared.
        postEntity.setMobile(SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount",this,"yykjandroidaccount_account"));
        postEntity.setModel(AndroidInfo.getSystemModel());
        postEntity.setPhoneCode(DeviceUtils.getAndroidID());
        //渠道固定值   暂写  oppo
        postEntity.setPkgDate(0L);
        postEntity.setPlatform(0);
        postEntity.setChannel("oppo");
        // Three blank slots are prepared, but only the first two are sent as imei1 and imei2.
        String Imeis[]={"","",""};
        List<String> imeis=new ArrayList<>();
        // Any exception is swallowed and leaves the blanks in place, for example when getIMEI
        // returns null without READ_PHONE_STATE or reports more than three slots. Below Android O
        // the returned list is empty, so nothing is copied.
        try {
            imeis=getIMEI();
            if (imeis.size()>0){
                for ( int i=0;i<imeis.size();i++){
                    Imeis[i]=imeis.get(i);
                }
            }
        } catch (Exception e) {

        }

        postEntity.setImei1(Imeis[0]);
        postEntity.setImei2(Imeis[1]);

        // Filled asynchronously by appIdsUpdater, so it is still empty if that callback has not
        // fired by the time the user submits.
        postEntity.setOaid(oaid);
        showProgress("正在注册信息...");
        // The request runs on a new background thread, and the callbacks run on the main thread so
        // they can touch views and start activities.
        ApiEngine.getInstance().getApiService().getRegister(postEntity).subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseHttpObserver<Login1ActivityMessageResultEntity>(this) {
                @Override
                public void onError(ExceptionHandle.ResponeThrowable e) {
                    // A network or parsing failure only hides the progress dialog; the form stays
                    // filled so the user can tap submit again.
                    dismissProgress();

                }

                @Override
                public void onNext(Login1ActivityMessageResultEntity entity) {
                    dismissProgress();
                    // Token and user are saved before the RongIM connect, so the login persists
                    // even if that connection fails. When the user is null, nothing else happens
                    // and the screen stays open.
                    if (entity.getCode()==0){
                        //保存token和个人信息
                        LoginDataSpSaveUtil.saveLoginUser(Login1MessageActivity.this, entity.getToken(), entity.getUser());
                        // 连接融云
                        Login0ActSubmitResultEntityUserBean userBean=entity.getUser();
                        if(userBean!=null){
                            RongIMClient.connect(userBean.getImtoken(), new RongIMClient.ConnectCallback() {
                                @Override
                                public void onDatabaseOpened(RongIMClient.DatabaseOpenStatus databaseOpenStatus) {
                                }

                                @Override
                                public void onSuccess(String s) {
                                    System.out.println("融云id=" +s);
                                    // Stores the id returned by RongIM in the account store under
                                    // yykjandroidaccount_id1 before moving on.
                                    SharedPreStorageMgr.getIntance().saveStringValue("yykjandroidaccount",Login1MessageActivity.this, "yykjandroidaccount_id1","" + s);
                                    if(gender==0){
                                        MainActivity.start(Login1MessageActivity.this);
                                    }else{
                                        Login2VideoActivity.start(Login1MessageActivity.this);
                                    }
                                }

                                @Override
                                public void onError(RongIMClient.ConnectionErrorCode e) {
                                    // An already open RongIM connection is treated as success and
                                    // routes by gender in the same way, but no id is stored on
                                    // this path.
                                    if (e.equals(RongIMClient.ConnectionErrorCode.RC_CONNECTION_EXIST)) {
                                        if(gender==0){
                                            MainActivity.start(Login1MessageActivity.this);
                                        }else{
                                            Login2VideoActivity.start(Login1MessageActivity.this);
                                        }
                                    } else {
                                        System.out.println("融云登录失败");
                                        ToastView.ToastImg(Login1MessageActivity.this, "融云登录失败,请重试", R.mipmap.img_error);
                                    }
                                }
                            });
                        }
                    }else if(entity.getCode()==500){
                        // Code 500 shows the server's own message text; any other nonzero code
                        // shows a generic failure toast.
                        ToastView.ToastImg(Login1MessageActivity.this, "" + entity.getMsg(), R.mipmap.img_error);
                    } else{
                        ToastView.ToastImg(Login1MessageActivity.this, "提交信息失败",R.mipmap.img_error);
                    }
                }

                @Override
                public void onCompleted() {
                }
        });
    }

    //获取oaid(匿名设备标识)
    String oaid = "";
    /**
     * Callback from MiitHelper that writes the delivered identifier into oaid, which the upload
     * later reads.
     */
    private MiitHelper.AppIdsUpdater appIdsUpdater = new MiitHelper.AppIdsUpdater() {
        @Override
        public void OnIdsAvalid(@NonNull String oaId) {

            oaid = oaId;

        }
    };

    /**
     * Starts the asynchronous identifier lookup. The result reaches oaid through appIdsUpdater,
     * and the returned empty string is not used by the caller.
     */
    private String getOAID() {
        MiitHelper miitHelper = new MiitHelper(appIdsUpdater);
        miitHelper.getDeviceIds(this);
        return "";
    }
    //获取双卡的两个IMEI号
    @RequiresApi(api = Build.VERSION_CODES.M)
    private List<String> getIMEI(){
         // Walks every slot TelephonyManager reports. On Android O and later it adds each slot's
         // IMEI; on older versions it adds nothing, so the list comes back empty.
         List<String> imei=new ArrayList<>();
        TelephonyManager manager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        for (int i = 0; i < manager.getPhoneCount(); i++) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                if (ActivityCompat.checkSelfPermission(Login1MessageActivity.this, Manifest.permission.READ_PHONE_STATE)
                        != PackageManager.PERMISSION_GRANTED) {
                    // Returns null instead of a partial list once READ_PHONE_STATE turns out to be
                    // missing.
                    return null;
                }else{
                    imei.add(manager.getImei(i));
                }
            }



        }
        return imei;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        if (requestCode==1){
            // The location is read only when all three permissions were granted; a partial grant
            // is handled the same as a denial.
            if (grantResults.length==3&&grantResults[0] == PackageManager.PERMISSION_GRANTED&&grantResults[1] == PackageManager.PERMISSION_GRANTED&&grantResults[2] == PackageManager.PERMISSION_GRANTED) {
                getLocation();
            }


        }
    }
    /**
     * Public entry point shared by getPermission and onRequestPermissionsResult.
     */
    public void getLocation(){
        locationService();
    }

    /**
     * A fresh picker opens preset to fixed province, city and district values, whatever the fields
     * currently hold.
     */
    private void selectAddress() {
        CityPicker cityPicker = new CityPicker.Builder(this).textSize(14)
                .title("地址选择")
                .titleBackgroundColor("#FFFFFF")
                .confirTextColor("#696969")
                .cancelTextColor("#696969")
                .province("四川省")
                .city("成都市")
                .district("武侯区")
                .textColor(Color.parseColor("#000000")).provinceCyclic(true)
                .cityCyclic(false).districtCyclic(false).visibleItemsCount(7).itemPadding(10)
                .onlyShowProvinceAndCity(false)
                .build();
        cityPicker.show();
        //监听方法获取选择结果
        cityPicker.setOnCityItemClickListener(new CityPicker.OnCityItemClickListener() {
            @Override
            public void onSelected(String... citySelected) {
                //省份
                state = citySelected[0];
                //城市
                String city1 = citySelected[1];
                // Overwrites any city from a location fix, which satisfies the city check on
                // submit, while lat and lng keep their earlier values.
                city=city1;
                //区县（如果设定了两级联动，那么该项返回空）
                district = citySelected[2];
                //邮编
                String code = citySelected[3];
                // Only the city name is shown in the box; state and district are stored but not
                // displayed.
                addres_input.setText(city1.trim());



            }
        });    }

    /**
     * Any exception from the location manager is printed and ignored, so the fields keep their
     * previous values and submit may still ask for a city.
     */
    private void locationService() {
        try {
            androidLocationManager.startLocation();
            // The last entry is read right after startLocation, so it may hold an earlier fix or
            // nothing at all.
            AndroidLocationManager.LocationResultEntry locationResultEntry = androidLocationManager.getLastLocationEntry();
            // A null entry leaves every location field untouched, including the preset state and
            // district.
            if (locationResultEntry != null) {
                address = locationResultEntry.getAddress();
                country = locationResultEntry.getCountry();
                state = locationResultEntry.getState();
                city = locationResultEntry.getCityName();
                district = locationResultEntry.getDistrict();
                lat = locationResultEntry.getLatitude();
                lng = locationResultEntry.getLongitude();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
