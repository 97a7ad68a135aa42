/*
 * Tests the start screen, the main menu, back navigation and what options and statistics keep
 * across a restart. The language tests set the JVM default locale before starting, because the app
 * takes its first-run language from it. The locale is process-wide, so @After puts it back. The
 * restart tests reset the singletons in memory before starting a second activity, so every checked
 * value must come back from storage.
 */
package ch.syvanor.photoquiz;

import static ch.syvanor.photoquiz.AppDriver.*;
import static org.junit.Assert.*;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.statistics.GameStatistics;
import ch.syvanor.photoquiz.statistics.GameStatisticsStaging;

import com.google.android.gms.ads.AdView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class StartAndMenuTest {
    /**
     * JUnit makes a new instance for each test, so this holds the locale from before the test
     * changed it.
     */
    private final Locale deviceLocale = Locale.getDefault();

    @After
    public void restoreLocale() {
        Locale.setDefault(deviceLocale);
    }

    @Test
    public void startScreenSpeaksTheDeviceLanguageAndTurnsIntoTheMenu() throws Exception {
        // Set before start, since the first run takes its language from this locale and stores it.
        Locale.setDefault(Locale.GERMAN);
        MainActivity activity = start();
        assertEquals(R.id.startFragContainer, screen(activity));
        assertEquals("Version 1.2", text(activity, R.id.startFragVersion));
        assertEquals("Ausgabe: Bildpaket 1", text(activity, R.id.startFragEdition));
        assertEquals("DE", storedOption("Language"));

        // Waits out the start screen in real time, then polls for up to 5000 ms, running fade each
        // time, until the menu shows.
        Thread.sleep(PhotoQuizConst.STARTUP_TIME);
        waitFor(() -> {
            fade();
            return screen(activity) == R.id.gmMenuFragContainer;
        }, 5000);
        assertEquals(R.id.gmMenuFragContainer, screen(activity));
        // The menu labels are then German as well.
        assertEquals("Punkte-Spiel", text(activity, R.id.gmMenuFragStartSinglePlayerPoints));
    }

    @Test
    public void anOtherDeviceLanguageFallsBackToEnglish() {
        // A language the app does not offer falls back to English.
        Locale.setDefault(Locale.JAPANESE);
        start();
        assertEquals("EN", storedOption("Language"));
    }

    @Test
    public void gameMenuShowsItsButtonsListsAndTheBanner() {
        MainActivity activity = startAtMenu();
        assertEquals("Points game", text(activity, R.id.gmMenuFragStartSinglePlayerPoints));
        assertEquals("Rounds game", text(activity, R.id.gmMenuFragStartSinglePlayerRounds));
        assertEquals("Leaderboard points", text(activity, R.id.gmMenuFragLeaderboardPoints));
        assertEquals("Leaderboard rounds", text(activity, R.id.gmMenuFragLeaderboardRounds));
        // isShown is true only if the view and all its ancestors are visible.
        for (int id : new int[] {R.id.gmMenuFragStatistics, R.id.gmMenuFragAchievement, R.id.gmMenuFragLeaderboard, R.id.gmMenuFragOptionMenu, R.id.gmMenuFragStopAdd}) {
            assertTrue(activity.findViewById(id).isShown());
        }
        ViewGroup adPanel = activity.findViewById(R.id.adPanel);
        assertEquals(View.VISIBLE, adPanel.getVisibility());
        assertTrue(adPanel.getChildAt(0) instanceof AdView);
    }

    @Test
    public void backKeyLeadsFromEverySubScreenToTheMenu() {
        MainActivity activity = startAtMenu();
        // Each opener reaches a different sub-screen. Back must then report the key as handled and
        // land on the menu.
        Runnable[] openSubScreens = {
            () -> choose(activity, R.id.gmMenuFragOptionMenu, "Language"),
            () -> choose(activity, R.id.gmMenuFragOptionMenu, "Cover colour"),
            () -> choose(activity, R.id.gmMenuFragOptionMenu, "About"),
            () -> choose(activity, R.id.gmMenuFragLeaderboard, "Points"),
            () -> tap(activity, R.id.gmMenuFragStatistics)};
        for (Runnable open : openSubScreens) {
            open.run();
            assertNotEquals(R.id.gmMenuFragContainer, screen(activity));
            assertTrue(back(activity));
            assertEquals(R.id.gmMenuFragContainer, screen(activity));
        }
    }

    @Test
    public void optionsAndStatisticsSurviveARestart() {
        // setup runs create, start and resume on a first activity that the test later takes down
        // itself.
        ActivityController<MainActivity> first = Robolectric.buildActivity(MainActivity.class).setup();
        first.get().shutDownStartUpService();
        PhotoQuizOptions.INSTANCE().setLanguage("IT");
        first.get().setCoverColor(Color.rgb(1, 2, 3));
        PhotoQuizOptions.INSTANCE().setBildPackageDownloaded1(true);
        PhotoQuizOptions.INSTANCE().setGameVersion(PhotoQuizConst.GameVersion.PICTURE_PACKAGE_1);
        // The staging counts one rounds game and a best point of 777; this test relies on
        // applyFromStaging plus update to make them survive.
        GameStatisticsStaging staging = new GameStatisticsStaging();
        staging.incNumGameRound();
        staging.setBestPoint(777);
        GameStatistics.INSTANCE().applyFromStaging(staging);
        GameStatistics.INSTANCE().update();
        // Ends the first activity's life cycle, as a restart would.
        first.pause().stop().destroy();
        // forget what the process held
        PhotoQuizOptions.INSTANCE().init("EN", 100, 0, 0, "DEMO_VERSION", 0, 0, 0, "", "", 1);
        GameStatistics.INSTANCE().init(0, 0, 0, 0, 0, 0, 0, 0, 0, 0);

        MainActivity second = start();
        second.shutDownStartUpService();
        assertEquals("IT", PhotoQuizOptions.INSTANCE().getLanguage().getLangId());
        assertEquals(Color.rgb(1, 2, 3), PhotoQuizOptions.INSTANCE().getCoverColor());
        assertTrue(PhotoQuizOptions.INSTANCE().getBildPackageDownloaded1());
        assertEquals(PhotoQuizConst.GameVersion.PICTURE_PACKAGE_1, PhotoQuizOptions.INSTANCE().getGameVersion());
        assertEquals(1, GameStatistics.INSTANCE().getNumGameRound());
        assertEquals(777, GameStatistics.INSTANCE().getBestPoint());
    }

    @Test
    public void storedOptionsCountAnyNonzeroFlagAsDownloadedAndKeepDemoForAnUnknownVersion() {
        PhotoQuizOptions.INSTANCE().init("EN", 100, 0, 0, "DEMO_VERSION", 0, 0, 0, "", "", 1);
        // Raw SQL stores French, a downloaded flag of 2 rather than 1, and a version name the test
        // expects to fall back to DEMO_VERSION.
        sql("UPDATE Options SET Language = ?, BildPack1Downloaded = ?, GameVersion = ?", "FR", 2, "ONLINE_VERSION");
        MainActivity activity = startAtMenu();
        assertTrue(PhotoQuizOptions.INSTANCE().getBildPackageDownloaded1());
        assertEquals(PhotoQuizConst.GameVersion.DEMO_VERSION, PhotoQuizOptions.INSTANCE().getGameVersion());
        // The French label shows the stored language was read; the visible ad panel matches the
        // demo version.
        assertEquals("Partie aux points", text(activity, R.id.gmMenuFragStartSinglePlayerPoints));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.adPanel).getVisibility());
    }
}
