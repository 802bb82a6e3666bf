/*
 * Lazily yields every descendant of root depth-first: each child, then that child's descendants,
 * then the next sibling. The root itself is not yielded.
 */
package app.views.traversal

import android.view.View
import android.view.ViewGroup

class ChildViewSequence(private val root: ViewGroup) : Sequence<View> {

    override fun iterator(): Iterator<View> = sequence {
        for (index in 0 until root.childCount) {
            val child = root.getChildAt(index)

            yield(child)

            if (child is ViewGroup) {
                yieldAll(ChildViewSequence(child))
            }
        }
    }.iterator()
}
