/*
 * Shows each route entry's name in item_route_add with a delete icon. Taps on the icon are
 * forwarded as child clicks, leaving it to the host to remove the entry from the list and refresh.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.RouteBean;

public class RouteAddAdapter extends BaseQuickAdapter<RouteBean, BaseViewHolder> {

    public RouteAddAdapter(@Nullable List<RouteBean> data) {
        super(R.layout.item_route_add, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RouteBean item) {
        helper
                .setText(R.id.tv, item.getName())
                .addOnClickListener(R.id.delete_iv);
    }
}
