/*
 * Declares order detail and receive by orderId; extending IScoreModel also requires get_score.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IOrderListDetailModel extends IScoreModel {
    void order_receive(int orderId, Observer callBack);
    void order_list_detail(int orderId, Observer callBack);
}
