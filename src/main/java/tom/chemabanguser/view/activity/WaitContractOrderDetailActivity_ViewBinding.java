package tom.chemabanguser.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import tom.chemabanguser.R;

public class WaitContractOrderDetailActivity_ViewBinding implements Unbinder {
  private WaitContractOrderDetailActivity target;

  /**
   * Click views are kept so unbind can detach their listeners.
   */
  private View view2131230872;
  private View view2131231046;
  private View view2131231178;
  private View view2131230889;

  @UiThread
  public WaitContractOrderDetailActivity_ViewBinding(WaitContractOrderDetailActivity target) {
    // Binding to the decor view searches the whole window for the ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WaitContractOrderDetailActivity_ViewBinding(final WaitContractOrderDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or has another type, naming the field in the
    // message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.orderNumTv = Utils.findRequiredViewAsType(source, R.id.order_num_tv, "field 'orderNumTv'", TextView.class);
    target.startNameTv = Utils.findRequiredViewAsType(source, R.id.start_name_tv, "field 'startNameTv'", TextView.class);
    target.startTimeTv = Utils.findRequiredViewAsType(source, R.id.start_time_tv, "field 'startTimeTv'", TextView.class);
    target.distanceTv = Utils.findRequiredViewAsType(source, R.id.distance_tv, "field 'distanceTv'", TextView.class);
    target.endNameTv = Utils.findRequiredViewAsType(source, R.id.end_name_tv, "field 'endNameTv'", TextView.class);
    target.endTimeTv = Utils.findRequiredViewAsType(source, R.id.end_time_tv, "field 'endTimeTv'", TextView.class);
    target.volumeTv = Utils.findRequiredViewAsType(source, R.id.volume_tv, "field 'volumeTv'", TextView.class);
    target.amountTv = Utils.findRequiredViewAsType(source, R.id.amount_tv, "field 'amountTv'", TextView.class);
    target.weightTv = Utils.findRequiredViewAsType(source, R.id.weight_tv, "field 'weightTv'", TextView.class);
    target.packingTypeTv = Utils.findRequiredViewAsType(source, R.id.packing_type_tv, "field 'packingTypeTv'", TextView.class);
    target.iconIv = Utils.findRequiredViewAsType(source, R.id.icon_iv, "field 'iconIv'", CircleImageView.class);
    target.plateNumTv = Utils.findRequiredViewAsType(source, R.id.plate_num_tv, "field 'plateNumTv'", TextView.class);
    target.nickNameTv = Utils.findRequiredViewAsType(source, R.id.nick_name_tv, "field 'nickNameTv'", TextView.class);
    target.carLengthTv = Utils.findRequiredViewAsType(source, R.id.car_length_tv, "field 'carLengthTv'", TextView.class);
    target.carTypeTv = Utils.findRequiredViewAsType(source, R.id.car_type_tv, "field 'carTypeTv'", TextView.class);
    target.startLittleTimeTv = Utils.findRequiredViewAsType(source, R.id.start_little_time_tv, "field 'startLittleTimeTv'", TextView.class);
    target.startLittleEndTimeTv = Utils.findRequiredViewAsType(source, R.id.start_little_end_time_tv, "field 'startLittleEndTimeTv'", TextView.class);
    target.endLittleTimeTv = Utils.findRequiredViewAsType(source, R.id.end_little_time_tv, "field 'endLittleTimeTv'", TextView.class);
    target.endLittleEndTimeTv = Utils.findRequiredViewAsType(source, R.id.end_little_end_time_tv, "field 'endLittleEndTimeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
    view2131230872 = view;
    // Debouncing drops rapid repeat clicks so one tap cannot trigger the handler twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mobile_iv, "method 'onViewClicked'");
    view2131231046 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Listener is set although the handler has no case for this id.
    view = Utils.findRequiredView(source, R.id.sign_tv, "method 'onViewClicked'");
    view2131231178 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_ll, "method 'onViewClicked'");
    view2131230889 = view;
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
    WaitContractOrderDetailActivity target = this.target;
    // A second unbind fails here instead of nulling already-cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared first so the activity is no longer referenced from this binding.
    this.target = null;

    target.toolbar = null;
    target.orderNumTv = null;
    target.startNameTv = null;
    target.startTimeTv = null;
    target.distanceTv = null;
    target.endNameTv = null;
    target.endTimeTv = null;
    target.volumeTv = null;
    target.amountTv = null;
    target.weightTv = null;
    target.packingTypeTv = null;
    target.iconIv = null;
    target.plateNumTv = null;
    target.nickNameTv = null;
    target.carLengthTv = null;
    target.carTypeTv = null;
    target.startLittleTimeTv = null;
    target.startLittleEndTimeTv = null;
    target.endLittleTimeTv = null;
    target.endLittleEndTimeTv = null;

    // Listeners are removed because they hold the activity through the captured target.
    view2131230872.setOnClickListener(null);
    view2131230872 = null;
    view2131231046.setOnClickListener(null);
    view2131231046 = null;
    view2131231178.setOnClickListener(null);
    view2131231178 = null;
    view2131230889.setOnClickListener(null);
    view2131230889 = null;
  }
}
