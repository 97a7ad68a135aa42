/*
 * Builds and shows a modal download dialog for one of two picture packages, and also receives the
 * progress callbacks for the download it starts. showDialog inflates the layout, sizes the
 * progress bar for the chosen package, picks the info text from the download reason, wires four
 * buttons and shows the dialog. The Yes listener starts a ZipDownloadManager with this object as
 * its handler. oneFileDownloaded then advances the bar, and downloadFinished or errorOccurred
 * switch the dialog to its finished or error panel. showDialog must run before any callback, since
 * the callbacks use the view, bar and activity it stores.
 */
package ch.syvanor.photoquiz.ui;

import android.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import ch.syvanor.photoquiz.MainActivity;
import ch.syvanor.photoquiz.R;
import ch.syvanor.photoquiz.constant.PhotoQuizConst;
import ch.syvanor.photoquiz.options.PhotoQuizOptions;
import ch.syvanor.photoquiz.resources.Resource;
import ch.syvanor.photoquiz.tools.DownloadProgressHandler;
import ch.syvanor.photoquiz.tools.ZipDownloadManager;

/**
 * 
 * Hilfsklasse, welche das Bildschirmfenster "Download" mit Inhalt befüllt.
 *
 */
public class BildpackageDownloadDialog implements DownloadProgressHandler{
	/**
	 * Identifiziert das für den Download benötigte Paket
	 *
	 */
	public static enum BildPackage{
		/**
		 * PACKAGE1 gets its own size, completion flag and URL, while any other value takes the
		 * PACKAGE2 branch.
		 */
		PACKAGE1,
		PACKAGE2
	};
	private MainActivity mainActivity = null;
	private View promptView = null; 
	private ProgressBar progressBar = null;
	/**
	 * Number of files reported so far. showDialog resets it to 0, and it is measured against the
	 * bar maximum set there.
	 */
	int progress = 0;
	private AlertDialog alertDialog = null; 
	private BildPackage bildPackage = null;
	/**
	 * Set only by the constructor and used in showDialog to choose the info text. A null or
	 * unmatched reason keeps the plain download_info text.
	 */
	private PhotoQuizConst.DownloadReason downloadReason = null;
	

	/**
	 * Konstruktor mit dem Grund des Downloads
	 * 
	 * @param reason Grund, wieso das Downloadfenster angezeigt werden soll.
	 */
	public BildpackageDownloadDialog(PhotoQuizConst.DownloadReason reason) {
		downloadReason = reason;
	}
	
	/**
	 * Lässt das Bildschirmfenster Downloaden erscheinen lassen.
	 * 
	 * @param m MainActivity
	 * @param bp Das Paket, welches Heruntergeladen werden soll.
	 */
	public void showDialog(MainActivity m, BildPackage bp){
        mainActivity = m;
        bildPackage = bp;
        
        // get bildpackage_download_fragment.xml view
        LayoutInflater li = LayoutInflater.from(m);
        // The same inflated view is handed to the builder, the Yes listener and the callbacks, so
        // every panel switch acts on the dialog that is shown.
        promptView = li.inflate(R.layout.bildpackage_download_fragment, null);

    	// This is the maximum for PACKAGE2 and any non-PACKAGE1 value. For PACKAGE1 the bar
    	// maximum becomes BILDPACKAGE1_SIZE, so the bar fills after that many oneFileDownloaded
    	// calls.
    	int maxCount = PhotoQuizConst.BILDPACKAGE2_SIZE; //PACKAGE2 (max 500 files)
    	if(bildPackage == BildPackage.PACKAGE1){//PACKAGE1 (max 444 files)	
    		maxCount = PhotoQuizConst.BILDPACKAGE1_SIZE; 
    	}
        progressBar = promptView.findViewById(R.id.bpdownProgress);
        // Reset so that reopening the dialog with the same object starts from an empty bar.
        progress = 0;
        progressBar.setMax(maxCount);
    	
    	// create alert dialog
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(m);
      
        // set bildpackage_download_fragment.xml to alertdialog builder
        alertDialogBuilder.setView(promptView);                
        // The dialog is created before the No listener is built, because that listener keeps this
        // dialog instance.
        alertDialog = alertDialogBuilder.create();

        TextView t = promptView.findViewById(R.id.bpdownDownloadInfo);
        String downloadInfo = Resource.getInscance().getResource("download_info");
        
        // MISSING_PHOTO and START_GAME_WITHOUT_PIC_PACK put a reason text and download_package
        // before download_info, joined by single spaces. MISSING_PICTURE_PACKAGE sets the same
        // text as the default.
        if(downloadReason == PhotoQuizConst.DownloadReason.MISSING_PHOTO){
        	downloadInfo = Resource.getInscance().getResource("missing_photo") + " " +
        		Resource.getInscance().getResource("download_package") + " " + 
        		Resource.getInscance().getResource("download_info");
        } else if(downloadReason == PhotoQuizConst.DownloadReason.START_GAME_WITHOUT_PIC_PACK){
        	downloadInfo = Resource.getInscance().getResource("game_cannot_be_startet") + " " +
        		Resource.getInscance().getResource("download_package") + " " + 
        		Resource.getInscance().getResource("download_info");
        } else if(downloadReason == PhotoQuizConst.DownloadReason.MISSING_PICTURE_PACKAGE){
        	downloadInfo = Resource.getInscance().getResource("download_info");
        }
        
        t.setText(downloadInfo);
        
        // setup Yes button listener
        Button yesButton = promptView.findViewById(R.id.bpdownButtonYes);
        yesButton.setText(Resource.getInscance().getResource("yes"));
        // Passing this object as the handler makes the download manager report progress back into
        // this dialog.
        yesButton.setOnClickListener(new YesButtonListener(m, promptView, bildPackage, this));
        
        // setup No button listener
        Button noButton = promptView.findViewById(R.id.bpdownButtonNo);
        noButton.setText(Resource.getInscance().getResource("no"));
        noButton.setOnClickListener(new NoButtonListener(alertDialog));

        // Three panels share the view and one is visible at a time. The question panel shows at
        // start, and the callbacks later switch to the finished or error panel.
        promptView.findViewById(R.id.bgrndFragDownload).setVisibility(View.VISIBLE);
        promptView.findViewById(R.id.bgrndFragDownloadFinished).setVisibility(View.GONE);
        promptView.findViewById(R.id.bgrndFragDownloadError).setVisibility(View.GONE);

        TextView txtFinished = promptView.findViewById(R.id.bpdownDownloadFinishedInfo);
        txtFinished.setText(Resource.getInscance().getResource("download_finished"));
        
        // setup finished button listener
        Button finishedButton = promptView.findViewById(R.id.bpdownButtonFinished);
        finishedButton.setText(Resource.getInscance().getResource("close"));
        finishedButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideDialog();
			}
		});

        // setup error button listener
        Button errorButton = promptView.findViewById(R.id.bpdownButtonOkError);
        errorButton.setText(Resource.getInscance().getResource("ok"));
        errorButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				hideDialog();
			}
		});
        
        // show it
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
	}
	
	/**
	 * Callback für neue heruntergeladene Datei
	 */
	@Override
	public void oneFileDownloaded() {
		// Each call adds one, so after n calls the bar shows n of its maximum.
		progress++;
        progressBar.setProgress(progress);
	}
	
	/**
	 * Callback, um Downloadende zu signalisieren.
	 */
	@Override
	public void downloadFinished() {
	    // Only PACKAGE1 records completion in the options, and PACKAGE2 finishes without setting a
	    // flag.
	    if(bildPackage == BildPackage.PACKAGE1){
	    	PhotoQuizOptions.INSTANCE().setBildPackageDownloaded1(true);
	    }
		// Visibility changes are posted through runOnUiThread, so the views change on the UI
		// thread whatever thread reports completion.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				promptView.findViewById(R.id.bgrndFragDownloadFinished).setVisibility(View.VISIBLE);
		        promptView.findViewById(R.id.bgrndFragDownload).setVisibility(View.GONE);
		        promptView.findViewById(R.id.bgrndFragDownloadError).setVisibility(View.GONE);
				}
		});
	}
	
	private void hideDialog(){
		// Guards calls made before showDialog has created the dialog.
		if(alertDialog != null){
			alertDialog.dismiss();
		}
	}
	
	/**
	 * Callback, um einen Downloadfehler zu signalisieren
	 * 
	 * @param msg Fehlermeldung
	 */
	@Override
	public void errorOccurred(final String msg) {
		// msg is shown unchanged. When it comes from the Yes listener it is an exception message,
		// which can be null.
		mainActivity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				promptView.findViewById(R.id.bgrndFragDownloadFinished).setVisibility(View.GONE);
		        promptView.findViewById(R.id.bgrndFragDownload).setVisibility(View.GONE);
		        promptView.findViewById(R.id.bgrndFragDownloadError).setVisibility(View.VISIBLE);
		        
		        TextView txtErr = promptView.findViewById(R.id.bpdownDownloadErrorMsg);
		        txtErr.setText(msg);
			}
		});
	}
	
	/**
	 * Listener, wenn das Knopf No gedrückt wird.
	 */
	private static class NoButtonListener implements View.OnClickListener {
		private AlertDialog alertDialog = null;

		private NoButtonListener(AlertDialog a){
			alertDialog = a;
		}
		
		@Override
		public void onClick(View v) {
			// Closes the dialog without starting any download.
			alertDialog.dismiss();
		}
	}
	
	/**
	 * Listener, wenn das Knopf Yes gedrückt wird.
	 */
	private static class YesButtonListener implements View.OnClickListener {
		private MainActivity mainActivity = null;
		private View promptView = null; 
		private BildPackage bildPackage = null;
		private DownloadProgressHandler handler = null;
		
		private YesButtonListener(MainActivity m, View promptView, BildPackage bp, DownloadProgressHandler handler){
			mainActivity = m;
			this.promptView = promptView;
			bildPackage = bp;
			this.handler = handler;
		}
		
		public void onClick(View v) {
			// Both choices are disabled first, so a second tap cannot start another download or
			// close the dialog during one.
			promptView.findViewById(R.id.bpdownButtonYes).setEnabled(false);
			promptView.findViewById(R.id.bpdownButtonNo).setEnabled(false);
			// The PACKAGE2 address is the default, and only PACKAGE1 replaces it.
			String url = "https://photoquiz.example/PhotoQuiz/Bildpacket2.zip";
			if(bildPackage == BildPackage.PACKAGE1){
				url = "https://photoquiz.example/PhotoQuiz/Bildpacket1.zip";
			}
			ZipDownloadManager d = new ZipDownloadManager(mainActivity, handler);
			// Exceptions thrown directly by downloadFile go through the same handler, so they
			// appear in the error panel like errors reported by the manager.
			try {
				d.downloadFile(url);
			} catch (Exception e) {
				handler.errorOccurred(e.getMessage());
			}
		}
	}
	
}
