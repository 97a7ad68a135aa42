/*
 * Checks the picture package download from start to end. A first start with no package offers the
 * download dialog at once. Yes fetches the photos on another thread while the test polls the
 * dialog; No closes it, and starting a game asks again. The download helper builds zips in memory,
 * serves them over a loopback HTTP server to ZipDownloadManager, and records what the manager
 * reports in a Report.
 */
package ch.syvanor.photoquiz;

import static ch.syvanor.photoquiz.AppDriver.*;
import static org.junit.Assert.*;

import android.view.View;
import android.widget.ProgressBar;

import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.tools.DownloadProgressHandler;
import ch.syvanor.photoquiz.tools.ZipDownloadManager;
import ch.syvanor.photoquiz.ui.BildpackageDownloadDialog;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

@RunWith(RobolectricTestRunner.class)
public class DownloadTest {
    private static final String PACKAGE_TEXT = "The picture package holds all photos of the quiz. Download the picture package now?";

    /**
     * Looks the view up in the latest showing dialog, so it fails with a null dialog once that
     * dialog is closed.
     */
    private static boolean shows(int id) {
        return dialog().findViewById(id).getVisibility() == View.VISIBLE;
    }

    @Test
    public void yesDownloadsThePicturePackageFileByFile() throws Exception {
        // No package is installed here, so the menu start leaves the download dialog open.
        MainActivity activity = startAtMenu();
        assertEquals("Download the picture package now?", dialogText(R.id.bpdownDownloadInfo));
        dialog().findViewById(R.id.bpdownButtonYes).performClick();
        // While the download runs, No is disabled, so the dialog cannot be closed halfway.
        assertFalse(dialog().findViewById(R.id.bpdownButtonNo).isEnabled());
        // The download reports from another thread, so this waits in real time for up to 20
        // seconds, idling the main looper between checks so that the posted UI updates land.
        waitFor(() -> dialog().findViewById(R.id.bgrndFragDownloadFinished).getVisibility() == View.VISIBLE, 20000);

        assertTrue(shows(R.id.bgrndFragDownloadFinished));
        assertFalse(shows(R.id.bgrndFragDownload));
        assertEquals("Download finished.", dialogText(R.id.bpdownDownloadFinishedInfo));
        assertEquals(12, ((ProgressBar) dialog().findViewById(R.id.bpdownProgress)).getProgress());
        for (File photo : PHOTOS.listFiles()) {
            // Each photo in the files dir must match its source photo byte count, so no file is
            // missing or cut short.
            assertEquals(photo.length(), new File(activity.getFilesDir(), photo.getName()).length());
        }
        // The flag is written to the Options table as well as shown, so a later start skips the
        // dialog.
        assertEquals("1", storedOption("BildPack1Downloaded"));

        dialog().findViewById(R.id.bpdownButtonFinished).performClick();
        assertNull(dialog());
        tap(activity, R.id.gmMenuFragStartSinglePlayerPoints);
        assertEquals(R.id.gmFragGameContainer, screen(activity));
        draw(activity); // decodes the round's photo from the files dir
    }

    @Test
    public void noClosesTheDialogAndAStartWithoutPackageAsksAgain() {
        MainActivity activity = startAtMenu();
        dialog().findViewById(R.id.bpdownButtonNo).performClick();
        assertNull(dialog());

        tap(activity, R.id.gmMenuFragStartSinglePlayerPoints);
        assertEquals("The game cannot start without the picture package. " + PACKAGE_TEXT, dialogText(R.id.bpdownDownloadInfo));
        assertEquals(R.id.gmMenuFragContainer, screen(activity));
        dialog().findViewById(R.id.bpdownButtonNo).performClick();
        tap(activity, R.id.gmMenuFragStartSinglePlayerRounds);
        assertEquals("The game cannot start without the picture package. " + PACKAGE_TEXT, dialogText(R.id.bpdownDownloadInfo));
    }

    @Test
    public void aMissingPhotoAtStartOffersTheDownload() throws Exception {
        installPicturePackage();
        // With one photo removed, the start check must notice the gap even though the download
        // flag is set.
        assertTrue(new File(context().getFilesDir(), "tulip.jpg").delete());
        // Uses start, not startAtMenu, because the check runs while the app starts.
        start();
        assertEquals("Some photos are missing. " + PACKAGE_TEXT, dialogText(R.id.bpdownDownloadInfo));
    }

    @Test
    public void aFailedDownloadShowsTheErrorPanelWithItsMessage() throws Exception {
        MainActivity activity = startAtMenu();
        // Opens a second dialog by hand, for the second package, whose download this test expects
        // to fail.
        new BildpackageDownloadDialog(PhotoQuizConst.DownloadReason.MISSING_PICTURE_PACKAGE).showDialog(activity, BildpackageDownloadDialog.BildPackage.PACKAGE2);
        dialog().findViewById(R.id.bpdownButtonYes).performClick();
        waitFor(() -> shows(R.id.bgrndFragDownloadError), 20000);

        assertTrue(shows(R.id.bgrndFragDownloadError));
        assertFalse(shows(R.id.bgrndFragDownloadFinished));
        // The error panel shows the manager's message, which names the archive that failed.
        assertTrue(dialogText(R.id.bpdownDownloadErrorMsg).contains("Bildpacket2.zip"));
        // A failed download must leave the first package flag false.
        assertFalse(PhotoQuizOptions.INSTANCE().getBildPackageDownloaded1());
    }

    /** Records what ZipDownloadManager reports. */
    private static class Report implements DownloadProgressHandler {
        /**
         * Written by the manager's thread and read by waitFor on the test thread, so every access
         * goes through the synchronized methods.
         */
        final List<String> events = new ArrayList<>();

        @Override
        public synchronized void oneFileDownloaded() {
            events.add("file");
        }

        @Override
        public synchronized void downloadFinished() {
            events.add("finished");
        }

        @Override
        public synchronized void errorOccurred(String errorMsg) {
            events.add("error " + errorMsg);
        }

        synchronized boolean ended() {
            // True once the last event is finished or an error, since only single files may follow
            // one another.
            return !events.isEmpty() && !events.get(events.size() - 1).equals("file");
        }
    }

    private static List<String> download(String... entries) throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        // Each entry holds the same three bytes, because the tests look only at entry names and
        // counts.
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            for (String entry : entries) {
                out.putNextEntry(new ZipEntry(entry));
                out.write(new byte[] {1, 2, 3});
            }
        }
        // Port 0 lets the system pick a free port, which is then read back into the URL.
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/p.zip", exchange -> {
            exchange.sendResponseHeaders(200, zip.size());
            try (OutputStream body = exchange.getResponseBody()) {
                zip.writeTo(body);
            }
        });
        server.start();
        try {
            Report report = new Report();
            // start() supplies a running activity for the manager, and the Report catches its
            // callbacks.
            new ZipDownloadManager(start(), report).downloadFile("http://127.0.0.1:" + server.getAddress().getPort() + "/p.zip");
            waitFor(report::ended, 20000);
            return report.events;
        } finally {
            // Stopping in finally frees the port even when the wait or the manager throws.
            server.stop(0);
        }
    }

    @Test
    public void anEntryOutsideTheFilesDirIsRejected() throws Exception {
        // The first entry is written normally; the second would land outside the files dir through
        // "..", so it is reported as an error and never created.
        List<String> events = download("a.jpg", "../outside.jpg");
        assertEquals(List.of("file", "error Invalid zip entry: ../outside.jpg"), events);
        assertFalse(new File(context().getFilesDir().getParentFile(), "outside.jpg").exists());
    }

    @Test
    public void anEmptyArchiveIsAnError() throws Exception {
        // A zip with no entries gives one error and no finished event.
        List<String> events = download();
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("error"));
    }
}
