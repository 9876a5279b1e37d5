/*
 * Binds each abnormal report of an order to one text row showing the reporter, time and content.
 */
package tom.chemabanguser.adapter;

import android.support.annotation.Nullable;

import com.blankj.utilcode.util.TimeUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.text.SimpleDateFormat;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.AbnormalReportListBean;

/**
 * The abnormal reports filed on one order: reporter, time (add_time in seconds) and content.
 */
public class AbnormalReportListAdapter extends BaseQuickAdapter<AbnormalReportListBean, BaseViewHolder> {

    public AbnormalReportListAdapter(@Nullable List<AbnormalReportListBean> data) {
        super(R.layout.item_abnormal_report_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, AbnormalReportListBean item) {
        // Seconds become milliseconds here, e.g. 1 becomes 1000. They are printed as yyyy-MM-dd
        // HH:mm in the device's default time zone.
        helper.setText(R.id.name_tv, item.getName())
                .setText(R.id.time_tv, TimeUtils.millis2String(item.getAdd_time() * 1000L, new SimpleDateFormat("yyyy-MM-dd HH:mm")))
                .setText(R.id.content_tv, item.getContent());
    }
}
