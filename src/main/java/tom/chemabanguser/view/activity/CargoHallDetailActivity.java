/*
 * The cargo id is read from the launching intent in init, and then the presenter is asked for the
 * details. The presenter pulls its arguments through gid, num and supplier_company_id, and it
 * delivers the result to cargo_hall_detail. That method fills the header, the SKU list and the
 * HTML description. It also records the supplier company needed later by the add-to-cart request,
 * which closes the screen on success.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.CargoHallDetailAdapter;
import tom.chemabanguser.bean.CargoHallDetailBean;
import tom.chemabanguser.interfaces.view.ICargoHallDetailView;
import tom.chemabanguser.presenter.CargoHallDetailPresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.util.Utils;

/**
 *货源大厅详情
 * Detail screen for one cargo item. It is loaded by the "id" extra and can add one unit to the
 * cart.
 */
public class CargoHallDetailActivity extends BaseActivity<CargoHallDetailPresenter> implements ICargoHallDetailView {
    @BindView(R.id.cargo_iv)
    ImageView cargoIv;
    @BindView(R.id.cargo_name_tv)
    TextView cargoNameTv;
    @BindView(R.id.price_tv)
    TextView priceTv;
    @BindView(R.id.logo_iv)
    CircleImageView logoIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.credit_value_tv)
    TextView creditValueTv;
    @BindView(R.id.recycler)
    RecyclerView recycler;
    @BindView(R.id.web_view)
    WebView webView;
    @BindView(R.id.bottom_ll)
    LinearLayout bottomLl;


    /**
     * Stays -1 when the intent carries no "id" extra.
     */
    private int id=-1;

    /**
     * supplier_company_id() reports -1 until cargo_hall_detail has stored the company from the
     * loaded bean.
     */
    private int supplier_company_id=-1;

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
    public int gid() {
        return id;
    }

    @Override
    public int num() {
        // The quantity sent with an add-to-cart request is fixed at one.
        return 1;
    }

    @Override
    public int supplier_company_id() {
        return supplier_company_id;
    }

    @Override
    public void add_succeed() {
        finish();
    }

    @Override
    public void cargo_hall_detail(CargoHallDetailBean bean) {
        // Stored first so that a later cart_add call reads the company of the item on screen.
        supplier_company_id=bean.getCompany_id();

        Glide.with(this)
                .load(bean.getCargo_pic())
                .into(cargoIv);

        cargoNameTv.setText(bean.getCargo_name());

        priceTv.setText("￥" + bean.getPrice());

        // Only the logo has a fallback image on load error; the cargo picture has none.
        Glide.with(this)
                .load(bean.getLogo())
                .error(R.drawable.logo)
                .into(logoIv);

        nameTv.setText(bean.getName());

        creditValueTv.setText("信用值" + bean.getCredit_value() + "分");

        // A new adapter is built on each detail callback, fed with the SKU list from the bean.
        CargoHallDetailAdapter mAdapter = new CargoHallDetailAdapter(bean.getSku());

        recycler.setLayoutManager(new LinearLayoutManager(this));

        recycler.setAdapter(mAdapter);

        // JavaScript is on, and zoom works by gesture with the on-screen zoom buttons hidden.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);

        webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        // 设置webViewClient

        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new WebViewClient());

        webView.getSettings().setDefaultTextEncodingName("UTF-8");
        webView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode only exists from Lollipop on; it lets the page load http resources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // The HTML from the bean passes through Utils.getNewContent and is loaded with no base
        // URL.
        webView.loadDataWithBaseURL(null, Utils.getNewContent(bean.getDetail_page()), "text/html", "utf-8", null);

        // The bottom bar is shown only when LoginHelper.getAuth() returns 2, and hidden for every
        // other value.
        if (LoginHelper.getAuth()==2){
            bottomLl.setVisibility(View.VISIBLE);
        }else {
            bottomLl.setVisibility(View.GONE);
        }

    }

    @Override
    public void showStateLoading() {
        mStateView.showLoading();
    }

    @Override
    public void highStateLoading() {
        mStateView.showContent();
    }

    @Override
    public void showStateError() {
        mStateView.showRetry();
    }

    @Override
    protected CargoHallDetailPresenter initPresenter() {
        presenter=new CargoHallDetailPresenter(this);
        return presenter;
    }

    @Override
    protected int requestLayout() {
        return R.layout.activity_cargo_hall_detail;
    }

    @Override
    protected void init() {
        Utils.setChenJinLan(this);
        if (getIntent()!=null){
            id=getIntent().getIntExtra("id",id);
        }
        // This must run after the id is read, because the presenter takes the id through gid().
        presenter.cargo_hall_detail();
    }


    @OnClick({R.id.back_iv, R.id.add_shop_car_tv,R.id.shop_car_ll})
    public void onViewClicked(View view){
        switch (view.getId()){
            case R.id.back_iv:
                finish();
                break;
            case R.id.add_shop_car_tv:
                // The presenter reads the item's id, a quantity of one and the stored supplier
                // company through the getters above.
                presenter.cart_add();
                break;
            case R.id.shop_car_ll:
                startActivity(new Intent(CargoHallDetailActivity.this,CartListActivity.class));
                break;
        }
    }


}
