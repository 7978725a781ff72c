// Backend stand-in: the endpoints of consignments (list, stock, package, request, return, receive, self-declaration).
package server;

class Consignments {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        return null;
    }
}
