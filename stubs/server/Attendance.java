// Backend stand-in: the endpoints of vaccine declaration, upload log, attendance scan, GPS check-in, profile photo.
package server;

class Attendance {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        return null;
    }
}
