// Stand-in for the ad SDK's ad listener (shrunk name c.c.b.a.a.c_2): plain, no ad ever loads.
package c.c.b.a.a;

public abstract class c_2 {
    /** The ad was closed. */
    public void d() {
    }
}
