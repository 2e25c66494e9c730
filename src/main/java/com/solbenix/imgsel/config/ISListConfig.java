/*
 * Holds gallery-selection options behind a Builder whose fields are copied once into this object.
 * Only the selection count and crop values are stored. Everything after the crop setter is
 * accepted and discarded, so those calls leave a built config unchanged.
 */
package com.solbenix.imgsel.config;

/**
 * 从相册选图的设置，交给 ISNav.toListActivity
 */
public class ISListConfig {

    private final boolean multiSelect;
    private final int maxNum;
    private final boolean needCrop;
    private final int aspectX;
    private final int aspectY;
    private final int outputX;
    private final int outputY;

    private ISListConfig(Builder builder) {
        this.multiSelect = builder.multiSelect;
        this.maxNum = builder.maxNum;
        this.needCrop = builder.needCrop;
        this.aspectX = builder.aspectX;
        this.aspectY = builder.aspectY;
        this.outputX = builder.outputX;
        this.outputY = builder.outputY;
    }

    public boolean isMultiSelect() {
        return multiSelect;
    }

    public int getMaxNum() {
        return maxNum;
    }

    public boolean isNeedCrop() {
        return needCrop;
    }

    public int getAspectX() {
        return aspectX;
    }

    public int getAspectY() {
        return aspectY;
    }

    public int getOutputX() {
        return outputX;
    }

    public int getOutputY() {
        return outputY;
    }

    public static class Builder {

        private boolean multiSelect;
        /**
         * Defaults: single select, at most one image, no crop, 1:1 ratio and 500×500 output.
         */
        private int maxNum = 1;
        private boolean needCrop;
        private int aspectX = 1;
        private int aspectY = 1;
        private int outputX = 500;
        private int outputY = 500;

        /**
         * 是否多选
         */
        public Builder multiSelect(boolean multiSelect) {
            this.multiSelect = multiSelect;
            return this;
        }

        /**
         * 多选时最多返回的图片数量
         */
        public Builder maxNum(int maxNum) {
            // In ISResultFragment this value caps only the ClipData items of a multi-select
            // result; a single getData Uri is not counted against it.
            this.maxNum = maxNum;
            return this;
        }

        /**
         * 是否裁剪选中的图片（居中裁出 cropSize 的比例，缩放到 cropSize 的尺寸）
         */
        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        /**
         * 裁剪的宽高比 aspectX:aspectY 和输出的宽高（像素）
         */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            // These are the same four crop values as ISCameraConfig, stored in the same order that
            // ARG_CROP_SIZE expects.
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        /*
         * 下面是选图页面的外观设置。选图用的是系统的选图页面（ISNav.toListActivity），
         * 本库没有自己的选图页面，这些设置不保存。
         */

        public Builder rememberSelected(boolean rememberSelected) {
            // Returns the builder untouched, as every setter from here down does, so a chain with
            // these calls builds the same config as one without them.
            return this;
        }

        public Builder btnText(String btnText) {
            return this;
        }

        public Builder btnTextColor(int btnTextColor) {
            return this;
        }

        public Builder backResId(int backResId) {
            return this;
        }

        public Builder title(String title) {
            return this;
        }

        public Builder titleColor(int titleColor) {
            return this;
        }

        public Builder titleBgColor(int titleBgColor) {
            return this;
        }

        public Builder allImagesText(String allImagesText) {
            return this;
        }

        public Builder needCamera(boolean needCamera) {
            return this;
        }

        public ISListConfig build() {
            return new ISListConfig(this);
        }
    }
}
