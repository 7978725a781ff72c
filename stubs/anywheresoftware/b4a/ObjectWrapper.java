// Stand-in for the BASIC-for-Android runtime library: a wrapper that holds one Android object.
package anywheresoftware.b4a;

public interface ObjectWrapper<T> {
    T getObject();
    void setObject(T object);
}
