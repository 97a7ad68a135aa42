/*
 * Holds the app's option values in one lazily created shared instance: language, maximum game
 * score, two picture-package download flags, game version and cover color. init fills the fields
 * from already loaded values without writing anything back. Every setter assigns its field and
 * then asks PhotoQuizOptionsPersistence to write the full option set. Because that persistence
 * instance is only available after it has been instantiated, it must exist before any setter is
 * called.
 */
package ch.syvanor.photoquiz.options;

import android.graphics.Color;

import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.questionhelper.util.Language;
import ch.syvanor.questionhelper.util.LanguageConst;

public class PhotoQuizOptions
{
    private Language language = null;
    private int maxAnzGameScore = 0;
    private boolean bildPackageDownloaded1 = false;
    private boolean bildPackageDownloaded2 = false;
    private PhotoQuizConst.GameVersion gameVersion = PhotoQuizConst.GameVersion.DEMO_VERSION;
    private int coverColor = Color.BLACK;

    private static PhotoQuizOptions s_Options = null;

    /**
     * On the first call this creates the instance with the field defaults above (demo version,
     * black cover, no packages downloaded); later calls return the same object.
     */
    public static PhotoQuizOptions INSTANCE()
    {
        if(s_Options == null)
        {
            s_Options = new PhotoQuizOptions();
        }
        return s_Options;
    }

    public void init(String langId,
                     int maxAnzGameScore,
                     int bildPackageDownloaded1,
                     int bildPackageDownloaded2,
                     String gameVersion,
                     int covColRed,
                     int covColGreen,
                     int covColBlue,
                     String backgroundMenu,
                     String backgroundGame,
                     int gameViewType)
    {
        this.language = LanguageConst.getLanguage(langId);
        this.maxAnzGameScore = maxAnzGameScore;
        // Any nonzero stored value counts as downloaded: 1 or 2 both give true, and only 0 gives
        // false.
        this.bildPackageDownloaded1 = bildPackageDownloaded1 == 0 ? false : true;
        this.bildPackageDownloaded2 = bildPackageDownloaded2 == 0 ? false : true;
        // Only the two known version strings change the field; any other string leaves the
        // previous version in place, which on a fresh instance is the demo default.
        if(gameVersion.equals(PhotoQuizConst.GameVersion.DEMO_VERSION.toString()))
        {
            this.gameVersion = PhotoQuizConst.GameVersion.DEMO_VERSION;
        }
        else if(gameVersion.equals(PhotoQuizConst.GameVersion.PICTURE_PACKAGE_1.toString()))
        {
            this.gameVersion = PhotoQuizConst.GameVersion.PICTURE_PACKAGE_1;
        }
        // Recombines the stored channels into a packed opaque color, for example 255, 0, 0 gives
        // the same value as Color.RED.
        this.coverColor = Color.rgb(covColRed, covColGreen, covColBlue);
    }

    public void setLanguage(String lang)
    {
        this.language = LanguageConst.getLanguage(lang);
        PhotoQuizOptionsPersistence.INSTANCE().update();
    }

    public Language getLanguage()
    {
        return this.language;
    }

    public int getMaxAnzGameScore()
    {
        return this.maxAnzGameScore;
    }

    public void setMaxAnzGameScore(int maxAnzGameScore)
    {
        this.maxAnzGameScore = maxAnzGameScore;
        PhotoQuizOptionsPersistence.INSTANCE().update();
    }

    public void setGameVersion(PhotoQuizConst.GameVersion gameVersion)
    {
        this.gameVersion = gameVersion;
        PhotoQuizOptionsPersistence.INSTANCE().update();
    }

    public PhotoQuizConst.GameVersion getGameVersion()
    {
        return this.gameVersion;
    }

    /**
     * Every version other than the demo turns advertising off.
     */
    public boolean isStopAdvertising()
    {
        return this.gameVersion != PhotoQuizConst.GameVersion.DEMO_VERSION;
    }

    public int getCoverColor()
    {
        return this.coverColor;
    }

    public void setCoverColor(int coverColor)
    {
        this.coverColor = coverColor;
        PhotoQuizOptionsPersistence.INSTANCE().update();
    }

    public void setBildPackageDownloaded1(boolean bildPackageDownloaded)
    {
        this.bildPackageDownloaded1 = bildPackageDownloaded;
        PhotoQuizOptionsPersistence.INSTANCE().update();
    }

    public boolean getBildPackageDownloaded1()
    {
        return this.bildPackageDownloaded1;
    }

    public void setBildPackageDownloaded2(boolean bildPackageDownloaded)
    {
        this.bildPackageDownloaded2 = bildPackageDownloaded;
        PhotoQuizOptionsPersistence.INSTANCE().update();
    }

    public boolean getBildPackageDownloaded2()
    {
        return this.bildPackageDownloaded2;
    }

}
