/*
 * Stores the option set in the SQLite table Options and loads it back. initOptions reads eleven
 * columns from the first row in a fixed order and passes them to PhotoQuizOptions.init. update
 * takes the current values from the PhotoQuizOptions instance and writes them over every row of
 * the table. The shared instance is set only by instantiate, so INSTANCE() returns null until that
 * has been called with a context.
 */
package ch.syvanor.photoquiz.options;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import ch.syvanor.photoquiz.common.persistence.BaseSQLiteOpenHelper;

public class PhotoQuizOptionsPersistence extends BaseSQLiteOpenHelper
{
    private static PhotoQuizOptionsPersistence INSTANCE = null;

    public PhotoQuizOptionsPersistence(Context context)
    {
        super(context);
    }

    public static PhotoQuizOptionsPersistence INSTANCE()
    {
        return INSTANCE;
    }

    public static void instantiate(Context context)
    {
        // Each call replaces the previous instance; code that kept a reference to the old one goes
        // on using it.
        INSTANCE = new PhotoQuizOptionsPersistence(context);
    }

    public void update()
    {
        SQLiteDatabase database = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        // getLanguage must return non-null here, so the options have to be loaded or a language
        // set before any update.
        contentValues.put("Language", PhotoQuizOptions.INSTANCE().getLanguage().getLangId());
        contentValues.put("MaxAnzGameScore", PhotoQuizOptions.INSTANCE().getMaxAnzGameScore());
        // Booleans are stored as 1 or 0, which matches init reading any nonzero value as true.
        contentValues.put("BildPack1Downloaded", PhotoQuizOptions.INSTANCE().getBildPackageDownloaded1() == true? 1 : 0);
        contentValues.put("BildPack2Downloaded", PhotoQuizOptions.INSTANCE().getBildPackageDownloaded2() == true? 1 : 0);
        contentValues.put("GameVersion", PhotoQuizOptions.INSTANCE().getGameVersion().toString());
        // The packed color is split into three channels from 0 to 255 and its alpha is not stored;
        // init rebuilds the color as fully opaque.
        int covCol = PhotoQuizOptions.INSTANCE().getCoverColor();
        contentValues.put("CovColRed", Color.red(covCol));
        contentValues.put("CovColGreen", Color.green(covCol));
        contentValues.put("CovColBlue", Color.blue(covCol));
        // These three columns are written with fixed values, independent of the options instance.
        contentValues.put("BackgroundMenu", "");
        contentValues.put("BackgroundGame", "");
        contentValues.put("GameViewType", 1);
        // A null where clause updates every row; on an empty table nothing is written, since this
        // method never inserts.
        database.update("Options", contentValues, null, null);
    }

    public void initOptions()
    {
        SQLiteDatabase database = this.getReadableDatabase();
        Cursor cursor = database.query(
                "Options",
                new String[]
                        {
                                "Language",
                                "MaxAnzGameScore",
                                "BildPack1Downloaded",
                                "BildPack2Downloaded",
                                "GameVersion",
                                "CovColRed",
                                "CovColGreen",
                                "CovColBlue",
                                "BackgroundMenu",
                                "BackgroundGame",
                                "GameViewType"
                        },
                null,
                null,
                null,
                null,
                null
        );
        // Only the first row is read; when the table has no rows, the options keep their current
        // values.
        if(cursor.moveToNext())
        {
            // These column indexes follow the order of the projection array above, so changing
            // that array means changing these indexes too.
            String lang = cursor.getString(0);
            int maxAnzGameScore = cursor.getInt(1);
            int bildPackage1Downloaded = cursor.getInt(2);
            int bildPackage2Downloaded = cursor.getInt(3);
            String gameVersion = cursor.getString(4);
            int covColRed = cursor.getInt(5);
            int covColGreen = cursor.getInt(6);
            int covColBlue = cursor.getInt(7);
            String bg_menu = cursor.getString(8);
            String bg_game = cursor.getString(9);
            int gameViewType = cursor.getInt(10);

            PhotoQuizOptions.INSTANCE().init(
                    lang,
                    maxAnzGameScore,
                    bildPackage1Downloaded,
                    bildPackage2Downloaded,
                    gameVersion,
                    covColRed,
                    covColGreen,
                    covColBlue,
                    bg_menu,
                    bg_game,
                    gameViewType
            );
        }
        cursor.close();
    }
}
