/*
 * Declares every HTTP call the app makes to its server as a Retrofit method, which
 * ApiEngine.getApiService turns into a working proxy. Every method is a POST. Gson serializes any
 * body object to JSON and maps the reply onto the declared entity, which is delivered through an
 * RxJava Observable. Calls made on behalf of a signed-in user take the session token as a per-call
 * "token" header. Sign-up, code requests, the pay config list, single upload, version check and
 * visitor feedback send no token.
 */
package com.zallalia.flowertour.network;

import com.zallalia.flowertour.entity.testbannerdata.NearByEntity;
import com.zallalia.flowertour.entity.testbannerdata.SignLogEntity;
import com.zallalia.flowertour.main0.entity.IsFollowEntity;
import com.zallalia.flowertour.main0.entity.NoticeEntity;
import com.zallalia.flowertour.main3.entity.AddPassagewayFormEntity;
import com.zallalia.flowertour.main3.entity.AlipayEntity;
import com.zallalia.flowertour.main3.entity.AlipayEntityWeChat;
import com.zallalia.flowertour.main3.entity.BaseEntity;
import com.zallalia.flowertour.main3.entity.DiamonPayOrIncomeEntity;
import com.zallalia.flowertour.main3.entity.FemaleWithdrawalListEntity;
import com.zallalia.flowertour.main3.entity.HidePositionFrom;
import com.zallalia.flowertour.main3.entity.MyDiamondIncomeEntity;
import com.zallalia.flowertour.main3.entity.PassageWayEntity;
import com.zallalia.flowertour.main3.entity.QueryPassageWayListEntity;
import com.zallalia.flowertour.main3.entity.SignEntity;
import com.zallalia.flowertour.main3.entity.VersionEntity;
import com.zallalia.flowertour.main3.entity.VideoAndVoiceSetFormEntity;
import com.zallalia.flowertour.network.entity.base.GiftConfigEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActGetCodePostEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActGetCodeResultEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitPostEntity;
import com.zallalia.flowertour.network.entity.login.Login0ActSubmitResultEntity;
import com.zallalia.flowertour.network.entity.login.Login1ActivityMessagePostEntity;
import com.zallalia.flowertour.network.entity.login.Login1ActivityMessageResultEntity;
import com.zallalia.flowertour.network.entity.login.Login3VideoPostEntity;
import com.zallalia.flowertour.network.entity.login.Login3VideoPostResultEntity;
import com.zallalia.flowertour.network.entity.login.Login4AuditResultEntity;
import com.zallalia.flowertour.network.entity.login.LoginFilePostUrlResultEntity;
import com.zallalia.flowertour.network.entity.main0.ConcernListEntity;
import com.zallalia.flowertour.network.entity.main0.Page;
import com.zallalia.flowertour.network.entity.main0.RankListEntity;
import com.zallalia.flowertour.network.entity.main0.RecommendListEntity;
import com.zallalia.flowertour.network.entity.main0.ResponWithdrawEntity;
import com.zallalia.flowertour.network.entity.main0.UserGiftEntity;
import com.zallalia.flowertour.network.entity.main0.UserInfoEntity;
import com.zallalia.flowertour.network.entity.main0.VisitListEntity;
import com.zallalia.flowertour.network.entity.main0.WithdrawEntity;
import com.zallalia.flowertour.network.entity.main0.activity.BlackUserEntity;
import com.zallalia.flowertour.network.entity.main0.activity.UserPhoneInfo;
import com.zallalia.flowertour.network.entity.main3.ProductListEntity;
import com.zallalia.flowertour.network.entity.main3.ProportionEntity;
import com.zallalia.flowertour.network.entity.main3.ReportEntity;
import com.zallalia.flowertour.network.entity.main3.uploadFileUrlEntity;
import com.zallalia.flowertour.network.entity.myfragment.MyDetailsEntity;
import com.zallalia.flowertour.network.entity.myfragment.PayConfigListEntity;
import com.zallalia.flowertour.network.entity.myfragment.PhoneListBean;
import com.zallalia.flowertour.network.entity.myfragment.SearchUserEntity;
import com.zallalia.flowertour.network.entity.myfragment.UpdateUserFrom3;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

import rx.Observable;

/**
 * Each returned Observable is cold: nothing is sent until it is subscribed, and each subscription
 * sends a fresh request. Page is the request body for many unrelated endpoints, from paged lists
 * to payment, permission checks and version queries. Two server paths are bound twice with
 * different result types. getUserInfoById decodes into UserInfoEntity or PhoneListBean, and
 * /api/allpay/pay into AlipayEntity or AlipayEntityWeChat, so the caller picks the shape by the
 * method it calls. Methods typed Object leave the reply untyped, and strategy returns the raw
 * ResponseBody without conversion.
 */
public interface ApiService {

     //登录获取验证码
    @POST("/api/appuser/getSmsCode")
    Observable<Login0ActGetCodeResultEntity> getLogin0Code(@Body Login0ActGetCodePostEntity login0ActGetCodePostEntity);

    //验证码登录
    @POST("/api/appuser/registerOrLogin")
    Observable<Login0ActSubmitResultEntity> getLogin0Submit(@Body Login0ActSubmitPostEntity login0ActSubmitPostEntity);

    //注册填写用户信息,获取提交结果
    @POST("/api/appuser/register_next")
    Observable<Login1ActivityMessageResultEntity> getRegister(@Body Login1ActivityMessagePostEntity login1ActivityMessagePostEntity);

    //提交头像和视频
    @POST("/api/useraudit/addAudit")
    Observable<Login3VideoPostResultEntity> getRegisterLogin(@Body Login3VideoPostEntity login3VideoPostEntity,@Header("token") String token);


    //获取审核进度
    @POST("/api/appuser/isCertification")
    Observable<Login4AuditResultEntity> getAuditResult(@Header("token") String token);

    //========================================================================

    //查询推荐列表 type 1推荐  2最新消费
    @POST("/api/appuser/getRecommendList")
    Observable<RecommendListEntity> getRecommendList(@Body Page page, @Header("token") String token);

    //查询推荐列表 type 1推荐  2最新消费
    @POST("/api/appuser/getNewConsumer")
    Observable<RecommendListEntity> getNewPersonList(@Body Page page, @Header("token")String token);


    //根据id查用户信息
    @POST("/api/appuser/getUserInfoById")
    Observable<UserInfoEntity> getUserInfoById(@Body Page page, @Header("token") String token);

    //根据id查用户图片信息
    @POST("/api/appuser/getUserInfoById")
    Observable<PhoneListBean> getUserPhotoById(@Header("token") String token);

    //查询用户礼物
    @POST("/api/appuser/getUserGift")
    Observable<UserGiftEntity> getUserGift(@Body Page page, @Header("token")String token);

    //礼物列表
    @POST("/api/other/giftList")
    Observable<GiftConfigEntity> giftList(@Header("token") String token);

    //拉黑用户
    @POST("/api/other/setBlack")
    Observable<Object> setBlack(@Body Page page, @Header("token") String token);

    //黑名单列表
    @POST("/api/other/queryBlack")
    Observable<BlackUserEntity> queryBlack(@Header("token") String token);

    //用户等级排行榜
    @POST("/api/appuser/getRankingList")
    Observable<RankListEntity> getRankingList(@Body RankListEntity rankListEntity, @Header("token")String token);

    //支付配置宝石列表
    @POST("/api/PayConfig/PayConfigList")
    Observable<PayConfigListEntity> payConfigList();

    //支付宝支付
    @POST("/api/allpay/pay")
    Observable<AlipayEntity> pay(@Body Page page, @Header("token") String token);

    //查询提现列表
    @POST("/api/withdrawalController/queryWithdrawalList")
    Observable<FemaleWithdrawalListEntity> queryWithdrawalList(@Header("token") String token);

    //新增提现
    @POST("/api/withdrawalController/saveWithdrawal")
    Observable<ResponWithdrawEntity> saveWithdrawal(@Body WithdrawEntity withdrawEntity, @Header("token") String token);

    //收入明细
    @POST("/api/wallet/queryProfit")
    Observable<MyDiamondIncomeEntity> queryProfit(@Header("token") String token);

    //提现比例
    @POST("/api/withdrawalController/queryproportion")
    Observable<ProportionEntity> queryProportion(@Header("token") String token);

    //道具购买
    @POST("/api/ProductConfig/queryProductList")
    Observable<ProductListEntity> getProductList(@Body Page page, @Header("token") String token);

    //访客记录
    @POST("/api/appuser/queryAccessLog")
    Observable<VisitListEntity> getVisitList(@Body Page page, @Header("token") String token);

    //钻石支出收入
    @POST("/api/wallet/queryPayOrder")
    Observable<DiamonPayOrIncomeEntity> getPayOrderList(@Body Page page, @Header("token") String token);

    //查询是否可以视频
    @POST("/api/other/isVideo")
    Observable<BaseEntity> isVideo(@Body Page page, @Header("token") String token);

    //查询是否可以私信
    @POST("/api/other/isMessage")
    Observable<BaseEntity> isMessage(@Body Page page, @Header("token") String token);


    //查询是否可以语音
    @POST("/api/other/isVoice")
    Observable<BaseEntity> isVoice(@Body Page page, @Header("token") String token);

    //查询是否可以赠送礼物
    @POST("/api/other/isGift")
    Observable<BaseEntity> isGift(@Body Page page, @Header("token") String token);
    //========================================================================

    //======================消息页面
    //发现附近（查询附近定位）
    @POST("/api/appuser/getNearby")
    Observable<NearByEntity> getNearBy(@Body Page page, @Header("token") String token);

    //查询是否可以发消息
    @POST("/api/other/isBlance")
    Observable<BaseEntity> isBlance(@Body Page page,@Header("token") String token);

    //关注操作
    @POST("/api/appuser/follow ")
    Observable<Object> queryFollow(@Body Page page, @Header("token") String token);

    //查询是否关注
    @POST("/api/appuser/queryisFollow ")
    Observable<IsFollowEntity> queryIsFollow(@Body Page page, @Header("token") String token);
    //========================================================================

    // 查询关注列表
    @POST("/api/appuser/getFollowList")
    Observable<ConcernListEntity> getFollowList(@Body Page page, @Header("token") String token);

    // 查询粉丝列表
    @POST("/api/appuser/getFensiList")
    Observable<ConcernListEntity> getFensiList(@Body Page page, @Header("token") String token);

    //发布或取消发布接口
    @POST("/api/appuser/updateInfo")
    Observable<BaseEntity> updateInfo(@Body UpdateUserFrom3 updateUserFrom3, @Header("token") String token);

    //签到
    @POST("/api/signedlog/singed")
    Observable<SignEntity> singed(@Header("token") String token);

    //更新用户信息
    @POST("/api/signedlog/distance")
    Observable<Object> updateUserInfo(@Body UserPhoneInfo userPhoneInfo, @Header("token") String token);

    //导航
    @POST("/api/appuser/strategy")
    Observable<ResponseBody> strategy(@Header("token") String token);

    /**
     * Uploads one file and sends no token header. The file part carries no name in its annotation
     * because a MultipartBody.Part already holds its own form-data name and filename, which the
     * caller sets when building it. The bucket value is a named part with no multipart type of its
     * own, so it passes through the Gson converter and is sent as a JSON-encoded part. The reply
     * maps onto LoginFilePostUrlResultEntity.
     */
    @Multipart
    @POST("/api/upload/merChantupload")
    Observable<LoginFilePostUrlResultEntity> uploadfile(
            @Part MultipartBody.Part file,
            @Part("bucket") Integer bucket);

    /**
     * Multi-file variant. Retrofit sends each list element as its own part, in list order, so an
     * empty list sends only the bucket part. Unlike uploadfile, it adds the token header, and its
     * reply maps onto uploadFileUrlEntity. As with uploadfile, each Part must carry its own
     * form-data name, and the bucket integer is encoded by the Gson converter.
     */
    @Multipart
    @POST("/api/upload/merChantuploadList")
    Observable<uploadFileUrlEntity> uploadfiles(
            @Part List<MultipartBody.Part> fileList,
            @Header("token") String token,
            @Part("bucket") Integer bucket);


    //删除照片
    @POST("/api/appuser/delPhoto")
    Observable<BaseEntity> deletePhoto(@Body Page page, @Header("token") String token);

    //添加照片
    @POST("/api/appuser/addPhoto")
    Observable<BaseEntity> addPhoto(@Body List<String> page, @Header("token") String token);

    //获取我的页面信息
    @POST("/api/appuser/getMyDetails")
    Observable<MyDetailsEntity> getMyDetails( @Header("token") String token);

    //发现附近搜索用户

    @POST("/api/appuser/searchUser")
    Observable<SearchUserEntity> searchUser(@Body Page page, @Header("token") String token);

    //隐身

    @POST("/api/appuser/hidePosition")
    Observable<Object> hidePosition(@Body HidePositionFrom from, @Header("token") String token);



    //查询常用通道
    @POST("/api/passageway/queryPassaGewayList")
    Observable<QueryPassageWayListEntity> queryPassaGewayList(@Header("token") String token);

    //修改常用通道
    @POST("/api/passageway/updatePassaGeway")
    Observable<Object> updatePassaGeway(@Body AddPassagewayFormEntity entity, @Header("token") String token);

    //新增常用通道
    @POST("/api/passageway/savePassaGeway")
    Observable<Object> savePassaGeway(@Body AddPassagewayFormEntity entity, @Header("token") String token);

    //通道设置默认
    @POST("/api/passageway/updateDefault")
    Observable<Object> updateDefault(@Body Page page, @Header("token") String token);

    //通道收款条件查询
    @POST("/api/passageway/querycondition")
    Observable<PassageWayEntity> getCondition(@Body Page page, @Header("token") String token);

    //设置收款款条件
    @POST("/api/appuser/videoAndVoiceSetting")
    Observable<Object> queryVideoAndVoiceSetting(@Body VideoAndVoiceSetFormEntity entity, @Header("token") String token);



    //系统消息
    @POST("/api/other/getNotice")
    Observable<NoticeEntity> getNotice(@Header("token") String token);

    //签到记录
    @POST("/api/signedlog/querySingedLog")
    Observable<SignLogEntity> querySingedLog(@Header("token") String token);

    //举报用户
    @POST("api/other/report")
    Observable<Object> makeReport(@Body ReportEntity reportEntity, @Header("token") String token);

    //发送短信

    @POST("/api/passageway/sendcode")
    Observable<Login0ActGetCodeResultEntity> passagewaysendCode(@Body Login0ActGetCodePostEntity entity);

    //注销账号
    @POST("/api/appuser/cancelAccount")
    Observable<Object> cancelAccount(@Header("token") String token);

    /**
     * Requests an SMS code for withdrawal using the same request and result types as the login
     * code call. Like passagewaysendCode, it sends no token header, so the body object is the only
     * input the server receives with it.
     */
    @POST("/api/withdrawalController/sendcode")
    Observable<Login0ActGetCodeResultEntity> sendCode(@Body Login0ActGetCodePostEntity entity);

    /**
     * Version check that takes a Page body and no token header, so callers can make it without a
     * session token. The reply maps onto VersionEntity.
     */
    @POST("/api/other/queryVersion")
    Observable<VersionEntity> queryVersion(@Body Page page);

    /**
     * Sends feedback in a Page body together with the session token, and maps the reply onto
     * BaseEntity.
     */
    @POST("/api/other/feedBack")
    Observable<BaseEntity> feedBack(@Body Page page, @Header("token")String token);

    //添加微信支付
    @POST("/api/allpay/pay")
    Observable<AlipayEntityWeChat> payByWeChat(@Body Page page, @Header("token") String token);


    /**
     * Same Page body and BaseEntity reply as feedBack but with no token header, so it can be
     * called without a session.
     */
    @POST("/api/other/feedBackVisitor")
    Observable<BaseEntity> feedBackVisitor(@Body Page page);

}
