package tom.chemabanguser.interfaces.view;

/**
 * Base contract that every view implements: showing a failure message and showing or hiding a
 * loading dialog.
 */
@SuppressWarnings("JavaDoc")
public interface IBaseView {

    /**
     * On failure.
     *
     * @param msg the msg
     */
    void onFailMsg(String msg);

    /**
     * Show lodding dialog.
     */
    void showLoading();

    /**
     * High loading.
     */
    void highLoading();
}
