package tom.chemabanguser.interfaces.model;

import java.util.List;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ICartListModel extends IBaseModel {
    void cart_list(String token, Observer callBack);

    /**
     * Deletes several cart entries in one call.
     */
    void cart_delete(List<Integer> cart_id_list, Observer callBack);

    void cart_num_change(int gid, int num, Observer callBack);

    /**
     * The order goes out as one JSON string, not as a list.
     */
    void order_create(String json, Observer callBack);

}
