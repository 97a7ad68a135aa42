/*
 * Holds the click listeners for the statistics screen. StatisticsListener hands the fade-out of
 * the menu fragment container to the fade helper, together with a statistics callback.
 * ClearStatisticListener builds a confirmation dialog from a layout on every click and fills its
 * question and button texts from the localized resources. It then wires a yes listener that clears
 * the statistics and a no listener that only closes the dialog; both receive the dialog instance
 * created in that same click.
 */
package ch.syvanor.photoquiz.onclicklistener.statistics;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import ch.syvanor.photoquiz.FadeInFadeOutCallback;
import ch.syvanor.photoquiz.FadeInFadeOutHelper;
import ch.syvanor.photoquiz.MainActivity;
import ch.syvanor.photoquiz.R;
import ch.syvanor.photoquiz.resources.Resource;
import ch.syvanor.photoquiz.tools.DownloadProgressHandler;
import ch.syvanor.photoquiz.ui.BildpackageDownloadDialog;

public class StatisticOnClickListenerContainer
{
    public static class StatisticsListener implements View.OnClickListener
    {
        private MainActivity mainActivity = null;
        public StatisticsListener(MainActivity mainActivity)
        {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(View v)
        {
            // The transition is delegated to the helper; what happens after the fade-out is
            // decided by the StatisticFragHandlerImpl callback passed here.
            FadeInFadeOutHelper.fadeOutFragment
            (
                this.mainActivity, 
                new FadeInFadeOutCallback.StatisticFragHandlerImpl(mainActivity), 
                R.id.gmMenuFragContainer
            );
        }
    }

    public static class ClearStatisticListener implements View.OnClickListener
    {
        private MainActivity mainActivity = null;
        /**
         * Reassigned on every click, so it refers to the most recently created confirmation
         * dialog.
         */
        private AlertDialog alertDialog = null;
        public ClearStatisticListener(MainActivity mainActivity)
        {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onClick(View v)
        {
            // The layout is inflated with a null parent because the view is handed to the dialog
            // builder rather than attached to an existing layout.
            View view = LayoutInflater.from(mainActivity).inflate(R.layout.statistic_delete_fragment, null);
            AlertDialog.Builder builder = new AlertDialog.Builder(this.mainActivity);
            builder.setView(view);
            // The dialog is created before the button listeners so that both can be given the same
            // instance to dismiss.
            this.alertDialog = builder.create();

            TextView deleteQst = view.findViewById(R.id.statDelFragDeleteQst);
            deleteQst.setText(Resource.getInscance().getResource("delete_statistic_qst"));

            Button yesBtn = view.findViewById(R.id.statDelFragButtonYes);
            yesBtn.setText(Resource.getInscance().getResource("yes"));
            yesBtn.setOnClickListener(new StatDelYesButtonListener(mainActivity, alertDialog));

            Button noBtn = view.findViewById(R.id.statDelFragButtonNo);
            noBtn.setText(Resource.getInscance().getResource("no"));
            noBtn.setOnClickListener(new StatDelNoButtonListener(this.alertDialog));

            // Touches outside the dialog do not close it, so the user has to answer through the
            // buttons.
            this.alertDialog.setCanceledOnTouchOutside(false);
            this.alertDialog.show();
        }

        /**
         * Clears the statistics, then dismisses the dialog it was given.
         */
        private static class StatDelYesButtonListener implements View.OnClickListener
        {
            private MainActivity mainActivity = null;
            private BildpackageDownloadDialog.BildPackage bildPackage = null;
            private AlertDialog alertDialog = null;
            private DownloadProgressHandler handler = null;

            private StatDelYesButtonListener(MainActivity m, AlertDialog alertDialog)
            {
                this.mainActivity = m;
                this.alertDialog = alertDialog;
            }

            @Override
            public void onClick(View v)
            {
                // Statistics are cleared first and the dialog is closed afterwards; if
                // clearStatistics throws, dismiss is not reached.
                this.mainActivity.clearStatistics();
                this.alertDialog.dismiss();
            }
        }

        private static class StatDelNoButtonListener implements View.OnClickListener
        {
            private AlertDialog alertDialog = null;

            private StatDelNoButtonListener(AlertDialog alertDialog)
            {
                this.alertDialog = alertDialog;
            }

            @Override
            public void onClick(View v)
            {
                // Closes the dialog without touching the statistics.
                this.alertDialog.dismiss();
            }
        }
    }
}
