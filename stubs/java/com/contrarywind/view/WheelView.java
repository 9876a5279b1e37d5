// Stand-in for the contrarywind WheelView library (not served here): a scrolling list of rows; a tapped row becomes the current one.
package com.contrarywind.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * A scroll list of text rows instead of the library's drawn wheel; only a tap, not a scroll, moves
 * the current row and calls the listener.
 */
public class WheelView extends ScrollView {
    private final LinearLayout rows;
    private OnItemSelectedListener listener;
    private float textSize = 18f;
    private int colorOut = Color.GRAY;
    private int colorCenter = Color.BLACK;
    private int current;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        addView(rows);
    }

    /** Rows here never wrap round, whatever is asked. */
    public void setCyclic(boolean cyclic) {
    }

    public void setAdapter(ArrayWheelAdapter<?> adapter) {
        rows.removeAllViews();
        for (int i = 0; i < adapter.getItemsCount(); i++) {
            final int index = i;
            TextView row = new TextView(getContext());
            row.setText(String.valueOf(adapter.getItem(i)));
            row.setGravity(Gravity.CENTER);
            row.setPadding(0, 24, 0, 24);
            row.setOnClickListener(v -> {
                setCurrentItem(index);
                if (listener != null) {
                    listener.onItemSelected(index);
                }
            });
            rows.addView(row);
        }
        refresh();
    }

    public void setTextSize(float size) {
        textSize = size;
        refresh();
    }

    public void setTextColorOut(int color) {
        colorOut = color;
        refresh();
    }

    public void setTextColorCenter(int color) {
        colorCenter = color;
        refresh();
    }

    /**
     * Only recolors the rows, without scrolling this row to the middle as the library's wheel
     * does.
     */
    public void setCurrentItem(int index) {
        current = index;
        refresh();
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private void refresh() {
        for (int i = 0; i < rows.getChildCount(); i++) {
            TextView row = (TextView) rows.getChildAt(i);
            row.setTextSize(textSize);
            row.setTextColor(i == current ? colorCenter : colorOut);
        }
    }
}
