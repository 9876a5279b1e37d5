/*
 * Add-route form that supplies start and end strings and is told of success.
 */
package tom.chemabanguser.interfaces.view;

public interface IRouteAddView extends IBaseView {

    String getStart();

    String getEnd();

    void onSucceed();
}
