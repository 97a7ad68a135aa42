/*
 * Drives the running MainActivity through the high-score, statistics, cover-colour, language and
 * about/help screens and checks what each screen shows. Test data goes straight into the database
 * through AppDriver's sql helper before the activity starts, so the screens must read it back from
 * storage. Each test begins at the menu and acts through taps, menu choices and the back key.
 * Afterwards it checks both the visible texts or list contents and what the PhotoQuizOptions or
 * GameStatistics singletons hold. Where a value must come from storage, the test first overwrites
 * the singleton in memory and then has the app reload it.
 */
package ch.syvanor.photoquiz;

import static ch.syvanor.photoquiz.AppDriver.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;

import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.score.GameScore;
import ch.syvanor.photoquiz.statistics.GameStatistics;
import ch.syvanor.photoquiz.statistics.GameStatisticsPersistence;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    /**
     * Reads every adapter item as a GameScore, in adapter order, so one array assertion checks
     * both which scores are listed and their order; an adapter holding any other type fails with a
     * ClassCastException.
     */
    private static int[] points(ListView list) {
        int[] points = new int[list.getAdapter().getCount()];
        for (int i = 0; i < points.length; i++) {
            points[i] = ((GameScore) list.getAdapter().getItem(i)).getPoints();
        }
        return points;
    }

    @Test
    public void highScoreListsShowEveryStoredScoreOfTheirModeBestFirst() {
        // Seven mode-1 scores in no order, plus a single mode-2 score of 12 inserted next.
        int[] stored = {300, 900, 100, 700, 500, 800, 200};
        for (int score : stored) {
            sql("INSERT INTO Score (GameDate, GameMode, Points) VALUES (?, ?, ?)", "05.03.2026 14:07:09", 1, score);
        }
        sql("INSERT INTO Score (GameDate, GameMode, Points) VALUES (?, ?, ?)", "06.03.2026 08:00:00", 2, 12);
        MainActivity activity = startAtMenu();
        // The menu list keeps only the five best mode-1 scores: 200 and 100 drop out, and the
        // mode-2 score of 12 never appears.
        assertArrayEquals(new int[] {900, 800, 700, 500, 300}, points(activity.findViewById(R.id.gmMenuFragListViewPoints)));

        choose(activity, R.id.gmMenuFragLeaderboard, "Points");
        assertEquals("Leaderboard points", text(activity, R.id.lbTitle));
        ListView list = activity.findViewById(R.id.hiScoreFragListView);
        // Unlike the menu list, the points leaderboard holds all seven mode-1 scores, still best
        // first.
        assertArrayEquals(new int[] {900, 800, 700, 500, 300, 200, 100}, points(list));
        // A null convertView makes the adapter build a fresh row for position 0, the best score,
        // so the texts checked are exactly what it formats: the stored date string unchanged and
        // the points as a plain number.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("05.03.2026 14:07:09", text(row, R.id.gmScoreDate));
        assertEquals("900", text(row, R.id.gmScorePoints));

        // Back returns to the menu, whose rounds button opens the same leaderboard screen filled
        // with mode 2 only.
        back(activity);
        tap(activity, R.id.gmMenuFragLeaderboardRounds);
        assertEquals("Leaderboard rounds", text(activity, R.id.lbTitle));
        assertArrayEquals(new int[] {12}, points(activity.findViewById(R.id.hiScoreFragListView)));
    }

    @Test
    public void statisticsShowCountsAndAveragesAndDeleteAsksFirst() {
        // The expected texts fit these figures: 4 + 1 = 5 points questions; 1250 / 4 = 312 and
        // 1250 / 5 = 250 with the fraction dropped; 47 + 2 + 1 = 50 rounds questions; 47 / 3 games
        // = 15.
        sql("UPDATE Statistics SET NumQstPointsP = ?, NumQstPointsN = ?, NumGamePoints = ?, BestPoint = ?, TotalPoints = ?,"
                + " NumQstRoundP = ?, NumQstRoundN = ?, NumQstRoundTO = ?, NumGameRound = ?", 4, 1, 1, 600, 1250, 47, 2, 1, 3);
        MainActivity activity = startAtMenu();
        tap(activity, R.id.gmMenuFragStatistics);
        assertEquals(R.id.statFragContainer, screen(activity));
        assertEquals("5", text(activity, R.id.statFragCountQstPointValue));
        assertEquals("600", text(activity, R.id.statFragBestPointValue));
        assertEquals("312", text(activity, R.id.statFragAveragePointPValue));
        assertEquals("250", text(activity, R.id.statFragAveragePointAllValue));
        assertEquals("50", text(activity, R.id.statFragCountQstRoundValue));
        assertEquals("15", text(activity, R.id.statFragAverageRoundValue));

        tap(activity, R.id.statFragClear);
        assertEquals("Really delete the statistics?", dialogText(R.id.statDelFragDeleteQst));
        // No closes the dialog and keeps the figures, as the unchanged count of 5 shows.
        dialog().findViewById(R.id.statDelFragButtonNo).performClick();
        assertNull(dialog());
        assertEquals("5", text(activity, R.id.statFragCountQstPointValue));

        tap(activity, R.id.statFragClear);
        // Yes clears the statistics and closes the dialog.
        dialog().findViewById(R.id.statDelFragButtonYes).performClick();
        assertNull(dialog());
        // no game played: every average is 0, not a division by zero
        for (int id : new int[] {R.id.statFragCountQstPointValue, R.id.statFragAveragePointPValue, R.id.statFragAveragePointAllValue, R.id.statFragAverageRoundValue}) {
            assertEquals("0", text(activity, id));
        }
        // Because the in-memory statistics are filled with 9s first, the check on 0 fails unless
        // initStatistics replaces them with the cleared values.
        GameStatistics.INSTANCE().init(9, 9, 9, 9, 9, 9, 9, 9, 9, 9);
        GameStatisticsPersistence.INSTANCE().initStatistics();
        assertEquals(0, GameStatistics.INSTANCE().getTotalPoints());
    }

    @Test
    public void coverColourIsPickedWithThreeBarsAndSavedByTheBackKey() {
        MainActivity activity = startAtMenu();
        choose(activity, R.id.gmMenuFragOptionMenu, "Cover colour");
        assertEquals("Cover colour", text(activity, R.id.covColTextInfo));
        SeekBar red = activity.findViewById(R.id.covColSBRed);
        // Each bar spans 0 to 255, one byte of the colour.
        assertEquals(255, red.getMax());
        red.setProgress(255);
        ((SeekBar) activity.findViewById(R.id.covColSBGreen)).setProgress(128);
        ColorDrawable preview = (ColorDrawable) activity.findViewById(R.id.covColColorField).getBackground();
        // Red 255 = 0xFF, green 128 = 0x80 and the untouched blue 0 give the opaque preview
        // 0xFFFF8000.
        assertEquals(0xFFFF8000, preview.getColor());
        // While the screen is open the option keeps its default black; moving the bars only
        // changes the preview.
        assertEquals(Color.BLACK, PhotoQuizOptions.INSTANCE().getCoverColor());

        back(activity);
        // Only leaving with the back key stores the picked colour in the options.
        assertEquals(0xFFFF8000, PhotoQuizOptions.INSTANCE().getCoverColor());
        choose(activity, R.id.gmMenuFragOptionMenu, "Cover colour");
        // On reopening, the bars are set from the stored colour, so green is back at 128.
        assertEquals(128, ((SeekBar) activity.findViewById(R.id.covColSBGreen)).getProgress());
    }

    @Test
    public void languageScreenSwitchesTheTextsAndStoresTheChoice() {
        MainActivity activity = startAtMenu();
        choose(activity, R.id.gmMenuFragOptionMenu, "Language");
        assertEquals("Choose a language", text(activity, R.id.langFragLanguageSelectionText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.langFragImageViewLangEn).getVisibility());
        Spinner spinner = activity.findViewById(R.id.langFragSpinnerLanguage);
        assertEquals(5, spinner.getAdapter().getCount());

        // Index 3 is the Italian entry, judging by the texts expected next; idle runs the queued
        // main-looper work that delivers the selection to the screen.
        spinner.setSelection(3);
        idle();
        assertEquals("Scegli una lingua", text(activity, R.id.langFragLanguageSelectionText));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.langFragImageViewLangIt).getVisibility());
        // Only the flag of the chosen language is visible; the English one is gone.
        assertEquals(View.GONE, activity.findViewById(R.id.langFragImageViewLangEn).getVisibility());
        back(activity);
        // After back, the menu already shows its Italian labels.
        assertEquals("Partita a punti", text(activity, R.id.gmMenuFragStartSinglePlayerPoints));

        // The options are reset to English in memory and a new activity is started, so the
        // expected IT can only come from the stored choice.
        PhotoQuizOptions.INSTANCE().init("EN", 100, 0, 0, "DEMO_VERSION", 0, 0, 0, "", "", 1);
        start().shutDownStartUpService();
        assertEquals("IT", PhotoQuizOptions.INSTANCE().getLanguage().getLangId());
    }

    @Test
    public void aboutAndHelpShowVersionBuildLinksAndMail() {
        MainActivity activity = startAtMenu();
        choose(activity, R.id.gmMenuFragOptionMenu, "About");
        // The about screen shows version 1.2, build 44, a contact mail and the FAQ address.
        assertEquals("1.2", text(activity, R.id.aboutVersion));
        assertEquals("44", text(activity, R.id.aboutBuildNr));
        assertEquals("help@quizmaker.example", text(activity, R.id.aboutEmail));
        assertEquals("http://www.quizmaker.example/faq", text(activity, R.id.aboutFAQ));

        back(activity);
        choose(activity, R.id.gmMenuFragOptionMenu, "Help");
        assertTrue(dialogText(R.id.helpLabel).startsWith("Recognise the photo"));
        // The help dialog gives a different mail address from the about screen, and each is
        // checked on its own.
        assertEquals("help@photoquiz.example", dialogText(R.id.helpEmail));
    }
}
