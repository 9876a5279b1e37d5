// Stand-in for the contrarywind WheelView library (not served here): called with the index a WheelView moved to.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
