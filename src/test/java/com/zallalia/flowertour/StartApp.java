// Starts the app (not a test): the backend stand-in, then the launcher activity through the launcher intent under Robolectric, and saves a PNG of the screen that shows (target/start.png).
package com.zallalia.flowertour;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Native graphics mode makes drawing onto a Bitmap produce real pixels, so the saved PNG shows the
 * screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    @Test
    public void start() throws Exception {
        // Reading Backend.server starts the test server before any screen asks it.
        System.out.println("backend stand-in on port " + Backend.server.port());
        // The launcher intent from the package manager names the activity the manifest marks as
        // the launcher.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // The class is loaded from the intent's component name. setup() takes the activity through
        // create, start, resume and visible.
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Idles two seconds of simulated time so delayed startup work, such as a dialog or a
        // screen switch, has run.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        View screen = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's measured size, and the whole view tree draws into it.
        Bitmap png = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(png);
        screen.draw(canvas);
        // A showing dialog is drawn over the screen, centred. For a 1080 px screen and a 900 px
        // dialog, the canvas moves 90 px right.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            canvas.translate((png.getWidth() - top.getWidth()) / 2f, (png.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        // The relative path resolves against the working directory, and the target directory must
        // already exist for the stream to open.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            png.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Prints the class of the activity shown and whether a dialog was drawn over it.
        System.out.println("screen saved: target/start.png (" + activity.getClass().getSimpleName() + (dialog != null && dialog.isShowing() ? " with a dialog" : "") + ")");
    }
}
