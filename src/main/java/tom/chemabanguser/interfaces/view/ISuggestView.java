/*
 * Feedback form that supplies its text content and is told when submission succeeds.
 */
package tom.chemabanguser.interfaces.view;

public interface ISuggestView extends IBaseView {

    String content();

    void onSucceed();
}
