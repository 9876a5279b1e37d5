/*
 * Declares requesting a verify for a new mobile, and submitting that mobile together with the
 * verify.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IMobileEditModel extends IBaseModel {
    void mobile_update_verify(String mobile, Observer callBack);

    void mobile_update(String mobile, String verify, Observer callBack);
}
