package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.AbnormalReportListBean;

/**
 * View listing the abnormal reports of one order.
 */
public interface IAbnormalReportListView extends IBaseView {

    /**
     * Order id int.
     *
     * @return the int
     */
    int order_id();

    /**
     * Abnormal report list.
     *
     * @param data the data
     */
    void abnormal_report_list(List<AbnormalReportListBean> data);
}
