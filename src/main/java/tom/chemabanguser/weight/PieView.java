/*
 * Draws the list given to SetPie as a pie chart. onDraw sums the values, then sweeps one wedge per
 * entry clockwise from the top in list order, each followed by its label. Nothing is drawn while
 * the total is zero or below.
 */
package tom.chemabanguser.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

import tom.chemabanguser.bean.Pie;

/**
 * 饼图：每个 Pie 一块扇形，大小按 PieValue 占总和的比例，颜色取 PieColor，块内写 PieString。
 */
public class PieView extends View {
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF rect = new RectF();
    private ArrayList<Pie> pies = new ArrayList<>();

    public PieView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Keeps the caller's list itself, so later changes to it show on the next redraw; invalidate
     * asks for that redraw now.
     */
    public void SetPie(ArrayList<Pie> pies) {
        this.pies = pies;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float total = 0;
        for (Pie pie : pies) total += pie.getPieValue();
        if (total <= 0) return;
        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The largest circle that fits inside the padding: 400x300 of content gives r 150,
        // centred.
        float r = Math.min(w, h) / 2f;
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        rect.set(cx - r, cy - r, cx + r, cy + r);
        paint.setTextSize(r / 6);
        // drawArc counts angles clockwise from three o'clock, so -90 starts the first wedge at the
        // top.
        float start = -90;
        for (Pie pie : pies) {
            // With values 1 and 3, the sweeps are 90 and 270 degrees.
            float sweep = pie.getPieValue() / total * 360;
            paint.setColor(pie.getPieColor());
            canvas.drawArc(rect, start, sweep, true, paint);
            double mid = Math.toRadians(start + sweep / 2);
            paint.setColor(Color.WHITE);
            // The label sits at 60 percent of the radius along the wedge's middle angle. The paint
            // is left white, so each wedge sets its own color before drawArc.
            canvas.drawText(pie.getPieString(), cx + (float) (Math.cos(mid) * r * 0.6), cy + (float) (Math.sin(mid) * r * 0.6), paint);
            start += sweep;
        }
    }
}
