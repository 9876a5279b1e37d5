/*
 * Declares exit, which sends a token and answers through an Observer.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IExitModel extends IBaseModel {
    void exit( String token, Observer callBack);
}
