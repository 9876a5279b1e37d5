/*
 * Fills one row of item_wait_contract per order. It loads the company logo and the contact's head
 * image, then writes names, distance, addresses, dates, cargo size and packing. Taps on the phone
 * icon are not handled here: they reach the host through the base adapter's child-click listener,
 * along with the row position.
 */
package tom.chemabanguser.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.OrderListBean;
import tom.chemabanguser.util.Utils;

public class OrderListAdapter extends BaseQuickAdapter<OrderListBean, BaseViewHolder> {

    /**
     * Used only for Glide requests, which tie image loads to this context.
     */
    private Context context;

    public OrderListAdapter(@Nullable List<OrderListBean> data, Context context) {
        super(R.layout.item_wait_contract, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListBean item) {
        ImageView logo_iv = helper.getView(R.id.logo_iv);
        Glide.with(context).load(item.getLogo()).into(logo_iv);

        ImageView head_iv = helper.getView(R.id.head_iv);
        Glide.with(context).load(item.getHead()).into(head_iv);

        // Times arrive in seconds and are multiplied by 1000L to get milliseconds for TimeUtils.
        // The long literal keeps the product in long arithmetic, while an int multiplication would
        // overflow for any value above 2,147,483 seconds. Each date uses a new SimpleDateFormat
        // that shows only year, month and day. Distance formatting is left to
        // Utils.distanceFormat. Volume, weight and amount just get a unit suffix, so a weight of 5
        // shows as "5吨".
        helper
                .setText(R.id.logistics_company_tv, item.getName())
                .setText(R.id.distance_tv, Utils.distanceFormat(item.getDistance()))
                .setText(R.id.logistics_name_tv, item.getNickname())
                .setText(R.id.start_name_tv, item.getStart_name())
                .setText(R.id.end_name_tv, item.getEnd_name())
                .setText(R.id.start_address_tv, item.getReceive_cargo_address())
                .setText(R.id.end_address_tv, item.getDischarge_cargo_address())
                .setText(R.id.start_time_tv, TimeUtils.millis2String(item.getDriver_receive_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd")))
                .setText(R.id.end_time_tv, TimeUtils.millis2String(item.getDischarge_cargo_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd")))
                .setText(R.id.volume_tv, item.getVolume() + "立方米")
                .setText(R.id.weight_tv, item.getWeight() + "吨")
                .setText(R.id.amount_tv, item.getAmount() + "件")
                .setText(R.id.packing_type_tv, item.getPacking_way())
                .setText(R.id.receiver_name_tv, item.getNickname())
                .addOnClickListener(R.id.mobile_iv);
    }
}
