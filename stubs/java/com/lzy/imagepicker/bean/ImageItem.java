// Stand-in for ImagePicker (com.lzy.imagepicker, not served here): one picked picture, by its local file path.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
