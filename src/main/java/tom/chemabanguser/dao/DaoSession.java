/*
 * Builds the greenDAO session for the shipments table. It copies that DAO's config, gives the copy
 * an identity scope of the requested type, and registers the DAO under ShipmentsBean. The DAO and
 * its config are built once in the constructor and kept as final fields.
 */
package tom.chemabanguser.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import tom.chemabanguser.bean.ShipmentsBean;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig shipmentsBeanDaoConfig;

    private final ShipmentsBeanDao shipmentsBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map must contain an entry for ShipmentsBeanDao, or get returns null and the call
        // fails. Cloning keeps this session's identity cache apart from other sessions made from
        // the same map.
        shipmentsBeanDaoConfig = daoConfigMap.get(ShipmentsBeanDao.class).clone();
        shipmentsBeanDaoConfig.initIdentityScope(type);

        shipmentsBeanDao = new ShipmentsBeanDao(shipmentsBeanDaoConfig, this);

        // Registration lets the base session's generic entity calls route ShipmentsBean to this
        // DAO.
        registerDao(ShipmentsBean.class, shipmentsBeanDao);
    }

    /**
     * Drops cached entities, so later loads read rows from the database again.
     */
    public void clear() {
        shipmentsBeanDaoConfig.clearIdentityScope();
    }

    public ShipmentsBeanDao getShipmentsBeanDao() {
        return shipmentsBeanDao;
    }

}
