package widgets;

/**
 * Stand-in for the solver's widget container: a widget holding others, with the number of
 * horizontal and vertical chains among them.
 */
public class WidgetContainer extends Widget {
    public int horizontalChainCount;
    public int verticalChainCount;
}
