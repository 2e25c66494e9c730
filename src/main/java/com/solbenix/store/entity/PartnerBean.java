/*
 * Reads a store's partner list reply: the user's state, member and partner counts with their
 * limits, and three lists of partners. All three lists share one row type, so a row looks the same
 * whichever group it came from. Its group is known only by which list holds it. Only the two flags
 * on a row can be changed after parsing; every other field is getter-only.
 */
package com.solbenix.store.entity;

import java.util.List;

/**
 * The partners of a store in three groups, with the counts and limits.
 */
public class PartnerBean {
    private String user_state;
    /**
     * Counts and limits are plain ints and read 0 when absent from the reply. Nothing here
     * compares partner_quantity with partner_limit.
     */
    private int member_limit;
    private int partner_quantity;
    private int partner_limit;
    private List<QualifyPartnerVOSDTO> qualify_partner_vos;
    private List<QualifyPartnerVOSDTO> not_qualify_partner_vos;
    private List<QualifyPartnerVOSDTO> cancellation_partner_vos;

    public String getUser_state() {
        return user_state;
    }

    public int getMember_limit() {
        return member_limit;
    }

    public int getPartner_quantity() {
        return partner_quantity;
    }

    public int getPartner_limit() {
        return partner_limit;
    }

    public List<QualifyPartnerVOSDTO> getQualify_partner_vos() {
        return qualify_partner_vos;
    }

    public List<QualifyPartnerVOSDTO> getNot_qualify_partner_vos() {
        return not_qualify_partner_vos;
    }

    public List<QualifyPartnerVOSDTO> getCancellation_partner_vos() {
        return cancellation_partner_vos;
    }

    /**
     * A partner of the store. month and not are client-side flags for the list.
     */
    public static class QualifyPartnerVOSDTO {
        private String user_id;
        private String name;
        private String mobile;
        private String avatar;
        private String bind_at;
        private String sign_at;
        /**
         * month_quantity and total_quantity are both taken from the reply as sent, and neither is
         * computed from the other here.
         */
        private int month_quantity;
        private int total_quantity;
        private String reason;
        private String remark;
        private String admin_remark;
        private String state;
        /**
         * Both flags are false on a row unless they are set, either through the setters below or
         * by a matching field in the reply.
         */
        private boolean month;
        private boolean not;

        public String getUser_id() {
            return user_id;
        }

        public String getName() {
            return name;
        }

        public String getMobile() {
            return mobile;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getBind_at() {
            return bind_at;
        }

        public String getSign_at() {
            return sign_at;
        }

        public int getMonth_quantity() {
            return month_quantity;
        }

        public int getTotal_quantity() {
            return total_quantity;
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

        public boolean isMonth() {
            return month;
        }

        public void setMonth(boolean month) {
            this.month = month;
        }

        public boolean isNot() {
            return not;
        }

        public void setNot(boolean not) {
            this.not = not;
        }
    }
}
