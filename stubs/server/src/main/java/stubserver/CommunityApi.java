// Part of the stand-in backend (see StubServer): community: posts, comments, likes, follows, small video, jobs C1-C17.
package stubserver;

/** Endpoints of jobs C1-C17; read-only catalogue rows come from seed-community.json. */
public class CommunityApi {
    private final StubServer server;
    private final Store store;

    CommunityApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }
}
