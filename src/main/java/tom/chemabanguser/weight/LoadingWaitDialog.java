/*
 * Modal loading dialog that keeps an image spinning for as long as it is open. The constructor
 * applies a custom style, inflates the layout and starts the rotation at once. It also sets the
 * window alpha to 0.9 and turns off outside-touch and default cancel. The back key is handled in
 * onKeyDown, which dismisses the dialog itself.
 */
package tom.chemabanguser.weight;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.KeyEvent;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;

import tom.chemabanguser.R;

/**
 * <p>作用:loadingdialog
 */

public class LoadingWaitDialog extends Dialog {
    private ImageView iv;
    private ObjectAnimator animator;
    private String content;

    public LoadingWaitDialog(@NonNull Context context, String content) {
        super(context, R.style.CustomLoadingDialog);
        this.content = content;
        initView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (isShowing()) {
                    this.dismiss();
                }
                break;
        }
        // Returning true for every key keeps all key presses from default handling; only back has
        // an effect, dismissing the dialog when it is showing.
        return true;
    }

    /** Dismissing ends the dialog; its spin ends with it. */
    @Override
    protected void onStop() {
        super.onStop();
        animator.cancel();
    }

    private void initView() {
        setContentView(R.layout.dialog_loading_layout);
        iv = (ImageView) findViewById(R.id.loading_bg_iv);
        // The spin starts at construction, before the dialog is shown, so iv must be found first.
        showAnimation();
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.9f;//设置透明度
        getWindow().setAttributes(params);
        //监听返回事件是否执行
        this.setCancelable(false);
    }

    @SuppressLint("WrongConstant")
    private void showAnimation() {
        // Animates the image's rotation property from 0 to 360 degrees.
        animator = ObjectAnimator.ofFloat(iv, "rotation", 0f, 360f);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        // A 360-degree turn every 1000 ms at constant speed repeats until the dialog is
        // dismissed (onStop).
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.start();

    }
}
