/*
 * Joins three strings in argument order; the first must not be null.
 */
package common;

public final class Helpers {
    private Helpers() {
    }

    public static String concat(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }
}
