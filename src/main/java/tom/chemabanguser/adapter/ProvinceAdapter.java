/*
 * Shows each province's name in the single TextView of item_province_recycler. It has no checked
 * styling, so a selection is not reflected in these rows.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.ProvinceBean;

public class ProvinceAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    public ProvinceAdapter(@Nullable List<ProvinceBean> data) {
        super(R.layout.item_province_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
        helper.setText(R.id.tv, item.getName());
    }
}
