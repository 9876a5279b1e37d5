/*
 * Wraps a Toolbar whose layout already contains a fixed set of child views with known ids, and
 * gives callers show, hide and set calls for those views. The constructor looks up every child
 * once and keeps it in a field, and all later calls work on those cached views. Most show calls
 * first switch the view from GONE to VISIBLE and then set its text, color, image or click
 * listener. Each title and right-text overload passes into a ColorStateList variant, resolving a
 * color resource first or defaulting to R.color.white. Taps on the right-side text go through one
 * shared touch listener that calls the stored rightClick callback.
 */
package tom.chemabanguser.weight;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.os.Handler;
import android.support.annotation.ColorRes;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import tom.chemabanguser.R;

/**
 * 自定义Toolbar
 *
 */

public class CustomToolbarHelper {
    /**
     * Used to resolve color resources, and finished by the default back action when it is an
     * AppCompatActivity.
     */
    private Context mContext;
    /**
     * Every child view is looked up from this toolbar in initToolbarUI, so it must already hold
     * views with all the ids used there.
     */
    private Toolbar mToolbar;
    private TextView tvTitle;
    private TextView tvRight;
    private TextView tvRightAdd;
    private ImageView ivRight;
    private ImageView ivRedPot;
    private ImageView ivBack;
    private TextView ivLeft;
    private EditText etSearch;
    private ImageView ivTitleArrowDown;
    /**
     * Row that holds the title; showTitleArrowDown puts its click listener here, so a tap anywhere
     * in the row triggers it.
     */
    private LinearLayout llTitle;
    private TextView noticeTv;

    /**
     * 内部接口，回调右侧文字被点击
     */
    public interface RightClick {
        void rightClick();
    }

    /**
     * Read by right_touchListener only when the delayed release runs. Every showToolBarRightText
     * overload ends in the three-argument ColorStateList version, which overwrites this field,
     * with null when no callback is given. A null value means a release only restores alpha.
     */
    RightClick rightClick;
    /**
     * Shared by the right text and the right add view. Press and move dim the view to 0.3 alpha,
     * a cancelled press restores it, and release restores it after 100 ms and then fires the
     * current rightClick.
     */
    View.OnTouchListener right_touchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(final View view, MotionEvent motionEvent) {
            // Only ACTION_DOWN is consumed. Returning true there makes the view receive the MOVE,
            // UP and CANCEL events that follow.
            boolean isConsume = false;
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                view.setAlpha(0.3f);
                isConsume = true;//按下时消耗事件，以接收后续的抬起事件
            } else if (motionEvent.getAction() == MotionEvent.ACTION_MOVE) {
                view.setAlpha(0.3f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL) {
                view.setAlpha(1.0f);
            } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                // The Handler is created on the thread that delivers the touch, so the callback
                // runs on the UI thread about 100 ms after release. No bounds check is made, so it
                // also fires when the finger is lifted outside the view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setAlpha(1.0f);
                        // The field is read when the runnable runs, so a callback swapped within
                        // the 100 ms delay is the one that fires.
                        if (rightClick != null) {
                            rightClick.rightClick();
                        }
                    }
                }, 100);
            }
            return isConsume;
        }
    };


    public CustomToolbarHelper(Context context, Toolbar toolbar) {
        mToolbar = toolbar;
        mContext = context;
        // Lookups happen in the constructor, so every other method can use the cached view fields
        // right away.
        initToolbarUI();
    }

    public void initToolbarUI() {
        ivBack = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_back);
        etSearch = (EditText) mToolbar.findViewById(R.id.et_toolbar_search);
        tvTitle = (TextView) mToolbar.findViewById(R.id.tv_toolbar_title);
        tvRight = (TextView) mToolbar.findViewById(R.id.tv_toolbar_right);
        ivLeft = (TextView) mToolbar.findViewById(R.id.iv_toolbar_left_text);
        tvRightAdd = (TextView) mToolbar.findViewById(R.id.tv_toolbar_right_add);
        ivRight = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_right_img);
        ivRedPot = (ImageView) mToolbar.findViewById(R.id.iv_toolbar_red_pot);
        ivTitleArrowDown = (ImageView) mToolbar.findViewById(R.id.iv_title_arrow_down);
        llTitle = (LinearLayout) mToolbar.findViewById(R.id.ll_title);
        noticeTv = (TextView) mToolbar.findViewById(R.id.notice_num_tv);
        // Both right text views share one listener and therefore one rightClick callback, so a
        // release on either view fires the same action.
        tvRight.setOnTouchListener(right_touchListener);
        tvRightAdd.setOnTouchListener(right_touchListener);
    }

    /**
     * 设置toolBar的背景色
     *
     * @param backgroundColor
     */
    public void setBackGroundColor(int backgroundColor) {
        if (mToolbar != null) {
            mToolbar.setBackgroundColor(backgroundColor);
        }
    }

    /**
     * 隐藏整个tooBar
     */
    public void hideToolBar() {
        if (mToolbar != null) {
            mToolbar.setVisibility(View.GONE);
        }
    }

    /**
     * 返回整个tooBar
     */
    public Toolbar getToolBar() {
        return mToolbar;
    }

    /**
     * 显示ToobarLeft
     */
    public void showToolBarLeftBack() {
        // Default back action. It finishes the context only when it is an AppCompatActivity; for
        // any other Context the tap does nothing.
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mContext instanceof AppCompatActivity) {
                    AppCompatActivity appCompatActivity = (AppCompatActivity) mContext;
                    appCompatActivity.finish();
                }
            }
        };
        showToolBarLeftBack(onClickListener);
    }


    /**
     * 显示ToobarLeft返回键
     */
    public void showToolBarLeftBack(View.OnClickListener onClickListener) {
        // Only GONE is changed to VISIBLE; a view left INVISIBLE stays invisible. The show methods
        // below follow the same rule.
        if (ivBack.getVisibility() == View.GONE) {
            ivBack.setVisibility(View.VISIBLE);
        }
        ivBack.setOnClickListener(onClickListener);
    }

    /**
     * 显示ToobarLeft返回键
     */
    public void showToolBarLeftBack(View.OnClickListener onClickListener, int rid) {
        if (ivBack.getVisibility() == View.GONE) {
            ivBack.setVisibility(View.VISIBLE);
        }
        // rid is a drawable resource that replaces the back icon before the listener is set.
        ivBack.setImageResource(rid);
        ivBack.setOnClickListener(onClickListener);
    }

    /**
     * 隐藏ToobarLeftBack返回按钮
     */
    public void hideToolBarLeftBack() {
        if (ivBack.getVisibility() == View.VISIBLE) {
            ivBack.setVisibility(View.GONE);
        }

    }

    /**
     * 显示noticeTextview
     */
    public void showNoticeTv(boolean isShow) {
        // GONE rather than INVISIBLE, so the badge takes no space when hidden.
        noticeTv.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    /**
     * 显示ToobarTitle下拉
     */
    public void showTitleArrowDown(View.OnClickListener onClickListener) {
        if (ivTitleArrowDown.getVisibility() == View.GONE) {
            ivTitleArrowDown.setVisibility(View.VISIBLE);
        }
        // The title is made visible too, so the arrow never appears without its title.
        if (tvTitle.getVisibility() == View.GONE) {
            tvTitle.setVisibility(View.VISIBLE);
        }

        llTitle.setOnClickListener(onClickListener);
    }

    /**
     * 显示ToobarTitle
     */
    public void showToolBarTitle(String title) {
        Resources resource = mContext.getResources();
        // Resolves the white color resource into a ColorStateList before passing to the shared
        // overload.
        ColorStateList csl = resource.getColorStateList(R.color.white);
        showToolBarTitle(title, csl);
    }

    /**
     * 显示ToobarTitle
     */
    public void showToolBarTitle(String title, @ColorRes int titleColor) {
        if (tvTitle.getVisibility() == View.GONE) {
            tvTitle.setVisibility(View.VISIBLE);
        }
        Resources resource = mContext.getResources();
        ColorStateList csl = resource.getColorStateList(titleColor);
        showToolBarTitle(title, csl);
    }

    public void showToolBarTitle(String title, ColorStateList titleColor) {
        if (tvTitle.getVisibility() == View.GONE) {
            tvTitle.setVisibility(View.VISIBLE);
        }
        // Text and color are set on every call, even when the view was already visible.
        tvTitle.setText(title);
        tvTitle.setTextColor(titleColor);
    }

    /**
     * 显示ToobarLeftText
     */
    public void showToolBarLeftText(String text) {
        if (ivLeft.getVisibility() == View.GONE) {
            ivLeft.setVisibility(View.VISIBLE);

        }
        ivLeft.setText(text);
    }

    /**
     * 显示ToobarLeftText
     */
    public void showToolBarLeftText(String text, View.OnClickListener onClickListener) {
        if (ivLeft.getVisibility() == View.GONE) {
            ivLeft.setVisibility(View.VISIBLE);
        }
        ivLeft.setText(text);
        ivLeft.setOnClickListener(onClickListener);
    }

    public TextView getToolBarTitle() {
        return tvTitle;
    }

    /**
     * 隐藏ToobarTitle
     */
    public void hideToolBarTitle() {
        if (tvTitle.getVisibility() == View.VISIBLE) {
            tvTitle.setVisibility(View.GONE);
        }
    }

    /**
     * 显示搜索框
     */
    public void showSearchEdit() {
        // Focus is cleared only when the box goes from GONE to VISIBLE; calling this on a visible
        // box leaves its focus unchanged.
        if (etSearch.getVisibility() == View.GONE) {
            etSearch.setVisibility(View.VISIBLE);
            etSearch.clearFocus();
        }
    }

    /**
     * 隐藏搜索框
     */
    public void hideSearchEdit() {
        if (etSearch.getVisibility() == View.VISIBLE) {
            etSearch.setVisibility(View.GONE);
        }
    }

    /**
     * 获取搜索框返回的字符串
     */
    public String getSearchEditToString() {
        // Leading and trailing whitespace is removed, so "  abc " returns "abc" and an all-blank
        // box returns "".
        return etSearch.getText().toString().trim();
    }

    /**
     * 显示ToobarRightText
     */
    public void showToolBarRightText(String rightText) {
        Resources resource = mContext.getResources();
        ColorStateList csl = resource.getColorStateList(R.color.white);
        showToolBarRightText(rightText, csl);
    }

    /**
     * 显示ToobarRightText
     */
    public void showToolBarRightText(String rightText, @ColorRes int rightTextColor) {
        if (tvRight.getVisibility() == View.GONE) {
            tvRight.setVisibility(View.VISIBLE);
        }
        Resources resource = mContext.getResources();
        ColorStateList csl = resource.getColorStateList(rightTextColor);
        showToolBarRightText(rightText, csl);
    }

    /**
     * 显示ToobarRightText
     */
    public void showToolBarRightText(String rightText, ColorStateList rightTextColor) {
        // Passing null here clears any rightClick set earlier, so later releases only restore the
        // view's alpha.
        showToolBarRightText(rightText, rightTextColor, null);
    }

    /**
     * 显示ToobarRightText
     */
    public void showToolBarRightText(String rightText, RightClick click) {
        Resources resource = mContext.getResources();
        ColorStateList csl = resource.getColorStateList(R.color.white);
        // Uses the default white color but keeps the given callback.
        showToolBarRightText(rightText, csl, click);
    }

    public void setToolBarRightText(String rightText) {
        // Changes only the text; visibility, color and the stored callback stay as they are.
        tvRight.setText(rightText);
    }

    /**
     * 显示ToobarRightText
     */
    public void showToolBarRightText(String rightText, @ColorRes int rightTextColor, RightClick click) {
        if (tvRight.getVisibility() == View.GONE) {
            tvRight.setVisibility(View.VISIBLE);
        }
        Resources resource = mContext.getResources();
        ColorStateList csl = resource.getColorStateList(rightTextColor);
        showToolBarRightText(rightText, csl, click);
    }

    /**
     * 显示ToobarRightText
     */
    public void showToolBarRightText(String rightText, ColorStateList rightTextColor, RightClick click) {
        if (tvRight.getVisibility() == View.GONE) {
            tvRight.setVisibility(View.VISIBLE);
        }
        // Replaced on every call; the touch listener shared with the right add view now fires this
        // callback.
        rightClick = click;
        tvRight.setText(rightText);
        tvRight.setTextColor(rightTextColor);
    }

    /**
     * 隐藏ToobarRightText
     */
    public void hideToolBarRightText() {
        if (tvRight.getVisibility() == View.VISIBLE) {
            tvRight.setVisibility(View.GONE);
        }
    }

    /**
     * 显示ToobarRightImage
     */
    public void showToolBarRightImage(View.OnClickListener onClickListener, int rid) {
        if (ivRight.getVisibility() == View.GONE) {
            ivRight.setVisibility(View.VISIBLE);
        }
        // Unlike the right text, the image uses a plain OnClickListener, so it gets no alpha
        // feedback or delay.
        ivRight.setImageResource(rid);
        ivRight.setOnClickListener(onClickListener);
    }
}
