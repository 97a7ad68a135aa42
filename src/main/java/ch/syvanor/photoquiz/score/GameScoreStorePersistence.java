/*
 * Saves, loads and deletes game scores in the Score table of a SQLite database reached through
 * BaseSQLiteOpenHelper. insert writes date, mode and points and puts no Id value. selectAll reads
 * every row back into GameScore objects that carry their ids, which deleteGameScore takes to
 * remove a row.
 */
package ch.syvanor.photoquiz.score;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import ch.syvanor.photoquiz.common.persistence.BaseSQLiteOpenHelper;
import ch.syvanor.photoquiz.tools.DateTimeUtil;
import ch.syvanor.photoquiz.tools.PhotoQuizDateTime;
import ch.syvanor.photoquiz.tools.StringConverter;

import java.util.ArrayList;
import java.util.List;

public class GameScoreStorePersistence extends BaseSQLiteOpenHelper {


	public GameScoreStorePersistence(Context context) {
		super(context);
	}

	public void insert(GameScore gameScore) {

		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		// The date is stored as text from StringConverter and read back with DateTimeUtil.parse in
		// selectAll.
		values.put("GameDate", StringConverter.convert(gameScore.getDateTime()));
		values.put("GameMode", gameScore.getGameMode());
		values.put("Points", gameScore.getPoints());
		db.insert("Score", null, values);
	}

	public List<GameScore> selectAll() {

		List<GameScore> gameScoreList = new ArrayList<GameScore>();
		SQLiteDatabase db = getReadableDatabase();
		Cursor cursor = db.query(
				"Score",
				new String[] { "Id", "GameDate", "GameMode", "Points" },
				null,
				null,
				null,
				null,
				null);
		// Column indexes follow the order of the projection array: Id, GameDate, GameMode, Points.
		while (cursor.moveToNext()) {
			int id = cursor.getInt(0);
			String strGameDate = cursor.getString(1);
			int gameMode = cursor.getInt(2);
			int points = cursor.getInt(3);
			PhotoQuizDateTime dateTime = DateTimeUtil.parse(strGameDate);
			gameScoreList.add(new GameScore(id, dateTime, gameMode, points));
		}
		cursor.close();
		return gameScoreList;
	}

	public void deleteGameScore(int id) {
		SQLiteDatabase db = getWritableDatabase();
		String whereClause = "id = " + id;
		db.delete("Score", whereClause, null);
	}
}
