package com.solbenix.store.entity;

/**
 * Reply of the file upload: code "0000" on success, and the stored file.
 */
public class PrivateFileBean {
    private String code;
    private String message;
    private DataDTO data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DataDTO getData() {
        return data;
    }

    /**
     * The stored file: its path and its address.
     */
    public static class DataDTO {
        private String path;
        private String url;

        public String getPath() {
            return path;
        }

        public String getUrl() {
            return url;
        }
    }
}
