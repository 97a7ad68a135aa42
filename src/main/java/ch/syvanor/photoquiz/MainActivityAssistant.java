/*
 * Drives the UI of the main activity's fragments on its behalf: each init method looks up views
 * through the stored activity, fills their labels with strings from the Resource singleton and
 * attaches click or selection listeners. Game settings come from the PhotoQuizOptions singleton
 * and counters from GameStatistics; the start fragment and the language spinner also write the
 * chosen language back into the options. In the cover colour fragment, three 0–255 seek bars call
 * back into progressChanged to update a preview, and the colour reaches the activity only through
 * doSomeSpecificStuffOnKeyDown. The remaining helpers prune stored scores, unlock Games
 * achievements and submit leaderboard scores, and pick a random background with a button style to
 * match it.
 */
package ch.syvanor.photoquiz;

import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.ContextMenu;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.photoquiz.onclicklistener.activity.OnClickListenerContainer;
import ch.syvanor.photoquiz.onclicklistener.gamemenu.GameMenuOnClickListener;
import ch.syvanor.photoquiz.onclicklistener.purchase.PurchaseOnClickListener;
import ch.syvanor.photoquiz.onclicklistener.statistics.StatisticOnClickListenerContainer;
import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.options.PhotoQuizOptionsPersistence;
import ch.syvanor.photoquiz.resources.Resource;
import ch.syvanor.photoquiz.score.GameScore;
import ch.syvanor.photoquiz.score.GameScoreStore;
import ch.syvanor.photoquiz.score.GameScoreStorePersistence;
import ch.syvanor.photoquiz.statistics.GameStatistics;
import ch.syvanor.photoquiz.tools.SeekBarChangeHandler;
import ch.syvanor.photoquiz.tools.SeekBarChangeListener;
import ch.syvanor.photoquiz.ui.BildpackageDownloadDialog;
import ch.syvanor.questionhelper.util.Language;
import ch.syvanor.questionhelper.util.LanguageConst;

import com.android.billingclient.api.BillingClient;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.Games;

import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;

/**
 * Implements SeekBarChangeHandler so that the SeekBarChangeListener objects created in
 * addListener2SeekBar can call progressChanged on this instance.
 */
public class MainActivityAssistant implements SeekBarChangeHandler {
    /**
     * The activity whose views every instance method finds and changes; only the static
     * cleanUpGameScore works without it.
     */
    private MainActivity mainActivity = null;
    public MainActivityAssistant (MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    /**
     * Maps a language id to its flag ImageView in the language fragment; an id other than the five
     * handled cases returns null, so callers must check before using the result.
     */
    public ImageView getImageView4SelectedLang(final Language selectedLang) {
        ImageView ret = null;
        switch (selectedLang.getLangId()) {
            case LanguageConst.LANG_DE:
                ret = this.mainActivity.findViewById(R.id.langFragImageViewLangDe);
                break;
            case LanguageConst.LANG_EN:
                ret = this.mainActivity.findViewById(R.id.langFragImageViewLangEn);
                break;
            case LanguageConst.LANG_ES:
                ret = this.mainActivity.findViewById(R.id.langFragImageViewLangEs);
                break;
            case LanguageConst.LANG_FR:
                ret = this.mainActivity.findViewById(R.id.langFragImageViewLangFr);
                break;
            case LanguageConst.LANG_IT:
                ret = this.mainActivity.findViewById(R.id.langFragImageViewLangIt);
                break;
        }
        return ret;
    }
    /**
     * Hides all five flags so that the caller can then show exactly one, leaving no flag of an
     * earlier choice visible.
     */
    public void hideAllLangImageViews() {
        this.mainActivity.findViewById(R.id.langFragImageViewLangDe).setVisibility(View.GONE);
        this.mainActivity.findViewById(R.id.langFragImageViewLangEn).setVisibility(View.GONE);
        this.mainActivity.findViewById(R.id.langFragImageViewLangEs).setVisibility(View.GONE);
        this.mainActivity.findViewById(R.id.langFragImageViewLangIt).setVisibility(View.GONE);
        this.mainActivity.findViewById(R.id.langFragImageViewLangFr).setVisibility(View.GONE);
    }

    // Keeps only the scores that are in the top lists for points (1) or rounds (2); all others are deleted.
    public static void cleanUpGameScore(final GameScoreStorePersistence gameScoreStorePersistence) {
        // Reads every stored score; this same list is later scanned to decide deletions.
        List<GameScore> gameScoreList = gameScoreStorePersistence.selectAll();
        // A set, so a score that ranks in both top lists is kept once and never deleted twice.
        Set<Integer> gameScoreIdsToKeep = new HashSet<Integer>();
        GameScoreStore gameScoreStore = new GameScoreStore();
        gameScoreStore.addAllGameScore(gameScoreList);
        // The top list length comes from the options; with a maximum of 5, up to 5 points scores
        // and 5 rounds scores keep their ids, at most 10 in all.
        List<GameScore> gameScoreListPoints = gameScoreStore.getTopX(PhotoQuizConst.GAME_MODE_POINTS, PhotoQuizOptions.INSTANCE().getMaxAnzGameScore());
        for (GameScore gameScore : gameScoreListPoints) {
            gameScoreIdsToKeep.add(gameScore.getId());
        }
        List<GameScore> gameScoreListRound = gameScoreStore.getTopX(PhotoQuizConst.GAME_MODE_ROUNDS, PhotoQuizOptions.INSTANCE().getMaxAnzGameScore());
        for (GameScore gameScore : gameScoreListRound) {
            gameScoreIdsToKeep.add(gameScore.getId());
        }
        // Walks the full list from persistence rather than the in-memory store, deleting by id
        // each score that is in neither top list.
        for (GameScore gameScore : gameScoreList) {
            if (!gameScoreIdsToKeep.contains(gameScore.getId())) {
                gameScoreStorePersistence.deleteGameScore(gameScore.getId());
            }
        }
    }
    /**
     * Both start buttons share one GameMenuOnClickListener instance and get their labels from the
     * resources.
     */
    public void initGameButtons() {
        final GameMenuOnClickListener gameMenuOnClickListener = new GameMenuOnClickListener(this.mainActivity);
        final TextView gmMenuFragStartSinglePlayerPoints = this.mainActivity.findViewById(R.id.gmMenuFragStartSinglePlayerPoints);
        gmMenuFragStartSinglePlayerPoints.setText(Resource.getInscance().getResource("game_point"));
        gmMenuFragStartSinglePlayerPoints.setOnClickListener(gameMenuOnClickListener);
        final TextView gmMenuFragStartSinglePlayerRounds = this.mainActivity.findViewById(R.id.gmMenuFragStartSinglePlayerRounds);
        gmMenuFragStartSinglePlayerRounds.setText(Resource.getInscance().getResource("game_round"));
        gmMenuFragStartSinglePlayerRounds.setOnClickListener(gameMenuOnClickListener);
    }
    /**
     * Shows the download dialog only while the options say package 1 is not yet downloaded;
     * otherwise nothing happens.
     */
    public void downloadBildPackage1() {
        if (!PhotoQuizOptions.INSTANCE().getBildPackageDownloaded1()) {
            BildpackageDownloadDialog bildpackageDownloadDialog = new BildpackageDownloadDialog(PhotoQuizConst.DownloadReason.MISSING_PICTURE_PACKAGE);
            bildpackageDownloadDialog.showDialog(this.mainActivity, BildpackageDownloadDialog.BildPackage.PACKAGE1);
        }
    }
    /**
     * Settles the app language before anything else is shown and fills the start screen's version
     * and edition labels in that language.
     */
    public void initStartFragment() {
        Language language = PhotoQuizOptions.INSTANCE().getLanguage();
        // With no stored language, the device locale's language code picks one of the five
        // supported languages.
        if (language == null) {
            final String locale = Locale.getDefault().getLanguage();
            if (locale.equals(Locale.GERMAN.getLanguage())) {
                language = LanguageConst.getLanguage(LanguageConst.LANG_DE);
            } else if (locale.equals(Locale.FRENCH.getLanguage())) {
                language = LanguageConst.getLanguage(LanguageConst.LANG_FR);
            } else if (locale.equals(Locale.ITALIAN.getLanguage())) {
                language = LanguageConst.getLanguage(LanguageConst.LANG_IT);
            } else if (locale.equals("es")) {
                language = LanguageConst.getLanguage(LanguageConst.LANG_ES);
            } else {
                // Any other device language falls back to English.
                language = LanguageConst.getLanguage(LanguageConst.LANG_EN);
            }
        }
        // Stores the language and persists the options on every call, so later reads of
        // getLanguage find a value even on first start.
        PhotoQuizOptions.INSTANCE().setLanguage(language.getLangId());
        PhotoQuizOptionsPersistence.INSTANCE().update();
        final TextView version = this.mainActivity.findViewById(R.id.startFragVersion);
        version.setText(Resource.getInscance().getResource(language, "version") + " " + PhotoQuizConst.VERSION);
        final TextView edition = this.mainActivity.findViewById(R.id.startFragEdition);
        final String editionName = Resource.getInscance().getResource(language, "bildpackage_1");
        edition.setText(Resource.getInscance().getResource(language, "edition") + ": " + editionName);
        // Uses the static background drawable of MainActivity, which must be set before this runs.
        this.mainActivity.findViewById(R.id.startFragContainer).setBackground(MainActivity.backGroundDrawable);
    }
    /**
     * Wires the game menu's statistics, achievement, leaderboard and option buttons and shows the
     * best list container.
     */
    public void initGameMenuFragment(final BillingClient billingClient) {
        this.mainActivity.findViewById(R.id.gmMenuFragStatistics).setOnClickListener(new StatisticOnClickListenerContainer.StatisticsListener(this.mainActivity));
        this.mainActivity.findViewById(R.id.gmMenuFragAchievement).setOnClickListener(new OnClickListenerContainer.AchievementListener(this.mainActivity));
        this.mainActivity.findViewById(R.id.gmMenuFragLeaderboard).setOnClickListener(new OnClickListenerContainer.MenuListener(this.mainActivity));
        this.mainActivity.findViewById(R.id.gmMenuFragOptionMenu).setOnClickListener(new OnClickListenerContainer.MenuListener(this.mainActivity));
        this.mainActivity.findViewById(R.id.gmMenuBestenlisteContainer).setVisibility(View.VISIBLE);
        final ImageView gmMenuFragStopAdd = this.mainActivity.findViewById(R.id.gmMenuFragStopAdd);
        // The stop advertising icon stays visible until the options record that advertising was
        // stopped; its listener uses the given billing client for the purchase.
        gmMenuFragStopAdd.setVisibility(PhotoQuizOptions.INSTANCE().isStopAdvertising() ? View.GONE : View.VISIBLE);
        gmMenuFragStopAdd.setOnClickListener(new PurchaseOnClickListener(this.mainActivity, billingClient));
    }
    /**
     * Labels the two leaderboard headers and binds the caller's adapters to the points and rounds
     * lists; invalidate forces a redraw with the new data.
     */
    public void initTop5Lists(GameScoreAdapter adapterPoint, GameScoreAdapter adapterRound) {
        final TextView gmMenuFragLeaderboardPoints = this.mainActivity.findViewById(R.id.gmMenuFragLeaderboardPoints);
        gmMenuFragLeaderboardPoints.setText(Resource.getInscance().getResource("leaderboard_points"));
        gmMenuFragLeaderboardPoints.setOnClickListener(new GameMenuOnClickListener(this.mainActivity));
        final TextView gmMenuFragLeaderboardRounds = this.mainActivity.findViewById(R.id.gmMenuFragLeaderboardRounds);
        gmMenuFragLeaderboardRounds.setText(Resource.getInscance().getResource("leaderboard_rounds"));
        gmMenuFragLeaderboardRounds.setOnClickListener(new GameMenuOnClickListener(this.mainActivity));

        final ListView listViewPoints = this.mainActivity.findViewById(R.id.gmMenuFragListViewPoints);
        listViewPoints.setAdapter(adapterPoint);
        listViewPoints.invalidate();
        final ListView listViewRounds = this.mainActivity.findViewById(R.id.gmMenuFragListViewRounds);
        listViewRounds.setAdapter(adapterRound);
        listViewRounds.invalidate();
    }
    /**
     * Binds the caller's adapter to the high score fragment's list and asks for a redraw.
     */
    void initHighScoreLists(GameScoreAdapter adapter) {
        final ListView listView = this.mainActivity.findViewById(R.id.hiScoreFragListView);
        listView.setAdapter(adapter);
        listView.invalidate();
    }
    /**
     * Sets the titles of the five option menu items from the resources.
     */
    void initOptionMenu(final ContextMenu menu, final String accountName) {
        menu.findItem(R.id.itemLanguage).setTitle(Resource.getInscance().getResource("language"));
        menu.findItem(R.id.itemCoverColor).setTitle(Resource.getInscance().getResource("title_cover_color"));
        menu.findItem(R.id.itemDownloadBildPackage1).setTitle(Resource.getInscance().getResource("bildpackage_1"));
        menu.findItem(R.id.itemHelp).setTitle(Resource.getInscance().getResource("help"));
        menu.findItem(R.id.itemAbout).setTitle(Resource.getInscance().getResource("about"));
    }
    /**
     * Fills the statistics fragment with labels and GameStatistics counters for the points and
     * rounds modes, and wires the clear button.
     */
    void initStatisticFragment() {
        final TextView titleStatistik = this.mainActivity.findViewById(R.id.statFragTitle);
        titleStatistik.setText(Resource.getInscance().getResource("statistic"));
        final TextView titlePoint = this.mainActivity.findViewById(R.id.statFragPointTitle);
        titlePoint.setText(Resource.getInscance().getResource("game_point"));
        final TextView countPlayPoint = this.mainActivity.findViewById(R.id.statFragGamePointCount);
        countPlayPoint.setText(Resource.getInscance().getResource("num_played_games"));
        final TextView countPlayPointValue = this.mainActivity.findViewById(R.id.statFragGamePointCountValue);
        countPlayPointValue.setText(Integer.toString(GameStatistics.INSTANCE().getNumGamePoints()));
        final TextView bestPointPlayPoint = this.mainActivity.findViewById(R.id.statFragBestPoint);
        bestPointPlayPoint.setText(Resource.getInscance().getResource("best_point"));
        final TextView bestPointPlayPointValue = this.mainActivity.findViewById(R.id.statFragBestPointValue);
        bestPointPlayPointValue.setText(Integer.toString(GameStatistics.INSTANCE().getBestPoint()));
        final TextView countQstPoint = this.mainActivity.findViewById(R.id.statFragCountQstPoint);
        countQstPoint.setText(Resource.getInscance().getResource("num_question"));
        // Questions in points mode are correct, wrong and timed out answers added together.
        final int numQstPoint = GameStatistics.INSTANCE().getNumQstPointsP()+GameStatistics.INSTANCE().getNumQstPointsN()+GameStatistics.INSTANCE().getNumQstPointsTO();
        final TextView countQstPointValue = this.mainActivity.findViewById(R.id.statFragCountQstPointValue);
        countQstPointValue.setText(Integer.toString(numQstPoint));
        final TextView qstPointP = this.mainActivity.findViewById(R.id.statFragQstPointP);
        qstPointP.setText(Resource.getInscance().getResource("correct_answer"));
        final TextView qstPointPValue = this.mainActivity.findViewById(R.id.statFragQstPointPValue);
        qstPointPValue.setText(Integer.toString(GameStatistics.INSTANCE().getNumQstPointsP()));
        final TextView qstPointN = this.mainActivity.findViewById(R.id.statFragQstPointN);
        qstPointN.setText(Resource.getInscance().getResource("wrong_answer"));
        final TextView qstPointNValue = this.mainActivity.findViewById(R.id.statFragQstPointNValue);
        qstPointNValue.setText(Integer.toString(GameStatistics.INSTANCE().getNumQstPointsN()));
        final TextView qstPointTO = this.mainActivity.findViewById(R.id.statFragQstPointTO);
        qstPointTO.setText(Resource.getInscance().getResource("time_out"));
        final TextView qstPointTOValue = this.mainActivity.findViewById(R.id.statFragQstPointTOValue);
        qstPointTOValue.setText(Integer.toString(GameStatistics.INSTANCE().getNumQstPointsTO()));
        final int avPointP;
        // Average points per correct answer, guarded against division by zero; integer division
        // truncates, e.g. 1000 points over 3 correct answers shows 333.
        if (GameStatistics.INSTANCE().getNumQstPointsP()!= 0) {
            avPointP = GameStatistics.INSTANCE().getTotalPoints() / GameStatistics.INSTANCE().getNumQstPointsP();
        } else {
            avPointP = 0;
        }
        final TextView avPoint = this.mainActivity.findViewById(R.id.statFragAveragePointP);
        avPoint.setText(Resource.getInscance().getResource("av_correct_answer"));
        final TextView avPointValue = this.mainActivity.findViewById(R.id.statFragAveragePointPValue);
        avPointValue.setText(Integer.toString(avPointP));

        final int avPointAll;
        // Average over every points question, wrong and timed out ones included; e.g. 1000 points
        // over 4 questions shows 250, and no questions shows 0.
        if (numQstPoint != 0) {
            avPointAll = GameStatistics.INSTANCE().getTotalPoints() / numQstPoint;
        } else {
            avPointAll = 0;
        }
        final TextView avPointAllText = this.mainActivity.findViewById(R.id.statFragAveragePointAll);
        avPointAllText.setText(Resource.getInscance().getResource("av_over_all"));
        final TextView avPointAllValue = this.mainActivity.findViewById(R.id.statFragAveragePointAllValue);
        avPointAllValue.setText(Integer.toString(avPointAll));

        final TextView titleRound = this.mainActivity.findViewById(R.id.statFragRoundTitle);
        titleRound.setText(Resource.getInscance().getResource("game_round"));
        final TextView countPlayRound = this.mainActivity.findViewById(R.id.statFragGameRoundCount);
        countPlayRound.setText(Resource.getInscance().getResource("num_played_games"));
        final TextView countPlayRoundValue = this.mainActivity.findViewById(R.id.statFragGameRoundCountValue);
        countPlayRoundValue.setText(Integer.toString(GameStatistics.INSTANCE().getNumGameRound()));
        final TextView countQstRound = this.mainActivity.findViewById(R.id.statFragCountQstRound);
        countQstRound.setText(Resource.getInscance().getResource("num_question"));
        // Same sum of correct, wrong and timed out answers, for rounds mode.
        final int numQstRound = GameStatistics.INSTANCE().getNumQstRoundP()+GameStatistics.INSTANCE().getNumQstRoundN()+GameStatistics.INSTANCE().getNumQstRoundTO();
        final TextView countQstRoundValue = this.mainActivity.findViewById(R.id.statFragCountQstRoundValue);
        countQstRoundValue.setText(Integer.toString(numQstRound));
        final TextView qstRoundP = this.mainActivity.findViewById(R.id.statFragQstRoundP);
        qstRoundP.setText(Resource.getInscance().getResource("correct_answer"));
        final TextView qstRoundPValue = this.mainActivity.findViewById(R.id.statFragQstRoundPValue);
        qstRoundPValue.setText(Integer.toString(GameStatistics.INSTANCE().getNumQstRoundP()));
        final TextView qstRoundN = this.mainActivity.findViewById(R.id.statFragQstRoundN);
        qstRoundN.setText(Resource.getInscance().getResource("wrong_answer"));
        final TextView qstRoundNValue = this.mainActivity.findViewById(R.id.statFragQstRoundNValue);
        qstRoundNValue.setText(Integer.toString(GameStatistics.INSTANCE().getNumQstRoundN()));
        final TextView qstRoundTO = this.mainActivity.findViewById(R.id.statFragQstRoundTO);
        qstRoundTO.setText(Resource.getInscance().getResource("time_out"));
        final TextView qstRoundTOValue = this.mainActivity.findViewById(R.id.statFragQstRoundTOValue);
        qstRoundTOValue.setText(Integer.toString(GameStatistics.INSTANCE().getNumQstRoundTO()));
        final int averageRound;
        // Average correct answers per rounds game, truncated; e.g. 47 correct over 5 games shows
        // 9, and 0 games shows 0 instead of dividing by zero.
        if (GameStatistics.INSTANCE().getNumGameRound() != 0) {
            averageRound = GameStatistics.INSTANCE().getNumQstRoundP() / GameStatistics.INSTANCE().getNumGameRound();
        } else {
            averageRound = 0;
        }
        final TextView averageRoundText = this.mainActivity.findViewById(R.id.statFragAverageRound);
        averageRoundText.setText(Resource.getInscance().getResource("average_rounds"));
        final TextView averageRoundTextValue = this.mainActivity.findViewById(R.id.statFragAverageRoundValue);
        averageRoundTextValue.setText(Integer.toString(averageRound));
        // The clear listener is attached through a plain View lookup, then the same view is
        // fetched again as a TextView to set its label.
        this.mainActivity.findViewById(R.id.statFragClear).setOnClickListener(new StatisticOnClickListenerContainer.ClearStatisticListener(this.mainActivity));
        final TextView statFragClear = this.mainActivity.findViewById(R.id.statFragClear);
        statFragClear.setText(Resource.getInscance().getResource("delete"));
    }
    /**
     * Sets the titles of the four leaderboard menu items, online and local for points and rounds.
     */
    public void initLeaderBoardMenu(final ContextMenu menu) {
        menu.findItem(R.id.itemLeaderBoardPointOnline).setTitle(Resource.getInscance().getResource("points_online"));
        menu.findItem(R.id.itemLeaderBoardRoundOnline).setTitle(Resource.getInscance().getResource("rounds_online"));
        menu.findItem(R.id.itemLeaderBoardLocalPoint).setTitle(Resource.getInscance().getResource("points"));
        menu.findItem(R.id.itemLeaderBoardLocalRound).setTitle(Resource.getInscance().getResource("rounds"));

    }
    /**
     * Shows the language fragment with the stored language preselected; initial decides whether
     * the OK button is shown.
     */
    public void initLanguageFragment(final boolean initial) {
        final TextView langFragLanguageSelectionText = this.mainActivity.findViewById(R.id.langFragLanguageSelectionText);
        // The label only displays text, so it is disabled.
        langFragLanguageSelectionText.setEnabled(false);
        // Both the label and the flag use the stored language, so they match the spinner's
        // preselection.
        Language selectedLanguage = PhotoQuizOptions.INSTANCE().getLanguage();
        langFragLanguageSelectionText.setText(Resource.getInscance().getResource(selectedLanguage, "lang_selection"));
        this.hideAllLangImageViews();
        ImageView imageViewFlag = getImageView4SelectedLang(selectedLanguage);
        if (imageViewFlag != null) {
            imageViewFlag.setVisibility(View.VISIBLE);
        }
        Spinner spinnerLanguage = this.mainActivity.findViewById(R.id.langFragSpinnerLanguage);
        List<Language> langList = LanguageConst.getAllLanguages();
        // The spinner's adapter is backed by langList, so a position reported by the spinner is
        // also an index into langList.
        ArrayAdapter<Language> adapter = new ArrayAdapter<>(this.mainActivity, android.R.layout.simple_spinner_item, langList);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerLanguage.setAdapter(adapter);
        // Preselects by looking the stored language up in langList, which relies on how Language
        // compares for equality.
        if (PhotoQuizOptions.INSTANCE().getLanguage() != null) {
            spinnerLanguage.setSelection(langList.indexOf(PhotoQuizOptions.INSTANCE().getLanguage()));
        }
        // Each selection updates the label text in the chosen language, swaps the visible flag and
        // writes the language id into PhotoQuizOptions; this listener itself does not call
        // PhotoQuizOptionsPersistence.update().
        spinnerLanguage.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(final AdapterView<?> adapterView, final View view, final int i, final long l) {
                final Language language = langList.get(i);
                final TextView langFragLanguageSelectionText = mainActivity.findViewById(R.id.langFragLanguageSelectionText);
                langFragLanguageSelectionText.setText(Resource.getInscance().getResource(language, "lang_selection"));
                hideAllLangImageViews();
                ImageView imageViewFlag = getImageView4SelectedLang(language);
                if (imageViewFlag != null) {
                    imageViewFlag.setVisibility(View.VISIBLE);
                }
                PhotoQuizOptions.INSTANCE().setLanguage(language.getLangId());
            }
            @Override
            public void onNothingSelected(final AdapterView<?> adapterView) {
            }

        });
        final TextView langFragTVOk = this.mainActivity.findViewById(R.id.langFragTVOk);
        // The first choice, made before the game menu can show, has an OK button that confirms it.
        // Opened from the option menu, the button is hidden and the back key returns.
        if (initial) {
            langFragTVOk.setText((Resource.getInscance().getResource(selectedLanguage, "ok")));
            langFragTVOk.setOnClickListener(new OnClickListenerContainer.LangagueSelectionListener(this.mainActivity));
        } else {
            langFragTVOk.setVisibility(View.GONE);
        }

    }
    /**
     * The stored cover colour is split into its red, green and blue parts to position the three
     * seek bars.
     */
    public void initCoverColorFragment() {
        final TextView covColTextInfo = this.mainActivity.findViewById(R.id.covColTextInfo);
        covColTextInfo.setText(Resource.getInscance().getResource("title_cover_color"));
        final int color = PhotoQuizOptions.INSTANCE().getCoverColor();
        initSeekBar(R.id.covColSBRed, Color.red(color));
        initSeekBar(R.id.covColSBGreen, Color.green(color));
        initSeekBar(R.id.covColSBBlue, Color.blue(color));
        // The preview is drawn once by hand, because the listeners are attached only afterwards
        // and setting the progress above therefore triggers no callback.
        progressChanged();
        addListener2SeekBar(R.id.covColSBRed);
        addListener2SeekBar(R.id.covColSBGreen);
        addListener2SeekBar(R.id.covColSBBlue);
    }
    /**
     * A maximum of 255 matches one 8-bit colour channel, so a bar's progress is used directly as
     * that channel's value.
     */
    private void initSeekBar(final int seekBarId, final int progress) {
        final SeekBar seekBar = this.mainActivity.findViewById(seekBarId);
        final int seekBarMax = 255;
        seekBar.setMax(seekBarMax);
        seekBar.setProgress(progress);
    }
    /**
     * Each bar gets its own SeekBarChangeListener, and all of them report back to this assistant.
     */
    private void addListener2SeekBar(final int seekBarId) {
        final SeekBar seekBar = this.mainActivity.findViewById(seekBarId);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeListener(this));
    }
    /**
     * Rebuilds the colour from all three bars on each change, whichever bar moved, and paints the
     * preview field with it.
     */
    @Override
    public void progressChanged() {
        final int color = this.getColor();
        final LinearLayout colorField = this.mainActivity.findViewById(R.id.covColColorField);
        colorField.setBackgroundColor(color);
    }
    /**
     * Color.rgb makes an opaque colour; e.g. bars at 255, 128 and 0 give 0xFFFF8000.
     */
    private int getColor() {
        final int red = getSeekBarProgress(R.id.covColSBRed);
        final int green = getSeekBarProgress(R.id.covColSBGreen);
        final int blue = getSeekBarProgress(R.id.covColSBBlue);
        return Color.rgb(red, green, blue);
    }
    private int getSeekBarProgress(final int seekBarId) {
        final SeekBar seekBar = this.mainActivity.findViewById(seekBarId);
        return seekBar.getProgress();
    }
    /**
     * Only when called with the cover colour container as the current fragment is the colour from
     * the bars handed to the activity; for any other fragment nothing happens.
     */
    public void doSomeSpecificStuffOnKeyDown(final int currentFragment) {
        if (currentFragment == R.id.coverColorContainer) {
            int color = getColor();
            this.mainActivity.setCoverColor(color);
        }
    }

    /**
     * Fills the about fragment with version, build number, website, FAQ and contact labels.
     */
    public void initAboutFragment() {
        final TextView aboutVersionText = this.mainActivity.findViewById(R.id.aboutVersionLabel);
        aboutVersionText.setText(Resource.getInscance().getResource("version"));
        final TextView aboutVersion = this.mainActivity.findViewById(R.id.aboutVersion);
        aboutVersion.setText(PhotoQuizConst.VERSION);
        final TextView aboutBuildNrText = this.mainActivity.findViewById(R.id.aboutBuildNrLabel);
        aboutBuildNrText.setText(Resource.getInscance().getResource("build_nr"));
        final TextView aboutBuildNr = this.mainActivity.findViewById(R.id.aboutBuildNr);
        aboutBuildNr.setText(PhotoQuizConst.BUILD_NR);
        final TextView aboutWebLabel = this.mainActivity.findViewById(R.id.aboutWebLabel);
        aboutWebLabel.setText(Resource.getInscance().getResource("website"));
        // The link path contains the current language id in lower case, so the page matches the
        // app language; getLanguage must not return null here.
        String html = "<a href=\"http://www.quizmaker.example/PhotoQuiz/pq/" + PhotoQuizOptions.INSTANCE().getLanguage().getLangId().toLowerCase() + "/PhotoQuiz.htm\">http://www.quizmaker.example</a>";
        final TextView aboutWeb = this.mainActivity.findViewById(R.id.aboutWeb);
        // Html.fromHtml turns the anchor markup into a link, and LinkMovementMethod makes it
        // clickable inside the TextView.
        aboutWeb.setText(Html.fromHtml(html));
        aboutWeb.setMovementMethod(LinkMovementMethod.getInstance());
        final TextView aboutFAQLabel = this.mainActivity.findViewById(R.id.aboutFAQLabel);
        aboutFAQLabel.setText(Resource.getInscance().getResource("faq"));
        html = "<a href=\"http://www.quizmaker.example/PhotoQuiz/faq/" + PhotoQuizOptions.INSTANCE().getLanguage().getLangId().toLowerCase() + "/FAQ.htm\">http://www.quizmaker.example/faq</a>";
        final TextView aboutFAQ = this.mainActivity.findViewById(R.id.aboutFAQ);
        aboutFAQ.setText(Html.fromHtml(html));
        aboutFAQ.setMovementMethod(LinkMovementMethod.getInstance());
        final TextView aboutEMail = this.mainActivity.findViewById(R.id.aboutEmail);
        aboutEMail.setText("help@quizmaker.example");
        this.mainActivity.findViewById(R.id.aboutContainer).setBackground(MainActivity.backGroundDrawable);
    }

    // gameScoreType: 1 = points game, 2 = rounds game
    public void handleAchievementsAndLeaderBoards(GoogleSignInAccount account, int gameScoreType, int points, boolean newHighScore) {
        String achievemntId;
        // Without a signed-in account no achievement or leaderboard call is made.
        if (account == null) {
            return;
        }
        // The tiers cascade: a result unlocks its own tier and every lower one; e.g. 27 rounds
        // unlocks round_25, round_20 and round_15, while 14 unlocks none.
        if (gameScoreType == PhotoQuizConst.GAME_MODE_ROUNDS) {
            if (points >= 30) {
                achievemntId = this.mainActivity.getString(R.string.round_30);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.round_25);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.round_20);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.round_15);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
            } else if (points >= 25) {
                achievemntId = this.mainActivity.getString(R.string.round_25);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.round_20);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.round_15);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
            } else if (points >= 20) {
                achievemntId = this.mainActivity.getString(R.string.round_20);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.round_15);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
            } else if (points >= 15) {
                achievemntId = this.mainActivity.getString(R.string.round_15);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
            }
        } else if (gameScoreType == PhotoQuizConst.GAME_MODE_POINTS) {
            // Same cascade for points; e.g. 7500 unlocks points_7000 and points_6000, and anything
            // below 6000 unlocks nothing.
            if (points >= 9000) {
                achievemntId = this.mainActivity.getString(R.string.points_9000);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.points_8000);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.points_7000);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.points_6000);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
            } else if (points >= 8000) {
                achievemntId = this.mainActivity.getString(R.string.points_8000);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.points_7000);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.points_6000);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
            } else if (points >= 7000) {
                achievemntId = this.mainActivity.getString(R.string.points_7000);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
                achievemntId = this.mainActivity.getString(R.string.points_6000);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
            } else if (points >= 6000) {
                achievemntId = this.mainActivity.getString(R.string.points_6000);
                Games.getAchievementsClient(this.mainActivity, account).unlock(achievemntId);
            }
        }
        // A score is submitted only when the caller marks it as a new high score; any type other
        // than the points mode is sent to the rounds leaderboard.
        if (newHighScore) {
            String leaderBoardId;
            if (gameScoreType == PhotoQuizConst.GAME_MODE_POINTS) {
                leaderBoardId = this.mainActivity.getString(R.string.leader_board_points);
            } else {
                leaderBoardId = this.mainActivity.getString(R.string.leader_board_round);
            }
            Games.getLeaderboardsClient(this.mainActivity, account).submitScore(leaderBoardId, points);
        }
    }

    /**
     * Picks one of seven backgrounds with equal chance; nextInt(7) returns 0 to 6, and a new
     * Random is made on each call.
     */
    public int getBackgroundId() {
        int bgResource;
        Random random = new Random();
        int index = random.nextInt(7);
        switch (index) {
            case 0:
                bgResource = R.drawable.background01;
                break;
            case 1:
                bgResource = R.drawable.background02;
                break;
            case 2:
                bgResource = R.drawable.background03;
                break;
            case 3:
                bgResource = R.drawable.background04;
                break;
            case 4:
                bgResource = R.drawable.background05;
                break;
            case 5:
                bgResource = R.drawable.background06;
                break;
            case 6:
                bgResource = R.drawable.background07;
                break;
            default:
                bgResource = R.drawable.background01;
        }
        return bgResource;
    }

    /**
     * Loads the drawable for the given id with no theme applied.
     */
    public Drawable getBackgroundDrawable(int backgroundId) {
        Resources res = this.mainActivity.getResources();
        return ResourcesCompat.getDrawable(res, backgroundId, null);
    }
    /**
     * Backgrounds 06 and 07 get the black button drawable and all others the white one; the choice
     * must stay in step with getButtonTextColor.
     */
    public Drawable getButtonBackgroundDrawable(int backgroundId) {
        int backgroundButtonId = R.drawable.button_menu_white;
        if (backgroundId == R.drawable.background06 || backgroundId == R.drawable.background07) {
            backgroundButtonId = R.drawable.button_menu_black;
        }
        Resources res = this.mainActivity.getResources();
        return ResourcesCompat.getDrawable(res, backgroundButtonId, null);
    }
    /**
     * Text is white on the black buttons used for backgrounds 06 and 07, and dark blue on the
     * white buttons used for every other background.
     */
    public int getButtonTextColor(int backgroundId) {
        int textColor = this.mainActivity.getResources().getColor(R.color.text_menu_button_dark_blue);
        if (backgroundId == R.drawable.background06 || backgroundId == R.drawable.background07) {
            textColor = this.mainActivity.getResources().getColor(R.color.text_menu_button_white);
        }
        return textColor;
    }
}
