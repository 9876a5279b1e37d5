/*
 * Company settings screen: it shows the stored logo, lists the company phone entries, and opens
 * screens for certification, routes, plans, the introduction, and adding or editing a phone. A
 * picked logo or background goes to presenter.upImg. up_img_succeed stores the returned key in
 * logoQnStr or bgQnStr, and getLogo and getBg hand these out when the toolbar save calls
 * company_msg_update. The phone list is fetched again in each onResume, so entries changed on
 * other screens appear when the user comes back. Request codes 1 and 2 tie picker results to the
 * logo and the background.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.view.CropImageView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.CompanyMobileAdapter;
import tom.chemabanguser.bean.CompanyMobileListBean;
import tom.chemabanguser.interfaces.view.ICompanyManagerView;
import tom.chemabanguser.presenter.CompanyManagerPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;
import tom.chemabanguser.weight.SimplePaddingDecoration;

public class CompanyManagerActivity extends BaseActivity<CompanyManagerPresenter> implements ICompanyManagerView{

    @BindView(R.id.logo_iv)
    CircleImageView logoIv;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recycler)
    RecyclerView recycler;

    /**
     * Local file paths of the last picked images; only the keys below are given to the presenter.
     */
    private String logoStr;//图片路径
    private String bgStr;//图片路径
    /**
     * Upload keys set by up_img_succeed. They stay null until an upload succeeds, and the getters
     * then return "".
     */
    private String logoQnStr;
    private String bgQnStr;
    private CompanyMobileAdapter mAdapter;
    /**
     * Used for item-click lookups; mobile_list replaces it with the fetched list.
     */
    private List<CompanyMobileListBean> beanList = new ArrayList<>();

    @Override
    protected CompanyManagerPresenter initPresenter() {
        presenter = new CompanyManagerPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_company_manager;
    }

    @Override
    protected void init() {
        if(!TextUtils.isEmpty(LoginHelper.getLogo())){
            // Loads the logo only when one is stored; otherwise the layout's own image stays.
            Glide.with(this).load(LoginHelper.getLogo()).into(logoIv);
        }
        mAdapter = new CompanyMobileAdapter(beanList);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.addItemDecoration(new SimplePaddingDecoration(this));
        recycler.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(CompanyManagerActivity.this,AddMobileActivity.class);
                // The id goes as a String, along with the entry's fields and the edit type. The
                // add button further down sends only a type, so AddMobileActivity can tell a new
                // entry from an existing one.
                intent.putExtra("id",String.valueOf(beanList.get(position).getId()));
                intent.putExtra("name",beanList.get(position).getName());
                intent.putExtra("mobile",beanList.get(position).getMobile());
                intent.putExtra("service",beanList.get(position).getService());
                intent.putExtra("type","编辑");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        helper.showToolBarRightText("保存", new CustomToolbarHelper.RightClick() {
            @Override
            public void rightClick() {
                presenter.company_msg_update();
            }
        });
    }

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
        ToastUtils.showLong(message);
    }

    @Override
    public String getLogo() {
        // A null or empty key both become "", so the presenter never gets null from this getter.
        return TextUtils.isEmpty(logoQnStr) ? "" : logoQnStr;
    }

    @Override
    public String getBg() {
        return TextUtils.isEmpty(bgQnStr) ? "" : bgQnStr;
    }

    @Override
    public String getCertification() {
        return "";
    }

    @Override
    public void mobile_list(List<CompanyMobileListBean> listBeans) {
        // Reassigning the field keeps the click handler's position lookup in step with the list
        // the adapter now shows. Without it, clicks would read the initial empty list.
        beanList = listBeans;
        mAdapter.setNewData(listBeans);
    }

    @Override
    public void up_img_succeed(String key,boolean logo) {
        if(logo){
            // The flag is the same boolean passed to presenter.upImg in onActivityResult, so each
            // key lands in the field for the image that was uploaded.
            logoQnStr = key;
        }else{
            bgQnStr = key;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here instead of once in init reloads the list each time the screen returns to
        // the front, for example after adding a phone.
        presenter.company_mobile_list();
    }

    @OnClick({R.id.authentication_rl, R.id.bg_rl, R.id.haulway_rl, R.id.logo_iv, R.id.set_meal_rl, R.id.btn,R.id.company_intro_rl})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.authentication_rl:
                startActivity(new Intent(this,SigningCertificationActivity.class));
                break;
            case R.id.bg_rl:
                Intent intent1 = new Intent(this, ImageGridActivity.class);
                // Background: a single image, no crop, request code 2.
                ImagePicker.getInstance().setMultiMode(false);//false表示单选，true表示多选
                ImagePicker.getInstance().setCrop(false);//不进行裁剪
                startActivityForResult(intent1, 2);
                break;
            case R.id.haulway_rl:
                startActivity(new Intent(this, RouteActivity.class));
                break;
            case R.id.logo_iv:
                Intent intent = new Intent(this, ImageGridActivity.class);
                ImagePicker.getInstance().setMultiMode(false);//false表示单选，true表示多选
                // Logo: a single image cropped to a circle to match the round logo view, request
                // code 1.
                ImagePicker.getInstance().setCrop(true);
                ImagePicker.getInstance().setStyle(CropImageView.Style.CIRCLE);
                startActivityForResult(intent, 1);

                break;
            case R.id.set_meal_rl:
                startActivity(new Intent(this, SetMealActivity.class));
                break;
            case R.id.btn:
                Intent intent2 = new Intent(this,AddMobileActivity.class);
                intent2.putExtra("type","添加");
                startActivity(intent2);
                break;
            case R.id.company_intro_rl:
                startActivity(new Intent(this,CompanyIntroActivity.class));
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the picker's item result is handled; any other result code leaves the screen
        // unchanged.
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    logoStr = images.get(0).path;
                    // The preview changes at once from the local path, before the upload finishes;
                    // the background has no preview here.
                    Glide.with(this).load(logoStr).into(logoIv);
                    presenter.upImg(logoStr,true);
                }
            } else if (data != null && requestCode == 2) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    bgStr = images.get(0).path;
                    presenter.upImg(bgStr,false);

                }
            }
        }

    }
}
