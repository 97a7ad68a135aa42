/*
 * Prints, rather than asserts, the visible texts of the start screen, then of the game menu and of
 * any dialog still open.
 */
package ch.syvanor.photoquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The start, not a test: Robolectric plays the phone, MainActivity runs, and the texts on the
 * screen are printed before and after the 3.3 s start screen.
 * Run: bash stubs/picture-server/run-with-server.sh mvn -B -q test -Dtest=StartPhotoQuiz
 */
@RunWith(RobolectricTestRunner.class)
public class StartPhotoQuiz {
    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Runs the main-looper work queued during setup, so the start screen is built before it is
        // printed.
        shadowOf(Looper.getMainLooper()).idle();
        print("Start screen", activity.getWindow().getDecorView());

        // The real 3.5 s sleep outlasts the start screen; idleFor then moves the paused
        // main-looper clock on by one second and runs the work now due.
        Thread.sleep(3500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        print("Game menu", activity.getWindow().getDecorView());
        // Only the latest dialog is printed, and only if it is still showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            print("Dialog", dialog.getWindow().getDecorView());
        }
    }

    private static void print(String title, View root) {
        System.out.println("== " + title + " ==");
        printTexts(root);
    }

    /**
     * Walks the tree depth-first. An invisible or gone view is skipped together with its whole
     * subtree, and every TextView with text, buttons included, prints one indented line.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
