// Stand-in for the BASIC-for-Android runtime library: the b4xcollections code module (the app only declares a field of it).
package cuckoo.doctress;

public class b4xcollections {
private static b4xcollections mostCurrent = new b4xcollections();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
}
