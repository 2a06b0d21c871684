/*
 * Shows a bottom payment sheet that lists payment methods fetched from the server and, on
 * confirmation, starts a payment for the product id it was built with. onCreate reads the saved
 * token, loads the methods through getPayList and wires the pay button, where the checked method's
 * statue and remark pick one of three paths. Each path posts a Page holding the product id and
 * method id with the token, then either opens the returned URL in a WebView, runs the Alipay SDK
 * on a worker thread that reports through mHandler, or sends a WeChat PayReq. One ProgressDialog
 * is shared by all paths: showProgress raises it before the request and the callbacks dismiss it.
 */
package com.zallalia.flowertour.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v7.widget.LinearLayoutManager
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import android.view.WindowManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast

import com.alipay.sdk.app.PayTask
import com.google.gson.Gson
import com.zallalia.flowertour.R
import com.zallalia.flowertour.adapter.PayConfigListAdapterV2
import com.zallalia.flowertour.databinding.LayoutPayDialogBinding
import com.zallalia.flowertour.main3.entity.AlipayEntity
import com.zallalia.flowertour.main3.entity.AlipayEntityWeChat
import com.zallalia.flowertour.main3.entity.WeChatOrderEntity
import com.zallalia.flowertour.main3.utils.LogUtils
import com.zallalia.flowertour.network.ApiEngine
import com.zallalia.flowertour.network.BaseHttpObserver
import com.zallalia.flowertour.network.ExceptionHandle
import com.zallalia.flowertour.network.entity.main0.Page
import com.zallalia.flowertour.network.entity.myfragment.PayConfigListEntity
import com.zallalia.flowertour.pay.PayResult
import com.zallalia.flowertour.utils.SharedPreStorageMgr
import com.tencent.mm.opensdk.modelpay.PayReq
import com.tencent.mm.opensdk.openapi.WXAPIFactory

import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * activity is kept apart from the Dialog's context because PayTask needs an Activity; productId is
 * narrowed with toInt when it is placed in the Page, so values above Int.MAX_VALUE lose their high
 * bits.
 */
open class PayDialog(var activity: Activity,var productId:Long) : Dialog(activity, R.style.UIAlertViewStyle){
    /**
     * Built on first access, which setContentView in onCreate triggers, so the layout is inflated
     * once.
     */
    private val binding: LayoutPayDialogBinding by lazy {
        LayoutPayDialogBinding.inflate(layoutInflater)
    }
    /**
     * The click handler reads the chosen method from it through getPayConfig and stops when that
     * returns null.
     */
    private val adapter : PayConfigListAdapterV2 by lazy {
        PayConfigListAdapterV2()
    }
    /**
     * Null until the first showProgress call, then reused; dismissProgress checks for null.
     */
    private var mProgressDialog: ProgressDialog? = null
    /**
     * Only set once onCreate has run; every payment request passes it.
     */
    private var token: String? = null
    /**
     * Tags the SDK result that payByZFB's worker thread posts, so handleMessage can pick the
     * matching branch.
     */
    private val SDK_PAY_FLAG = 0x1
    /**
     * Handler() with no arguments binds to the constructing thread's Looper, so results sent from
     * the payment thread are handled and toasted there.
     */
    private val mHandler: Handler = @SuppressLint("HandlerLeak")
    object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                SDK_PAY_FLAG -> {
                    // Unchecked cast; the object is the map that payV2 returned in payByZFB.
                    val payResult = PayResult(msg.obj as Map<String?, String?>)

                    // 支付宝返回此次支付结果及加签，建议对支付宝签名信息拿签约时支付宝提供的公钥做验签
                    payResult.result

                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(payResult.resultStatus, "9000")) {
                        // 该笔订单是否真实支付成功，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show()
                    } else {
                        // 该笔订单真实的支付结果，需要依赖服务端的异步通知。
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show()
                    }
                }
                else -> {}
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view is set before the window attributes are changed and before any view is
        // wired.
        setContentView(binding.root)
        val p = window!!.attributes
        context.resources.displayMetrics
        // Stretches the window to the full screen width.
        p.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = p
        p.gravity = Gravity.BOTTOM
        token = SharedPreStorageMgr.getIntance()
                .getStringValue("yykjandroidaccount", context, "yykjandroidaccount_token")


        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        // Runs asynchronously, so the adapter holds no methods until the response arrives.
        getPayList()

        binding.tvPay.setOnClickListener {
            // The sheet closes before the chosen method is read, so a tap with nothing chosen only
            // closes it.
            dismiss()

            val bean = adapter.getPayConfig()
            if (bean == null){
                return@setOnClickListener
            }

            val payWay = bean.id
            showProgress("请稍后...")

            val page = Page()
            page.sid = productId.toInt()
            // The server receives the method id as tid and the product id as sid.
            page.tid = payWay


            // statue 1 with remark URL opens a web checkout, 1 with SDK uses the Alipay SDK, 2
            // uses WeChat; any other combination starts no request.
            if (bean.statue == 1) {//支付宝
                if(bean.remark == "URL"){
                    payZFB_URL(page)
                }else if(bean.remark == "SDK"){
                    payByZFB(page)
                }
            }else if(bean.statue == 2){//微信
                payByWechat(page)
            }
        }
    }

    /**
     * Requests a payment URL and loads it in a WebView that is created here and not added to any
     * layout; it follows redirects until one matches parseScheme, and that link is handed to
     * whichever app handles its scheme.
     */
    private fun payZFB_URL(page : Page){
        ApiEngine.getInstance()
            .apiService
            .pay(page,token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseHttpObserver<AlipayEntity>(context) {

                override fun onNext(result: AlipayEntity?) {
                    super.onNext(result)
                    // code is compared as a Double, so the response model holds it as a floating
                    // value; any other code only hides the progress.
                    if(result?.code == 0.0){
                        val url: String = result.expend.pay_info
                        val webView = WebView(context)
                        webView.loadUrl(url)
                        val webSettings: WebSettings = webView.settings
                        webSettings.setJavaScriptEnabled(true) //支持js

                        webSettings.setAllowFileAccess(false) //不允许访问本地文件
                        //缩放操作
                        webSettings.setBuiltInZoomControls(true) //支持缩放，默认为true。只支持双指缩放
                        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE) //不加载缓存内容
                        //其他细节操作
                        webSettings.setDomStorageEnabled(true) //开启本地DOM存储
                        webSettings.setGeolocationEnabled(true) //启用地理定位
                        webView.setWebViewClient(object : WebViewClient() {
                            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                                super.onPageStarted(view, url, favicon)
                            }

                            override fun onPageFinished(view: WebView, url: String) {
                                super.onPageFinished(view, url)
                                LogUtils.showLog("-------onPageFinished ------$url")
                            }

                            // Returning true keeps the WebView from navigating on its own: app
                            // links go to startActivity and every other URL is loaded again
                            // explicitly in the same view.
                            override fun shouldOverrideUrlLoading(
                                view: WebView,
                                url: String
                            ): Boolean {

                                //alipays
                                if(parseScheme(url)){
                                    // startActivity throws when no app handles the scheme; the
                                    // exception is swallowed, so the WebView stays where it is.
                                    try {
                                        val uri = Uri.parse(url)
                                        //使用上面的url生成datauri数据
                                        val intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME)
                                        // Adding BROWSABLE and clearing component and selector
                                        // keeps a parsed intent: URL from targeting a specific
                                        // component directly.
                                        intent.addCategory("android.intent.category.BROWSABLE")
                                        intent.component = null
                                        intent.selector = null

                                        context.startActivity(intent)
                                    } catch (e: Exception) {
                                    }
                                }else{
                                    view.loadUrl(url)
                                }

                                val hitTestResult = view.hitTestResult
                                if (hitTestResult!=null){
                                    LogUtils.showLog("-----hitTestResult-" + hitTestResult.type + "--" + hitTestResult.extra)
                                }

                                return true
                            }
                        })

                        // The progress is hidden after a fixed 3000 ms rather than on a page
                        // event, since onPageFinished only logs.
                        val dele = Handler()
                        dele.postDelayed(Runnable {
                            dismissProgress()
                        },3000)

                    }else{
                        dismissProgress()
                    }
                }

                override fun onError(e: ExceptionHandle.ResponeThrowable) {
                    dismissProgress()
                    LogUtils.showLog(e.message)
                }
            })
    }

    /**
     * Checks the first method before handing the list to the adapter, so a default is preselected;
     * a null, empty or non-zero-code response leaves the list unchanged, and errors are ignored.
     */
    private fun getPayList(){
        ApiEngine.getInstance()
                .apiService
                .payConfigList()
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseHttpObserver<PayConfigListEntity>(context) {

                    override fun onNext(payConfigListEntity: PayConfigListEntity?) {
                        super.onNext(payConfigListEntity)

                        if (payConfigListEntity != null && payConfigListEntity.code == 0){
                            val payConfigList = payConfigListEntity.payConfigList
                            if (payConfigList != null && payConfigList.size > 0){
                                val payConfig = payConfigList[0];
                                payConfig.setCheck(true);
                                adapter.setNewData(payConfigList)
                            }

                        }
                    }

                    override fun onError(e: ExceptionHandle.ResponeThrowable) {
                    }
                })
    }

    /**
     * 判断Scheme，如果不是常规的http请求，则尝试跳转
     */
    fun parseScheme(url: String): Boolean {
        // Only URLs containing platformapi/startapp count as app links; for example such a URL
        // returns true and is launched outside, while anything else, including one containing
        // web-other, returns false and stays in the WebView.
        return if (url.contains("platformapi/startapp")) {
            true
        } else {
            url.contains("web-other")
            false
        }
    }



    /**
     * Fetches an order string from the payByWeChat endpoint, the same one payByWechat uses, and
     * passes it to PayTask.payV2 on a new thread, since that call blocks until the user finishes;
     * the result reaches mHandler.
     */
    private fun payByZFB(page : Page){
        ApiEngine.getInstance()
            .apiService
            .payByWeChat(page,token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseHttpObserver<AlipayEntityWeChat>(context) {

                override fun onNext(result: AlipayEntityWeChat?) {
                    super.onNext(result)
                    // Progress is hidden as soon as the response arrives, before the SDK shows its
                    // own screen.
                    dismissProgress()
                    if(result?.code == 0.0){

                        // On this path msg carries the order string itself rather than a status
                        // text.
                        val msg:String = result.msg

                        val runnable = Runnable {
                            // 创建支付宝支付对象，传入activity，付款任务
                            val aliPay = PayTask(activity)
                            // 调用付款方法，传入真实值，获取支付返回数据
                            val result: Map<String, String> = aliPay.payV2(msg, true)
                            Log.i("msp", result.toString())
                            // 将数据发送给handler
                            val msg = Message()
                            msg.what = SDK_PAY_FLAG
                            msg.obj = result
                            // sendMessage moves the result back to the Handler's thread, where the
                            // Toasts are shown.
                            mHandler.sendMessage(msg)
                        }

                        // 必须异步调用
                        Thread(runnable).start()



                    }
                }

                override fun onError(e: ExceptionHandle.ResponeThrowable) {
                    dismissProgress()
                    LogUtils.showLog(e.message)
                }
            })
    }

    /**
     * msg holds JSON that is parsed into WeChatOrderEntity, whose fields are copied into a PayReq;
     * sendReq hands it to the WeChat app, and no result comes back through this dialog.
     */
    private fun payByWechat(page : Page){
        ApiEngine.getInstance()
            .apiService
            .payByWeChat(page,token)
            .subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseHttpObserver<AlipayEntityWeChat>(context) {

                override fun onNext(result: AlipayEntityWeChat?) {
                    super.onNext(result)
                    dismissProgress()
                    if(result?.code == 0.0){

                        val msg = result.msg
                        // Gson returns null for empty input, which the check below covers;
                        // malformed JSON throws instead.
                        val bean : WeChatOrderEntity? = Gson().fromJson(msg,WeChatOrderEntity::class.java)
                        if (bean != null){
                            // The same app id string is passed to createWXAPI and set on the
                            // request.
                            val msgApi = WXAPIFactory.createWXAPI(context,"YOUR_WECHAT_APP_ID")
                            val request = PayReq()
                            request.appId = "YOUR_WECHAT_APP_ID"
                            request.partnerId = bean.partnerId
                            request.prepayId= bean.prepayId
                            request.packageValue = bean.packageValue
                            request.nonceStr= bean.nonceStr
                            request.timeStamp= bean.timeStamp
                            request.sign= bean.sign
                            msgApi.sendReq(request)
                        }
                    }
                }

                override fun onError(e: ExceptionHandle.ResponeThrowable) {
                    dismissProgress()
                    LogUtils.showLog(e.message)
                }
            })
    }

    /**
     * Does nothing when no progress was ever shown or it is already hidden, so several callbacks
     * can call it.
     */
    open fun dismissProgress() {
        if (mProgressDialog != null) {
            if (mProgressDialog!!.isShowing){
                mProgressDialog!!.dismiss()
            }
        }
    }

    /**
     * The first call creates and shows the dialog, later calls swap the message and show it again
     * if hidden; back press cancels it without stopping the running request.
     */
    fun showProgress(msg: String?) {
        if (mProgressDialog == null) {
            mProgressDialog = ProgressDialog.show(context, null, msg)
            mProgressDialog!!.setCancelable(true)
            mProgressDialog!!.setOnCancelListener { }
        } else {
            mProgressDialog!!.setMessage(msg)
            if (!mProgressDialog!!.isShowing) {
                mProgressDialog!!.show()
            }
        }
    }
}
