/*
 * Rejects any edit that would leave more than digits characters after the first '.', judged on the
 * whole text as it would read once the edit is applied.
 */
package tom.chemabanguser.weight;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * 小数位数限制：输入后小数点后面最多 digits 位，如 digits 为 1 时可输 9.6，不能输 9.65。
 */
public class Lengthfilter implements InputFilter {
    /**
     * With 0, a dot can still be typed, but any character after it is refused.
     */
    private int digits;

    public Lengthfilter(int digits) {
        this.digits = digits;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // The text as it would be after the edit. For example, with digits 1 and dest "9.6",
        // typing "5" at the end gives "9.65", which has two characters after the dot, so "" drops
        // the input; null keeps it as typed.
        String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end) + dest.subSequence(dend, dest.length());
        int dot = result.indexOf('.');
        if (dot >= 0 && result.length() - dot - 1 > digits) {
            return "";
        }
        return null;
    }
}
