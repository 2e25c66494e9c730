package stubs.server;

/** The calls of the store API replacement for store registration: invitation codes, StoreRegister1-4, payments and the audit (see ApiService). */
final class RegistrationRoutes {

    private RegistrationRoutes() {
    }

    static void register(StoreServer s) {
    }
}
