package widgets;

/**
 * Stand-in for the solver's virtual layout widget: a widget that a VirtualLayoutView measures itself.
 */
public class VirtualWidget extends Widget {
}
