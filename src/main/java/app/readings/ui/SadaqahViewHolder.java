/*
 * Adds the day's SadaqahWidget to the inherited day row views.
 */
package app.readings.ui;

import com.dranonor.tracker.ui.widgets.SadaqahWidget;

import app.ui.list.DayViewHolder;

public final class SadaqahViewHolder extends DayViewHolder {
  public SadaqahWidget widget;
}
