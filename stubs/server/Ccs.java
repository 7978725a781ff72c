// Backend stand-in: the endpoints of CCS packages (call list, call entry, expiry, customer info, ranking, service list).
package server;

class Ccs {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        return null;
    }
}
