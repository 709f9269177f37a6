// Stand-in for the push service's permission and subscription state (shrunk name c.e.m1): plain.
package c.e;

public class m1 {
    public a_2 a;
    public Boolean b;
    public String c;

    public static class a_2 {
        private final String id;
        private final boolean enabled;

        public a_2(String id, boolean enabled) {
            this.id = id;
            this.enabled = enabled;
        }

        /** Whether notifications are enabled. */
        public boolean a() {
            return enabled;
        }

        /** This device's id. */
        public String b() {
            return id;
        }
    }
}
