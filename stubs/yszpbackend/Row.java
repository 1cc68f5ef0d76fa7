// Stand-in for the app's own server (yszp backend): one record of its state, serialised as a JSON object.
package yszpbackend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Row extends LinkedHashMap<String, Object> {
    Row() { }
    Row(Map<String, ?> m) { if (m != null) putAll(m); }

    Row set(String k, Object v) { if (v != null) put(k, v); else remove(k); return this; }
    /** Copies the given keys (when present) from another record. */
    Row copy(Map<String, ?> from, String... keys) { for (String k : keys) if (from.get(k) != null) put(k, from.get(k)); return this; }

    String s(String k) { Object v = get(k); if (v == null) return null; if (v instanceof Double && (Double) v == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue()); return String.valueOf(v); }
    long l(String k) { Object v = get(k); if (v instanceof Number) return ((Number) v).longValue(); try { return v == null ? 0 : (long) Double.parseDouble(v.toString()); } catch (Exception e) { return 0; } }
    int i(String k) { return (int) l(k); }
    double d(String k) { Object v = get(k); if (v instanceof Number) return ((Number) v).doubleValue(); try { return v == null ? 0 : Double.parseDouble(v.toString()); } catch (Exception e) { return 0; } }
    boolean b(String k) { Object v = get(k); return v instanceof Boolean ? (Boolean) v : "1".equals(s(k)) || "true".equals(s(k)); }

    @SuppressWarnings("unchecked")
    List<Row> list(String k) {
        Object v = get(k);
        if (!(v instanceof List)) { List<Row> n = new ArrayList<>(); put(k, n); return n; }
        List<Object> l = (List<Object>) v;
        for (int i = 0; i < l.size(); i++) if (!(l.get(i) instanceof Row) && l.get(i) instanceof Map) l.set(i, new Row((Map<String, ?>) l.get(i)));
        return (List<Row>) v;
    }
    Row row(String k) { Object v = get(k); if (v instanceof Row) return (Row) v; if (v instanceof Map) { @SuppressWarnings("unchecked") Row r = new Row((Map<String, ?>) v); put(k, r); return r; } return null; }
}
