/*
 * Declares the form-encoded POST endpoints for customer data: a keyword-filtered, paged customer
 * list and two detail lookups by id.
 */
package tom.chemabanguser.net.ApiService;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import tom.chemabanguser.bean.ClientBean;
import tom.chemabanguser.bean.ClientDetailBean;

public interface ClientService {

    @FormUrlEncoded
    @POST("user/customer/customer_detail")
    Observable<ResponseEntity<ClientDetailBean>> client_detail(@Field("id") int cid);

    @FormUrlEncoded
    @POST("user/customer/customer_list")
    Observable<ResponseEntity<List<ClientBean>>> client_list(@Field("keyword") String keyword, @Field("page") int page,
                                                             @Field("count") int count);

    /**
     * Posts to the order section's company_detail but parses into the same ClientDetailBean as
     * client_detail, so both responses must share that shape.
     */
    @FormUrlEncoded
    @POST("user/order/company_detail")
    Observable<ResponseEntity<ClientDetailBean>> receiving_company_detail(@Field("id") int id);
}
