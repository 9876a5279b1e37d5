/*
 * Shows each route of a logistics company as its start and end address, reusing the
 * item_client_detail_route layout; the rows have no click targets of their own.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.LogisticsDetailBean;

public class LogisticsDetailRouteAdapter extends BaseQuickAdapter<LogisticsDetailBean.RouteBean, BaseViewHolder> {

    public LogisticsDetailRouteAdapter(@Nullable List<LogisticsDetailBean.RouteBean> data) {
        super(R.layout.item_client_detail_route, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsDetailBean.RouteBean item) {
        helper.setText(R.id.start_tv, item.getStart_address())
                .setText(R.id.end_tv, item.getEnd_address());
    }
}
