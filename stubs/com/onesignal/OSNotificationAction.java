// Stand-in for the push service's notification action: plain, the action type and the id of the
// button pressed.
package com.onesignal;

public class OSNotificationAction {
    public final ActionType type;
    public final String actionID;

    public OSNotificationAction(ActionType type, String actionID) {
        this.type = type;
        this.actionID = actionID;
    }

    public enum ActionType {
        Opened, ActionTaken
    }
}
