package util;

/**
 * Stand-in for the shared utility class whose static table ObjectPool reads to have the class
 * loaded: the hex digits.
 */
public final class Utils {
    public static final char[] chars = "0123456789abcdef".toCharArray();
}
