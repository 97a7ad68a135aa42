package ch.syvanor.photoquiz.tools;

/**
 * A handler for the progress of the zip download.
 * @see ZipDownloadManager
 * */
public interface DownloadProgressHandler {
    /**
     * This method was uses, if a file, one of all files in the zip archive, was downloaded.
     * */
    void oneFileDownloaded();

    /**
     * This method was uses, if the download was finished.
     * */
    void downloadFinished();

    /**
     * This method was used, if an error was occurred.
     * */
    void errorOccurred(String errorMsg);
}
