/*
 * Groups widgets that share a groupId, merges groups together, and measures a group with a
 * LinearSolver. resolve folds this group into any group in a list whose groupId equals lastId, and
 * drops empty groups from that list; join does the copying and retagging. measureChain fills the
 * solver from the shared parent container and the group's widgets, solves it, and keeps a
 * WidgetMeasurer snapshot per widget in measures.
 */
package app.layout.measure;

import java.util.ArrayList;
import java.util.Iterator;

import solver.LinearSolver;
import widgets.Anchor;
import widgets.Chain;
import widgets.Widget;
import widgets.WidgetContainer;

public final class WidgetChain {
    public static int idCounter;
    public ArrayList measures;
    public ArrayList widgets;
    public int groupId;
    public int orientation;
    /**
     * The groupId of the group this one was last joined into; resolve treats -1 as no target.
     */
    public int lastId;

    public final void resolve(ArrayList list) {
        int size = this.widgets.size();
        // Only a non-empty group with a target joins. A group with widgets stays in list even
        // after joining, and only a group that was empty on entry is removed.
        if (this.lastId != -1 && size > 0) {
            for (int i = 0; i < list.size(); i += 1) {
                WidgetChain chain = (WidgetChain) list.get(i);
                if (this.lastId == chain.groupId) {
                    this.join(this.orientation, chain);
                }
            }
        }
        if (size == 0) list.remove(this);
    }

    // Solves the chain's widgets and returns the resulting extent along the given direction.
    public final int measureChain(final LinearSolver solver, int direction) {
        final ArrayList widgets = this.widgets;
        final int size = widgets.size();
        int index = 0;
        if (size == 0) {
            return 0;
        }
        final WidgetContainer container = (WidgetContainer) ((Widget) widgets.get(0)).parent;
        // The solver is reset first so nothing from an earlier pass remains, and the container is
        // added before its children.
        solver.reset();
        container.addToSolver(solver, false);
        for (int i = 0; i < widgets.size(); i += 1) {
            ((Widget) widgets.get(i)).addToSolver(solver, false);
        }
        // Chain constraints are applied only for the direction being measured, and only when the
        // container has chains in that direction.
        if (direction == 0 && container.horizontalChainCount > 0) {
            Chain.applyChainConstraints(container, solver, widgets, 0);
        }
        if (direction == 1 && container.verticalChainCount > 0) {
            Chain.applyChainConstraints(container, solver, widgets, 1);
        }
        // A solver exception is printed and not rethrown, so the snapshots and the extent are
        // still read afterwards.
        try {
            solver.solve();
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
        // measures is replaced on every call, with one WidgetMeasurer per widget in list order.
        this.measures = new ArrayList<>();
        for (; index < widgets.size(); ++index) {
            this.measures.add(new WidgetMeasurer(this, (Widget) widgets.get(index), solver, direction));
        }
        int start;
        Anchor endAnchor;
        // Direction 0 measures from left to right and any other value from top to bottom; for
        // example, a left of 0 and a right of 720 return 720.
        if (direction == 0) {
            start = LinearSolver.getAnchorValue(container.leftAnchor);
            endAnchor = container.rightAnchor;
        }
        else {
            start = LinearSolver.getAnchorValue(container.topAnchor);
            endAnchor = container.bottomAnchor;
        }
        final int end = LinearSolver.getAnchorValue(endAnchor);
        // The solver is reset after the values are read, so it is empty for the next caller.
        solver.reset();
        return end - start;
    }

    /**
     * Copies this chain's widgets into other, skipping any already there, and tags each with
     * other's groupId by orientation (0 horizontal, else vertical). This chain keeps its own list, and
     * lastId becomes other's id.
     */
    public final void join(final int orientation, final WidgetChain other) {
        for (final Widget widget : (ArrayList<Widget>) this.widgets) {
            final ArrayList widgets = other.widgets;
            if (!widgets.contains(widget)) {
                widgets.add(widget);
            }
            final int groupId = other.groupId;
            if (orientation == 0) {
                widget.horizontalGroup = groupId;
            }
            else {
                widget.verticalGroup = groupId;
            }
        }
        this.lastId = other.groupId;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder();
        final int orientation = this.orientation;
        String str;
        if (orientation == 0) {
            str = "Horizontal";
        }
        else if (orientation == 1) {
            str = "Vertical";
        }
        else if (orientation == 2) {
            str = "Both";
        }
        else {
            str = "Unknown";
        }
        // Produces text such as "Horizontal [3] < a b >".
        String string = sb.append(str).append(" [").append(this.groupId).append("] <").toString();
        final Iterator iterator = this.widgets.iterator();
        while (iterator.hasNext()) {
            string = string + " " + ((Widget) iterator.next()).name;
        }
        return string + " >";
    }
}
