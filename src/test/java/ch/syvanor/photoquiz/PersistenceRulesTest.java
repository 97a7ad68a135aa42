/*
 * Checks what the app's database does while the app starts. It removes stored scores beyond the
 * kept count, and it upgrades a version 1 database while keeping its options. Each test prepares
 * PhotoQuiz.db by hand before start() and reads the outcome from the tables and the options
 * singleton.
 */
package ch.syvanor.photoquiz;

import static ch.syvanor.photoquiz.AppDriver.*;
import static org.junit.Assert.*;

import android.database.sqlite.SQLiteDatabase;

import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.score.GameScore;
import ch.syvanor.photoquiz.score.GameScoreStorePersistence;
import ch.syvanor.photoquiz.tools.PhotoQuizDateTime;
import ch.syvanor.photoquiz.tools.StringConverter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PersistenceRulesTest {
    @Test
    public void cleanUpKeepsOnlyTheKeptTopListsOfBothModes() {
        // A kept count of 2 per mode is stored before start, so the start cleanup uses it.
        sql("UPDATE Options SET MaxAnzGameScore = ?, Language = ?", 2, "EN");
        GameScoreStorePersistence scores = new GameScoreStorePersistence(context());
        PhotoQuizDateTime date = new PhotoQuizDateTime(2026, 1, 2, 3, 4, 5);
        // Mode 2 gets the same scores divided by 10, so the rows it keeps are 4 and 3, and mode 1
        // keeps 40 and 30.
        for (int points : new int[] {10, 40, 30, 20}) {
            scores.insert(new GameScore(date, 1, points));
            scores.insert(new GameScore(date, 2, points / 10));
        }
        start();
        List<GameScore> kept = scores.selectAll();
        assertEquals(4, kept.size());
        for (GameScore score : kept) {
            assertTrue(score.getPoints() >= (score.getGameMode() == 1 ? 30 : 3));
            // The stored date must read back in the "dd.MM.yyyy HH:mm:ss" form.
            assertEquals("02.01.2026 03:04:05", StringConverter.convert(score.getDateTime()));
        }
        assertEquals(2, PhotoQuizOptions.INSTANCE().getMaxAnzGameScore());
    }

    @Test
    public void upgradeFromVersionOneAddsGameViewTypeOne() {
        // Builds the old schema by hand, without the GameViewType column, and marks it as version
        // 1 so that start() runs the upgrade.
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(context().getDatabasePath("PhotoQuiz.db"), null);
        old.execSQL("CREATE TABLE Score (Id INTEGER PRIMARY KEY AUTOINCREMENT, GameDate TEXT, GameMode INTEGER, Points INTEGER)");
        old.execSQL("CREATE TABLE Options (Language TEXT, MaxAnzGameScore INTEGER, BildPack1Downloaded INTEGER, BildPack2Downloaded INTEGER,"
                + " GameVersion TEXT, CovColRed INTEGER, CovColGreen INTEGER, CovColBlue INTEGER, BackgroundMenu TEXT, BackgroundGame TEXT)");
        old.execSQL("INSERT INTO Options VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {"FR", 100, 1, 0, "DEMO_VERSION", 0, 0, 255, "", ""});
        old.execSQL("CREATE TABLE Statistics (NumQstPointsP INTEGER, NumQstPointsN INTEGER, NumQstPointsTO INTEGER, NumQstRoundP INTEGER,"
                + " NumQstRoundN INTEGER, NumQstRoundTO INTEGER, NumGamePoints INTEGER, NumGameRound INTEGER, BestPoint INTEGER, TotalPoints INTEGER)");
        old.execSQL("INSERT INTO Statistics VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?, ?)", new Object[] {0, 0, 0, 0, 0, 0, 0, 0, 0, 0});
        old.setVersion(1);
        old.close();

        start();
        assertEquals("1", storedOption("GameViewType"));
        assertEquals("FR", PhotoQuizOptions.INSTANCE().getLanguage().getLangId());
        // The stored blue cover, 0, 0, 255, must come back as an opaque colour: alpha FF, red 00,
        // green 00, blue FF.
        assertEquals(0xFF0000FF, PhotoQuizOptions.INSTANCE().getCoverColor());
    }
}
