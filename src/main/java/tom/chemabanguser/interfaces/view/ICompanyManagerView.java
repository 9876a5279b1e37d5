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
     * logo is true when the logo was uploaded, false for the background.
     */
    void up_img_succeed(String url, boolean logo);
}
