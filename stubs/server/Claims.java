// Backend stand-in: the endpoints of claims (new claim, claim list, history and detail, claim photos).
package server;

class Claims {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        return null;
    }
}
