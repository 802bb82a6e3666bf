/*
 * Lazily yields the given view first, then, if it is a ViewGroup, all its descendants depth-first.
 */
package app.views.traversal

import android.view.View
import android.view.ViewGroup

class ViewTreeSequence(private val view: View) : Sequence<View> {

    override fun iterator(): Iterator<View> = sequence {
        yield(view)

        if (view is ViewGroup) {
            yieldAll(ChildViewSequence(view))
        }
    }.iterator()
}
