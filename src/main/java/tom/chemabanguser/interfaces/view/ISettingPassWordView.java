package tom.chemabanguser.interfaces.view;

/**
 * View for setting the name, password and icon; it extends the image upload view so the icon can
 * be uploaded first.
 */
public interface ISettingPassWordView extends IUpImgView {

    /**
     * Gets name.
     *
     * @return the name
     */
    String getName();

    /**
     * Gets password.
     *
     * @return the password
     */
    String getPassword();

    /**
     * Gets password again.
     *
     * @return the password again
     */
    String getPasswordAgain();

    void onSuccess();

    String getIcon();
}
