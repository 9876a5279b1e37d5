package tom.chemabanguser.interfaces.view;

import android.widget.TextView;

/**
 * View for resetting a password with an SMS code; the presenter drives the countdown on the verify
 * button.
 */
public interface IForgetPassWordView extends IBaseView {

    /**
     * Get phone num string.
     *
     * @return the string
     */
    String getPhoneNum();

    /**
     * Get verify tv text view.
     *
     * @return the text view
     */
    TextView getVerifyTv();

    /**
     * Get verify num string.
     *
     * @return the string
     */
    String getVerifyNum();

    /**
     * Get password string.
     *
     * @return the string
     */
    String getPassword();

    /**
     * On success.
     */
    void onSuccess();

    /**
     * Disabled while the countdown runs so the code cannot be requested again.
     */
    void setVerifyTvEnable(boolean enable);

    void updateVerifyTv(String s);
}
