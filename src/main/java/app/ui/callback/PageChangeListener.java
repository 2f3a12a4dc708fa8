/*
 * Listener for paging events: scroll progress with fractional and pixel offsets, page selection,
 * and scroll-state changes.
 */
package app.ui.callback;

import androidx.annotation.Px;

public interface PageChangeListener {

    void onPageScrolled(int position, float offset, @Px int
            offsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);
}
