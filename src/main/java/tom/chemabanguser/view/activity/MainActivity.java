/*
 * Runs the main screen: a ViewPager of fragments under a five-button bottom bar, where the pages
 * shown depend on the auth level from LoginHelper. init builds the fragment list and a parallel
 * types list that maps each page position to a bar tab index. It also hides buttons that have no
 * page and wires the adapter. Page swipes, button clicks and incoming intents all end in
 * setFragments, which recolours the bar and swaps the company button for a logo header when a name
 * is stored. Back is intercepted so the app closes only on a second press within two seconds.
 */
package tom.chemabanguser.view.activity;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

import tom.chemabanguser.R;
import tom.chemabanguser.adapter.ViewPagerAdapter;
import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.util.LoginHelper;
import tom.chemabanguser.view.fragment.CargoHallFragment;
import tom.chemabanguser.view.fragment.CompanyFragment;
import tom.chemabanguser.view.fragment.LogisticsFragment;
import tom.chemabanguser.view.fragment.MyFragment;
import tom.chemabanguser.view.fragment.ShipmentsFragment;

public class MainActivity extends BaseActivity {

    @BindView(R.id.vp)
    ViewPager vp;
    @BindView(R.id.company_name_tv)
    TextView companyNameTv;
    @BindView(R.id.company_bg_rl)
    RelativeLayout companyBgRl;
    @BindView(R.id.company_iv)
    ImageView companyIv;
    @BindView(R.id.company_tv)
    TextView companyTv;
    @BindView(R.id.company_ll)
    LinearLayout companyLl;
    @BindView(R.id.logistics_iv)
    ImageView logisticsIv;
    @BindView(R.id.logistics_tv)
    TextView logisticsTv;
    @BindView(R.id.shipments_iv)
    ImageView shipmentsIv;
    @BindView(R.id.shipments_tv)
    TextView shipmentsTv;
    @BindView(R.id.goods_source_iv)
    ImageView goodsSourceIv;
    @BindView(R.id.goods_source_tv)
    TextView goodsSourceTv;
    @BindView(R.id.my_iv)
    ImageView myIv;
    @BindView(R.id.my_tv)
    TextView myTv;
    @BindView(R.id.company_rl)
    RelativeLayout companyRl;
    @BindView(R.id.logistics_ll)
    LinearLayout logisticsLl;
    @BindView(R.id.shipments_ll)
    LinearLayout shipmentsLl;
    @BindView(R.id.goods_source_ll)
    LinearLayout goodsSourceLl;
    @BindView(R.id.my_ll)
    LinearLayout myLl;
    @BindView(R.id.company_logo)
    CircleImageView companyLogo;
    private ViewPagerAdapter mAdapter;
    /**
     * Pages in ViewPager order; always starts with CompanyFragment, and its size decides the
     * positions used by the goods-source and my buttons.
     */
    private List<Fragment> fragments;
    /**
     * Time of the last back press that showed the exit toast; 0 until then, so the first press
     * always counts as more than two seconds ago.
     */
    private long backTime = 0;
    /**
     * Maps page position to the tab index that setFragments understands; it starts as 0..4 and
     * entries are removed in init to match the pages left out.
     */
    private List<Integer> types = new ArrayList<>();


    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used by this screen.
        return null;
    }


    @Override
    protected int requestLayout() {
        return R.layout.activity_main;
    }


    @Override
    protected void init() {
        fragments = new ArrayList<>();
        // The full mapping 0..4 is built before the auth switch trims it, so the removals below
        // rely on this order.
        for (int i = 0; i < 5; i++) {
            types.add(i);
        }
        fragments.add(new CompanyFragment());
        // Auth 0 and 2 get all five pages with types unchanged, and any unlisted value leaves only
        // the company page while types stays 0..4.
        switch (LoginHelper.getAuth()) {
            case 0:
                fragments.add(new LogisticsFragment());
                fragments.add(new ShipmentsFragment());
                fragments.add(new CargoHallFragment());
                fragments.add(new MyFragment());
                break;
            case 1:
                fragments.add(new LogisticsFragment());
                fragments.add(new CargoHallFragment());
                fragments.add(new MyFragment());
                shipmentsLl.setVisibility(View.GONE);
                // remove(int) removes by index here, so index 2 (the shipments tab) goes and types
                // becomes [0,1,3,4]; page 2 is then CargoHall and maps to tab 3.
                types.remove(2);
                break;
            case 2:
                fragments.add(new LogisticsFragment());
                fragments.add(new ShipmentsFragment());
                fragments.add(new CargoHallFragment());
                fragments.add(new MyFragment());
                break;
            case 3:
                fragments.add(new MyFragment());
                logisticsLl.setVisibility(View.GONE);
                shipmentsLl.setVisibility(View.GONE);
                goodsSourceLl.setVisibility(View.GONE);
                // Removing index 1 three times shifts the list each time: [0,1,2,3,4] becomes
                // [0,2,3,4], then [0,3,4], then [0,4], so page 1 (MyFragment) maps to tab 4.
                types.remove(1);
                types.remove(1);
                types.remove(1);
                break;
            case 4:
                fragments.add(new MyFragment());
                logisticsLl.setVisibility(View.GONE);
                shipmentsLl.setVisibility(View.GONE);
                goodsSourceLl.setVisibility(View.GONE);
                types.remove(1);
                types.remove(1);
                types.remove(1);
                break;
            case 5:
                fragments.add(new LogisticsFragment());
                fragments.add(new CargoHallFragment());
                fragments.add(new MyFragment());
                shipmentsLl.setVisibility(View.GONE);
                types.remove(2);
                break;
            default:
                break;
        }

        vp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions are translated through types because the bar tab numbers stay fixed
                // while pages are dropped per auth level.
                setFragments(types.get(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        mAdapter = new ViewPagerAdapter(getSupportFragmentManager());
        vp.setAdapter(mAdapter);
        // The list is handed over after setAdapter, so the adapter must refresh its pages when
        // setList is called.
        mAdapter.setList(fragments);
        // A limit equal to the page count keeps every fragment alive while switching, so none is
        // rebuilt when revisited.
        vp.setOffscreenPageLimit(fragments.size());
        // Highlights the company tab for the first page shown.
        setFragments(0);
    }

    @OnClick({R.id.company_rl, R.id.logistics_ll, R.id.shipments_ll, R.id.goods_source_ll, R.id.my_ll})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.company_rl:
                // Each click both moves the pager and sets the tab highlight directly, instead of
                // relying only on the page-change listener.
                vp.setCurrentItem(0);
                setFragments(0);
                break;
            case R.id.logistics_ll:
                vp.setCurrentItem(1);
                setFragments(1);
                break;
            case R.id.shipments_ll:
                vp.setCurrentItem(2);
                setFragments(2);
                break;
            case R.id.goods_source_ll:
                // Counted from the end because goods source is always the second-to-last page when
                // present: size 5 gives page 3, and size 4 (auth 1 or 5) gives page 2.
                vp.setCurrentItem(fragments.size() - 2);
                setFragments(3);
                break;
            case R.id.my_ll:
                // MyFragment is always last, so size 2 gives page 1 and size 5 gives page 4.
                vp.setCurrentItem(fragments.size() - 1);
                setFragments(4);
                break;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // An isShipments extra takes priority over the start extra; with neither set, the
            // current page is kept.
            boolean isShipments = intent.getBooleanExtra("isShipments", false);
            if (isShipments) {
                vp.setCurrentItem(2);
                setFragments(2);
            } else {
                // A start value of 1 returns to the first page; any other value leaves the pager
                // where it is.
                if (intent.getIntExtra("start", 0) == 1) {
                    vp.setCurrentItem(0);
                    setFragments(0);
                }
            }
        }
    }

    //刷新图片
    @Override
    protected void onResume() {
        super.onResume();
        // The logo is reloaded only while the logo header is shown, which setFragments enables
        // only for tab 0 with a stored name; Glide falls back to the bundled logo on load errors.
        if (companyBgRl.getVisibility() == View.VISIBLE) {
            Glide.with(this).load(LoginHelper.getLogo()).error(R.drawable.logo).into(companyLogo);
        }
    }

    /**
     * Sets the bar for one tab index 0..4, switching that tab's icon to its on image and highlight
     * colour and every other tab to off and black; other values change nothing.
     */
    private void setFragments(int tab) {
        switch (tab) {
            case 0: {
                // With no stored name, the plain company button is shown highlighted. With a name,
                // the button is replaced by the logo header, so the company icon and text are not
                // recoloured in that branch.
                if (TextUtils.isEmpty(LoginHelper.getName())) {
                    setCompanyVisibility();
                    companyIv.setImageResource(R.drawable.company_on_img);
                    companyTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                } else {
                    // The header and the plain button are toggled as a pair so only one of them is
                    // visible at a time.
                    companyBgRl.setVisibility(View.VISIBLE);
                    companyLl.setVisibility(View.GONE);
                    Glide.with(this).load(LoginHelper.getLogo()).error(R.drawable.logo).into(companyLogo);
                }
                logisticsIv.setImageResource(R.drawable.logistics_off_img);
                logisticsTv.setTextColor(getResources().getColor(R.color.simple_black));
                shipmentsIv.setImageResource(R.drawable.shipments_off_img);
                shipmentsTv.setTextColor(getResources().getColor(R.color.simple_black));
                goodsSourceIv.setImageResource(R.drawable.goods_source_off_img);
                goodsSourceTv.setTextColor(getResources().getColor(R.color.simple_black));
                myIv.setImageResource(R.drawable.my_off_img);
                myTv.setTextColor(getResources().getColor(R.color.simple_black));
                break;
            }
            case 1: {
                // Leaving tab 0 always restores the plain company button, undoing the logo header
                // set by case 0.
                setCompanyVisibility();
                companyIv.setImageResource(R.drawable.company_off_img);
                companyTv.setTextColor(getResources().getColor(R.color.simple_black));
                logisticsIv.setImageResource(R.drawable.logistice_on_img);
                logisticsTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                shipmentsIv.setImageResource(R.drawable.shipments_off_img);
                shipmentsTv.setTextColor(getResources().getColor(R.color.simple_black));
                goodsSourceIv.setImageResource(R.drawable.goods_source_off_img);
                goodsSourceTv.setTextColor(getResources().getColor(R.color.simple_black));
                myIv.setImageResource(R.drawable.my_off_img);
                myTv.setTextColor(getResources().getColor(R.color.simple_black));
                break;
            }
            case 2: {
                setCompanyVisibility();
                companyIv.setImageResource(R.drawable.company_off_img);
                companyTv.setTextColor(getResources().getColor(R.color.simple_black));
                logisticsIv.setImageResource(R.drawable.logistics_off_img);
                logisticsTv.setTextColor(getResources().getColor(R.color.simple_black));
                shipmentsIv.setImageResource(R.drawable.shipments_on_img);
                shipmentsTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                goodsSourceIv.setImageResource(R.drawable.goods_source_off_img);
                goodsSourceTv.setTextColor(getResources().getColor(R.color.simple_black));
                myIv.setImageResource(R.drawable.my_off_img);
                myTv.setTextColor(getResources().getColor(R.color.simple_black));
                break;
            }
            case 3: {
                setCompanyVisibility();
                companyIv.setImageResource(R.drawable.company_off_img);
                companyTv.setTextColor(getResources().getColor(R.color.simple_black));
                logisticsIv.setImageResource(R.drawable.logistics_off_img);
                logisticsTv.setTextColor(getResources().getColor(R.color.simple_black));
                shipmentsIv.setImageResource(R.drawable.shipments_off_img);
                shipmentsTv.setTextColor(getResources().getColor(R.color.simple_black));
                goodsSourceIv.setImageResource(R.drawable.goods_source_on_img);
                goodsSourceTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                myIv.setImageResource(R.drawable.my_off_img);
                myTv.setTextColor(getResources().getColor(R.color.simple_black));
                break;
            }
            case 4: {
                setCompanyVisibility();
                companyIv.setImageResource(R.drawable.company_off_img);
                companyTv.setTextColor(getResources().getColor(R.color.simple_black));
                logisticsIv.setImageResource(R.drawable.logistics_off_img);
                logisticsTv.setTextColor(getResources().getColor(R.color.simple_black));
                shipmentsIv.setImageResource(R.drawable.shipments_off_img);
                shipmentsTv.setTextColor(getResources().getColor(R.color.simple_black));
                goodsSourceIv.setImageResource(R.drawable.goods_source_off_img);
                goodsSourceTv.setTextColor(getResources().getColor(R.color.simple_black));
                myIv.setImageResource(R.drawable.my_on_img);
                myTv.setTextColor(getResources().getColor(R.color.simple_btn_color));
                break;
            }
            default:
                break;
        }
    }

    /**
     * Hides the logo header and shows the plain company button; used by every tab except the
     * named-company case of tab 0.
     */
    private void setCompanyVisibility() {
        companyBgRl.setVisibility(View.GONE);
        companyLl.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        // Returning true for back stops the default handling from closing the activity, so exit
        // alone decides when the app quits.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
            flag = true;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    /**
     * 退出
     */
    private void exit() {
        //如果两次按键时间间隔大于2秒，则提示再按一次退出
        if ((System.currentTimeMillis() - backTime) > 2000) {
            // A gap of more than 2000 ms counts as a first press. For example, a press at 10000 ms
            // stores that time, a second press at 11500 ms (gap 1500) quits, and one at 12500 ms
            // (gap 2500) only shows the toast again and resets the time. A gap of exactly 2000 ms
            // quits.
            ToastUtils.showLong("在按一次退出");
            // The time is stored only on a first press, so the two-second window always runs from
            // the press that showed the toast.
            backTime = System.currentTimeMillis();
        } else {
            Log.e("tyx", "退出App");
            // finishAll runs before System.exit(0), so any open activities are closed before the
            // process ends.
            finishAll();
            System.exit(0);
        }
    }
}
