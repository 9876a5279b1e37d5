/*
 * Add-or-edit cargo form: the presenter reads the fields, picture values and SKU JSON from it,
 * then pushes back the detail, classify list and results.
 */
package tom.chemabanguser.interfaces.view;

import java.util.List;

import tom.chemabanguser.bean.CargoClassifyBean;
import tom.chemabanguser.bean.CargoDetailBean;

public interface IAddEditCargoView extends IBaseView {

    List<String> detail_page();

    int id();

    String cargo_pic();

    String cargo_name();

    int cid();

    int classify_id();

    String price();

    void cargo_detail(CargoDetailBean data);

    void onSucceed();

    /**
     * Receives the path of an uploaded image.
     */
    void upImgSucceed(String path);

    void classifyList(List<CargoClassifyBean> data);

    void showStateLoading();

    void showStateContent();

    void showStateError();

    String skuJson();
}
