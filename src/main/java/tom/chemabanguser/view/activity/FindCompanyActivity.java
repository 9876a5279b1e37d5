/*
 * Searches companies by name with paged loading and lets the user apply to join one. page is the
 * shared state: the search button sets it to 0, load-more raises it, and the presenter reads it
 * and the trimmed search text through getPage and getContent. onSuccess passes non-empty pages to
 * handleLoadMore, which replaces the list on page 0 and appends otherwise. Tapping a child view in
 * a row stores that company's name and calls company_apply; applyForSuccess saves the name and
 * closes the screen.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.FindCompanyAdapter;
import tom.chemabanguser.bean.CompanyListBean;
import tom.chemabanguser.interfaces.view.IFindCompanyView;
import tom.chemabanguser.presenter.FindCompanyPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class FindCompanyActivity extends BaseActivity<FindCompanyPresenter> implements IFindCompanyView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.search_ed)
    EditText searchEd;
    @BindView(R.id.search_tv)
    TextView searchTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    private FindCompanyAdapter mAdapter;
    private List<CompanyListBean> beanList = new ArrayList<>();
    /**
     * Zero-based page index; 0 means a fresh search whose results replace the list.
     */
    private int page = 0;
    /**
     * Set when an apply is requested and saved by applyForSuccess once it succeeds.
     */
    private String name;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this,"");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String message) {
        ToastUtils.showLong(message);
        // A later page that failed stays the one to ask for, from the footer.
        if (mAdapter.isLoading()) {
            page--;
            mAdapter.loadMoreFail();
        }
    }

    @Override
    public void onSuccess(List<CompanyListBean> beans) {
        if(beans != null && beans.size() > 0){
            handleLoadMore(beans);
        }else{
            // An empty first page clears old results and shows the empty view; an empty later page
            // just ends paging.
            if(page == 0){
                beanList.clear();
                mAdapter.setEmptyView(R.layout.empty_view);
                mAdapter.notifyDataSetChanged();
            }else{
                mAdapter.loadMoreEnd();
            }
        }
    }

    @Override
    public String getContent() {
        return searchEd.getText().toString().trim();
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public void applyForSuccess(String message) {
        ToastUtils.showLong(message);
        LoginHelper.savaName(name);
        finish();
    }

    @Override
    protected FindCompanyPresenter initPresenter() {
        presenter = new FindCompanyPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_find_company;
    }

    @Override
    protected void init() {
        mAdapter = new FindCompanyAdapter(beanList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The name is captured before the request, because the success callback receives
                // only a message.
                name = beanList.get(position).getName();
                presenter.company_apply(String.valueOf(beanList.get(position).getId()));
            }
        });
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("查找公司");
    }

    private void handleLoadMore(List<CompanyListBean> tmp_list) {
        if(page == 0){
            beanList.clear();
        }
        beanList.addAll(tmp_list);
        mAdapter.setNewData(beanList);
        // A page of fewer than 10 items is taken as the last one. With 7 items paging ends; with
        // 10, loadMoreComplete allows another request.
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @OnClick(R.id.search_tv)
    public void onViewClicked() {
        // Resets to page 0 so the result replaces the list instead of being appended.
        page = 0;
        presenter.company_search();
    }

    @Override
    public void onLoadMoreRequested() {
        // Raised before the request so the presenter reads the next page; onFailMsg lowers it
        // again if that load fails.
        page++;
        presenter.company_search();
    }
}
