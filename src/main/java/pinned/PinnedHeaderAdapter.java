/*
 * A single callback through which the list hands its one header view to the adapter to fill and
 * fade.
 */
package pinned;

import android.view.View;

/**
 * An adapter that fills the pinned header of a PinnedHeaderListView for its first visible row;
 * alpha is 255 when the header is fully pinned and less while the next section pushes it up.
 */
public interface PinnedHeaderAdapter {
    void configurePinnedHeader(View header, int position, int alpha);
}
