// Stand-in for Android-PickerView 4.x (not served here): a dialog listing the options; "确定" hands the checked index on.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;

import java.util.List;

/**
 * A single-choice dialog instead of the library's wheels; only the first index is reported, with 0
 * for the others and a null view.
 */
public class OptionsPickerView<T> {
    private final Context context;
    private final OnOptionsSelectListener listener;
    private List<T> items;
    private int checked;

    public OptionsPickerView(Context context, OnOptionsSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public void setPicker(List<T> items) {
        this.items = items;
        checked = 0;
    }

    public void show() {
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        new AlertDialog.Builder(context)
                .setSingleChoiceItems(labels, checked, (dialog, which) -> checked = which)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", (dialog, which) -> {
                    if (checked < items.size()) {
                        listener.onOptionsSelect(checked, 0, 0, null);
                    }
                })
                .show();
    }
}
