/*
 * Declares the account endpoints: login with a password or a verify code, auto login by token,
 * logout, password reset, searching for, applying to or creating a company, and district lookups.
 * Each call returns an RxJava Observable of a ResponseEntity. Every call except get_qn_token posts
 * a form-encoded body. The three login calls and company_create parse a UserBean.
 */
package tom.chemabanguser.net.ApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import tom.chemabanguser.bean.CompanyListBean;
import tom.chemabanguser.bean.HomeBean;
import tom.chemabanguser.bean.ProvinceBean;
import tom.chemabanguser.bean.QnBean;
import tom.chemabanguser.bean.UserBean;

public interface LoginService {
    @FormUrlEncoded
    @POST("user/user/auto_login")
    Observable<ResponseEntity<UserBean>> auto_login( @Field("token") String token);

    @FormUrlEncoded
    @POST("user/user/company_apply")
    Observable<ResponseEntity<Object>> company_apply(@Field("id") String id);

    /**
     * A FieldMap posts each map entry as its own field, so the caller's keys must match the
     * server's field names. Retrofit throws if the map holds a null key or value.
     */
    @FormUrlEncoded
    @POST("user/user/company_create")
    Observable<ResponseEntity<UserBean>> company_create(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/user/company_search")
    Observable<ResponseEntity<List<CompanyListBean>>> company_search(@Field("keywords") String keywords,
                                                                     @Field("page") int page, @Field("count") int count);

    @FormUrlEncoded
    @POST("user/user/logout")
    Observable<ResponseEntity<Object>> exit(@Field("token") String token);

    /**
     * The same lookup also exists under user/route below. Both take the id as a String and return
     * ProvinceBean lists, differing only in path.
     */
    @FormUrlEncoded
    @POST("user/user/get_district")
    Observable<ResponseEntity<List<ProvinceBean>>> get_district_line(@Field("id") String district_id);

    @FormUrlEncoded
    @POST("user/route/get_district")
    Observable<ResponseEntity<List<ProvinceBean>>> get_district_route(@Field("id") String district_id);

    @POST("user/user/qi_niu_token")
    Observable<ResponseEntity<QnBean>> get_qn_token();

    @FormUrlEncoded
    @POST("user/personal/home")
    Observable<ResponseEntity<HomeBean>> home(@Field("token") String token);

    /**
     * registration_id is posted as "registration". verify_login sends the same registration and
     * type fields with a verify code in place of the password.
     */
    @FormUrlEncoded
    @POST("user/user/login")
    Observable<ResponseEntity<UserBean>> login(@Field("mobile") String mobile, @Field("password") String password,
                                               @Field("registration") String registration_id, @Field("type") String type);

    @FormUrlEncoded
    @POST("user/user/login_verify")
    Observable<ResponseEntity<Object>> login_verify(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/user/password_edit")
    Observable<ResponseEntity<Object>> password_edit(@Field("mobile") String mobile, @Field("password") String new_password,
                                                     @Field("verify") String verify);

    @FormUrlEncoded
    @POST("user/user/password_verify")
    Observable<ResponseEntity<Object>> password_verify(@Field("mobile") String mobile);

    /**
     * The Java name is update_msg, but it posts a FieldMap to password_set and returns a UserBean,
     * like the login calls.
     */
    @FormUrlEncoded
    @POST("user/user/password_set")
    Observable<ResponseEntity<UserBean>> update_msg(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("user/user/verify_login")
    Observable<ResponseEntity<UserBean>> verify_login(@Field("mobile") String mobile, @Field("verify") String verify,
                                                      @Field("registration") String registration_id, @Field("type") String type);
}
