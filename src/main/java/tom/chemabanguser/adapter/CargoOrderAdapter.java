package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import java.util.List;

import tom.chemabanguser.bean.MyCargoOrderBean;

/**
 * Goods orders received by the company; the rows look like the ones of the user's own orders.
 */
public class CargoOrderAdapter extends MyCargoOrderAdapter {

    /**
     * Layout and binding are inherited from MyCargoOrderAdapter unchanged; only the type differs.
     */
    public CargoOrderAdapter(@Nullable List<MyCargoOrderBean> data) {
        super(data);
    }
}
