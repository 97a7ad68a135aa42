package ch.syvanor.photoquiz.tools;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ch.syvanor.photoquiz.R;
import ch.syvanor.photoquiz.resources.Resource;
import ch.syvanor.photoquiz.score.GameScore;

import java.util.ArrayList;
import java.util.List;

/**
 * A helper class with some useful methods for handling with diffeent objects and lists.
 * */
public class PhotoQuizHelper {

    /**
     * Converts a list of game score objects into an array.
     * @param list The list which should be converted.
     * @return An array of game scores.
     * */
    public static GameScore[] convert2Array(List<GameScore> list) {
        // A null list throws NullPointerException, and an empty list gives an empty array.
        GameScore[] a = new GameScore[list.size()];
        for (int i=0;i<list.size();i++) {
            a[i] = list.get(i);
        }
        return a;
    }

    /**
     * Shows a simple information dialog with an ok button.
     * @param activity The current activity, where the dialog was shown.
     * @param title The title.
     * @param msg The msg string.
     * */
    public static void showAllert(Activity activity, String title, String msg) {
        LayoutInflater inflater = LayoutInflater.from(activity);
        // No parent is passed, because the dialog hosts the view.
        View view = inflater.inflate(R.layout.ok_msg_fragment, null);
        final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // The dialog is created before the close listener is set, so that the listener can capture
        // the final reference.
        final AlertDialog alertDialog = builder.create();

        TextView txt = view.findViewById(R.id.okmsgTitle);
        txt.setText(title);

        txt = view.findViewById(R.id.okmsgMsg);
        txt.setText(msg);

        TextView txtClose = view.findViewById(R.id.okmsgClose);
        txtClose.setText(Resource.getInscance().getResource("close"));
        txtClose.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Apart from the back key, this handler is the only way to close the
                        // dialog, since outside touches are disabled below.
                        alertDialog.dismiss();
                    }
                }
        );
        alertDialog.setCanceledOnTouchOutside(false);

        // As with any Android view work, this must run on the UI thread.
        alertDialog.show();
    }

    /**
     * Creates a list of integer objects with zero to specified size count.
     * @param size The size of the list.
     * @return A list of integer objects from zero to size - 1.
     * */
    public static List<Integer> buildIntList(int size) {
        // A size of 0 gives an empty list. A negative size makes the ArrayList constructor throw
        // IllegalArgumentException.
        List<Integer> intList = new ArrayList<>(size);
        for (int i=0;i<size;i++) {
            intList.add(i);
        }
        return intList;
    }

    /**
     * Sleeps for the given time in milliseconds, ignoring any interruption.
     * */
    public static void sleep(long sleepTime) {
        try {
            // If interrupted, this returns before the full time has passed. A negative time also
            // throws here, and that exception is swallowed as well.
            Thread.sleep(sleepTime);
        } catch (Exception ex) {}
    }
}
