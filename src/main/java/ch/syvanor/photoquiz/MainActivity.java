/*
 * Hosts the whole app in one activity: each show method clears a single container view and
 * inflates one screen into it (start, game menu, highscores, language, cover color, about,
 * statistics, game), while a helper assistant wires up each screen's widgets. At start-up the
 * stored scores are cleaned, loaded into an in-memory store and fed to two top-five adapters,
 * which storeGameScore later refreshes in place. The activity also connects to Play Billing and
 * signs in to Google Play Games for achievements and leaderboards. It loads banner and
 * interstitial ads, counting ad clicks per day in SharedPreferences so each ad type stops after a
 * daily cap. onCreate must run first, because every show method and the billing callbacks depend
 * on the views, stores and singletons it prepares.
 */
package ch.syvanor.photoquiz;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.options.PhotoQuizOptionsPersistence;
import ch.syvanor.photoquiz.resources.Resource;
import ch.syvanor.photoquiz.score.GameScore;
import ch.syvanor.photoquiz.score.GameScoreStore;
import ch.syvanor.photoquiz.score.GameScoreStorePersistence;
import ch.syvanor.photoquiz.statistics.GameStatistics;
import ch.syvanor.photoquiz.statistics.GameStatisticsPersistence;
import ch.syvanor.photoquiz.test.PhotoTester;
import ch.syvanor.photoquiz.tools.DateTimeUtil;
import ch.syvanor.photoquiz.tools.PhotoQuizDateTime;
import ch.syvanor.photoquiz.tools.PhotoQuizHelper;
import ch.syvanor.photoquiz.ui.BildpackageDownloadDialog;
import ch.syvanor.photoquiz.ui.HelpDialog;
import ch.syvanor.photoquiz.ui.game.GameView;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.AchievementsClient;
import com.google.android.gms.games.Games;
import com.google.android.gms.games.LeaderboardsClient;
import com.google.android.gms.tasks.OnSuccessListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * Acts as its own billing listener: the client built in onCreate reports setup, disconnects and
 * purchase results to the three overrides at the end of the class.
 */
public class MainActivity extends FragmentActivity implements PurchasesUpdatedListener, BillingClientStateListener {

    /**
     * One game view is reused across games; startGame re-attaches it and resets its parameters
     * instead of creating a new one.
     */
    private GameView gameView;
    private ViewGroup container = null;
    /**
     * Hidden in onCreate; showGameMenuFragment and checkIfHideBannerAd decide its visibility
     * later.
     */
    private ViewGroup adPanel = null;
    private AdView phQuizBanner = null;
    private InterstitialAd interstitialAd;
    /**
     * Guards loadBannerAd so the banner and the interstitial are each created once per activity
     * instance, on the first game menu shown while advertising is on.
     */
    private boolean bannerAdInitialised = false;
    /**
     * Inflated once in onCreate and re-added on every game start, so the game screen keeps the
     * same views between games.
     */
    private View gameFragment = null;
    /**
     * Both menu adapters are built once with the top five of their mode and updated in place by
     * storeGameScore, so the menu lists show new scores without being rebuilt.
     */
    private GameScoreAdapter gameScoreAdapterPoints = null;
    private GameScoreAdapter gameScoreAdapterRounds = null;
    /**
     * In-memory copy of the stored scores; storeGameScore writes each new score both here and to
     * persistence to keep the two in step.
     */
    private GameScoreStore gameScoreStore = null;
    private GameScoreStorePersistence gameScorePersistence = null;
    /**
     * Static theme values, set once in onCreate from one background index and applied to the menu
     * and game screens; being static, they outlive this activity instance.
     */
    public static Drawable backGroundDrawable;
    public static Drawable buttonBackGroundDrawable;
    public static int buttonTextColor;
    private MainActivityAssistant assistant = null;
    /**
     * Null until a sign-in succeeds; the games-service methods check it first, and signIn returns
     * at once while it is set.
     */
    private GoogleSignInAccount googleSignInAccount = null;
    private BillingClient billingClient = null;
    /**
     * Null until billing setup succeeds, then filled asynchronously by the SKU query, so
     * getSkuDetailsList can return null or a list that is still empty.
     */
    private List<SkuDetails> skuDetailsList = null;
    /**
     * Runs the start-up runnable repeatedly until shutDownStartUpService stops it.
     */
    private ScheduledExecutorService startUpService = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Installed before the rest of setup so exceptions thrown during it reach the custom
        // handler.
        Thread.setDefaultUncaughtExceptionHandler(new TopExceptionHandler(this));
        setContentView(R.layout.activity_main);
        assistant = new MainActivityAssistant(this);
        gameScorePersistence = new GameScoreStorePersistence(this);
        // The options and statistics singletons must be instantiated with this context before
        // INSTANCE() is used, here and by every later screen.
        PhotoQuizOptionsPersistence.instantiate(this);
        PhotoQuizOptionsPersistence.INSTANCE().initOptions();
        GameStatisticsPersistence.instantiate(this);
        GameStatisticsPersistence.INSTANCE().initStatistics();
        List<GameScore> gameScoreFromPersistens=null;

        // Cleaning runs before the read, so the store and both top-five lists are built from the
        // cleaned table; the same cleanup runs again in onDestroy.
        MainActivityAssistant.cleanUpGameScore(gameScorePersistence);
        gameScoreFromPersistens =gameScorePersistence.selectAll();
        gameScoreStore=new GameScoreStore();
        gameScoreStore.addAllGameScore(gameScoreFromPersistens);

        // The last argument is true for these compact menu lists and false for the full list built
        // in showHighscoreFragment.
        gameScoreAdapterPoints=new GameScoreAdapter(this, 0, 0, gameScoreStore.getTop5(PhotoQuizConst.GAME_MODE_POINTS), true);
        gameScoreAdapterRounds=new GameScoreAdapter(this, 0, 0, gameScoreStore.getTop5(PhotoQuizConst.GAME_MODE_ROUNDS), true);

        gameView = new GameView(this, this);
        gameFragment = getLayoutInflater().inflate(R.layout.game_fragment, null);

        // Resources are loaded before billing starts, since the billing error alert looks up its
        // title here.
        Resource.getInscance().initResources(this);

        // A billing failure is shown as an error alert instead of aborting start-up; if the
        // builder itself throws, billingClient stays null.
        try{
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
            billingClient.startConnection(this);
        }
        catch (Exception ex){
            PhotoQuizHelper.showAllert(this, Resource.getInscance().getResource("error"),ex.getMessage());
        }

        PhotoTester.testAllPhotos(this);

        container = findViewById(R.id.actMainContainer);
        adPanel = findViewById(R.id.adPanel);
        adPanel.setVisibility(View.GONE);
        // The completion listener is empty; ads are requested later from showGameMenuFragment, not
        // from this callback.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });

        // All three static theme values derive from one index, so backgrounds, button backgrounds
        // and button text color always match.
        int backGroundInd= assistant.getBackgroundId();
        MainActivity.backGroundDrawable=assistant.getBackgroundDrawable(backGroundInd);
        MainActivity.buttonBackGroundDrawable=assistant.getButtonBackgroundDrawable(backGroundInd);
        MainActivity.buttonTextColor=assistant.getButtonTextColor(backGroundInd);

        // The container must be looked up before this call, since showStartFragment clears and
        // fills it.
        showStartFragment();
        startUpService=Executors.newSingleThreadScheduledExecutor();
        StartUpFragmentRunnalbe startUpFragmentRunnalbe=new StartUpFragmentRunnalbe(this);
        // The runnable first runs after STARTUP_TIME milliseconds and then every STARTUP_TIME
        // milliseconds on a background thread.
        startUpService.scheduleAtFixedRate(startUpFragmentRunnalbe , PhotoQuizConst.STARTUP_TIME, PhotoQuizConst.STARTUP_TIME, TimeUnit.MILLISECONDS);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sign-in is attempted on every start; signIn returns at once when an account is held, and
        // initAchievements then uses the current account, which is still null while the
        // interactive sign-in screen is pending.
        signIn();
        initAchievements();
    }

    /**
     * Interrupts the executor and prevents further runs; calling this before onCreate would fail
     * because startUpService is still null.
     */
    public void shutDownStartUpService(){
        startUpService.shutdownNow();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back on one of the six sub-screens fades back to the game menu and consumes the key; on
        // any other screen, or with an empty container, the default handling runs, which finishes
        // the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(container.getChildCount()>0){
                // Only the first child is checked, since each show method clears the container
                // before adding its single root view.
                int fragMentId=container.getChildAt(0).getId();
                if(fragMentId==R.id.hiScoreContainer||fragMentId==R.id.langFragContainer||fragMentId==R.id.coverColorContainer||fragMentId==R.id.helpContainer||fragMentId==R.id.aboutContainer||fragMentId==R.id.statFragContainer){
                    assistant.doSomeSpecificStuffOnKeyDown(fragMentId);
                    FadeInFadeOutHelper.fadeOutFragment(this,new FadeInFadeOutCallback.GameMenuFragHandlerImpl(this, false),fragMentId);
                    return true;
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Repeats the start-up cleanup so the stored table is trimmed again before the activity
        // goes away.
        MainActivityAssistant.cleanUpGameScore(gameScorePersistence);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only sign-in results are handled; achievement and leaderboard screens return with
        // RQ_ACHIEVEMENT_LEADERBOARD and are ignored here.
        if (requestCode == PhotoQuizConst.RQ_SIGN_IN) {
            try
            {
                // getResult throws ApiException on failure, which leaves googleSignInAccount
                // unchanged.
                GoogleSignInAccount signInAccount = GoogleSignIn.getSignedInAccountFromIntent(intent).getResult(ApiException.class);
                googleSignInAccount=signInAccount;
            }
            catch (ApiException apiException) {
                // sign-in failed, keep the current account
            }
            // Runs whether or not sign-in succeeded, so the local bests are passed on with
            // whatever account is now held.
            initAchievements();
        }
    }

    private void signIn() {
        if (googleSignInAccount != null) {
            return;
        }
        try {
            // Silent path first: a previously signed-in account is reused without UI, and only
            // when none exists is the interactive sign-in screen started; its result arrives in
            // onActivityResult.
            googleSignInAccount = GoogleSignIn.getLastSignedInAccount(this);
            if (googleSignInAccount == null) {
                // The games-lite scope is what the achievements and leaderboards clients use; the
                // email is requested because the option menu and the ad-unit choice read it.
                GoogleSignInClient signInClient =
                        GoogleSignIn.getClient(
                                this,
                                new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                        .requestScopes(Games.SCOPE_GAMES_LITE)
                                        .requestEmail()
                                        .build());
                Intent intent = signInClient.getSignInIntent();
                startActivityForResult(intent, PhotoQuizConst.RQ_SIGN_IN);
            }
        }

        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    /**
     * Passes the best local score of each mode to the assistant with the current account, which
     * may be null; a mode without any score is skipped.
     */
    private void initAchievements(){
        // pass the best local scores to achievements and leaderboards
        List<GameScore> highScoreList=null;
        highScoreList=gameScoreStore.getTopX(PhotoQuizConst.GAME_MODE_ROUNDS, 1);
        if(!highScoreList.isEmpty()){
            GameScore gameScore=highScoreList.get(0);
            assistant.handleAchievementsAndLeaderBoards(googleSignInAccount,PhotoQuizConst.GAME_MODE_ROUNDS, gameScore.getPoints(),true);
        }
        highScoreList=gameScoreStore.getTopX(PhotoQuizConst.GAME_MODE_POINTS, 1);
        if(!highScoreList.isEmpty()){
            GameScore gameScore=highScoreList.get(0);
            assistant.handleAchievementsAndLeaderBoards(googleSignInAccount,PhotoQuizConst.GAME_MODE_POINTS, gameScore.getPoints(),true);
        }
    }

    @Override
    public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo) {
        MenuInflater inflater = getMenuInflater();
        // The clicked view's id selects which menu is inflated; any other view gets an empty menu.
        if (view.getId() == R.id.gmMenuFragOptionMenu) {
            inflater.inflate(R.menu.option_menu, menu);
            // When not signed in, the assistant receives a null account name.
            String accountName=googleSignInAccount==null?null:googleSignInAccount.getEmail();
            assistant.initOptionMenu(menu,accountName);
        }
        else if(view.getId() == R.id.gmMenuFragLeaderboard){
            inflater.inflate(R.menu.leaderboard_menu, menu);
            assistant.initLeaderBoardMenu(menu);
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Screen changes first fade out the game menu container, handing over a handler that shows
        // the next screen; help and downloads open as dialogs over the menu. The method always
        // returns true, so every selection counts as handled.
        if (item.getItemId() == R.id.itemLanguage) {
            FadeInFadeOutHelper.fadeOutFragment(this,new FadeInFadeOutCallback.LanguageFragHandlerImpl(this),R.id.gmMenuFragContainer, Boolean.FALSE);
        } else if (item.getItemId() == R.id.itemDownloadBildPackage1) {
            BildpackageDownloadDialog dialog= new BildpackageDownloadDialog(PhotoQuizConst.DownloadReason.MISSING_PICTURE_PACKAGE);
            dialog.showDialog(this, BildpackageDownloadDialog.BildPackage.PACKAGE1);
        } else if (item.getItemId() == R.id.itemCoverColor) {
            FadeInFadeOutHelper.fadeOutFragment(this,new FadeInFadeOutCallback.CoverColorFragHandlerImpl(this),R.id.gmMenuFragContainer);
        } else if (item.getItemId() == R.id.itemHelp) {
            HelpDialog dialog= new HelpDialog();
            dialog.showDialog( this );
        } else if (item.getItemId() == R.id.itemAbout) {
            FadeInFadeOutHelper.fadeOutFragment(this,new FadeInFadeOutCallback.AboutFragHandlerImpl(this),R.id.gmMenuFragContainer);
        } else if (item.getItemId() == R.id.itemLeaderBoardRoundOnline) {
            showLeaderBoardRound();
        } else if (item.getItemId() == R.id.itemLeaderBoardPointOnline) {
            showLeaderBoardPoints();
        } else if (item.getItemId() == R.id.itemLeaderBoardLocalPoint) {
            // The game mode passed along decides which full highscore list the handler shows.
            FadeInFadeOutHelper.fadeOutFragment(this,new FadeInFadeOutCallback.HighscoreFragHandlerImpl(this),R.id.gmMenuFragContainer, PhotoQuizConst.GAME_MODE_POINTS);
        } else if (item.getItemId() == R.id.itemLeaderBoardLocalRound) {
            FadeInFadeOutHelper.fadeOutFragment(this,new FadeInFadeOutCallback.HighscoreFragHandlerImpl(this),R.id.gmMenuFragContainer, PhotoQuizConst.GAME_MODE_ROUNDS);
        }
        return true;
    }

    /**
     * Records picture package 1 as the game version and rebuilds the menu so the change shows;
     * onPurchasesUpdated also calls this when the store reports the item as already owned.
     */
    public void paymentBildPacket1Done(){
        PhotoQuizOptions.INSTANCE().setGameVersion(PhotoQuizConst.GameVersion.PICTURE_PACKAGE_1);
        showGameMenuFragment();
    }

    public void showStartFragment() {
        container.removeAllViews();
        container.addView(getLayoutInflater().inflate(R.layout.startup_fragment, null));
        assistant.initStartFragment();
    }

    /**
     * The listener counts each opening of the banner toward today's banner cap and, when the ad
     * closes, hides the panel if that cap is met.
     */
    private void loadBannerAd(){
        phQuizBanner = new AdView(this);
        phQuizBanner.setAdSize(AdSize.BANNER);
        phQuizBanner.setAdUnitId(getBannerAdUnitId());
        adPanel.addView(phQuizBanner);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        phQuizBanner.loadAd(adRequest);
        bannerAdInitialised=true;
        phQuizBanner.setAdListener(new AdListener() {

            public void onAdOpened() {
                incrementDailyBannerClicks();
            }
            public void onAdClosed() {
                checkIfHideBannerAd();
            }
        });
    }

    /**
     * Clicks count toward today's interstitial cap; after an ad is closed, a fresh ad is requested
     * only while that cap is not reached.
     */
    private void loadInterstitialAd(){
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getInterstitialAdUnitId());
        AdRequest adRequest = new AdRequest.Builder().build();
        interstitialAd.loadAd(adRequest);
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClicked() {
                incrementDailyInterstitialClicks();
            }
            @Override
            public void onAdClosed() {
                if(!maxDailyInterstitialClicksReached()) {
                    AdRequest adRequest = new AdRequest.Builder().build();
                    interstitialAd.loadAd(adRequest);
                }
            }
        });
    }

    private void incrementDailyInterstitialClicks(){
        String sharedPrefKey=PhotoQuizConst.SHARED_PREF_INTERSTITIAL;
        incrementDailyClicksValue(sharedPrefKey);
    }

    private boolean maxDailyInterstitialClicksReached(){
        String sharedPrefKey=PhotoQuizConst.SHARED_PREF_INTERSTITIAL;
        int maxClicks=PhotoQuizConst.MAX_INTERSTITIAL_CLICKS;
        return maxClicksReached(sharedPrefKey,maxClicks);
    }

    private void incrementDailyBannerClicks(){
        String sharedPrefKey=PhotoQuizConst.SHARED_PREF_BANNER;
        incrementDailyClicksValue(sharedPrefKey);
    }

    private boolean maxDailyBannerClicksReached(){
        String sharedPrefKey=PhotoQuizConst.SHARED_PREF_BANNER;
        int maxClicks=PhotoQuizConst.MAX_BANNER_CLICKS;
        return maxClicksReached(sharedPrefKey,maxClicks);
    }

    /**
     * Values have the form "<daily string>:<clicks>". A value from an earlier day does not start
     * with today's string and counts as zero, so the caps reset daily without deleting entries.
     * Example with today's string D and a cap of 3: "D:3" gives true, "D:2" gives false, and a
     * value from another day gives false. Parsing takes the part after the first colon, which
     * requires the daily string itself to contain no colon.
     */
    private boolean maxClicksReached(String sharedPrefKey, int maxClicks){
        Context context =getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(PhotoQuizConst.SHARED_PREF,Context.MODE_PRIVATE);
        // stored as "<daily string>:<clicks>"
        String oldValue=sharedPref.getString(sharedPrefKey,null);
        String dailyString=getDailyString();
        if(oldValue!=null && oldValue.startsWith(dailyString)){
            int clicksPerDay=Integer.parseInt(oldValue.split(":")[1]);
            if(clicksPerDay>=maxClicks)
                return true;
        }
        return false;
    }

    /**
     * Example with today's string D: nothing stored, or a value from an earlier day, writes "D:1";
     * "D:2" becomes "D:3". apply writes to disk asynchronously, but the in-memory preferences
     * update at once, so a following maxClicksReached already sees the new count.
     */
    private void incrementDailyClicksValue(String sharedPrefKey){
        Context context =getApplicationContext();
        SharedPreferences sharedPref = context.getSharedPreferences(PhotoQuizConst.SHARED_PREF,Context.MODE_PRIVATE);
        String oldValue=sharedPref.getString(sharedPrefKey,null);
        String dailyString=getDailyString();
        // Starts at 1 because this call is itself the first click of a new day.
        int clicksPerDay=1;
        if(oldValue!=null && oldValue.startsWith(dailyString)){
            clicksPerDay=Integer.parseInt(oldValue.split(":")[1]);
            clicksPerDay += 1;
        }
        String newValue=dailyString +":"+clicksPerDay;
        SharedPreferences.Editor editor = sharedPref.edit();
        editor.putString(sharedPrefKey, newValue);
        editor.apply();
    }

    private void checkIfHideBannerAd(){
        if(maxDailyBannerClicksReached()) {
            setAdPanelVisibility(View.GONE);
        }
    }

    /**
     * The same string is stored as the prefix and compared with startsWith, so it is what
     * separates one day's count from the next.
     */
    private String getDailyString(){
        PhotoQuizDateTime now=DateTimeUtil.createNow();
        return now.toSharedPrefDate();
    }
    /**
     * The test ad unit is returned only for two fixed account email addresses, and only while
     * signed in; everyone else, including signed-out players, gets the production unit.
     */
    private String getBannerAdUnitId(){
        if(googleSignInAccount!=null && googleSignInAccount.getEmail()!=null &&(googleSignInAccount.getEmail().equals("dev.one@mail.example")|| googleSignInAccount.getEmail().equals("dev.two@mail.example"))) {
            return getResources().getString(R.string.admob_banner_test);
        }
        else{
            return getResources().getString(R.string.admob_banner_prod);
        }
    }

    /**
     * Uses the same account check as getBannerAdUnitId, so both ad types switch to test units
     * together.
     */
    private String getInterstitialAdUnitId(){
        if(googleSignInAccount!=null && googleSignInAccount.getEmail()!=null &&( googleSignInAccount.getEmail().equals("dev.one@mail.example")|| googleSignInAccount.getEmail().equals("dev.two@mail.example"))) {
            return getResources().getString(R.string.admob_interstitial_test);
        }
        else{
            return getResources().getString(R.string.admob_interstitial_prod);
        }
    }

    /**
     * A loaded interstitial is shown only while advertising is on and today's cap is not reached.
     * In that branch the current screen stays in place; every other branch moves to the game menu.
     */
    public void handleInterstitialAd(){
        if(!maxDailyInterstitialClicksReached() && !PhotoQuizOptions.INSTANCE().isStopAdvertising()) {
            if (interstitialAd.isLoaded()) {
                interstitialAd.show();
            } else {
                // When no ad is ready yet, a new one is requested for next time and the player
                // goes straight to the menu instead of waiting.
                interstitialAd.loadAd(new AdRequest.Builder().build());
                showGameMenuFragment();
            }
        }
        else {
            showGameMenuFragment();
        }
    }

    public void showGameMenuFragment(){
        // With no language chosen yet, the language screen is shown in initial mode and the menu
        // is not built.
        if(PhotoQuizOptions.INSTANCE().getLanguage()==null){
            showLanguageFragment(true);
            return;
        }
        checkIfHideBannerAd();

        // Ads are created lazily, on the first menu display with advertising on, and only once
        // because of bannerAdInitialised.
        if(!bannerAdInitialised && !PhotoQuizOptions.INSTANCE().isStopAdvertising()) {
            loadBannerAd();
            loadInterstitialAd();
        }
        container.removeAllViews();
        container.addView(getLayoutInflater().inflate(R.layout.gamemenu_fragment, null));
        // The static theme is applied after addView, because the menu's views only exist once they
        // are inflated into the container.
        findViewById(R.id.gmMenuFragContainer).setBackground(MainActivity.backGroundDrawable);
        findViewById(R.id.gmMenuFragStartSinglePlayerPoints).setBackground(MainActivity.buttonBackGroundDrawable);
        findViewById(R.id.gmMenuFragStartSinglePlayerRounds).setBackground(MainActivity.buttonBackGroundDrawable);
        ((TextView)findViewById(R.id.gmMenuFragStartSinglePlayerPoints)).setTextColor(MainActivity.buttonTextColor);
        ((TextView)findViewById(R.id.gmMenuFragStartSinglePlayerRounds)).setTextColor(MainActivity.buttonTextColor);

        // The assistant receives the billing client, which is null if the builder failed in
        // onCreate.
        assistant.initGameMenuFragment(this.billingClient);
        assistant.downloadBildPackage1();
        assistant.initGameButtons();
        assistant.initTop5Lists(gameScoreAdapterPoints, gameScoreAdapterRounds);
        // The panel is shown only while advertising is on and today's banner cap is not reached.
        if(PhotoQuizOptions.INSTANCE().isStopAdvertising()||maxDailyBannerClicksReached()){
            setAdPanelVisibility(View.GONE);
        }
        else{
            setAdPanelVisibility(View.VISIBLE);
        }
    }

    public void showHighscoreFragment(int gamePlay){
        container.removeAllViews();
        container.addView(getLayoutInflater().inflate(R.layout.highscore_list_fragment, null));
        // GAME_MODE_ROUNDS selects the rounds title; any other value falls back to the points
        // title.
        String title = gamePlay == PhotoQuizConst.GAME_MODE_ROUNDS ? "leaderboard_rounds" : "leaderboard_points";
        ((TextView) findViewById(R.id.lbTitle)).setText(Resource.getInscance().getResource(title));
        // Unlike the menu adapters, this one lists every score of the mode and is built fresh on
        // each visit.
        GameScoreAdapter adapter=new GameScoreAdapter(this, 0, 0, this.gameScoreStore.getAll(gamePlay), false);
        assistant.initHighScoreLists(adapter);
    }

    /**
     * initial is true when this is called because no language has been set yet, as in
     * showGameMenuFragment.
     */
    public void showLanguageFragment(boolean initial){
        container.removeAllViews();
        container.addView(getLayoutInflater().inflate(R.layout.language_fragment, null));
        assistant.initLanguageFragment(initial);
    }

    public void showCoverColorFragment(){
        container.removeAllViews();
        container.addView(getLayoutInflater().inflate(R.layout.cover_color_fragment, null));
        assistant.initCoverColorFragment();
    }

    public void showAboutFragment(){
        container.removeAllViews();
        container.addView(getLayoutInflater().inflate(R.layout.about_fragment, null));
        assistant.initAboutFragment();
    }

    public void showGameFragment(int gameMode){
        container.removeAllViews();
        // Re-adds the same inflated game layout, so startGame finds the same picture container
        // each time.
        container.addView(this.gameFragment);
        findViewById(R.id.gmFragGameContainer).setBackground(MainActivity.backGroundDrawable);
        startGame(gameMode);
    }

    /**
     * Clearing the picture container first detaches the reused game view from the previous game;
     * adding a view that still has a parent would throw. The game view is then initialized, reset
     * for the mode, given its texts and started, in that order.
     */
    public void startGame(int gameModus) {
        ViewGroup vg = findViewById(R.id.gmFragPictureContainer);
        vg.removeAllViews();
        vg.addView(this.gameView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.gameView.initializeGameView();
        this.gameView.resetGameParams(gameModus);
        this.gameView.initTextViews();
        this.gameView.nextRound();
    }

    public void showStatistics(){
        container.removeAllViews();
        container.addView(getLayoutInflater().inflate(R.layout.statistics_fragment, null));
        assistant.initStatisticFragment();
    }

    public void clearStatistics(){
        int statisticValueZero=0;
        // Sets all ten counters to zero, then update persists them and the statistics screen is
        // redrawn with the new values.
        GameStatistics.INSTANCE().init(statisticValueZero,statisticValueZero,statisticValueZero,statisticValueZero, statisticValueZero, statisticValueZero, statisticValueZero, statisticValueZero, statisticValueZero,statisticValueZero);
        GameStatistics.INSTANCE().update();
        assistant.initStatisticFragment();
    }

    public void showAchievements(){
        // When not signed in, an info alert is shown and no sign-in is attempted here;
        // games-client exceptions are only printed.
        if(googleSignInAccount==null){
            PhotoQuizHelper.showAllert(this, Resource.getInscance().getResource("info"),Resource.getInscance().getResource("game_service_not_signed_in"));
            return;
        }
        try {
            AchievementsClient achievementsClient = Games.getAchievementsClient(this, googleSignInAccount);
            achievementsClient.getAchievementsIntent().addOnSuccessListener(new OnSuccessListener<Intent>() {
                @Override
                public void onSuccess(Intent intent) {
                    // The result returns to onActivityResult, which ignores this request code.
                    MainActivity.this.startActivityForResult(intent, PhotoQuizConst.RQ_ACHIEVEMENT_LEADERBOARD);
                }
            });
        }
        catch(Exception ex){
            ex.printStackTrace();
        }
    }

    private void showLeaderBoardRound(){
        showLeaderBoard(getString(R.string.leader_board_round));
    }

    private void showLeaderBoardPoints(){
        showLeaderBoard(getString(R.string.leader_board_points));
    }

    /**
     * The argument is the leaderboard id taken from a string resource; without an account, the
     * same info alert as in showAchievements is shown.
     */
    private void showLeaderBoard(String intentString){
        if(googleSignInAccount==null){
            PhotoQuizHelper.showAllert(this, Resource.getInscance().getResource("info"),Resource.getInscance().getResource("game_service_not_signed_in"));
            return;
        }
        LeaderboardsClient leaderboardsClient = Games.getLeaderboardsClient(MainActivity.this, googleSignInAccount);
        leaderboardsClient.getLeaderboardIntent(intentString)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        startActivityForResult(intent, PhotoQuizConst.RQ_ACHIEVEMENT_LEADERBOARD);
                    }
                });
    }

    public void storeGameScore(int gameMode, int points){
        // handle achievements
        assistant.handleAchievementsAndLeaderBoards(googleSignInAccount,gameMode,points,this.gameScoreStore.isNewHighScore(gameMode, points));

        GameScore gameScore = new GameScore(DateTimeUtil.createNow(), gameMode, points);

        // Only the adapter of the played mode receives the new score as its played entry; the
        // other adapter receives null.
        GameScore gameScorePoints = gameMode == PhotoQuizConst.GAME_MODE_POINTS ? gameScore : null;
        GameScore gameScoreRounds = gameMode == PhotoQuizConst.GAME_MODE_ROUNDS ? gameScore : null;

        // The same score object goes to the in-memory store and to persistence, then both top-five
        // lists are re-read so a new score appears in whichever list it ranks in.
        this.gameScoreStore.addGameScore(gameScore);
        this.gameScorePersistence.insert(gameScore);

        List<GameScore> listPoints =this.gameScoreStore.getTop5(PhotoQuizConst.GAME_MODE_POINTS);
        this.gameScoreAdapterPoints.setGameScoreList(listPoints);
        this.gameScoreAdapterPoints.setPlayedGameScore(gameScorePoints);

        List<GameScore> listRounds =this.gameScoreStore.getTop5(PhotoQuizConst.GAME_MODE_ROUNDS);
        this.gameScoreAdapterRounds.setGameScoreList(listRounds);
        this.gameScoreAdapterRounds.setPlayedGameScore(gameScoreRounds);
    }

    /**
     * Public entry to sign-in; it does nothing while an account is already held.
     */
    public void connect(){
        signIn();
    }

    public void setCoverColor(int coverColorId){
        PhotoQuizOptions.INSTANCE().setCoverColor(coverColorId);
    }

    public void setAdPanelVisibility(int visibility ){
        adPanel.setVisibility(visibility);
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
         // On OK, each purchased stop-ad item sets the game version to picture package 1 and the
         // menu is rebuilt once after the loop; an exception in between is shown as an error
         // alert. ITEM_ALREADY_OWNED reaches the same state through paymentBildPacket1Done, while
         // every other response code does nothing.
         if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
            try {
                for (Purchase purchase : purchases) {
                    String sku=purchase.getSku();
                    // Purchases in a pending state, which the builder allows, do not match
                    // PURCHASED and are skipped.
                    if(sku.equals("photo_quiz_stop_ad") && purchase.getPurchaseState()==Purchase.PurchaseState.PURCHASED){
                        PhotoQuizOptions.INSTANCE().setGameVersion(PhotoQuizConst.GameVersion.PICTURE_PACKAGE_1);
                    }
                }
                showGameMenuFragment();
            }
            catch (Exception ex){
                PhotoQuizHelper.showAllert(this, Resource.getInscance().getResource("error"),ex.getMessage());
            }
        }
        else if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED){
            paymentBildPacket1Done();
        }
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // On success a new empty list replaces the old one at once and is filled when the async
        // query answers; any other setup result leaves skuDetailsList as it was.
        if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK){
            skuDetailsList=new ArrayList<SkuDetails>();
            List<String> skuList = new ArrayList<> ();
            skuList.add("photo_quiz_stop_ad");
            SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
            params.setSkusList(skuList).setType(BillingClient.SkuType.INAPP);
            billingClient.querySkuDetailsAsync(params.build(), new SkuDetailsResponseListener() {
                @Override
                public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetailsListResponse) {
                    if(billingResult.getResponseCode()==BillingClient.BillingResponseCode.OK) {
                        if(skuDetailsListResponse!=null) {
                            for (SkuDetails skuDetails : skuDetailsListResponse) {
                                skuDetailsList.add(skuDetails);
                            }
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Reconnects at once with this activity as the listener, so a successful reconnect reruns
        // onBillingSetupFinished and queries the SKU again.
        billingClient.startConnection(this);
    }

    /**
     * Returns the live list itself, which the SKU query may still be filling.
     */
    public List<SkuDetails> getSkuDetailsList(){
        return skuDetailsList;
    }
}
