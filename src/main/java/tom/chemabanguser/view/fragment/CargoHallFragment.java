/*
 * Lists cargo postings page by page and lets the user narrow them by a search keyword and by a
 * first-level and then a second-level category. The fragment is the view for its presenter. It
 * holds the current page, keyword and category id, asks the presenter for data, and gets results
 * back in cargo_hall_list and classifyList. Page 0 replaces the list and higher pages append to
 * it, and a page shorter than 10 items ends load-more. The category picker is rebuilt from each
 * classify list it receives, and it uses classify_id to decide whether a pick is first-level or
 * second-level.
 */
package tom.chemabanguser.view.fragment;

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

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.CargoHallListAdapter;
import tom.chemabanguser.bean.CargoClassifyBean;
import tom.chemabanguser.bean.CargoHallListBean;
import tom.chemabanguser.interfaces.view.ICargoHallView;
import tom.chemabanguser.presenter.CargoHallPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.view.activity.CargoHallDetailActivity;
import tom.chemabanguser.view.activity.CargoOrderActivity;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class CargoHallFragment extends BaseFragment<CargoHallPresenter> implements ICargoHallView, BaseQuickAdapter.RequestLoadMoreListener {

    /**
     * Zero-based page index. Each new query resets it to 0 and each load-more request adds one.
     */
    private int page = 0;
    /**
     * Zero means no category is chosen yet, and the picker callback relies on this to treat the
     * next pick as first-level.
     */
    private int classify_id = 0;
    private int oldClassify_id;//记录所选的一级分类
    /**
     * The adapter was built with this same list instance, so it is cleared and refilled rather
     * than replaced.
     */
    private List<CargoHallListBean> cargoHallListBeans = new ArrayList<>();
    private CargoHallListAdapter mAdapter;
    private List<CargoClassifyBean> cargoClassifyBeans = new ArrayList<>();
    private OptionsPickerView pickerView;

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.one_classify_tv)
    TextView oneClassifyTv;
    @BindView(R.id.two_classify_tv)
    TextView twoClassifyTv;
    @BindView(R.id.order_tv)
    TextView orderTv;

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_cargo_hall;
    }

    @Override
    protected CargoHallPresenter initPresenter() {
        presenter = new CargoHallPresenter(this);
        return presenter;
    }


    @Override
    public void showLoading() {
        Utils.showWaitDialog(mActivity, "");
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
    public int page() {
        return page;
    }

    /**
     * Returns the trimmed text of the search box, or an empty string when the box holds only
     * spaces.
     */
    @Override
    public String keyword() {
        return TextUtils.isEmpty(ed.getText().toString().trim()) ? "" : ed.getText().toString().trim();
    }

    @Override
    public int classify_id() {
        return classify_id;
    }

    @Override
    public void classifyList(List<CargoClassifyBean> classifyBeans) {
        // Keeps the list so picker indexes map back to the same beans, then builds and opens a new
        // picker.
        cargoClassifyBeans = classifyBeans;
        initPickView();
    }

    private void initPickView() {
        // Labels are added in list order, so option index options1 selects the bean at the same
        // index.
        List<String> strings = new ArrayList<>();
        for (int i = 0; i < cargoClassifyBeans.size(); i++) {
            strings.add(cargoClassifyBeans.get(i).getClassify_name());
        }
        pickerView = new OptionsPickerBuilder(mActivity, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                // Example: with classify_id 0, picking id 5 sets both ids to 5 and fills the first
                // label. A later pick of id 12 goes to the second label and sets only classify_id,
                // which leaves 5 as the first-level record.
                if (classify_id == 0) {
                    oneClassifyTv.setText(cargoClassifyBeans.get(options1).getClassify_name());
                    classify_id = cargoClassifyBeans.get(options1).getId();
                    oldClassify_id = cargoClassifyBeans.get(options1).getId();
                } else {
                    twoClassifyTv.setText(cargoClassifyBeans.get(options1).getClassify_name());
                    classify_id = cargoClassifyBeans.get(options1).getId();
                }
                // Any category change restarts from the first page.
                page = 0;
                presenter.cargo_hall_list(true);
            }
        }).build();
        pickerView.setPicker(strings);
        pickerView.show();
    }

    @Override
    public void cargo_hall_list(List<CargoHallListBean> cargoListBeans) {
        // Null and empty results go down the same branch.
        if (cargoListBeans != null && cargoListBeans.size() > 0) {
            handleLoadMore(cargoListBeans);
        } else {
            // An empty first page clears the old rows so the adapter's empty view shows. An empty
            // later page only stops load-more.
            if (page == 0) {
                cargoHallListBeans.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }

    private void handleLoadMore(List<CargoHallListBean> tmp_list) {
        // Page 0 means a new query, so the old rows are dropped before the new ones are added.
        if (page == 0) {
            cargoHallListBeans.clear();
        }
        cargoHallListBeans.addAll(tmp_list);
        mAdapter.setNewData(cargoHallListBeans);

        // Ten items count as a full page. A page of 7 ends load-more, while a page of 10 leaves it
        // open, and if the next page then comes back empty, the page > 0 branch above ends it.
        if (tmp_list.size() < 10) {
            mAdapter.loadMoreEnd();
        } else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public void finishRefresh() {
        refresh.finishRefresh();
    }

    @Override
    protected void initView() {
        watchSearch();
        // The order link is shown only when LoginHelper.getAuth() returns 2.
        orderTv.setVisibility(LoginHelper.getAuth() == 2 ? View.VISIBLE : View.GONE);
        mAdapter = new CargoHallListAdapter(cargoHallListBeans, this);
        recycler.setLayoutManager(new LinearLayoutManager(mActivity));
        recycler.addItemDecoration(new SimplePaddingDecoration(mActivity));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        mAdapter.setOnLoadMoreListener(this, recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        //点击进入详情
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(mActivity, CargoHallDetailActivity.class);
                // The position indexes the fragment's own list, which the adapter shares.
                intent.putExtra("id", cargoHallListBeans.get(position).getId());
                startActivity(intent);
            }
        });

        refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh reloads from the first page, so the result replaces the rows
                // instead of appending.
                page = 0;
                // Passing false skips the wait dialog, since the refresh header already shows
                // progress.
                presenter.cargo_hall_list(false);
            }
        });

        // The first page loads as soon as the view is set up.
        presenter.cargo_hall_list(true);
    }

    @Override
    protected void initToorBar() {
        helper = new CustomToolbarHelper(mActivity, toolbar);
        helper.showToolBarTitle("货源大厅");
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, so page() already returns the next index when
        // the request goes out.
        page++;
        presenter.cargo_hall_list(false);
    }

    @OnClick({R.id.one_classify_rl, R.id.two_classify_rl, R.id.order_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.one_classify_rl://一级分类
                // Clearing the id makes the next picker choice count as first-level, and the
                // second-level label goes back to its placeholder.
                classify_id = 0;
                twoClassifyTv.setText("二级分类");
                presenter.cargo_classify_list();
                break;
            case R.id.order_tv://我的订单
                if (Utils.checkAuth(mActivity)) startActivity(new Intent(mActivity, CargoOrderActivity.class));
                break;
            case R.id.two_classify_rl://二级分类
                // A second-level choice needs a first-level one first, which shows as a nonzero
                // id.
                if (classify_id == 0) {
                    ToastUtils.showShort("请先选择一级分类!");
                    return;
                }
                twoClassifyTv.setText("二级分类");
                // Restores the first-level id. After a second-level pick of 12 under first-level
                // 5, classify_id is 5 again when the classify list is requested, and the next pick
                // still takes the second-level branch.
                classify_id = oldClassify_id;
                presenter.cargo_classify_list();
                break;
            default:
                break;
        }
    }

    public void watchSearch() {
        //监听键盘搜索事件
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action runs a query. Returning true consumes it,
                // while other actions return false and keep their default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) ed.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(mActivity.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // A new keyword restarts from the first page.
                    page = 0;
                    presenter.cargo_hall_list(true);
                    return true;
                }
                return false;
            }
        });
    }
}
