/*
 * Declares the order-related HTTP API as a Retrofit interface. Each method posts a form-encoded
 * body to a path under user/ and returns an RxJava Observable of a ResponseEntity wrapping the
 * bean or list parsed from the reply. Retrofit builds the implementation at runtime, and the
 * endpoints share no state or required call order. Lists are fetched page by page through page and
 * count fields, details by an integer id, and statistics by start_time and end_time strings.
 */
package tom.chemabanguser.net.ApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

import tom.chemabanguser.bean.AbnormalCommmentBean;
import tom.chemabanguser.bean.AbnormalCountBean;
import tom.chemabanguser.bean.AbnormalReportDetailBean;
import tom.chemabanguser.bean.AbnormalReportListBean;
import tom.chemabanguser.bean.BillsBean;
import tom.chemabanguser.bean.CargoCountBean;
import tom.chemabanguser.bean.ClientBean;
import tom.chemabanguser.bean.DistrictCountBean;
import tom.chemabanguser.bean.LogisticsDetailBean;
import tom.chemabanguser.bean.LogisticsListBean;
import tom.chemabanguser.bean.OnRouteBean;
import tom.chemabanguser.bean.OrderBillBean;
import tom.chemabanguser.bean.OrderListBean;
import tom.chemabanguser.bean.OrderListDetailBean;
import tom.chemabanguser.bean.ReceiverBean;
import tom.chemabanguser.bean.RepublishBean;
import tom.chemabanguser.bean.TagBean;
import tom.chemabanguser.bean.VideoBean;
import tom.chemabanguser.bean.WaitContractOrderDetailBean;
import tom.chemabanguser.bean.WaitOrderDetailBean;
import tom.chemabanguser.bean.WaitOrderListBean;

/**
 * 订单接口
 */

public interface OrderService {
    /**
     * The three ints go out as the form fields type, page and count; the other paged lists below
     * pair page and count the same way.
     */
    @FormUrlEncoded
    @POST("user/order/order_list")
    Observable<ResponseEntity<List<OrderListBean>>> order_list(@Field("type") int type, @Field("page") int page, @Field("count") int count);

    @FormUrlEncoded
    @POST("user/order/order_waiting_list")
    Observable<ResponseEntity<List<WaitOrderListBean>>> order_waiting_list(@Field("type") int type, @Field("page") int page, @Field("count") int count);

    @FormUrlEncoded
    @POST("user/order/order_waiting_detail")
    Observable<ResponseEntity<WaitOrderDetailBean>> order_waiting_detail(@Field("id") int id);

    /**
     * Posts to the same order_detail path as order_list_detail below, but parses the reply into a
     * different bean, so a change to that endpoint's response affects both methods.
     */
    @FormUrlEncoded
    @POST("user/order/order_detail")
    Observable<ResponseEntity<WaitContractOrderDetailBean>> wait_contract_detail(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/order/receiver_search")
    Observable<ResponseEntity<List<ReceiverBean>>> receiver_search(@Field("nickname") String keyword, @Field("id") int id, @Field("page") int page, @Field("count") int count);

    @FormUrlEncoded
    @POST("user/order/order_republish")
    Observable<ResponseEntity<RepublishBean>> order_republish(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/order/order_create")
    Observable<ResponseEntity<Object>> order_create(@FieldMap Map<String, String> maps);

    @FormUrlEncoded
    @POST("user/order/order_tag_list")
    Observable<ResponseEntity<List<TagBean>>> tag_list(@Field("type") int type);

    @FormUrlEncoded
    @POST("user/order/order_cancel")
    Observable<ResponseEntity<Object>> order_cancel(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/personal/get_order_bill")
    Observable<ResponseEntity<List<BillsBean>>> order_bill(@Field("id") int id);

    /**
     * Takes the same argument and returns the same bean type as order_bill; only the path differs.
     */
    @FormUrlEncoded
    @POST("user/personal/get_order_bill_sign")
    Observable<ResponseEntity<List<BillsBean>>> order_bill_sign(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/order/order_receive")
    Observable<ResponseEntity<Object>> order_receive(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/personal/order_video")
    Observable<ResponseEntity<VideoBean>> order_video(@Field("id") int id);

    /**
     * Shares the order_detail path with wait_contract_detail but parses into OrderListDetailBean.
     */
    @FormUrlEncoded
    @POST("user/order/order_detail")
    Observable<ResponseEntity<OrderListDetailBean>> order_list_detail(@Field("id") int id);

    /**
     * start_time and end_time are sent as raw strings with no formatting here, so the caller
     * builds them in the form the server expects; the next two statistics calls take the same
     * pair.
     */
    @FormUrlEncoded
    @POST("user/statistics/order_cargo_count")
    Observable<ResponseEntity<CargoCountBean>> order_cargo_count(@Field("start_time") String start_time, @Field("end_time") String end_time);

    @FormUrlEncoded
    @POST("user/statistics/order_district_count")
    Observable<ResponseEntity<DistrictCountBean>> order_district_count(@Field("start_time") String start_time, @Field("end_time") String end_time);

    @FormUrlEncoded
    @POST("user/statistics/order_abnormal_count")
    Observable<ResponseEntity<AbnormalCountBean>> order_abnormal_count(@Field("start_time") String start_time, @Field("end_time") String end_time);

    @FormUrlEncoded
    @POST("user/abnormal_report/abnormal_order_list")
    Observable<ResponseEntity<List<OrderListBean>>> abnormal_order_list(@Field("page") int page, @Field("count") int count);

    /**
     * keyword is sent under the field name company_name.
     */
    @FormUrlEncoded
    @POST("user/order/company_search")
    Observable<ResponseEntity<List<ClientBean>>> company_search(@Field("company_name") String keyword, @Field("page") int page, @Field("count") int count);

    /**
     * The method name differs from its company_order_list path; keyword and the time range go out
     * with the paging fields, and any null String among them is dropped from the body.
     */
    @FormUrlEncoded
    @POST("user/order/company_order_list")
    Observable<ResponseEntity<List<OrderBillBean>>> order_bill_list(@Field("page") int page, @Field("count") int count, @Field("keyword") String keyword, @Field("start_time") String start_time, @Field("end_time") String end_time);

    @FormUrlEncoded
    @POST("user/personal/get_score")
    Observable<ResponseEntity<Object>> getScore(@Field("id") int id, @Field("type") int type);

    @FormUrlEncoded
    @POST("user/abnormal_report/abnormal_report_list")
    Observable<ResponseEntity<List<AbnormalReportListBean>>> abnormal_report_list(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/abnormal_report/abnormal_report_detail")
    Observable<ResponseEntity<AbnormalReportDetailBean>> abnormal_report_detail(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/abnormal_report/abnormal_comment_add")
    Observable<ResponseEntity<Object>> abnormal_comment_add(@Field("id") int id, @Field("content") String content);

    @FormUrlEncoded
    @POST("user/abnormal_report/abnormal_comment_list")
    Observable<ResponseEntity<List<AbnormalCommmentBean>>> abnormal_comment_list(@Field("id") int id, @Field("page") int page, @Field("count") int count);

    /**
     * As with order_create, the field names come from the caller's map rather than from this
     * interface.
     */
    @FormUrlEncoded
    @POST("user/order/logistics_company_search")
    Observable<ResponseEntity<List<LogisticsListBean>>> logistics_company_search(@FieldMap Map<String, String> maps);

    @FormUrlEncoded
    @POST("user/order/logistics_company_detail")
    Observable<ResponseEntity<LogisticsDetailBean>> logistics_company_detail(@Field("id") int id);

    @FormUrlEncoded
    @POST("user/order/logistics_receiver_search")
    Observable<ResponseEntity<List<ReceiverBean>>> logistics_receiver_list(@FieldMap Map<String, String> maps);

    @FormUrlEncoded
    @POST("user/personal/get_order_route")
    Observable<ResponseEntity<OnRouteBean>> get_order_route(@Field("id") int id);
}
