/*
 * Plays both game modes through the real screens on Robolectric, with the picture package
 * installed before each test. Taps go through AppDriver, which runs the main looper so that fades
 * finish. The game view's timer is driven either by sleeping and idling or by calling its run()
 * directly. Each test checks the points and rounds rules, the stored scores and statistics, the
 * button backgrounds, the licence line, or how the covers are drawn.
 */
package ch.syvanor.photoquiz;

import static ch.syvanor.photoquiz.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;

import ch.syvanor.photoquiz.score.GameScore;
import ch.syvanor.photoquiz.score.GameScoreStorePersistence;
import ch.syvanor.photoquiz.statistics.GameStatistics;
import ch.syvanor.photoquiz.ui.game.AnswerButton;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    private MainActivity activity;

    @Before
    public void startAtMenuWithPictures() throws Exception {
        installPicturePackage();
        activity = startAtMenu();
    }

    private int drawableOf(View view) {
        // Compares the resource id that a button's background was built from, which shows whether
        // it is gray, green or red.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    private List<GameScore> storedScores() {
        return new GameScoreStorePersistence(activity).selectAll();
    }

    @Test
    public void pointsGamePlaysTenRoundsAndStoresTheScore() throws Exception {
        tap(activity, R.id.gmMenuFragStartSinglePlayerPoints);
        assertEquals(R.id.gmFragGameContainer, screen(activity));
        assertTrue(text(activity, R.id.gmFragQuestion).matches("Which (bird|animal|flower) is this\\?"));

        draw(activity);
        ProgressBar progressBar = activity.findViewById(R.id.gmFragProgressBar);
        // A freshly drawn round starts with the full 900 on the progress bar.
        assertEquals(900, progressBar.getProgress());
        // Real waiting lets the view's timer take covers off before the answer is given.
        Thread.sleep(2500);
        idle();
        assertTrue(progressBar.getProgress() < 900);
        // Reads the current points from the "Points: n" label. After some time has passed they
        // must be below the full 1000 and above zero.
        int left = Integer.parseInt(text(activity, R.id.gmFragCurrentPoints).replace("Points: ", ""));
        assertTrue(left > 0 && left < 1000);

        AnswerButton right = answer(activity, true);
        right.performClick();
        // A right answer adds the points left at that moment to the total.
        assertEquals("Total points: " + left, text(activity, R.id.gmFragTotalPoints));
        assertEquals(R.drawable.button_green, drawableOf(right));
        // Only these answers have a photo with an author and licence in the question pack; for the
        // others the licence line stays hidden.
        boolean licensed = Arrays.asList("Robin", "Sparrow", "Fox", "Hedgehog", "Rose", "Sunflower").contains(right.getText().toString());
        assertEquals(licensed ? View.VISIBLE : View.INVISIBLE, activity.findViewById(R.id.gmFragLicenseContainer).getVisibility());
        if (licensed) {
            assertEquals("Syvanor", text(activity, R.id.gmFragPictureAuthor));
            assertEquals("CC0 1.0", text(activity, R.id.gmFragPictureLicense));
        }
        gameView(activity).performClick();
        fade();
        // A new round resets the right answer's button to gray.
        assertEquals(R.drawable.button_gray, drawableOf(answer(activity, true)));

        for (int round = 2; round <= 10; round++) {
            // Round 2 is answered wrongly and rounds 3 to 10 rightly, each at once. Each of the 8
            // right rounds then adds a full 1000, so the total is left + 8000, and the statistics
            // count 9 right answers and 1 wrong.
            play(activity, round != 2);
        }
        assertEquals(R.id.gmMenuFragContainer, screen(activity));
        List<GameScore> scores = storedScores();
        assertEquals(1, scores.size());
        assertEquals(left + 8000, scores.get(0).getPoints());
        assertEquals(1, scores.get(0).getGameMode());
        assertEquals(1, GameStatistics.INSTANCE().getNumGamePoints());
        assertEquals(9, GameStatistics.INSTANCE().getNumQstPointsP());
        assertEquals(1, GameStatistics.INSTANCE().getNumQstPointsN());
        ListView top5 = activity.findViewById(R.id.gmMenuFragListViewPoints);
        assertEquals(left + 8000, ((GameScore) top5.getAdapter().getItem(0)).getPoints());
    }

    @Test
    public void roundsGameEndsAtTheFirstWrongAnswerAndStoresOnce() {
        tap(activity, R.id.gmMenuFragStartSinglePlayerRounds);
        play(activity, true);
        play(activity, true);
        draw(activity);
        AnswerButton wrong = answer(activity, false);
        wrong.performClick();
        assertEquals(R.drawable.button_red, drawableOf(wrong));
        assertEquals(R.drawable.button_green, drawableOf(answer(activity, true)));
        assertEquals("Total rounds: 2", text(activity, R.id.gmFragTotalPoints));
        // Ending the time after the game is already over must not store a second score.
        gameView(activity).timeOver();
        List<GameScore> scores = storedScores();
        assertEquals(1, scores.size());
        assertEquals(2, scores.get(0).getPoints());
        assertEquals(2, scores.get(0).getGameMode());
        assertEquals(1, GameStatistics.INSTANCE().getNumGameRound());
        gameView(activity).performClick();
        fade();
        assertEquals(R.id.gmMenuFragContainer, screen(activity));
    }

    @Test
    public void aTickTakesThreeCoversAndLeavesPointsInProportion() {
        tap(activity, R.id.gmMenuFragStartSinglePlayerPoints);
        draw(activity);
        ProgressBar progressBar = activity.findViewById(R.id.gmFragProgressBar);
        progressBar.setProgress(453);
        // Calls one timer tick directly. It takes 3 covers, 453 to 450, and 450 of 900 covers
        // leaves half of 1000 points, 500.
        gameView(activity).run();
        idle();
        assertEquals(450, progressBar.getProgress());
        assertEquals("Points: 500", text(activity, R.id.gmFragCurrentPoints));
    }

    @Test
    public void aTimeOutShowsTheRightAnswerAndEndsARoundsGame() {
        tap(activity, R.id.gmMenuFragStartSinglePlayerRounds);
        play(activity, true);
        // With the bar set to 3 below, the next tick uses up the time, so the round times out.
        draw(activity);
        ((ProgressBar) activity.findViewById(R.id.gmFragProgressBar)).setProgress(3);
        gameView(activity).run();
        idle();
        // A timeout shows the right answer in green, as a wrong answer does.
        assertEquals(R.drawable.button_green, drawableOf(answer(activity, true)));
        assertEquals(1, GameStatistics.INSTANCE().getNumQstRoundTO());
        assertEquals(1, storedScores().get(0).getPoints());
    }

    /** The files that this process holds open and whose names end in .jpg. */
    private static long openPhotos() throws IOException {
        // Lists this process's open file descriptors through the Linux /proc filesystem, so this
        // only works on Linux.
        try (Stream<Path> descriptors = Files.list(Paths.get("/proc/self/fd"))) {
            return descriptors.filter(descriptor -> {
                try {
                    return Files.readSymbolicLink(descriptor).toString().endsWith(".jpg");
                } catch (IOException e) {
                    return false; // closed meanwhile
                }
            }).count();
        }
    }

    @Test
    public void aDrawClosesItsPhotoAndAMissingPhotoLeavesTheCovers() throws Exception {
        tap(activity, R.id.gmMenuFragStartSinglePlayerPoints);
        draw(activity);
        // After a draw, no photo file may be left open.
        assertEquals(0, openPhotos());
        for (File photo : activity.getFilesDir().listFiles((dir, name) -> name.endsWith(".jpg"))) {
            assertTrue(photo.delete());
        }
        // With the photos gone, the draw still paints 900 cover rects plus one more, the same
        // count as when the photo is there.
        assertEquals(1 + 900, shadowOf(draw(activity)).getRectPaintHistoryCount());
    }

    @Test
    public void coversAreDrawnInTheCoverColour() {
        // The colour is set before the game starts, so that the new game view picks it up.
        activity.setCoverColor(Color.rgb(10, 200, 30));
        tap(activity, R.id.gmMenuFragStartSinglePlayerPoints);
        ShadowCanvas canvas = shadowOf(draw(activity));
        assertEquals(1 + 900, canvas.getRectPaintHistoryCount());
        // The last rect drawn is a cover, painted in the chosen colour.
        assertEquals(Color.rgb(10, 200, 30), canvas.getLastDrawnRect().paint.getColor());
    }
}
