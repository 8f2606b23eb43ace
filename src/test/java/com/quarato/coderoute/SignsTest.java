/*
 * Follows one path through the sign screens: tapping the warning category must start the sign
 * viewer with category 4, whose pager is then checked against the database and whose pages are
 * read by position.
 */
package com.quarato.coderoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SignsTest {

    @Test
    public void categoryOpensItsSignPages() {
        SignActivity menu = Robolectric.buildActivity(SignActivity.class).setup().get();
        menu.findViewById(R.id.warning).performClick();
        Intent intent = shadowOf(menu).getNextStartedActivity();
        assertEquals(ViewSignActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, intent.getIntExtra("cat", 0));

        ViewSignActivity signs = Robolectric.buildActivity(ViewSignActivity.class, intent).setup().get();
        assertEquals("علامات الخطر", ((TextView) signs.findViewById(R.id.titlesign)).getText().toString());
        ViewPager pager = signs.findViewById(R.id.viewPager);
        // The pager's count must equal the rows AccesLocal counts for category 4, and the next
        // check pins that number at two.
        assertEquals(new AccesLocal(signs).recupCount(4), pager.getAdapter().getCount());
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("منعرج خطير إلى اليمين", descriptionOf(pager, 0));
        assertNotNull(((ImageView) page(pager, 0).findViewById(R.id.imageView)).getDrawable());

        pager.setCurrentItem(1);
        // Runs pending main-thread work so the pager lays out the page it just moved to.
        ShadowLooper.idleMainLooper();
        assertEquals("ممر الراجلين", descriptionOf(pager, 1));
    }

    private static View page(ViewPager pager, int position) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            // Pages are matched by their left edge rather than by child index, since ViewPager
            // places page n at n times its width; e.g. in a pager 1080 wide, page 1 starts at
            // 1080.
            if (pager.getChildAt(i).getLeft() == position * pager.getWidth()) {
                return pager.getChildAt(i);
            }
        }
        throw new AssertionError("no page " + position);
    }

    private static String descriptionOf(ViewPager pager, int position) {
        return ((TextView) page(pager, position).findViewById(R.id.description)).getText().toString();
    }
}
