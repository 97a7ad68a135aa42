/*
 * Declares the ten counters shared by the running statistics and the staging copy, all starting at
 * 0, with read-only getters. Subclasses change the counters, and GameStatisticsPersistence reads
 * the getters to write the Statistics row.
 */
package ch.syvanor.photoquiz.statistics;

public abstract class AbstractGameStatistics {
	protected int numQstPointsP = 0;
	protected int numQstPointsN = 0;
	protected int numQstPointsTO = 0;
	protected int numQstRoundP = 0;
	protected int numQstRoundTO = 0;
	protected int numQstRoundN = 0;
	protected int numGamePoints = 0;
	protected int numGameRound = 0;
	/**
	 * bestPoint is merged by taking the larger value, while every other counter is merged by
	 * adding.
	 */
	protected int bestPoint = 0;
	protected int totalPoints = 0;
	
	
	public int getNumQstPointsP() {
		return numQstPointsP;
	}
	public int getNumQstPointsN() {
		return numQstPointsN;
	}
	public int getNumQstPointsTO() {
		return numQstPointsTO;
	}

	public int getNumQstRoundP() {
		return numQstRoundP;
	}
	public int getNumQstRoundN() {
		return numQstRoundN;
	}
	public int getNumQstRoundTO() {
		return numQstRoundTO;
	}
	
	public int getNumGamePoints() {
		return numGamePoints;
	}
	public int getNumGameRound() {
		return numGameRound;
	}
	public int getBestPoint() {
		return bestPoint;
	}
	public int getTotalPoints() {
		return totalPoints;
	}
}
