// Part of the stand-in backend (see StubServer): assessments, targets and footprints, jobs J1-J4, K1-K4, L1-L4.
package stubserver;

/** Endpoints of jobs J1-J4, K1-K4, L1-L4; read-only catalogue rows come from seed-growth.json. */
public class GrowthApi {
    private final StubServer server;
    private final Store store;

    GrowthApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }
}
