// Stand-in for ImagePicker (com.lzy.imagepicker, not served here): shows the picked pictures one at a time (a tap shows the next), "删除" drops the shown one; leaving returns the rest under EXTRA_IMAGE_ITEMS with RESULT_CODE_BACK.
package com.lzy.imagepicker.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;

public class ImagePreviewDelActivity extends Activity {
    private ArrayList<ImageItem> items;
    private int position;
    private TextView titleTv;
    private ImageView imageIv;

    @SuppressWarnings("unchecked")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        items = (ArrayList<ImageItem>) getIntent().getSerializableExtra(ImagePicker.EXTRA_IMAGE_ITEMS);
        position = getIntent().getIntExtra(ImagePicker.EXTRA_SELECTED_IMAGE_POSITION, 0);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        titleTv = new TextView(this);
        imageIv = new ImageView(this);
        // A tap steps to the next picture and wraps round, in place of the library's swipe pager.
        imageIv.setOnClickListener(v -> {
            position++;
            show();
        });
        Button deleteBtn = new Button(this);
        deleteBtn.setText("删除");
        // Deletes at once, where the library asks for confirmation first.
        deleteBtn.setOnClickListener(v -> {
            if (!items.isEmpty()) {
                items.remove(position);
            }
            show();
        });
        root.addView(titleTv);
        root.addView(imageIv, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(deleteBtn);
        setContentView(root);
        show();
    }

    private void show() {
        if (items.isEmpty()) {
            onBackPressed();
            return;
        }
        position = position % items.size();
        titleTv.setText((position + 1) + "/" + items.size());
        Glide.with(this).load(items.get(position).path).into(imageIv);
    }

    @Override
    public void onBackPressed() {
        setResult(ImagePicker.RESULT_CODE_BACK, new Intent().putExtra(ImagePicker.EXTRA_IMAGE_ITEMS, items));
        super.onBackPressed();
    }
}
