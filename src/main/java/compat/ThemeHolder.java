package compat;

/**
 * The lock that DayAdapter reads before each colour lookup (a trace of the colour helpers' own lock).
 */
public final class ThemeHolder {
    public static final Object lock = new Object();
}
