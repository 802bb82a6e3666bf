/*
 * fail never returns: it always throws ClassCastException naming the value's class, or "null".
 */
package cast;

/** Thrown where the code meets a type that it does not handle. */
public final class CastErrors {
    private CastErrors() {
    }

    public static void fail(Object value) {
        throw new ClassCastException((value == null ? "null" : value.getClass().getName()) + " is not supported here");
    }
}
