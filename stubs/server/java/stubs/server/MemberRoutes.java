package stubs.server;

/** The calls of the store API replacement for members, partners and recommendation: member lists, binding, partner list, recommendations, super-member invitation, posters (see ApiService). */
final class MemberRoutes {

    private MemberRoutes() {
    }

    static void register(StoreServer s) {
    }
}
