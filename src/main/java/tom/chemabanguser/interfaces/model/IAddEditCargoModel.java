package tom.chemabanguser.interfaces.model;

import java.util.List;

import tom.chemabanguser.net.Retrofit.Observer;

/**
 * Add and edit take the same fields; edit also needs the cargoId of the existing cargo.
 */
public interface IAddEditCargoModel extends IBaseModel {
    /**
     * skuJson is passed as a single string, not as a list of sku objects.
     */
    void cargo_add(String cargo_name, String cargo_pic, int cid, String price, List<String> detail_page, String skuJson, Observer callBack);
    void cargoClassifyList(int pid, Observer callBack);
    void cargo_edit(int cargoId, String cargo_name, String cargo_pic, int cid, String price, List<String> detail_page, String skuJson, Observer callBack);
    void cargo_detail(int cargoId, Observer callBack);
}
