package widgets;

/**
 * Stand-in for the solver's widget anchor (a side or the baseline of a widget): its margin and the
 * position the last solve gave it.
 */
public class Anchor {
    public int margin;
    public int value;
}
