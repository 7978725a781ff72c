// Backend stand-in: the endpoints of member agreement, memo, billing, ledger, commission, quotation lists.
package server;

class Members {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        return null;
    }
}
