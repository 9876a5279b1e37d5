package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.AbnormalCommmentBean;
import tom.chemabanguser.bean.AbnormalReportDetailBean;

/**
 * View for one abnormal report: its detail, a paged comment list, and adding a comment.
 */
public interface IAbnormalReportDetailView extends IBaseView {

    /**
     * Page int.
     *
     * @return the int
     */
    int page();

    /**
     * Transacations id int.
     *
     * @return the int
     */
    int transacations_id();

    /**
     * Report id int.
     *
     * @return the int
     */
    int report_id();

    /**
     * Comment content string.
     *
     * @return the string
     */
    String comment_content();

    /**
     * Show state loading.
     */
    void showStateLoading();

    /**
     * Show state content.
     */
    void showStateContent();

    /**
     * Show state error.
     */
    void showStateError();

    /**
     * Detail.
     *
     * @param data the data
     */
    void detail(AbnormalReportDetailBean data);

    /**
     * Comment list.
     *
     * @param data the data
     */
    void comment_list(List<AbnormalCommmentBean> data);

    /**
     * Comment add on succeed.
     */
    void commentAddOnSucceed();
}
