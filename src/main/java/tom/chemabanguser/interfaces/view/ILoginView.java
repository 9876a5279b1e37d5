package tom.chemabanguser.interfaces.view;

import android.widget.TextView;

/**
 * Login view for SMS code login; it extends the upload token view, so it also receives a token.
 */
public interface ILoginView extends IQnView {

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
     * Get check state boolean.
     *
     * @return the boolean
     */
    boolean getCheckState();

    /**
     * Set verify enable.
     *
     * @param enable the enable
     */
    void setVerifyEnable(boolean enable);

    /**
     * To main activity.
     */
    void toMainActivity();

    /**
     * To bind pass word activity.
     */
    void toBindPassWordActivity();

    /**
     * Update verify tv.
     *
     * @param s the s
     */
    void updateVerifyTv(String s);

    String getVerifyNum();

}
