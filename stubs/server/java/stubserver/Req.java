// The app server's small replacement (the real server can't be had): the form fields of one request.
package stubserver;

import java.util.Map;

final class Req {
    final Map<String, String> p;

    Req(Map<String, String> p) { this.p = p; }

    /** First non-empty value among the keys, or "" (the client sends the text "null" for a null token). */
    String s(String... keys) {
        for (String k : keys) {
            String v = p.get(k);
            if (v != null && !v.isEmpty() && !"null".equals(v)) return v;
        }
        return "";
    }

    int i(String key, int def) { return Store.parse(s(key), def); }

    boolean has(String key) { return !s(key).isEmpty(); }
}
