/*
 * Declares the HTTP endpoints the client calls, as a Retrofit service: each abstract method pairs
 * a POST or GET path with its headers, query parameters, form fields or JSON body, and names the
 * bean type the response is converted into. Most methods take the token in the Authorization
 * header and return an RxJava Observable, so nothing is sent until a subscriber attaches. The few
 * Call-returning variants let a caller run the request itself. Several paths are declared more
 * than once, each time with a different body or result class, so one endpoint can be read through
 * whichever bean suits the caller.
 */
package com.renvodor.view.network;

import com.renvodor.view.bean.info.AccountInfo;
import com.renvodor.view.bean.info.AllCityInfo;
import com.renvodor.view.bean.info.AppVersionInfo;
import com.renvodor.view.bean.info.AreaInfo;
import com.renvodor.view.bean.info.BatchOrderDetailInfo;
import com.renvodor.view.bean.info.BindingData;
import com.renvodor.view.bean.info.CommonGenericInfo;
import com.renvodor.view.bean.info.CommonInfo;
import com.renvodor.view.bean.info.CommonUseAddressListInfo;
import com.renvodor.view.bean.param.ContactsInfo;
import com.renvodor.view.bean.info.CouponInfo;
import com.renvodor.view.bean.info.CouponRechangeInfo;
import com.renvodor.view.bean.info.DistrictSettingInfo;
import com.renvodor.view.bean.info.HisLocInfo;
import com.renvodor.view.bean.info.HostCityInfo;
import com.renvodor.view.bean.info.InCheck;
import com.renvodor.view.bean.info.InRecord;
import com.renvodor.view.bean.info.IncomeDay;
import com.renvodor.view.bean.info.IncomeMonth;
import com.renvodor.view.bean.info.InviteInfo;
import com.renvodor.view.bean.info.LoginInfo;
import com.renvodor.view.bean.info.MerchantListInfo;
import com.renvodor.view.bean.info.MerchantOpenIcomsDetilsInfo;
import com.renvodor.view.bean.info.MerchantOpenIcomsInfo;
import com.renvodor.view.bean.info.MutityOrderListInfo;
import com.renvodor.view.bean.info.MutityOrderPosterInfo;
import com.renvodor.view.bean.info.OrderDetailInfo;
import com.renvodor.view.bean.info.OrderListInfo;
import com.renvodor.view.bean.info.OrderPriceInfo;
import com.renvodor.view.bean.info.OrderProcessInfo;
import com.renvodor.view.bean.info.ParseAddress;
import com.renvodor.view.bean.info.PreCancel;
import com.renvodor.view.bean.info.Rechange;
import com.renvodor.view.bean.info.RechangeWithdrawalInfo;
import com.renvodor.view.bean.info.RechargeActivityInfo;
import com.renvodor.view.bean.info.RegistryInfo;
import com.renvodor.view.bean.info.SentOrderInfo;
import com.renvodor.view.bean.info.SentUsersInfo;
import com.renvodor.view.bean.info.ThirdPartyOrderInfo;
import com.renvodor.view.bean.info.TransportListInfo;
import com.renvodor.view.bean.info.UserIOInfo;
import com.renvodor.view.bean.info.UserIOListInfo;
import com.renvodor.view.bean.info.ValidateWithdrawalInfo;
import com.renvodor.view.bean.info.WechatPayInfo;
import com.renvodor.view.bean.param.AddContractParam;
import com.renvodor.view.bean.param.BindWechatParam;
import com.renvodor.view.bean.param.CalculateParam;
import com.renvodor.view.bean.param.CancelOrderParam;
import com.renvodor.view.bean.param.CashCouponParam;
import com.renvodor.view.bean.param.CheckMobileExistParam;
import com.renvodor.view.bean.param.ClientIncomeListParam;
import com.renvodor.view.bean.param.ClientIncomeSumParam;
import com.renvodor.view.bean.param.CommentParam;
import com.renvodor.view.bean.param.CourierRewardParam;
import com.renvodor.view.bean.param.DeleteContactParam;
import com.renvodor.view.bean.param.DeleteMutityOrderByIdParam;
import com.renvodor.view.bean.param.ForgetPasswordParam;
import com.renvodor.view.bean.param.GetCommonAddressListParam;
import com.renvodor.view.bean.param.GetNearbySentUsersParam;
import com.renvodor.view.bean.param.IdentityValidateParam;
import com.renvodor.view.bean.param.IncomeParam;
import com.renvodor.view.bean.param.LoginParam;
import com.renvodor.view.bean.param.MeiTuanParam;
import com.renvodor.view.bean.param.MerchantListParam;
import com.renvodor.view.bean.param.MerchantOpenIcomDetailParam;
import com.renvodor.view.bean.param.MerchantOpenIcomParam;
import com.renvodor.view.bean.param.MerchantPostParam;
import com.renvodor.view.bean.param.ModifyNicknameParam;
import com.renvodor.view.bean.param.ModifyPasswordParam;
import com.renvodor.view.bean.param.ModifyPayPasswordParam;
import com.renvodor.view.bean.param.ModifyPortraitParam;
import com.renvodor.view.bean.param.ModifySexParam;
import com.renvodor.view.bean.param.ModifyTelParam;
import com.renvodor.view.bean.param.OrderDetailParam;
import com.renvodor.view.bean.param.OrderListParam;
import com.renvodor.view.bean.param.OrderPayParam;
import com.renvodor.view.bean.param.PostCommonAddressParam;
import com.renvodor.view.bean.param.PrePayParam;
import com.renvodor.view.bean.param.RechangeParam;
import com.renvodor.view.bean.param.RechargeResultParam;
import com.renvodor.view.bean.param.RecordListParam;
import com.renvodor.view.bean.param.RegisterCourierParam;
import com.renvodor.view.bean.param.RegistryParam;
import com.renvodor.view.bean.param.SaveTempOrderPosterAndReceiverParam;
import com.renvodor.view.bean.param.SaveTempOrderPosterParam;
import com.renvodor.view.bean.param.SaveTempOrderReceiverParam;
import com.renvodor.view.bean.param.SendSMSParam;
import com.renvodor.view.bean.param.SentOrderParam;
import com.renvodor.view.bean.param.SetPayPasswordParam;
import com.renvodor.view.bean.param.SubmitAuditParam;
import com.renvodor.view.bean.param.SuggestionParam;
import com.renvodor.view.bean.param.UnLockStateParam;
import com.renvodor.view.bean.param.UnregisterWechatParam;
import com.renvodor.view.bean.param.ValidationSMSParam;
import com.renvodor.view.bean.param.WithdrawalParam;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Retrofit.create turns this interface into a working client, and each method call builds a fresh
 * request; Observable results need an RxJava call adapter registered on the Retrofit instance. A
 * path with a leading slash, such as /app/user/login, resolves against the host root and drops any
 * path the base URL carries, while one without it, such as app/user/getUserinfo, is appended to
 * the base URL's path. Both styles appear, so a base URL with a path affects them differently. A
 * null token leaves out the Authorization header. Each Call runs once and must be cloned to retry,
 * and a ResponseBody result is unconverted and must be closed by its reader.
 */
public interface AppAPIs {
    //获取用户绑定帐号，并进行校验
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/getBindStatus")
    Observable<BindingData> getBindStatus(@Header("Authorization") String token);

    //饿了么订单获取
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/eleme/getOrderListForClient")
    Observable<ThirdPartyOrderInfo> getElemeOrders(@Header("Authorization")String token);

    //盲回绑定
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/eleme/storeMapped")
    Observable<CommonInfo> elemeStoreMapped(@Header("Authorization")String token);
    //美团订单获取
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/meituan/getOrderListForClient")
    Observable<ThirdPartyOrderInfo> getMeituanOrders(@Header("Authorization")String token);
    //美团方式获取帐号的epid
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/meituan/getEpid")
    Observable<CommonInfo> mTgetEpid(@Header("Authorization")String token, @Body MeiTuanParam param);
    //饿百
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/api/ebai/getOrderListForClient")
    Observable<ThirdPartyOrderInfo> getEbaiOrders(@Header("Authorization")String token);


    /**
     * 请求类型 post
     * （传lat和lng）
     * 根据发布者的经纬度获取区域设置信息
     */
    @POST("/app/order/getExpressTypes")
    Observable<DistrictSettingInfo> getDistrictSettings(@Header("Authorization")String token, @Query("lat") Double lat, @Query("lng") Double lng);

    //用户获取常用地址列表
    /**
     * 请求类型 post
     * 用户获取常用地址列表
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/commonUseAddress/getCommonUseAddressList")
    Observable<CommonUseAddressListInfo> getCommonAddressList(@Header("Authorization")String token, @Body GetCommonAddressListParam param);

    //保存或修改常用地址
    /**
     * 请求类型 post
     * 保存或修改常用地址
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/commonUseAddress/saveOrUpdateCommonUseAddress")
    Observable<CommonInfo> postCommonAddress(@Header("Authorization")String token, @Body PostCommonAddressParam param);

    //删除常用地址
    /**
     * 请求类型 post
     * （传id）
     * 删除常用地址
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/commonUseAddress/deleteCommonUseAddress")
    Observable<CommonInfo> deleteCommonAddress(@Header("Authorization")String token, @Query("id") int id);

    //编辑保存送件方 保存暂存行订单信息(送件方)
    /**
     * 请求类型 post
     * 编辑保存送件方 保存暂存行订单信息(送件方)
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/saveTempOrder")
    Observable<CommonInfo> toSaveMutityOrderPoster(@Header("Authorization")String token, @Body SaveTempOrderPosterParam param);

    //编辑保存取件方 保存暂存行订单信息(取件方)
    /**
     * 请求类型 post
     * 编辑保存取件方 保存暂存行订单信息(取件方)
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/saveTempOrder")
    Observable<CommonInfo> toSaveMutityOrderReceiver(@Header("Authorization")String token, @Body SaveTempOrderReceiverParam param);

    //编辑保存 保存暂存行订单信息(送件方 取件方)
    /**
     * 请求类型 post
     * 编辑保存送件方 取件方 保存暂存行订单信息(送件方 取件方)
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/saveTempOrder")
    Observable<CommonInfo> toSaveMutityOrderPosterAndReceiver(@Header("Authorization")String token, @Body SaveTempOrderPosterAndReceiverParam param);

    /**
     * 请求类型 post
     * 编辑保存送件方 取件方 保存暂存行订单信息(送件方 取件方)
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/saveTempOrder")
    Call<CommonInfo> toSaveMutityOrderPosterAndReceiverSync(@Header("Authorization")String token, @Body SaveTempOrderPosterAndReceiverParam param);

    //获取暂存订单发布方详情
    /**
     * 请求类型 post
     * （传onTheWay）
     * 获取暂存订单发布方详情 onTheWay 订单是否在途中 1 是  0 否
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/order/getSendTempOrder")
    Observable<MutityOrderPosterInfo> getMutityOrderPosterInfo(@Header("Authorization")String token, @Query("onTheWay") int onTheWay);

    //获取暂存订单列表
    /**
     * 请求类型 post
     * （传onTheWay）
     * 获取暂存订单列表 onTheWay 订单是否在途中 1 是  0 否
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/getTempOrderList")
    Observable<MutityOrderListInfo> getMutityOrderListInfo(@Header("Authorization")String token, @Query("onTheWay") int onTheWay);


    //根据暂存订单id删除
    /**
     * 请求类型 post
     * 根据暂存订单id删除
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/deleteTempOrder")
    Observable<CommonInfo> deleteMutityOrderById(@Header("Authorization")String token, @Body DeleteMutityOrderByIdParam param);

    /**
     * 请求类型 post
     * 根据暂存订单id删除
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/deleteTempOrder")
    Call<CommonInfo> deleteMutityOrderByIdSync(@Header("Authorization")String token, @Body DeleteMutityOrderByIdParam param);

    /**
     * 请求类型 post
     * 获取邀请信息
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/activity/getClientInviteInfo")
    Observable<InviteInfo> getClientInviteInfo(@Header("Authorization") String token);

    //获取附近送件人数量和距离
    /**
     * 请求类型 post
     * 获取附近送件人数量
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/nearbySentUserCount")
    Observable<SentUsersInfo> getNearbySentUsers(@Header("Authorization")String token, @Body GetNearbySentUsersParam param);

    //上传评论订单
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/comment")
    Observable<CommonInfo> commentOrder(@Header("Authorization") String token, @Body CommentParam param);

    //客户端获取余额信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/getCashCouponList")
    Observable<CouponInfo> getCashCoupon(@Header("Authorization") String token, @Body CashCouponParam param);

    //客户端获取余额充值信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/getCashCouponList")
    Observable<CouponRechangeInfo> getCashCouponGroup(@Header("Authorization") String token, @Body CashCouponParam param);

    //客户端获取余额充值信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/getCashCouponList")
    Call<ResponseBody> getCashCouponGroupAsync(@Header("Authorization") String token, @Body CashCouponParam param);

    //客户端获取余额信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/getCashCouponByState")
    Observable<ResponseBody> getCashCouponByState(@Header("Authorization") String token, @Body Map<String, Object> param);

    //用户注册
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/registry")
    Observable<RegistryInfo> registry(@Body RegistryParam param);

    //用户基本信息获取
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/getUserinfo")
    Observable<AccountInfo> getAccountInfo(@Header("Authorization") String token);

    //新用户判断
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/isNewbieUser")
    Observable<CommonGenericInfo<Integer>> isNewbieUser(@Header("Authorization") String token);

    /**
     * Takes nothing beyond the token, so Retrofit posts an empty body labelled with the JSON
     * content type from the header above, and the reply is converted into HostCityInfo. The path
     * has no leading slash, so it is appended to whatever path the base URL ends with, unlike the
     * slash-prefixed paths around it. Because the result is an Observable, each subscription
     * repeats the request, so subscribing twice fetches twice.
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/getHostCity")
    Observable<HostCityInfo> getHostCity(@Header("Authorization") String token);

    /**
     * Declares a form content type but has no FormUrlEncoded annotation and no Field parameters,
     * so level and parentArea travel in the query string and the body stays empty. For example,
     * level "2" and parentArea "A" give /app/courier/getAllAreaListByLevel?level=2&parentArea=A,
     * resolved from the host root because of the leading slash. A null value for either parameter
     * is dropped from the query rather than sent as an empty value. Both values are strings, so
     * the caller formats them and Retrofit URL-encodes them.
     */
    @Headers("Content-Type:application/x-www-form-urlencoded")
    @POST("/app/courier/getAllAreaListByLevel")
    Observable<AreaInfo> getAreaListByLevel(@Header("Authorization") String token, @Query("level") String level, @Query("parentArea") String parentArea);

    //获取商户详细信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/getAllMerchantSubset")
    Observable<CommonGenericInfo<ArrayList<MerchantListInfo>>> getAllMerchantSubset(@Header("Authorization") String token, @Body MerchantListParam param);

    //保存意见反馈
    @POST("app/user/saveSuggestion")
    Observable<CommonGenericInfo<Boolean>> saveSuggestion(@Header("Authorization") String token, @Body SuggestionParam param);

    //修改用户信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/updateUserinfo")
    Observable<CommonInfo> modifyNickname(@Header("Authorization") String token, @Body ModifyNicknameParam param);

    //修改用户信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/updateUserinfo")
    Observable<CommonInfo> modifySex(@Header("Authorization") String token, @Body ModifySexParam param);

    //修改用户信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/updateUserinfo")
    Observable<CommonInfo> modifyPortrait(@Header("Authorization") String token, @Body ModifyPortraitParam param);

    //修改支付密码
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/setPasswordOrPayPassword")
    Observable<CommonInfo> modifyPayPassword(@Header("Authorization") String token, @Body ModifyPayPasswordParam param);

    //修改密码
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/setPasswordOrPayPassword")
    Observable<CommonInfo> modifyPassword(@Header("Authorization") String token, @Body ModifyPasswordParam param);

    //发送短信验证码
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/general/sms/send")
    Observable<CommonInfo> sendSMS(@Body SendSMSParam param);

    //短信验证
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/general/sms/validation")
    Observable<CommonInfo> validationSMS(@Body ValidationSMSParam param);

    //用户登陆
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/login")
    Observable<LoginInfo> login(@Body LoginParam param);

    //在发单页面计算费用
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/calculate")
    Observable<OrderPriceInfo> getCalculate(@Header("Authorization") String token, @Body CalculateParam param);

    //发单支付
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/orderPay")
    Observable<CommonInfo> orderPay(@Header("Authorization") String token, @Body OrderPayParam param);

    //获取支付宝预支付信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/payment/pay/prePay")
    Observable<CommonInfo> prePayAlipay(@Header("Authorization") String token, @Body PrePayParam param);

    //获取微信预支付信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/payment/pay/prePay")
    Observable<WechatPayInfo> prePayWechat(@Header("Authorization") String token, @Body PrePayParam param);

    //获取我的订单列表
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/getOrderList")
    Observable<OrderListInfo> getOrderList(@Header("Authorization") String token, @Body OrderListParam param);

    //订单详情获取
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/getOrder")
    Observable<OrderDetailInfo> getOrderDetail(@Header("Authorization") String token, @Body OrderDetailParam param);

    //订单详情获取
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/getOrder")
    Observable<BatchOrderDetailInfo> getBatchOrderDetail(@Header("Authorization") String token, @Body OrderDetailParam param);

    //获取验证码进行身份认证
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/validate")
    Observable<CommonInfo> identityValidate(@Header("Authorization") String token, @Body IdentityValidateParam param);

    //提交地址及信息，进行实名认证
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/courier/submitAudit")
    Observable<CommonInfo> submitAudit(@Header("Authorization") String token, @Body SubmitAuditParam param);

    //提交速递工资用户认证
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/userRegisterCourier")
    Observable<CommonGenericInfo<Object>> userRegisterCourier(@Header("Authorization") String token, @Body RegisterCourierParam param);

    //添加联系人
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/courier/courierAddContacts")
    Observable<CommonGenericInfo<HashMap<String, String>>> addContract(@Header("Authorization") String token, @Body AddContractParam param);

    //获取联系人列表
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/courier/list")
    Observable<ContactsInfo> getContracts(@Header("Authorization") String token, @Query("role") int role);

    //获取速递工资认证车型列表
    @POST("/app/courier/getVehicalByAdcode")
    Observable<TransportListInfo> getTransportList(@Header("Authorization") String token, @Query("cityCode") String cityCode, @Query("districtCode") String districtCode);

    //删除联系人
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/courier/delete")
    Observable<CommonInfo> deleteContract(@Header("Authorization") String token, @Body DeleteContactParam param);

    //获取用户的出入明细
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/clientIncome/getClientIncomeList")
    Observable<UserIOListInfo> getUserIOList(@Header("Authorization") String token, @Body ClientIncomeListParam param);

    //获取某一周的用户出入总和
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/clientIncome/getClientIncomeSum")
    Observable<UserIOInfo> getUserIOSum(@Header("Authorization") String token, @Body ClientIncomeSumParam param);

    //获取速递兄弟的每天收益情况
    @POST("/app/clientIncome/clientIncomeDay")
    Observable<CommonGenericInfo<IncomeDay>> clientIncomeDay(@Header("Authorization") String token, @Body IncomeParam param);

    //获取速递兄弟的每月收益情况
    @POST("/app/clientIncome/clientIncomeMonth")
    Observable<CommonGenericInfo<IncomeMonth>> clientIncomeMonth(@Header("Authorization") String token, @Body IncomeParam param);

    //发起提现
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/payment/pay/withdrawal")
    Observable<CommonInfo> withdrawal(@Header("Authorization") String token, @Query("userType") int userType, @Body WithdrawalParam param);

    //获取提现记录
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/getWithdrawalDtails")
    Observable<CommonGenericInfo<List<RechangeWithdrawalInfo>>> getWithdrawalDtails(@Header("Authorization") String token, @Body RecordListParam param);

    //获取充值明细
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/clientIncome/getClientRechargeRecordList")
    Observable<CommonGenericInfo<List<RechangeWithdrawalInfo>>> rechargeRecordList(@Header("Authorization") String token, @Body RecordListParam param);

    //订单状态记录
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/order/getOrderStepList")
    Observable<OrderProcessInfo> getOrderStepList(@Header("Authorization") String token, @Query("orderId") String orderId);

    //给速递员打赏
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/order/courierReward")
    Observable<CommonInfo> courierReward(@Header("Authorization") String token, @Body CourierRewardParam param);

    //取消订单
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/order/cancelOrder")
    Observable<CommonInfo> cancelOrder(@Header("Authorization") String token, @Body CancelOrderParam param);

    //取消订单前的预检查
    @POST("app/order/preCancel")
    Observable<CommonGenericInfo<PreCancel>> preCancel(@Header("Authorization") String token, @Query("orderId") String orderId);

    //一键催单
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/order/reminder")
    Observable<CommonInfo> reminder(@Header("Authorization") String token, @Query("courierId") String courierId, @Query("orderNo") String orderNo);

    //完成发布单的信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/order/toSent")
    Observable<SentOrderInfo> toSent(@Header("Authorization") String token, @Body SentOrderParam param);

    //获取最新版本信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/getNewestVersion")
    Observable<AppVersionInfo> getNewestVersion(@Query("type") int type, @Query("isIOS") int isIOS);

    //验证交易密码
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/validateWithdraw")
    Observable<ValidateWithdrawalInfo> validateWithdraw(@Header("Authorization") String token);

    //全网省市信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/getAllCity")
    Observable<AllCityInfo> getAllCity(@Header("Authorization") String token);

    //更新解锁状态
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/updateUnlockState")
    Observable<CommonGenericInfo<Boolean>> updateUnlockState(@Body UnLockStateParam param, @Header("Authorization") String token);


    /**
     * Endpoint batchSentPay. onTheWay takes the same 1/0 flag as getMutityOrderListInfo and
     * getMutityOrderPosterInfo (1 on the way, 0 not). tradersPassword is sent as a form field in
     * the body, not in the URL, and a null value drops the field instead of sending an empty one.
     * Because each subscription posts again, subscribe once per payment attempt.
     */
    @FormUrlEncoded
    @POST("/app/order/batchSentPay")
    Observable<CommonInfo> mutitySentPay(@Header("Authorization")String token, @Query("onTheWay") int onTheWay, @Field("tradersPassword") String tradersPassword);

    //绑定微信
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/bound")
    Observable<CommonInfo> bindWechat(@Header("Authorization")String token, @Body BindWechatParam param);

    //更新收件人的电话号码
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/order/updateRecipientMobile")
    Observable<CommonInfo> updateRecipientMobile(@Header("Authorization")String token, @Body ModifyTelParam param);

    //解绑微信
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/esc")
    Observable<CommonInfo> unregisterWechat(@Header("Authorization")String token, @Body UnregisterWechatParam param);

    //检查手机号是否存在
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/checkPhoneExist")
    Observable<CommonInfo> checkMobileExist(@Body CheckMobileExistParam param);

    //解析地址
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/general/addresss/parseAddresss")
    Observable<CommonGenericInfo<ParseAddress>> parseAddresss(@Header("Authorization")String token, @Query("text") String text);

    //更改密码
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/forgetPassword")
    Observable<CommonInfo> forgetPassword(@Body ForgetPasswordParam param);

    //删除订单
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/order/deleteOrder")
    Observable<CommonInfo> deleteOrder(@Header("Authorization")String token, @Query("orderId") String orderId);

    //余额充值活动
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/activity/getActivitList")
    Observable<RechargeActivityInfo> getRechargeActivity(@Header("Authorization")String token, @Body RechangeParam param);

    //充值记录
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/saveOrUpdateClientRechargeRecord")
    Observable<CommonInfo> getRechargeResultOrderNo(@Header("Authorization")String token, @Body RechargeResultParam param);

    //用户活动
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/activity/getUnclaimedMoney")
    Observable<CommonInfo> getTodayRedPocket(@Header("Authorization") String token);

    //用户活动
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/activity/updateFirstday")
    Observable<CommonInfo> getTodayRedPocketAmount(@Header("Authorization") String token);

    //获取用户签到信息
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/getCheckInRecord")
    Observable<CommonGenericInfo<InRecord>> getCheckInRecord(@Header("Authorization") String token);

    //处理签到事件
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/todayCheckIn")
    Observable<CommonGenericInfo<InCheck>> todayCheckIn(@Header("Authorization") String token);

    //设置交易密码
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("/app/user/setPayPassword")
    Observable<CommonInfo> setPayPassword(@Header("Authorization")String token, @Body SetPayPasswordParam param);

    //获取充值活动
    @POST("/app/activity/getRechargeActivitList")
    Observable<CommonGenericInfo<Rechange>> getRechargeActivitList(@Header("Authorization")String token);

    //根据金额获取优惠券
    @GET("app/user/getClientCashCouponLists")
    Observable<CouponInfo> loadCoupon(@Query("minPrice") int minPrice, @Header("Authorization") String token);

    /**
     * Uses GET, unlike the POST endpoints around it, so there is no body and no content-type
     * header, and style and page go in the query string. Both are primitive ints, so they are
     * always sent: style 1 and page 2 give app/user/getHistoryLocation?style=1&page=2, appended to
     * the base URL's path because there is no leading slash. Paging is left entirely to the
     * caller, which must raise page itself to fetch later results, since nothing here tracks the
     * last page read.
     */
    @GET("app/user/getHistoryLocation")
    Observable<HisLocInfo> getHistoryLocation(@Header("Authorization") String token,
                                              @Query("style") int style, @Query("page") int page);
    /**
     * 获取开店加盟详情
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/getOpenIncomes")
    Observable<CommonGenericInfo<MerchantOpenIcomsInfo>> getOpenIncomes( @Header("Authorization") String token,
                                                                         @Body MerchantOpenIcomParam param);


    /**
     * 获取明细
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/getOpenIncomesDetail")
    Observable<CommonGenericInfo<MerchantOpenIcomsDetilsInfo>> getOpenIncomesDetail( @Header("Authorization") String token,
                                                                                     @Body MerchantOpenIcomDetailParam param);

    /**
     * 提交开店加盟信息
     */
    @Headers("Content-Type:application/json;charset=UTF-8")
    @POST("app/user/saveOpenShop")
    Observable<CommonGenericInfo<Object>> saveOpenShop( @Header("Authorization") String token,
                                                        @Body MerchantPostParam param);

}
