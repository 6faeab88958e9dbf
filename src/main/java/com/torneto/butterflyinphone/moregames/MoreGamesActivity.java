/*
 * Builds a plain row of four image slots, then passes their ids to CrossPromo and asks it to bind
 * games into them.
 */
package com.torneto.butterflyinphone.moregames;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class MoreGamesActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		LinearLayout row = new LinearLayout(this);
		int[] slotIds = new int[4];
		for (int i = 0; i < slotIds.length; i++) {
			ImageView slot = new ImageView(this);
			// Each slot gets a fresh id, stored in slotIds at the same index, so the ids follow
			// the row's child order.
			slot.setId(slotIds[i] = View.generateViewId());
			row.addView(slot);
		}
		setContentView(row);
		CrossPromo.setViewIds(slotIds);
		CrossPromo.bindGames(this);
	}

}
