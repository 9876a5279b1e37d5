/*
 * Sends a new head value and nickname for the user, answering through the Observer.
 */
package tom.chemabanguser.interfaces.model;

import tom.chemabanguser.net.Retrofit.Observer;

public interface IUserMsgUpdateModel extends IBaseModel {

    void user_msg_update(String head, String nickname, Observer observer);
}
