/*
 * Checks old password, new password and confirmation in order, showing the first failing message,
 * and sends the change request only when all checks pass. On success it shows the server message
 * and calls view.succeed. The loading dialog is shown on subscribe and hidden on completion or
 * failure.
 */
package tom.chemabanguser.presenter;

import android.text.TextUtils;

import io.reactivex.disposables.Disposable;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import tom.chemabanguser.interfaces.model.IPasswordEditModel;
import tom.chemabanguser.interfaces.view.IPasswordEditView;
import tom.chemabanguser.model.PasswordEditModel;
import tom.chemabanguser.net.Error.ExceptionHandle;
import tom.chemabanguser.net.Retrofit.Observer;

public class PasswordEditPresenter extends BasePresenter<IPasswordEditView> {
    private IPasswordEditModel model = new PasswordEditModel();

    public PasswordEditPresenter(IPasswordEditView iPasswordEditView) {
        super(iPasswordEditView);
    }

    public void password_edit() {
        if (TextUtils.isEmpty(view.old_password())) {
            view.onFailMsg("请输入原密码!");
        } else if (TextUtils.isEmpty(view.new_password())) {
            view.onFailMsg("请输入新密码!");
        } else {
            // Allows 8 to 20 letters or digits, not all digits and not all letters. For example,
            // "abc12345" passes; "12345678" and "abcdefgh" fail the lookaheads; "abc_1234" fails
            // on the underscore; a 7-character value fails on length.
            Pattern pattern = Pattern.compile("^(?![0-9]+$)(?![a-zA-Z]+$)[0-9A-Za-z]{8,20}$");
            Matcher matcher = pattern.matcher(view.new_password());
            if (!matcher.matches()) {
                view.onFailMsg("密码8-20位(至少包含数字和字母");
            } else if (TextUtils.isEmpty(view.new_password_confirm())) {
                view.onFailMsg("请再次输入新密码!");
            } else if (!view.new_password().equals(view.new_password_confirm())) {
                view.onFailMsg("新密码不一致!");
            } else {
                // The confirmation is sent along with the new password, even though the two are
                // already known to be equal.
                model.password_edit(view.old_password(), view.new_password(), view.new_password_confirm(), new Observer() {
                    @Override
                    public void OnSuccess(Object o, String message) {
                        // onFailMsg also shows the success message, followed by succeed.
                        view.onFailMsg(message);
                        view.succeed();
                    }

                    @Override
                    public void OnFail(ExceptionHandle.ResponseThrowable e) {
                        view.onFailMsg(e.message);
                        view.highLoading();
                    }

                    @Override
                    public void OnCompleted() {
                        view.highLoading();
                    }

                    @Override
                    public void OnFailMessage(String message) {
                        view.onFailMsg(message);
                        view.highLoading();
                    }

                    @Override
                    public void OnDisposable(Disposable d) {
                        register(d);
                        view.showLoading();
                    }
                });

            }
        }
    }
}
