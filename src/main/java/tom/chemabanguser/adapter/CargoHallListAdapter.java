/*
 * Binds goods on sale to rows showing the picture, name, price and the seller company with its
 * credit score. It loads images through a fragment rather than a context.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.CargoHallListBean;

/**
 * Goods on sale in the goods hall: picture, name, price and the seller company with its credit.
 */
public class CargoHallListAdapter extends BaseQuickAdapter<CargoHallListBean, BaseViewHolder> {

    /**
     * Passing the fragment to Glide ties image requests to that fragment's lifecycle, so loads
     * stop when it is destroyed.
     */
    private Fragment fragment;

    public CargoHallListAdapter(@Nullable List<CargoHallListBean> data, Fragment fragment) {
        super(R.layout.item_cargo_hall_list, data);
        this.fragment = fragment;
    }

    @Override
    protected void convert(BaseViewHolder helper, CargoHallListBean item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(fragment).load(item.getCargo_pic()).into(iv);
        // The price gets a yuan sign prefix, so "12.50" shows as ￥12.50. A credit of 80 shows as
        // 信用值80分.
        helper.setText(R.id.name_tv, item.getCargo_name())
                .setText(R.id.price_tv, "￥" + item.getPrice())
                .setText(R.id.company_name_tv, item.getName())
                .setText(R.id.credit_value_tv, "信用值" + item.getCredit_value() + "分");
    }
}
