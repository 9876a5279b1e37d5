/*
 * Adds a fixed gap below every list item, the last one included. The height is either given in
 * pixels or taken as 1dp from the screen density.
 */
package tom.chemabanguser.weight;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项之间的间隔：每项下方留出 dividerHeight 像素，露出列表背景作分隔线。
 */
public class SimplePaddingDecoration extends RecyclerView.ItemDecoration {
    private int dividerHeight;

    /**
     * 1dp 的细分隔线
     */
    public SimplePaddingDecoration(Context context) {
        // Rounds the density to the nearest whole pixel: 2.75 gives 3, and 1.0 gives 1.
        this((int) (context.getResources().getDisplayMetrics().density + 0.5f));
    }

    public SimplePaddingDecoration(int dividerHeight) {
        this.dividerHeight = dividerHeight;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.bottom = dividerHeight;
    }
}
