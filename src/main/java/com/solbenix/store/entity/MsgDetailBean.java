/*
 * Holds a request to end a store partnership as read-only data: the store, when the request was
 * made, the reason and remark, an admin remark and the state. The store sits in a nested
 * StoreVoDTO, with its address split into four parts and the legal person's contact.
 */
package com.solbenix.store.entity;

/**
 * A request to end a store partnership, with the store it concerns.
 */
public class MsgDetailBean {
    /**
     * Reads null if never set, so store_vo needs a null check before getName() or any other getter
     * is called on it.
     */
    private StoreVoDTO store_vo;
    private String created_at;
    private String reason;
    private String remark;
    /**
     * admin_remark is kept apart from remark, so the two notes never overwrite each other.
     */
    private String admin_remark;
    private String state;//created / rejected / approved / admin_rejected / admin_approved

    public StoreVoDTO getStore_vo() {
        return store_vo;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getReason() {
        return reason;
    }

    public String getRemark() {
        return remark;
    }

    public String getAdmin_remark() {
        return admin_remark;
    }

    public String getState() {
        return state;
    }

    /**
     * The store: name, address and legal person.
     */
    public static class StoreVoDTO {
        private String name;
        private String province;
        private String city;
        private String district;
        private String detail;
        private String legal_person_name;
        private String legal_person_mobile;

        public String getName() {
            return name;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getDistrict() {
            return district;
        }

        public String getDetail() {
            return detail;
        }

        public String getLegal_person_name() {
            return legal_person_name;
        }

        public String getLegal_person_mobile() {
            return legal_person_mobile;
        }
    }
}
