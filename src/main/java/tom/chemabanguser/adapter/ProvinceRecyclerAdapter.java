/*
 * Renders provinces as selectable chips in item_province, styling each chip from the bean's
 * isCheck flag.
 */
package tom.chemabanguser.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.ProvinceBean;

public class ProvinceRecyclerAdapter extends BaseQuickAdapter<ProvinceBean, BaseViewHolder> {

    public ProvinceRecyclerAdapter(@Nullable List<ProvinceBean> data) {
        super(R.layout.item_province, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProvinceBean item) {
        TextView textView = helper.getView(R.id.tv);
        textView.setText(item.getName());
        // Selection lives only in the bean. A checked chip draws shape_province_on with white
        // text, and an unchecked one draws shape_province_off with #333333. To change a chip, the
        // host must flip isCheck and notify the adapter so that convert runs again.
        textView.setBackgroundResource(item.isCheck() ? R.drawable.shape_province_on : R.drawable.shape_province_off);
        textView.setTextColor(item.isCheck() ? Color.parseColor("#FFFFFF") : Color.parseColor("#333333"));
    }
}
