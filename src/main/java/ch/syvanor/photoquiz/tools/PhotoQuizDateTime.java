package ch.syvanor.photoquiz.tools;

/**
 * A date with time of day, as built and parsed by DateTimeUtil and formatted by StringConverter.
 * @see DateTimeUtil
 * @see StringConverter
 * */
public class PhotoQuizDateTime {
    private int year;
    private int month;      // 1 to 12
    private int day;
    private int hour;
    private int minute;
    private int second;

    public PhotoQuizDateTime(int year, int month, int day, int hour, int minute, int second) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.hour = hour;
        this.minute = minute;
        this.second = second;
    }

    public int getYear() {
        return year;
    }

    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    public int getHour() {
        return hour;
    }

    public int getMinute() {
        return minute;
    }

    public int getSecond() {
        return second;
    }

    /**
     * Returns the day alone as yyyyMMdd, without ':', for the keys of the shared preferences.
     * @return The day string.
     * */
    public String toSharedPrefDate() {
        return String.format("%04d%02d%02d", year, month, day);
    }
}
