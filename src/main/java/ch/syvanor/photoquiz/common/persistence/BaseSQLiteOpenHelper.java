/*
 * Creates and upgrades the PhotoQuiz.db database at schema version 2, with a Score table, a
 * single-row Options table and a single-row Statistics table. On first open, SQLiteOpenHelper
 * calls onCreate, which builds all three tables and seeds the two single-row tables with defaults.
 * When an existing database has a lower stored version, SQLiteOpenHelper calls onUpgrade. Both
 * callbacks are final, so subclasses share this schema and cannot change it.
 */
package ch.syvanor.photoquiz.common.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import ch.syvanor.photoquiz.constant.PhotoQuizConst;

public abstract class BaseSQLiteOpenHelper extends SQLiteOpenHelper {
    /**
     * Raising this number makes SQLiteOpenHelper call onUpgrade with the stored and the new
     * version. onUpgrade handles only the step from 1 to 2, so any new version needs a matching
     * branch there.
     */
    private static final int DATABASE_VERSION = 2;
    private static final String DATABASE_NAME = "PhotoQuiz.db";

    public BaseSQLiteOpenHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        try {
            // Score gets one row per stored game result; GameMode holds GAME_MODE_POINTS or
            // GAME_MODE_ROUNDS.
            db.execSQL("CREATE TABLE Score " +
                    "( " +
                    "Id              INTEGER           PRIMARY KEY AUTOINCREMENT, " +
                    "GameDate        TEXT, " +
                    "GameMode        INTEGER, " +
                    "Points          INTEGER " +
                    ")");

            // Options has no key column; exactly one row is inserted below, and that row serves as
            // the settings record.
            db.execSQL("CREATE TABLE Options " +
                    "( " +
                    "Language           TEXT, " +
                    "MaxAnzGameScore    INTEGER, " +
                    "BildPack1Downloaded INTEGER, " +
                    "BildPack2Downloaded INTEGER, " +
                    "GameVersion        TEXT, " +
                    "CovColRed          INTEGER, " +
                    "CovColGreen        INTEGER, " +
                    "CovColBlue         INTEGER, " +
                    "BackgroundMenu     TEXT, " +
                    "BackgroundGame     TEXT, " +
                    "GameViewType       INTEGER " +
                    ")");

            // Language, BackgroundMenu and BackgroundGame are not put here, so they start as NULL
            // in the seeded row.
            ContentValues values = new ContentValues();
            values.put("MaxAnzGameScore", 100);
            values.put("BildPack1Downloaded", 0);
            values.put("BildPack2Downloaded", 0);
            // The enum is stored by its name, so a new install reads back the text DEMO_VERSION.
            values.put("GameVersion", PhotoQuizConst.GameVersion.DEMO_VERSION.toString());
            values.put("CovColRed", 0);
            values.put("CovColGreen", 0);
            values.put("CovColBlue", 0);
            // This default of 1 matches the value onUpgrade writes, so fresh and upgraded
            // databases start alike.
            values.put("GameViewType", 1);

            db.insert("Options", null, values);

            db.execSQL("CREATE TABLE Statistics " +
                    "( " +
                    "NumQstPointsP              INTEGER, " +
                    "NumQstPointsN              INTEGER, " +
                    "NumQstPointsTO             INTEGER, " +
                    "NumQstRoundP               INTEGER, " +
                    "NumQstRoundN               INTEGER, " +
                    "NumQstRoundTO              INTEGER, " +
                    "NumGamePoints              INTEGER, " +
                    "NumGameRound               INTEGER, " +
                    "BestPoint                  INTEGER, " +
                    "TotalPoints                INTEGER " +
                    ")");

            // A fresh ContentValues is used so that no Options columns leak into the Statistics
            // insert; every counter starts at zero.
            values = new ContentValues();
            values.put("NumQstPointsP", 0);
            values.put("NumQstPointsN", 0);
            values.put("NumQstPointsTO", 0);
            values.put("NumQstRoundP", 0);
            values.put("NumQstRoundN", 0);
            values.put("NumQstRoundTO", 0);
            values.put("NumGamePoints", 0);
            values.put("NumGameRound", 0);
            values.put("BestPoint", 0);
            values.put("TotalPoints", 0);

            db.insert("Statistics", null, values);


        } catch (Exception ex) {
            // TODO: error ... that is realy bad ...
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only the exact pair 1 to 2 alters the schema; any other version pair returns without
        // changes.
        if (oldVersion == 1 &&
                newVersion == 2) {
            // add GameViewType to Options
            db.execSQL("ALTER TABLE Options ADD GameViewType  INTEGER");
            // The column added by ALTER TABLE is NULL in the existing row, so it is set to the
            // same default a new install gets.
            db.execSQL("UPDATE Options SET GameViewType = 1"); // standard
        }
    }
}
