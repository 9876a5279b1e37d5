/*
 * Binds client contact rows: the service text goes into mobile_tv and the name into name_tv, while
 * the phone icon is registered as a child click for the adapter's item-child listener to handle.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.ClientDetailBean;

/**
 * desc   : 客户电话adapter
 */

public class ClientDetailMobileAdapter extends BaseQuickAdapter<ClientDetailBean.MobileBean, BaseViewHolder> {

    public ClientDetailMobileAdapter(@Nullable List<ClientDetailBean.MobileBean> data) {
        super(R.layout.item_client_detail_mobile, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ClientDetailBean.MobileBean item) {
        helper.setText(R.id.mobile_tv, item.getService())
                .setText(R.id.name_tv, item.getName())
                .addOnClickListener(R.id.phone_iv);
    }
}
