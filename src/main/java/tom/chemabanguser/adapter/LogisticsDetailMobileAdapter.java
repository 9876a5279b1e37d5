/*
 * Binds logistics contact rows into the same item_client_detail_mobile layout used for client
 * contacts: the service text into mobile_tv, the name into name_tv, and the phone icon as a child
 * click for the adapter's listener.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.LogisticsDetailBean;

public class LogisticsDetailMobileAdapter extends BaseQuickAdapter<LogisticsDetailBean.MobileBean,BaseViewHolder> {

    public LogisticsDetailMobileAdapter(@Nullable List<LogisticsDetailBean.MobileBean> data) {
        super(R.layout.item_client_detail_mobile, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LogisticsDetailBean.MobileBean item) {
        helper.setText(R.id.mobile_tv, item.getService())
                .setText(R.id.name_tv, item.getName())
                .addOnClickListener(R.id.phone_iv);
    }
}
