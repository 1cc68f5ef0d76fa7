package yszpbackend;

/** The one backend stand-in of a test run, on a free localhost port; the app reaches it through yszp.server. */
public final class SharedBackend {
    private static BackendServer server;

    /**
     * Synchronized so that two first calls still make only one server.
     */
    public static synchronized BackendServer get() throws java.io.IOException {
        if (server == null) {
            server = new BackendServer();
            server.setSmsInterval(0); // the tests log the seeded users in many times: no SMS rate limits
            // start(0) binds any free port and returns it.
            System.setProperty("yszp.server", "http://127.0.0.1:" + server.start(0) + "/");
        }
        return server;
    }
}
