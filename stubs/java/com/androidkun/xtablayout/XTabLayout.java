// Stand-in for XTabLayout (com.androidkun.xtablayout, not served here): the served design TabLayout plus the setter the app calls.
package com.androidkun.xtablayout;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.util.AttributeSet;

public class XTabLayout extends TabLayout {

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The app shows all its tabs at once (num is their count): they share the strip's width. */
    public void setxTabDisplayNum(int num) {
        setTabMode(MODE_FIXED);
        setTabGravity(GRAVITY_FILL);
    }
}
