package stubs.server;

/** The calls of the store API replacement for store info, bookings and orders: store details and edit, booking settings and projects, bookings, pick-ups, returns, product recommendation (see ApiService). */
final class StoreRoutes {

    private StoreRoutes() {
    }

    static void register(StoreServer s) {
    }
}
