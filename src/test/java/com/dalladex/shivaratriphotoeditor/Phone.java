/*
 * Drives Robolectric activities as a back stack whose last entry is the visible screen. open
 * builds and sets up the activity named by an intent's component, after pausing and stopping the
 * current top. run advances the main looper clock, then pops the intents the app started: ones for
 * this package become new screens and the rest are collected. After each step, finishing
 * activities are destroyed and, if any were, the new top is restarted. print and capture are
 * static helpers that dump a view tree as text or render it to a PNG.
 */
package com.dalladex.shivaratriphotoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalladex.device.MediaStoreProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Plays the phone for the tests and the start: it has the device's media provider, opens each
 * screen the app starts, drops the ones that finish, and keeps the intents meant for other apps.
 */
public class Phone {
    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * top() reads the last entry, so screen() before any activity is opened throws
     * IndexOutOfBoundsException.
     */
    public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    /**
     * Intents with no component or another package's component, in the order they were started;
     * tests read them by index.
     */
    public final List<Intent> otherApps = new ArrayList<>();

    public Phone() {
        // Registering the provider under the MediaStore authority makes content-resolver inserts
        // and streams on MediaStore Uris reach it; this must happen before any activity uses them.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Launches the manifest's LAUNCHER activity, as the home screen does. */
    public Activity start() {
        // If the manifest declares no launcher, getLaunchIntentForPackage returns null and open
        // fails with a NullPointerException.
        return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T open(Intent intent) {
        if (!stack.isEmpty()) {
            // The covered activity stays on the stack, stopped, so it can be restarted once the
            // new one finishes.
            top().pause().stop();
        }
        try {
            // Only explicit intents work here: a null component throws. The cast is unchecked, so
            // a wrong T fails at the caller's assignment.
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            // setup() drives create, start, resume and makes the window visible.
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            stack.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Lets the main looper run for the given time, then follows what the app started. */
    public Activity run(long millis) {
        // Runs every task due within the window; for example, run(1400) runs callbacks posted with
        // delays of up to 1400 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        Intent next;
        // Loops because opening an activity can itself start further activities during setup.
        while ((next = shadowOf(app).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && app.getPackageName().equals(next.getComponent().getPackageName())) {
                // Dropping first means an activity that started the next one and then finished (a
                // splash, say) is destroyed rather than paused by open.
                dropFinished();
                open(next);
            } else {
                otherApps.add(next);
            }
        }
        dropFinished();
        // Runs tasks posted by the lifecycle calls above at the current time, without moving the
        // clock.
        shadowOf(Looper.getMainLooper()).idle();
        return screen();
    }

    public Activity screen() {
        return top().get();
    }

    private ActivityController<? extends Activity> top() {
        return stack.get(stack.size() - 1);
    }

    private void dropFinished() {
        boolean dropped = false;
        // Walks backwards so removals don't shift entries not yet visited.
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                stack.remove(i).pause().stop().destroy();
                dropped = true;
            }
        }
        // Only resumes when something was dropped, the stack is not empty and the top's decor view
        // still has a window token.
        if (dropped && !stack.isEmpty() && top().get().getWindow().getDecorView().getWindowToken() != null) {
            top().restart().resume();
        }
    }

    /** Prints the screen's visible views, one a line, indented by depth. */
    public static void print(View view, String indent, StringBuilder out) {
        // A hidden view is skipped together with all of its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        out.append(indent).append(view.getClass().getSimpleName());
        // Resources.NotFoundException is a RuntimeException, so an id with no resource entry just
        // prints no name.
        if (view.getId() != View.NO_ID && view.getId() > 0) {
            try {
                out.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
            } catch (RuntimeException ignored) {
            }
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(" \"").append(((TextView) view).getText()).append('"');
        }
        out.append('\n');
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ", out);
            }
        }
    }

    /** Draws the view into a PNG file. */
    public static Bitmap capture(View view, File file) throws IOException {
        // A view that has not been laid out has zero size, and createBitmap throws
        // IllegalArgumentException for it.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return bitmap;
    }
}
