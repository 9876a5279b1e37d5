/*
 * Form for a contact number that supplies name, mobile, service and id, then reports success.
 */
package tom.chemabanguser.interfaces.view;

public interface IAddMobileView extends IBaseView {
    String getName();

    String getMobile();

    String getService();

    String getId();

    void onSuccess();
}
