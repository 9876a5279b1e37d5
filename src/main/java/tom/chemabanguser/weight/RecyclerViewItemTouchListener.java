/*
 * Turns touches on a RecyclerView into item click and long-press callbacks. Every event is fed to
 * a gesture detector, but the stream is never claimed, so scrolling and the rows' own touch
 * handling go on as usual. On a tap or long press, the detector finds the child under the finger
 * and reports it with its adapter position.
 */
package tom.chemabanguser.weight;

import android.support.v4.view.GestureDetectorCompat;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * 把 RecyclerView 上的单击和长按转成 RecyclerViewItemClickListener 回调，位置是手指下那一项的适配器位置。
 */
public class RecyclerViewItemTouchListener implements RecyclerView.OnItemTouchListener {
    private GestureDetectorCompat gestureDetector;

    public RecyclerViewItemTouchListener(final RecyclerView recyclerView, final RecyclerViewItemClickListener listener) {
        gestureDetector = new GestureDetectorCompat(recyclerView.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // A tap on empty space finds no child, and no callback is made. The position can
                // be RecyclerView.NO_POSITION when the child's adapter position is not known.
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onItemClick(child, recyclerView.getChildAdapterPosition(child));
                }
                // Marks the tap as used up within the detector only; the RecyclerView still gets
                // the event.
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    listener.onItemLongClick(child, recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        gestureDetector.onTouchEvent(e);
        // Returning false never takes over the gesture, so the RecyclerView never routes events to
        // onTouchEvent below.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
