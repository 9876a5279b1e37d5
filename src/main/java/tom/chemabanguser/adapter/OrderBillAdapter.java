/*
 * Binds each order-bill record into one row of the item_order_bill layout. convert fills the order
 * number, company, nickname, route cities and total price, loads the logo through Glide, then maps
 * the numeric state to a status label. The host supplies the list and a Context, and the base
 * adapter calls convert for each visible row as views are recycled.
 */
package tom.chemabanguser.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.OrderBillBean;

public class OrderBillAdapter extends BaseQuickAdapter<OrderBillBean, BaseViewHolder> {

    /**
     * Passed to Glide.with, so each image load follows this context's lifecycle.
     */
    private Context context;

    public OrderBillAdapter(@Nullable List<OrderBillBean> data, Context context) {
        super(R.layout.item_order_bill, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderBillBean item) {
        // The order number and the price get fixed prefixes, so a tot_price of 120 shows as
        // "￥120".
        helper
                .setText(R.id.order_num_tv, "订单号 " + item.getOrder_num())
                .setText(R.id.company_name_tv, item.getName())
                .setText(R.id.nick_name_tv, item.getNickname())
                .setText(R.id.start_city_tv, item.getStart_name())
                .setText(R.id.end_city_tv, item.getEnd_name())
                .setText(R.id.price_tv, "￥" + item.getTot_price());

        ImageView logo_iv = helper.getView(R.id.logo_iv);
        Glide.with(context).load(item.getLogo()).into(logo_iv);

        TextView state_tv = helper.getView(R.id.state_tv);
        // Each state from 0 to 14 picks one label, with 5 and 6 sharing a label and 11 and 12
        // sharing another. Any other value matches no case, so the TextView keeps whatever text it
        // last held, which may come from a recycled row.
        switch (item.getState()) {
            case 0:
                state_tv.setText("待接单");
                break;
            case 1:
                state_tv.setText("待找车");
                break;
            case 2:
                state_tv.setText("待司机确认中转");
                break;
            case 3:
                state_tv.setText("待签到");
                break;
            case 4:
                state_tv.setText("待确认");
                break;
            case 5:
                state_tv.setText("待签约");
                break;
            case 6:
                state_tv.setText("待签约");
                break;
            case 7:
                state_tv.setText("待发车");
                break;
            case 8:
                state_tv.setText("在途");
                break;
            case 9:
                state_tv.setText("待签收");
                break;
            case 10:
                state_tv.setText("待付款");
                break;
            case 11:
                state_tv.setText("待审核");
                break;
            case 12:
                state_tv.setText("待审核");
                break;
            case 13:
                state_tv.setText("已完成");
                break;
            case 14:
                state_tv.setText("已取消");
                break;
        }
    }
}
