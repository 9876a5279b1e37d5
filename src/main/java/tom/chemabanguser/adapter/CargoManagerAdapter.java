/*
 * Binds the company's own goods to rows. The sell button's text is chosen from is_sell, and both
 * the sell and delete buttons are registered as child views. The owner's child-click listener then
 * acts on the row position.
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
import tom.chemabanguser.bean.CargoManagerBean;

/**
 * The company's own goods; sell_tv toggles the on-sale flag and delete_tv deletes, both handled by
 * the owner.
 */
public class CargoManagerAdapter extends BaseQuickAdapter<CargoManagerBean, BaseViewHolder> {

    private Context context;

    public CargoManagerAdapter(@Nullable List<CargoManagerBean> data, Context context) {
        super(R.layout.item_cargo_manager, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, CargoManagerBean item) {
        ImageView iv = helper.getView(R.id.iv);
        Glide.with(context).load(item.getCargo_pic()).into(iv);
        // Only is_sell == 1 is on sale and shows 下架. Any other value, including 0, shows 上架.
        helper.setText(R.id.name_tv, item.getCargo_name())
                .setText(R.id.price_tv, "￥" + item.getPrice())
                .setText(R.id.sell_tv, item.getIs_sell() == 1 ? "下架" : "上架")
                .addOnClickListener(R.id.sell_tv)
                .addOnClickListener(R.id.delete_tv);
    }
}
