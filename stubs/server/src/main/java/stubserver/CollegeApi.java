// Part of the stand-in backend (see StubServer): colleges, majors and mentors, jobs H1-H6, I1-I4.
package stubserver;

/** Endpoints of jobs H1-H6, I1-I4; read-only catalogue rows come from seed-college.json. */
public class CollegeApi {
    private final StubServer server;
    private final Store store;

    CollegeApi(StubServer server) {
        this.server = server;
        this.store = server.store;
    }
}
