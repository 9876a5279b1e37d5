package tom.chemabanguser.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.contrarywind.view.WheelView;

import tom.chemabanguser.R;

/**
 * ButterKnife binding for SelectTimeActivity: looks up each annotated view by id and clears them
 * on unbind.
 */
public class SelectTimeActivity_ViewBinding implements Unbinder {
  private SelectTimeActivity target;

  @UiThread
  public SelectTimeActivity_ViewBinding(SelectTimeActivity target) {
    // With no view given, it binds against the window's decor view, so the layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTimeActivity_ViewBinding(SelectTimeActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or the view has the wrong type, naming the field in the message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mouthWv = Utils.findRequiredViewAsType(source, R.id.mouth_wv, "field 'mouthWv'", WheelView.class);
    target.hourWv = Utils.findRequiredViewAsType(source, R.id.hour_wv, "field 'hourWv'", WheelView.class);
    target.mouthTv = Utils.findRequiredViewAsType(source, R.id.mouth_tv, "field 'mouthTv'", TextView.class);
    target.hourTv = Utils.findRequiredViewAsType(source, R.id.hour_tv, "field 'hourTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTimeActivity target = this.target;
    // A second unbind fails here, because the target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is why the wheel callbacks in the activity check for null.
    target.toolbar = null;
    target.mouthWv = null;
    target.hourWv = null;
    target.mouthTv = null;
    target.hourTv = null;
  }
}
