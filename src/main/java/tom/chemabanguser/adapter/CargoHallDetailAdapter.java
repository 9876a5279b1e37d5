/*
 * Binds each parameter of a goods item to one row, with its name on the left and its value on the
 * right. Both are shown exactly as the server strings arrive.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.CargoHallDetailBean;

/**
 * The parameter (name, value) rows of a goods item in the goods hall.
 */
public class CargoHallDetailAdapter extends BaseQuickAdapter<CargoHallDetailBean.SkuBean, BaseViewHolder> {

    public CargoHallDetailAdapter(@Nullable List<CargoHallDetailBean.SkuBean> data) {
        super(R.layout.item_cargo_hall_detail, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CargoHallDetailBean.SkuBean item) {
        // Name and value are set as is, with no prefix or unit added.
        helper.setText(R.id.name_tv, item.getName())
                .setText(R.id.value_tv, item.getValue());
    }
}
