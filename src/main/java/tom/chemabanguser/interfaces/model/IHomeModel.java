/*
 * Declares home, a request with no parameters that answers through the passed Observer.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IHomeModel extends IBaseModel {

    void home(Observer callBack);
}
