// Stand-in for lzy ImagePicker's CropImageView: only its crop-frame Style is named by the app (cropping is switched off).
package com.lzy.imagepicker.view;

public final class CropImageView {
    public enum Style {
        RECTANGLE
    }

    private CropImageView() {
    }
}
