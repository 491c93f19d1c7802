/*
 * Robolectric tests of the live screen: the camera preview, the scripted chat beside the viewer
 * count and the clock, the reaction buttons, and teardown. The tests read the activity's fields
 * directly and drive time through idle, so the timing numbers here mirror the screen's schedules.
 * Changing a delay or the script's length changes these counts.
 */
package com.Zenviria.Roma.Fakecall.CallingPrank;

import static com.Zenviria.Roma.Fakecall.CallingPrank.Screens.answerDialog;
import static com.Zenviria.Roma.Fakecall.CallingPrank.Screens.idle;
import static com.Zenviria.Roma.Fakecall.CallingPrank.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.hardware.Camera;
import android.view.View;
import android.widget.ImageView;

import com.Zenviria.Roma.Fakecall.CallingPrank.Activities.ChatLive;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ChatLiveTest {

    private static ChatLive open() {
        return Robolectric.buildActivity(ChatLive.class).setup().get();
    }

    private static int icon(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void frontCameraFeedsThePreview() {
        // A front-facing camera is registered before the screen opens; surfaceChanged then starts
        // the preview on it.
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, front);
        ChatLive live = open();
        assertNotNull(live.camera);
        live.surfaceChanged(live.cameraPreview.getHolder(), 0, 480, 640);
        assertTrue(shadowOf(live.camera).isPreviewing());
    }

    @Test
    public void scriptedChatRunsFiveTimesBesideViewerCountAndClock() {
        ChatLive live = open();
        idle(2000);
        // After 2 s the first chat line is in, and its first text is hero_name1.
        assertEquals(live.getString(R.string.hero_name1), texts(live.msgLinear).get(0));
        int viewers = Integer.parseInt(live.counterText.getText().toString());
        // The viewer count is a random number from 0 to 129.
        assertTrue(viewers >= 0 && viewers < 130);

        // At 138 s one run of 24 lines is complete. At three texts per line that gives 72 texts,
        // and the third text from the end is hero_name6.
        idle(136000);
        List<String> texts = texts(live.msgLinear);
        assertEquals(24 * 3, texts.size());
        assertEquals(live.getString(R.string.hero_name6), texts.get(texts.size() - 3));
        // mStarted is the Chronometer's private running flag, read by reflection.
        assertTrue("the clock runs", (Boolean) ReflectionHelpers.getField(live.chronometer, "mStarted"));

        // By 938 s the script has run five times and stopped: 5 runs × 24 lines × 2 views gives
        // 240 children.
        idle(800000);
        assertEquals(5 * 24 * 2, live.msgLinear.getChildCount());
    }

    @Test
    public void reactionsToggleOneAtATimeWithTheirRisingIcon() {
        ChatLive live = open();
        live.likeButton.performClick();
        assertEquals(R.drawable.live_like, icon(live.likeButton));
        assertEquals(R.drawable.live_love_off, icon(live.loveButton));
        assertEquals(R.drawable.live_laugh_off, icon(live.laughButton));
        assertEquals(View.VISIBLE, live.liveAnimation.getVisibility());
        assertEquals(R.drawable.like, icon(live.liveAnimation));
        assertNotNull(live.liveAnimation.getAnimation());

        // Tapping love while like is on turns every reaction off and hides the rising icon; it
        // does not switch to love.
        live.loveButton.performClick();
        assertEquals(R.drawable.live_love_off, icon(live.loveButton));
        assertEquals(View.GONE, live.liveAnimation.getVisibility());
        assertNull(live.liveAnimation.getAnimation());

        // With nothing on, the next tap lights laugh alone, and the rising icon takes the laugh
        // drawable.
        live.laughButton.performClick();
        assertEquals(R.drawable.live_laugh, icon(live.laughButton));
        assertEquals(R.drawable.live_like_off, icon(live.likeButton));
        assertEquals(R.drawable.laugh, icon(live.liveAnimation));
    }

    @Test
    public void backStopsEveryScheduleAndAsksBeforeClosing() {
        ChatLive live = open();
        idle(2000);
        // Back stops the schedules before the dialog is answered, so 300 s later only the first
        // line's two views are there.
        live.onBackPressed();
        idle(300000);
        assertEquals(2, live.msgLinear.getChildCount());
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(live.isFinishing());

        live.onBackPressed();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(live.isFinishing());
    }

    @Test
    public void closingTheScreenStopsEverySchedule() {
        ActivityController<ChatLive> controller = Robolectric.buildActivity(ChatLive.class).setup();
        idle(2000);
        // Running the lifecycle through destroy also stops the schedules, leaving only the first
        // line's two views.
        controller.pause().stop().destroy();
        idle(300000);
        assertEquals(2, controller.get().msgLinear.getChildCount());
    }
}
