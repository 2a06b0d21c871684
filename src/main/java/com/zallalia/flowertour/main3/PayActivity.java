/*
 * Lets the user pick a payment method for a product and then start that payment. onCreate reads
 * the stored token and the productId extra, then fetches the method list, and setAdapter stores
 * that list in payConfigList, which the click handler reads by position. A click builds a Page
 * with the product as sid and the chosen method id as tid. It then takes one of three paths: a
 * returned URL followed in a WebView, an order string passed to the Alipay PayTask on a worker
 * thread, or an order JSON turned into a WeChat PayReq. Alipay results come back to the main
 * thread through mHandler, and the static URL helpers touch no instance state.
 */
package com.zallalia.flowertour.main3;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.zallalia.flowertour.R;
import com.zallalia.flowertour.adapter.PayConfigListAdapter;
import com.zallalia.flowertour.baseui.BaseFragmentActivity;
import com.zallalia.flowertour.main3.entity.AlipayEntity;
import com.zallalia.flowertour.main3.entity.AlipayEntityWeChat;
import com.zallalia.flowertour.main3.entity.WeChatOrderEntity;
import com.zallalia.flowertour.main3.utils.LogUtils;
import com.zallalia.flowertour.network.ApiEngine;
import com.zallalia.flowertour.network.BaseHttpObserver;
import com.zallalia.flowertour.network.ExceptionHandle;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.myfragment.PayConfigListEntity;
import com.zallalia.flowertour.pay.PayResult;
import com.zallalia.flowertour.utils.SharedPreStorageMgr;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class PayActivity extends BaseFragmentActivity {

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
    @BindView(R.id.lv_show_pay_config)
    ListView lvShowPayConfig;
    /**
     * Null until setAdapter runs after a code 0, non-empty config response; the click handler
     * indexes it by list position, which lines up because the same list backs the adapter.
     */
    private List<PayConfigListEntity.PayConfigListBean> payConfigList;
    /**
     * 支付宝支付业务
     */

    private static final int SDK_PAY_FLAG = 1;
    /**
     * Login token read once from shared preferences in onCreate and sent with every pay request,
     * so a token changed while this screen is open is not picked up.
     */
    private String token;
    /**
     * Product being paid for, taken from the productId extra (0 when absent) and sent as the Page
     * sid.
     */
    private int productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay);
        ButterKnife.bind(this);

        initTitle();

        token = SharedPreStorageMgr.getIntance().getStringValue("yykjandroidaccount", this, "yykjandroidaccount_token");
        productId = getIntent().getIntExtra("productId", 0);

        // The list arrives asynchronously; until then the ListView has no adapter, so no item
        // click can reach payConfigList while it is still null.
        getPayConfigList();

        lvShowPayConfig.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PayConfigListEntity.PayConfigListBean payConfigListBean = payConfigList.get(position);
                int id1 = payConfigListBean.getId();
                // Progress is shown before branching, and each request path dismisses it on its
                // response or error.
                showProgress("请稍后...");
                // sid carries the product and tid the chosen method, so product 12 with method 3
                // sends sid=12 and tid=3.
                Page page = new Page();
                page.setSid(productId);
                page.setTid(id1);
                // statue 1 with remark URL opens a payment page, statue 1 with remark SDK goes to
                // Alipay, and statue 2 goes to WeChat.
                if (payConfigListBean.getStatue() == 1) {
                    //先判断是否跳转到链接
                    if (payConfigListBean.getRemark().equals("URL")) {
                        ApiEngine.getInstance().getApiService().pay(page, token).subscribeOn(Schedulers.newThread())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new BaseHttpObserver<AlipayEntity>(PayActivity.this) {
                                    @Override
                                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                                        dismissProgress();
                                        LogUtils.showLog(responeThrowable.getMessage());
                                    }

                                    @Override
                                    public void onNext(AlipayEntity alipayEntity) {
                                        super.onNext(alipayEntity);
                                        // Only code 0 carries a usable pay_info URL; any other
                                        // code just clears the progress.
                                        if (alipayEntity.getCode() == 0) {
                                            String wap = alipayEntity.getExpend().getPay_info();

                                            // The WebView is built in code and never added to a
                                            // layout, so the page runs off-screen and only follows
                                            // redirects until one is handed to an external app.
                                            WebView webView = new WebView(PayActivity.this);
                                            webView.loadUrl(wap);
                                            WebSettings settings = webView.getSettings();
                                            settings.setJavaScriptEnabled(true);
                                            settings.setAllowFileAccess(false);
                                            settings.setBuiltInZoomControls(true);
                                            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
                                            settings.setDomStorageEnabled(true);
                                            settings.setGeolocationEnabled(true);
                                            webView.setWebViewClient(new WebViewClient() {
                                                @Override
                                                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                                                    super.onPageStarted(view, url, favicon);
                                                }

                                                @Override
                                                public void onPageFinished(WebView view, String url) {
                                                    super.onPageFinished(view, url);
                                                    LogUtils.showLog("-------onPageFinished ------" + url);
                                                }

                                                @Override
                                                public boolean shouldOverrideUrlLoading(WebView view, final String url) {
                                                    // Links containing platformapi/startapp leave the
                                                    // WebView as intents and all other URLs are loaded
                                                    // into the same view; returning true stops WebView
                                                    // from also loading the URL itself.
                                                    if (parseScheme(url)) {
                                                        try {
                                                            final Uri uri = Uri.parse(url);
                                                            // URI_INTENT_SCHEME accepts intent: style links;
                                                            // adding CATEGORY_BROWSABLE and clearing component
                                                            // and selector stops the link from naming a specific
                                                            // target, so only activities that accept browsable
                                                            // links can receive it.
                                                            final Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                                            intent.setComponent(null);
                                                            intent.setSelector(null);
                                                            startActivity(intent);
                                                        } catch (Exception e) {
                                                            // 目标应用未安装或链接无法解析时忽略
                                                        }
                                                    } else {
                                                        view.loadUrl(url);
                                                    }
                                                    WebView.HitTestResult hitTestResult = view.getHitTestResult();
                                                    if (hitTestResult != null) {
                                                        LogUtils.showLog("-----hitTestResult-" + hitTestResult.getType() + "--" + hitTestResult.getExtra());
                                                    }
                                                    return true;
                                                }
                                            });
                                            // Progress closes 3000 ms after the page is requested,
                                            // independent of onPageFinished.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    dismissProgress();
                                                }
                                            }, 3000);
                                        } else {
                                            dismissProgress();
                                        }
                                    }
                                });
                    } else if (payConfigListBean.getRemark().equals("SDK")) {
                        payByZFB(page);
                    }
                } else if (payConfigListBean.getStatue() == 2) {
                    //微信
                    payByWechat(page);
                }
            }
        });

    }

    /**
     * Requests a WeChat order for the Page, parses the response msg as WeChatOrderEntity JSON and
     * copies its fields into a PayReq sent through the WeChat SDK. Progress is dismissed on every
     * response, and a non-zero code or an empty msg ends the flow with no message to the user.
     */
    private void payByWechat(Page page) {
        ApiEngine.getInstance().getApiService().payByWeChat(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AlipayEntityWeChat>(PayActivity.this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismissProgress();
                        LogUtils.showLog(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(AlipayEntityWeChat alipayEntityWeChat) {
                        super.onNext(alipayEntityWeChat);
                        dismissProgress();
                        if (alipayEntityWeChat.getCode() == 0) {
                            WeChatOrderEntity orderEntity = new Gson().fromJson(alipayEntityWeChat.getMsg(), WeChatOrderEntity.class);
                            if (orderEntity != null) {
                                IWXAPI api = WXAPIFactory.createWXAPI(PayActivity.this, "YOUR_WECHAT_APP_ID");
                                PayReq request = new PayReq();
                                request.appId = "YOUR_WECHAT_APP_ID";
                                request.partnerId = orderEntity.getPartnerId();
                                request.prepayId = orderEntity.getPrepayId();
                                request.packageValue = orderEntity.getPackageValue();
                                request.nonceStr = orderEntity.getNonceStr();
                                request.timeStamp = orderEntity.getTimeStamp();
                                request.sign = orderEntity.getSign();
                                // sendReq hands the request to the WeChat app; this class does no
                                // handling of the result.
                                api.sendReq(request);
                            }
                        }
                    }
                });
    }

    /**
     * 判断scheme类型
     *
     * @param url
     * @return
     */
    public boolean parseScheme(String url) {
        // Returns true only when the URL contains platformapi/startapp; web-other and every other
        // URL give false.
        if (url.contains("platformapi/startapp")) {
            return true;
        } else if (url.contains("web-other")) {
            return false;
        }
        return false;
    }

    /**
     * Splits url at its first ? into the base and a query that keeps only pieces splitting on =
     * into exactly two parts. For example a?x=1&y&z=2=3 gives url a and params x=1, and a URL
     * without ? keeps the whole string with empty params.
     */
    public static DealedUrl dealUrl(String url) {

        DealedUrl result = new DealedUrl();
        if (!url.contains("?")) {
            result.url = url;
            result.params = "";
            return result;
        }
        // The query starts after the first ?, so any later ? stays inside the query text.
        String query = url.substring(url.indexOf("?") + 1);
        result.url = url.substring(0, url.indexOf("?"));
        String[] params = query.split("&");

        StringBuilder sb = new StringBuilder();
        for (String param : params) {
            // Pieces with no =, an empty value such as y=, or more than one = are dropped, because
            // split discards trailing empty strings and otherwise yields one or three parts.
            if (param.split("=").length == 2) {
                String p = param.split("=")[0];
                sb.append(param);
                sb.append("&");
            }
        }
        // Removes the & added after the last kept pair; when nothing was kept the builder is empty
        // and params ends up empty.
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        result.params = sb.toString();
        return result;
    }

    /**
     * Result of dealUrl: url is the text before the first ? and params the filtered query without
     * the ?.
     */
    public static class DealedUrl {

        public String url;
        public String params;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Finishing on restart closes this screen whenever the user returns to it after it was
     * stopped, such as after switching to the WeChat or Alipay app or a launched browsable intent.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        finish();
    }

    /**
     * Builds a key-sorted map from an &-separated string. Pieces with fewer than two =-separated
     * parts are skipped, extra parts are ignored (a=1=2 maps a to 1), a repeated key keeps its
     * last value, and null or empty input gives an empty map.
     */
    public static TreeMap<String, String> getMapFromString(String string) {
        TreeMap<String, String> result = new TreeMap<String, String>();
        if (TextUtils.isEmpty(string)) {
            return result;
        }
        String[] exts = string.split("&");
        for (String str : exts) {
            String[] mm = str.split("=");
            if (mm.length >= 2) {
                result.put(mm[0], mm[1]);
            }
        }
        return result;
    }

    public static boolean skipScheme(Context context, String url) {
        if (!TextUtils.isEmpty(url) && url.contains("scheme")) {
            DealedUrl dealUrl = dealUrl(url);
            String params = dealUrl.params;
            if (TextUtils.isEmpty(params)) return false;
            TreeMap<String, String> paramsMap = getMapFromString(params);
            if (!paramsMap.containsKey("scheme")) return false;
            String scheme = paramsMap.get("scheme");
            try {
                // If decoding fails the still-encoded value is used.
                scheme = URLDecoder.decode(scheme, "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(scheme));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                // The activity starts only when some activity resolves the intent; context must be
                // an Activity, or the cast throws and the catch returns false.
                if (context.getPackageManager().queryIntentActivities(intent, 0).size() > 0) {
                    ((Activity) context).startActivityIfNeeded(intent, -1);
                }
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return false;
    }

    /**
     * Created during activity construction on the main thread, so it uses the main looper and
     * shows the Alipay result posted from the pay thread on the main thread.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(PayActivity.this, "支付成功", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(PayActivity.this, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };

    /**
     * Fetches the payment methods; only code 0 with a non-empty list installs an adapter, and
     * errors are ignored, leaving the list empty and unclickable.
     */
    private void getPayConfigList() {
        ApiEngine.getInstance().getApiService().payConfigList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<PayConfigListEntity>(PayActivity.this) {
                    @Override
                    public void onNext(PayConfigListEntity payConfigListEntity) {
                        super.onNext(payConfigListEntity);
                        if (payConfigListEntity.getCode() == 0) {
                            List<PayConfigListEntity.PayConfigListBean> list = payConfigListEntity.getPayConfigList();
                            if (list != null && list.size() > 0) {
                                setAdapter(list);
                            }
                        }
                    }

                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {

                    }
                });
    }

    /**
     * Stores the list both in the field and in the adapter, so click positions index the same
     * entries that are displayed.
     */
    private void setAdapter(List<PayConfigListEntity.PayConfigListBean> payConfigList) {
        this.payConfigList = payConfigList;
        PayConfigListAdapter payConfigListAdapter = new PayConfigListAdapter(PayActivity.this, payConfigList);
        lvShowPayConfig.setAdapter(payConfigListAdapter);
    }

    private void initTitle() {
        tvTitleName.setText(R.string.pay_method);
        imgMore.setVisibility(View.GONE);
    }

    @OnClick({R.id.img_left})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.img_left:
                finish();
                break;
        }
    }

    /**
     * Requests the order through the same payByWeChat service call as the WeChat path and treats
     * the response msg as the Alipay order string. PayTask.payV2 blocks until the Alipay flow
     * ends, so it runs on a new thread and returns its result map to mHandler as an SDK_PAY_FLAG
     * message.
     */
    private void payByZFB(final Page page) {
        ApiEngine.getInstance().getApiService().payByWeChat(page, token)
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseHttpObserver<AlipayEntityWeChat>(PayActivity.this) {
                    @Override
                    public void onError(ExceptionHandle.ResponeThrowable responeThrowable) {
                        dismissProgress();
                        LogUtils.showLog(responeThrowable.getMessage());
                    }

                    @Override
                    public void onNext(AlipayEntityWeChat alipayEntityWeChat) {
                        super.onNext(alipayEntityWeChat);
                        dismissProgress();
                        if (alipayEntityWeChat.getCode() == 0) {
                            final String orderInfo = alipayEntityWeChat.getMsg();
                            Runnable payRunnable = new Runnable() {
                                @Override
                                public void run() {
                                    PayTask alipay = new PayTask(PayActivity.this);
                                    Map<String, String> result = alipay.payV2(orderInfo, true);
                                    Log.i("msp", result.toString());
                                    Message msg = new Message();
                                    msg.what = SDK_PAY_FLAG;
                                    msg.obj = result;
                                    mHandler.sendMessage(msg);
                                }
                            };
                            // 必须异步调用
                            Thread payThread = new Thread(payRunnable);
                            payThread.start();
                        }
                    }
                });
    }
}
