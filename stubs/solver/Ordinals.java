package solver;

/**
 * Stand-in for the enum-ordinal lookup of a dimension behaviour kept as an int (1 fixed, 2 wrap
 * content, 3 match constraint, 4 match parent): its ordinal, 0 to 3.
 */
public final class Ordinals {
    public static int of(int behaviour) {
        return behaviour - 1;
    }
}
