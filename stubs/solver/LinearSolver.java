package solver;

import java.util.ArrayList;

import widgets.Anchor;

/**
 * Stand-in for the solver's linear system, reduced to what a chain measure uses: widgets add their
 * anchors' positions (a later one for the same anchor wins), solve() gives each anchor its
 * position, reset() takes them back to 0 and empties the system.
 */
public class LinearSolver {
    private final ArrayList<Anchor> anchors = new ArrayList<>();
    private final ArrayList<Integer> values = new ArrayList<>();

    public void add(Anchor anchor, int value) {
        anchors.add(anchor);
        values.add(value);
    }

    public void solve() {
        for (int i = 0; i < anchors.size(); i++) {
            anchors.get(i).value = values.get(i);
        }
    }

    public void reset() {
        for (Anchor anchor : anchors) {
            anchor.value = 0;
        }
        anchors.clear();
        values.clear();
    }

    public static int getAnchorValue(Anchor anchor) {
        return anchor.value;
    }
}
