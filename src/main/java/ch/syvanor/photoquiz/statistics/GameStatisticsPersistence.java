/*
 * Reads and writes the statistics totals in the Statistics table through a single shared helper.
 * instantiate must be called with a Context before INSTANCE returns anything but null.
 * initStatistics then copies the stored row into GameStatistics, and update, reached through
 * GameStatistics.update, writes the current totals back.
 */
package ch.syvanor.photoquiz.statistics;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ch.syvanor.photoquiz.common.persistence.BaseSQLiteOpenHelper;

public class GameStatisticsPersistence extends BaseSQLiteOpenHelper {

	/**
	 * Set only by instantiate; a second call replaces the helper.
	 */
	private static GameStatisticsPersistence INSTANCE = null;

	private GameStatisticsPersistence(Context context) {
		super(context);
	}

	public static GameStatisticsPersistence INSTANCE() {
		return INSTANCE;
	}

	public static void instantiate(Context context) {
		GameStatisticsPersistence.INSTANCE = new GameStatisticsPersistence(context);
	}

	/**
	 * Package-private, so callers outside this package go through GameStatistics.update.
	 */
	void update() {
		SQLiteDatabase db = getWritableDatabase();
		ContentValues dbValues = new ContentValues();
		dbValues.put("NumQstPointsP", GameStatistics.INSTANCE().getNumQstPointsP());
		dbValues.put("NumQstPointsN", GameStatistics.INSTANCE().getNumQstPointsN());
		dbValues.put("NumQstPointsTO", GameStatistics.INSTANCE().getNumQstPointsTO());
		dbValues.put("NumQstRoundP", GameStatistics.INSTANCE().getNumQstRoundP());
		dbValues.put("NumQstRoundN", GameStatistics.INSTANCE().getNumQstRoundN());
		dbValues.put("NumQstRoundTO", GameStatistics.INSTANCE().getNumQstRoundTO());
		dbValues.put("NumGamePoints", GameStatistics.INSTANCE().getNumGamePoints());
		dbValues.put("NumGameRound", GameStatistics.INSTANCE().getNumGameRound());
		dbValues.put("BestPoint", GameStatistics.INSTANCE().getBestPoint());
		dbValues.put("TotalPoints", GameStatistics.INSTANCE().getTotalPoints());
		// With no where clause every row of the table is updated; no row is inserted here, so the
		// update changes nothing unless the table already holds a row.
		db.update("Statistics", dbValues, null, null);
	}

	public void initStatistics() {
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(
				"Statistics",
				new String[] {
				"NumQstPointsP",
				"NumQstPointsN",
				"NumQstPointsTO",
				"NumQstRoundP",
				"NumQstRoundN",
				"NumQstRoundTO",
				"NumGamePoints",
				"NumGameRound",
				"BestPoint",
				"TotalPoints" },
			null,
			null,
			null,
			null,
			null);
		// Only the first row is read; with an empty table GameStatistics keeps the values it
		// already holds.
		if (cursor.moveToNext()) {
			// Indexes follow the column order of the projection above.
			int numQstPointsP = cursor.getInt(0);
			int numQstPointsN = cursor.getInt(1);
			int numQstPointsTO = cursor.getInt(2);
			int numQstRoundP = cursor.getInt(3);
			int numQstRoundN = cursor.getInt(4);
			int numQstRoundTO = cursor.getInt(5);
			int numGamePoints = cursor.getInt(6);
			int numGameRound = cursor.getInt(7);
			int bestPoint = cursor.getInt(8);
			int totalPoints = cursor.getInt(9);
			GameStatistics.INSTANCE().init(
					numQstPointsP, numQstPointsN, numQstPointsTO, numQstRoundP, numQstRoundN, numQstRoundTO, numGamePoints, numGameRound, bestPoint, totalPoints);
		}
		cursor.close();
	}
}
