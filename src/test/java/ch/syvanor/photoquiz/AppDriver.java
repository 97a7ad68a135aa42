package ch.syvanor.photoquiz;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import ch.syvanor.photoquiz.options.PhotoQuizOptionsPersistence;
import ch.syvanor.photoquiz.ui.game.AnswerButton;
import ch.syvanor.photoquiz.ui.game.GameView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Plays the user and the phone for the tests: starts the app, taps, reads the screen. */
final class AppDriver {
    static final File PHOTOS = new File("stubs/picture-server/photos");

    private AppDriver() {
    }

    static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Puts the picture package in place, as a finished download leaves it. */
    static void installPicturePackage() throws Exception {
        for (File photo : PHOTOS.listFiles()) {
            Files.copy(photo.toPath(), new File(context().getFilesDir(), photo.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        // a finished download also means that the app has run and stored a language
        sql("UPDATE Options SET BildPack1Downloaded = ?, Language = ?", 1, "EN");
    }

    /** Runs a statement on PhotoQuiz.db, its values given as parameters. */
    static void sql(String statement, Object... values) {
        PhotoQuizOptionsPersistence persistence = new PhotoQuizOptionsPersistence(context());
        persistence.getWritableDatabase().execSQL(statement, values);
        persistence.close();
    }

    /** The stored value of a column of the Options row. */
    static String storedOption(String column) {
        PhotoQuizOptionsPersistence persistence = new PhotoQuizOptionsPersistence(context());
        Cursor cursor = persistence.getReadableDatabase().rawQuery("SELECT " + column + " FROM Options", null);
        cursor.moveToFirst();
        String value = cursor.getString(0);
        cursor.close();
        persistence.close();
        return value;
    }

    static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return activity;
    }

    /** Starts the app and ends its start screen the way StartUpFragmentRunnalbe does, without the wait. */
    static MainActivity startAtMenu() {
        MainActivity activity = start();
        activity.shutDownStartUpService();
        activity.showGameMenuFragment();
        idle();
        return activity;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the fade-out animations run to their end. */
    static void fade() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    static void tap(MainActivity activity, int id) {
        activity.findViewById(id).performClick();
        fade();
    }

    /** Opens the context menu of a menu button and chooses the entry with that title. */
    static void choose(MainActivity activity, int menuButtonId, String title) {
        tap(activity, menuButtonId);
        ListView list = ((AlertDialog) dialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (list.getAdapter().getItem(i).toString().equals(title)) {
                shadowOf(list).performItemClick(i);
                fade();
                return;
            }
        }
        throw new AssertionError("no menu entry " + title);
    }

    /** Presses the back key and lets the fade run; true when the app handled the key. */
    static boolean back(MainActivity activity) {
        boolean handled = activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        fade();
        return handled;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    static String text(MainActivity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    static String dialogText(int id) {
        return text(dialog().getWindow().getDecorView(), id);
    }

    static int screen(MainActivity activity) {
        return ((ViewGroup) activity.findViewById(R.id.actMainContainer)).getChildAt(0).getId();
    }

    static GameView gameView(MainActivity activity) {
        return (GameView) ((ViewGroup) activity.findViewById(R.id.gmFragPictureContainer)).getChildAt(0);
    }

    /** Draws the game view, as the screen does after each new round. */
    static Canvas draw(MainActivity activity) {
        Canvas canvas = new Canvas(Bitmap.createBitmap(310, 310, Bitmap.Config.ARGB_8888));
        gameView(activity).draw(canvas);
        return canvas;
    }

    static AnswerButton answer(MainActivity activity, boolean right) {
        for (int id : new int[] {R.id.gmFragButtonAnswer1, R.id.gmFragButtonAnswer2, R.id.gmFragButtonAnswer3, R.id.gmFragButtonAnswer4}) {
            AnswerButton button = activity.findViewById(id);
            if (button.getIsTrue() == right) {
                return button;
            }
        }
        throw new AssertionError("no such answer");
    }

    /** Answers a round on the drawn picture at once and taps the picture to go on. */
    static void play(MainActivity activity, boolean right) {
        draw(activity);
        answer(activity, right).performClick();
        gameView(activity).performClick();
        fade();
    }

    /** Waits in real time for work on other threads, running what they post to the main thread. */
    static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            idle();
        }
        idle();
    }
}
