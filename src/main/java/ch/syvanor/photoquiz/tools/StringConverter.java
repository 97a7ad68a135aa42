package ch.syvanor.photoquiz.tools;

/**
 * String converter for date time objects.
 * @see PhotoQuizDateTime
 * */
public class StringConverter {
    /**
     * Converts the date time object into a string with this format: dd.MM.yyyy HH:mm:ss
     * @param dateTime The date time object.
     * @return The converted string.
     * */
    public static String convert(PhotoQuizDateTime dateTime) {
        String out = "";
        // Day, month, hour, minute and second are padded to two digits, so 5 becomes "05". The
        // year is not padded. The output matches the format read by DateTimeUtil.parse.
        out += (dateTime.getDay() < 10 ? "0" + dateTime.getDay() : dateTime.getDay()) + ".";
        out += (dateTime.getMonth() < 10 ? "0" + dateTime.getMonth() : dateTime.getMonth()) + ".";
        out += dateTime.getYear() + " ";
        out += (dateTime.getHour() < 10 ? "0" + dateTime.getHour() : dateTime.getHour()) + ":";
        out += (dateTime.getMinute() < 10 ? "0" + dateTime.getMinute() : dateTime.getMinute()) + ":";
        out += (dateTime.getSecond() < 10 ? "0" + dateTime.getSecond() : dateTime.getSecond());

        return out;
    }
}
