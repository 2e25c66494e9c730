/*
 * Declares the app's HTTP client contract as a Retrofit interface. It covers sessions, stores,
 * areas, uploads, orders, payments, cash-out, partners, coupons and messages. Retrofit builds the
 * implementation at runtime. Each method returns an RxJava Observable wrapping BaseResponse, and
 * the request is only made when a caller subscribes. Form methods send @Field values as
 * url-encoded pairs. @Body methods hand the object or RequestBody to whatever converter the
 * Retrofit instance was built with. Most paths begin with "/" and so resolve against the host root
 * of the base URL.
 */
package com.solbenix.store.api;

import com.solbenix.baselibs.entity.LoginBean;
import com.solbenix.baselibs.entity.UserIdentityBean;
import com.solbenix.baselibs.http.BaseResponse;
import com.solbenix.store.entity.AmountOnlineBean;
import com.solbenix.store.entity.AppUpgradeBean;
import com.solbenix.store.entity.AttachmentBean;
import com.solbenix.store.entity.BankCardBean;
import com.solbenix.store.entity.BankLetterEntity;
import com.solbenix.store.entity.BdListBean;
import com.solbenix.store.entity.BindVipSuperBean;
import com.solbenix.store.entity.CheckoutCodeBean;
import com.solbenix.store.entity.CityReponse;
import com.solbenix.store.entity.ConfigurationBean;
import com.solbenix.store.entity.DistrictResponse;
import com.solbenix.store.entity.GetInviteBean;
import com.solbenix.store.entity.GetMemberBean;
import com.solbenix.store.entity.GetOrderBean;
import com.solbenix.store.entity.GetPaymentBean;
import com.solbenix.store.entity.HomePageBean;
import com.solbenix.store.entity.IncomeBean;
import com.solbenix.store.entity.InvitesBean;
import com.solbenix.store.entity.LimitMemberBean;
import com.solbenix.store.entity.MallTurnoverBean;
import com.solbenix.store.entity.MessageBean;
import com.solbenix.store.entity.MsgDetailBean;
import com.solbenix.store.entity.MyCouponBean;
import com.solbenix.store.entity.OfflineBean;
import com.solbenix.store.entity.OpenCouponBean;
import com.solbenix.store.entity.OrderPickUpBean;
import com.solbenix.store.entity.OrdersBean;
import com.solbenix.store.entity.PartnerAttachmentsBean;
import com.solbenix.store.entity.PartnerBean;
import com.solbenix.store.entity.PartnerVipBean;
import com.solbenix.store.entity.PayResultBean;
import com.solbenix.store.entity.PaymentBean;
import com.solbenix.store.entity.PaymentDetailBean;
import com.solbenix.store.entity.PickUpStateBean;
import com.solbenix.store.entity.PostOrderBean;
import com.solbenix.store.entity.ProvinceReponse;
import com.solbenix.store.entity.RecommendProductBean;
import com.solbenix.store.entity.ServiceConfigBean;
import com.solbenix.store.entity.SettlementMonthlyBean;
import com.solbenix.store.entity.StoreBean;
import com.solbenix.store.entity.StoreCooperationBean;
import com.solbenix.store.entity.StoreCostBean;
import com.solbenix.store.entity.StoreCostIdBean;
import com.solbenix.store.entity.StoreDetailsBean;
import com.solbenix.store.entity.StoreInviteBean;
import com.solbenix.store.entity.StorePartnerBean;
import com.solbenix.store.entity.StorePickUpBean;
import com.solbenix.store.entity.StoreServiceOrderBean;
import com.solbenix.store.entity.StoreTurnoverBean;
import com.solbenix.store.entity.SureOrderBean;
import com.solbenix.store.entity.TransactionBean;
import com.solbenix.store.entity.UploadResultEntity;
import com.solbenix.store.entity.UserCashOutBane;
import com.solbenix.store.entity.UserCashOutBean;
import com.solbenix.store.entity.WithdrawalDetailsBean;
import com.solbenix.store.entity.YouZanInviteBean;
import com.solbenix.store.entity.YouZanOrderBean;
import com.solbenix.store.entity.ZhongJinBean;

import io.reactivex.rxjava3.core.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

public interface ApiService {
    //v1/upload/file
    //上传公共文件
    public static final String publicFile = "v1/upload/file";
    /**
     * Interface fields are implicitly public static final, so this is a constant just like
     * publicFile. Neither value has a leading slash, so a caller using one as a relative URL gets
     * it resolved under the base URL's path. The upload method below hardcodes the literal
     * "/v1/upload/file" rather than referring to publicFile. Editing either constant therefore
     * changes nothing about that annotated endpoint.
     */
    String privateFile = "v1/upload/private_file";

    //注册发送验证码
    @FormUrlEncoded
    @POST("/v1/session/send_captcha")
    Observable<BaseResponse> apiSendCaptcha(@Field("mobile") String mobile,
                                            @Field("category") String category);

    //注册校验验证码
    @FormUrlEncoded
    @POST("/v1/session/verify_captcha")
    Observable<BaseResponse> apiVerifyCaptcha(@Field("mobile") String mobile,
                                              @Field("category") String category,
                                              @Field("captcha") String captcha);

    //    注册
    @FormUrlEncoded
    @POST("/v1/session/register")
    Observable<BaseResponse<LoginBean>> apiRegister(@FieldMap Map<String, String> map);

    //登录
    @FormUrlEncoded
    @POST("/v1/session/login")
    Observable<BaseResponse<LoginBean>> apiLogin(@Field("mobile") String mobile,
                                                 @Field("captcha") String captcha,
                                                 @Field("password") String password,
                                                 @Field("login_way") String login_way);

    //退出登录
    @DELETE("/v1/session")
    Observable<BaseResponse> apiSession();

    //  获取店铺列表
    @GET("/v1/stores")
    Observable<BaseResponse<StoreBean>> apiSelectStore();

    //  提交店铺信息
    @POST("/v1/stores")
    Observable<BaseResponse> apiAddStore(@Body StoreBean store);

    //  编辑店铺信息
    @PUT("/v1/stores")
    Observable<BaseResponse<StoreBean>> apiUpdateStore(@Body StoreBean store);

    //  编辑门店详情（门店详情编辑页，同一接口）
    @PUT("/v1/stores")
    Observable<BaseResponse> apiUpdateStore(@Body StoreDetailsBean store);

    //    更改密码、忘记密码
    @FormUrlEncoded
    @PUT("/v1/session")
    Observable<BaseResponse> apiUpdatePassWord(@Field("mobile") String mobile, @Field("password") String password,
                                               @Field("confirm_password") String confirm_password,
                                               @Field("captcha") String captcha, @Field("update_token") boolean update_token);

    /**
     * This path is the only annotated one without a leading slash, so Retrofit appends it to the
     * base URL's path instead of the host root. With a base URL ending in "/api/", this becomes
     * ".../api/v1/client_version", while the other methods would hit "/v1/..." directly on the
     * host. The response is parsed as an AppUpgradeBean. Adding or dropping the slash moves the
     * request to a different URL whenever the base URL has a path segment.
     */
    @GET("v1/client_version")
    Observable<BaseResponse<AppUpgradeBean>> checkAppUpgrade();

//    省
    @GET("/v1/areas/province")
    Observable<BaseResponse<List<ProvinceReponse>>> getProvinces();

    //        市
    @GET("/v1/areas/city")
    Observable<BaseResponse<List<CityReponse>>> getCities(@QueryMap Map<String, String> map);

    //        区县
    @GET("/v1/areas/district")
    Observable<BaseResponse<List<DistrictResponse>>> getDistricts(@QueryMap Map<String, String> map);

    //    上传营业执照
    @POST("/v1/upload/file")
    Observable<BaseResponse> apiUploadFile(@Body RequestBody body);

    //    上传头像
    @FormUrlEncoded
    @PUT("/v1/mall/user/avatar")
    Observable<BaseResponse> apiUploadImg(@Field("category") String category, @Field("file_name") String file_name,
                                          @Field("image_base64") String image_base64);

    //    首页接口
    @GET("/v1/home_page")
    Observable<BaseResponse<HomePageBean>> apiHomePage();

    //    推荐商品接口
    @GET("/v1/home_page/recommend_products")
    Observable<BaseResponse<List<RecommendProductBean>>> apiRecommendProducts();

    //    波动持仓总资金查询接口
    @GET("/v1/store_fund_transaction")
    Observable<BaseResponse<List<TransactionBean>>> apiTransaction(@Query("page") int page,
                                                                   @Query("page_size") int page_size);

    //   联机持仓查询接口
    @GET("/v1/store_fund_transaction/online")
    Observable<BaseResponse<List<TransactionBean>>> apiTransactionOnline(@Query("page") int page,
                                                                         @Query("page_size") int page_size);

    //   联机持仓金额查询接口
    @GET("/v1/store_fund_transaction/online/{id}")
    Observable<BaseResponse<AmountOnlineBean>> apiOnlineId(@Path("id") String id);

    //    提现明细接口
    @GET("/v1/user_cash_out/detail")
    Observable<BaseResponse<List<WithdrawalDetailsBean>>> apiWithdrawalDetails();

    //    联机收益增减明细接口
    @GET("/v1/user_income")
    Observable<BaseResponse<IncomeBean>> apiIncome(@Query("category") String category,
                                                   @Query("date") String date,
                                                   @Query("page") int page,
                                                   @Query("page_size") int page_size);

    //员工邀请接口
    @GET("/v1/invites")
    Observable<BaseResponse<InvitesBean>> apiInvites(@Query("category") String category,
                                                     @Query("page") int page,
                                                     @Query("page_size") int page_size
    );

    //    添加员工
    @FormUrlEncoded
    @POST("/v1/partner")
    Observable<BaseResponse> apiBindPartner(@Field("name") String name,
                                            @Field("mobile") String mobile
            , @Field("captcha") String captcha
    );

    /**
     * 员工邀请列表接口
     *
     * @param date:查询日期
     */
    @GET("/v1/partner")
    Observable<BaseResponse<PartnerBean>> apiPartner(@Query("date") String date);

    //接触绑定接口
    @DELETE("/v1/partner")
    Observable<BaseResponse> apiDeletePartner(@Query("user_id") String user_id);

    //修改员工（附原因）
    @FormUrlEncoded
    @PUT("/v1/partner")
    Observable<BaseResponse> apiPutPartner(@Field("user_id") String user_id,
                                           @Field("reason") String reason);

    //    会员列表接口
    @GET("/v1/member")
    Observable<BaseResponse<PartnerVipBean>> apiMember(@Query("category") String category,
                                                       @Query("type") String type,
                                                       @Query("page") int page,
                                                       @Query("page_size") int page_size
    );

    //    购买的订单列表接口
    @GET("/v1/member/orders")
    Observable<BaseResponse<OrdersBean>> apiGetOrders(@Query("category") String category,
                                                      @Query("mobile") String mobile,
                                                      @Query("page") int page,
                                                      @Query("page_size") int page_size
    );

    //    获取配置表 √
    @GET("/v1/store_configuration")
    Observable<BaseResponse<ConfigurationBean>> apiConfiguration();

    //     会员邀请接口√
    @FormUrlEncoded
    @POST("/v1/member")
    Observable<BaseResponse> apiBindVip(@Field("name") String name,
                                        @Field("mobile") String mobile,
                                        @Field("category") String category);

    //    消息列表√
    @GET("/v1/message")
    Observable<BaseResponse<List<MessageBean>>> apiMessage(@Query("page") int page, @Query("page_size") int page_size);

    //    消息状态更新
    @FormUrlEncoded
    @PUT("/v1/message/read")
    Observable<BaseResponse> apiMessageRead(@Field("id") String id);


    //订单数据接口 √
    @GET("/v1/orders/order_product")
    Observable<BaseResponse<GetOrderBean>> apiGetOrder(@Query("store_configuration_id") String store_configuration_id,
                                                       @Query("schedule") String schedule);

    //    创建订单接口
    @POST("/v1/orders")
    Observable<BaseResponse<SureOrderBean>> apiPostOrder(@Body PostOrderBean postOrder);

    //    按配置创建订单
    @FormUrlEncoded
    @POST("/v1/orders")
    Observable<BaseResponse<SureOrderBean>> apiPostOrder(@Field("store_configuration_id") String store_configuration_id);

    //订单支付生成
    @FormUrlEncoded
    @POST("/v1/payments")
    Observable<BaseResponse<PaymentBean>> apiGetPayment(@Field("id") String id);


    //订单支付结果
    @GET("/v1/payments/{id}")
    Observable<BaseResponse<PayResultBean>> apiPayResult(@Path("id") String id);


    //店铺待领取包裹列表
    @GET("/v1/orders/pick_up")
    Observable<BaseResponse<OrderPickUpBean>> apiOrderPickUp();

    //领取包裹
    @POST("/v1/orders/pick_up")
    Observable<BaseResponse> apiPickUpPick(@Body PickUpStateBean order_ids);

    // 修改领取状态
    @PUT("/v1/orders/pick_up/state")
    Observable<BaseResponse> apiPickUpState(@Body PickUpStateBean pickUpState);


    //    会员月订单提现获取门槛额度
    @GET("/v1/user_cash_out")
    Observable<BaseResponse<UserCashOutBean>> apiUserCashOut();

    //    用户提现门槛配置 √√√
    @GET("/v1/store_service_configuration")
    Observable<BaseResponse<ServiceConfigBean>> apiServiceConfiguration();

    //    用户提现门槛更改 √√√
    @POST("/v1/store_service_configuration")
    Observable<BaseResponse> apiServiceConfiguration(
            @Body ServiceConfigBean.StoreServiceListDTO storeServiceListDTO);

    //用户提现门槛删除
    @DELETE("/v1/store_service_configuration")
    Observable<BaseResponse> apiServiceConfigurationDelete(@Query("id") String id);

    //某月持仓金额流水历史查询接口
    @GET("/v1/store_settlement_monthly")
    Observable<BaseResponse<SettlementMonthlyBean>> apiSettlementMonthly(@Query("year") String year,
                                                                         @Query("month") String month);

    //有赞数据查询接口√
    @GET("/v1/youzan_order")
    Observable<BaseResponse<YouZanOrderBean>> apiYouZanOrder(@Query("name") String name, @Query("mobile") String mobile);

    //添加成本接口√√√
    @POST("/v1/store_cost")
    Observable<BaseResponse<StoreCostIdBean>> apiStoreCost(@Body StoreCostBean storeCostBean);

    //    查询店铺成本接口  √√√ √
    @GET("/v1/store_cost/{id}")
    Observable<BaseResponse<StoreCostBean>> apiGetStoreCoast(@Path("id") String id);

    //获取有赞信息√
    @GET("/v1/youzan_order/invite")
    Observable<BaseResponse<YouZanInviteBean>> apiYouzanInvite(@Query("name") String name,
                                                               @Query("mobile") String mobile,
                                                               @Query("store_id") String store_id);

    //银行卡账户列表接口接口√√√
    @GET("/v1/user_bank_accounts")
    Observable<BaseResponse<List<BankCardBean>>> apiUserBank();

    //添加银行卡账户接口√√√
    @POST("/v1/user_bank_accounts")
    Observable<BaseResponse> apiPostPayments(@Body BankCardBean bankCardBean);


    //银行列表查询接口√
    @GET("/v1/cpcn_bank")
    Observable<BaseResponse<List<BankLetterEntity>>> requestAllBankSimpleInfo();

    //提现支付获取接口√√√
    @FormUrlEncoded
    @PUT("/v1/payments")
    Observable<BaseResponse<ZhongJinBean>> apiPayments(@Field("id") String id, @Field("pay_from") String pay_from);

    //提现跳转中金接口√√√
    @FormUrlEncoded
    @POST("/v1/user_income_payment")
    Observable<BaseResponse> apiPostPayment(@Field("user_id") String user_id,
                                            @Field("loan_amount") String loan_amount,
                                            @Field("file") String file,
                                            @Field("category") String category);

    //获取提现状态
    @GET("/v1/user_income_payment")
    Observable<BaseResponse<List<GetPaymentBean>>> apiGetPayment(@Query("page") int page,
                                                                 @Query("page_size") int page_size,
                                                                 @Query("category") String category);

    //获取提现明细
    @GET("/v1/user_income_payment/detail")
    Observable<BaseResponse<PaymentDetailBean>> apiPaymentDetail(@Query("store_id") String store_id, @Query("category") String category);

    @GET("/v1/user_cash_out/{id}")
    Observable<BaseResponse<UserCashOutBean>> apiUserCashOut(@Path("id") String id);

    //获取会员信息
    @GET("/v1/user_income_payment/member")
    Observable<BaseResponse<GetMemberBean>> apiGetMember(@Query("user_id") String user_id);

    //生成会员订单
    @POST("/v1/user_cash_out")
    Observable<BaseResponse> apiUserCashOut(@Body UserCashOutBane userCashOutBane);

    //零售模式（购买触客服务费）
    @GET("/v1/user_income_payment/retail")
    Observable<BaseResponse<GetInviteBean>> apiGetRetail();

    //收到邀请会员
    @GET("/v1/user_income_payment/invite")
    Observable<BaseResponse<List<GetInviteBean>>> apiGetInvite();

    //收到推荐新会员
    @GET("/v1/user_income_payment/recommend_member")
    Observable<BaseResponse<List<GetInviteBean>>> apiRecommendedMember();

    //店家店内零售信息
    @GET("/v1/user_income_payment/store_owner/retail")
    Observable<BaseResponse<List<StoreInviteBean>>> apiStoreRetail(@Query("page") int page,
                                                                   @Query("page_size") int page_size);

    //店主邀请的店家信息
    @GET("/v1/user_income_payment/store_owner/invite")
    Observable<BaseResponse<List<StoreInviteBean>>> apiStoreInvite(@Query("page") int page,
                                                                   @Query("page_size") int page_size);

    //收到推荐新会员（商家）
    @GET("/v1/user_income_payment/store_owner/recommended_member")
    Observable<BaseResponse<List<StoreInviteBean>>> apiRecommendedMember(@Query("page") int page,
                                                                         @Query("page_size") int page_size);

    //触客零售总览
    @GET("/v1/user_income_payment/store_owner/invite/outside")
    Observable<BaseResponse<List<StoreInviteBean>>> apiInviteOutside(@Query("page") int page,
                                                                     @Query("page_size") int page_size);

    //会员超过限制的订单提金
    @GET("/v1/member/limit_member")
    Observable<BaseResponse<LimitMemberBean>> apiLimitMember();

    //收到邀请会员（店主邀请店员）
    @GET("/v1/user_income_payment/invite/recommend_member")
    Observable<BaseResponse<List<GetInviteBean>>> apiInviteRecommendedMember();

    //楼下交易额查询接口
    @GET("/v1/business_volume/online")
    Observable<BaseResponse<MallTurnoverBean>> apiMallTurnover(@Query("year") String year, @Query("month") String month);

    //联机交易额
    @GET("/v1/business_volume/youzan_history")
    Observable<BaseResponse<List<StoreTurnoverBean>>> apiStoreTurnover();

    //    v1/home_page/receive_express 待领取包裹接口√
    @PUT("/v1/home_page/receive_express")
    Observable<BaseResponse> apiReceiveExpress(@Query("id") String id);


    //提交新会员指数信息
    @POST("/v1/member")
    Observable<BaseResponse> apiBindVip(@Body BindVipSuperBean bindVipSuperBean);

    //待审核流程版本检测信息
    @GET("/v1/home_page/offline_audit")
    Observable<BaseResponse<OfflineBean>> apiOfflineAudit();

    //通过店员解约请求
    @FormUrlEncoded
    @PUT("/v1/store_partner_cancellation/approved")
    Observable<BaseResponse> apiApproved(@Field("id") String id);

    //驳回店员解约请求
    @FormUrlEncoded
    @PUT("/v1/store_partner_cancellation/rejected")
    Observable<BaseResponse> apiRejected(@Field("id") String id,@Field("remark")String remark);

    //查询店长辞职审核
    @GET("/v1/store_partner_cancellation/{id}")
    Observable<BaseResponse<MsgDetailBean>> apiMessageDetail(@Path("id") String id);

    //    BD店铺查询接口
    @GET("/v1/stores/page")
    Observable<BaseResponse<List<BdListBean>>> apiBdList(@Query("page") int page, @Query("page_size") int page_size);

    //供货订单
    @GET("/v1/store_service_order")
    Observable<BaseResponse<List<StoreServiceOrderBean>>> apiStoreServiceOrder(@Query("state") String state,
                                                                               @Query("page") int page,
                                                                               @Query("page_size") int page_size);

    //供货订单
    @FormUrlEncoded
    @PUT("/v1/store_service_order")
    Observable<BaseResponse> apiStoreServiceOrder(@Field("id") String id,
                                                  @Field("reason") String reason,
                                                  @Field("state") String state);


    //订单待发货列表
    @GET("/v1/orders/store/pick_up")
    Observable<BaseResponse<List<StorePickUpBean>>> apiStorePickUp(@Query("page") int page, @Query("page_size") int page_size);

    //根据会员id判断用户是否可以绑定
    @GET("/v1/user/check")
    Observable<BaseResponse> apiUserCheck(@Query("user_id") String user_id);

    //根据店铺id查询店铺对应店员
    @GET("/v1/partner/{id}")
    Observable<BaseResponse<List<PartnerBean.QualifyPartnerVOSDTO>>> apiStorePartner(@Path("id") String id);

    //查询当前用户身份
    @GET("/v1/user/identity")
    Observable<BaseResponse<UserIdentityBean>> apiQueryIdentity();

    //门店详情（店主id）
    @GET("/v1/store_owner")
    Observable<BaseResponse<StoreDetailsBean>> apiQueryStore(@Query("store_owner_id") String store_owner_id);

    //当前用户可切换的门店列表
    @GET("/v1/store_owner/list")
    Observable<BaseResponse<List<StoreDetailsBean>>> apiQueryOwnerList();

    //门店图片批量上传（JSON数组：image_base64、category）
    @POST("/v1/upload/batch")
    Observable<BaseResponse<List<UploadResultEntity>>> apiBatchUpload(@Body RequestBody body);

    //上传图片（base64）
    @FormUrlEncoded
    @POST("/v1/upload/avatar")
    Observable<BaseResponse<UploadResultEntity>> apiUploadAvatar(@Field("category") String category,
                                                                 @Field("image_base64") String image_base64);

    //扫码校验门店码
    @GET("/v1/store_partner_application/checkout_code")
    Observable<BaseResponse<CheckoutCodeBean>> apiCheckoutCode(@Query("code") String code);

    //合伙人查询合作信息
    @GET("/v1/store_partner_application")
    Observable<BaseResponse<StoreCooperationBean>> apiCooperation(@Query("store_id") String store_id);

    //合伙人申请合作
    @POST("/v1/store_partner_application")
    Observable<BaseResponse> apiApplyPartner(@Body StoreCooperationBean storeCooperationBean);

    //合伙人解除与门店的合作
    @FormUrlEncoded
    @PUT("/v1/store_partner_application/relieve")
    Observable<BaseResponse> apiRelieveStore(@Field("store_id") String store_id);

    //店主查询合伙人列表（已绑定、待处理）
    @GET("/v1/store_partner_application/list")
    Observable<BaseResponse<StorePartnerBean>> apiQueryPartnerList(@Query("store_owner_id") String store_owner_id);

    //店主查询合伙人申请资料
    @GET("/v1/store_partner_application/attachments")
    Observable<BaseResponse<PartnerAttachmentsBean>> apiPartnerAttachments(@QueryMap Map<String, String> map);

    //店主处理合伙人申请（approved / rejected）
    @PUT("/v1/store_partner_application")
    Observable<BaseResponse> apiPartnerApplication(@Body PartnerAttachmentsBean partnerAttachmentsBean);

    //店主解除合伙人
    @DELETE("/v1/store_partner_application")
    Observable<BaseResponse> apiUnboundPartner(@Query("store_partner_application_id") String store_partner_application_id,
                                               @Query("store_owner_id") String store_owner_id);

    //门店开通的优惠券（state：created / invalid）
    @GET("/v1/open_coupon")
    Observable<BaseResponse<List<MyCouponBean>>> apiOpenCoupon(@Query("store_id") String store_id,
                                                               @Query("state") String state,
                                                               @Query("page") int page);

    //优惠券使用明细
    @GET("/v1/open_coupon/use_info")
    Observable<BaseResponse<List<MyCouponBean>>> apiOpenCouponUseInfo(@Query("store_id") String store_id,
                                                                      @Query("page") int page);

    //合伙人开通的优惠券
    @GET("/v1/open_coupon/partner")
    Observable<BaseResponse<OpenCouponBean>> apiQueryOpenCoupon(@Query("store_owner_id") String store_owner_id,
                                                                @Query("store_partner_id") String store_partner_id,
                                                                @Query("page") int page);

    //设置返利金额
    @FormUrlEncoded
    @PUT("/v1/open_coupon/rebate_amount")
    Observable<BaseResponse> apiRebateAmount(@Field("user_coupon_id") String user_coupon_id,
                                             @Field("store_owner_id") String store_owner_id,
                                             @Field("rebate_amount") String rebate_amount);

    //文件共享列表
    @GET("/v1/attachment")
    Observable<BaseResponse<List<AttachmentBean>>> apiAttachment(@Query("page") int page);

}
