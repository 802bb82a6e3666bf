/*
 * The header is measured and laid out along with the list, then drawn last in dispatchDraw at an
 * offset. Callers pass the first visible position to updatePinnedHeader, which has the DayAdapter
 * fill the header and works out its offset and alpha. setAdapter casts to DayAdapter, so any other
 * adapter throws.
 */
package com.dranonor.tracker.ui.widgets;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import app.ui.list.DayAdapter;

/**
 * A list of days that draws the month header of its first visible row over its top; the next
 * month's first row pushes it up.
 */
public class PinnedHeaderListView extends ListView {
    private View header;
    private DayAdapter days;
    private boolean headerVisible;
    private int headerTop;

    public PinnedHeaderListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPinnedHeaderView(View view) {
        header = view;
        requestLayout();
    }

    public View getPinnedHeaderView() {
        return header;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        days = (DayAdapter) adapter;
    }

    /** Fills and places the header for the first visible position (the footer has none). */
    public void updatePinnedHeader(int position) {
        // Positions at or past getCount(), such as the load-more footer, hide the header.
        headerVisible = position < days.getCount();
        if (!headerVisible) {
            return;
        }
        int height = header.getMeasuredHeight();
        View first = getChildAt(0);
        headerTop = 0;
        int alpha = 255;
        // The header is pushed only when the next row starts a new month and the first row's
        // bottom is above the header's bottom.
        if (position + 1 < days.getCount() && days.monthOfPosition(position + 1) != days.monthOfPosition(position)
                && first != null && first.getBottom() < height) {
            // Example: with a header 60 px tall and the first row's bottom at 45, headerTop is -15
            // and alpha is 255*45/60 = 191.
            headerTop = first.getBottom() - height;
            alpha = 255 * first.getBottom() / height;
        }
        days.configurePinnedHeader(header, position, alpha);
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (header != null) {
            measureChild(header, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (header != null) {
            header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (headerVisible) {
            // This list does not add the header as a child, so it gets no layout pass of its own;
            // if configurePinnedHeader changed its content, it is measured again at its old size
            // and laid out here.
            if (header.isLayoutRequested()) {
                header.measure(MeasureSpec.makeMeasureSpec(header.getMeasuredWidth(), MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(header.getMeasuredHeight(), MeasureSpec.EXACTLY));
                header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
            }
            // save and restore keep the translation from affecting later drawing.
            canvas.save();
            canvas.translate(0, headerTop);
            header.draw(canvas);
            canvas.restore();
        }
    }
}
