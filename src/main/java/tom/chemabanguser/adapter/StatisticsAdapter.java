/*
 * Builds a ranked list from Pie items. Each row shows its 1-based rank, its label and its value
 * truncated to an int, plus a bar colored with the item's pie color and sized from its value.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.Pie;

public class StatisticsAdapter extends BaseQuickAdapter<Pie, BaseViewHolder> {

    public StatisticsAdapter(@Nullable List<Pie> data) {
        super(R.layout.item_statistics, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Pie item) {
        View view = helper.getView(R.id.view);
        // The rank comes from getAdapterPosition() + 1, so the first row shows "1". Numbers pass
        // through String.valueOf because setText with an int would look up a string resource.
        helper
                .setText(R.id.num_tv, String.valueOf(helper.getAdapterPosition() + 1))
                .setText(R.id.name_tv, item.getPieString())
                .setText(R.id.amount_tv, String.valueOf((int) item.getPieValue()));

        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // The width scales dp2px(180) by the item's share of maxNum, so an item whose value equals
        // maxNum gets the full 180 dp converted to pixels.
        layoutParams.width = (int) (SizeUtils.dp2px(180) * (item.getPieValue() / item.maxNum));

        view.setBackgroundColor(item.getPieColor());
    }
}
