/*
 * Downloads a zip archive from a URL on a background thread and unpacks each entry into the app's
 * internal files directory. downloadFile only starts the thread and returns at once, so the
 * outcome arrives later through the DownloadProgressHandler, called on that worker thread. Each
 * unpacked entry triggers oneFileDownloaded, a complete run triggers downloadFinished, and any
 * exception ends the run with errorOccurred.
 */
package ch.syvanor.photoquiz.tools;

import ch.syvanor.photoquiz.MainActivity;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.net.URL;
import java.net.URLConnection;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * A Download Manager, which downloads a zip packet and stores its files in the internal files directory.
 * */
public class ZipDownloadManager {
    private MainActivity mainActivity = null;
    private DownloadProgressHandler handler = null;

    public ZipDownloadManager(MainActivity mainActivity, DownloadProgressHandler handler) {
        this.mainActivity = mainActivity;
        this.handler = handler;
    }

    /**
     * Returns before any byte is fetched; download failures reach the handler's errorOccurred
     * instead of being thrown from here.
     */
    public void downloadFile(String url) throws Exception {
        DownloadThread downloadThread = new DownloadThread(mainActivity, handler, url);
        downloadThread.start();
    }

    private static class DownloadThread extends Thread {
        private MainActivity mainActivity = null;
        private DownloadProgressHandler handler = null;
        private String url = null;

        private DownloadThread(MainActivity mainActivity, DownloadProgressHandler handler, String url) {
            this.mainActivity = mainActivity;
            this.handler = handler;
            this.url = url;
        }

        @Override
        public void run() {
            // One 1 KB copy buffer is reused for every entry.
            byte[] buffer = new byte[1024];
            ZipInputStream zipIn = null;

            try {
                URL url = new URL(this.url);
                URLConnection connection = url.openConnection();
                zipIn = new ZipInputStream(connection.getInputStream());
                ZipEntry entry = zipIn.getNextEntry();

                // fails for an empty archive, reported through errorOccurred
                entry.getSize();

                while (entry != null) {
                    String fileName = entry.getName();
                    File targetFile = new File(mainActivity.getFilesDir(), fileName);

                    // reject entries that would be written outside the files directory
                    String baseDir = mainActivity.getFilesDir().getCanonicalPath() + File.separator;
                    // The trailing separator makes a sibling such as "filesX" fail the prefix
                    // test, and a name like "../x" canonicalizes outside and is rejected.
                    if (!targetFile.getCanonicalPath().startsWith(baseDir)) {
                        throw new SecurityException("Invalid zip entry: " + fileName);
                    }

                    try (RandomAccessFile outputFile = new RandomAccessFile(targetFile, "rw")) {
                        // an older, longer file of the same name must not keep its tail
                        outputFile.setLength(0);
                        int len = 0;
                        // read returns -1 at the end of the current entry rather than the whole
                        // stream, so this loop copies exactly one entry.
                        while ((len = zipIn.read(buffer)) > 0) {
                            outputFile.write(buffer, 0, len);
                        }
                    }

                    entry = zipIn.getNextEntry();
                    // Fires only after the entry's file is closed, so each call counts a fully
                    // written file.
                    handler.oneFileDownloaded();
                }
                zipIn.closeEntry();
                zipIn.close();

                handler.downloadFinished();
            } catch (Exception ex) {
                // Only the message is passed on, which can be null for some exceptions.
                handler.errorOccurred(ex.getMessage());
            } finally {
                // closing the zip stream also closes the connection's stream
                try {
                    if (zipIn != null) {
                        // Closing again after the normal path is harmless; this matters when an
                        // exception left the stream open.
                        zipIn.close();
                    }
                } catch (IOException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }
}
