/*
 * Lists one row per date, each with a day header and a row of prayer squares. Row views are
 * inflated once and then reused, with their looked-up children kept in a holder stored in the view
 * tag. The base class fills the day header. The adapter then copies the owner's gender and
 * extra-prayer flags into the boxes and sets the square images from squaresCache, using the date's
 * millisecond time as the key. Loading dates is passed on to the owner fragment, and the pinned
 * header is restyled only once it is fully opaque.
 */
package app.readings.ui

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import app.ui.list.DayAdapter

import base.BaseActivity

import com.dranonor.tracker.R
import com.dranonor.tracker.ui.widgets.PrayerBoxesHeaderLayout
import com.dranonor.tracker.ui.widgets.PrayerBoxesLayout

import listeners.PrayerSquareClickListener

import java.util.Date

class PrayerAdapter(
    @JvmField val owner: PrayerFragment,
    context: BaseActivity
) : DayAdapter(context) {
    /**
     * Keyed by Date.time in milliseconds. A date with no entry shows every square with the first
     * image in squareImages.
     */
    @JvmField val squaresCache = HashMap<Long, IntArray>()

    override fun configurePinnedHeader(header: View, position: Int, alpha: Int) {
        super.configurePinnedHeader(header, position, alpha)
        // Only at alpha 255, the fully opaque value, are the header boxes restyled and retitled.
        // Partly faded headers keep the base class styling.
        if (alpha == 255) {
            val boxes = header.findViewById<PrayerBoxesHeaderLayout>(R.id.prayer_header_boxes)
            boxes.setBackgroundResource(R.color.pinned_hdr_background)
            boxes.extendedMode = owner.showExtraPrayers
            // The non-null assertion throws if the header layout has not built its title views.
            val headerViews = boxes.headerViews!!
            val count = headerViews.size
            val extended = boxes.extended
            val style = if (extended) R.style.prayer_extended_hdr else R.style.tracker_hdr

            // Titles are read by the same index as the header views, so names must have at least
            // count entries or the loop throws.
            val names = if (extended) boxes.extendedTitles else boxes.titles
            for (i in 0 until count) {
                val title = headerViews[i]
                title.setText(names[i])
                title.setTextAppearance(style)
            }
        }
    }

    /**
     * Both bounds, including nulls, go to the owner unchanged.
     */
    override fun loadDates(minVal: Long?, maxVal: Long?) = owner.loadRange(minVal, maxVal)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
        // Elements of dates must be Date, or the cast throws ClassCastException.
        val date = dates[position] as Date

        val holder: PrayerHeaderHolder
        val view: View

        // A new row is inflated without a parent. Its child views are looked up once and kept in
        // the holder so recycled rows skip findViewById.
        if (convertView == null) {
            holder = PrayerHeaderHolder()
            view = inflater.inflate(R.layout.prayer_layout, null).also { v ->
                bindViews(holder, v, R.id.prayer_hdr)
                holder.boxes = v.findViewById(R.id.prayer_boxes)
                holder.headerBoxes = v.findViewById(R.id.prayer_header_boxes)
                v.tag = holder
            }
        } else {
            // A recycled row is assumed to carry the holder that the branch above put in its tag.
            holder = convertView.tag as PrayerHeaderHolder
            view = convertView
        }

        bindDay(holder, date, position)

        // The owner flags are applied again on every bind because a recycled row may still carry
        // another date's state.
        with(holder.boxes) {
            genderIsMale = owner.isMale
            extendedMode = owner.showExtraPrayers
            holder.headerBoxes.extendedMode = owner.showExtraPrayers
            val squares = squaresCache[date.time]
            if (squares != null) {
                setPrayerSquares(squares)
            } else {
                // Each square's Int tag is used to find the matching image view inside the boxes
                // layout. If squareImages is empty, the images are left as they are.
                for (square in squareViews) {
                    val index = square.tag as Int
                    val img = findViewWithTag<ImageView>(index)
                    if (img != null && this.squareImages.isNotEmpty()) {
                        img.setImageResource(this.squareImages[0])
                    }
                }
            }
            // A new listener is made on each bind so a tap reports the position this row now
            // shows, not the one it was inflated for.
            setSalahClickListener(PrayerSquareClickListener(position, this@PrayerAdapter))
        }

        return view
    }
}
