package ch.syvanor.photoquiz.tools;

import java.util.GregorianCalendar;
import java.util.StringTokenizer;

/**
 * Util class for date and time.
 * */
public class DateTimeUtil {
    /**
     * Creates a date time object with the current date and time.
     * @return The current date time.
     * */
    public static PhotoQuizDateTime createNow() {
        GregorianCalendar calendar = new GregorianCalendar();
        // The calendar month is zero-based, so 1 is added to get 1 to 12.
        return new PhotoQuizDateTime(calendar.get(GregorianCalendar.YEAR),
                                     calendar.get(GregorianCalendar.MONTH) + 1,
                                     calendar.get(GregorianCalendar.DAY_OF_MONTH),
                                     calendar.get(GregorianCalendar.HOUR_OF_DAY),
                                     calendar.get(GregorianCalendar.MINUTE),
                                     calendar.get(GregorianCalendar.SECOND));
    }

    /**
     * Parses a date string and returns a date time object.
     * @param dateString Date string with the format dd.MM.yyyy HH:mm:ss
     * @return The parsed date time object.
     * */
    public static PhotoQuizDateTime parse(String dateString) {
        // Without a space, indexOf returns -1 and the substring call throws
        // StringIndexOutOfBoundsException.
        int posSpace = dateString.indexOf(" ");
        String dateStringOnly = dateString.substring(0, posSpace);
        String timeStringOnly = dateString.substring(posSpace + 1);

        // A missing part throws NoSuchElementException and a non-numeric part throws
        // NumberFormatException. Leading zeros such as "07" parse to 7.
        StringTokenizer tokenizer = new StringTokenizer(dateStringOnly, ".");
        int day = Integer.parseInt(tokenizer.nextToken());
        int month = Integer.parseInt(tokenizer.nextToken());
        int year = Integer.parseInt(tokenizer.nextToken());

        tokenizer = new StringTokenizer(timeStringOnly, ":");
        int hour = Integer.parseInt(tokenizer.nextToken());
        int minute = Integer.parseInt(tokenizer.nextToken());
        int second = Integer.parseInt(tokenizer.nextToken());

        // The values are not range-checked here, so a month of 13 is passed on as given.
        return new PhotoQuizDateTime(year, month, day, hour, minute, second);
    }
}
