/*
 * Loads the intent's "detail_page" HTML into a WebView, with the picture-width style from
 * Utils.getNewContent; a null extra shows an empty page. Before loading, the screen registers
 * itself with App under its name. The toolbar's 编辑 button starts DetailPageActivity without
 * extras.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;

import butterknife.BindView;

import tom.chemabanguser.App;
import tom.chemabanguser.R;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

/**
 * Shows a goods item's detail pictures (the "detail_page" HTML); 编辑 opens DetailPageActivity,
 * which closes this screen by name once the new pictures are saved.
 */
public class DetailPageWebActivity extends BaseActivity {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.web_view)
    WebView webView;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_detail_page_web;
    }

    @Override
    protected void init() {
        // The string is the key this screen is registered under, so it must match the name the
        // closing screen passes.
        App.addDestoryActivity(this, "DetailPageWebActivity");
        // A null base URL makes relative links in the HTML resolve against about:blank, so
        // pictures need absolute URLs.
        webView.loadDataWithBaseURL(null, Utils.getNewContent(getIntent().getStringExtra("detail_page")), "text/html", "utf-8", null);
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("图文详情");
        helper.showToolBarRightText("编辑", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                startActivity(new Intent(DetailPageWebActivity.this, DetailPageActivity.class));
            }
        });
    }
}
