// Backend stand-in: the endpoints of menus, change password, inbox, overview, today's jobs, contact info, job detail.
package server;

class Home {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        return null;
    }
}
