// Stand-in for lzy ImagePicker's ImageItem: one picked image file, handed back in the picker's result.
package com.lzy.imagepicker.bean;

import java.io.Serializable;

public class ImageItem implements Serializable {
    public String path;
}
