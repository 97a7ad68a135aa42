/*
 * Runs one photo quiz game on a custom view, in which the photo is uncovered step by step and the
 * player picks one of four answers. The call order is resetGameParams, then initializeGameView,
 * then nextRound for each round. nextRound picks a question not yet played and fills the buttons
 * in random order, and startRound schedules run() on a single-thread executor. Each tick removes
 * cover squares and lowers the progress bar and the current points, while onDraw paints the photo
 * under the remaining covers. A round ends in answerButtenClicked or timeOver, which stop the
 * executor, stage statistics and save the score once when the game is finished.
 */
package ch.syvanor.photoquiz.ui.game;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import ch.syvanor.photoquiz.FadeInFadeOutCallback;
import ch.syvanor.photoquiz.FadeInFadeOutHelper;
import ch.syvanor.photoquiz.MainActivity;
import ch.syvanor.photoquiz.R;
import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.photoquiz.onclicklistener.game.AnswerButtonOnClickListener;
import ch.syvanor.photoquiz.onclicklistener.game.GameViewOnClickListener;
import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.resources.Resource;
import ch.syvanor.photoquiz.statistics.GameStatistics;
import ch.syvanor.photoquiz.statistics.GameStatisticsStaging;
import ch.syvanor.photoquiz.tools.BigDecimalUtil;
import ch.syvanor.photoquiz.tools.PhotoQuizHelper;
import ch.syvanor.photoquiz.tools.QuestionHandler;
import ch.syvanor.photoquiz.tools.RandomGenerator;
import ch.syvanor.questionhelper.qst.Question;
import ch.syvanor.questionhelper.qst.QuestionGroup;
import ch.syvanor.questionhelper.util.MLOUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * run() is the periodic tick task that startRound hands to the executor; it does its work by
 * posting to the UI thread.
 */
public class GameView extends View implements Runnable {
    private MainActivity mainActivity   = null;
    private Paint        paint          = new Paint();
    private boolean      isInitialized  = false;

    private QuestionHandler questionHandler = null;
    private Question        currentQuestion = null;
    /**
     * Holds the ids of questions already asked in this game, so nextRound does not repeat them.
     * The set is cleared by resetGameParams and again once it holds as many ids as there are
     * questions.
     */
    private Set<Integer>    playedIdSet     = new HashSet<>();
    private RandomGenerator randomQuestion;
    private Random          randomBlackPoint;

    private int    gameModus      = 0;   // 1 = Punkte-Spiel, 2 = Runden-Spiel
    public  static final BigDecimal EXEC_TIME_POINTS   = new BigDecimal(45);
    public  static final BigDecimal EXEC_TIME_ROUNDS   = new BigDecimal(50);
    /**
     * Holds the tick period in milliseconds. resetGameParams sets it by mode, and in rounds mode
     * it shrinks every round, so the covers vanish faster as the game goes on.
     */
    private              BigDecimal execTime           = null;
    private int round       = 0;
    /**
     * run() overwrites this on each tick from the progress bar. answerButtenClicked adds it to
     * totalPoints on a correct answer in points mode.
     */
    private int currentPoint;   // von 0-1000
    private int totalPoints;    // Punkte bzw. Anzahl richtig beantworteter Runden


    /**
     * A new executor is created for each round and is stopped when the round ends by an answer or
     * a timeout.
     */
    private ScheduledExecutorService service;
    /**
     * Holds the cover squares still hiding the photo. Null means onDraw must build a new full
     * grid, and run() does nothing while it is null.
     */
    private List<Rect> rectList       = new ArrayList<>();

    /**
     * This flag is only read in rounds mode; a wrong answer or a timeout sets it to false, which
     * ends the game at the next nextRound.
     */
    private boolean gameRunning = true;

    private AnswerButtonOnClickListener answerButtonListener = null;
    private GameViewOnClickListener gameViewListener = null;

    /**
     * Makes saveGameScoreWhenFinish store the score and statistics only once per game;
     * resetGameParams clears it.
     */
    private boolean gameScoreSaved = false;
    /**
     * Reset at the start of each round, it keeps a round's outcome from being counted twice in the
     * staged statistics.
     */
    private boolean statisticsWritten = false;
    /**
     * Lets timeOver ignore a tick that was already posted to the UI thread before the answer was
     * given.
     */
    private boolean answerButtonClicked = false;

    private GameStatisticsStaging gameStatStaging = null;

    public GameView(Context context, MainActivity mainActivity) {
        super(context);

        this.mainActivity = mainActivity;

        paint.setAntiAlias(true);
        randomQuestion = new RandomGenerator();
        questionHandler = new QuestionHandler();
        gameStatStaging = new GameStatisticsStaging();

        randomBlackPoint = new Random();

        initQuestionHandler(this.mainActivity);
    }

    public void initQuestionHandler(MainActivity mainActivity) {
        questionHandler.init(mainActivity);
    }

    /**
     * The listeners are created and attached only on the first call. Both start disabled, and
     * startRound later enables the answer buttons. The text labels and the staged statistics are
     * reset on every call.
     */
    public void initializeGameView() {
        if (!this.isInitialized) {
            answerButtonListener = new AnswerButtonOnClickListener(this);
            answerButtonListener.disableListener();

            gameViewListener = new GameViewOnClickListener(this);
            gameViewListener.disableListener();

            this.setOnClickListener(gameViewListener);

            mainActivity.findViewById(R.id.gmFragButtonAnswer1).setOnClickListener(answerButtonListener);
            mainActivity.findViewById(R.id.gmFragButtonAnswer2).setOnClickListener(answerButtonListener);
            mainActivity.findViewById(R.id.gmFragButtonAnswer3).setOnClickListener(answerButtonListener);
            mainActivity.findViewById(R.id.gmFragButtonAnswer4).setOnClickListener(answerButtonListener);
            this.isInitialized = true;
        }

        initTextViews();
        gameStatStaging.reset();
    }

    /**
     * The total label depends on gameModus, so resetGameParams must run first or the wrong label
     * is shown.
     */
    public void initTextViews() {
        TextView gmFragTotalPoints = mainActivity.findViewById(R.id.gmFragTotalPoints);
        if (gameModus == PhotoQuizConst.GAME_MODE_POINTS) {
            gmFragTotalPoints.setText(Resource.getInscance().getResource("total_points") + ": 0");
        } else {
            gmFragTotalPoints.setText(Resource.getInscance().getResource("total_rounds") + ": 0");
        }

        TextView gmFragCurrentPoints = mainActivity.findViewById(R.id.gmFragCurrentPoints);
        gmFragCurrentPoints.setText(Resource.getInscance().getResource("points") + ": " + Integer.toString(PhotoQuizConst.MAX_POINT));
    }

    /**
     * This does not reset gameStatStaging or the labels; initializeGameView does that.
     */
    public void resetGameParams(int gameModus) {
        this.gameModus = gameModus;
        this.execTime = this.gameModus == PhotoQuizConst.GAME_MODE_POINTS ? EXEC_TIME_POINTS : EXEC_TIME_ROUNDS;

        round = 0;
        playedIdSet.clear();
        totalPoints = 0;

        gameRunning = true;
        gameScoreSaved = false;
    }

    public void nextRound() {
        if (gameModus == PhotoQuizConst.GAME_MODE_ROUNDS) {
            if (!gameRunning) {
                answerButtonListener.disableListener();
                gameViewListener.disableListener();
                FadeInFadeOutHelper.fadeOutFragment(mainActivity, new FadeInFadeOutCallback.GameMenuFragHandlerImpl(mainActivity, true)
                                                   , R.id.gmFragGameContainer);
                return;
            } else {
                // Shrinks the period by one fifteenth before each round, for example from 50 ms to
                // about 46.7 ms.
                this.execTime = this.execTime.subtract(BigDecimalUtil.divide(this.execTime, BigDecimalUtil.FIFTEEN));
            }
        }
        // In points mode, round already equals ANZ_ROUND after the last round, so this call ends
        // the game instead of starting another round.
        if (round >= PhotoQuizConst.ANZ_ROUND && gameModus == PhotoQuizConst.GAME_MODE_POINTS) {
            answerButtonListener.disableListener();
            gameViewListener.disableListener();
            FadeInFadeOutHelper.fadeOutFragment(mainActivity,new FadeInFadeOutCallback.GameMenuFragHandlerImpl(mainActivity, true)
                                                , R.id.gmFragGameContainer);
            return;
        }
        round++;
        currentPoint = PhotoQuizConst.MAX_POINT;

        QuestionGroup qGroup;

        // Wenn alle Fragen schon gespielt wurden...
        if (playedIdSet.size() == questionHandler.getQuestionSize()) {
            playedIdSet.clear();
        }

        // Draws a random group and then a random question in it, and repeats until the question's
        // id has not been played yet.
        do {
            int qGroupIndex = randomQuestion.getNextIndex(questionHandler.getQuestionGroupSize());
            qGroup = questionHandler.getQuestionGroupByIndex(qGroupIndex);
            int questionIndex = randomQuestion.getNextIndex(qGroup.getQuestions().size());
            currentQuestion = qGroup.getQuestions().get(questionIndex);
        } while (playedIdSet.contains(currentQuestion.getId()));

        playedIdSet.add(currentQuestion.getId());

        TextView gmFragQuestion = mainActivity.findViewById(R.id.gmFragQuestion);
        gmFragQuestion.setText(MLOUtil.getText(qGroup, PhotoQuizOptions.INSTANCE().getLanguage()));

        GameViewAssistant.hideLicenseInfo(mainActivity);

        // Each button removes a random remaining entry from indexList by position and uses the
        // removed value as the answer index, so the four answers appear in shuffled order.
        List<Integer> indexList = PhotoQuizHelper.buildIntList(4);
        GameViewAssistant.initAnswerButton(mainActivity, mainActivity.findViewById(R.id.gmFragButtonAnswer1)
                                          , currentQuestion.getAnswers().get(indexList.remove(randomQuestion.getNextIndex(indexList.size()))));
        GameViewAssistant.initAnswerButton(mainActivity, mainActivity.findViewById(R.id.gmFragButtonAnswer2)
                                          , currentQuestion.getAnswers().get(indexList.remove(randomQuestion.getNextIndex(indexList.size()))));
        GameViewAssistant.initAnswerButton(mainActivity, mainActivity.findViewById(R.id.gmFragButtonAnswer3)
                                          , currentQuestion.getAnswers().get(indexList.remove(randomQuestion.getNextIndex(indexList.size()))));
        GameViewAssistant.initAnswerButton(mainActivity, mainActivity.findViewById(R.id.gmFragButtonAnswer4)
                                          , currentQuestion.getAnswers().get(indexList.remove(randomQuestion.getNextIndex(indexList.size()))));

        TextView gmFragCurrentPoints = mainActivity.findViewById(R.id.gmFragCurrentPoints);
        gmFragCurrentPoints.setText(Resource.getInscance().getResource("points") + ": " + Integer.toString(currentPoint));

        // Forces the next onDraw to build a new full grid and refill the progress bar before the
        // first tick changes anything.
        rectList = null;
        startRound();
    }

    // Index der Fragegruppe mit der ID 18 (Eisvogel), sonst 1
    private int getEisvogelGroupID() {
        for (int i = 0; i < questionHandler.getQuestionGroupSize(); i++) {
            if (questionHandler.getQuestionGroupByIndex(i).getGroupId() == 18) {
                return i;
            }
        }
        return 1;
    }

    // Index der Frage mit der ID 72 (Eisvogel) in der Gruppe, sonst 1
    private int getEisvogelQuestion(QuestionGroup qGroup) {
        for (int i = 0; i < qGroup.getQuestions().size(); i++) {
            if (qGroup.getQuestions().get(i).getId() == 72) {
                return i;
            }
        }
        return 1;
    }

    private void startRound() {
        this.invalidate();

        answerButtonListener.enableListener();
        gameViewListener.disableListener();

        // The executor is created here because the previous round's executor was shut down.
        this.service= Executors.newSingleThreadScheduledExecutor();
        statisticsWritten = false;
        answerButtonClicked = false;
        // Waits 1.5 s before the first cover squares disappear.
        int initialDelay = 1500;
        // scheduleAtFixedRate throws for a period of zero or less, which a shrinking execTime
        // could reach after rounding.
        int period = Math.max(1, BigDecimalUtil.getIntValue(execTime));   // Periode muss positiv sein
        this.service.scheduleAtFixedRate(this, initialDelay, period, TimeUnit.MILLISECONDS);
    }

    @Override
    public void run() {
        // The scheduled thread must not touch views, so all work is posted to the UI thread.
        mainActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (rectList == null) {
                    return;
                }
                // Removes up to three random squares per tick, the same step by which the progress
                // bar falls, so the bar tracks the number of covers left.
                for (int i = 0;i < 3;i++) {
                    if (!rectList.isEmpty()) {
                        int index = randomBlackPoint.nextInt(rectList.size());
                        rectList.remove(index);
                    }
                }

                ProgressBar progressBar = mainActivity.findViewById(R.id.gmFragProgressBar);
                int progress = Math.max(0, progressBar.getProgress() - 3);
                progressBar.setProgress(progress);

                // Integer maths scales the bar to points. For example, with a maximum of 900 and a
                // progress of 450, this gives half of MAX_POINT.
                int currentPoints = progressBar.getProgress() * PhotoQuizConst.MAX_POINT / progressBar.getMax();
                setCurrentPoint(currentPoints);
                TextView tvCurrentPoints = mainActivity.findViewById(R.id.gmFragCurrentPoints);
                tvCurrentPoints.setText(Resource.getInscance().getResource("points") + ": " + Integer.toString(currentPoints));

                // With a maximum of 900 the bar empties after 300 ticks, which at 45 ms is about
                // 13.5 s after the initial delay.
                if (progress == 0) {
                    timeOver();
                    return;
                }

                invalidate();
            }
        });
    }

    @Override
    protected void onDraw(Canvas canvas) {  // die Klasse Canvas hilft beim Zeichnen auf anderen Objekten wie Bitmaps, Drawables etc.
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        // Fills the whole view white, which stays visible around the square photo and where the
        // photo is missing.
        canvas.drawRect(new Rect(0, 0, canvas.getWidth(), canvas.getHeight()), paint);

        // This runs once per round, on the first draw after nextRound.
        if (rectList == null) {
            initRectListAndProgressBar(canvas);
        }

        // Reads and decodes the photo again on every draw, from the app's files directory as the
        // image name plus ".jpg".
        File imageFile = new File(mainActivity.getFilesDir(),currentQuestion.getImage() + ".jpg");  // Eine abstrakte Repräsentation von Dateinamen und Verzeichnisnamen - zur Verwendung durch Streams der Klassen FileInputStream, FileOutputStream, PrintWriter, RandomAccessFile, FileReader, FileWriter und Scanner.
        Bitmap bitmap = null;//Bitmap: Klasse für Bilder à la x-Achse mal y-Achse in Pixel
        try (FileInputStream imageStream = new FileInputStream(imageFile)) {
            bitmap = BitmapFactory.decodeStream(imageStream);//liest das Bild aus einem Stream in ein Bitmap
        } catch (IOException e) {
            e.printStackTrace();
        }

        // A missing photo leaves the white background under the covers.
        if (bitmap != null) {
            canvas.drawBitmap(bitmap,new Rect(0,0,bitmap.getWidth(),bitmap.getHeight()),getBitmapDestination(canvas,bitmap.getWidth(),bitmap.getHeight()),paint);//paint ist quasi der Pinsel und Stift
        }

        // The cover colour comes from the user options.
        paint.setColor(PhotoQuizOptions.INSTANCE().getCoverColor());
        for (Rect rect : rectList) {//für jedes rect
            canvas.drawRect(rect, paint);
        }

        if (bitmap != null) {
            bitmap.recycle();//da es aus dem InputStream gelesen wird, muss es auch recyclet werden!
        }
    }

    private void initRectListAndProgressBar(Canvas canvas) {
        rectList = new ArrayList<>();

        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        // Raster aus 30 x 30 Abdeckfeldern
        int rectWidth = (canvasWidth - 10) / PhotoQuizConst.ANZ_RECT_AXE;
        int rectHeight = (canvasHeight - 10) / PhotoQuizConst.ANZ_RECT_AXE;

        // Centres the grid, so in that example the left margin is (1090 - 36 * 30) / 2 = 5.
        int horizontalMargin = (canvasWidth - (rectWidth * PhotoQuizConst.ANZ_RECT_AXE)) / 2;
        int verticalMargin = (canvasHeight - (rectHeight * PhotoQuizConst.ANZ_RECT_AXE)) / 2;


        for (int x = 0; x < PhotoQuizConst.ANZ_RECT_AXE; x++) {
            for (int y = 0; y < PhotoQuizConst.ANZ_RECT_AXE; y++) {
                Rect rect = new Rect(horizontalMargin + x * rectWidth
                        , verticalMargin + y * rectHeight
                        , horizontalMargin + x * rectWidth + rectWidth
                        , verticalMargin + y * rectHeight + rectHeight);
                rectList.add(rect);
            }
        }

        ProgressBar progressBar = mainActivity.findViewById(R.id.gmFragProgressBar);
        // The bar starts full at one step per cover square, so progress equals the number of
        // squares left.
        progressBar.setMax(PhotoQuizConst.ANZ_RECT_AXE * PhotoQuizConst.ANZ_RECT_AXE);
        progressBar.setProgress(progressBar.getMax());
    }

    private Rect getBitmapDestination(Canvas canvas, int bitmapWidth, int bitmapHeight) {
        int canvasWidth = canvas.getWidth();
        int canvasHeight = canvas.getHeight();

        // quadratisches Ziel, auf das 30er-Raster abgerundet
        int canvasSide = Math.min((canvasWidth - 10) / PhotoQuizConst.ANZ_RECT_AXE * PhotoQuizConst.ANZ_RECT_AXE, (canvasHeight - 10) / PhotoQuizConst.ANZ_RECT_AXE * PhotoQuizConst.ANZ_RECT_AXE);
        int destWidth = canvasSide;
        int destHeight = canvasSide;

        int margin_left = (canvasWidth - destWidth) / 2;
        int margin_top = (canvasHeight - destHeight) / 2;

        return new Rect(    margin_left, margin_top
                ,       margin_left + destWidth
                ,       margin_top + destHeight      );
    }

    @Override
    public void setWillNotCacheDrawing(boolean willNotCacheDrawing) {
        super.setWillNotCacheDrawing(willNotCacheDrawing);
    }

    public void timeOver() {
        // After a wrong answer the bar is already 0, so a late tick would land here; this guard
        // keeps the round from being ended twice.
        if (answerButtonClicked) {
            return;
        }

        answerButtonListener.disableListener();
        gameViewListener.enableListener();
        // Cancels the pending periodic task; this call comes from the UI thread, not from the
        // executor thread.
        this.service.shutdownNow();
        GameViewAssistant.setLicenseInfo(mainActivity, currentQuestion);

        setAnswerButton2GreenIfTrue(mainActivity.findViewById(R.id.gmFragButtonAnswer1));
        setAnswerButton2GreenIfTrue(mainActivity.findViewById(R.id.gmFragButtonAnswer2));
        setAnswerButton2GreenIfTrue(mainActivity.findViewById(R.id.gmFragButtonAnswer3));
        setAnswerButton2GreenIfTrue(mainActivity.findViewById(R.id.gmFragButtonAnswer4));

        // In rounds mode a timeout ends the game, while in points mode it only costs the round.
        if (gameModus == PhotoQuizConst.GAME_MODE_ROUNDS) {
            gameRunning = false;
            if (!statisticsWritten) {
                gameStatStaging.incNumQstRoundTO();
            }
        } else {
            if (!statisticsWritten) {
                gameStatStaging.incNumQstPointsTO();
            }
        }
        statisticsWritten = true;

        saveGameScoreWhenFinish();
        this.invalidate();
    }

    public void answerButtenClicked(AnswerButton answerButton) {
        answerButtonClicked = true;

        answerButtonListener.disableListener();
        gameViewListener.enableListener();

        // Shutdown also stops the periodic task, because by default scheduled periodic tasks do
        // not continue after shutdown.
        this.service.shutdown();
        GameViewAssistant.setLicenseInfo(mainActivity, currentQuestion);

        if (answerButton.getIsTrue()) {
            answerButton.setBackground(mainActivity.getDrawable(R.drawable.button_green));
        } else {
            answerButton.setBackground(mainActivity.getDrawable(R.drawable.button_red));
            setAnswerButton2GreenIfTrue(mainActivity.findViewById(R.id.gmFragButtonAnswer1));
            setAnswerButton2GreenIfTrue(mainActivity.findViewById(R.id.gmFragButtonAnswer2));
            setAnswerButton2GreenIfTrue(mainActivity.findViewById(R.id.gmFragButtonAnswer3));
            setAnswerButton2GreenIfTrue(mainActivity.findViewById(R.id.gmFragButtonAnswer4));
        }

        // A correct answer adds the current points in points mode, or counts one round in rounds
        // mode.
        if (answerButton.getIsTrue()) {
            TextView gmFragTotalPoints = mainActivity.findViewById(R.id.gmFragTotalPoints);
            if (gameModus == PhotoQuizConst.GAME_MODE_POINTS) {
                totalPoints += currentPoint;
                gmFragTotalPoints.setText(Resource.getInscance().getResource("total_points") + ": " + Integer.toString(totalPoints));

                if (!statisticsWritten) {
                    gameStatStaging.setBestPoint(currentPoint);
                    gameStatStaging.addTotalPoints(currentPoint);
                    gameStatStaging.incNumQstPointsP();
                }
            } else if (gameModus == PhotoQuizConst.GAME_MODE_ROUNDS) {
                totalPoints++;
                gmFragTotalPoints.setText(Resource.getInscance().getResource("total_rounds") + ": " + Integer.toString(totalPoints));
                if (!statisticsWritten) {
                    gameStatStaging.incNumQstRoundP();
                }
            }
        } else {
            // A wrong answer is worth zero, so the bar and the label drop to 0 and, in rounds
            // mode, the game ends.
            ProgressBar progressBar = mainActivity.findViewById(R.id.gmFragProgressBar);
            progressBar.setProgress(0);
            TextView tvCurrentPoints = mainActivity.findViewById(R.id.gmFragCurrentPoints);
            tvCurrentPoints.setText(Resource.getInscance().getResource("points") + ": 0");

            if (gameModus == PhotoQuizConst.GAME_MODE_ROUNDS) {
                gameRunning = false;
                if (!statisticsWritten) {
                    gameStatStaging.incNumQstRoundN();
                }
            } else {
                if (!statisticsWritten) {
                    gameStatStaging.incNumQstPointsN();
                }
            }
            statisticsWritten = true;
        }

        // Removing every cover reveals the whole photo on the redraw below.
        rectList.clear();

        saveGameScoreWhenFinish();
        this.invalidate();

    }

    private void setAnswerButton2GreenIfTrue(AnswerButton ab) {
        if (ab.getIsTrue()) {
            ab.setBackground(mainActivity.getDrawable(R.drawable.button_green));
        }
    }

    /**
     * Runs after every outcome. It stores the score, counts the game and applies the staged
     * statistics to the global statistics only once, when isFinish is true.
     */
    private void saveGameScoreWhenFinish() {
        if (isFinish() && !gameScoreSaved) {
            mainActivity.storeGameScore(gameModus, totalPoints);
            if (gameModus == PhotoQuizConst.GAME_MODE_POINTS) {
                gameStatStaging.incNumGamePoints();
            } else {
                gameStatStaging.incNumGameRound();
            }
            GameStatistics.INSTANCE().applyFromStaging(this.gameStatStaging);
            GameStatistics.INSTANCE().update();
            gameScoreSaved = true;
        }
    }

    /**
     * Rounds mode ends at the first wrong answer or timeout. Points mode ends after the answer or
     * timeout of round ANZ_ROUND.
     */
    private boolean isFinish() {
        return (gameModus == PhotoQuizConst.GAME_MODE_ROUNDS && !gameRunning)
            || (round >= PhotoQuizConst.ANZ_ROUND && gameModus == PhotoQuizConst.GAME_MODE_POINTS);
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
    }
}
