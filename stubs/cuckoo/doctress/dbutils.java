// Stand-in for the BASIC-for-Android runtime library: the dbutils code module (the app only declares a field of it).
package cuckoo.doctress;

public class dbutils {
private static dbutils mostCurrent = new dbutils();
public static Object getObject() {
    throw new RuntimeException("Code module does not support this method.");
}
}
