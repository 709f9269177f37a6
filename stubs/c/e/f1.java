// Stand-in for the push service's opened-notification result (shrunk name c.e.f1): plain, a the
// notification with its payload's additional data (a.a.e), b the action.
package c.e;

import org.json.JSONObject;

public class f1 {
    public final a_2 a;
    public final e1 b;

    public f1(JSONObject data, e1 action) {
        a = new a_2(data);
        b = action;
    }

    public static class a_2 {
        public final b_2 a;

        a_2(JSONObject data) {
            a = new b_2(data);
        }
    }

    public static class b_2 {
        public final JSONObject e;

        b_2(JSONObject data) {
            e = data;
        }
    }
}
