/*
 * Shopping cart screen built on a two-level expandable list, with CartLevelOne groups holding
 * CartLevelTwo items. Each onResume reloads the cart with cart_list(true); the cart_list callback
 * rebuilds the adapter and asks the presenter for the total. Quantity changes, deletes and order
 * creation pass their inputs through the fields gid, num, arr and json. The presenter reads these
 * back through the matching getters, so each field is set just before its presenter call. After a
 * quantity change or delete, the cart reloads with cart_list(false). The toolbar toggles edit
 * mode, which switches the bottom button between delete and place order.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.CartAdapter;
import tom.chemabanguser.bean.CartLevelOne;
import tom.chemabanguser.bean.CartLevelTwo;
import tom.chemabanguser.bean.CartListBean;
import tom.chemabanguser.interfaces.view.ICartListView;
import tom.chemabanguser.presenter.CartListPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class CartListActivity extends BaseActivity<CartListPresenter> implements ICartListView {

    @BindView(R.id.all_check)
    CheckBox allCheck;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.tv)
    TextView tv;
    @BindView(R.id.total_price_ll)
    LinearLayout totalPriceLl;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    //购物车总数据
    private CartListBean cartListBean;

    //全选
    private boolean isAllCheck=false;

    //是否编辑
    private boolean isEdit=false;

    /**
     * Stays -1 until the first plus or minus tap.
     */
    private int gid=-1;//加减 当前操作的商品id
    /**
     * Holds the target quantity, not a step: tapping plus on an item at 2 sends 3.
     */
    private int num=1;//加减 当前操作的商品数量
    /**
     * Replaced by presenter.getArr() just before a delete and cleared once the delete callback
     * arrives.
     */
    private List<Integer> arr=new ArrayList<>();//删除
    /**
     * Filled from presenter.getJson() just before presenter.order_create() reads it through
     * create_json().
     */
    private String json;//创建订单用的 json

    //adapter
    private CartAdapter mAdapter;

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
        ToastUtils.showShort(message);
    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void showStateContent() {
        mStateView.showContent();
    }

    @Override
    public void showStateError() {
        mStateView.showRetry();
    }

    @Override
    public int gid() {
        return gid;
    }

    @Override
    public int num() {
        return num;
    }

    @Override
    public void cart_list(CartListBean cartBean) {
        // Keeps the new data, rebuilds the adapter from it and recomputes the total.
        cartListBean=cartBean;
        initAdapter();
        presenter.totalPrice();
    }

    @Override
    public void cart_num_change() {
        // Reloads after the server accepts a quantity change, with false rather than the true used
        // in onResume.
        presenter.cart_list(false);
    }

    @Override
    public List<Integer> arr() {
        return arr;
    }

    @Override
    public String create_json() {
        return json;
    }

    @Override
    public CartAdapter mAdapter() {
        return mAdapter;
    }

    /**
     * The presenter reports whether everything is checked; syncing isAllCheck keeps the next
     * select-all tap toggling from the right state.
     */
    @Override
    public void allCheck(boolean checked) {
        isAllCheck=checked;
        allCheck.setChecked(checked);
    }

    @Override
    public void cart_delete() {
        arr.clear();
        presenter.cart_list(false);
    }

    @Override
    public void order_create() {
        // Opens the success screen once the order is created; the cart reloads in onResume on
        // return.
        startActivity(new Intent(this,CartPaySucceedActivity.class));
    }

    @Override
    public void setTotalPrice(String price) {
        totalPriceTv.setText("￥"+price);
    }

    @Override
    protected CartListPresenter initPresenter() {
        presenter=new CartListPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_cart_list;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to the screen, not only on first launch.
        presenter.cart_list(true);
    }

    private void initAdapter() {
        // Each rebuild resets select-all to unchecked along with the new adapter.
        isAllCheck=false;
        allCheck.setChecked(isAllCheck);

        mAdapter =new CartAdapter(presenter.initCartData(cartListBean));
        recycler.setLayoutManager(new LinearLayoutManager(this));
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.one_check: {//一级全选按钮
                        CartLevelOne cartLevelOne=(CartLevelOne)mAdapter.getData().get(position);
                        // Flips the group and lets the presenter apply the same state to every
                        // item in that group.
                        cartLevelOne.setCheck(cartLevelOne.isCheck()?false:true);
                        presenter.oneCheck(cartLevelOne.getSubItems(),cartLevelOne.isCheck());
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                    case R.id.two_check: {//二级项全选按钮
                        CartLevelTwo cartLevelTwo=(CartLevelTwo)mAdapter.getData().get(position);
                        cartLevelTwo.setCheck(cartLevelTwo.isCheck()?false:true);
                        // Finds the item's parent group through getParentPosition so the presenter
                        // can recompute that group's state from its items.
                        presenter.twoCheck((CartLevelOne)mAdapter.getData().get(mAdapter.getParentPosition(cartLevelTwo)));
                        mAdapter.notifyDataSetChanged();
                        break;
                    }
                    case R.id.jia_tv: {//商品增加
                        CartLevelTwo cartLevelTwo=(CartLevelTwo)mAdapter.getData().get(position);
                        gid=cartLevelTwo.getGid();
                        num=cartLevelTwo.getNum()+1;
                        presenter.cart_num_change();
                        break;
                    }
                    case R.id.jian_tv: {//商品减少
                        CartLevelTwo cartLevelTwo = (CartLevelTwo) mAdapter.getData().get(position);
                        gid=cartLevelTwo.getGid();
                        // Decrements only above 0: an item at 1 sends 0, and an item at 0 shows
                        // the "can't go lower" toast with no request.
                        if(cartLevelTwo.getNum()>0){
                            num=cartLevelTwo.getNum()-1;
                            presenter.cart_num_change();
                        }else{
                          ToastUtils.showShort("不能再减啦~");
                        }
                        break;
                    }
                }
            }
        });
        recycler.setAdapter(mAdapter);
        // Runs after setAdapter so every group starts expanded with its items visible.
        mAdapter.expandAll();
    }

    @Override
    protected void initToorbar() {
        helper= new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("购物车");
        // isEdit is still false here, so the button first reads "编辑" (edit).
        helper.showToolBarRightText(isEdit?"完成":"编辑", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                isEdit=!isEdit;
                helper.setToolBarRightText(isEdit?"完成":"编辑");
                tv.setText(isEdit?"删除":"下单");
            }
        });
    }

    @OnClick({R.id.all_check, R.id.tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.all_check://全选
                // Toggles locally, lets the presenter apply it to all items, then recomputes the
                // total before redrawing.
                isAllCheck=!isAllCheck;
                presenter.allCheck(isAllCheck);
                presenter.totalPrice();
                mAdapter.notifyDataSetChanged();
                break;
            case R.id.tv://删除 OR 下单
                // In edit mode the button deletes the ids from presenter.getArr(); otherwise it
                // places an order with the JSON from presenter.getJson().
                if(isEdit){//删除
                    arr=presenter.getArr();
                    presenter.cart_delete();
                }else{//下单
                    json=presenter.getJson();
                    presenter.order_create();
                }
                break;
        }
    }
}
