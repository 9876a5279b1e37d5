/*
 * Declares the endpoints for the user's company profile, its contact phone list, routes with a
 * start and an end, and the buying of service packages. Each method is a form-encoded POST
 * returning an RxJava Observable of a ResponseEntity. Package payment splits into an Alipay call
 * and a WeChat call that take the same package id.
 */
package tom.chemabanguser.net.ApiService;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import tom.chemabanguser.bean.AlipayBean;
import tom.chemabanguser.bean.CompanyMobileListBean;
import tom.chemabanguser.bean.RouteListBean;
import tom.chemabanguser.bean.SetMealBean;
import tom.chemabanguser.bean.SetMealOrderListBean;
import tom.chemabanguser.bean.WechatPayBean;

public interface CompanyService {
    /**
     * Both pay calls take the chosen package's id as a String in the "id" field, and each returns
     * data shaped for its own payment provider.
     */
    @FormUrlEncoded
    @POST("user/order_package/ali_pay")
    Observable<ResponseEntity<AlipayBean>> ali_pay(@Field("id") String packageId);

    /**
     * Only the token is posted. package_list, route_delete and route_list also send a token, while
     * the other calls in this interface send no token field.
     */
    @FormUrlEncoded
    @POST("user/company/company_mobile_list")
    Observable<ResponseEntity<List<CompanyMobileListBean>>> company_mobile_list(@Field("token") String token);

    /**
     * All three fields go out in one request. A null logo, poster or introduction is dropped from
     * the body by Retrofit rather than sent blank.
     */
    @FormUrlEncoded
    @POST("user/company/company_msg_update")
    Observable<ResponseEntity<Object>> company_msg_update(@Field("logo") String logo,
                                                          @Field("poster") String poster, @Field("introduction") String introduction);

    @FormUrlEncoded
    @POST("user/company/company_mobile_add")
    Observable<ResponseEntity<Object>> mobile_add(@Field("name") String name, @Field("mobile") String mobile,
                                                  @Field("service") String service);

    @FormUrlEncoded
    @POST("user/company/company_mobile_delete")
    Observable<ResponseEntity<Object>> mobile_delete(@Field("id") String id);

    /**
     * Takes the same three fields as mobile_add, with the record's id last. The id is a String
     * here, as in mobile_delete, while route_delete takes an int id.
     */
    @FormUrlEncoded
    @POST("user/company/company_mobile_edit")
    Observable<ResponseEntity<Object>> mobile_edit(@Field("name") String name, @Field("mobile") String mobile,
                                                   @Field("service") String service, @Field("id") String id);

    @FormUrlEncoded
    @POST("user/order_package/package_list")
    Observable<ResponseEntity<SetMealBean>> package_list(@Field("token") String token);

    /**
     * A paged list of package orders. Unlike package_list, it sends page and count instead of a
     * token.
     */
    @FormUrlEncoded
    @POST("user/order_package/order_package_list")
    Observable<ResponseEntity<List<SetMealOrderListBean>>> package_order_list(@Field("page") int page,
                                                                              @Field("count") int count);

    /**
     * start and end are posted as plain Strings. get_district_route in LoginService reaches the
     * route section's own district endpoint for looking places up.
     */
    @FormUrlEncoded
    @POST("user/route/route_add")
    Observable<ResponseEntity<Object>> route_add(@Field("start") String start, @Field("end") String end);

    @FormUrlEncoded
    @POST("user/route/route_delete")
    Observable<ResponseEntity<Object>> route_delete(@Field("token") String token, @Field("id") int id);

    @FormUrlEncoded
    @POST("user/route/route_list")
    Observable<ResponseEntity<List<RouteListBean>>> route_list(@Field("token") String token);

    @FormUrlEncoded
    @POST("user/order_package/wechat_pay")
    Observable<ResponseEntity<WechatPayBean>> wechat_pay(@Field("id") String packageId);
}
