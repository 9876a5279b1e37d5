/*
 * Declares the team-management HTTP API as a Retrofit interface: listing permission groups,
 * adding, listing, editing and deleting team users, and approving or refusing pending user checks,
 * each as a form-encoded POST returning an RxJava Observable of ResponseEntity.
 */
package tom.chemabanguser.net.ApiService;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import tom.chemabanguser.bean.AuthGroupBean;
import tom.chemabanguser.bean.UserCheckBean;
import tom.chemabanguser.bean.UserListBean;

public interface TeamManagerService {
    /**
     * This is the only call in this interface that passes the token explicitly as a form field.
     */
    @FormUrlEncoded
    @POST("user/team/auth_group_list")
    Observable<ResponseEntity<List<AuthGroupBean>>> auth_group_list(@Field("token") String token);

    @FormUrlEncoded
    @POST("user/team/user_add")
    Observable<ResponseEntity<Object>> user_add(@Field("group_id") int group_id, @Field("nickname") String nickname, @Field("mobile") String mobile);

    @FormUrlEncoded
    @POST("user/team/user_list")
    Observable<ResponseEntity<List<UserListBean>>> user_list(@Field("page") int page, @Field("count") int count, @Field("keyword") String keyword);

    @FormUrlEncoded
    @POST("user/team/team_user_list")
    Observable<ResponseEntity<List<UserListBean>>> team_user_list(@Field("page") int page, @Field("count") int count, @Field("keyword") String keyword);

    /**
     * Maps to the user_update path; group_id, id and nickname are all sent on every call.
     */
    @FormUrlEncoded
    @POST("user/team/user_update")
    Observable<ResponseEntity<Object>> user_edit(@Field("group_id") int group_id, @Field("id") int id, @Field("nickname") String nickname);

    @FormUrlEncoded
    @POST("user/team/user_delete")
    Observable<ResponseEntity<Object>> user_delete(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/team/user_check_list")
    Observable<ResponseEntity<List<UserCheckBean>>> user_check_list(@Field("page") int page, @Field("count") int count);

    /**
     * Approval sends a group_id alongside the user id, whereas refusal below sends the id alone.
     */
    @FormUrlEncoded
    @POST("user/team/user_check_pass")
    Observable<ResponseEntity<Object>> user_check_pass(@Field("id") int id, @Field("group_id") int group_id);

    @FormUrlEncoded
    @POST("user/team/user_check_refuse")
    Observable<ResponseEntity<Object>> user_check_refuse(@Field("id") int id);
}
