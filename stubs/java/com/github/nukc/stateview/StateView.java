// Stand-in for StateView (com.github.nukc.stateview, not served here): a view over the content that shows loading, empty or retry, and hides for the content.
package com.github.nukc.stateview;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class StateView extends FrameLayout {

    public StateView(Context context) {
        super(context);
        setVisibility(GONE);
        setBackgroundColor(Color.WHITE);
        // Covers the content: touches stop here while a state shows.
        setClickable(true);
    }

    /** Over the activity's content; call it after setContentView, which empties the content frame. */
    public static StateView inject(Activity activity) {
        return inject(activity.findViewById(android.R.id.content));
    }

    /**
     * Over view: inside it when it is a FrameLayout or RelativeLayout, else in a FrameLayout put in its
     * place; a parentless view (a fragment's root) gets it as its first child, but a list, which takes
     * no children, is left as it is.
     */
    public static StateView inject(View view) {
        StateView stateView = new StateView(view.getContext());
        ViewGroup parent = (ViewGroup) view.getParent();
        if (view instanceof FrameLayout || view instanceof RelativeLayout) {
            ((ViewGroup) view).addView(stateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        } else if (parent == null) {
            if (!(view instanceof RecyclerView)) {
                ((ViewGroup) view).addView(stateView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }
        } else {
            FrameLayout frame = new FrameLayout(view.getContext());
            int index = parent.indexOfChild(view);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            parent.removeView(view);
            frame.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            frame.addView(stateView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            parent.addView(frame, index, params);
        }
        return stateView;
    }

    public void showLoading() {
        show(new ProgressBar(getContext()));
    }

    public void showEmpty() {
        show(text("暂无数据"));
    }

    public void showRetry() {
        // The text takes no retry action here; the library passes a tap on its retry view to the
        // OnRetryClickListener.
        show(text("加载失败，点击重试"));
    }

    public void showContent() {
        setVisibility(GONE);
    }

    private TextView text(String message) {
        TextView textView = new TextView(getContext());
        textView.setText(message);
        textView.setTextColor(Color.parseColor("#999999"));
        textView.setPadding(40, 40, 40, 40);
        return textView;
    }

    private void show(View state) {
        removeAllViews();
        addView(state, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(VISIBLE);
        // On top of views added to the frame after it; in a LinearLayout it stays first, pushing the content down.
        if (!(getParent() instanceof LinearLayout)) bringToFront();
    }
}
