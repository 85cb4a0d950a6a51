package com.aldatra.hotel;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * Starts the app as its users do: the server's replacement on 127.0.0.1, then the launcher under
 * Robolectric with the app's Application. It lets the looper run, follows each Activity the app
 * starts, prints each screen's visible text and saves a PNG of each under target/start/.
 * Run: mvn test -Dtest=StartApp (the README's start command). Settings: -Dstart.activity=class,
 * -Dstub.location.latlng/city/address (the location stand-in), -Dstart.screens=count.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends AppTest {

	private final File out = new File("target/start");

	@Test
	public void start() throws Exception {
		out.mkdirs();
		System.out.println("server: " + server.baseUrl());
		// The launcher is the default. Any Activity class name can be given instead.
		Class<?> launcher = Class.forName(System.getProperty("start.activity", "com.aldatra.hotel.views.WelcomeActivity"));
		Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
				.setClass(RuntimeEnvironment.getApplication(), launcher);
		// By default 6 screens are shown. The loop stops early when a screen starts no other.
		int screens = Integer.getInteger("start.screens", 6);
		for (int n = 1; n <= screens && intent != null; n++) {
			@SuppressWarnings("unchecked")
			Activity activity = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
			// The app runs before the screen is shown, so timers and server replies have had their
			// effect.
			Intent next = run(activity);
			show(n, activity);
			intent = next;
		}
	}

	/**
	 * Lets the app work for a while (its own timers and the server's replies) and returns the
	 * next Activity it starts, or null.
	 */
	private Intent run(Activity activity) throws InterruptedException {
		// 150 rounds of 100 ms looper time give up to 15 s of app time. The 20 ms sleeps add about
		// 3 s of real time.
		for (int i = 0; i < 150; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
			// An intent with no component is not followed.
			if (next != null && next.getComponent() != null) {
				// The current screen gets 500 ms more looper time before it is printed and saved.
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
				return next;
			}
			// The real sleep lets server replies arriving on other threads reach the looper.
			Thread.sleep(20);
		}
		return null;
	}

	private void show(int n, Activity activity) throws Exception {
		String name = n + "-" + activity.getClass().getSimpleName();
		System.out.println("== screen " + name);
		View root = activity.getWindow().getDecorView();
		print(root, "  ");
		save(root, name);
		// Only the latest dialog is checked.
		Dialog dialog = ShadowDialog.getLatestDialog();
		if (dialog != null && dialog.isShowing()) {
			System.out.println("   dialog:");
			print(dialog.getWindow().getDecorView(), "    ");
			save(dialog.getWindow().getDecorView(), name + "-dialog");
		}
	}

	private static void print(View view, String indent) {
		for (String line : visibleText(view).split("\n")) {
			if (!line.isEmpty()) {
				System.out.println(indent + line);
			}
		}
	}

	private void save(View view, String name) throws Exception {
		// createBitmap throws on a zero width or height, so a view that was never laid out is
		// skipped.
		if (view.getWidth() == 0 || view.getHeight() == 0) {
			return;
		}
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		File file = new File(out, name + ".png");
		try (FileOutputStream stream = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
		}
		System.out.println("   saved " + file.getPath());
	}
}
