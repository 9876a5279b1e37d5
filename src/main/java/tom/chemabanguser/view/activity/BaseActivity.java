package tom.chemabanguser.view.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;

/**
 * Template of every screen: layout, view binding, presenter, init(), then the toolbar (titles may follow the intent init() read).
 */
public abstract class BaseActivity<P extends BasePresenter> extends AppCompatActivity {

    /**
     * Every screen that is open, so finishAll can close them.
     */
    private static List<Activity> activities = new ArrayList<>();
    protected P presenter;
    protected CustomToolbarHelper helper;
    protected StateView mStateView;

    protected abstract P initPresenter();

    protected abstract int requestLayout();

    protected abstract void init();

    protected void initToorbar() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Added before the layout is built; removed only in onDestroy.
        activities.add(this);
        setContentView(requestLayout());
        ButterKnife.bind(this);
        mStateView = StateView.inject(this);
        // The presenter exists before init() so init can use it. init() runs before the toolbar so
        // titles can use what it read.
        presenter = initPresenter();
        init();
        initToorbar();
    }

    protected void finishAll() {
        // Iterates over a copy, so the loop is not affected if the list changes while screens
        // close.
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    @Override
    protected void onDestroy() {
        // Screens register for events in init() and leave the unregistering to this class.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        // null for screens without a presenter.
        if (presenter != null) presenter.detattch();
        activities.remove(this);
        super.onDestroy();
    }
}
