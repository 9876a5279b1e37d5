package tom.chemabanguser.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;

import tom.chemabanguser.R;

/**
 * Binds the detail screen's views and click handlers; unbind clears them and may run only once.
 */
public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  private View copyTvView;

  private View cancelTvView;

  private View republishTvView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Uses the window's decor view as the root, so every required id must be present in the
    // inflated layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    // copy_tv is both a bound field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.copy_tv, "field 'copyTv' and method 'onViewClicked'");
    target.copyTv = Utils.castView(view, R.id.copy_tv, "field 'copyTv'", TextView.class);
    copyTvView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mapView = Utils.findRequiredViewAsType(source, R.id.map_view, "field 'mapView'", MapView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.startAddressTv = Utils.findRequiredViewAsType(source, R.id.start_address_tv, "field 'startAddressTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.endAddressTv = Utils.findRequiredViewAsType(source, R.id.end_address_tv, "field 'endAddressTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.volumeTv = Utils.findRequiredViewAsType(source, R.id.volume_tv, "field 'volumeTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'carTypeTv'", TextView.class);
    target.cargoTypeTv = Utils.findRequiredViewAsType(source, R.id.cargo_type_tv, "field 'cargoTypeTv'", TextView.class);
    target.packingTypeTv = Utils.findRequiredViewAsType(source, R.id.packing_type_tv, "field 'packingTypeTv'", TextView.class);
    target.transportTypeTv = Utils.findRequiredViewAsType(source, R.id.transport_type_tv, "field 'transportTypeTv'", TextView.class);
    target.loadingTabooTv = Utils.findRequiredViewAsType(source, R.id.loading_taboo_tv, "field 'loadingTabooTv'", TextView.class);
    target.carLengthTv = Utils.findRequiredViewAsType(source, R.id.car_length_tv, "field 'carLengthTv'", TextView.class);
    target.bottomLl = Utils.findRequiredViewAsType(source, R.id.bottom_ll, "field 'bottomLl'", LinearLayout.class);
    target.startLittleTimeTv = Utils.findRequiredViewAsType(source, R.id.start_little_time_tv, "field 'startLittleTimeTv'", TextView.class);
    target.startLittleEndTimeTv = Utils.findRequiredViewAsType(source, R.id.start_little_end_time_tv, "field 'startLittleEndTimeTv'", TextView.class);
    target.endLittleTimeTv = Utils.findRequiredViewAsType(source, R.id.end_little_time_tv, "field 'endLittleTimeTv'", TextView.class);
    target.endLittleEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_little_end_time_tv, "field 'endLittleEndTimeTv'", TextView.class);
    // cancel_tv and republish_tv have no fields; their views are kept here only so unbind can
    // remove the listeners.
    view = Utils.findRequiredView(source, R.id.cancel_tv, "method 'onViewClicked'");
    cancelTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.republish_tv, "method 'onViewClicked'");
    republishTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.orderNumTv = null;
    target.copyTv = null;
    target.mapView = null;
    target.distanceTv = null;
    target.startAddressTv = null;
    target.startTimeTv = null;
    target.endAddressTv = null;
    target.endTimeTv = null;
    target.volumeTv = null;
    target.weightTv = null;
    target.amountTv = null;
    target.carTypeTv = null;
    target.cargoTypeTv = null;
    target.packingTypeTv = null;
    target.transportTypeTv = null;
    target.loadingTabooTv = null;
    target.carLengthTv = null;
    target.bottomLl = null;
    target.startLittleTimeTv = null;
    target.startLittleEndTimeTv = null;
    target.endLittleTimeTv = null;
    target.endLittleEndTimeTv = null;

    // Removing the listeners drops the anonymous classes' references to the activity.
    copyTvView.setOnClickListener(null);
    copyTvView = null;
    cancelTvView.setOnClickListener(null);
    cancelTvView = null;
    republishTvView.setOnClickListener(null);
    republishTvView = null;
  }
}
