/*
 * Robolectric tests for how CrossPromo fills the slots of MoreGamesActivity: which games appear
 * and in what order, what a tap launches, and how surplus or missing slots behave. Each test
 * starts a fresh activity and reads back the drawable resource name in each slot. Installed games
 * and resolvable intents are faked through the shadow package manager.
 */
package com.torneto.butterflyinphone.moregames;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrossPromoTest {

	private static Activity start() {
		return Robolectric.buildActivity(MoreGamesActivity.class).setup().get();
	}

	private static ViewGroup row(Activity activity) {
		// The content frame holds one child, the slot row that the activity passed to
		// setContentView.
		return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
	}

	/** The drawable name each slot shows, null for an invisible slot. */
	private static String[] shown(Activity activity) {
		ViewGroup row = row(activity);
		String[] names = new String[row.getChildCount()];
		for (int i = 0; i < names.length; i++) {
			ImageView slot = (ImageView) row.getChildAt(i);
			// The name comes from the resource id the drawable was created from, which
			// Robolectric's shadow records.
			if (slot.getVisibility() == View.VISIBLE)
				names[i] = activity.getResources().getResourceEntryName(
						shadowOf(slot.getDrawable()).getCreatedFromResId());
		}
		return names;
	}

	private static void install(String... packageNames) {
		for (String packageName : packageNames) {
			PackageInfo info = new PackageInfo();
			info.packageName = packageName;
			// A package installed here counts as an installed game, so CrossPromo leaves it out of
			// the slots.
			shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
		}
	}

	@Test
	public void showsUninstalledGamesInArrayOrder() {
		assertArrayEquals(new String[] {"moregames_17", "moregames_8", "moregames_11", "moregames_23"},
				shown(start()));
		// Installing the xrayscanner game drops moregames_8, moves the later games left and brings
		// in moregames_2 as the fourth.
		install("com.torneto.xrayscanner");
		assertArrayEquals(new String[] {"moregames_17", "moregames_11", "moregames_23", "moregames_2"},
				shown(start()));
	}

	@Test
	public void tapOpensThatGamesMarketPage() {
		Activity activity = start();
		// Slot 1 shows moregames_8, the xrayscanner game, so this click should open that package's
		// market page.
		row(activity).getChildAt(1).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("market://details?id=com.torneto.xrayscanner", intent.getDataString());
	}

	@Test
	public void fallsBackToWebStoreWhenNoAppHandlesMarket() {
		Activity activity = start();
		String web = "http://play.google.com/store/apps/details?id=com.torneto.mouseonscreen";
		// With activity checking on, an intent that no activity resolves fails to start, so only
		// the web URL can open here.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(
				new Intent(Intent.ACTION_VIEW, Uri.parse(web)), new ResolveInfo());
		row(activity).getChildAt(0).performClick();
		assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());
	}

	@Test
	public void slotRules() {
		install("com.torneto.xrayscanner", "com.torneto.addghost", "com.torneto.electricthunderscreen",
				"com.torneto.crackscreen", "com.torneto.lizardinphone", "com.torneto.spiderinphone",
				"com.torneto.ladybuginphone", "com.torneto.firephonescreen", "com.torneto.buginphone",
				"com.torneto.antsonscreen");
		Activity activity = start();
		// slots left over stay invisible
		assertArrayEquals(new String[] {"moregames_17", "moregames_23", null, null}, shown(activity));
		// a slot id with no view uses up its slot (game 23's) without a throw
		ViewGroup row = row(activity);
		CrossPromo.setViewIds(new int[] {row.getChildAt(0).getId(), 0x7f0fffff, row.getChildAt(1).getId()});
		// Game 17 goes to slot 0, game 23 goes to the id with no view, and no game is left for
		// slot 1, so it turns invisible.
		CrossPromo.bindGames(activity);
		assertArrayEquals(new String[] {"moregames_17", null, null, null}, shown(activity));
	}

}
