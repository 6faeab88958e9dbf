/*
 * Holds one promoted app's icon index, the view it was bound to and whether it is installed.
 */
package com.torneto.butterflyinphone.moregames;

import android.content.Context;

public class MoreGameIcon {

	public MoreGameIcon(int imageIndex) {
		this.imageIndex = imageIndex;
	}

	int imageIndex;

	int viewId;

	boolean installed;

	/**
	 * Index 17 resolves drawable moregames_17; getIdentifier returns 0 when no such drawable
	 * exists.
	 */
	public int getDrawableId(Context context) {
		return context.getResources().getIdentifier(
				"moregames_" + imageIndex, "drawable", context.getPackageName());

	}

}
