/*
 * Shows a searchable, paged list of company contacts and lets the user phone one. The presenter is
 * asked for a list through `team_user_list`, with `getPage` and `getKeyword` exposing the page and
 * search text through the view interface. Replies arrive in `onSucceed` or `onFailMsg`. Paging
 * state lives in `page`: the first load and each search start at 0, and each load-more request
 * adds one. Tapping a child view in a row checks the call permission, shows a confirmation dialog
 * and then dials the row's mobile number.
 */
package tom.chemabanguser.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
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

import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.PhoneUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.AddressBookAdapter;
import tom.chemabanguser.bean.UserListBean;
import tom.chemabanguser.interfaces.view.IAddressBookView;
import tom.chemabanguser.presenter.AddressBookPresenter;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class AddressBookActivity extends BaseActivity<AddressBookPresenter> implements IAddressBookView, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    /**
     * Zero-based; 0 means the reply replaces the list rather than appending to it.
     */
    private int page = 0;
    private AddressBookAdapter mAdapter;
    /**
     * The same list instance is given to the adapter and to `setNewData`, so clearing and
     * appending here is what the rows show.
     */
    private List<UserListBean> beanList = new ArrayList<>();

    @Override
    public void showLoading() {

    }

    @Override
    public void highLoading() {
        // Hides the loading or retry state and shows the list.
        mStateView.showContent();
    }

    @Override
    public void onFailMsg(String msg) {
        ToastUtils.showShort(msg);
        // A later page that failed stays the one to ask for, from the footer, over the rows shown.
        if (mAdapter.isLoading()) {
            // For example, if page 2 fails, `page` drops to 1 and the next load-more request
            // raises it back to 2.
            page--;
            mAdapter.loadMoreFail();
        } else {
            // A failed first page has no rows to keep, so the whole screen shows the retry state.
            mStateView.showRetry();
        }
    }

    @Override
    public void onSucceed(List<UserListBean> beans) {
        // An empty first page clears old results and shows the empty layout; an empty later page
        // just ends loading more.
        if (beans != null && beans.size() > 0) {
            handleLoadMore(beans);

        } else {
            if (page == 0) {
                beanList.clear();
                //设置空白页面
                mAdapter.setEmptyView(R.layout.empty_view);
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }


    private void handleLoadMore(List<UserListBean> beans_tmp) {
        // For example, page 0 returning 10 rows leaves 10 rows with load-more still open; page 1
        // returning 4 then gives 14 rows and ends loading.
        if (page == 0) {
            beanList.clear();
        }
        beanList.addAll(beans_tmp);
        mAdapter.setNewData(beanList);
        // a page shorter than 10 items is the last one
        if (beans_tmp.size() < 10) {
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
        // Returns the trimmed search text, or "" when it is blank.
        return TextUtils.isEmpty(ed.getText().toString().trim()) ? "" : ed.getText().toString().trim();
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    protected AddressBookPresenter initPresenter() {
        presenter = new AddressBookPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_address_book;
    }

    @Override
    protected void init() {
        // The search listener and adapter are set up before the first request so its reply has
        // somewhere to go.
        watchSearch();

        mAdapter = new AddressBookAdapter(beanList, this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        // `position` indexes `beanList` because the adapter shows that list.
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Runtime permission requests apply only from Android 6.0 (API 23); on older
                // versions the permission is granted at install.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (PermissionUtils.isGranted(Manifest.permission.CALL_PHONE)) {
                        showDialog(beanList.get(position).getMobile());
                    } else {
                        PermissionUtils.permission(Manifest.permission.CALL_PHONE).callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                // Runs after the user grants the permission in the system prompt.
                                showDialog(beanList.get(position).getMobile());
                            }

                            @Override
                            public void onDenied() {
                                ToastUtils.showShort("没有电话权限!");
                            }
                        }).request();
                    }

                } else {
                    showDialog(beanList.get(position).getMobile());
                }

            }
        });

        presenter.team_user_list(true);
    }

    private void showDialog(String mobile) {
        // The empty title and the right-hand button lead to the call; the left one only closes the
        // dialog.
        Utils.showCommonDialog(this, "", mobile, "取消", "确定", new OnCommonDialogRightClick() {
            @Override
            public void onClick() {
                call(mobile);
            }
        });
    }

    /**
     * The permission is checked before any path reaches this dialog action.
     */
    @SuppressLint("MissingPermission")
    private void call(String mobile) {

        PhoneUtils.call(mobile);

    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("公司通讯录");
    }

    /**
     * 搜索监听事件
     */
    public void watchSearch() {
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                // Only the keyboard's search action is handled; returning false for other actions
                // leaves them to default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 先隐藏键盘
                    InputMethodManager imm = (InputMethodManager) ed.getContext()
                            .getSystemService(Context.INPUT_METHOD_SERVICE);
                    // Uses the window token of the currently focused view to dismiss the keyboard.
                    imm.hideSoftInputFromWindow(AddressBookActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // 再进入解析数据的方法执行搜索
                    page = 0;
                    // With `page` reset to 0, the search results replace the current rows.
                    presenter.team_user_list(true);
                    handled = true;
                }
                return handled;
            }

        });
    }

    @Override
    public void onLoadMoreRequested() {
        // Moves to the next page before requesting it; `onFailMsg` undoes this if the request
        // fails.
        page += 1;
        presenter.team_user_list(false);
    }
}
