package tom.chemabanguser.interfaces.model;

import java.util.List;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ICartListModel extends IBaseModel {
    void cart_list(String order, Observer callBack);

    /**
     * Deletes several cart entries in one call.
     */
    void cart_delete(List<Integer> cart_id_list, Observer callBack);

    void cart_num_change(int cartId, int num, Observer callBack);

    /**
     * Cart ids go out as one string, not as a list.
     */
    void order_create(String cartIds, Observer callBack);

}
