/*
 * Holds the navigation action id from the home screen to the detail screen as a constant.
 */
package app.callscreen;

/** The navigation graph's actions. */
public final class ActionIds {
    public static final int action_callHomeFragment_to_callDetailFragment = R.id.action_callHomeFragment_to_callDetailFragment;

    private ActionIds() {
    }
}
