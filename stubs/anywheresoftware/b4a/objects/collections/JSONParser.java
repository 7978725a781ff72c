// Stand-in for the BASIC-for-Android runtime library: JSON text parser and generator.
package anywheresoftware.b4a.objects.collections;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONStringer;
import org.json.JSONTokener;

public class JSONParser {
    private JSONTokener tokener;

    public void Initialize(String text) {
        tokener = new JSONTokener(text);
    }

    public Map NextObject() throws JSONException {
        Map m = new Map();
        m.setObject(toMap((JSONObject) tokener.nextValue()));
        return m;
    }

    private static Object convert(Object o) throws JSONException {
        if (o instanceof JSONObject)
            return toMap((JSONObject) o);
        if (o instanceof JSONArray)
            return toList((JSONArray) o);
        if (o == JSONObject.NULL)
            return null;
        return o;
    }

    private static java.util.Map<Object, Object> toMap(JSONObject jo) throws JSONException {
        java.util.Map<Object, Object> m = new LinkedHashMap<>();
        for (Iterator<String> it = jo.keys(); it.hasNext();) {
            String k = it.next();
            m.put(k, convert(jo.get(k)));
        }
        return m;
    }

    private static java.util.List<Object> toList(JSONArray ja) throws JSONException {
        java.util.List<Object> l = new ArrayList<>(ja.length());
        for (int i = 0; i < ja.length(); i++)
            l.add(convert(ja.get(i)));
        return l;
    }

    public static class JSONGenerator {
        private Object root;

        public void Initialize(Map map) {
            root = map.getObject();
        }

        public void Initialize2(List list) {
            root = list.getObject();
        }

        public String ToString() throws JSONException {
            JSONStringer s = new JSONStringer();
            write(s, root);
            return s.toString();
        }

        private static void write(JSONStringer s, Object o) throws JSONException {
            if (o instanceof anywheresoftware.b4a.ObjectWrapper)
                o = ((anywheresoftware.b4a.ObjectWrapper<?>) o).getObject();
            if (o instanceof java.util.Map) {
                s.object();
                for (java.util.Map.Entry<?, ?> e : ((java.util.Map<?, ?>) o).entrySet()) {
                    s.key(String.valueOf(e.getKey()));
                    write(s, e.getValue());
                }
                s.endObject();
            } else if (o instanceof java.util.List || o instanceof Object[]) {
                s.array();
                for (Object v : o instanceof Object[] ? java.util.Arrays.asList((Object[]) o) : (java.util.List<?>) o)
                    write(s, v);
                s.endArray();
            } else if (o == null || o instanceof Number || o instanceof Boolean) {
                s.value(o);
            } else {
                s.value(String.valueOf(o));
            }
        }
    }
}
