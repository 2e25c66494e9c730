package com.solbenix.store.entity;

/**
 * An entry of the voucher grid: type 1 is an image at imgPath, type 0 the add slot.
 */
public class ImageSelectBean {
    private String imgPath;
    private int type;

    public ImageSelectBean(String imgPath, int type) {
        this.imgPath = imgPath;
        this.type = type;
    }

    public String getImgPath() {
        return imgPath;
    }

    public int getType() {
        return type;
    }
}
