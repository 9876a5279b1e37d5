/*
 * Static helpers that reach the shipments DAO through the app-wide session to save, update or look
 * up a shipment.
 */
package tom.chemabanguser.db;

import tom.chemabanguser.App;
import tom.chemabanguser.bean.ShipmentsBean;
import tom.chemabanguser.dao.ShipmentsBeanDao;
import tom.chemabanguser.util.LoginHelper;

public class ShipDao {

    public static void insertShip(ShipmentsBean bean){
        // A row whose id already exists is overwritten rather than duplicated.
        App.getDaoSession().getShipmentsBeanDao().insertOrReplace(bean);

    }

    public static void updateShip(ShipmentsBean bean){
        App.getDaoSession().getShipmentsBeanDao().update(bean);
    }

    /**
     * Matches on the logged-in mobile number; unique returns null when no row matches.
     */
    public static ShipmentsBean getShipments(){
        return App.getDaoSession().getShipmentsBeanDao().queryBuilder()
                .where(ShipmentsBeanDao.Properties.PhoneNum.eq(LoginHelper.getMobile()))
                .unique();
    }
}
