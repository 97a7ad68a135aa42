package ch.syvanor.photoquiz.tools;

import java.security.SecureRandom;
import java.util.Random;

/**
 * An helper class to create and handle a security string for in-app-purchase calls.
 * The "_OLD" postfix marks the old version of the so called developer payload string.
 * */
public class DeveloperPayloadHelper {
    private static String developerPayloadString_OLD;           // the developer payload string

    /**
     * Tests if the string was already created.
     * @return true, if it was already created. false, otherwise.
     * */
    public static boolean isDeveloperPayloadStringCreated_OLD() {
        return developerPayloadString_OLD != null;
    }

    /**
     * Creates a string of 25 characters with random numbers, symbols and letters.
     * */
    public static void createDeveloperPayloadString() {
        // Each call replaces the earlier string. The value lives only in this static field for as
        // long as the process runs.
        char[] providerString = new char[25];
        Random random = new SecureRandom();
        for (int i=0;i<25;i++) {
            // 33 plus a value from 0 to 79 gives character codes 33 to 112. These are printable
            // ASCII characters from '!' to 'p', with no space and no control characters.
            char c = (char) (33 + random.nextInt(80));
            providerString[i] = c;
        }
        developerPayloadString_OLD = new String(providerString);
    }

    /**
     * Returns the data payload string.
     * @return if the string is not null, the string will be returned. else a empty string will be returned.
     * */
    public static String getDeveloperPayloadString() {
        if (developerPayloadString_OLD == null) {
            return "";
        } else {
            return developerPayloadString_OLD;
        }
    }
}
