/*
 * Subclasses fill in hooks that the lifecycle methods call. Two flags drive the lazy load:
 * isViewCreated is true from onViewCreated until onDestroyView, and isLoaded turns true the first
 * time lazyLoad passes. onLazyLoad therefore runs at whichever of onViewCreated or
 * setUserVisibleHint comes last with both conditions met.
 */
package tom.chemabanguser.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.github.nukc.stateview.StateView;

import org.greenrobot.eventbus.EventBus;

import tom.chemabanguser.presenter.BasePresenter;
import tom.chemabanguser.weight.CustomToolbarHelper;

/**
 * Template of every page: arguments, layout, view binding, presenter, toolbar, views, and
 * onLazyLoad the first time the page is visible.
 */
public abstract class BaseFragment<P extends BasePresenter> extends Fragment {

    protected P presenter;
    protected CustomToolbarHelper helper;
    protected StateView mStateView;
    /**
     * Set in onAttach, so it is null before the fragment is attached.
     */
    protected Activity mActivity;
    private boolean isViewCreated;
    /**
     * Never reset in onDestroyView, so a page whose view is rebuilt does not load again.
     */
    private boolean isLoaded;

    /**
     * Declared as Object but cast to Integer when inflating, so it must return a layout resource
     * id.
     */
    protected abstract Object setLayoutResourceId();

    protected abstract P initPresenter();

    protected void initData(Bundle arguments) {
    }

    protected void initToorBar() {
    }

    protected void initView() {
    }

    protected void initViewsAndEvents(View view) {
    }

    protected void onLazyLoad() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mActivity = (Activity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) initData(getArguments());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, because the fragment manager adds the view to the
        // container itself.
        View view = inflater.inflate((Integer) setLayoutResourceId(), container, false);
        ButterKnife.bind(this, view);
        mStateView = StateView.inject(view);
        // The presenter is created before the hooks below, so they can use it.
        presenter = initPresenter();
        initToorBar();
        initView();
        initViewsAndEvents(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        lazyLoad();
    }

    /**
     * A pager tells its pages when they become the one shown; pages outside a pager count as
     * visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        lazyLoad();
    }

    private void lazyLoad() {
        // Example: in a pager, the page next to the shown one gets its view while its hint is
        // false, so it waits. When it is swiped to, setUserVisibleHint(true) finds the view ready
        // and loads. If the hint comes first, the load happens in onViewCreated.
        if (isViewCreated && getUserVisibleHint() && !isLoaded) {
            isLoaded = true;
            onLazyLoad();
        }
    }

    @Override
    public void onDestroyView() {
        // Pages register for events while making their views, so they are let go with them.
        if (EventBus.getDefault().isRegistered(this)) EventBus.getDefault().unregister(this);
        if (presenter != null) presenter.detattch();
        // Cleared so that a hint arriving while no view exists cannot start a load.
        isViewCreated = false;
        super.onDestroyView();
    }
}
