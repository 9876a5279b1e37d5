/*
 * Staff list with keyword search and paging, plus links to add, edit and review screens. The
 * presenter reads the page and keyword through getters and delivers each page to onSucceed, which
 * replaces or appends rows. Every full reload first resets page to 0; this happens on each resume
 * and on the keyboard search action. Row clicks open AddUserActivity with the row's fields, the
 * add button opens it with a different type extra, and the toolbar text opens UserCheckActivity.
 */
package tom.chemabanguser.view.activity;

import android.content.Context;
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
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.UserListAdapter;
import tom.chemabanguser.bean.UserListBean;
import tom.chemabanguser.interfaces.view.IUserListView;
import tom.chemabanguser.presenter.UserListPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class UserListActivity extends BaseActivity<UserListPresenter> implements IUserListView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    /**
     * Zero-based page index, shared with the presenter through getPage.
     */
    private int page = 0;
    private UserListAdapter mAdapter;
    private List<UserListBean> listBeans = new ArrayList<>();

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
     * Null or empty data on page 0 clears the rows so the empty view shows. On later pages it only
     * ends load-more.
     */
    @Override
    public void onSucceed(List<UserListBean> userListBeans) {
        if (userListBeans != null && userListBeans.size() > 0) {
            handleLoadMore(userListBeans);
        } else {
            if (page == 0) {
                listBeans.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Page 0 replaces the rows, later pages append, and fewer than 10 rows marks the end. For
     * example, pages of 10, 10 and then 4 rows give 24 rows, and load-more stops.
     */
    private void handleLoadMore(List<UserListBean> tmp_list) {
        if (page == 0) {
            listBeans.clear();
        }
        listBeans.addAll(tmp_list);
        mAdapter.setNewData(listBeans);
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

    /**
     * Trimmed search text; empty input and input of only spaces both give an empty keyword.
     */
    @Override
    public String getKeyWork() {
        return TextUtils.isEmpty(ed.getText().toString().trim()) ? "" : ed.getText().toString().trim();
    }

    @Override
    protected UserListPresenter initPresenter() {
        presenter = new UserListPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_user_list;
    }


    @Override
    protected void init() {
        watchSearch();
        mAdapter = new UserListAdapter(listBeans, this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        // Any child click on a row sends that row's id, nickname, mobile, title and group id as
        // extras. A type string differing from the add button's is sent along with them.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(UserListActivity.this, AddUserActivity.class);
                intent.putExtra("type", "编辑");
                intent.putExtra("id", listBeans.get(position).getId());
                intent.putExtra("nickname", listBeans.get(position).getNickname());
                intent.putExtra("mobile", listBeans.get(position).getMobile());
                intent.putExtra("title", listBeans.get(position).getTitle());
                intent.putExtra("titleId", listBeans.get(position).getGroup_id());
                startActivity(intent);
            }
        });
    }

    /**
     * The list is requested only here, not in init, so the first display and every return from
     * another screen both reload. Resetting page to 0 makes the response replace the rows.
     */
    @Override
    protected void onResume() {
        super.onResume();
        page = 0;
        presenter.user_list();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        // The title comes from LoginHelper.getName rather than a fixed string.
        helper.showToolBarTitle(LoginHelper.getName());
        helper.showToolBarRightText("审核", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                startActivity(new Intent(UserListActivity.this, UserCheckActivity.class));
            }
        });
    }


    @OnClick(R.id.add)
    public void onViewClicked() {
        Intent intent = new Intent(this, AddUserActivity.class);
        intent.putExtra("type", "添加");
        startActivity(intent);
    }

    public void watchSearch() {
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action is handled: it hides the soft keyboard, restarts
                // at page 0 and reloads with the current keyword. Other actions return false so
                // default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    page = 0;
                    presenter.user_list();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * The page is advanced before the request, so the presenter fetches the next page through
     * getPage.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        presenter.user_list();
    }
}
