// Part of the stand-in backend (see StubServer): columns, audio, courses, bookshelf, pay, wallet and membership, jobs D1-D7, E1-E8, O1-O4.
package stubserver;

/** Endpoints of jobs D1-D7, E1-E8, O1-O4; read-only catalogue rows come from seed-learn.json. */
public class LearnApi {
    private final StubServer server;
    private final Store store;

    LearnApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }
}
