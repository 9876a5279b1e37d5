/*
 * Leaves the same number of pixels below each list item, the last one included.
 */
package tom.chemabanguser.weight;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 每项下方留出 space 像素
 */
public class SpaceItemBottomDecoration extends RecyclerView.ItemDecoration {
    private int space;

    public SpaceItemBottomDecoration(int space) {
        this.space = space;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set; the other sides are not touched here.
        outRect.bottom = space;
    }
}
