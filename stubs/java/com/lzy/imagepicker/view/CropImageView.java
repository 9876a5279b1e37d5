// Stand-in for ImagePicker (com.lzy.imagepicker, not served here): only the crop shape names the screens pass to ImagePicker.setStyle.
package com.lzy.imagepicker.view;

public class CropImageView {
    public enum Style {
        RECTANGLE, CIRCLE
    }
}
