/*
 * Binds one driver of an order detail per row: a head image through Glide, a status badge, and the
 * driver's name, plate, car length and car type. The phone icon is registered as a child click, so
 * the host can act on the tapped driver's position.
 */
package tom.chemabanguser.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.OrderListDetailBean;

public class OrderListDetailAdapter extends BaseQuickAdapter<OrderListDetailBean.DriverBean, BaseViewHolder> {

    private Context context;

    public OrderListDetailAdapter(@Nullable List<OrderListDetailBean.DriverBean> data, Context context) {
        super(R.layout.item_order_list_detail, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListDetailBean.DriverBean item) {

        ImageView icon_iv = helper.getView(R.id.icon_iv);
        Glide.with(context).load(item.getHead()).into(icon_iv);

        ImageView state_iv = helper.getView(R.id.state_iv);

        // Status 0 hides the badge, and 1 and 2 show it with one of two drawables. Each handled
        // case sets visibility explicitly because views are recycled. A status outside 0 to 2
        // changes nothing and keeps the badge from the view's previous row.
        switch (item.getStatus()) {
            case 0:
                state_iv.setVisibility(View.GONE);
                break;
            case 1:
                state_iv.setVisibility(View.VISIBLE);
                state_iv.setImageResource(R.drawable.transit_car_img);
                break;
            case 2:
                state_iv.setVisibility(View.VISIBLE);
                state_iv.setImageResource(R.drawable.have_unloading_img);
                break;
        }

        // A car length of 9.6 renders as "车长9.6米".
        helper
                .setText(R.id.nick_name_tv, item.getNickname())
                .setText(R.id.plate_num_tv, item.getPlate_number())
                .setText(R.id.car_length_tv, "车长" + item.getCar_length() + "米")
                .setText(R.id.car_type_tv, item.getCar_type())
                .addOnClickListener(R.id.mobile_iv);
    }
}
