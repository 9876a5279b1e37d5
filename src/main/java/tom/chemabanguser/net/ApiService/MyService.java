/*
 * Declares the personal-settings endpoints: changing the bound mobile, the login password and the
 * profile, sending a suggestion, and listing or deleting notices. Each is a form-encoded POST
 * returning an RxJava Observable of a ResponseEntity.
 */
package tom.chemabanguser.net.ApiService;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import tom.chemabanguser.bean.MessageBean;

public interface MyService {
    /**
     * Sends the verify value together with the mobile. mobile_update_verify below posts the mobile
     * alone.
     */
    @FormUrlEncoded
    @POST("user/personal/mobile_update")
    Observable<ResponseEntity<Object>> mobile_update(@Field("mobile") String mobile, @Field("verify") String verify);

    @FormUrlEncoded
    @POST("user/personal/mobile_update_verify")
    Observable<ResponseEntity<Object>> mobile_update_verify(@Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/user_notice/notice_delete")
    Observable<ResponseEntity<Object>> notice_delete(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/user_notice/notice_list")
    Observable<ResponseEntity<List<MessageBean>>> notice_list(@Field("page") int page, @Field("count") int count);

    /**
     * All three password values are posted as given, and nothing here checks that the new password
     * and its confirmation match.
     */
    @FormUrlEncoded
    @POST("user/personal/login_password_edit")
    Observable<ResponseEntity<Object>> password_edit(@Field("old_password") String old_password,
                                                     @Field("new_password") String new_password, @Field("new_password_confirm") String new_password_confirm);

    @FormUrlEncoded
    @POST("user/personal/suggest")
    Observable<ResponseEntity<Object>> suggest(@Field("content") String content);

    /**
     * head and nickname go out in one request, and Retrofit drops either one from the body if it
     * is null.
     */
    @FormUrlEncoded
    @POST("user/personal/user_msg_update")
    Observable<ResponseEntity<Object>> user_msg_update(@Field("head") String head, @Field("nickname") String nickname);
}
