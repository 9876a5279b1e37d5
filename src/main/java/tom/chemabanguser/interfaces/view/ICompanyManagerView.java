package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.CompanyMobileListBean;

/**
 * View for the company settings: logo, background, certification image and the mobile list.
 */
public interface ICompanyManagerView extends IBaseView {
    String getLogo();

    String getBg();

    void mobile_list(List<CompanyMobileListBean> data);

    String getCertification();

    /**
     * The boolean tells the view which kind of upload succeeded.
     */
    void up_img_succeed(String url, boolean b);
}
