/*
 * Holds camera-capture options behind a Builder. The private constructor copies the builder's
 * fields once, so changing the builder afterwards does not alter a config already built.
 */
package com.solbenix.imgsel.config;

/**
 * 拍照的设置，交给 ISNav.toCameraActivity
 */
public class ISCameraConfig {

    private final boolean needCrop;
    private final int aspectX;
    private final int aspectY;
    private final int outputX;
    private final int outputY;

    private ISCameraConfig(Builder builder) {
        this.needCrop = builder.needCrop;
        this.aspectX = builder.aspectX;
        this.aspectY = builder.aspectY;
        this.outputX = builder.outputX;
        this.outputY = builder.outputY;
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

        private boolean needCrop;
        /**
         * Defaults: no crop, 1:1 ratio and 500×500 output, so needCrop(true) alone yields a
         * 500×500 square.
         */
        private int aspectX = 1;
        private int aspectY = 1;
        private int outputX = 500;
        private int outputY = 500;

        /**
         * 是否裁剪照片（居中裁出 cropSize 的比例，缩放到 cropSize 的尺寸）
         */
        public Builder needCrop(boolean needCrop) {
            this.needCrop = needCrop;
            return this;
        }

        /**
         * 裁剪的宽高比 aspectX:aspectY 和输出的宽高（像素）
         */
        public Builder cropSize(int aspectX, int aspectY, int outputX, int outputY) {
            // In the crop math aspectX and aspectY are used as divisors. outputX and outputY
            // become the exact pixel size of the saved image.
            this.aspectX = aspectX;
            this.aspectY = aspectY;
            this.outputX = outputX;
            this.outputY = outputY;
            return this;
        }

        public ISCameraConfig build() {
            return new ISCameraConfig(this);
        }
    }
}
