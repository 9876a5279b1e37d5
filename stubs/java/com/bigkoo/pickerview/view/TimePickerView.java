// Stand-in for Android-PickerView 4.x (not served here): a date dialog whose confirm hands the picked day on.
package com.bigkoo.pickerview.view;

import android.app.DatePickerDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;
import java.util.GregorianCalendar;

public class TimePickerView {
    private final Context context;
    private final OnTimeSelectListener listener;

    public TimePickerView(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void show() {
        Calendar now = Calendar.getInstance();
        // A system date dialog opened on today instead of the library's wheels; reports midnight
        // of the picked day and a null view.
        new DatePickerDialog(context, (picker, year, month, day) ->
                listener.onTimeSelect(new GregorianCalendar(year, month, day).getTime(), null),
                now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show();
    }
}
