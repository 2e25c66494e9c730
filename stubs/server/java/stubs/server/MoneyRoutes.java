package stubs.server;

/** The calls of the store API replacement for money: withdrawals, bank cards, payment records, pay and receive between owner and partners (see ApiService). */
final class MoneyRoutes {

    private MoneyRoutes() {
    }

    static void register(StoreServer s) {
    }
}
