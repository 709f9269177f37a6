// Stand-in for the ad SDK's ad request (shrunk name c.c.b.a.a.e) and its builder e.a_2: plain.
package c.c.b.a.a;

public class e {
    /** The request as the SDK hands it on. */
    public final Object a = this;

    public static class a_2 {
        public e a() {
            return new e();
        }
    }
}
