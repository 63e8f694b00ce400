// Part of the stand-in backend (see StubServer): activities and events, organisations, news and location, jobs F1-F10, G1-G4, S1-S2.
package stubserver;

/** Endpoints of jobs F1-F10, G1-G4, S1-S2; read-only catalogue rows come from seed-activity.json. */
public class ActivityApi {
    private final StubServer server;
    private final Store store;

    ActivityApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }
}
