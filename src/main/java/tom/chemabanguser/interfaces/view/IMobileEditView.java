/*
 * Phone-change form that supplies the new mobile and verification code, updates the code button's
 * text and enabled state, and confirms success.
 */
package tom.chemabanguser.interfaces.view;

import android.widget.TextView;

public interface IMobileEditView extends IBaseView {
    TextView getVerifyTv();

    void updateVerifyTv(String data);

    void setVerifyEnable(boolean enable);

    String mobile();

    String verify();

    void succeed();
}
