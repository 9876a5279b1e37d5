/*
 * Hosts one of three child screens inside a single frame, chosen by the company verification code:
 * not verified, under review, or verified. The code is read from LoginHelper on each resume, so
 * returning to this page shows the screen for the latest code. Each child is created once and
 * tagged with its code. After that it is hidden or shown rather than replaced, so it keeps its
 * state while another child is on screen.
 */
package tom.chemabanguser.view.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import tom.chemabanguser.R;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.util.LoginHelper;

public class CompanyFragment extends BaseFragment {

    @BindView(R.id.fra_layout)
    FrameLayout fraLayout;

    private FragmentTransaction transaction;
    private Fragment mCurrentFrag;

    private Fragment companySelectFrg;
    private Fragment companyCheckFrg;
    private Fragment companyOkFrg;
    private int code;

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_company;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Codes other than -17, -16 and 1 leave whichever child is already shown.
        code = LoginHelper.getCode();
        switch (code) {
            case -17://没有认证
                initFragment(companySelectFrg);
                break;
            case -16://认证中
                initFragment(companyCheckFrg);
                break;
            case 1://认证成功
                initFragment(companyOkFrg);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化Fragment
     */
    private void initFragment(Fragment targetFragment) {
        transaction = getChildFragmentManager().beginTransaction();
        // After the activity is recreated the children come back without the cached fields, and
        // are found by their code.
        if (null == targetFragment) targetFragment = getChildFragmentManager().findFragmentByTag(String.valueOf(code));
        // Nothing changes when the target is already the current child, so repeated resumes with
        // the same code do no work.
        if (null == targetFragment || targetFragment != mCurrentFrag) {
            switch (code) {
                case -17://没有认证信息
                    if (null == targetFragment) {
                        targetFragment = new CompanySelectFragment();
                        companySelectFrg = targetFragment;
                    }
                    // The three cases differ only in the class they create and the field that
                    // caches it. Each hides the current child, then adds the target under its code
                    // tag the first time (for example tag "-16"), or shows it if it is already
                    // added.
                    if (null != mCurrentFrag) transaction.hide(mCurrentFrag);
                    if (!targetFragment.isAdded()) {
                        transaction.add(R.id.fra_layout, targetFragment, String.valueOf(code));
                    } else {
                        transaction.show(targetFragment);
                    }
                    break;
                case -16://认证中
                    if (null == targetFragment) {
                        targetFragment = new CompanyCheckFragment();
                        companyCheckFrg = targetFragment;
                    }
                    if (null != mCurrentFrag) transaction.hide(mCurrentFrag);
                    if (!targetFragment.isAdded()) {
                        transaction.add(R.id.fra_layout, targetFragment, String.valueOf(code));
                    } else {
                        transaction.show(targetFragment);
                    }
                    break;
                case 1://认证成功
                    if (null == targetFragment) {
                        targetFragment = new CompanyOkFragment();
                        companyOkFrg = targetFragment;
                    }
                    if (null != mCurrentFrag) transaction.hide(mCurrentFrag);
                    if (!targetFragment.isAdded()) {
                        transaction.add(R.id.fra_layout, targetFragment, String.valueOf(code));
                    } else {
                        transaction.show(targetFragment);
                    }
                    break;
                default:
                    break;
            }
            // The current child is recorded after the commit so that the next call hides the right
            // one.
            transaction.commit();
            mCurrentFrag = targetFragment;
        }
    }
}
