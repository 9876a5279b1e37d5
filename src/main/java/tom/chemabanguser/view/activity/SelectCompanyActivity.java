/*
 * Shows a paged, searchable list of client companies and opens a client's home page when one is
 * tapped. init builds the adapter over the shared beans list and asks the presenter for the first
 * page. getPage and company_name expose the page counter and the trimmed search text through the
 * view interface, and results come back through onSucceed or onFailMsg. The page counter is shared
 * state: the search action resets it to 0, each load-more request increments it, and onSucceed
 * uses it to decide whether a batch replaces the list or is appended to it.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.App;
import tom.chemabanguser.R;
import tom.chemabanguser.adapter.ClientAdapter;
import tom.chemabanguser.bean.ClientBean;
import tom.chemabanguser.interfaces.view.ISelectCompanyView;
import tom.chemabanguser.presenter.SelectCompanyPresenter;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class SelectCompanyActivity extends BaseActivity<SelectCompanyPresenter> implements ISelectCompanyView,
        BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    private ClientAdapter mAdapter;
    /**
     * 页面
     */
    private int page = 0;
    /**
     * Backing list given to the adapter at construction and again through setNewData; item clicks
     * index into it by adapter position.
     */
    private List<ClientBean> beans = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showShort(message);
        mStateView.showRetry();
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String company_name() {
        // Trimmed search text; blank input yields an empty string.
        return TextUtils.isEmpty(ed.getText().toString().trim()) ? "" : ed.getText().toString().trim();
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }


    @Override
    public void onSucceed(List<ClientBean> beans) {
        // A non-empty batch goes to handleLoadMore. An empty or null batch on page 0 clears the
        // list, so a search with no hits shows the empty view. On later pages it only marks the
        // end of the data.
        if (beans != null && beans.size() > 0) {
            handleLoadMore(beans);
        } else {
            if (page == 0) {
                this.beans.clear();
                mAdapter.notifyDataSetChanged();
            } else mAdapter.loadMoreEnd();
        }
    }


    private void handleLoadMore(List<ClientBean> tmp_list) {
        // Page 0 means a fresh search or the first load, so the old rows are dropped before the
        // new batch is added.
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);
        // A batch smaller than 10 is treated as the last page: 7 results stop further load-more
        // requests, while exactly 10 allow the next one to fire.
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    protected SelectCompanyPresenter initPresenter() {
        presenter = new SelectCompanyPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_search_company;
    }

    @Override
    protected void init() {
        App.addDestoryActivity(this, "选择公司");
        watchSearch();
        // The adapter must exist before the list is bound and before the first search, because
        // onSucceed and handleLoadMore use it.
        mAdapter = new ClientAdapter(beans, this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(SelectCompanyActivity.this, ClientHomePageActivity.class);
                // Passes the tapped client's id to its home page under the key "id".
                intent.putExtra("id", beans.get(position).getId());
                startActivity(intent);
            }
        });
        // Initial request, made while page is still 0. The search action also passes true, while
        // load-more passes false.
        presenter.company_search(true);
    }


    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("选择收货人");
    }

    @Override
    public void onLoadMoreRequested() {
        // Advances the page before requesting so that getPage reports the next page, and onSucceed
        // then appends instead of replacing.
        page++;
        presenter.company_search(false);
    }

    public void watchSearch() {
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) ed.getContext()
                            .getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // Resetting to 0 makes the next onSucceed replace the current list with the
                    // new search results.
                    page = 0;
                    presenter.company_search(true);
                    return true;
                }
                return false;
            }
        });
    }
}
