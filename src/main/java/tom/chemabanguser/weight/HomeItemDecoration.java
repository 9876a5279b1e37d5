/*
 * Sets each grid item's offsets from its column, so every column keeps the same width.
 */
package tom.chemabanguser.weight;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 首页磁贴间距：磁贴之间和四周都留 space 像素；spanCount 须与网格列数一致。
 */
public class HomeItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public HomeItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each item gives up space + space/spanCount in all. With space 12 and spanCount 3: column
        // 0 gets left 12 and right 4, column 1 gets 8 and 8, and column 2 gets 4 and 12, so every
        // gap is 4 + 8 = 12.
        outRect.left = space - column * space / spanCount;
        outRect.right = (column + 1) * space / spanCount;
        // Only the first row gets a top offset; every other row takes its top gap from the bottom
        // offset of the row above.
        if (position < spanCount) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
