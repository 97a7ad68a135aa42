/*
 * Each inc method raises one counter by one, and reset zeroes all ten so the same object can
 * gather a fresh batch after it has been applied.
 */
package ch.syvanor.photoquiz.statistics;

/**
 * Collects counts apart from the totals, to be added to them through
 * GameStatistics.applyFromStaging.
 */
public class GameStatisticsStaging extends AbstractGameStatistics {

	public void reset() {
		this.numQstPointsP = 0;
		this.numQstPointsN = 0;
		this.numQstPointsTO = 0;
		this.numQstRoundP = 0;
		this.numQstRoundN = 0;
		this.numQstRoundTO = 0;
		this.numGamePoints = 0;
		this.numGameRound = 0;
		this.bestPoint = 0;
		this.totalPoints = 0;
	}

	public void incNumQstPointsP() {
		this.numQstPointsP++;
	}

	public void incNumQstPointsN() {
		this.numQstPointsN++;
	}

	public void incNumQstPointsTO() {
		this.numQstPointsTO++;
	}

	public void incNumQstRoundP() {
		this.numQstRoundP++;
	}

	public void incNumQstRoundN() {
		this.numQstRoundN++;
	}

	public void incNumQstRoundTO() {
		this.numQstRoundTO++;
	}

	public void incNumGamePoints() {
		this.numGamePoints++;
	}

	public void incNumGameRound() {
		this.numGameRound++;
	}

	/**
	 * Keeps the highest value passed: calls with 20, 50 and 35 leave 50, and negative values never
	 * replace the starting 0.
	 */
	public void setBestPoint(int bestPoint) {
		if (bestPoint > this.bestPoint) {
			this.bestPoint = bestPoint;
		}
	}

	/**
	 * Adds to the running sum rather than replacing it.
	 */
	public void addTotalPoints(int totalPoints) {
		this.totalPoints = this.totalPoints + totalPoints;
	}
}
