// Backend stand-in: the endpoints of tickets and results (ticket list and info, installation photos, result search and detail).
package server;

class Tickets {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        return null;
    }
}
