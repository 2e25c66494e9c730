package stubs.server;

/** The calls of the store API replacement for the other version's cooperation, scan-code entry, store list, store details and edit, invite and VVIP screens (see ApiService). */
final class CooperationRoutes {

    private CooperationRoutes() {
    }

    static void register(StoreServer s) {
    }
}
