package com.startapp.sdk.adsbase.visibility;

import android.graphics.Rect;
import android.view.View;

/**
 * Decides whether enough of a view is on screen.
 */
public final class ViewVisibility {

    private ViewVisibility() {
    }

    /**
     * @param threshold the smallest part of the view's area, in percent, that must be on screen
     */
    public static boolean isVisible(View view, int threshold) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect rect = new Rect();
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        long visibleArea = (long) rect.width() * rect.height();
        long totalArea = (long) view.getWidth() * view.getHeight();
        // Long math avoids int overflow. A 100x200 view at threshold 50 needs 10000 visible
        // pixels: 10000*100 >= 50*20000.
        return visibleArea * 100 >= (long) threshold * totalArea;
    }
}
