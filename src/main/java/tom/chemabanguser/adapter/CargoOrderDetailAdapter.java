/*
 * Binds the goods lines of a received goods order to rows showing the picture, name, price and
 * quantity.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.CargoOrderDetailBean;

/**
 * Goods rows of a received goods order's detail page.
 */
public class CargoOrderDetailAdapter extends BaseQuickAdapter<CargoOrderDetailBean.CargoBean, BaseViewHolder> {

    public CargoOrderDetailAdapter(@Nullable List<CargoOrderDetailBean.CargoBean> data) {
        super(R.layout.item_cargo_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CargoOrderDetailBean.CargoBean item) {
        ImageView iv = helper.getView(R.id.iv);
        // mContext is the base adapter's own context field, so no context is passed in the
        // constructor.
        Glide.with(mContext).load(item.getCargo_pic()).into(iv);
        // Unlike the hall and manager lists, the price is shown without a yuan sign. An amount of
        // 3 shows as 数量3件.
        helper.setText(R.id.name_tv, item.getCargo_name())
                .setText(R.id.price_tv, item.getPrice())
                .setText(R.id.amount_tv, "数量" + item.getAmount() + "件");
    }
}
