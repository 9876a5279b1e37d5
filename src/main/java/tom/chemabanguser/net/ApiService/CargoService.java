/*
 * Declares the Retrofit endpoints for goods, the shopping cart and goods orders under the user/
 * path prefix. Each method is a form-encoded POST. The server sees the names in the @Field
 * annotations, not the Java parameter names. Each method returns an RxJava Observable of a
 * ResponseEntity, which does nothing until subscribed. The paged lists take a page and count pair,
 * while the single-item calls take one int id.
 */
package tom.chemabanguser.net.ApiService;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import tom.chemabanguser.bean.CargoClassifyBean;
import tom.chemabanguser.bean.CargoDetailBean;
import tom.chemabanguser.bean.CargoHallDetailBean;
import tom.chemabanguser.bean.CargoHallListBean;
import tom.chemabanguser.bean.CargoManagerBean;
import tom.chemabanguser.bean.CargoOrderDetailBean;
import tom.chemabanguser.bean.CartListBean;
import tom.chemabanguser.bean.MyCargoOrderBean;
import tom.chemabanguser.bean.MyCargoOrderDetailBean;

public interface CargoService {
    /**
     * The classify id goes out as "cid" here, though cargo_hall_list names its filter
     * "classify_id". Each element of detail_page becomes its own detail_page[] field, so an empty
     * list sends none. price travels as a String, not a number.
     */
    @FormUrlEncoded
    @POST("user/cargo/cargo_add")
    Observable<ResponseEntity<Object>> cargo_add(@Field("cargo_name") String cargo_name,
                                                 @Field("cargo_pic") String cargo_pic, @Field("cid") int classify_id, @Field("price") String price,
                                                 @Field("detail_page[]") List<String> detail_page, @Field("sku") String sku);

    @FormUrlEncoded
    @POST("user/cargo/cargo_classify_list")
    Observable<ResponseEntity<List<CargoClassifyBean>>> cargo_classify_list(@Field("id") int classify_id);

    @FormUrlEncoded
    @POST("user/cargo/cargo_delete")
    Observable<ResponseEntity<Object>> cargo_delete(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/cargo/cargo_detail")
    Observable<ResponseEntity<CargoDetailBean>> cargo_detail(@Field("id") int id);

    /**
     * Sends the same fields as cargo_add plus the id of the goods being edited, so a change to one
     * form's fields should be mirrored in the other.
     */
    @FormUrlEncoded
    @POST("user/cargo/cargo_edit")
    Observable<ResponseEntity<Object>> cargo_edit(@Field("id") int id, @Field("cargo_name") String cargo_name,
                                                  @Field("cargo_pic") String cargo_pic, @Field("cid") int classify_id, @Field("price") String price,
                                                  @Field("detail_page[]") List<String> detail_page, @Field("sku") String sku);

    @FormUrlEncoded
    @POST("user/cargo/cargo_hall_detail")
    Observable<ResponseEntity<CargoHallDetailBean>> cargo_hall_detail(@Field("id") int id);

    /**
     * keyword and classify_id filter the hall list. A null keyword is left out of the form body by
     * Retrofit rather than sent empty.
     */
    @FormUrlEncoded
    @POST("user/cargo/cargo_hall_list")
    Observable<ResponseEntity<List<CargoHallListBean>>> cargo_hall_list(@Field("page") int page,
                                                                        @Field("count") int count, @Field("keyword") String keyword, @Field("classify_id") int classify_id);

    @FormUrlEncoded
    @POST("user/cargo/cargo_is_sell")
    Observable<ResponseEntity<Object>> cargo_is_sell(@Field("id") int id, @Field("is_sell") int is_sell);

    /**
     * The Java name is cargo_list, but it posts to my_cargo_list, separate from the hall listing
     * above, and takes a keyword but no classify filter.
     */
    @FormUrlEncoded
    @POST("user/cargo/my_cargo_list")
    Observable<ResponseEntity<List<CargoManagerBean>>> cargo_list(@Field("page") int page, @Field("count") int count,
                                                                  @Field("keyword") String keyword);

    /**
     * The order_cargo detail and its my_order_cargo counterpart differ in path and in the bean
     * they parse into: CargoOrderDetailBean here, MyCargoOrderDetailBean there.
     */
    @FormUrlEncoded
    @POST("user/order_cargo/order_cargo_detail")
    Observable<ResponseEntity<CargoOrderDetailBean>> cargo_order_detail(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/order_cargo/order_cargo_list")
    Observable<ResponseEntity<List<MyCargoOrderBean>>> cargo_order_list(@Field("type") int type,
                                                                        @Field("page") int page, @Field("count") int count);

    /**
     * The goods id is sent as "gid", the same key cart_num_change uses. The supplier company id
     * travels with it in the same form.
     */
    @FormUrlEncoded
    @POST("user/cart/cart_add")
    Observable<ResponseEntity<Object>> cart_add(@Field("gid") int cargo_id, @Field("num") int num, @Field("supplier_company_id")int supplier_company_id);

    /**
     * Each id in the list is sent as its own arr[] field. An empty list posts no ids at all.
     */
    @FormUrlEncoded
    @POST("user/cart/cart_delete")
    Observable<ResponseEntity<Object>> cart_delete(@Field("arr[]") List<Integer> ids);

    @FormUrlEncoded
    @POST("user/cart/cart_list")
    Observable<ResponseEntity<CartListBean>> cart_list(@Field("token") String token);

    @FormUrlEncoded
    @POST("user/cart/cart_num_change")
    Observable<ResponseEntity<Object>> cart_num_change(@Field("gid") int gid, @Field("num") int num);

    @FormUrlEncoded
    @POST("user/order_cargo/my_order_cargo_detail")
    Observable<ResponseEntity<MyCargoOrderDetailBean>> my_cargo_order_detail(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/order_cargo/my_order_cargo_list")
    Observable<ResponseEntity<List<MyCargoOrderBean>>> my_cargo_order_list(@Field("type") int type,
                                                                           @Field("page") int page, @Field("count") int count);

    @FormUrlEncoded
    @POST("user/order_cargo/order_cargo_receive")
    Observable<ResponseEntity<Object>> order_cargo_receive(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/order_cargo/order_cargo_refuse")
    Observable<ResponseEntity<Object>> order_cargo_refuse(@Field("id") int id);

    /**
     * Unlike cart_delete's arr[] list, arr here is one String, so the caller must serialise the
     * whole order into it before calling.
     */
    @FormUrlEncoded
    @POST("user/order_cargo/order_cargo_create")
    Observable<ResponseEntity<Object>> order_create(@Field("arr") String arr);
}
