/*
 * Tests the score, date and statistics rules as plain JUnit, with no Android. GameScoreStore must
 * keep a separate descending top list per game mode. StringConverter and DateTimeUtil must turn a
 * date into text and back without change. The GameStatistics singleton must add counts and totals
 * from a staging object and keep the higher best points.
 */
package ch.syvanor.photoquiz;

import static org.junit.Assert.*;

import ch.syvanor.photoquiz.score.GameScore;
import ch.syvanor.photoquiz.score.GameScoreStore;
import ch.syvanor.photoquiz.statistics.GameStatistics;
import ch.syvanor.photoquiz.statistics.GameStatisticsStaging;
import ch.syvanor.photoquiz.tools.DateTimeUtil;
import ch.syvanor.photoquiz.tools.PhotoQuizDateTime;
import ch.syvanor.photoquiz.tools.StringConverter;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

/** The rules under the scores, dates and statistics, which need no Android. */
public class RulesTest {
    private static int[] points(List<GameScore> scores) {
        return scores.stream().mapToInt(GameScore::getPoints).toArray();
    }

    @Test
    public void scoreStoreKeepsTopListsPerModeAndKnowsANewHighScore() {
        GameScoreStore store = new GameScoreStore();
        // In an empty store, any score, even 0, counts as a new high score.
        assertTrue(store.isNewHighScore(1, 0));
        assertTrue(store.isNewHighScore(2, 0));
        store.addAllGameScore(Arrays.asList(new GameScore(1, 400), new GameScore(2, 9), new GameScore(1, 700),
                new GameScore(1, 100), new GameScore(1, 500), new GameScore(1, 300), new GameScore(1, 600)));
        // Scores go in unsorted and come back highest first. Mode 1 has six scores, so the top 5
        // drops 100, and the mode 2 score never mixes in.
        assertArrayEquals(new int[] {700, 600, 500, 400, 300}, points(store.getTop5(1)));
        assertArrayEquals(new int[] {700, 600}, points(store.getTopX(1, 2)));
        assertArrayEquals(new int[] {9}, points(store.getTop5(2)));
        assertFalse(store.isNewHighScore(1, 700));
        // A new high score must be strictly above the best; equal to the best is not enough.
        assertTrue(store.isNewHighScore(1, 701));
        assertFalse(store.isNewHighScore(2, 9));
    }

    @Test
    public void dateTimeFormatAndParseAreEachOthersInverse() {
        PhotoQuizDateTime dateTime = new PhotoQuizDateTime(2026, 3, 5, 7, 8, 9);
        String text = StringConverter.convert(dateTime);
        assertEquals("05.03.2026 07:08:09", text);
        PhotoQuizDateTime parsed = DateTimeUtil.parse(text);
        assertEquals(text, StringConverter.convert(parsed));
        assertEquals(2026, parsed.getYear());
        assertEquals(9, parsed.getSecond());
        assertEquals("20260305", dateTime.toSharedPrefDate());
        // A date without its time part is too short to parse and throws.
        assertThrows(StringIndexOutOfBoundsException.class, () -> DateTimeUtil.parse("05.03.2026"));
    }

    @Test
    public void statisticsAddCountsAndKeepTheBestPoints() {
        // GameStatistics is a shared singleton, so init sets every value first and leftovers from
        // other tests do not count.
        GameStatistics totals = GameStatistics.INSTANCE();
        totals.init(1, 2, 3, 4, 5, 6, 7, 8, 800, 1000);
        GameStatisticsStaging staging = new GameStatisticsStaging();
        staging.incNumQstPointsP();
        staging.incNumQstRoundN();
        staging.incNumQstRoundTO();
        staging.incNumGamePoints();
        staging.setBestPoint(650);
        staging.setBestPoint(300);
        staging.addTotalPoints(650);
        staging.addTotalPoints(300);
        totals.applyFromStaging(staging);
        // Each staged count of one is added to its total, for example 1 + 1 = 2 and 5 + 1 = 6.
        assertEquals(2, totals.getNumQstPointsP());
        assertEquals(6, totals.getNumQstRoundN());
        assertEquals(7, totals.getNumQstRoundTO());
        assertEquals(8, totals.getNumGamePoints());
        // The staged best is 650, since 300 did not replace it. That is below the stored 800, so
        // 800 stays.
        assertEquals(800, totals.getBestPoint());
        // Staged totals are added up: 1000 + 650 + 300 = 1950.
        assertEquals(1950, totals.getTotalPoints());

        staging.reset();
        staging.setBestPoint(950);
        totals.applyFromStaging(staging);
        // After reset, a staged best of 950 beats 800 and replaces it. The staged total is now 0,
        // so the total stays 1950.
        assertEquals(950, totals.getBestPoint());
        assertEquals(1950, totals.getTotalPoints());
    }
}
