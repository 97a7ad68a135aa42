package ch.syvanor.photoquiz.test;

import ch.syvanor.photoquiz.MainActivity;
import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.tools.QuestionHandler;
import ch.syvanor.photoquiz.ui.BildpackageDownloadDialog;
import ch.syvanor.questionhelper.qst.Question;

import java.io.File;

/**
 * Helper for testing all photos of the given question pack. A inform dialog appear, if not all photos where downloaded.
 * */
public class PhotoTester {
    /**
     * Tests if all photos are available on the phone.
     * @param mainActivity The main activity
     * */
    public static void testAllPhotos(MainActivity mainActivity) {
        // A missing photo is only reported after the first package download has been recorded;
        // before that, the method shows nothing.
        if (!PhotoQuizOptions.INSTANCE().getBildPackageDownloaded1()) {
            // only checked once the first package has been downloaded
            return;
        }

        // intialize al question objects
        QuestionHandler questionHandler = new QuestionHandler();
        questionHandler.init(mainActivity);

        boolean bildNotFound = false;
        // The question ids are assumed to run from 1 to the total count. An id that is not found
        // gives a null question, and its failure lands in the catch below.
        for (int i=1;i<=questionHandler.getAllQuestionSize();i++) {
            Question q = questionHandler.getQuestionOfAll(i);
            try {
                File f = new File(mainActivity.getFilesDir(), q.getImage()+".jpg");
                if (!f.exists()) {
                    bildNotFound = true;
                    // The first missing file is enough, so the loop stops there and at most one
                    // dialog is shown.
                    break;
                }
            } catch (Exception ex) {
                bildNotFound = true;
                break;
            }
        }

        // get decision
        if (bildNotFound) {
            BildpackageDownloadDialog dialog = new BildpackageDownloadDialog(PhotoQuizConst.DownloadReason.MISSING_PHOTO);
            dialog.showDialog(mainActivity, BildpackageDownloadDialog.BildPackage.PACKAGE1);
        }
    }
}
