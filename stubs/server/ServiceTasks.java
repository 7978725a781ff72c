// Backend stand-in: the endpoints of calendar and appointments, CCS group tasks, CCS simulator, CCS result online, order view.
package server;

class ServiceTasks {
    static String route(Backend b, Backend.Request r, String path) throws Exception {
        return null;
    }
}
