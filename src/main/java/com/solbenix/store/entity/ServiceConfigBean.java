/*
 * Reads a store's booking settings and its list of service projects. The outer class is
 * getter-only, while each project row also has setters, so a row taken from a reply can be edited
 * and sent back to save that one project. Both classes implement Serializable, so the whole bean,
 * list included, can be written with Java serialization.
 */
package com.solbenix.store.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Booking settings of a store and its service projects.
 */
public class ServiceConfigBean implements Serializable {
    private String id;
    private String name;
    private String image;
    private String logo;
    private String address;
    private String mobile;
    private String open_at;
    private String close_at;
    /**
     * These flags are primitive booleans, so an absent field reads as false, never null.
     * booking_auto_confirmed also exists in StoreBean, where it is a boxed Boolean.
     */
    private boolean available_today;
    private boolean booking_auto_confirmed;
    /**
     * booking_window_close is an int here, but StoreBean keeps it as a String, so moving the value
     * between the two classes needs a conversion.
     */
    private int booking_window_close;//可预约天数
    private List<StoreServiceListDTO> store_service_list;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }

    public String getLogo() {
        return logo;
    }

    public String getAddress() {
        return address;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOpen_at() {
        return open_at;
    }

    public String getClose_at() {
        return close_at;
    }

    public boolean isAvailable_today() {
        return available_today;
    }

    public boolean isBooking_auto_confirmed() {
        return booking_auto_confirmed;
    }

    public int getBooking_window_close() {
        return booking_window_close;
    }

    public List<StoreServiceListDTO> getStore_service_list() {
        return store_service_list;
    }

    /**
     * A service project of the store; also the body that saves one.
     */
    public static class StoreServiceListDTO implements Serializable {
        /**
         * The nested class must be Serializable too. Java serialization of the outer bean writes
         * every element of store_service_list and throws NotSerializableException on any element
         * that is not serializable.
         */
        private String id;
        private String store_id;
        private String name;
        private String description;
        private int duration;//分钟
        private String counter;//美容师人数
        private String image;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStore_id() {
            return store_id;
        }

        public void setStore_id(String store_id) {
            this.store_id = store_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getCounter() {
            return counter;
        }

        public void setCounter(String counter) {
            this.counter = counter;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
