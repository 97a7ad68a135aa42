/*
 * Keeps game scores in memory in two lists, one for the points mode and one for every other mode,
 * and serves them ranked by points. addGameScore and addAllGameScore route each score by its own
 * mode. The read methods sort the chosen list in place with GameScoreSorter.
 */
package ch.syvanor.photoquiz.score;

import ch.syvanor.photoquiz.constant.PhotoQuizConst;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GameScoreStore {

	private List<GameScore> gameScorePoints = null;
	private List<GameScore> gameScoreRounds = null;

	public GameScoreStore() {
		super();
		this.gameScorePoints = new ArrayList<GameScore>();
		this.gameScoreRounds = new ArrayList<GameScore>();
	}

	public List<GameScore> getTop5(int gameMode) {
		return getTopX(gameMode, 5);
	}

	/**
	 * Any mode other than the points mode reads the rounds list. The subList end is capped at the
	 * list size, so asking for 5 of 3 scores returns all 3 in a fresh list.
	 */
	public List<GameScore> getTopX(int gameMode, int anz) {
		if (gameMode == PhotoQuizConst.GAME_MODE_POINTS) {
			Collections.sort(this.gameScorePoints, new GameScoreSorter());
			return new ArrayList<GameScore>(gameScorePoints.subList(0, Math.min(gameScorePoints.size(), anz)));
		} else {
			Collections.sort(this.gameScoreRounds, new GameScoreSorter());
			return new ArrayList<GameScore>(gameScoreRounds.subList(0, Math.min(gameScoreRounds.size(), anz)));
		}
	}

	/**
	 * Returns the stored list itself, so changes to it alter the store.
	 */
	public List<GameScore> getAll(int gameMode) {
		if (gameMode == PhotoQuizConst.GAME_MODE_POINTS) {
			Collections.sort(this.gameScorePoints, new GameScoreSorter());
			return gameScorePoints;
		} else {
			Collections.sort(this.gameScoreRounds, new GameScoreSorter());
			return gameScoreRounds;
		}
	}

	public void addAllGameScore(List<GameScore> gameScoreList) {
		for (GameScore gameScore : gameScoreList) {
			addGameScore(gameScore);
		}
	}

	public void addGameScore(GameScore gameScore) {
		if (gameScore.isGameModePoints()) {
			this.gameScorePoints.add(gameScore);
		} else {
			this.gameScoreRounds.add(gameScore);
		}
	}

	/**
	 * True when that mode's list is empty; otherwise the points must strictly beat the top score,
	 * so a tie is not a new high score.
	 */
	public boolean isNewHighScore(int gameMode, int points) {
		if (gameMode == PhotoQuizConst.GAME_MODE_POINTS && (gameScorePoints == null || gameScorePoints.isEmpty())) {
			return true;
		}
		if (gameMode == PhotoQuizConst.GAME_MODE_ROUNDS && (gameScoreRounds == null || gameScoreRounds.isEmpty())) {
			return true;
		}
		List<GameScore> gameScore = getTopX(gameMode, 1);
		return points > gameScore.get(0).getPoints();
	}

}
