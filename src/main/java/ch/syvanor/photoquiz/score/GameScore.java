/*
 * Holds one game result: an id, a timestamp, a game mode and a points value. They are set only
 * through the constructors and read through getters. The id stays 0 unless it is passed in, and
 * the mode decides which list of GameScoreStore the score joins.
 */
package ch.syvanor.photoquiz.score;

import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.photoquiz.tools.DateTimeUtil;
import ch.syvanor.photoquiz.tools.PhotoQuizDateTime;

public class GameScore {

	private int id;
	private PhotoQuizDateTime dateTime;
	private int gameMode;
	private int points;

	public GameScore(int id, PhotoQuizDateTime dateTime, int gameMode, int points) {
		this(dateTime, gameMode, points);
		this.id = id;
	}

	public GameScore(PhotoQuizDateTime dateTime, int gameMode, int points) {
		super();
		this.dateTime = dateTime;
		this.gameMode = gameMode;
		this.points = points;
	}

	/**
	 * Stamps the score with the current time from DateTimeUtil.createNow.
	 */
	public GameScore(int gameMode, int points) {
		this(DateTimeUtil.createNow(), gameMode, points);
	}

	public int getId() {
		return id;
	}

	public PhotoQuizDateTime getDateTime() {
		return dateTime;
	}

	public int getGameMode() {
		return gameMode;
	}

	public int getPoints() {
		return points;
	}

	// game mode 1 is the points mode
	public boolean isGameModePoints() {
		return this.gameMode == PhotoQuizConst.GAME_MODE_POINTS;
	}
}
