// Stand-in for the BASIC-for-Android runtime library: sockets; only the server socket's address
// look-ups are used.
package anywheresoftware.b4a.objects;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;

public class SocketWrapper {
    public static class ServerSocketWrapper {
        /** The first IPv4 address of an interface that is up and not loopback; "127.0.0.1" if none. */
        public String GetMyIP() throws SocketException {
            return find(false);
        }

        /** The IPv4 address of the Wi-Fi interface (wlan*); "127.0.0.1" if there is none. */
        public String GetMyWifiIP() throws SocketException {
            return find(true);
        }

        private static String find(boolean wifiOnly) throws SocketException {
            java.util.Enumeration<NetworkInterface> all = NetworkInterface.getNetworkInterfaces();
            if (all != null)
                for (NetworkInterface ni : Collections.list(all)) {
                    if (!ni.isUp() || ni.isLoopback() || (wifiOnly && !ni.getName().startsWith("wlan")))
                        continue;
                    for (InetAddress a : Collections.list(ni.getInetAddresses()))
                        if (a instanceof Inet4Address && !a.isLoopbackAddress())
                            return a.getHostAddress();
                }
            return "127.0.0.1";
        }
    }
}
