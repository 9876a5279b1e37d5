/*
 * Shows a searchable, paged list of clients. ClientPresenter reads the page number and the trimmed
 * search keyword through getPage and getKeyword, and each result page comes back to client_list,
 * which replaces or extends beans depending on whether page is 0. The first load and each keyboard
 * search start from page 0 and call client_list(true); reaching the end of the list increments
 * page and calls client_list(false). Tapping a client opens ClientHomePageActivity with the
 * client's id and flag true.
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

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.ClientAdapter;
import tom.chemabanguser.bean.ClientBean;
import tom.chemabanguser.interfaces.view.IClientView;
import tom.chemabanguser.presenter.ClientPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class ClientActivity extends BaseActivity<ClientPresenter> implements IClientView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.ed)
    EditText ed;


    private ClientAdapter mAdapter;
    /**
     * Zero-based page index; 0 means the list is rebuilt rather than appended to.
     */
    private int page = 0;
    /**
     * The same list is shared with the adapter and the item click handler, so a clicked position
     * indexes into exactly the rows on screen.
     */
    private List<ClientBean> beans = new ArrayList<>();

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


    @Override
    public void client_list(List<ClientBean> list) {

        //更新数据列表
        if (null != list && list.size() > 0) {
            handleLoadMore(list);
        } else {

            // An empty first page clears the list so the empty view shows; an empty later page
            // only marks the end of loading.
            if (page == 0) {
                beans.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }


    }

    private void handleLoadMore(List<ClientBean> tmp_list) {
        if (page == 0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);
        // Pages are treated as holding 10 rows: 10 results keep load more active, while 7 results
        // mark the last page and stop further requests.
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public int getPage() {
        return page;
    }

    @Override
    public String getKeyword() {
        // Always returns a trimmed string, and "" when the box is blank or holds only spaces.
        return TextUtils.isEmpty(ed.getText().toString().trim()) ? "" : ed.getText().toString().trim();
    }

    @Override
    protected ClientPresenter initPresenter() {
        presenter = new ClientPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_client;
    }

    @Override
    protected void init() {

        watchSearch();
        mAdapter = new ClientAdapter(beans, ClientActivity.this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // The adapter watches this RecyclerView and calls onLoadMoreRequested below when the user
        // scrolls to the end.
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(ClientActivity.this, ClientHomePageActivity.class);
                intent.putExtra("id", beans.get(position).getId());
                // flag true tells ClientHomePageActivity to hide its button and load client
                // details instead of receiving-company details.
                intent.putExtra("flag",true);
                startActivity(intent);
            }
        });
        presenter.client_list(true);
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("客户管理");
    }

    @Override
    public void onLoadMoreRequested() {
        // page is advanced before the request, so getPage already returns the next page when the
        // presenter reads it.
        page++;
        presenter.client_list(false);
    }

    /**
     * 监听搜索
     */
    public void watchSearch() {

        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                // Only the keyboard search action starts a query; other actions return false so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    ((InputMethodManager) ed.getContext().getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(ClientActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);

                    // A new search starts again from page 0, so handleLoadMore replaces the
                    // previous results instead of appending to them.
                    page = 0;
                    presenter.client_list(true);
                    return true;
                }
                return false;
            }
        });
    }
}
