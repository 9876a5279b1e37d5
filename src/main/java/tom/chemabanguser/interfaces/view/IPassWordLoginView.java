package tom.chemabanguser.interfaces.view;

/**
 * View for logging in with a phone number and password.
 */
public interface IPassWordLoginView extends IBaseView {
    /**
     * Get phone num string.
     *
     * @return the string
     */
    String getPhoneNum();

    /**
     * Get pass word string.
     *
     * @return the string
     */
    String getPassWord();

    /**
     * Get check state boolean.
     *
     * @return the boolean
     */
    boolean getCheckBoxState();

    /**
     * To main activity.
     */
    void toMainActivity();

}
