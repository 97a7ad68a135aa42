package ch.syvanor.photoquiz.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import ch.syvanor.photoquiz.MainActivity;
import ch.syvanor.photoquiz.R;
import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.photoquiz.resources.Resource;

/**
 * Klasse, um das Hilfsfenster anzuzeigen.
 *
 */
public class HelpDialog {

	private AlertDialog alertDialog = null;
	/**
	 * Lässt das Hilfinformationsfenster anzeigen.
	 * 
	 * @param m MainActivity
	 */
	public void showDialog(MainActivity m){
		
		// The view is inflated without a parent because the dialog becomes its container.
		View promptView = LayoutInflater.from(m).inflate(R.layout.help_fragment, null);

		// create alert dialog
		AlertDialog.Builder builder = new AlertDialog.Builder(m);
		builder.setView(promptView);                
		// Every call builds a new dialog and replaces the stored reference.
		alertDialog = builder.create();

		// setup text
		TextView llb = promptView.findViewById(R.id.helpLabel);
		llb.setText(Resource.getInscance().getResource("help_text"));
		llb = promptView.findViewById(R.id.helpEmail);
		// The address is fixed and does not come from the resource lookup.
		llb.setText(PhotoQuizConst.EMAIL);    
		
		alertDialog.show();
	}
}
