/*
 * Holds the running statistics totals as one shared instance. initStatistics of
 * GameStatisticsPersistence loads stored values into it through init, and applyFromStaging folds
 * in the counts of a GameStatisticsStaging. update writes the totals back to the database, so it
 * must follow applyFromStaging for the added counts to be saved.
 */
package ch.syvanor.photoquiz.statistics;

public class GameStatistics extends AbstractGameStatistics {

	private static GameStatistics gameStatistics;

	/**
	 * Creates the instance on the first call and hands back the same one after that.
	 */
	public static GameStatistics INSTANCE() {
		if (gameStatistics == null) {
			gameStatistics = new GameStatistics();
		}
		return gameStatistics;
	}

	public void init(int numQstPointsP, int numQstPointsN,
			int numQstPointsTO, int numQstRoundP, int numQstRoundN,
			int numQstRoundTO, int numGamePoints, int numGameRound,
			int bestPoint, int totalPoints) {
		this.numQstPointsP = numQstPointsP;
		this.numQstPointsN = numQstPointsN;
		this.numQstPointsTO = numQstPointsTO;
		this.numQstRoundP = numQstRoundP;
		this.numQstRoundN = numQstRoundN;
		this.numQstRoundTO = numQstRoundTO;
		this.numGamePoints = numGamePoints;
		this.numGameRound = numGameRound;
		this.bestPoint = bestPoint;
		this.totalPoints = totalPoints;
	}

	public void applyFromStaging(GameStatisticsStaging staging) {
		this.numQstPointsP = this.numQstPointsP + staging.getNumQstPointsP();
		this.numQstPointsN = this.numQstPointsN + staging.getNumQstPointsN();
		this.numQstPointsTO = this.numQstPointsTO + staging.getNumQstPointsTO();
		this.numQstRoundP = this.numQstRoundP + staging.getNumQstRoundP();
		this.numQstRoundN = this.numQstRoundN + staging.getNumQstRoundN();
		this.numQstRoundTO = this.numQstRoundTO + staging.getNumQstRoundTO();
		this.numGamePoints = this.numGamePoints + staging.getNumGamePoints();
		this.numGameRound = this.numGameRound + staging.getNumGameRound();
		// Keeps the larger best score: with 40 held and 55 staged the result is 55, while 30
		// staged leaves 40.
		this.bestPoint = staging.getBestPoint() > this.bestPoint ? staging.getBestPoint() : this.bestPoint;
		this.totalPoints = this.totalPoints + staging.getTotalPoints();
	}
	
	public void update() {
		GameStatisticsPersistence.INSTANCE().update();
	}
}
