package com.solbenix.store.entity;

/**
 * One image of a batch upload: category and Base64 data.
 */
public class UploadAvatarEntity {
    private String category;
    private String image_base64;

    public void setCategory(String category) {
        this.category = category;
    }

    public void setImage_base64(String image_base64) {
        this.image_base64 = image_base64;
    }
}
