/*
 * Draws a vertical route timeline in which each stop shows its name and time beside a dot, with a
 * line joining it to the next stop.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.OnRouteBean;

/**
 * desc   : 在途
 */

public class OnRouteAdapter extends BaseQuickAdapter<OnRouteBean.RouteBean, BaseViewHolder> {

    public OnRouteAdapter(@Nullable List<OnRouteBean.RouteBean> data) {
        super(R.layout.item_on_route, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, OnRouteBean.RouteBean item) {
        View circleView = helper.getView(R.id.circle_view);
        View lineView = helper.getView(R.id.line);
        // The first row gets the orange dot and the others dark ones, and the line is hidden only
        // on the last row; with three stops, row 0 is orange with a line and row 2 is dark without
        // one.
        circleView.setBackgroundResource(helper.getLayoutPosition() == 0 ? R.drawable.shape_orange_circle : R.drawable.shape_dark_circle);
        lineView.setVisibility(helper.getLayoutPosition() == getData().size() - 1 ? View.GONE : View.VISIBLE);
        // add_time is in seconds and becomes milliseconds as a long before it is formatted as
        // "yyyy-MM-dd HH:mm".
        helper.setText(R.id.address_tv, item.getName())
                .setText(R.id.time_tv, TimeUtils.millis2String(item.getAdd_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")));
    }
}
