/*
 * Checks CombinedContext in one test over three elements keyed by records, asserting lookup and
 * shadowing, key removal, fold order, order-free equality and hashing, and the printed form.
 */
package coroutine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import kotlin.coroutines.AbstractCoroutineContextElement;
import kotlin.coroutines.CoroutineContext;
import org.junit.Test;

public class CombinedContextTest {
    /**
     * A record compares by its name, so a fresh Id("b") finds the element that was built with
     * another Id("b").
     */
    private record Id(String name) implements CoroutineContext.Key<Named> { }

    private static final class Named extends AbstractCoroutineContextElement {
        private final String name;

        Named(String name) {
            super(new Id(name));
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    private final Named a = new Named("a");
    private final Named b = new Named("b");
    private final Named c = new Named("c");
    /**
     * The first argument is the newest element: c sits outermost, then b, with a innermost.
     */
    private final CombinedContext abc = new CombinedContext(c, new CombinedContext(b, a));

    @Test
    public void getMinusKeyFoldEqualsAndToString() {
        assertSame(b, abc.get(new Id("b")));
        // The inner element has an equal key but is another object, so assertSame shows that
        // lookup stops at the outer c.
        CombinedContext shadowing = new CombinedContext(c, new CombinedContext(new Named("c"), a));
        assertSame("the newer element shadows", c, shadowing.get(new Id("c")));
        assertNull(abc.get(new Id("x")));
        assertEquals(new CombinedContext(c, a), abc.minusKey(new Id("b")));
        // Removing the newest of two leaves the other element itself, not a one-element chain.
        assertSame(a, new CombinedContext(b, a).minusKey(new Id("b")));
        assertSame(abc, abc.minusKey(new Id("x")));
        // fold visits the oldest first, a then b then c, which is also the order toString prints.
        assertEquals("abc", abc.fold("", (acc, e) -> acc + e));
        CombinedContext reordered = new CombinedContext(a, new CombinedContext(c, b));
        assertEquals(reordered, abc);
        assertEquals(reordered.hashCode(), abc.hashCode());
        assertNotEquals(new CombinedContext(c, b), abc);
        assertEquals("[a, b, c]", abc.toString());
    }
}
