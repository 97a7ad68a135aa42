/*
 * Collects game-wide constants: version and build strings, shared-preference names, web and FAQ
 * links, board and scoring limits, picture-package download data, billing product ids, and two
 * enums. The game version enum is used by the database helper, and the game modes and download
 * reasons are used by the game menu listener.
 */
package ch.syvanor.photoquiz.constant;

import ch.syvanor.photoquiz.BuildConfig;

/**
 * Holt die Constanten für das Spiel
 */
public interface PhotoQuizConst {

    /**
     * Fields declared in an interface are implicitly public, static and final, so TEST_PHOTOS and
     * EISVOGEL are constants even without the final keyword.
     */
    public static boolean TEST_PHOTOS = true;
    public static boolean EISVOGEL = false;

    public static final String VERSION = "1.2";
    /**
     * Taken from the build's version code at class initialisation, as a decimal string.
     */
    public static final String BUILD_NR = Integer.toString(BuildConfig.VERSION_CODE);
    public static final String EMAIL = "help@photoquiz.example";

    public static final int STARTUP_TIME = 3300;

    public static final String SHARED_PREF = "rgsw_pq_spref";
    public static final String SHARED_PREF_BANNER = "rgsw_pq_spref_banner";
    public static final String SHARED_PREF_INTERSTITIAL = "rgsw_pq_spref_interstitial";

    public static final String WEB_LINK_PREFIX = "http://www.photoquiz.example/PhotoQuiz/pq/";
    public static final String WEB_LINK_POSTIX = "/PhotoQuiz.htm";
    public static final String WEB_TEXT = "http://www.photoquiz.example";

    public static final String FAQ_LINK_PREFIX = "http://www.photoquiz.example/PhotoQuiz/faq/";
    public static final String FAQ_LINK_POSTIX = "/FAQ.htm";
    public static final String FAQ_TEXT = "http://www.photoquiz.example/faq";

    /**
     * The game mode that the game menu passes when it opens points or rounds mode, and that each
     * score stores.
     */
    public static final int GAME_MODE_POINTS = 1;
    /**
     * The two modes must stay distinct, because the value is written to Score.GameMode and later
     * tells the two kinds of result apart.
     */
    public static final int GAME_MODE_ROUNDS = 2;

    public static final int RQ_ACHIEVEMENT_LEADERBOARD = 5001;
    public static final int RQ_SIGN_IN = 9001;

    public static final int ANZ_RECT_AXE = 30;
    public static final int ANZ_ROUND = 10;
    public static final int MAX_POINT = 1000;
    public static final int MAX_BANNER_CLICKS = 5;
    public static final int MAX_INTERSTITIAL_CLICKS = 5;

    public static final String BILDPACKAGE1_URL = "http://www.photoquiz.example/PhotoQuiz/Bildpacket1.zip";
    public static final int BILDPACKAGE1_SIZE = 444;

    public static final String BILDPACKAGE2_URL = "http://www.photoquiz.example/PhotoQuiz/Bildpacket2.zip";
    public static final int BILDPACKAGE2_SIZE = 500;

    public static final String BILLING_STOP_AD = "photo_quiz_stop_ad";
    public static final String BILLING_BILD_PACKET_1 = "photo_quiz_picture_package_1";

    /**
     * The database helper stores DEMO_VERSION by name in Options.GameVersion, so renaming a
     * constant would no longer match rows that were already written.
     */
    public enum GameVersion {
        DEMO_VERSION,
        PICTURE_PACKAGE_1,
        ONLINE_VERSION
    }

    /**
     * The game menu passes START_GAME_WITHOUT_PIC_PACK when a game is started before picture
     * package 1 has been downloaded.
     */
    public enum DownloadReason {
        MISSING_PHOTO,
        MISSING_PICTURE_PACKAGE,
        START_GAME_WITHOUT_PIC_PACK
    }

}
