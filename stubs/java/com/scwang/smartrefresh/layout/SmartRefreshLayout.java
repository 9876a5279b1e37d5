// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh, not served here): pulling its content down from the top calls the OnRefreshListener.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * No refresh header shows: the content only moves down with the drag and stays shifted until
 * finishRefresh resets it at once, without the library's animation.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {

    private final int mTouchSlop;
    /** Content offset (half the finger's drag) past which letting go refreshes. */
    private final float mTriggerOffset;
    private OnRefreshListener mRefreshListener;
    private boolean mRefreshing;
    private float mDownY;

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mTriggerOffset = 60 * getResources().getDisplayMetrics().density;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    @Override
    public void finishRefresh() {
        mRefreshing = false;
        if (getChildCount() > 0) content().setTranslationY(0);
    }

    /** The list from the layout; views put in later (a StateView) come after it. */
    private View content() {
        return getChildAt(0);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) mDownY = ev.getY();
        return ev.getActionMasked() == MotionEvent.ACTION_MOVE && !mRefreshing && getChildCount() > 0
                && ev.getY() - mDownY > mTouchSlop && !content().canScrollVertically(-1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        float offset = Math.max(0, ev.getY() - mDownY) / 2;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (!mRefreshing && getChildCount() > 0) content().setTranslationY(offset);
                break;
            case MotionEvent.ACTION_UP:
                if (!mRefreshing && offset > mTriggerOffset) {
                    mRefreshing = true;
                    if (getChildCount() > 0) content().setTranslationY(mTriggerOffset);
                    if (mRefreshListener != null) mRefreshListener.onRefresh(this);
                } else if (!mRefreshing) {
                    finishRefresh();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if (!mRefreshing) finishRefresh();
                break;
        }
        return true;
    }
}
