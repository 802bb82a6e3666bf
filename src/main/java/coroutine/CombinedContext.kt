/*
 * Holds a coroutine context as a chain of nodes, each with one element plus everything to its
 * left, where left is either another node or a single element. fold walks left first, so elements
 * come out in the order they were added. get and minusKey start at the newest element, so the
 * newest element with a given key wins.
 */
package coroutine

import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import java.io.Serializable

internal class CombinedContext(
    private val element: CoroutineContext.Element,
    private val left: CoroutineContext,
) : CoroutineContext, Serializable {
    override fun <R> fold(
        initial: R,
        operation: (R, CoroutineContext.Element) -> R,
    ): R =
        operation(left.fold(initial, operation), element)
    /**
     * Scans from the newest node toward the oldest and returns the first match.
     */
    override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        var cur = this
        while (true) {
            cur.element[key]?.let { return it }
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return next[key]
            }
        }
    }

    /**
     * Returns the same instance when the key is absent; for [A, B, C], removing B's key yields C
     * over A.
     */
    override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        element[key]?.let { return left }
        val newLeft = left.minusKey(key)
        return when {
            newLeft === left -> this
            newLeft === EmptyCoroutineContext -> element
            else -> CombinedContext(element, newLeft)
        }
    }

    // Number of elements in the chain; a combined context holds at least two
    private fun size(): Int {
        var cur = this
        var size = 2
        while (true) {
            // For [A, B, C] the outer node counts 2, its left is a node so 3, and the next left,
            // A, ends the walk.
            cur = cur.left as? CombinedContext ?: return size
            size++
        }
    }

    private fun contains(element: CoroutineContext.Element): Boolean =
        get(element.key) == element

    private fun containsAll(context: CombinedContext): Boolean {
        var cur = context
        while (true) {
            if (!contains(cur.element)) return false
            val next = cur.left
            if (next is CombinedContext) {
                cur = next
            } else {
                return contains(next as CoroutineContext.Element)
            }
        }
    }

    /**
     * Equal sizes plus every element of this being found in the other make the match independent
     * of order.
     */
    override fun equals(other: Any?): Boolean =
        this === other || (other is CombinedContext &&
                other.size() == size() && other.containsAll(this))

    override fun hashCode(): Int = left.hashCode() + element.hashCode()

    override fun toString(): String =
        "[${
            fold("") { acc, element ->
                if (acc.isEmpty()) element.toString() else "$acc, $element"
            }
        }]"
}
