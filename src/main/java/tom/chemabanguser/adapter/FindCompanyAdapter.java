/*
 * Lists companies by name and address, and registers the apply button in each row as a child click
 * so the adapter's item-child click listener can act on the tapped company.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.CompanyListBean;

public class FindCompanyAdapter extends BaseQuickAdapter<CompanyListBean, BaseViewHolder> {

    public FindCompanyAdapter(@Nullable List<CompanyListBean> data) {
        super(R.layout.item_find_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyListBean item) {
        helper.setText(R.id.name_tv, item.getName())
                .setText(R.id.address_tv, item.getAddress())
                .addOnClickListener(R.id.apply_for_tv);
    }
}
