/*
 * Fills a list view with game scores by writing each GameScore's date and points into the
 * game_score row layout. The caller can mark one score as the game just played with
 * setPlayedGameScore. When text styling is enabled at construction, that row is drawn bold and
 * black and the other rows normal and dark blue. setGameScoreList replaces the contents in place
 * through ArrayAdapter's clear and addAll.
 */
package ch.syvanor.photoquiz;

import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import ch.syvanor.photoquiz.score.GameScore;
import ch.syvanor.photoquiz.tools.StringConverter;

import java.util.List;

public class GameScoreAdapter extends ArrayAdapter<GameScore> {
	private MainActivity mainActivity = null;
	/**
	 * Compared by reference in fillView, so only the very object held in the list is highlighted;
	 * an equal copy is not. Null highlights no row.
	 */
	private GameScore playedGameScore = null;
	/**
	 * When false, fillView leaves the text colour and typeface as the layout, or a recycled row,
	 * last set them.
	 */
	private boolean allowSetTextColor = false;
	
	public GameScoreAdapter(MainActivity mainActivity, int resource, int textViewResourceId, List<GameScore> gameScoreList, boolean allowSetTextColor) {
		super(mainActivity, resource, textViewResourceId, gameScoreList);
		this.mainActivity = mainActivity;
		this.allowSetTextColor = allowSetTextColor;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = null;
		
		// A recycled row is refilled rather than inflated again, and both branches go through
		// fillView so that every row shows its current item.
		if (convertView == null) {
			final LayoutInflater inflater = mainActivity.getLayoutInflater();
			// Inflated without a parent, so the layout parameters on game_score's root element are
			// not applied.
			view = inflater.inflate(R.layout.game_score, null);
			
			fillView(view, position);
			
		} else {
			view = convertView;
			fillView(view, position);
		}
		
		return view;
	}
	
	private void fillView(View view, int position) {
		final GameScore gameScore = this.getItem(position);
		// Decides the styling. The rows of this adapter's own item list are checked against the
		// object given to setPlayedGameScore.
		final boolean isPlayedGame = (gameScore == playedGameScore);
		
		final TextView tvDate = view.findViewById(R.id.gmScoreDate);
		tvDate.setText(StringConverter.convert(gameScore.getDateTime()));
		final TextView tvPoints = view.findViewById(R.id.gmScorePoints);
		tvPoints.setText(Integer.toString(gameScore.getPoints()));
		
		if (this.allowSetTextColor) {
			setTextStyle(tvDate, isPlayedGame);
			setTextStyle(tvPoints, isPlayedGame);
		}
	}
	
	/**
	 * Set text color and style according to the boolean value passed:
	 * - true = current game
	 * - false = all other games
	 */
	private void setTextStyle(TextView tv, boolean isPlayedGame) {
		tv.setTextColor(mainActivity.getResources().getColor(isPlayedGame ? R.color.text_black :
			R.color.text_menu_button_dark_blue));
		
		if (isPlayedGame) {
			tv.setTypeface(null, Typeface.BOLD);
		} else {
			tv.setTypeface(null, Typeface.NORMAL);
		}
	}
	
	public void setGameScoreList(final List<GameScore> scoreList) {
		this.clear();
		this.addAll(scoreList);
	}

	public void setPlayedGameScore(GameScore gameScore) {
		this.playedGameScore = gameScore;
	}
	
}
