/*
 * Runs the app against a folder of pages named on the command line, opens every tab in order and
 * prints each tab's title and activity class, then its visible text and image sizes.
 */
package com.zentalin.gurbanidaily;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import java.io.File;

import org.junit.Test;

/**
 * Starts the app under Robolectric, the host: mvn test -Dtest=LaunchApp [-Dsite=DIR]. Serves
 * stubs/site/pages (or DIR, laid out the same), opens each tab in turn and prints what it shows.
 */
public class LaunchApp extends AppTestBase {

	@Override
	File siteRoot() {
		return new File(System.getProperty("site", "stubs/site/pages"));
	}

	@Test
	public void launch() {
		MainActivity main = startApp();
		TabHost tabHost = main.getTabHost();
		for (int n = 0; n < tabHost.getTabWidget().getTabCount(); n++) {
			Activity activity = tab(main, n);
			System.out.println("==== Tab " + n + ": " + ((TextView) tabHost.getTabWidget().getChildTabViewAt(n)
					.findViewById(android.R.id.title)).getText() + " (" + activity.getClass().getSimpleName() + ")");
			show(activity.getWindow().getDecorView());
		}
	}

	/**
	 * Prints depth-first; a view that is not visible is skipped along with all its children, and
	 * an ImageView without a drawable prints nothing.
	 */
	private void show(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			System.out.println("  " + ((TextView) view).getText().toString().trim());
		} else if (view instanceof ImageView && ((ImageView) view).getDrawable() != null) {
			Drawable image = ((ImageView) view).getDrawable();
			System.out.println("  [image " + image.getIntrinsicWidth() + "x" + image.getIntrinsicHeight() + "]");
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				show(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
