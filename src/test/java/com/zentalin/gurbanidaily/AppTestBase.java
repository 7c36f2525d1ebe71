package com.zentalin.gurbanidaily;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zentalin.gurbanidaily.entities.HukumNamaDetails;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.util.concurrent.InlineExecutorService;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import site.SiteServer;

/**
 * Starts the app as Android would: serves the pages through the site stand-in, builds SplashScreen,
 * lets its loader finish and opens the MainActivity intent that it started, with real tabs.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {HostShadows.RealActivityGroup.class, HostShadows.RealTabActivity.class, HostShadows.RealTabHost.class,
		HostShadows.RealTabSpec.class, HostShadows.NoSdkSandbox.class, HostShadows.AndroidDownloads.class})
public abstract class AppTestBase {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	SiteServer site;

	/** The folder served, laid out as ROOT/host/path; tests write their own pages into it. */
	File siteRoot() throws IOException {
		return tmp.getRoot();
	}

	@Before
	public void serve() throws IOException {
		// Start the site before anything else, because start() sets the proxy properties that
		// every plain HTTP request from the app then follows.
		site = SiteServer.start(siteRoot());
		// Runs each AsyncTask's background work at once on the calling thread, so a loader's
		// result is already posted when the main looper is idled; otherwise the views could be
		// read before the loader finished.
		ShadowPausedAsyncTask.overrideExecutor(new InlineExecutorService());
	}

	@After
	public void stopSite() {
		// This also clears the proxy properties that start() set.
		site.stop();
	}

	void page(String hostAndPath, String html) throws IOException {
		// Pages go under tmp.getRoot(), which is served only while siteRoot() is not overridden;
		// under LaunchApp they would not be served.
		File file = new File(tmp.getRoot(), hostAndPath);
		file.getParentFile().mkdirs();
		Files.write(file.toPath(), html.getBytes("UTF-8"));
	}

	void amritsarPage(String gurmukhi, String arth, String hindi, String transliteration, String english) throws IOException {
		// Each section is a paragraph that opens with its label word, and the expected values in
		// the tests keep that label or lose it according to the loader.
		page("www.hukumnama.in/amritsar_output.aspx", "<html><body><p>Gurmukhi " + gurmukhi + "</p><p>PunjabiArth " + arth
				+ "</p><p>HindiTranslation " + hindi + "</p><p>Transliteration " + transliteration
				+ "</p><p>EnglishTranslation " + english + "</p></body></html>");
	}

	/** Takes the Darbar Sahib page away, so the app's start stores no row for today. */
	void dropAmritsarPage() {
		new File(tmp.getRoot(), "www.hukumnama.in/amritsar_output.aspx").delete();
	}

	/** Runs SplashScreen and its loader; returns the intent it started. */
	Intent splash() {
		Activity splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
		return shadowOf(splash).getNextStartedActivity();
	}

	MainActivity startApp() {
		// MainActivity is given the very intent SplashScreen started, so it gets the "hdetails"
		// extra that SplashScreen put there.
		return Robolectric.buildActivity(MainActivity.class, splash()).setup().get();
	}

	/** Opens a detail screen as its caller would, with an "hdetails" extra. */
	Activity detail(Class<? extends Activity> screen, HukumNamaDetails details) {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("hdetails", details);
		return Robolectric.buildActivity(screen, intent).setup().get();
	}

	/** Selects tab n and returns its activity once its loader has finished. */
	Activity tab(MainActivity main, int n) {
		main.getTabHost().setCurrentTab(n);
		// Idling the main looper runs the queued tab start and the loader's posted result before
		// the activity is read.
		shadowOf(Looper.getMainLooper()).idle();
		return main.getLocalActivityManager().getCurrentActivity();
	}
}
