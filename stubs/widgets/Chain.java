package widgets;

import java.util.ArrayList;

import solver.LinearSolver;

/**
 * Stand-in for the solver's Chain, for the chain step of a chain measure (applyChainConstraints): the
 * widgets of the list are put one after the other along the orientation (0 horizontal, else
 * vertical), from the container's start, each after its start margin and before its end margin.
 */
public final class Chain {
    public static void applyChainConstraints(WidgetContainer container, LinearSolver solver, ArrayList widgets, int orientation) {
        int position = orientation == 0 ? container.x : container.y;
        for (Object item : widgets) {
            Widget widget = (Widget) item;
            if (orientation == 0) {
                position += widget.leftAnchor.margin;
                solver.add(widget.leftAnchor, position);
                position += widget.getWidth();
                solver.add(widget.rightAnchor, position);
                position += widget.rightAnchor.margin;
            } else {
                position += widget.topAnchor.margin;
                solver.add(widget.topAnchor, position);
                solver.add(widget.baselineAnchor, position + widget.baselineDistance);
                position += widget.getHeight();
                solver.add(widget.bottomAnchor, position);
                position += widget.bottomAnchor.margin;
            }
        }
    }
}
