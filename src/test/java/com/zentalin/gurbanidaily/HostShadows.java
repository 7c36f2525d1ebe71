package com.zentalin.gurbanidaily;

import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.widget.TabHost;

import java.io.File;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowViewGroup;

/**
 * The host's part: Robolectric's own tab shadows give a detached TabHost that never starts the tab
 * activities. These shadows implement nothing, so the real TabHost, TabActivity and ActivityGroup
 * code runs and each tab's activity is created. Downloads gets Android's behaviour.
 */
public class HostShadows {

	/**
	 * Each empty shadow extends the shadow of its class's parent, as Robolectric expects of a
	 * shadow for a subclass of a shadowed class.
	 */
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends ShadowActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSdkSandbox {
		@Implementation
		public static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			// Every intent counts as not being for an SDK sandbox activity.
			return false;
		}
	}

	/** Android returns the path and creates nothing; Robolectric's would make a folder of that name. */
	@Implements(Environment.class)
	public static class AndroidDownloads extends ShadowEnvironment {
		@Implementation
		protected static File getExternalStoragePublicDirectory(String type) {
			// This calls the ShadowEnvironment method directly, since calling Environment here
			// would come back into this method. Only the parent folder is used; the type is joined
			// to it, and tests create the folder themselves.
			File downloads = ShadowEnvironment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
			return new File(downloads.getParentFile(), type);
		}
	}
}
