/*
 * Splits each gap between columns across the items' left and right offsets, so every column loses
 * the same width. It also adds a top gap to each item after the first row. The column is taken
 * from position % spanCount, which holds only when every item fills one span.
 */
package tom.chemabanguser.weight;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 网格内部间距：列与列、行与行之间都是 space 像素，四周不留边；spanCount 须与网格列数一致。
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {
    private int space;
    private int spanCount;

    public SpaceItemDecoration(int space, int spanCount) {
        this.space = space;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // For example, with space 30 and spanCount 3: column 0 gets left 0 and right 20, column 1
        // gets 10 and 10, and column 2 gets 20 and 0. So each item gives up 20 pixels, and each
        // gap between items is 30.
        outRect.left = column * space / spanCount;
        outRect.right = space - (column + 1) * space / spanCount;
        if (position >= spanCount) {
            outRect.top = space;
        }
    }
}
