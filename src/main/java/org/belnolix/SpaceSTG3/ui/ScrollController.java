package org.belnolix.SpaceSTG3.ui;

import android.graphics.Rect;
import android.view.MotionEvent;

import org.belnolix.SpaceSTG3.BattleManager;
import org.belnolix.SpaceSTG3.PlanetView;

/**
 * Scroll and tap handling for a list of rows. A short tap that barely moved returns
 * the tapped row index; dragging updates the scroll offset.
 */
class ScrollController {
    private BattleManager host;
    private Rect listRect;
    private Rect clipRect;
    private int itemCount;
    private int itemHeight;
    private int scrollOffset = 0;
    private int maxScroll;
    private int lastY;
    private Integer previousValue;

    public ScrollController (BattleManager host, Rect listRect, int itemCount, int itemHeight, Rect clipRect, int visibleCount) {
        this.host = host;
        this.listRect = listRect;
        this.itemCount = itemCount;
        this.itemHeight = itemHeight;
        // Example: 20 rows, 8 visible, 50 px high gives maxScroll 600. If itemCount is below
        // visibleCount, this is negative.
        this.maxScroll = (itemCount - visibleCount) * itemHeight;
        this.clipRect = clipRect;
    }

    public int getScrollOffset () {
        return scrollOffset;
    }

    /**
     * Dragging up (y decreasing) raises scrollOffset and dragging down lowers it, by the distance
     * moved since the last event. A move that would reach or pass a bound is ignored, so the
     * offset stops short of 0 and maxScroll rather than landing on them.
     */
    private void updateScroll (int currentY) {
        if (previousValue == null) {
            // The first move after a release only records the position, so it scrolls by nothing.
            previousValue = currentY;
        }

        if (currentY < previousValue) {
            if ((scrollOffset - currentY + previousValue) < maxScroll) {
                scrollOffset = scrollOffset - currentY + previousValue;

                if (scrollOffset > maxScroll) {
                    scrollOffset = maxScroll;
                }
            }
        } else if (currentY > previousValue) {
            if ((scrollOffset - currentY + previousValue) > 0) {
                scrollOffset = scrollOffset - currentY + previousValue;

                if (scrollOffset < 0) {
                    scrollOffset = 0;
                }
            }
        }

        previousValue = currentY;
    }

    /**
     * Processes a touch event for the scroll list.
     * @return the 0-based index of the tapped row if the event is a tap, or -1 if the
     * event was a drag, a long press, or a hit outside of any row.
     */
    public int handleTouch (int x, int y, int type) {
        switch (type) {
            case MotionEvent.ACTION_DOWN:
                // The press time is kept on the host; ACTION_UP compares it with the 300 ms tap
                // window.
                host.setLastSaveTime(System.currentTimeMillis());
                lastY = y;
                break;

            case MotionEvent.ACTION_UP:
                // A release counts as a tap only if the finger barely moved and the press was short
                if (Math.abs(lastY - y) < PlanetView.arrowLeft
                        && System.currentTimeMillis() < (host.getLastSaveTime() + 300L)) {
                    // Iterate over rows and return the index whose bounds contain (x,y)
                    for (int i = 0; i < itemCount; i++) {
                        // Skips rows whose bottom edge is still above the clip area after
                        // scrolling.
                        if ((listRect.bottom - scrollOffset) + (i * itemHeight) >= clipRect.top) {
                            if (org.belnolix.SpaceSTG3.PlanetLayout.containsPoint(listRect.left,
                                    listRect.top - scrollOffset + (i * itemHeight),
                                    listRect.right,
                                    listRect.bottom - scrollOffset + (i * itemHeight),
                                    x, y)) {
                                previousValue = null;
                                return i;
                            }

                            // Stop scanning when below the visible clip area
                            if ((listRect.top - scrollOffset) + (i * itemHeight) > clipRect.bottom) {
                                break;
                            }
                        }
                    }
                }
                // Cleared on every release, tap or not, so the next drag starts without a jump.
                previousValue = null;
                break;

            case MotionEvent.ACTION_MOVE:
                updateScroll(y);
                break;
        }
        return -1;
    }

    public Integer getPreviousValue() {
        return previousValue;
    }

    public void setPreviousValue(Integer previousValue) {
        this.previousValue = previousValue;
    }
}
