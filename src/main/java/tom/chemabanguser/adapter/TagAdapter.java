/*
 * Renders tags as selectable chips. It reuses the item_province layout, the same on and off
 * drawables, and the same white or #333333 text colors as the province chips.
 */
package tom.chemabanguser.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.TagBean;

public class TagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {

    public TagAdapter(@Nullable List<TagBean> data) {
        super(R.layout.item_province, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        TextView textView = helper.getView(R.id.tv);
        textView.setText(item.getName());
        // Only isCheck decides the look, so toggling a tag means updating the bean and notifying
        // the adapter to rebind that row.
        textView.setBackgroundResource(item.isCheck() ? R.drawable.shape_province_on : R.drawable.shape_province_off);
        textView.setTextColor(item.isCheck() ? Color.parseColor("#FFFFFF") : Color.parseColor("#333333"));
    }
}
