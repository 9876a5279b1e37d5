/*
 * Screen whose only callback beyond the base view is exit.
 */
package tom.chemabanguser.interfaces.view;

public interface IExitView extends IBaseView {

    void exit();
}
