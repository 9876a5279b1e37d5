/*
 * Lists pending staff requests with paging and lets a reviewer pass or refuse each one. init wires
 * the paged adapter, then asks UserCheckPresenter for the first page and for the auth groups; the
 * groups build a picker used when passing. Pass stores the row id, opens the picker, and sends the
 * chosen group id with the pass request. Refuse sends the row id right away. The presenter reads
 * page, id and group_id through the getters, and after either decision the list reloads from page
 * 0.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.UserCheckAdapter;
import tom.chemabanguser.bean.AuthGroupBean;
import tom.chemabanguser.bean.UserCheckBean;
import tom.chemabanguser.interfaces.view.IUserCheckView;
import tom.chemabanguser.presenter.UserCheckPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class UserCheckActivity extends BaseActivity<UserCheckPresenter> implements IUserCheckView, BaseQuickAdapter.RequestLoadMoreListener {
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.toolbar)
    Toolbar toolbar;


    private UserCheckAdapter mAdapter;
    /**
     * Zero-based page index. It is reset to 0 before each full reload and incremented on
     * load-more.
     */
    private int page = 0;
    private List<UserCheckBean> list = new ArrayList<>();
    private OptionsPickerView pickerView;
    private List<AuthGroupBean> groupBeans = new ArrayList<>();
    /**
     * The row and group chosen for the pending pass or refuse; each stays -1 until the user picks
     * one.
     */
    private int id = -1;
    private int group_id = -1;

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
     * A null or empty result on page 0 empties the list so the empty view shows. On a later page
     * it only marks that no more data exists.
     */
    @Override
    public void user_check_list(List<UserCheckBean> list) {
        if (list != null && list.size() > 0) {
            handleLoadMore(list);
        } else {
            if (page == 0) {
                this.list.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    /**
     * Page 0 replaces the list and later pages append to it. A page with fewer than 10 rows counts
     * as the last. For example, page 0 with 10 rows leaves load-more open, then page 1 with 3 rows
     * appends them and ends load-more.
     */
    private void handleLoadMore(List<UserCheckBean> tmp_list) {
        if (page == 0) {
            list.clear();
        }
        list.addAll(tmp_list);
        mAdapter.setNewData(list);
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    /**
     * The picker is built only after groups arrive. A pass tap before that only stores the id,
     * because of the null check at the click.
     */
    @Override
    public void auth_group_list(List<AuthGroupBean> list) {
        this.groupBeans = list;
        initPickView();
    }

    /**
     * Both decisions restart paging at page 0 and request the list again.
     */
    @Override
    public void check_pass() {
        page = 0;
        presenter.user_check_list(false);
    }

    @Override
    public void check_refuse() {
        page = 0;
        presenter.user_check_list(false);
    }

    @Override
    public int getPage() {
        return page;
    }


    @Override
    public int getId() {
        return id;
    }

    @Override
    public int getGroup_id() {
        return group_id;
    }

    @Override
    protected UserCheckPresenter initPresenter() {
        presenter = new UserCheckPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_user_check;
    }


    @Override
    protected void init() {
        mAdapter = new UserCheckAdapter(list, this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.pass_tv:
                        // id must be set before the picker opens, because the picker callback
                        // sends the pass request that reads it through getId.
                        id = list.get(position).getId();
                        if (pickerView != null) pickerView.show();
                        break;
                    case R.id.refuse_tv:
                        id = list.get(position).getId();
                        presenter.user_check_refuse();
                        break;
                }
            }
        });
        // The first list request passes true and later reloads pass false; both read the page
        // through getPage.
        presenter.user_check_list(true);
        presenter.auth_group_list();
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("员工审核");
    }

    private void initPickView() {
        List<String> strList = new ArrayList<>();
        // Picker labels follow groupBeans order, so options1 maps straight back to the group at
        // the same index.
        for (int i = 0; i < groupBeans.size(); i++) {
            strList.add(groupBeans.get(i).getTitle());
        }
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                group_id = groupBeans.get(options1).getId();
                presenter.user_check_pass();
            }
        }).build();
        pickerView.setPicker(strList);
    }

    /**
     * The page is advanced before the request, so the presenter fetches the next page through
     * getPage.
     */
    @Override
    public void onLoadMoreRequested() {
        page++;
        presenter.user_check_list(false);
    }
}
