/*
 * Drives the results screen on its own: it builds an answer list from the stored keys of series 1,
 * passes it under the extras the test screen sends, then checks the score, the colour of two grid
 * cells, the popup a cell opens and the back button.
 */
package com.quarato.coderoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class ResultatsActivityTest {

    @Test
    public void scoreGridAndCorrectAnswerPopup() {
        // twelve answers: the first ten are the keys, then two wrong ones; the rest are missing
        ArrayList<String> answers = new ArrayList<>();
        try (Cursor keys = new AccesLocalQuize(RuntimeEnvironment.getApplication()).recupTout(1)) {
            // Stops at ten keys; the cursor is ordered by question, so these are the keys of
            // questions 1 to 10.
            while (keys.moveToNext() && answers.size() < 10) {
                answers.add(keys.getString(3));
            }
        }
        // Answers 11 and 12 pick every choice, which the test expects to be scored wrong;
        // questions 13 to 40 get no entry.
        answers.add("1;2;3;4");
        answers.add("1;2;3;4");
        Intent intent = new Intent().putExtra("idsr", 1).putExtra("listrep", answers);
        ResultatsActivity results = Robolectric.buildActivity(ResultatsActivity.class, intent).setup().get();

        // Ten matching answers out of forty questions: a list of twelve is still scored against
        // all forty.
        assertEquals("10/40", ((TextView) results.findViewById(R.id.scor)).getText().toString());
        LinearLayout row1 = results.findViewById(R.id.row1);
        LinearLayout row3 = results.findViewById(R.id.row3);
        assertEquals(R.drawable.bg_round_true, shadowOf(row1.getChildAt(0).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.bg_round_false, shadowOf(row3.getChildAt(0).getBackground()).getCreatedFromResId());

        // the key of question 1 of series 1 is ";;3;"
        row1.getChildAt(0).performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        assertEquals("السؤال 1", ((TextView) content.findViewById(R.id.textNumber)).getText().toString());
        // Only choice 3 is shown, matching the single filled slot of the key ";;3;" once it is
        // split on ";" into four.
        assertEquals(View.GONE, content.findViewById(R.id.choise1).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.choise2).getVisibility());
        assertEquals(View.VISIBLE, content.findViewById(R.id.choise3).getVisibility());
        assertEquals(View.GONE, content.findViewById(R.id.choise4).getVisibility());
        long now = SystemClock.uptimeMillis();
        // A touch on the popup's content is expected to dismiss it.
        content.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertFalse(popup.isShowing());

        // Back is expected to reopen the series list by starting GoTestActivity.
        results.findViewById(R.id.btn_back).performClick();
        assertEquals(GoTestActivity.class.getName(),
                shadowOf(results).getNextStartedActivity().getComponent().getClassName());
    }
}
