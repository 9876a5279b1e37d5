/*
 * Shown to a user who has no company yet: offers to join an existing company or create a new one,
 * with an optional join poster above. It has no presenter and loads no data of its own.
 */
package tom.chemabanguser.view.fragment;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import tom.chemabanguser.R;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.view.activity.FindCompanyActivity;
import tom.chemabanguser.view.activity.NewCompanyActivity;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class CompanySelectFragment extends BaseFragment {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.add_company_tv)
    TextView addCompanyTv;
    @BindView(R.id.new_company_tv)
    TextView newCompanyTv;
    @BindView(R.id.iv)
    ImageView iv;

    @Override
    protected Object setLayoutResourceId() {
        return R.layout.fragment_company_select;
    }

    @Override
    protected BasePresenter initPresenter() {
        // Returns null because this screen makes no requests and needs no presenter.
        return null;
    }

    @Override
    protected void initView() {
        // The poster is loaded only when LoginHelper returns a non-empty address. Otherwise the
        // image view keeps whatever the layout gives it.
        if(!TextUtils.isEmpty(LoginHelper.getJoin_poster())) Glide.with(mActivity).load(LoginHelper.getJoin_poster()).into(iv);
    }

    @Override
    protected void initToorBar() {
        helper = new CustomToolbarHelper(mActivity, toolbar);
        helper.showToolBarLeftText("马货帮");
    }

    @OnClick({R.id.add_company_tv, R.id.new_company_tv})
    public void onViewClicked(View view) {
        // The join button opens the company search and the create button opens the new-company
        // form.
        switch (view.getId()) {
            case R.id.add_company_tv:
                startActivity(new Intent(mActivity, FindCompanyActivity.class));
                break;
            case R.id.new_company_tv:
                startActivity(new Intent(mActivity, NewCompanyActivity.class));
                break;
        }
    }
}
