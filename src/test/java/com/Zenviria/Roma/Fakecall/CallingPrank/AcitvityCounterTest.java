/*
 * Robolectric tests of the countdown screen and the incoming-call screen, run under a recording
 * application that counts ad and prompt calls. Each test builds a fresh activity, advances time
 * through idle by fixed milliseconds, and then checks visibilities, texts, started intents and the
 * application's counters. goOffline comes before opening wherever the offline ad path is under
 * test.
 */
package com.Zenviria.Roma.Fakecall.CallingPrank;

import static com.Zenviria.Roma.Fakecall.CallingPrank.Screens.goOffline;
import static com.Zenviria.Roma.Fakecall.CallingPrank.Screens.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.Zenviria.Roma.Fakecall.CallingPrank.Activities.AcitvityCounter;
import com.Zenviria.Roma.Fakecall.CallingPrank.Waiting.IncomingCall;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import keys.IntentKeys;

@RunWith(RobolectricTestRunner.class)
@Config(application = Screens.RecordingApplication.class)
public class AcitvityCounterTest {

    private static AcitvityCounter open() {
        return Robolectric.buildActivity(AcitvityCounter.class).setup().get();
    }

    @Test
    public void tappedSlotCountsDownAloneThenCallsARandomCaller() {
        AcitvityCounter counter = open();
        // Tapping a second slot while the first runs stops the first countdown, and the first slot
        // returns to its call button.
        counter.counterLayout1.performClick();
        ShadowLooper.idleMainLooper();
        counter.counterLayout2.performClick();

        assertEquals(View.VISIBLE, counter.callButton1.getVisibility());
        assertEquals(View.GONE, counter.text1.getVisibility());
        assertEquals(View.GONE, counter.callButton2.getVisibility());
        assertEquals(View.VISIBLE, counter.cancelButton2.getVisibility());
        idle(3000);
        // After 3 s the countdown reads 00:07, so it starts at ten seconds.
        assertEquals("00:07", counter.text2.getText().toString());
        assertNull(shadowOf(counter).getNextStartedActivity());

        // 3000 + 7100 ms passes the ten-second mark, so the call has started; the extra 100 ms
        // covers the last tick.
        idle(7100);
        assertEquals("Calling start", ShadowToast.getTextOfLatestToast());
        Intent call = shadowOf(counter).getNextStartedActivity();
        assertEquals(IncomingCall.class.getName(), call.getComponent().getClassName());
        int index = call.getIntExtra(IntentKeys.CALLER_INDEX, -1);
        assertTrue(index >= 0 && index <= 5);
        assertNull("the first slot's countdown was stopped", shadowOf(counter).getNextStartedActivity());
        assertEquals(View.VISIBLE, counter.callButton2.getVisibility());
        assertEquals(View.GONE, counter.cancelButton2.getVisibility());
    }

    @Test
    public void cancelledSlotsGoIdleWithoutCallAndEveryThirdCancelAsksForAnAd() {
        // Offline, cancels reach the recording application's showAd, which app.ads counts.
        goOffline();
        AcitvityCounter counter = open();
        Screens.RecordingApplication app = (Screens.RecordingApplication) counter.getApplication();
        int adsBefore = app.ads;
        LinearLayout[] slots = {counter.counterLayout1, counter.counterLayout2, counter.counterLayout3};
        ImageView[] cancels = {counter.cancelButton1, counter.cancelButton2, counter.cancelButton3};
        for (int tap = 0; tap < 3; tap++) {
            slots[tap].performClick();
            idle(1000);
            cancels[tap].performClick();
            // tapCount wraps on every third cancel: cancels 1, 2 and 3 give 1, 2 and 0, and only
            // the third adds an ad.
            assertEquals((tap + 1) % 3, counter.tapCount);
            assertEquals(adsBefore + (tap == 2 ? 1 : 0), app.ads);
        }

        assertEquals(View.VISIBLE, counter.callButton3.getVisibility());
        assertEquals(View.GONE, counter.cancelButton3.getVisibility());
        assertEquals(View.GONE, counter.text3.getVisibility());
        // Twenty seconds after the last cancel nothing has started, so a cancelled countdown never
        // places a call.
        idle(20000);
        assertNull(shadowOf(counter).getNextStartedActivity());
    }

    @Test
    public void resumeRunsTheAdCallsAndBackArrowCloses() {
        goOffline();
        AcitvityCounter counter = open();
        // An offline resume calls showPrompt once during setup, and the native template ends
        // hidden because showNativeAd hides it.
        assertEquals(1, ((Screens.RecordingApplication) counter.getApplication()).prompts);
        assertEquals(View.GONE, counter.findViewById(R.id.native_view).getVisibility());

        counter.backButton.performClick();
        assertTrue(counter.isFinishing());
    }

    @Test
    public void labelWithoutAKnownPrefixStartsNoCountdown() {
        AcitvityCounter counter = open();
        // app_name carries none of the label prefixes that the countdown parses, so no timer is
        // made and no call follows.
        counter.startCountdownForResource(counter.counterLayout1, counter.text1, R.string.app_name,
                counter.callButton1, counter.cancelButton1);
        assertNull(counter.timer);
        idle(30000);
        assertNull(shadowOf(counter).getNextStartedActivity());
    }

    @Test
    public void countdownTextIsMinutesAndWholeSeconds() {
        AcitvityCounter counter = open();
        TextView text = counter.text1;
        // 75000 ms is 1 min 15 s, giving 01:15; 9500 ms truncates to 9 whole seconds, giving
        // 00:09.
        counter.timeRemaining = 75000;
        counter.updateCountdownText(text);
        assertEquals("01:15", text.getText().toString());
        counter.timeRemaining = 9500;
        counter.updateCountdownText(text);
        assertEquals("00:09", text.getText().toString());
    }

    @Test
    public void incomingCallShowsTheCallerOfItsIndex() {
        // Index 5 is the last caller, so the screen shows hero_name6 and the hero6 drawable.
        Intent intent = new Intent(Screens.app(), IncomingCall.class).putExtra(IntentKeys.CALLER_INDEX, 5);
        IncomingCall call = Robolectric.buildActivity(IncomingCall.class, intent).setup().get();
        assertEquals(call.getString(R.string.hero_name6),
                ((TextView) call.findViewById(R.id.caller_name)).getText().toString());
        assertEquals(R.drawable.hero6,
                shadowOf(((ImageView) call.findViewById(R.id.caller_image)).getDrawable()).getCreatedFromResId());
    }
}
