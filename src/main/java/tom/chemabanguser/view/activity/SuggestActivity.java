/*
 * Feedback form: the commit button asks SuggestPresenter to submit, and the presenter reads the
 * typed text back through content(). A wait dialog is shown while the request runs and dismissed
 * through highLoading. A failure shows the message as a toast, and success closes the screen.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;

import tom.chemabanguser.R;
import tom.chemabanguser.interfaces.view.ISuggestView;
import tom.chemabanguser.presenter.SuggestPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class SuggestActivity extends BaseActivity<SuggestPresenter> implements ISuggestView {

    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this, "");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
    }

    /**
     * Returns the edit box text trimmed of surrounding whitespace, so input made only of spaces
     * gives an empty string.
     */
    @Override
    public String content() {
        return ed.getText().toString().trim();
    }

    @Override
    public void onSucceed() {
        finish();
    }

    @Override
    protected SuggestPresenter initPresenter() {
        // Also stored in the presenter field that the commit click handler calls.
        presenter = new SuggestPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_suggest;
    }


    @Override
    protected void init() {

    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("意见反馈");
    }

    @OnClick(R.id.commit)
    public void onViewClicked() {
       presenter.suggest();
    }
}
