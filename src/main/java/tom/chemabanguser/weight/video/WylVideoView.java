/*
 * A VideoView that sizes itself to the space its parent offers rather than to the video's
 * proportions.
 */
package tom.chemabanguser.weight.video;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

/**
 * 铺满父布局的 VideoView（系统 VideoView 会按视频比例缩小自己）。
 */
public class WylVideoView extends VideoView {

    public WylVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An EXACTLY or AT_MOST spec of 1080 gives 1080, while an UNSPECIFIED spec gives 0.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
    }
}
