/*
 * Lists past package purchases, one item_set_meal_order row each, showing the points bought, the
 * price and the time.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.SetMealOrderListBean;
import tom.chemabanguser.util.Utils;

public class SetMealOrderAdapter extends BaseQuickAdapter<SetMealOrderListBean, BaseViewHolder> {

    public SetMealOrderAdapter(@Nullable List<SetMealOrderListBean> data) {
        super(R.layout.item_set_meal_order, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetMealOrderListBean item) {
        // The points text joins both counts, so value 100 and value_free 20 read "100点赠20点". The
        // add_time number is turned into a String before it is passed to Utils.time.
        helper
                .setText(R.id.tv, item.getValue() + "点赠" + item.getValue_free() + "点")
                .setText(R.id.price_tv, item.getPrice() + "元")
                .setText(R.id.time_tv, Utils.time(String.valueOf(item.getAdd_time())));
    }
}
