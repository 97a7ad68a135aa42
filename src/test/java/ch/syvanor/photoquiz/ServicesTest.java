/*
 * Tests the app's billing, banner and interstitial ads, game-service sign-in, achievements,
 * leaderboards and crash reporting. All of these run against stub libraries whose answers the
 * tests steer through static switches: BillingClient.answerPaid and
 * GoogleSignIn.setSignedInAccount. Daily ad limits are checked through the "rgsw_pq_spref"
 * SharedPreferences file, where each counter is stored as "date:count". Achievements and submitted
 * scores are read back from the stub account the test itself created. The @After method restores
 * every static switch, so tests can run in any order.
 */
package ch.syvanor.photoquiz;

import static ch.syvanor.photoquiz.AppDriver.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.tools.DateTimeUtil;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    /**
     * The stubs' switches and the JVM's default crash handler are static; without this reset, a
     * paid answer, a signed-in account or the recording handler would carry over into later tests.
     */
    @After
    public void resetStandIns() {
        BillingClient.answerPaid(false);
        GoogleSignIn.setSignedInAccount(null);
        Thread.setDefaultUncaughtExceptionHandler(null);
    }

    /**
     * Returns a visibility constant (VISIBLE or GONE here), not a boolean.
     */
    private static int adPanel(MainActivity activity) {
        return activity.findViewById(R.id.adPanel).getVisibility();
    }

    @Test
    public void removeAdsRunsTheBillingFlowWhichAnswersUnpaid() {
        MainActivity activity = startAtMenu();
        // With answerPaid still false, the billing stub reports USER_CANCELED at once, so the app
        // must stay the ad-supported demo.
        tap(activity, R.id.gmMenuFragStopAdd);
        assertEquals(PhotoQuizConst.GameVersion.DEMO_VERSION, PhotoQuizOptions.INSTANCE().getGameVersion());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.gmMenuFragStopAdd).getVisibility());
        assertEquals(View.VISIBLE, adPanel(activity));
        // A dialog is expected to be showing, but not the OK-message alert, so a cancelled
        // purchase is not treated as an error.
        assertNull("no error alert", dialog().findViewById(R.id.okmsgMsg));
    }

    @Test
    public void aPaidPurchaseStopsTheAds() {
        // Makes the stubbed billing flow end with a PURCHASED purchase of the requested sku.
        BillingClient.answerPaid(true);
        MainActivity activity = startAtMenu();
        tap(activity, R.id.gmMenuFragStopAdd);
        // The new version is stored under its enum name, and the remove-ads button and the ad
        // panel disappear at once.
        assertEquals("PICTURE_PACKAGE_1", storedOption("GameVersion"));
        assertEquals(View.GONE, activity.findViewById(R.id.gmMenuFragStopAdd).getVisibility());
        assertEquals(View.GONE, adPanel(activity));
    }

    @Test
    public void fiveBannerTapsADayHideTheBanner() {
        MainActivity activity = startAtMenu();
        // The banner is the first child of the ad panel; the AdView stub shows the text "Ad".
        AdView banner = (AdView) ((ViewGroup) activity.findViewById(R.id.adPanel)).getChildAt(0);
        assertEquals("Ad", banner.getText().toString());
        // Taps one to four leave the banner up; the fifth reaches the daily limit and hides the
        // panel.
        for (int tap = 1; tap <= 4; tap++) {
            banner.performClick();
            assertEquals(View.VISIBLE, adPanel(activity));
        }
        banner.performClick();
        assertEquals(View.GONE, adPanel(activity));
        // Rebuilding the menu keeps the banner hidden, so the limit is remembered rather than
        // applied only to the current view.
        activity.showGameMenuFragment();
        assertEquals(View.GONE, adPanel(activity));
    }

    @Test
    public void aNewDayCountsBannerTapsFromOneAgain() {
        SharedPreferences preferences = context().getSharedPreferences("rgsw_pq_spref", Context.MODE_PRIVATE);
        // Seeds the banner counter with an old date already at the limit of 5. Because that date
        // is not today the banner shows, and the next tap restarts the count at 1 under today's
        // date.
        preferences.edit().putString("rgsw_pq_spref_banner", "20000101:5").commit();
        MainActivity activity = startAtMenu();
        assertEquals(View.VISIBLE, adPanel(activity));
        ((ViewGroup) activity.findViewById(R.id.adPanel)).getChildAt(0).performClick();
        assertEquals(DateTimeUtil.createNow().toSharedPrefDate() + ":1", preferences.getString("rgsw_pq_spref_banner", null));
    }

    @Test
    public void fiveTappedInterstitialsADayStopTheInterstitialAfterAGame() throws Exception {
        SharedPreferences preferences = context().getSharedPreferences("rgsw_pq_spref", Context.MODE_PRIVATE);
        installPicturePackage();
        MainActivity activity = startAtMenu();
        // Seven games. In game 0 the interstitial is closed with back, which counts nothing. In
        // games 1 to 5 it is tapped, raising the stored count to 1, 2, 3, 4 and 5 under today's
        // date. After game 6 no interstitial appears, since five taps were reached.
        for (int game = 0; game <= 6; game++) {
            tap(activity, R.id.gmMenuFragStartSinglePlayerRounds);
            play(activity, false);
            assertEquals(R.id.gmMenuFragContainer, screen(activity));
            Dialog interstitial = dialog();
            if (game == 6) {
                assertNull("no interstitial after five clicks", interstitial);
                break;
            }
            TextView ad = (TextView) ((ViewGroup) interstitial.findViewById(android.R.id.content)).getChildAt(0);
            assertEquals("Ad", ad.getText().toString());
            if (game == 0) {
                // Both key events are sent because a dialog acts on back at key up, after it has
                // seen the key down.
                interstitial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
                interstitial.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
                // Dismissing the interstitial leaves its counter unwritten.
                assertNull(preferences.getString("rgsw_pq_spref_interstitial", null));
            } else {
                ad.performClick();
                assertEquals(DateTimeUtil.createNow().toSharedPrefDate() + ":" + game, preferences.getString("rgsw_pq_spref_interstitial", null));
            }
            // Whichever way it was handled, the interstitial is closed before the next game.
            assertNull(dialog());
        }
    }

    @Test
    public void gameServicesNeedASignIn() {
        MainActivity activity = startAtMenu();
        // Starting the activity requests a sign-in for result with request code 9001.
        ShadowActivity.IntentForResult signIn = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(9001, signIn.requestCode);

        tap(activity, R.id.gmMenuFragAchievement);
        // Without an account, achievements and the online leaderboard each show an Info alert
        // instead.
        assertEquals("Info", dialogText(R.id.okmsgTitle));
        assertEquals("Not signed in to the game services.", dialogText(R.id.okmsgMsg));
        dialog().findViewById(R.id.okmsgClose).performClick();
        choose(activity, R.id.gmMenuFragLeaderboard, "Points online");
        assertEquals("Not signed in to the game services.", dialogText(R.id.okmsgMsg));
        dialog().findViewById(R.id.okmsgClose).performClick();

        // The stub account is set first and the sign-in result is then delivered as RESULT_OK, so
        // the activity sees a signed-in player.
        GoogleSignIn.setSignedInAccount(new GoogleSignInAccount("player@mail.example"));
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, new Intent());
        tap(activity, R.id.gmMenuFragAchievement);
        // Once signed in, the achievements tap starts an activity for result with request code
        // 5001 and shows no alert.
        assertEquals(5001, shadowOf(activity).getNextStartedActivityForResult().requestCode);
        assertNull(dialog());
    }

    @Test
    public void aSignedInPointsGameOf7000UnlocksItsTiersAndSubmitsTheHighScore() throws Exception {
        GoogleSignInAccount account = new GoogleSignInAccount("player@mail.example");
        GoogleSignIn.setSignedInAccount(account);
        installPicturePackage();
        MainActivity activity = startAtMenu();
        tap(activity, R.id.gmMenuFragStartSinglePlayerPoints);
        // Ten rounds with the first seven answered right end in the 7000 points the assertions
        // expect.
        for (int round = 1; round <= 10; round++) {
            play(activity, round <= 7);
        }
        // The expected set is exact: the 7000 tier brings 6000 with it and no other achievement.
        assertEquals(Set.of("achievement_points_7000", "achievement_points_6000"), account.getUnlockedAchievements());
        assertEquals(List.of(7000L), account.getSubmittedScores().get("leaderboard_points"));
    }

    @Test
    public void eachTierUnlocksThoseBelowAndOnlyANewHighScoreIsSubmitted() {
        GoogleSignInAccount account = new GoogleSignInAccount("player@mail.example");
        GoogleSignIn.setSignedInAccount(account);
        MainActivity activity = startAtMenu();
        // storeGameScore is called directly with mode 2 (rounds) and 25; the 25 tier also unlocks
        // 20 and 15.
        activity.storeGameScore(2, 25);
        assertEquals(Set.of("achievement_round_25", "achievement_round_20", "achievement_round_15"), account.getUnlockedAchievements());
        // A repeated 25 and a lower 14 are not new highs and are not submitted; 30 is, so the
        // rounds leaderboard receives 25, then 30.
        activity.storeGameScore(2, 25);
        activity.storeGameScore(2, 14);
        activity.storeGameScore(2, 30);
        assertTrue(account.getUnlockedAchievements().contains("achievement_round_30"));
        assertEquals(List.of(25L, 30L), account.getSubmittedScores().get("leaderboard_rounds"));
        // 5999 stays under the 6000 tier, so the count stays at 4 (three round tiers plus round
        // 30), yet it is submitted as the best points score so far.
        activity.storeGameScore(1, 5999);
        assertEquals(4, account.getUnlockedAchievements().size());
        assertEquals(List.of(5999L), account.getSubmittedScores().get("leaderboard_points"));
    }

    @Test
    public void anUncaughtExceptionOpensTheMailChooserAndIsHandedOn() throws Exception {
        List<Throwable> handedOn = new ArrayList<>();
        // Set before start(), so this recorder is the handler already in place when the app sets
        // up its crash handling; the test expects the error to reach it afterwards.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> handedOn.add(error));
        MainActivity activity = start();
        Thread crashing = new Thread(() -> {
            throw new IllegalStateException("boom", new RuntimeException("the cause"));
        });
        crashing.start();
        // join returns only after the dying thread has run the uncaught-exception handler, so the
        // chooser and the handing on are finished before the checks run.
        crashing.join();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps a mail intent whose text holds the exception and its cause.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", mail.getType());
        String report = mail.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(report.contains("java.lang.IllegalStateException: boom"));
        assertTrue(report.contains("java.lang.RuntimeException: the cause"));
        assertEquals("boom", handedOn.get(0).getMessage());
    }
}
