/*
 * Shows home list entries as a name beside its count, the count turned into text with
 * String.valueOf so setText treats it as text rather than as a string resource id.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.HomeBean;

public class HomeRecyclerAdapter extends BaseQuickAdapter<HomeBean.ListBean, BaseViewHolder> {

    public HomeRecyclerAdapter(@Nullable List<HomeBean.ListBean> data) {
        super(R.layout.item_home_recycler, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ListBean item) {
        helper.setText(R.id.name_tv, item.getName())
                .setText(R.id.num_tv, String.valueOf(item.getCount()));
    }
}
