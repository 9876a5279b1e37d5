/*
 * Shows each cargo line of an order with its picture, name, price and quantity; the picture loads
 * through Glide with the adapter's own mContext.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.MyCargoOrderDetailBean;

public class MyCargoOrderDetailAdapter extends BaseQuickAdapter<MyCargoOrderDetailBean.CargoBean,BaseViewHolder> {

    public MyCargoOrderDetailAdapter(@Nullable List<MyCargoOrderDetailBean.CargoBean> data) {
        super(R.layout.item_cargo_order_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MyCargoOrderDetailBean.CargoBean item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(mContext).load(item.getCargo_pic()).into(iv);
        // The price is passed to setText as the bean gives it, while the amount is wrapped in
        // fixed text, so an amount of 3 shows "数量3件".
        helper.setText(R.id.name_tv,item.getCargo_name())
                .setText(R.id.price_tv,item.getPrice())
                .setText(R.id.amount_tv,"数量" + item.getAmount() + "件");
    }
}
