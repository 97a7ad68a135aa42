/*
 * Builds a plain-text crash report from an uncaught throwable and its direct cause, offers it to
 * the user through an email-client chooser, then passes the throwable on to the handler that was
 * the default when this object was constructed. The previous default is read in the constructor,
 * so it is whatever was installed before this handler replaced it.
 */
package ch.syvanor.photoquiz;

import android.app.Activity;
import android.content.Intent;

/**
 * Klasse für die Fehlerbehandlung
 */
public class TopExceptionHandler implements Thread.UncaughtExceptionHandler {
    /**
     * Receives every exception after the report has been offered, so the platform's normal crash
     * handling still runs.
     */
    private final Thread.UncaughtExceptionHandler defaultUEH;
    private Activity app = null;

    /**
     * Constructor
     *
     * @param app Activity, aus der der E-Mail-Client gestartet wird
     */
    public TopExceptionHandler(Activity app) {
        this.defaultUEH = Thread.getDefaultUncaughtExceptionHandler();
        this.app = app;
    }

    /**
     * Erzeugt ein Email für den Entwickler.
     */
    @Override
    public void uncaughtException(Thread t, Throwable e) {

        StackTraceElement[] stacktrace = e.getStackTrace();
        StackTraceElement[] stackArray;
        int i;

        String report = e.toString() + "\n\n";
        report += "--------- Stack trace ---------\n\n";

        // One line per frame, indented four spaces, in the order the throwable reports them.
        for (i = 0; i < stacktrace.length; i++) {
            report += "    " + stacktrace[i].toString() + "\n";
        }

        report += "-------------------------------\n\n";
        report += "--------- Cause ---------\n\n";
        // Only the immediate cause is written; causes nested deeper than one level do not appear
        // in the report.
        Throwable cause = e.getCause();
        if (cause != null) {
            report += cause.toString() + "\n\n";
            stackArray = cause.getStackTrace();

            for (i = 0; i < stackArray.length; i++) {
                report += "    " + stackArray[i].toString() + "\n";
            }
        }

        report += "-------------------------------\n\n";

        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        String subject = "MatchTheBlocks: Error report";
        String body = "Stacktrace: " + "\n" + report + "\n";

        sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[]{"crash-reports@mail.example"});
        sendIntent.putExtra(Intent.EXTRA_TEXT, body);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        sendIntent.setType("message/rfc822");

        // The chooser is started from the stored activity before delegating, because the delegated
        // handler normally ends the process.
        app.startActivity(Intent.createChooser(sendIntent, "Choose email-client"));

        defaultUEH.uncaughtException(t, e);
    }
}
