// Stand-in for the image library's app module base (shrunk name c.b.a.r.a_2): empty.
package c.b.a.r;

public abstract class a_2 {
}
