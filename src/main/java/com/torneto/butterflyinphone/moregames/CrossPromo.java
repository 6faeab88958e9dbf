/*
 * Fills a caller-supplied set of ImageViews with icons of listed apps that are not installed on
 * the device, and opens each app's store page when its icon is tapped. setViewIds must run before
 * bindGames, because bindGames reads the static viewIds array. bindGames marks installed apps
 * through the PackageManager, hides every slot, then walks games in array order, assigning free
 * slots and recording them in shownGames and each icon's viewId. openMarket tries a market: link
 * first and falls back to a web URL.
 */
package com.torneto.butterflyinphone.moregames;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import com.torneto.butterflyinphone.DebugLog;

import java.util.ArrayList;

public class CrossPromo {

	
	/**
	 * Array order is display order; installed entries are skipped, so later entries move up into
	 * the free slots.
	 */
	public static final MoreGameIcon[] games = new MoreGameIcon[] {
		
		new MoreGameIcon(17), //MouseOnScreen 
		new MoreGameIcon(8), //XRayScanner
		new MoreGameIcon(11), //LizardInPhone
		new MoreGameIcon(23), //SnailInPhone
		new MoreGameIcon(2), //CrackScreen
		new MoreGameIcon(10), //SpiderInPhone
		new MoreGameIcon(14), //FirePhoneScreen
		new MoreGameIcon(9), //BugInPhone
		new MoreGameIcon(20), //LadyBugInPhone
		new MoreGameIcon(0), //AddGhost
		new MoreGameIcon(18), //AntsOnScreen
		new MoreGameIcon(7), //ElectricThunderScreen
		
	};
	
	static int[] viewIds;
	static ArrayList<MoreGameIcon> shownGames;
	
	/**
	 * Ids not listed return the literal text "null", which is then checked and linked like any
	 * other package name.
	 */
	private static final String getPackageForId(int id) {
		switch (id) {
		case 8: return "com.torneto.xrayscanner";
		case 0: return "com.torneto.addghost";
		case 7: return "com.torneto.electricthunderscreen";
		case 2: return "com.torneto.crackscreen";
		case 11: return "com.torneto.lizardinphone";
		case 10: return "com.torneto.spiderinphone";
		case 20: return "com.torneto.ladybuginphone";
		case 14: return "com.torneto.firephonescreen";
		case 9: return "com.torneto.buginphone";
		case 17: return "com.torneto.mouseonscreen";
		case 23: return "com.torneto.snailinphone";
		case 18: return "com.torneto.antsonscreen";
		}
		return "null";
	}
	
	public static void setViewIds(int[] imageViewIds) {
		viewIds = imageViewIds;
	}
	
	public static void bindGames(final Activity activity) {
		for (int i = 0; i < games.length; i++) {				
			games[i].installed = isInstalled(getPackageForId(games[i].imageIndex), activity);				
		}
		shownGames = new ArrayList<MoreGameIcon>();
		// Hiding every slot first keeps unused slots hidden, e.g. 4 views and 2 uninstalled games
		// leave 2 views invisible.
		for (int i = 0; i < viewIds.length; i++) {
			ImageView img = activity.findViewById(viewIds[i]);
			if (img != null)
				img.setVisibility(View.INVISIBLE);
		}
		int currentViewIndex = 0;
		// Stops at whichever runs out first, the games or the view slots.
		for( int i = 0; i < games.length && currentViewIndex < viewIds.length; i++) {
			final MoreGameIcon icon = games[i];
			if (icon.installed)
				continue;
			
			ImageView img = activity.findViewById(viewIds[currentViewIndex]);
			if (img != null) {
				shownGames.add(icon);
				img.setImageResource(icon.getDrawableId(activity));
				img.setVisibility(View.VISIBLE);
				img.setOnClickListener(new View.OnClickListener() {
								
								@Override
								public void onClick(View v) {
									DebugLog.log("Id="+icon.imageIndex);
									openMarket(activity, getPackageForId(icon.imageIndex));
								}
							});
				icon.viewId = viewIds[currentViewIndex];
			}
			// a missing view still uses up its slot
			currentViewIndex++;
		}
	}
	public static void openMarket(Context context, final String packageName) {
		DebugLog.log("Uruchamiam="+packageName);
		Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="
				+ packageName));
		// NEW_TASK is needed because the context passed in may not be an Activity.
		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
		try {
			context.startActivity(intent);
		} catch (Exception e) {
			intent = new Intent(
					Intent.ACTION_VIEW,
					Uri.parse("http://play.google.com/store/apps/details?id="
							+ packageName));
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_MULTIPLE_TASK );
			context.startActivity(intent);
		}
	}

	private static boolean isInstalled(String packageName, Context context) {
		PackageManager pm = context.getPackageManager();
		try {
			// Only whether the lookup succeeds matters; NameNotFoundException means the app is not
			// installed.
			pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
