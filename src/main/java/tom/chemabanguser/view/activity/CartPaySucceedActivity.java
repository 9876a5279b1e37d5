/*
 * Confirmation screen shown after a cart order is created. It offers two ways out: viewing orders
 * opens CargoOrderActivity and closes this screen, while continuing just closes it. When it
 * closes, the cart screen that started it comes back and reloads in onResume.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import tom.chemabanguser.R;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class CartPaySucceedActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @Override
    protected BasePresenter initPresenter() {
        // This screen has no presenter and returns null.
        return null;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_cart_pay_succeed;
    }

    @Override
    protected void init() {

    }

    @Override
    protected void initToorbar() {
        helper= new CustomToolbarHelper(this,toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarTitle("提交成功");
    }

    @OnClick({R.id.order_tv, R.id.go_on_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.order_tv:
                // Closes itself after opening the order list, so going back from there skips this
                // confirmation.
                startActivity(new Intent(this,CargoOrderActivity.class));
                finish();
                break;
            case R.id.go_on_tv:
                finish();
                break;
        }
    }
}
