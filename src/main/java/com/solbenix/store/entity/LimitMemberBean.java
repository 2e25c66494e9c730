package com.solbenix.store.entity;

import java.util.List;

/**
 * How many members the user has bound out of the limit, and the stores a member can be bound to.
 */
public class LimitMemberBean {
    private int bound_member_quantity;
    private int limit_member_quantity;
    private List<StoreVolistDTO> store_volist;

    public int getBound_member_quantity() {
        return bound_member_quantity;
    }

    public int getLimit_member_quantity() {
        return limit_member_quantity;
    }

    public List<StoreVolistDTO> getStore_volist() {
        return store_volist;
    }

    /**
     * A store to choose. hind is a client-side flag that hides it from the search result.
     */
    public static class StoreVolistDTO {
        private String store_id;
        private String name;
        private boolean hind;

        public String getStore_id() {
            return store_id;
        }

        public String getName() {
            return name;
        }

        public boolean isHind() {
            return hind;
        }

        public void setHind(boolean hind) {
            this.hind = hind;
        }
    }
}
