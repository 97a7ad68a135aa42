/*
 * Orders game scores by points, highest first, by subtracting gs1's points from gs2's.
 */
package ch.syvanor.photoquiz.score;

import java.util.Comparator;

public class GameScoreSorter implements Comparator<GameScore> {

	@Override
	public int compare(GameScore gs1, GameScore gs2) {
		return gs2.getPoints() - gs1.getPoints();
	}

}
