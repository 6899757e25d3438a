package de.daltanor.apps.EasyScoreCard;

import android.app.Dialog;
import android.view.View;

/*
 * Event listener
 */
public class ColorIndex0Listener implements View.OnClickListener {
	public final int colorIndex;
	public final Dialog dialog, parentDialog;
	public final MainActivity activity;
	public final ScoreSheetFragment sheet;

	public ColorIndex0Listener(MainActivity a, ScoreSheetFragment s, int i, Dialog d, Dialog p) {
		activity = a;
		sheet = s;
		colorIndex = i;
		dialog = d;
		parentDialog = p;
	}

	@Override
	public void onClick( View view ) {
		int[] colors = sheet.playerColors;

		// colors is the sheet's own array, so this writes color 0 into the chosen slot in place.
		colors[colorIndex] = 0;
		MainActivity.RuleSet r = sheet.getRules();
		// rule flag for player colors
		r.rules |= 0x800;
		sheet.applyRules(r);
		// Written back after applyRules, so the sheet holds this array whatever applyRules did to
		// the field.
		sheet.playerColors = colors;

		activity.tintPlayerColors(colors, "ibCol", dialog );
		parentDialog.dismiss();
	}
}
