package tom.chemabanguser.weight;

import android.view.View;

/**
 * Callback for a tap or a long press on a RecyclerView item, with the view and its position.
 */
public interface RecyclerViewItemClickListener {
    /**
     * 点击事件
     *
     * @param v
     * @param position
     */
    void onItemClick(View v, int position);

    /**
     * 长按事件
     *
     * @param v
     * @param position
     */
    void onItemLongClick(View v, int position);
}
