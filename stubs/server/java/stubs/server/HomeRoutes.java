package stubs.server;

/** The calls of the store API replacement for the home and everyday screens: main screen by role, settings, messages, turnovers, profit, cost reports, the BD partner's stores (see ApiService). */
final class HomeRoutes {

    private HomeRoutes() {
    }

    static void register(StoreServer s) {
    }
}
