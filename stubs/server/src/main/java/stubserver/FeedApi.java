// Part of the stand-in backend (see StubServer): home feed, search and messages, jobs B1-B5, P1-P3.
package stubserver;

/** Endpoints of jobs B1-B5, P1-P3; read-only catalogue rows come from seed-feed.json. */
public class FeedApi {
    private final StubServer server;
    private final Store store;

    FeedApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }
}
