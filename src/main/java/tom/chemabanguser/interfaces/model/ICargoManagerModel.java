/*
 * Declares paged keyword listing of cargo, deleting by cargoId, and switching sale state through
 * the int isSell.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface ICargoManagerModel extends IBaseModel {
    void cargo_list(int page, int count, String keyword, Observer callBack);
    void cargo_delete(int cargoId, Observer callBack);
    void cargo_is_sell(int cargoId, int isSell, Observer callBack);
}
