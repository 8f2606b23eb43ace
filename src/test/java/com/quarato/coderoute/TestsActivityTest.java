/*
 * Tests the timed question screen: how a series button launches it, how clicks build each recorded
 * answer, how a question moves on by itself after its clip and a countdown, how hiding or
 * destroying the screen stops that clock, and what reaches the results screen.
 */
package com.quarato.coderoute;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class TestsActivityTest {

    @Before
    public void fiveSecondClips() {
        // frames run only when the test moves the clock, so the countdown bar does not move it
        ShadowChoreographer.setPaused(true);
        // Every clip reports a 5000 ms length and no preparation delay, so the automatic move to
        // the next question falls at a known time.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(5000, 0));
    }

    @Test
    public void seriesButtonStartsItsTest() {
        GoTestActivity list = Robolectric.buildActivity(GoTestActivity.class).setup().get();
        list.findViewById(R.id.serie2).performClick();
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals(TestsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(2, intent.getIntExtra("sr", 0));
    }

    @Test
    public void answersAreRecordedUntilBack() {
        TestsActivity test = start(1);
        // question 1 of series 1 has three choices
        assertEquals(View.VISIBLE, test.findViewById(R.id.choise3).getVisibility());
        assertEquals(View.GONE, test.findViewById(R.id.choise4).getVisibility());

        // Choices 1, 2, 3, then 2 again: the answer recorded for question 1 is "1;;3;", so the
        // second tap on 2 removes it again.
        click(test, R.id.choise1, R.id.choise2, R.id.choise3, R.id.choise2, R.id.valid);
        assertEquals("السؤال 2", ((TextView) test.findViewById(R.id.quation)).getText().toString());
        assertEquals(View.VISIBLE, test.findViewById(R.id.choise4).getVisibility());

        // Choice 4, clear, then choice 2 leaves only choice 2, recorded later as ";2;;".
        click(test, R.id.choise4, R.id.clear, R.id.choise2);
        // 5 s of audio and 15 s more: the question is validated as it stands
        ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS);
        assertEquals("السؤال 3", ((TextView) test.findViewById(R.id.quation)).getText().toString());

        // Back before the last question still opens the results, holding only the two answers
        // given so far.
        test.onBackPressed();
        assertEquals(Arrays.asList("1;;3;", ";2;;"), answersSentBy(test, 1));
    }

    @Test
    public void fortyAnswersOpenTheResults() {
        TestsActivity test = start(2);
        // Valid with nothing chosen, forty times: every question still yields an entry, so the
        // list reaches forty.
        for (int q = 1; q <= 40; q++) {
            click(test, R.id.valid);
        }
        assertEquals(40, answersSentBy(test, 2).size());
    }

    @Test
    public void questionWaitsWhileHiddenAndStopsWhenDestroyed() {
        ActivityController<TestsActivity> controller =
                Robolectric.buildActivity(TestsActivity.class, new Intent().putExtra("sr", 1)).setup();
        TestsActivity test = controller.get();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        controller.pause().stop();
        // A minute while stopped leaves the question unchanged, so the countdown does not run
        // while the screen is hidden.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("السؤال 1", ((TextView) test.findViewById(R.id.quation)).getText().toString());

        controller.restart().start().resume();
        // Fifteen seconds after resuming, the countdown length, moves on to question 2.
        ShadowLooper.idleMainLooper(15, TimeUnit.SECONDS);
        assertEquals("السؤال 2", ((TextView) test.findViewById(R.id.quation)).getText().toString());

        controller.pause().stop().destroy();
        // After destroy, no amount of time moves the question or starts the results screen.
        ShadowLooper.idleMainLooper(60, TimeUnit.SECONDS);
        assertEquals("السؤال 2", ((TextView) test.findViewById(R.id.quation)).getText().toString());
        // The player must have been released, which the shadow reports as the END state.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(test.mediaPlayer).getState());
        assertNull(shadowOf(test).getNextStartedActivity());
    }

    private static TestsActivity start(int sr) {
        Intent intent = new Intent().putExtra("sr", sr);
        return Robolectric.buildActivity(TestsActivity.class, intent).setup().get();
    }

    private static void click(Activity activity, int... ids) {
        for (int id : ids) {
            activity.findViewById(id).performClick();
        }
    }

    @SuppressWarnings("unchecked")
    private static ArrayList<String> answersSentBy(Activity activity, int sr) {
        // Takes the intent queued by the activity, checks that it targets ResultatsActivity with
        // the series as idsr, and returns the listrep extra, whose unchecked cast needs the
        // suppression above.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(ResultatsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(sr, intent.getIntExtra("idsr", 0));
        return (ArrayList<String>) intent.getSerializableExtra("listrep");
    }
}
