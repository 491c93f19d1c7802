/*
 * Shared helpers for Robolectric screen tests, with no state of their own beyond what Robolectric
 * and the application hold. The main looper is driven by hand: idle, awaitPicture and answerDialog
 * each run its queued work, and idle also moves its clock forward. texts walks a view tree
 * depth-first, so parents come before children. goOffline and addHandler change the shadow
 * connectivity manager and package manager, so calls that go through the application see no
 * network and the added handler activities. RecordingApplication counts ad and prompt calls while
 * keeping the parent's behaviour.
 */
package com.Zenviria.Roma.Fakecall.CallingPrank;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.Zenviria.Roma.Fakecall.CallingPrank.MyApplication.ApplicationHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the screen tests share: the clock, the texts on screen, the network and other apps. */
final class Screens {

    /** The application, counting the offline ad calls that the screens make. */
    public static class RecordingApplication extends ApplicationHelper {
        /**
         * Counts calls to showAd since the application was made; tests read it directly, and
         * nothing resets it.
         */
        int ads;
        int prompts;

        @Override
        public void showAd(Activity activity) {
            // The count goes up before the parent runs, so a call is still counted if the parent
            // throws.
            ads++;
            super.showAd(activity);
        }

        @Override
        public void showPrompt(Activity activity) {
            prompts++;
            super.showPrompt(activity);
        }
    }

    /**
     * Only static helpers, so no instances.
     */
    private Screens() {
    }

    static Context app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * Runs every main-looper task that falls due within the given span and moves the looper clock
     * forward by that span, so delayed posts fire without real waiting.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles until Glide, which decodes on its own threads, has put a picture in the view. */
    static void awaitPicture(ImageView view) throws InterruptedException {
        // Tries at most 500 times with a 10 ms sleep each, so about 5 seconds of real time. If no
        // drawable shows up it returns without failing, and the caller's assertion has to catch
        // that.
        for (int i = 0; i < 500 && view.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** The non-empty texts under the view, in order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A TextView with empty text adds nothing, but a ViewGroup that is also a TextView would
        // still have its children walked. Visibility is not checked, so hidden views count too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    static void goOffline() {
        ConnectivityManager manager = (ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network info, code that asks the connectivity manager for the active
        // network gets null and treats the device as offline.
        shadowOf(manager).setActiveNetworkInfo(null);
    }

    /** Installs an activity of another app that takes the intents the filter matches. */
    static void addHandler(String packageName, IntentFilter filter) {
        ComponentName component = new ComponentName(packageName, packageName + ".Handler");
        shadowOf(app().getPackageManager()).addActivityIfNotPresent(component);
        // Implicit intents passed to startActivity only resolve to activities whose filter has the
        // DEFAULT category. This changes the caller's filter object.
        filter.addCategory("android.intent.category.DEFAULT");
        shadowOf(app().getPackageManager()).addIntentFilterForActivity(component, filter);
    }

    /** Answers the exit dialog that is showing with the given button. */
    static void answerDialog(int button) {
        // Takes the most recently shown dialog. The cast fails if it is not an androidx
        // AlertDialog, and getButton gives null if that button was never set. The button is a
        // DialogInterface constant such as BUTTON_POSITIVE.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(button).performClick();
        // Runs the work the click posted, such as dismissing the dialog or finishing the activity,
        // before the test checks the result.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
