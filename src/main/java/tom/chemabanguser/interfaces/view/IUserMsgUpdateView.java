/*
 * Contract for a profile-edit screen supplying nickName() and head() values and receiving upload
 * and update callbacks.
 */
package tom.chemabanguser.interfaces.view;

public interface IUserMsgUpdateView extends IBaseView {
    String nickName();

    String head();

    void upImgSucceed(String url);

    void succeed();
}
