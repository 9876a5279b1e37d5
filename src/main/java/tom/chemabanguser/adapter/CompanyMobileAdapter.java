/*
 * Fills each company contact row with three plain text fields from CompanyMobileListBean: the
 * service into state_tv, the mobile number into mobile_tv and the name into name_tv, with no click
 * targets of its own.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.CompanyMobileListBean;

public class CompanyMobileAdapter extends BaseQuickAdapter<CompanyMobileListBean, BaseViewHolder> {

    public CompanyMobileAdapter(@Nullable List<CompanyMobileListBean> data) {
        super(R.layout.item_company_mobile, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyMobileListBean item) {
        helper.setText(R.id.state_tv, item.getService())
                .setText(R.id.mobile_tv, item.getMobile())
                .setText(R.id.name_tv, item.getName());
    }
}
