/*
 * Shopping cart screen that exposes its CartAdapter and receives the cart, the total price and the
 * results of quantity changes, deletion and order creation.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.adapter.CartAdapter;
import tom.chemabanguser.bean.CartListBean;

@SuppressWarnings("ALL")
public interface ICartListView extends IBaseView {
    CartAdapter mAdapter();

    void showStateLoading();

    void cart_list(CartListBean data);

    void showStateContent();

    void showStateError();

    void cart_num_change();

    void allCheck(boolean checked);

    void setTotalPrice(String total_price);

    void order_create();

    int gid();

    void cart_delete();

    int num();

    /**
     * The selected ids, read together with gid, num and create_json when the presenter builds
     * requests.
     */
    List<Integer> arr();

    String create_json();

}
