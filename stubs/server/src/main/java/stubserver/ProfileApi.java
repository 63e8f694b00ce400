// Part of the stand-in backend (see StubServer): travel and study tours, the influencer programme, profile and follows lists, jobs M1-M5, N1-N4, Q1-Q6, R4-R5.
package stubserver;

/** Endpoints of jobs M1-M5, N1-N4, Q1-Q6, R4-R5; read-only catalogue rows come from seed-profile.json. */
public class ProfileApi {
    private final StubServer server;
    private final Store store;

    ProfileApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }
}
