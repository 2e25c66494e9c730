package com.solbenix.store.entity;

/**
 * An image of an image grid or an attachment. file is the address shown, path the uploaded path
 * sent back. type is "0" for an image, "1" for the add tile and "pid" for an ID-card attachment.
 */
public class ImageSelectEntity {
    private String type;
    private String path;
    private String file;
    private String cameraTxt;//添加图片控件文案

    public ImageSelectEntity() {
        this.type = "0";
    }

    public ImageSelectEntity(String file) {
        this.type = "0";
        this.file = file;
    }

    public ImageSelectEntity(String type, String path) {
        this.type = type;
        this.path = path;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    public String getCameraTxt() {
        return cameraTxt;
    }

    public void setCameraTxt(String cameraTxt) {
        this.cameraTxt = cameraTxt;
    }
}
