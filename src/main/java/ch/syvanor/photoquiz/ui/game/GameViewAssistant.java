/*
 * Static helpers that update the game screen's widgets, found through the MainActivity passed in.
 * They hide the photo credits at the start of a round, fill in the author and licence rows after a
 * round, and reset an answer button's text, colour and correctness flag.
 */
package ch.syvanor.photoquiz.ui.game;

import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import ch.syvanor.photoquiz.MainActivity;
import ch.syvanor.photoquiz.R;
import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.resources.Resource;
import ch.syvanor.questionhelper.qst.Answer;
import ch.syvanor.questionhelper.qst.Question;
import ch.syvanor.questionhelper.util.MLOUtil;

public class GameViewAssistant {
    public static void hideLicenseInfo(MainActivity mainActivity) {
        View rlPictureAuthor = mainActivity.findViewById(R.id.gmFragLicenseContainer);
        rlPictureAuthor.setVisibility(View.INVISIBLE);
    }

    /**
     * The container is shown only if the author or the licence is non-empty. The author row and
     * the licence row are then each shown or hidden on their own, so a question with only an
     * author hides all the licence views.
     */
    public static void setLicenseInfo(MainActivity mainActivity, Question question) {
        if (    (question.getAuthor() == null || question.getAuthor().isEmpty())
             && (question.getLicense() == null || question.getLicense().isEmpty())) {
            View rlPictureAuthor = mainActivity.findViewById(R.id.gmFragLicenseContainer);
            rlPictureAuthor.setVisibility(View.INVISIBLE);
            return;
        } else {
            mainActivity.findViewById(R.id.gmFragLicenseContainer).setVisibility(View.VISIBLE);
        }

        TextView tvPictureAuthorLabel = mainActivity.findViewById(R.id.gmFragPictureAuthorLabel);
        TextView tvPictureAuthor = mainActivity.findViewById(R.id.gmFragPictureAuthor);
        TextView tvPictureLicenseLabel = mainActivity.findViewById(R.id.gmFragPictureLicenseLabel);
        TextView tvPictureLicense = mainActivity.findViewById(R.id.gmFragPictureLicense);
        TextView tvPictureLicenseLink = mainActivity.findViewById(R.id.gmFragPictureLicenselink);

        if (question.getAuthor() != null && !question.getAuthor().isEmpty()) {
            tvPictureAuthorLabel.setText(Resource.getInscance().getResource("author") + ":");
            tvPictureAuthorLabel.setVisibility(View.VISIBLE);
            tvPictureAuthor.setText(question.getAuthor());
            tvPictureAuthor.setVisibility(View.VISIBLE);
        } else {
            tvPictureAuthorLabel.setVisibility(View.INVISIBLE);
            tvPictureAuthor.setVisibility(View.INVISIBLE);
        }

        if (question.getLicense() != null && !question.getLicense().isEmpty()) {
            mainActivity.findViewById(R.id.gmFragPictureBOpen).setVisibility(View.VISIBLE);
            mainActivity.findViewById(R.id.gmFragPictureBClose).setVisibility(View.VISIBLE);
            tvPictureLicenseLabel.setVisibility(View.VISIBLE);
            tvPictureLicense.setVisibility(View.VISIBLE);
            tvPictureLicenseLink.setVisibility(View.VISIBLE);

            // These lookups return the same views as tvPictureLicenseLabel and tvPictureLicense
            // above.
            TextView tvLicenseLabel = mainActivity.findViewById(R.id.gmFragPictureLicenseLabel);
            tvLicenseLabel.setText(Resource.getInscance().getResource("license") + ":");
            TextView tvLicense = mainActivity.findViewById(R.id.gmFragPictureLicense);
            tvLicense.setText(question.getLicense());

            // Builds an HTML anchor to the licence link with localised text; LinkMovementMethod
            // makes the link tappable.
            tvPictureLicenseLink.setText(Html.fromHtml("<a href=\"" + question.getLicenseLink() + "\">" + Resource.getInscance().getResource("to_license") + "</a>"));
            tvPictureLicenseLink.setMovementMethod(LinkMovementMethod.getInstance());
        } else {
            mainActivity.findViewById(R.id.gmFragPictureBOpen).setVisibility(View.INVISIBLE);
            mainActivity.findViewById(R.id.gmFragPictureBClose).setVisibility(View.INVISIBLE);
            tvPictureLicenseLabel.setVisibility(View.INVISIBLE);
            tvPictureLicense.setVisibility(View.INVISIBLE);
            tvPictureLicenseLink.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Sets the text in the chosen language. The gray background clears the green or red from the
     * previous round, and the flag is read later to colour the right button.
     */
    public static void initAnswerButton(MainActivity mainActivity, AnswerButton answerButton, Answer answer) {
        answerButton.setText(MLOUtil.getText(answer, PhotoQuizOptions.INSTANCE().getLanguage()));
        answerButton.setBackground(mainActivity.getDrawable(R.drawable.button_gray));
        answerButton.setIsTrue(answer.isTrue());
    }
}
