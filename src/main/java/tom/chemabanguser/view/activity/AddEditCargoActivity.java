/*
 * Runs the screen for creating a cargo listing or editing an existing one, acting as the
 * IAddEditCargoView for AddEditCargoPresenter. The presenter reads the form through getters such
 * as cargo_name, price, cid, cargo_pic, skuJson, detail_page and id, and answers through callbacks
 * such as cargo_detail, classifyList, upImgSucceed and onSucceed. In edit mode, init takes the
 * cargo id from the intent and requests the detail, which then fills the form. SKU data and the
 * detail-page list arrive as EventBus events. A picked picture is uploaded first, and only its
 * returned key is submitted.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import tom.chemabanguser.R;
import tom.chemabanguser.bean.CargoClassifyBean;
import tom.chemabanguser.bean.CargoDetailBean;
import tom.chemabanguser.event.EventClass;
import tom.chemabanguser.interfaces.view.IAddEditCargoView;
import tom.chemabanguser.presenter.AddEditCargoPresenter;
import tom.chemabanguser.util.Utils;
import tom.chemabanguser.weight.CustomToolbarHelper;

public class AddEditCargoActivity extends BaseActivity<AddEditCargoPresenter> implements IAddEditCargoView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.cargo_iv)
    ImageView cargoIv;
    @BindView(R.id.name_ed)
    EditText nameEd;
    @BindView(R.id.one_classify_tv)
    TextView oneClassifyTv;
    @BindView(R.id.two_classify_tv)
    TextView twoClassifyTv;
    @BindView(R.id.price_ed)
    EditText priceEd;
    @BindView(R.id.sku_tv)
    TextView skuTv;
    @BindView(R.id.detail_page_tv)
    TextView detailPageTv;
    /**
     * Category id sent with the cargo. A value of 0 means a first-level pick is pending, and the
     * picker callback uses that 0 to tell a first-level pick from a second-level one.
     */
    private int cid = 0;
    /**
     * First-level id picked on this screen. It stays 0 until such a pick, and the second-level row
     * restores cid from it before it reloads the list.
     */
    private int old_cid;
    /**
     * Stays -1 unless edit mode reads a cargo id from the intent.
     */
    private int id = -1;
    private String iconQnStr; //上传后返回的图片名称
    private String iconStr; //选的图片路径
    private OptionsPickerView pickerView;
    private boolean isEdit = false;
    /**
     * Sent to CargoSkuActivity so that screen opens with the current SKUs. It is replaced by
     * cargo_detail and by each SkuEvent.
     */
    private List<CargoDetailBean.SkuBean> skuBeans = new ArrayList<>();
    private List<CargoClassifyBean> cargoClassifyBeans = new ArrayList<>();
    /**
     * Replaced as a whole by each DetailPageList event rather than appended to.
     */
    private List<String> detail_page = new ArrayList<>();
    private String skuJson;
    private CargoDetailBean detailBean;

    @Override
    public void showLoading() {
        Utils.showWaitDialog(AddEditCargoActivity.this, "");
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
    public String cargo_name() {
        // Whitespace-only input gives an empty string, because the text is trimmed before the
        // check.
        return TextUtils.isEmpty(nameEd.getText().toString().trim()) ? "" : nameEd.getText().toString().trim();
    }

    @Override
    public String cargo_pic() {
        // Holds null in add mode before any upload, and "" after a detail load until a new picture
        // is uploaded.
        return iconQnStr;
    }

    @Override
    public int cid() {
        return cid;
    }

    @Override
    public String price() {
        return TextUtils.isEmpty(priceEd.getText().toString().trim()) ? "" : priceEd.getText().toString().trim();
    }

    @Override
    public List<String> detail_page() {
        return detail_page;
    }

    @Override
    public String skuJson() {
        return skuJson;
    }

    @Override
    public void onSucceed() {
        finish();
    }

    @Override
    public void upImgSucceed(String key) {
        iconQnStr = key;
        // The preview loads from the local path in iconStr, and only after the upload returns a
        // key, so the image shown always matches what will be submitted.
        Glide.with(this).load(iconStr).into(cargoIv);
    }

    @Override
    public int id() {
        return id;
    }

    @Override
    public void cargo_detail(CargoDetailBean detailBean) {
        this.detailBean = detailBean;
        cid = detailBean.getCid();
        nameEd.setText(detailBean.getCargo_name());
        priceEd.setText(detailBean.getPrice());
        Glide.with(this).load(detailBean.getCargo_pic()).into(cargoIv);
        // Clearing the key means an edit with no new picture submits an empty cargo_pic. The old
        // picture is only shown, from its URL.
        iconQnStr = "";
        // Serializing the loaded SKUs here lets an edit that never opens the SKU screen still
        // submit them.
        skuJson = new Gson().toJson(detailBean.getSku());
        skuBeans = detailBean.getSku();
        skuTv.setText("已上传");
        detailPageTv.setText("已上传");
    }

    @Override
    public int classify_id() {
        // Returns cid, so it is 0 after the first-level row is tapped and equals old_cid after the
        // second-level row is tapped.
        return cid;
    }

    @Override
    public void classifyList(List<CargoClassifyBean> classifyBeans) {
        // Every list that arrives replaces the stored one, and a new picker is built and shown at
        // once.
        cargoClassifyBeans = classifyBeans;
        initPicker();
    }

    private void initPicker() {
        List<String> stringList = new ArrayList<>();
        // Names are added in the same order as the beans, so options1 from the picker indexes
        // cargoClassifyBeans directly.
        for (int i = 0; i < cargoClassifyBeans.size(); i++) {
            stringList.add(cargoClassifyBeans.get(i).getClassify_name());
        }
        pickerView = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //cid 为 0 时选的是一级分类，否则是二级分类
                if (cid == 0) {
                    oneClassifyTv.setText(cargoClassifyBeans.get(options1).getClassify_name());
                    cid = cargoClassifyBeans.get(options1).getId();
                    // Kept apart from cid, because a later second-level pick overwrites cid but
                    // must not lose this first-level id.
                    old_cid = cargoClassifyBeans.get(options1).getId();

                } else {
                    twoClassifyTv.setText(cargoClassifyBeans.get(options1).getClassify_name());
                    // old_cid is left alone, so tapping the second-level row again starts from the
                    // same first level.
                    cid = cargoClassifyBeans.get(options1).getId();
                }
            }
        }).build();
        pickerView.setPicker(stringList);
        pickerView.show();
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
    protected AddEditCargoPresenter initPresenter() {
        presenter = new AddEditCargoPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_add_edit_cargo;
    }

    @Override
    protected void init() {
        // Lets the two @Subscribe handlers below receive SkuEvent and DetailPageList.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            // A missing extra keeps add mode: id stays -1 and no detail is requested.
            isEdit = getIntent().getBooleanExtra("isEdit", isEdit);
            if (isEdit) {
                id = getIntent().getIntExtra("id", id);
                presenter.cargo_detail();
            }
        }
    }

    @Override
    protected void initToorbar() {
        helper = new CustomToolbarHelper(this, toolbar);
        helper.showToolBarLeftBack();
        if (isEdit) {
            helper.showToolBarTitle("货源编辑");
        } else {
            helper.showToolBarTitle("新增货源");
        }
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.SkuEvent skuEvent) {
        // Both the JSON and the list are replaced, so a reopened SKU screen gets the latest
        // entries.
        skuJson = skuEvent.sku;
        skuBeans = skuEvent.skuBeans;
        skuTv.setText("已上传");
    }

    @Subscribe
    public void onMainThreadEvent(EventClass.DetailPageList detailPageList) {
        detail_page = detailPageList.list;
        detailPageTv.setText("已上传");
    }

    @OnClick({R.id.add_iv, R.id.one_classify_rl, R.id.two_classify_rl, R.id.sku_rl,
            R.id.detail_page_rl, R.id.btn})
    public void onViewClicked(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.btn:
                if (isEdit) {
                    presenter.cargo_edit();
                } else {
                    presenter.cargo_add();
                }
                break;
            case R.id.add_iv:
                intent = new Intent(this, ImageGridActivity.class);
                // Single image with no crop. Request code 1 is what onActivityResult checks.
                ImagePicker.getInstance().setMultiMode(false);
                ImagePicker.getInstance().setCrop(false);
                startActivityForResult(intent, 1);
                break;
            case R.id.one_classify_rl:
                // Resetting cid to 0 makes the picker callback treat the next pick as first level.
                // The second-level label is reset because any earlier second-level pick no longer
                // applies.
                cid = 0;
                twoClassifyTv.setText("二级分类");
                presenter.cargo_classify_list();
                break;
            case R.id.two_classify_rl:
                // A first level picked on this screen is needed; an edited cargo's cid is its own.
                if (old_cid == 0) {
                    ToastUtils.showShort("请先选择一级分类!");
                } else {
                    twoClassifyTv.setText("二级分类");
                    // A nonzero cid makes the picker callback treat the next pick as second level,
                    // for example old_cid 5 gives cid 5 before the list request.
                    cid = old_cid;
                    presenter.cargo_classify_list();
                }
                break;
            case R.id.sku_rl:
                intent = new Intent(this, CargoSkuActivity.class);
                // In edit mode the list is always passed, even when empty. In add mode it is
                // passed only once SKUs exist.
                if (isEdit || skuBeans.size() > 0) {
                    intent.putExtra("sku", (Serializable) skuBeans);
                }
                startActivity(intent);
                break;
            case R.id.detail_page_rl:
                if (isEdit) {
                    // detailBean is set only by cargo_detail; a tap before the detail loads does
                    // nothing.
                    if (detailBean == null) break;
                    intent = new Intent(this, DetailPageWebActivity.class);
                    intent.putExtra("detail_page", detailBean.getDetail_page());
                    startActivity(intent);
                } else {
                    startActivity(new Intent(this, DetailPageActivity.class));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //添加图片返回
        if (resultCode == ImagePicker.RESULT_CODE_ITEMS) {
            if (data != null && requestCode == 1) {
                ArrayList<ImageItem> images = (ArrayList<ImageItem>)
                        data.getSerializableExtra(ImagePicker.EXTRA_RESULT_ITEMS);
                if (images != null && images.size() > 0) {
                    // Only the first item is used, matching single mode. Its path is kept for the
                    // preview shown after upload.
                    iconStr = images.get(0).path;
                    presenter.upImg(iconStr);
                }
            } else {
                ToastUtils.showLong("没有数据");
            }
        }
    }
}
