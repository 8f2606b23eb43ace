package com.startapp.sdk.adsbase.visibility;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

/**
 * Polls whether a view is visible according to {@link ViewVisibility#isVisible(View, int)}.
 *
 */
public final class ViewVisibilityPoller {

    /**
     * Called every time the visibility is polled.
     */
    public interface UpdateListener {

        /**
         * @param isVisible True if view is visible
         * @return True to start polling again, false to stop
         */
        public boolean onUpdate(boolean isVisible);
    }

    private final int threshold;
    @NonNull
    private final Handler handler;
    @NonNull
    private final WeakReference<View> viewRef;


    public ViewVisibilityPoller(@NonNull View view, int threshold, @NonNull UpdateListener listener) {
        handler = new Handler(Looper.getMainLooper());
        // Held weakly so a pending poll does not keep a detached view alive.
        viewRef = new WeakReference<>(view);
        this.threshold = threshold;
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view is read through the weak reference each tick, so once it is collected
                // this passes null to ViewVisibility.isVisible and polling continues only while
                // the listener returns true.
                if (listener.onUpdate(ViewVisibility.isVisible(viewRef.get(), threshold))) {
                    // Reposting the same Runnable keeps a 100 ms cycle on the main thread until
                    // the listener returns false or cancel runs.
                    handler.postDelayed(this, 100);
                }
            }
        }, 100);
    }

    /**
     * Make sure no more callbacks are made.
     */
    public final void cancel() {
        // A null token removes every pending callback on this handler, including the
        // self-reposting poll.
        handler.removeCallbacksAndMessages(null);
    }
}
