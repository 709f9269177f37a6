// Stand-in for the push service's notification action (shrunk name c.e.e1): plain, a the action
// type and b the id of the button pressed.
package c.e;

public class e1 {
    public final a_2 a;
    public final String b;

    public e1(a_2 type, String actionId) {
        a = type;
        b = actionId;
    }

    public enum a_2 {
        Opened, ActionTaken
    }
}
