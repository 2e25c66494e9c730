package stubs.server;

/** The calls of the store API replacement for the other version's partner list and binding, opening coupons, coupons, file sharing, partner register and report result (see ApiService). */
final class CouponRoutes {

    private CouponRoutes() {
    }

    static void register(StoreServer s) {
    }
}
