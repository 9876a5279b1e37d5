/*
 * Lists logistics companies to choose from, showing each company's name, region, credit score and
 * a count, with a logo loaded through Glide.
 */
package tom.chemabanguser.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.LogisticsListBean;

public class SelectLogisticsAdapter extends BaseQuickAdapter<LogisticsListBean, BaseViewHolder> {

    private Context context;

    public SelectLogisticsAdapter(@Nullable List<LogisticsListBean> data, Context context) {
        super(R.layout.item_select_logistics, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsListBean item) {
        // The count goes through String.valueOf because BaseViewHolder.setText with an int
        // argument treats it as a string resource ID. A credit value of 90 renders as "信用值90分".
        helper
                .setText(R.id.name_tv, item.getName())
                .setText(R.id.city_tv, "地区: " + item.getAddress())
                .setText(R.id.credit_value_tv, "信用值" + item.getCredit_value() + "分")
                .setText(R.id.num_tv, String.valueOf(item.getNum()));

        ImageView icon_iv = helper.getView(R.id.icon_iv);
        // If the logo fails to load, logo_round is shown in its place.
        Glide.with(context).load(item.getLogo()).error(R.drawable.logo_round).into(icon_iv);
    }
}
