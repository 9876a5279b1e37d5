/*
 * Lists saved routes by start and end address in item_route. The delete text is registered as a
 * child click, so the removal itself happens in the host's item-child-click listener, which
 * receives the row position.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.RouteListBean;

public class RouteAdapter extends BaseQuickAdapter<RouteListBean, BaseViewHolder> {

    public RouteAdapter(@Nullable List<RouteListBean> data) {
        super(R.layout.item_route, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RouteListBean item) {
        helper
                .setText(R.id.start_tv, item.getStart_address())
                .setText(R.id.end_tv, item.getEnd_address())
                .addOnClickListener(R.id.delete_tv);
    }
}
