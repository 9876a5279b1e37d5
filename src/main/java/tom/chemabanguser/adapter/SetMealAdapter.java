/*
 * Shows purchasable point packages as cards sized to fit three per row, drawing the one whose
 * isCheck is set with the highlighted background.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.SetMealBean;

public class SetMealAdapter extends BaseQuickAdapter<SetMealBean.ListBean, BaseViewHolder> {

    public SetMealAdapter(@Nullable List<SetMealBean.ListBean> data) {
        super(R.layout.item_set_meal, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SetMealBean.ListBean item) {
        LinearLayout ll = helper.getView(R.id.ll);
        ViewGroup.LayoutParams layoutParams = ll.getLayoutParams();
        // The width splits the screen into thirds after 54 dp of spacing, using integer division.
        // On a 1080 px screen at density 3, 54 dp is 162 px, so each card gets (1080 − 162) / 3 =
        // 306 px.
        layoutParams.width = (ScreenUtils.getScreenWidth() - SizeUtils.dp2px(54)) / 3;
        ll.setLayoutParams(layoutParams);

        ll.setBackgroundResource(item.isCheck() ? R.drawable.shape_package_bg_on : R.drawable.shape_package_bg_un);
        // A package with value 100 and value_free 20 reads "购买100点" and "赠送20点".
        helper
                .setText(R.id.price_tv, "￥" + item.getPrice())
                .setText(R.id.buy_tv, "购买" + item.getValue() + "点")
                .setText(R.id.send_tv, "赠送" + item.getValue_free() + "点");
    }
}
