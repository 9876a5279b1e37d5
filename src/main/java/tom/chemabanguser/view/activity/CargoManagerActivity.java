/*
 * Shows a paged list of cargo items with keyword search, and supports delete, toggling the on-sale
 * state, editing and adding. The page, id and is_sell fields act as arguments for the presenter,
 * which reads them through page(), id() and is_sell(); each click handler sets them right before
 * calling delete or cargo_is_sell. Results come back through cargo_list, which appends pages or
 * resets the list. The list restarts from page 0 on resume, on a search, and after each successful
 * delete or on-sale change.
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

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.CargoManagerAdapter;
import tom.chemabanguser.bean.CargoManagerBean;
import tom.chemabanguser.interfaces.view.ICargoManagerView;
import tom.chemabanguser.presenter.CargoManagerPresenter;
import tom.chemabanguser.util.OnCommonDialogRightClick;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomLoadMoreView;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class CargoManagerActivity extends BaseActivity<CargoManagerPresenter> implements ICargoManagerView ,BaseQuickAdapter.RequestLoadMoreListener{
    @BindView(R.id.ed)
    EditText ed;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Zero-based page index; page 0 makes the result handling replace the list instead of
     * appending to it.
     */
    private int page=0;
    /**
     * Starts as the intent's "id" extra and is then overwritten with the item id before each
     * delete or on-sale request.
     */
    private int id=-1;

    /**
     * Stays -1 until a sell button is tapped; it then holds the new state to send.
     */
    private int is_sell=-1;

    private List<CargoManagerBean> beans=new ArrayList<>();
    private CargoManagerAdapter mAdapter;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(this, "");
    }

    @Override
    public void highLoading() {
        Utils.dissDiaLog();
    }

    @Override
    public void onFailMsg(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public int page() {
        return page;
    }

    @Override
    public String keyword() {
        // Returns the trimmed text, so blank input is sent as "".
        return TextUtils.isEmpty(ed.getText().toString().trim())?"":ed.getText().toString().trim();
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public void cargo_list(List<CargoManagerBean> list) {
        // An empty or null result on page 0 clears the list so the empty view shows; on a later
        // page it ends load-more instead.
        if (list!=null&&list.size()>0){
            handleLoadMore(list);
        }else {
            if (page == 0) {
                beans.clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.loadMoreEnd();
            }
        }
    }


    /**
     * 处理分页显示
     * @param tmp_list
     */
    private void handleLoadMore(List<CargoManagerBean> tmp_list){
        // Page 0 replaces the old rows, so a reload or a new search does not append to stale
        // results.
        if (page==0) {
            beans.clear();
        }
        beans.addAll(tmp_list);
        mAdapter.setNewData(beans);
        // A page with fewer than 10 items is treated as the last page; for example, 7 items ends
        // load-more. A full page of 10 allows another request, and if that returns empty,
        // cargo_list ends load-more.
        if (tmp_list.size()<10){
            mAdapter.loadMoreEnd();
        }else {
            mAdapter.loadMoreComplete();
        }
    }

    @Override
    public int is_sell() {
        return is_sell;
    }

    @Override
    public void onSucceed() {
        // After a delete or an on/off sale the list is rebuilt from the first page.
        page=0;
        presenter.cargo_list(false);
    }

    @Override
    protected CargoManagerPresenter initPresenter() {
        presenter=new CargoManagerPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_cargo_manager;
    }

    @Override
    protected void init() {
        watchSearch();
        if (getIntent()!=null){
            id=getIntent().getIntExtra("id", id);
        }
        // The adapter is given the same list that handleLoadMore fills.
        mAdapter=new CargoManagerAdapter(beans,this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(SizeUtils.dp2px(10)));
        recycler.setAdapter(mAdapter);
        mAdapter.setLoadMoreView(new CustomLoadMoreView());
        // When the list nears its end, the adapter calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this,recycler);
        mAdapter.setEmptyView(R.layout.empty_view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.delete_tv:
                        Utils.showCommonDialog(CargoManagerActivity.this, "提示", "是否删除?", "取消",
                                "确定", new OnCommonDialogRightClick() {
                                    @Override
                                    public void onClick() {
                                        // The id is set only after the user confirms, so
                                        // cancelling changes nothing.
                                        id=beans.get(position).getId();
                                        presenter.delete();
                                    }
                                });
                        break;
                    case R.id.sell_tv:
                        id=beans.get(position).getId();
                        // Toggles the state: an item with is_sell 1 is sent 0, and any other value
                        // is sent 1.
                        is_sell=(beans.get(position).getIs_sell()==1)?0:1;
                        presenter.cargo_is_sell();
                        break;
                }
            }
        });
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The add/edit screen is opened in edit mode with the tapped item's id.
                Intent intent=new Intent(CargoManagerActivity.this,AddEditCargoActivity.class);
                intent.putExtra("isEdit",true);
                intent.putExtra("id", beans.get(position).getId());
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        // Reloads from the first page each time the screen comes back to the front, so changes
        // made in the add/edit screen show up.
        page=0;
        presenter.cargo_list(true);
        super.onResume();
    }

    @Override
    protected void initToorbar() {
        helper=new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("货源管理");
        helper.showToolBarRightText("新增", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                Intent intent=new Intent(CargoManagerActivity.this,AddEditCargoActivity.class);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request, because the presenter reads it through page().
        page++;
        presenter.cargo_list(false);
    }


    public void watchSearch() {
        ed.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is consumed; for any other action, false is returned and
                // the default editor handling runs.
                if (actionId ==EditorInfo.IME_ACTION_SEARCH ) {
                    //隐藏输入法
                    ((InputMethodManager) ed.getContext().getSystemService
                            (Context.INPUT_METHOD_SERVICE)) .hideSoftInputFromWindow( getCurrentFocus().getWindowToken()
                            , InputMethodManager.HIDE_NOT_ALWAYS);
                    //搜索操作
                    page=0;
                    presenter.cargo_list(true);
                    return true ;
                }
                return false;
            }
        });
    }
}
