// Stand-in for the BASIC-for-Android runtime library: reflection access to any Java object or class.
package anywheresoftware.b4j.object;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import java.lang.reflect.Constructor;
import java.lang.reflect.Executable;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.lang.reflect.Proxy;
import java.util.ArrayList;

public class JavaObject extends AbsObjectWrapper<Object> {
    /** True when the wrapped object is a Class whose static members are meant (InitializeStatic). */
    private boolean isStatic;

    @Override
    public void setObject(Object o) {
        super.setObject(o);
        isStatic = false;
    }

    public JavaObject InitializeStatic(String className) throws ClassNotFoundException {
        setObject(loadClass(className));
        isStatic = true;
        return this;
    }

    public JavaObject InitializeContext(BA ba) {
        setObject(ba.activity != null ? ba.activity : ba.context);
        return this;
    }

    /**
     * The library's JavaObject also has InitializeArray, which this stub does not define.
     */
    public JavaObject InitializeNewInstance(String className, Object[] args) throws Exception {
        Class<?> c = loadClass(className);
        Object[] a = args == null ? new Object[0] : args;
        ArrayList<Executable> cands = new ArrayList<>();
        for (Constructor<?> k : c.getDeclaredConstructors())
            cands.add(k);
        Constructor<?> k = (Constructor<?>) best(cands, a, "constructor of " + className);
        access(k);
        setObject(unwrapInvoke(() -> k.newInstance(convert(k.getParameterTypes(), a))));
        return this;
    }

    public Object RunMethod(String name, Object[] args) throws Exception {
        Object target = getObject();
        Class<?> c = isStatic ? (Class<?>) target : target.getClass();
        Object[] a = args == null ? new Object[0] : args;
        ArrayList<Executable> cands = new ArrayList<>();
        for (Method m : c.getMethods())
            if (m.getName().equals(name))
                cands.add(m);
        for (Class<?> k = c; k != null && cands.isEmpty(); k = k.getSuperclass())
            for (Method m : k.getDeclaredMethods())
                if (m.getName().equals(name))
                    cands.add(m);
        Method m = (Method) best(cands, a, "method " + name + " of " + c.getName());
        access(m);
        Object on = Modifier.isStatic(m.getModifiers()) ? null : target;
        return unwrapInvoke(() -> m.invoke(on, convert(m.getParameterTypes(), a)));
    }

    public JavaObject RunMethodJO(String name, Object[] args) throws Exception {
        JavaObject jo = new JavaObject();
        jo.setObject(RunMethod(name, args));
        return jo;
    }

    /**
     * This is the only field access in this stub. The library's JavaObject also has SetField and
     * GetFieldJO.
     */
    public Object GetField(String name) throws Exception {
        Object target = getObject();
        Class<?> c = isStatic ? (Class<?>) target : target.getClass();
        Field f = findField(c, name);
        return f.get(Modifier.isStatic(f.getModifiers()) ? null : target);
    }

    /** A proxy that implements the interface; each call raises `<eventName>_event(methodName, args)`. */
    public Object CreateEvent(final BA ba, String interfaceName, String eventName, final Object defaultValue) throws ClassNotFoundException {
        // The proxy raises the event directly through raiseEvent. The library's JavaObject also
        // has CreateEventFromUI, which this stub does not define.
        Class<?> iface = loadClass(interfaceName);
        final String ev = eventName.toLowerCase(BA.cul) + "_event";
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class<?>[] {iface}, (proxy, m, args) -> {
            if (m.getDeclaringClass() == Object.class) {
                switch (m.getName()) {
                    case "equals": return proxy == args[0];
                    case "hashCode": return System.identityHashCode(proxy);
                    default: return interfaceName + " event " + ev;
                }
            }
            Object r = ba.raiseEvent(proxy, ev, new Object[] {m.getName(), args == null ? new Object[0] : args});
            if (r == null)
                r = defaultValue;
            if (m.getReturnType() == void.class)
                return null;
            if (r == null && m.getReturnType().isPrimitive())
                return m.getReturnType() == boolean.class ? Boolean.FALSE : convertNumber(0, m.getReturnType());
            return r;
        });
    }

    private static Class<?> loadClass(String name) throws ClassNotFoundException {
        return Class.forName(name, true, JavaObject.class.getClassLoader());
    }

    private static Field findField(Class<?> c, String name) throws NoSuchFieldException {
        for (Class<?> k = c; k != null; k = k.getSuperclass()) {
            try {
                Field f = k.getDeclaredField(name);
                access(f);
                return f;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(c.getName() + "." + name);
    }

    private static void access(java.lang.reflect.AccessibleObject o) {
        try {
            o.setAccessible(true);
        } catch (RuntimeException e) {
            // public members of public classes work without it
        }
    }

    private interface Call {
        Object run() throws Exception;
    }

    private static Object unwrapInvoke(Call call) throws Exception {
        try {
            return call.run();
        } catch (InvocationTargetException e) {
            Throwable t = e.getCause();
            if (t instanceof Exception)
                throw (Exception) t;
            if (t instanceof Error)
                throw (Error) t;
            throw e;
        }
    }

    /** The candidate whose parameters fit the argument values best (2 = exact type, 1 = number conversion). */
    private static Executable best(ArrayList<Executable> cands, Object[] args, String what) throws NoSuchMethodException {
        Executable best = null;
        int bestScore = -1;
        for (Executable e : cands) {
            Class<?>[] p = e.getParameterTypes();
            if (p.length != args.length)
                continue;
            int score = 0;
            for (int i = 0; i < p.length && score >= 0; i++) {
                int s = fit(p[i], args[i]);
                score = s < 0 ? -1 : score + s;
            }
            if (score > bestScore) {
                bestScore = score;
                best = e;
            }
        }
        if (best == null)
            throw new NoSuchMethodException("No " + what + " takes " + args.length + " argument(s) of the given types.");
        return best;
    }

    private static int fit(Class<?> p, Object v) {
        if (v == null)
            return p.isPrimitive() ? -1 : 2;
        Class<?> b = box(p);
        if (b.isInstance(v))
            return 2;
        if (v instanceof Number && Number.class.isAssignableFrom(b))
            return 1;
        if (v instanceof String && ((String) v).length() == 1 && b == Character.class)
            return 1;
        return -1;
    }

    private static Object[] convert(Class<?>[] p, Object[] args) {
        Object[] out = new Object[args.length];
        for (int i = 0; i < args.length; i++) {
            Object v = args[i];
            Class<?> b = box(p[i]);
            if (v instanceof Number && !b.isInstance(v) && Number.class.isAssignableFrom(b))
                v = convertNumber(((Number) v).doubleValue(), b);
            else if (v instanceof String && b == Character.class)
                v = ((String) v).charAt(0);
            out[i] = v;
        }
        return out;
    }

    private static Object convertNumber(double d, Class<?> t) {
        t = box(t);
        if (t == Integer.class) return (int) d;
        if (t == Long.class) return (long) d;
        if (t == Float.class) return (float) d;
        if (t == Short.class) return (short) d;
        if (t == Byte.class) return (byte) d;
        if (t == Character.class) return (char) d;
        return d;
    }

    private static Class<?> box(Class<?> p) {
        if (!p.isPrimitive()) return p;
        if (p == int.class) return Integer.class;
        if (p == long.class) return Long.class;
        if (p == double.class) return Double.class;
        if (p == float.class) return Float.class;
        if (p == boolean.class) return Boolean.class;
        if (p == short.class) return Short.class;
        if (p == byte.class) return Byte.class;
        if (p == char.class) return Character.class;
        return Void.class;
    }
}
