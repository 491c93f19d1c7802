/*
 * Finds every activity of this package that the manifest marks as a launcher entry and opens each
 * one as the launcher would, taking it through setup. For each screen it prints the label and
 * class name, then every non-empty text in the visible part of its window, with each text prefixed
 * by the widget class name.
 */
package com.Zenviria.Roma.Fakecall.CallingPrank;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app under Robolectric: each launcher screen of the manifest is opened the way the
 * launcher opens it, and the texts it shows are printed. Run by the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        PackageManager packageManager = context.getPackageManager();
        // setPackage limits the query to this app's own launcher activities.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        for (ResolveInfo screen : packageManager.queryIntentActivities(launcher, 0)) {
            // A copy of the launcher intent with an explicit class, so the activity gets the same
            // action and category it would get from the launcher.
            Intent intent = new Intent(launcher).setClassName(context, screen.activityInfo.name);
            // setup() takes the activity through create, start, postCreate and resume and makes it
            // visible, so its layout exists before the print.
            Activity activity = Robolectric.buildActivity(
                    Class.forName(screen.activityInfo.name).asSubclass(Activity.class), intent).setup().get();
            System.out.println("== " + screen.loadLabel(packageManager) + " (" + screen.activityInfo.name + ")");
            print(activity.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        // A view that is INVISIBLE or GONE is skipped together with its whole subtree, even if
        // children inside it are set VISIBLE.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
