/*
 * Shows the detail of one cargo order. init reads the order id from the launching intent and asks
 * the presenter for the detail. The presenter reads that id back through order_id(), so the id
 * must be stored before order_detail() is called. The order_detail callback then fills a list of
 * cargo rows and the order number, quantity, total price and state labels. Loading and failure
 * callbacks map onto a wait dialog, a toast or the inherited state view.
 */
package tom.chemabanguser.view.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.CargoOrderDetailAdapter;
import tom.chemabanguser.bean.CargoOrderDetailBean;
import tom.chemabanguser.interfaces.view.ICargoOrderDetailView;
import tom.chemabanguser.presenter.CargoOrderDetailPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class CargoOrderDetailActivity extends BaseActivity<CargoOrderDetailPresenter> implements ICargoOrderDetailView {


    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.order_num_tv)
    TextView orderNumTv;
    @BindView(R.id.amount_tv)
    TextView amountTv;
    @BindView(R.id.total_price_tv)
    TextView totalPriceTv;
    @BindView(R.id.state_tv)
    TextView stateTv;

    /**
     * Stays 0 when the intent carries no "id" extra, because getIntExtra falls back to the field's
     * current value.
     */
    private int order_id;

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

    /**
     * Pulled by the presenter when it builds the detail request; it holds whatever init stored.
     */
    @Override
    public int order_id() {
        return order_id;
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
    public void order_detail(CargoOrderDetailBean detailBean) {
        CargoOrderDetailAdapter mAdapter=new CargoOrderDetailAdapter(detailBean.getCargo());
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        orderNumTv.setText(detailBean.getOrder_num());
        // Wraps the amount as "共N件" (N pieces in total), so an amount of 3 reads "共3件".
        amountTv.setText("共"+detailBean.getAmount()+"件");
        totalPriceTv.setText("￥"+detailBean.getTot_price());
        // Maps the state code to a label: 0 is awaiting acceptance, 1 accepted, 2 rejected; any
        // other value leaves stateTv unchanged.
        switch (detailBean.getState()){
            case 0:
                stateTv.setText("待接单");
                break;
            case 1:
                stateTv.setText("已接单");
                break;
            case 2:
                stateTv.setText("已拒单");
                break;
        }
    }

    @Override
    protected CargoOrderDetailPresenter initPresenter() {
        presenter=new CargoOrderDetailPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_cargo_order_detail;
    }

    @Override
    protected void init() {
        if(getIntent()!=null){
            order_id=getIntent().getIntExtra("id",order_id);
        }
        // Runs after order_id is assigned, since the presenter reads the id back through
        // order_id().
        presenter.order_detail();
    }

    @Override
    protected void initToorbar() {
        helper= new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("订单详情");
    }
}
