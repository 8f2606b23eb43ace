/*
 * Uses the signs button of a visible home screen to check how often the poller reports, when it
 * stops, and how ViewVisibility.isVisible weighs the share of a view on screen.
 */
package com.quarato.coderoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.startapp.sdk.adsbase.visibility.ViewVisibility;
import com.startapp.sdk.adsbase.visibility.ViewVisibilityPoller;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ViewVisibilityPollerTest {

    private final List<Boolean> heard = new ArrayList<>();

    private View shownButton() {
        // visible() attaches the window; without it isShown is false and isVisible returns false
        // at once.
        return Robolectric.buildActivity(MainActivity.class).setup().visible().get().findViewById(R.id.btn_signs);
    }

    @Test
    public void pollsUntilTheListenerStops() {
        View view = shownButton();
        // The listener's result says whether to continue: add always returns true, so polling
        // stops once the third result is heard.
        new ViewVisibilityPoller(view, 50, visible -> heard.add(visible) && heard.size() < 3);
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        view.setVisibility(View.GONE);
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        // Nothing follows the third report, though the view stays hidden for a further second.
        assertEquals(List.of(true, false, false), heard);
    }

    @Test
    public void cancelStopsThePolls() {
        ViewVisibilityPoller poller = new ViewVisibilityPoller(shownButton(), 50, heard::add);
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        poller.cancel();
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(List.of(true, true), heard);
    }

    @Test
    public void thresholdIsThePartOnScreen() {
        View view = shownButton();
        // half of the button above its parent's padded area, which clips it
        int parentTop = ((View) view.getParent()).getPaddingTop();
        // Shifts the button up until its middle meets the top of the parent's padding, leaving
        // half its area on screen: 50 percent passes a threshold of 40 and fails 60.
        view.setTranslationY(-(view.getTop() - parentTop + view.getHeight() / 2f));
        assertTrue(ViewVisibility.isVisible(view, 40));
        assertFalse(ViewVisibility.isVisible(view, 60));
        // A null view is never visible, even at a threshold of zero.
        assertFalse(ViewVisibility.isVisible(null, 0));
    }
}
