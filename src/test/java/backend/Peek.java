package backend;

/** Test access to what the backend replacement holds. */
public final class Peek {

    private Peek() {
    }

    /** The courier application the user with this phone number submitted, as JSON; null if none. */
    public static String audit(BackendServer server, String mobile) {
        synchronized (server.store) {
            Store.User u = server.store.userByMobile(mobile);
            return u == null || u.audit == null ? null : u.audit.toString();
        }
    }
}
