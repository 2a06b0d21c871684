/*
 * Rescales display density so that the shorter screen side spans exactly designWidthDp dp in every
 * screen of the app. activate applies the scaling to the application's resources at once, then
 * registers an activity lifecycle listener that repeats it for the application's and the new
 * activity's resources each time an activity is created. adapt derives every value from the
 * system-wide metrics, not from the metrics it rewrites, so calling it again gives the same
 * result. Activities created before activate runs are not rescaled.
 */
package com.zallalia.flowertour;

import android.app.Activity;
import android.app.Application;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.DisplayMetrics;

/**
 * 屏幕适配：按设计稿宽度（dp）改写 density，使屏幕宽度在每个界面都等于设计稿宽度。
 */
public class PercentageScreenHelper {

    private final Application application;
    /**
     * Width of the design in dp; the shorter physical screen side in pixels is divided by it to
     * get the new density.
     */
    private final float designWidthDp;

    public PercentageScreenHelper(Application application, float designWidthDp) {
        this.application = application;
        this.designWidthDp = designWidthDp;
    }

    public void activate() {
        adapt(application.getResources());
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                // The application's metrics are rewritten again here, not only in activate, so
                // they carry the design density whenever an activity is created.
                adapt(application.getResources());
                adapt(activity.getResources());
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    /**
     * Example: a 1080 x 1920 px screen with designWidthDp 360 gives density 1080 / 360 = 3.0, so
     * 360 dp fill the width; densityDpi becomes 160 * 3.0 = 480. Only the three density fields
     * change; widthPixels and heightPixels keep their values.
     */
    private void adapt(Resources resources) {
        DisplayMetrics system = Resources.getSystem().getDisplayMetrics();
        float density = Math.min(system.widthPixels, system.heightPixels) / designWidthDp;
        DisplayMetrics metrics = resources.getDisplayMetrics();
        metrics.density = density;
        // Keeps the user's font scale: the system ratio scaledDensity / density, e.g. 1.15, is
        // applied on top of the new density, giving 3.0 * 1.15 = 3.45.
        metrics.scaledDensity = density * (system.scaledDensity / system.density);
        // The cast truncates, so a density of 2.999 gives 479 rather than 480.
        metrics.densityDpi = (int) (DisplayMetrics.DENSITY_DEFAULT * density);
    }
}
