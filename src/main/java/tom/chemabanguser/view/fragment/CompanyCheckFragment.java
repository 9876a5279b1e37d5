/*
 * Shows the waiting screen while a company review is in progress: a toolbar with a left-side
 * title, a fixed status message, and an icon that spins without stopping. The spin starts when the
 * view is built and is cancelled when the view is destroyed.
 */
package tom.chemabanguser.view.fragment;

import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.support.v7.widget.Toolbar;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import tom.chemabanguser.R;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class CompanyCheckFragment extends BaseFragment {

    @BindView(R.id.iv)
    ImageView iv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.bg_iv)
    ImageView bgIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private ObjectAnimator animator;


    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_company_check;
    }

    @Override
    protected BasePresenter initPresenter() {
        // There is no presenter, because this screen only shows static content.
        return null;
    }

    @Override
    protected void initToorBar() {
        helper = new CustomToolbarHelper(mActivity, toolbar);
        helper.showToolBarLeftText("马货帮");
    }

    @Override
    protected void initView() {
        showAnimation();
        nameTv.setText("当前正在审核中,请耐心等待");
    }


    @SuppressLint("WrongConstant")
    private void showAnimation() {
        // One full turn takes 10000 ms. The linear interpolator with RESTART repeats keeps the
        // speed even, so the jump from 360 back to 0 does not show.
        animator = ObjectAnimator.ofFloat(iv, "rotation", 0, 360);//根据属性旋转
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ObjectAnimator.RESTART);
        animator.setRepeatCount(ObjectAnimator.INFINITE);
        animator.setDuration(10000);
        animator.start();
    }

    /** The spin runs while the page has its view. */
    @Override
    public void onDestroyView() {
        animator.cancel();
        super.onDestroyView();
    }
}
