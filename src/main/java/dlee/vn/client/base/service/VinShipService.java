/*
 * Retrofit calls to the shop backend, as user, location, order, notification and payment paths
 * relative to the base URL given to getVinShipService. The Retrofit built there adds no access
 * token, so each method passes it its own way: as a query parameter, as a form field, or not at
 * all. Each method only builds a Call; nothing is sent until it is executed or enqueued.
 */
package dlee.vn.client.base.service;

import dlee.vn.client.base.model.BaseDataResponse;
import dlee.vn.client.base.model.ResponseLocation;
import dlee.vn.client.historypay.model.ResponseHistoryPay;
import dlee.vn.client.login.model.BodyLogin;
import dlee.vn.client.login.model.BodySocialLogin;
import dlee.vn.client.login.model.ResponseLogin;
import dlee.vn.client.notification.model.BodyUpdatePlayer;
import dlee.vn.client.notification.model.ResponseNotification;
import dlee.vn.client.register.model.BodyRegister;
import dlee.vn.client.shipper.managerorder.model.ResponseTracking;
import dlee.vn.client.shop.createorder.model.BodyCreateMultipe;
import dlee.vn.client.shop.createorder.model.BodyOrder;
import dlee.vn.client.shop.createorder.model.PresponsePrice;
import dlee.vn.client.shop.managerorder.model.BodyUpdateBank;
import dlee.vn.client.shop.managerorder.model.BodyUpdateInfo;
import dlee.vn.client.shop.managerorder.model.ResponseCountOrder;
import dlee.vn.client.shop.managerorder.model.ResponseOrder;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The shop backend, handed out by DleeShopApplication.getVinShipService(baseUrl).
 */
public interface VinShipService {

    /**
     * Log-in, social log-in and register send a JSON body and no token; all three reply with
     * ResponseLogin, the type Utils.getAccount reads back.
     */
    @POST("user/login")
    Call<ResponseLogin> requestLogin(@Body BodyLogin body);

    @POST("user/login-social")
    Call<ResponseLogin> requestLoginSocial(@Body BodySocialLogin body);

    @POST("user/register")
    Call<ResponseLogin> requestRegister(@Body BodyRegister body);

    /**
     * Info and check-info pass only the token.
     */
    @GET("user/info")
    Call<ResponseLogin> requestGetInfo(@Query("access_token") String token);

    @GET("user/check-info")
    Call<BaseDataResponse> requestCheckShopInfo(@Query("access_token") String token);

    /**
     * Update-info and update-bank send the JSON body alone, with no access_token parameter.
     */
    @POST("user/update-info")
    Call<BaseDataResponse> requestUpdateInfo(@Body BodyUpdateInfo body);

    @POST("user/update-bank")
    Call<BaseDataResponse> requestUpdateBank(@Body BodyUpdateBank body);

    /**
     * Body as JSON, with the token in the query string.
     */
    @POST("user/update-player")
    Call<BaseDataResponse> requestUpdatePlayer(@Body BodyUpdatePlayer body, @Query("access_token") String token);

    /**
     * The location chain: provinces first, then districts of a province id, then the phoenix list
     * of a district id, each a ResponseLocation.
     */
    @GET("location/province")
    Call<ResponseLocation> requestProvince();

    @GET("location/district")
    Call<ResponseLocation> requestDistrict(@Query("province_id") int provinceId);

    @GET("location/phoenix")
    Call<ResponseLocation> requestPhoenix(@Query("district_id") int districtId);

    /**
     * page and order_status go as plain query numbers.
     */
    @GET("order/list")
    Call<ResponseOrder> requestGetOrder(@Query("page") int page, @Query("order_status") int status,
                                        @Query("access_token") String token);

    @GET("order/count")
    Call<ResponseCountOrder> requestCountOrder(@Query("access_token") String token);

    /**
     * Form-encoded: every field, the token too, goes in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("order/update-status")
    Call<BaseDataResponse> requestUpdateStatus(@Field("order_id") int orderId, @Field("order_status") int status,
                                               @Field("desc") String desc, @Field("access_token") String token);

    /**
     * Same as update-status, but the order is named by its qrcode text, not its id.
     */
    @FormUrlEncoded
    @POST("order/update-status-code")
    Call<BaseDataResponse> requestUpdateStatusByCode(@Field("qrcode") String code, @Field("order_status") int status,
                                                     @Field("access_token") String token);

    @POST("order/create")
    Call<BaseDataResponse> requestCreateOrder(@Body BodyOrder body, @Query("access_token") String token);

    @POST("order/create-multiple")
    Call<BaseDataResponse> requestCreateMultiple(@Body BodyCreateMultipe body, @Query("access_token") String token);

    /**
     * weight is a double and goes in Java's decimal form, e.g. 1.5 as weight=1.5.
     */
    @GET("order/ship-price")
    Call<PresponsePrice> requestGetShiprice(@Query("district_id") int districtId, @Query("weight") double weight,
                                            @Query("ship_type") int shipType, @Query("access_token") String token);

    /**
     * date goes as the caller formats it.
     */
    @GET("order/statistic")
    Call<ResponseTracking> requestStatistic(@Query("access_token") String token, @Query("date") String date);

    /**
     * per_page lets the caller size each page, unlike the order and payment lists.
     */
    @GET("notification/list")
    Call<ResponseNotification> requestGetNotification(@Query("page") int page, @Query("per_page") int perPage,
                                                      @Query("access_token") String token);

    @GET("payment/history")
    Call<ResponseHistoryPay> requestPaymentHistory(@Query("page") int page, @Query("status") int status,
                                                   @Query("access_token") String token);
}
