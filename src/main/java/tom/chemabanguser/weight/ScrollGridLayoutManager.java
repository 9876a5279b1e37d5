/*
 * A grid whose vertical scrolling can be switched off at any time. The flag is read on every
 * scroll check, so a false value makes the grid refuse vertical scrolling and leaves the drag to a
 * scrolling parent.
 */
package tom.chemabanguser.weight;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;

/**
 * 可关闭竖向滚动的网格，嵌在可滚动页面里时用 setScrollEnable(false)。
 */
public class ScrollGridLayoutManager extends GridLayoutManager {
    private boolean isScrollEnable = true;

    public ScrollGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public void setScrollEnable(boolean isScrollEnable) {
        this.isScrollEnable = isScrollEnable;
    }

    @Override
    public boolean canScrollVertically() {
        // The parent is still asked, so a horizontal grid reports no vertical scrolling even while
        // the flag is true.
        return isScrollEnable && super.canScrollVertically();
    }
}
