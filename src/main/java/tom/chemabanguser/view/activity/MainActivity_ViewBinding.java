package tom.chemabanguser.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tom.chemabanguser.R;

/**
 * ButterKnife binding for MainActivity. It looks up the annotated views in the layout and sends
 * clicks on the five tabs to onViewClicked.
 */
public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    private View companyRlView;
    private View logisticsLlView;
    private View shipmentsLlView;
    private View goodsSourceLlView;
    private View myLlView;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        // Binds against the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(final MainActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails at bind time if the id is missing from the layout or the view
        // has the wrong type.
        target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
        target.companyNameTv = Utils.findRequiredViewAsType(source, R.id.company_name_tv, "field 'companyNameTv'", TextView.class);
        target.companyBgRl = Utils.findRequiredViewAsType(source, R.id.company_bg_rl, "field 'companyBgRl'", RelativeLayout.class);
        target.companyIv = Utils.findRequiredViewAsType(source, R.id.company_iv, "field 'companyIv'", ImageView.class);
        target.companyTv = Utils.findRequiredViewAsType(source, R.id.company_tv, "field 'companyTv'", TextView.class);
        target.companyLl = Utils.findRequiredViewAsType(source, R.id.company_ll, "field 'companyLl'", LinearLayout.class);
        target.logisticsIv = Utils.findRequiredViewAsType(source, R.id.logistics_iv, "field 'logisticsIv'", ImageView.class);
        target.logisticsTv = Utils.findRequiredViewAsType(source, R.id.logistics_tv, "field 'logisticsTv'", TextView.class);
        target.shipmentsIv = Utils.findRequiredViewAsType(source, R.id.shipments_iv, "field 'shipmentsIv'", ImageView.class);
        target.shipmentsTv = Utils.findRequiredViewAsType(source, R.id.shipments_tv, "field 'shipmentsTv'", TextView.class);
        target.goodsSourceIv = Utils.findRequiredViewAsType(source, R.id.goods_source_iv, "field 'goodsSourceIv'", ImageView.class);
        target.goodsSourceTv = Utils.findRequiredViewAsType(source, R.id.goods_source_tv, "field 'goodsSourceTv'", TextView.class);
        target.myIv = Utils.findRequiredViewAsType(source, R.id.my_iv, "field 'myIv'", ImageView.class);
        target.myTv = Utils.findRequiredViewAsType(source, R.id.my_tv, "field 'myTv'", TextView.class);
        // Clickable tabs are looked up once. The same view is kept in a field so unbind can remove
        // its listener, and it is also stored on the target.
        view = Utils.findRequiredView(source, R.id.company_rl, "field 'companyRl' and method 'onViewClicked'");
        target.companyRl = Utils.castView(view, R.id.company_rl, "field 'companyRl'", RelativeLayout.class);
        companyRlView = view;
        // The debouncing listener ignores a second click that arrives right after the first, so a
        // quick double tap does not switch tabs twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.logistics_ll, "field 'logisticsLl' and method 'onViewClicked'");
        target.logisticsLl = Utils.castView(view, R.id.logistics_ll, "field 'logisticsLl'", LinearLayout.class);
        logisticsLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.shipments_ll, "field 'shipmentsLl' and method 'onViewClicked'");
        target.shipmentsLl = Utils.castView(view, R.id.shipments_ll, "field 'shipmentsLl'", LinearLayout.class);
        shipmentsLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.goods_source_ll, "field 'goodsSourceLl' and method 'onViewClicked'");
        target.goodsSourceLl = Utils.castView(view, R.id.goods_source_ll, "field 'goodsSourceLl'", LinearLayout.class);
        goodsSourceLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.my_ll, "field 'myLl' and method 'onViewClicked'");
        target.myLl = Utils.castView(view, R.id.my_ll, "field 'myLl'", LinearLayout.class);
        myLlView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The logo view is bound last, after the click wiring. The order does not matter because
        // nothing uses it during binding.
        target.companyLogo = Utils.findRequiredViewAsType(source, R.id.company_logo, "field 'companyLogo'", CircleImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the target's fields releases its view references. Any use of the views after
        // unbind will hit null.
        target.vp = null;
        target.companyNameTv = null;
        target.companyBgRl = null;
        target.companyIv = null;
        target.companyTv = null;
        target.companyLl = null;
        target.logisticsIv = null;
        target.logisticsTv = null;
        target.shipmentsIv = null;
        target.shipmentsTv = null;
        target.goodsSourceIv = null;
        target.goodsSourceTv = null;
        target.myIv = null;
        target.myTv = null;
        target.companyRl = null;
        target.logisticsLl = null;
        target.shipmentsLl = null;
        target.goodsSourceLl = null;
        target.myLl = null;
        target.companyLogo = null;

        // The listeners are removed because they hold the activity through the final target.
        companyRlView.setOnClickListener(null);
        companyRlView = null;
        logisticsLlView.setOnClickListener(null);
        logisticsLlView = null;
        shipmentsLlView.setOnClickListener(null);
        shipmentsLlView = null;
        goodsSourceLlView.setOnClickListener(null);
        goodsSourceLlView = null;
        myLlView.setOnClickListener(null);
        myLlView = null;
    }
}
