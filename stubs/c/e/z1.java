// Stand-in for the push service's response handler (shrunk name c.e.z1): plain.
package c.e;

public class z1 {
}
