/*
 * Holds a product that can be recommended, read from a reply, together with four fields the client
 * sets afterwards.
 */
package com.solbenix.store.entity;

/**
 * A product to recommend. img, nickname, phone and userId are filled on the client with the
 * recommending user.
 */
public class RecommendProductBean {
    /**
     * id, image, name and price have getters only and come from parsing. price is 0.0 when absent.
     */
    private String id;
    private String image;
    private String name;
    private double price;
    /**
     * img is a separate field from image above and has a setter, so setting it on the client never
     * overwrites the product image from the reply.
     */
    private String img;
    private String nickname;
    private String phone;
    private String userId;

    public String getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public String getName() {
        return name;
    }

    public double getPrice() {
        return price;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
