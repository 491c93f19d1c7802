/*
 * Robolectric tests of the scripted chat screen. They cover the send buttons with their delayed
 * typing and reply, the picture and camera flows, the end icons, store, share and back handling,
 * and the small helpers for bubble shapes, random picks and sound. The tests read the activity's
 * fields and message rows directly. Fake handler apps are registered wherever an intent must
 * resolve, and goOffline sends the screens down their offline path, whose ad calls the recording
 * application counts.
 */
package com.Zenviria.Roma.Fakecall.CallingPrank;

import static com.Zenviria.Roma.Fakecall.CallingPrank.Screens.addHandler;
import static com.Zenviria.Roma.Fakecall.CallingPrank.Screens.answerDialog;
import static com.Zenviria.Roma.Fakecall.CallingPrank.Screens.awaitPicture;
import static com.Zenviria.Roma.Fakecall.CallingPrank.Screens.goOffline;
import static com.Zenviria.Roma.Fakecall.CallingPrank.Screens.idle;
import static com.Zenviria.Roma.Fakecall.CallingPrank.Screens.texts;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;

import com.Zenviria.Roma.Fakecall.CallingPrank.Activities.AcitvityCounter;
import com.Zenviria.Roma.Fakecall.CallingPrank.Activities.ChatRoom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ads.StoreLinks;
import keys.IntentKeys.Messages;
import keys.IntentKeys.Replies;
import sound.MessageSoundPlayer;

@RunWith(RobolectricTestRunner.class)
@Config(application = Screens.RecordingApplication.class)
public class ChatRoomTest {

    private static ChatRoom open() {
        return Robolectric.buildActivity(ChatRoom.class).setup().get();
    }

    private static List<Button> sendButtons(ChatRoom room) {
        List<Button> buttons = new ArrayList<>();
        // Buttons send1 to send30 are looked up by resource name, so their ids must keep that
        // naming.
        for (int i = 1; i <= 30; i++) {
            buttons.add(room.findViewById(room.getResources().getIdentifier("send" + i, "id", room.getPackageName())));
        }
        return buttons;
    }

    private static View lastRow(ChatRoom room) {
        return room.messageContainer.getChildAt(room.messageContainer.getChildCount() - 1);
    }

    /** The text of the last bubble: the row holds the text, then its time. */
    private static String lastMessage(ChatRoom room) {
        List<String> texts = texts(room.messageContainer);
        return texts.get(texts.size() - 2);
    }

    @Test
    public void sendButtonPostsTheLineThenTypingThenTheReplyWithTheSound() {
        // Registering a 60 s media entry for the send sound lets the shadow player open and play
        // it; without an entry the player stays null, as the last test shows.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                + Screens.app().getPackageName() + "/" + R.raw.ring_msg_send), new ShadowMediaPlayer.MediaInfo(60000, 0));
        ChatRoom room = open();
        room.sendButton1.performClick();
        assertEquals(Messages.MESSAGE_1, lastMessage(room));
        // The tapped button hides at once, so each line can be sent only once until repeat brings
        // the buttons back.
        assertEquals(View.GONE, room.sendButton1.getVisibility());
        assertTrue(room.messageSoundPlayer.player.isPlaying());

        // At 3 s the typing indicator shows but the reply is not in yet; at 6 s the reply is in
        // and the indicator reads online.
        idle(3000);
        assertEquals("Typing...", room.typingIndicator.getText().toString());
        assertEquals(Messages.MESSAGE_1, lastMessage(room));
        idle(3000);
        assertEquals(Replies.REPLY_1, lastMessage(room));
        assertEquals("online", room.typingIndicator.getText().toString());
    }

    @Test
    public void pictureRequestBringsTheReplyThenALoadingPictureThenTheHeroLine() throws Exception {
        ChatRoom room = open();
        room.sendButton5.performClick();
        idle(6000);
        assertEquals(Replies.REPLY_5, lastMessage(room));

        idle(6000);
        // At 12 s the picture row is last: its image, child 0, is hidden, and child 1, the loader,
        // is showing.
        TableRow pictureRow = (TableRow) lastRow(room);
        ImageView picture = (ImageView) pictureRow.getChildAt(0);
        assertEquals(View.GONE, picture.getVisibility());
        assertEquals(View.VISIBLE, pictureRow.getChildAt(1).getVisibility());

        // At 20 s the image replaces the loader; the row holds no text, so the last text is still
        // REPLY_5.
        idle(8000);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals(View.GONE, pictureRow.getChildAt(1).getVisibility());
        awaitPicture(picture);
        assertNotNull(picture.getDrawable());
        assertEquals(Replies.REPLY_5, lastMessage(room));
        idle(4000);
        // At 24 s the hero line MESSAGE_6 follows the picture.
        assertEquals(Messages.MESSAGE_6, lastMessage(room));
    }

    @Test
    public void rateReplyEndsWithThePackageAndOpensTheStore() {
        ChatRoom room = open();
        room.sendButton18.performClick();
        idle(6000);
        // The reply ends with the web prefix plus the package name, so it reads as a full store
        // address.
        assertEquals(Replies.REPLY_18 + room.getPackageName(), lastMessage(room));

        // Tapping the bubble starts a view intent with the market prefix and the package name.
        lastRow(room).performClick();
        Intent store = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(StoreLinks.MARKET_LINK + room.getPackageName(), store.getDataString());
    }

    @Test
    public void endIconsComeUpWhenEveryButtonIsGoneAndRepeatBringsTheButtonsBack() {
        ChatRoom room = open();
        View[] icons = {room.repeatIcon, room.secondCallIcon, room.secondVideoIcon, room.rateUsIcon, room.shareIcon};
        List<Button> buttons = sendButtons(room);
        // Every end icon stays hidden until the 30th button is tapped; then all five show.
        for (Button button : buttons) {
            for (View icon : icons) {
                assertEquals(View.GONE, icon.getVisibility());
            }
            button.performClick();
        }
        for (View icon : icons) {
            assertEquals(View.VISIBLE, icon.getVisibility());
        }

        // Repeat hides the icons and makes all 30 buttons visible again.
        room.repeatIcon.performClick();
        for (View icon : icons) {
            assertEquals(View.GONE, icon.getVisibility());
        }
        for (Button button : buttons) {
            assertEquals(View.VISIBLE, button.getVisibility());
        }
    }

    @Test
    public void callAndVideoIconsOpenTheWaitingScreenVideoAfterTheAdCall() {
        goOffline();
        ChatRoom room = open();
        Screens.RecordingApplication app = (Screens.RecordingApplication) room.getApplication();
        // The call icon opens the countdown screen and finishes the chat with no ad. The video
        // icon does the same after one offline ad call, so app.ads goes from 0 to 1.
        room.callIcon.performClick();
        assertEquals(AcitvityCounter.class.getName(), shadowOf(room).getNextStartedActivity().getComponent().getClassName());
        assertTrue(room.isFinishing());
        assertEquals(0, app.ads);

        ChatRoom again = open();
        again.videoIcon.performClick();
        assertEquals(AcitvityCounter.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        assertTrue(again.isFinishing());
        assertEquals(1, app.ads);
    }

    @Test
    public void cameraPhotoIsShownThenTheHeroReacts() throws Exception {
        // A camera handler must exist for the capture intent to be started for a result.
        addHandler("com.example.camera", new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE));
        ChatRoom room = open();
        room.cameraIcon.performClick();
        ShadowActivity.IntentForResult capture = shadowOf(room).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.intent.getAction());
        Uri output = capture.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output file is shared through a provider whose authority is the package name plus
        // ".provider".
        assertEquals(room.getPackageName() + ".provider", output.getAuthority());

        // Copies the user drawable's bytes into currentPhotoPath before delivering RESULT_OK, so
        // the screen has a photo file to show.
        try (InputStream photo = room.getResources().openRawResource(R.drawable.user);
             FileOutputStream file = new FileOutputStream(room.currentPhotoPath)) {
            photo.transferTo(file);
        }
        shadowOf(room).receiveResult(capture.intent, Activity.RESULT_OK, null);
        // The photo row arrives hidden. At 8 s it shows with the typing indicator on, and 16 s
        // later the last text is one of the REPLY_31 reactions.
        ImageView picture = (ImageView) ((TableRow) lastRow(room)).getChildAt(0);
        assertEquals(View.GONE, picture.getVisibility());
        idle(8000);
        assertEquals(View.VISIBLE, picture.getVisibility());
        assertEquals("Typing...", room.typingIndicator.getText().toString());
        awaitPicture(picture);
        assertNotNull(picture.getDrawable());
        idle(16000);
        assertTrue(Arrays.asList(Replies.REPLY_31).contains(lastMessage(room)));
    }

    @Test
    public void rateFallsBackToTheWebLinkInABrowserWhenNoStoreAppIsInstalled() {
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addDataScheme("https");
        addHandler("com.example.browser", web);
        ChatRoom room = open();
        // checkActivities(true) makes an intent with no handler fail. Only https is handled here,
        // so the market address cannot open and the web address is started instead.
        shadowOf(room.getApplication()).checkActivities(true);
        room.rateUsIcon.performClick();
        assertEquals(StoreLinks.WEB_LINK + room.getPackageName(), shadowOf(room).getNextStartedActivity().getDataString());
    }

    @Test
    public void shareSendsTheAppTextOnlyWhenAnAppCanTakeIt() throws Exception {
        ChatRoom room = open();
        room.shareIcon.performClick();
        // With no app for plain-text sends, nothing starts and a toast says so; once one is
        // registered, the share text ends with the package name.
        assertNull(shadowOf(room).getNextStartedActivity());
        assertEquals("There is no app available for this task", ShadowToast.getTextOfLatestToast());

        IntentFilter send = new IntentFilter(Intent.ACTION_SEND);
        send.addDataType("text/plain");
        addHandler("com.example.share", send);
        room.shareIcon.performClick();
        Intent share = shadowOf(room).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(room.getPackageName()));
    }

    @Test
    public void backStopsTheRepliesAndAsksBeforeClosing() {
        ChatRoom room = open();
        room.sendButton1.performClick();
        room.onBackPressed();
        // Declining keeps the screen, but back has already dropped the reply, so 6 s later
        // MESSAGE_1 is still last.
        answerDialog(DialogInterface.BUTTON_NEGATIVE);
        assertFalse(room.isFinishing());
        idle(6000);
        assertEquals(Messages.MESSAGE_1, lastMessage(room));

        room.onBackPressed();
        answerDialog(DialogInterface.BUTTON_POSITIVE);
        assertTrue(room.isFinishing());
    }

    @Test
    public void closingTheScreenDropsThePendingReply() {
        ActivityController<ChatRoom> controller = Robolectric.buildActivity(ChatRoom.class).setup();
        ChatRoom room = controller.get();
        room.sendButton1.performClick();
        int rows = room.messageContainer.getChildCount();
        // Destroy drops the reply that the tap scheduled, so no row is added afterwards.
        controller.pause().stop().destroy();
        idle(6000);
        assertEquals(rows, room.messageContainer.getChildCount());
    }

    @Test
    public void endIconsStayHiddenWhileOneButtonIsLeft() {
        ChatRoom room = open();
        for (Button button : sendButtons(room).subList(0, 29)) {
            button.setVisibility(View.GONE);
        }
        // showActionIconsIfIdle needs all 30 buttons gone; 29 of 30 is not enough.
        room.showActionIconsIfIdle();
        assertEquals(View.GONE, room.repeatIcon.getVisibility());
    }

    @Test
    public void emptyMessageHidesItsButton() {
        ChatRoom room = open();
        // An empty message hides its button, so a script line of "" leaves no button to tap.
        room.setButtonVisibility("", room.sendButton2);
        assertEquals(View.GONE, room.sendButton2.getVisibility());
    }

    @Test
    public void bubbleCornersFollowTheSide() {
        ChatRoom room = open();
        TableRow row = new TableRow(room);
        room.applyBubbleBackground(row, R.color.receiver, "receive");
        // Corner radii come in pairs, clockwise from top-left. receive squares the top-left corner
        // and sender the top-right, with 30 everywhere else; any other side sets no radii at all.
        assertArrayEquals(new float[]{0, 0, 30, 30, 30, 30, 30, 30},
                ((GradientDrawable) row.getBackground()).getCornerRadii(), 0f);
        assertEquals(room.getResources().getColor(R.color.receiver),
                ((GradientDrawable) row.getBackground()).getColor().getDefaultColor());
        room.applyBubbleBackground(row, R.color.bg_app2, "sender");
        assertArrayEquals(new float[]{30, 30, 0, 0, 30, 30, 30, 30},
                ((GradientDrawable) row.getBackground()).getCornerRadii(), 0f);
        room.applyBubbleBackground(row, R.color.bg_app2, "other");
        assertNull(((GradientDrawable) row.getBackground()).getCornerRadii());
    }

    @Test
    public void pickRandomReachesEveryReaction() {
        ChatRoom room = open();
        Set<String> picked = new HashSet<>();
        // With 200 draws from 4 reactions, the chance of missing one is about 4 × 0.75^200, which
        // is vanishingly small.
        for (int i = 0; i < 200; i++) {
            picked.add(room.pickRandom(Replies.REPLY_31));
        }
        assertEquals(new HashSet<>(Arrays.asList(Replies.REPLY_31)), picked);
    }

    @Test
    public void soundThatCannotBeOpenedLeavesThePlayerSilent() {
        // No media entry is registered for ring_msg_live, so create gives null, and every later
        // call must be a no-op.
        MessageSoundPlayer player = new MessageSoundPlayer(Screens.app(), R.raw.ring_msg_live, false);
        assertNull(player.player);
        player.play();
        player.pause();
        player.release();
    }
}
