/*
 * Fills one item_wait_order row per pending order. It shows the company logo through Glide, the
 * city names, a formatted distance, the loading and unloading addresses, both dates, and the cargo
 * volume, weight, amount and packing. No child views are registered for clicks.
 */
package tom.chemabanguser.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.WaitOrderListBean;
import tom.chemabanguser.util.Utils;

public class WaitOrderAdapter extends BaseQuickAdapter<WaitOrderListBean, BaseViewHolder> {

    private Context context;

    public WaitOrderAdapter(@Nullable List<WaitOrderListBean> data, Context context) {
        super(R.layout.item_wait_order, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitOrderListBean item) {

        ImageView logo_iv = helper.getView(R.id.logo_iv);
        Glide.with(context).load(item.getLogo()).into(logo_iv);

        // Dates are stored in seconds, and multiplying by 1000L gives milliseconds for Date, so
        // 86400 becomes 86,400,000 ms. A new SimpleDateFormat is built for each date field on
        // every bind and prints only year, month and day in the device's default time zone.
        // Volume, weight and amount just get a unit suffix, so an amount of 3 shows as "3件".
        helper
                .setText(R.id.start_name_tv, item.getStart_name())
                .setText(R.id.end_name_tv, item.getEnd_name())
                .setText(R.id.distance_tv, Utils.distanceFormat((item.getDistance())))
                .setText(R.id.start_address_tv, item.getReceive_cargo_address())
                .setText(R.id.end_address_tv, item.getDischarge_cargo_address())
                .setText(R.id.start_time_tv, new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getDriver_receive_time() * 1000L)))
                .setText(R.id.end_time_tv, new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getDischarge_cargo_time() * 1000L)))
                .setText(R.id.volume_tv, item.getVolume() + "立方米")
                .setText(R.id.weight_tv, item.getWeight() + "吨")
                .setText(R.id.amount_tv, item.getAmount() + "件")
                .setText(R.id.packing_type_tv, item.getPacking_way())
        ;
    }
}
