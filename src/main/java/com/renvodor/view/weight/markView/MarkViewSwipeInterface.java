/*
 * Receives the star view's progress value on each touch event.
 */
package com.renvodor.view.weight.markView;

public interface MarkViewSwipeInterface {
    void onMarkChanged(float process);
}
