/*
 * Shows the user agreement page in a WebView, under a toolbar with a back button and a title.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.BindView;

import tom.chemabanguser.R;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class LoginProtocolActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected BasePresenter initPresenter() {
        // This static page needs no presenter.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_login_protocol;
    }

    @Override
    protected void init() {
        // The base address is read from the app.base.url system property, with a built-in default
        // when it is unset, and the agreement path is appended to it.
        webView.loadUrl(System.getProperty("app.base.url", "http://app.example/") + "user/user/register_agreement");
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("协议");
    }
}
