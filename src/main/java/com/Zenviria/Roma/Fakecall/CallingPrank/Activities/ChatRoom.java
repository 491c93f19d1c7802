/*
 * Runs a scripted chat screen: tapping one of thirty preset buttons posts the user's line as a
 * sender bubble, then a shared Handler queues timed callbacks that show a typing indicator and a
 * canned reply. Each message is inflated as TableRows into a LinearLayout inside a ScrollView and
 * styled with code-built rounded GradientDrawable backgrounds. Hiding a button after use
 * eventually reveals a set of action icons, and the repeat icon brings the buttons back. A camera
 * capture goes through a FileProvider file and returns as a sender image that draws a random
 * reply. Leaving the screen, by back, call, video or camera, clears the Handler's queue; banner
 * and interstitial ads are set up alongside.
 */
package com.Zenviria.Roma.Fakecall.CallingPrank.Activities;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.Zenviria.Roma.Fakecall.CallingPrank.MyApplication.ApplicationHelper;
import com.Zenviria.Roma.Fakecall.CallingPrank.R;
import com.bumptech.glide.Glide;
import com.gfx.adPromote.BannerPromote;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.io.IOException;
import java.text.DateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import ads.AdManager;
import ads.StoreLinks;
import connection.ConnectionHelper;
import interstitial.AdType;
import interstitial.InterstitialHelper;
import keys.IntentKeys;
import listeners.AdClosedListener;
import listeners.BannerListener;
import listeners.InterstitialListener;
import sound.MessageSoundPlayer;

/**
 * Registers itself as the click listener for every button and icon, so the single onClick below
 * must tell views apart by id.
 */
public class ChatRoom extends AppCompatActivity implements View.OnClickListener {

    /**
     * Scratch references reused by every add method: each call overwrites them, so after a message
     * is added they point only at the most recent row's views.
     */
    public CircleImageView currentAvatar;
    public CircleImageView heroAvatar;


    public ImageView callIcon;
    public ImageView videoIcon;
    public ImageView backIcon;
    public ImageView cameraIcon;
    public ImageView repeatIcon;
    public ImageView secondCallIcon;

    public ImageView secondVideoIcon;
    public BannerPromote bannerAd;
    public AdManager adManager;
    public MessageSoundPlayer messageSoundPlayer;
    public String currentPhotoPath; //for camera use

    public ImageView rateUsIcon;

    public ImageView shareIcon;

    public TextView currentBodyText;
    public TextView typingIndicator;
    public TextView currentTimeText;
    public TextView nameLabel;
    public ScrollView scrollView;
    public LinearLayout messageContainer;
    public TableRow currentRow;

    /**
     * Short time-of-day string for the newest bubble, rebuilt from the current clock on each add.
     */
    public String currentTime;


    /**
     * Buttons 1 to 30 are matched to message constants in order but skip MESSAGE_6 and MESSAGE_12,
     * which serve instead as the closing lines of the two image sequences.
     */
    public Button sendButton1;
    public Button sendButton2;
    public Button sendButton3;
    public Button sendButton4;
    public Button sendButton5;
    public Button sendButton6;
    public Button sendButton7;
    public Button sendButton8;
    public Button sendButton9;
    public Button sendButton10;
    public Button sendButton11;
    public Button sendButton12;
    public Button sendButton13;
    public Button sendButton14;
    public Button sendButton15;
    public Button sendButton16;
    public Button sendButton17;
    public Button sendButton18;
    public Button sendButton19;
    public Button sendButton20;
    public Button sendButton21;
    public Button sendButton22;
    public Button sendButton23;
    public Button sendButton24;
    public Button sendButton25;
    public Button sendButton26;
    public Button sendButton27;
    public Button sendButton28;
    public Button sendButton29;
    public Button sendButton30;


    public InterstitialHelper interstitialAd;


    /**
     * Reloaded on every animateShowView call, so it only ever holds the last animation started.
     */
    public Animation bottomUpAnimation;

    /**
     * Delays in milliseconds measured from the tap: typing shows at 3000, replyDelay is 3000 +
     * 3000 = 6000 and imageReplyDelay is 6000 + 2000 = 8000.
     */
    public int typingDelay = 3000;
    public int replyDelay = typingDelay + 3000;
    public int imageReplyDelay = replyDelay + 2000;

    public ConnectionHelper connectionHelper;
    /**
     * Shared queue for the scripted replies; cancelPendingMessages clears only what was posted
     * here, not the separate Handlers created in the image and press methods.
     */
    public Handler handler = new Handler();
    public boolean isActive = true;
    public ApplicationHelper appHelper;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chat_room);

        // Loads the message sound once; onPause pauses it and onDestroy releases it, so it must
        // not be played after onDestroy.
        messageSoundPlayer = new MessageSoundPlayer(
                getApplicationContext(),
                R.raw.ring_msg_send,
                false
        );

        // Views must be bound before texts, visibility and listeners touch them; initAdHelpers
        // must run before showInterstitialAd reads connectionHelper and adManager.
        initInterstitial();
        initSendButtons();
        initViews();
        setButtonTexts();
        updateButtonVisibility();

        initAdHelpers();
        initBanner();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops queued replies so no callback adds rows or sets the typing text after the activity
        // is gone, then frees the sound player.
        cancelPendingMessages();
        messageSoundPlayer.release();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only pauses; the player stays usable when the screen resumes.
        messageSoundPlayer.pause();
    }

    public final void initAdHelpers() {
        // The cast requires the app's Application object to be an ApplicationHelper, otherwise
        // creation fails with a ClassCastException.
        appHelper = (ApplicationHelper) getApplicationContext();
        connectionHelper = new ConnectionHelper(getApplicationContext());

        // adManager is created only if a connection exists at creation time; offline it stays null
        // and the offline branch of showInterstitialAd is used instead.
        if (connectionHelper.isConnected()) {
            adManager = new AdManager(this, connectionHelper.getAppId());
            adManager.init();

        }
    }

    public final void initBanner(){
        // The banner's callbacks only write log lines through IntentKeys.log; no screen state
        // depends on them.
        bannerAd = findViewById(R.id.banner_view);
        bannerAd.setOnBannerListener(new BannerListener() {
            @Override
            public void onBannerAdFailedToLoad(String adError) {
                IntentKeys.log("banner failed to load : " + adError);
            }

            @Override
            public void onBannerAdClicked() {
                IntentKeys.log("banner clicked.");
            }

            @Override
            public void onBannerAdLoaded() {
                IntentKeys.log("banner loaded.");
            }
        });
    }

    public final void initInterstitial(){
        // This interstitial is shown only from the exit dialog; the call and video buttons go
        // through showInterstitialAd, which uses adManager or appHelper instead.
        interstitialAd = new InterstitialHelper(this);
        interstitialAd.setAdType(AdType.DEFAULT);
        interstitialAd.setAdColor(R.color.color_ad);
        interstitialAd.setRetryCount(5);
        interstitialAd.setInterstitialListener(new InterstitialListener() {
            @Override
            public void onInterstitialAdFailedToLoad(String adError) {
                IntentKeys.log("Interstitial failed to load : " + adError);
            }

            @Override
            public void onInterstitialAdLoaded() {
                IntentKeys.log("interstitialAd loaded.");
            }

            @Override
            public void onInterstitialAdClicked() {
                IntentKeys.log("interstitialAd clicked.");
            }

            @Override
            public void onInterstitialAdClosed() {
                IntentKeys.log("interstitialAd closed.");
            }
        });
    }

    public final void showInterstitialAd(){

        try {
            // Chooses the ad source by the connection state at the moment of the tap; any
            // exception from either path is printed and swallowed, so the caller always continues
            // to finish().
            if (connectionHelper.isConnected()){
                adManager.showInterstitial();

            }else {
                appHelper.showAd(this);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public final void initSendButtons(){
        // Each id must exist in chat_room, or the setOnClickListener calls below fail with a
        // NullPointerException.
        sendButton1=findViewById(R.id.send1);
        sendButton2=findViewById(R.id.send2);
        sendButton3=findViewById(R.id.send3);
        sendButton4=findViewById(R.id.send4);
        sendButton5=findViewById(R.id.send5);
        sendButton6=findViewById(R.id.send6);
        sendButton7=findViewById(R.id.send7);
        sendButton8=findViewById(R.id.send8);
        sendButton9=findViewById(R.id.send9);
        sendButton10=findViewById(R.id.send10);
        sendButton11=findViewById(R.id.send11);
        sendButton12=findViewById(R.id.send12);
        sendButton13=findViewById(R.id.send13);
        sendButton14=findViewById(R.id.send14);
        sendButton15=findViewById(R.id.send15);
        sendButton16=findViewById(R.id.send16);
        sendButton17=findViewById(R.id.send17);
        sendButton18=findViewById(R.id.send18);
        sendButton19=findViewById(R.id.send19);
        sendButton20=findViewById(R.id.send20);
        sendButton21=findViewById(R.id.send21);
        sendButton22=findViewById(R.id.send22);
        sendButton23=findViewById(R.id.send23);
        sendButton24=findViewById(R.id.send24);
        sendButton25=findViewById(R.id.send25);
        sendButton26=findViewById(R.id.send26);
        sendButton27=findViewById(R.id.send27);
        sendButton28=findViewById(R.id.send28);
        sendButton29=findViewById(R.id.send29);
        sendButton30=findViewById(R.id.send30);

        sendButton1.setOnClickListener(this);
        sendButton2.setOnClickListener(this);
        sendButton3.setOnClickListener(this);
        sendButton4.setOnClickListener(this);
        sendButton5.setOnClickListener(this);
        sendButton6.setOnClickListener(this);
        sendButton7.setOnClickListener(this);
        sendButton8.setOnClickListener(this);
        sendButton9.setOnClickListener(this);
        sendButton10.setOnClickListener(this);
        sendButton11.setOnClickListener(this);
        sendButton12.setOnClickListener(this);
        sendButton13.setOnClickListener(this);
        sendButton14.setOnClickListener(this);
        sendButton15.setOnClickListener(this);
        sendButton16.setOnClickListener(this);
        sendButton17.setOnClickListener(this);
        sendButton18.setOnClickListener(this);
        sendButton19.setOnClickListener(this);
        sendButton20.setOnClickListener(this);
        sendButton21.setOnClickListener(this);
        sendButton22.setOnClickListener(this);
        sendButton23.setOnClickListener(this);
        sendButton24.setOnClickListener(this);
        sendButton25.setOnClickListener(this);
        sendButton26.setOnClickListener(this);
        sendButton27.setOnClickListener(this);
        sendButton28.setOnClickListener(this);
        sendButton29.setOnClickListener(this);
        sendButton30.setOnClickListener(this);

    }

    public final void setButtonTexts(){
        // Button text equals the message later posted by handleSendClick, so the label shown is
        // exactly what appears in the sender bubble.
        sendButton1.setText(IntentKeys.Messages.MESSAGE_1);
        sendButton2.setText(IntentKeys.Messages.MESSAGE_2);
        sendButton3.setText(IntentKeys.Messages.MESSAGE_3);
        sendButton4.setText(IntentKeys.Messages.MESSAGE_4);
        sendButton5.setText(IntentKeys.Messages.MESSAGE_5);
        sendButton6.setText(IntentKeys.Messages.MESSAGE_7);
        sendButton7.setText(IntentKeys.Messages.MESSAGE_8);
        sendButton8.setText(IntentKeys.Messages.MESSAGE_9);
        sendButton9.setText(IntentKeys.Messages.MESSAGE_10);
        sendButton10.setText(IntentKeys.Messages.MESSAGE_11);
        sendButton11.setText(IntentKeys.Messages.MESSAGE_13);
        sendButton12.setText(IntentKeys.Messages.MESSAGE_14);
        sendButton13.setText(IntentKeys.Messages.MESSAGE_15);
        sendButton14.setText(IntentKeys.Messages.MESSAGE_16);
        sendButton15.setText(IntentKeys.Messages.MESSAGE_17);
        sendButton16.setText(IntentKeys.Messages.MESSAGE_18);
        sendButton17.setText(IntentKeys.Messages.MESSAGE_19);
        sendButton18.setText(IntentKeys.Messages.MESSAGE_20);
        sendButton19.setText(IntentKeys.Messages.MESSAGE_21);
        sendButton20.setText(IntentKeys.Messages.MESSAGE_22);
        sendButton21.setText(IntentKeys.Messages.MESSAGE_23);
        sendButton22.setText(IntentKeys.Messages.MESSAGE_24);
        sendButton23.setText(IntentKeys.Messages.MESSAGE_25);
        sendButton24.setText(IntentKeys.Messages.MESSAGE_26);
        sendButton25.setText(IntentKeys.Messages.MESSAGE_27);
        sendButton26.setText(IntentKeys.Messages.MESSAGE_28);
        sendButton27.setText(IntentKeys.Messages.MESSAGE_29);
        sendButton28.setText(IntentKeys.Messages.MESSAGE_30);
        sendButton29.setText(IntentKeys.Messages.MESSAGE_31);
        sendButton30.setText(IntentKeys.Messages.MESSAGE_32);


        // Gives every button the same rounded background, built fresh per button so they share no
        // drawable state.
        setButtonBackground(sendButton1);
        setButtonBackground(sendButton2);
        setButtonBackground(sendButton3);
        setButtonBackground(sendButton4);
        setButtonBackground(sendButton5);
        setButtonBackground(sendButton6);
        setButtonBackground(sendButton7);
        setButtonBackground(sendButton8);
        setButtonBackground(sendButton9);
        setButtonBackground(sendButton10);
        setButtonBackground(sendButton11);
        setButtonBackground(sendButton12);
        setButtonBackground(sendButton13);
        setButtonBackground(sendButton14);
        setButtonBackground(sendButton15);
        setButtonBackground(sendButton16);
        setButtonBackground(sendButton17);
        setButtonBackground(sendButton18);
        setButtonBackground(sendButton19);
        setButtonBackground(sendButton20);
        setButtonBackground(sendButton21);
        setButtonBackground(sendButton22);
        setButtonBackground(sendButton23);
        setButtonBackground(sendButton24);
        setButtonBackground(sendButton25);
        setButtonBackground(sendButton26);
        setButtonBackground(sendButton27);
        setButtonBackground(sendButton28);
        setButtonBackground(sendButton29);
        setButtonBackground(sendButton30);

    }

    public void setButtonBackground(Button button){
        GradientDrawable gd = new GradientDrawable();
        gd.setShape(GradientDrawable.RECTANGLE);
        gd.setColor(getResources().getColor(R.color.bg_app2));
         // Eight values are x and y radii for the four corners in order top-left, top-right,
         // bottom-right, bottom-left; all 30 px here, so every corner is rounded.
         gd.setCornerRadii(new float[]{30.0f, 30.0f, 30.0f, 30.0f, 30.0f, 30.0f, 30.0f,30.0f});
         button.setBackground(gd);
    }

    public void initViews(){

         // The repeat, second call, second video, rate and share icons belong to the view shown
         // once all buttons are used; they are looked up here so listeners can be set once.
         heroAvatar=findViewById(R.id.mHero);

              callIcon=findViewById(R.id.mCall);
           videoIcon=findViewById(R.id.mVideo);
           cameraIcon=findViewById(R.id.camera_btn);

           backIcon=findViewById(R.id.mBack);
           typingIndicator =findViewById(R.id.mTyping);
           nameLabel =findViewById(R.id.mName);

         scrollView=findViewById(R.id.mScrollView);
         messageContainer=findViewById(R.id.mLinearLayout);

        //finding id of second interface after chatting process
         repeatIcon=findViewById(R.id.repeat);
         secondCallIcon=findViewById(R.id.call2);

        secondVideoIcon=findViewById(R.id.video2);

        rateUsIcon=findViewById(R.id.rate_us2);
        shareIcon=findViewById(R.id.share_app2);

        // callIcon is registered twice; the second registration just replaces the same listener.
        callIcon.setOnClickListener(this);
        videoIcon.setOnClickListener(this);
        cameraIcon.setOnClickListener(this);
        callIcon.setOnClickListener(this);
        backIcon.setOnClickListener(this);
        rateUsIcon.setOnClickListener(this);
        shareIcon.setOnClickListener(this);

        //setting listeners
        repeatIcon.setOnClickListener(this);
        secondCallIcon.setOnClickListener(this);
        secondVideoIcon.setOnClickListener(this);

        // The header title comes from the chat_name string resource, not from any intent data.
        setChatName();

    }

    public final void setChatName(){
        nameLabel.setText(getString(R.string.chat_name));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 matches the one passed in openCamera; currentPhotoPath is set by
        // createImageFile before the camera starts, and any error in showing the image is silently
        // ignored.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            try {
                if(currentPhotoPath!=null){
                    addSenderImage(currentPhotoPath); //show on sender side
                }
            }catch (Exception e){
            }
        }
    }



    @Override
    public void onBackPressed() {

        try {

            // Queued replies are dropped before the dialog appears, so answering No leaves the
            // chat without the pending replies; if either step throws, the default back behaviour
            // runs.
            cancelPendingMessages();
            showExitDialog();
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view){
        // Both handlers get every click; each switch only matches its own ids, so exactly one acts
        // and the other falls through with no effect.
        handleActionClick(view);
        handleSendClick(view);
    }

    public final void cancelPendingMessages() {
        // A null token removes every pending callback and message on this Handler, including the
        // typing and reply steps from all earlier taps.
        handler.removeCallbacksAndMessages(null);

    }

    @SuppressLint("SetTextI18n")
    public final void sendMessageWithReply(final String userMessage, final String botReply, Button buttonToHide, String canRateOnClick) {
        // Timeline for one tap: sender bubble and button hide at 0 ms, "Typing..." at 3000 ms,
        // reply bubble and "online" at 6000 ms. Taps made within that window interleave their
        // steps.
        addSenderMessage(userMessage);
        animatePress(buttonToHide);
        hideSendButton(buttonToHide);

        // Show "Typing..." after delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                typingIndicator.setText("Typing...");
            }
        }, typingDelay);

        // Show actual bot reply after another delay
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addReceiverMessage(botReply, canRateOnClick);
                typingIndicator.setText("online");
            }
        }, replyDelay);
    }

    @SuppressLint("SetTextI18n")
    public final void sendImageWithReply(final String userMessage, final String botReply, final int imageResId, final String finalMessage, Button buttonToHide) {
        // Timeline: typing shows at once, text reply at 6000 ms, image row at 12000 ms whose
        // picture is revealed 8000 ms later at 20000 ms, and the closing line at 8000 × 3 = 24000
        // ms.
        addSenderMessage(userMessage);
        animatePress(buttonToHide);
        hideSendButton(buttonToHide);

        // Typing indicator right away
        typingIndicator.setText("Typing...");

        // Show text reply after 6 seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addReceiverMessage(botReply, "");
            }
        }, replyDelay);

        // Show image after 6+6=12 seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addReceiverImage(imageResId);
            }
        }, replyDelay * 2);

        // Show final text after 8*3=24 seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                addReceiverMessage(finalMessage, "");
                typingIndicator.setText("online");
            }
        }, imageReplyDelay * 3);
    }


    public void addReceiverMessage(String message, String canRateOnClick){

        // Every received message takes two rows: an avatar row with an empty text view first, then
        // the bubble row built below.
        addReceiverImageRow();

       currentTime=DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());

        // Inflating with attachToRoot false lets the row take layout params from messageContainer
        // while still being added manually with addView.
        currentRow=(TableRow) getLayoutInflater().inflate(R.layout.receiver_row1,messageContainer,false);
        currentBodyText=(TextView) getLayoutInflater().inflate(R.layout.sender_msg_txt,currentRow,false);
                  currentTimeText=(TextView) getLayoutInflater().inflate(R.layout.sender_time,currentRow,false);

        currentBodyText.setText(message);
        currentBodyText.setTextColor(getResources().getColor(R.color.receiver_text));
        currentTimeText.setText(currentTime);
        currentTimeText.setTextColor(getResources().getColor(R.color.receiver_text_time));
        // Body text at index 0 and time at index 1 keeps the time after the text inside the row.
        currentRow.addView(currentBodyText,0);
        currentRow.addView(currentTimeText,1);

        // "receive" squares off the top-left corner so the bubble points toward the avatar row
        // above it.
        applyBubbleBackground(currentRow, R.color.receiver,"receive");
        messageContainer.addView(currentRow);

        // Scroll is deferred, so the new row is in the hierarchy before fullScroll runs.
        scrollToBottom();

        messageSoundPlayer.play();

        // The flag is compared by string; callers pass "" or "true", and a null value would throw
        // here. Only the reply for send18 is made clickable to open the store.
        if(canRateOnClick.equals("true"))
        currentRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                animatePress(currentRow);
                openRateApp();
            }
        });

    }
    public boolean canHandleIntent(Intent intent) {
        // MATCH_DEFAULT_ONLY counts only activities that accept the default category, which is
        // what a plain startActivity would resolve to.
        List<ResolveInfo> resInfoList = this.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);

        return resInfoList.size() > 0;
    }
    /**
     * The first attempt opens the store link and is restricted to the store app's package. If no
     * activity can handle it, the web link is opened in any app that takes it. An
     * ActivityNotFoundException from the second attempt is not caught here.
     */
    public void openRateApp() {
        try {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(StoreLinks.MARKET_LINK + getPackageName()));
            // NEW_TASK with CLEAR_TASK starts the store page in a fresh task instead of on top of
            // this activity.
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
           try{ i.setPackage("com.android.vending");}catch (Exception e) { e.printStackTrace();}
            startActivity(i);
        } catch (ActivityNotFoundException e) {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse(StoreLinks.WEB_LINK + getPackageName()));
            startActivity(i);
        }
    }

    public void addSenderMessage(String message){
        // Mirror of addReceiverMessage: a user avatar row comes first, then the bubble row with
        // sender colours.
        addSenderImageRow();
       currentTime=DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        currentRow=(TableRow) getLayoutInflater().inflate(R.layout.sender_row1,messageContainer,false);
         currentBodyText=(TextView) getLayoutInflater().inflate(R.layout.sender_msg_txt,currentRow,false);
         currentTimeText=(TextView) getLayoutInflater().inflate(R.layout.sender_time,currentRow,false);

        currentBodyText.setText(message);
        currentBodyText.setTextColor(getResources().getColor(R.color.sender_text));
        currentTimeText.setText(currentTime);
        currentTimeText.setTextColor(getResources().getColor(R.color.sender_text_time));

        currentRow.addView(currentBodyText,0);
        currentRow.addView(currentTimeText,1);

        applyBubbleBackground(currentRow, R.color.bg_app2,"sender");
        messageContainer.addView(currentRow);

        scrollToBottom();

        messageSoundPlayer.play();

    }
    public void addReceiverImageRow(){
        // Avatar goes at index 0 and the empty text at 1, putting the picture on the receiver's
        // side; addSenderImageRow uses the reverse order.
        currentRow= (TableRow) getLayoutInflater().inflate(R.layout.receiver_row, messageContainer, false);

        currentBodyText=(TextView) getLayoutInflater().inflate(R.layout.sender_body_txt, currentRow, false);

        currentAvatar=(CircleImageView) getLayoutInflater().inflate(R.layout.receiver_images, currentRow, false);

        currentAvatar.setImageResource(R.drawable.hero1);

        currentBodyText.setTextColor(getResources().getColor(R.color.chat_text));
        currentRow.addView(currentAvatar,0);
        currentRow.addView(currentBodyText,1);
        messageContainer.addView(currentRow);
    }
    public void addSenderImageRow(){

        // Text at index 0 and avatar at index 1, the reverse of the receiver row, places the
        // avatar at the far end for the user's side.
        currentRow=(TableRow) getLayoutInflater().inflate(R.layout.sender_row, messageContainer, false);

        currentBodyText=(TextView) getLayoutInflater().inflate(R.layout.sender_body_txt, currentRow, false);

        currentAvatar=(CircleImageView) getLayoutInflater().inflate(R.layout.profile_sender, currentRow, false);

        currentAvatar.setImageResource(R.drawable.user);

        currentBodyText.setTextColor(getResources().getColor(R.color.chat_text));
        currentRow.addView(currentBodyText,0);
        currentRow.addView(currentAvatar,1);
        messageContainer.addView(currentRow);


    }

    public void addReceiverImage(int imgId){

        // Uses the same avatar-row-then-content pattern as text replies, with an image instead of
        // text.
        addReceiverImageRow();

        TableRow imageRow=(TableRow) getLayoutInflater().inflate(R.layout.receiver_row1, messageContainer, false);
        ImageView sticker=(ImageView) getLayoutInflater().inflate(R.layout.image_items, imageRow, false);

        final ProgressBar loadingProgress =(ProgressBar) getLayoutInflater().inflate(R.layout.image_loading, imageRow, false);

        // Target size comes from the _170sdp and _180sdp dimensions, so the decoded picture is
        // scaled and center-cropped to that many pixels.
        int targetWidth = getResources().getDimensionPixelSize(R.dimen._170sdp);
        int targetHeight = getResources().getDimensionPixelSize(R.dimen._180sdp);

        Glide.with(getApplicationContext()).load(imgId).override(targetWidth,targetHeight).centerCrop().into(sticker);

        // The progress bar is added first and the image inserted at index 0 afterwards, so the
        // image ends up before the spinner in the row.
        imageRow.addView(loadingProgress);
        imageRow.addView(sticker,0);

        // Hidden while the spinner shows; the reveal below flips both views.
        sticker.setVisibility(View.GONE);

        // Reveal the image after a fake loading delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Runs on a new Handler, so cancelPendingMessages does not stop the reveal once
                // the image row exists.
                loadingProgress.setVisibility(View.GONE);
                sticker.setVisibility(View.VISIBLE);
                applyBubbleBackground(imageRow, R.color.bg_image_sender,"receive");

            }
        }, imageReplyDelay);

        // Starts with the receiver colour while loading; the reveal switches the bubble to
        // bg_image_sender.
        applyBubbleBackground(imageRow, R.color.receiver,"receive");
        messageContainer.addView(imageRow);

        scrollToBottom();

        messageSoundPlayer.play();

    }


    public void addSenderImage(String path){

        addSenderImageRow();

        // Called from onActivityResult with the camera file path, after that result returns.
        TableRow imageRow=(TableRow) getLayoutInflater().inflate(R.layout.sender_row1, messageContainer, false);
        ImageView sticker=(ImageView) getLayoutInflater().inflate(R.layout.image_items, imageRow, false);
                final ProgressBar loadingProgress =(ProgressBar) getLayoutInflater().inflate(R.layout.image_loading, imageRow, false);

        // Loaded from the file path with no size override, unlike addReceiverImage.
        Glide.with(getApplicationContext()).load(path).into(sticker);

        imageRow.addView(loadingProgress);
        imageRow.addView(sticker,0);

        sticker.setVisibility(View.GONE);


        // Reveal fires 8000 ms after the photo row is added, on a separate Handler that
        // cancelPendingMessages cannot clear.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                loadingProgress.setVisibility(View.GONE);
                sticker.setVisibility(View.VISIBLE);

                applyBubbleBackground(imageRow, R.color.bg_image_sender,"sender");

                // The reply is queued on the shared handler only when the reveal runs, so it lands
                // 8000 + 16000 = 24000 ms after the photo row; a cancel before the reveal cannot
                // remove it.
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        addReceiverMessage(pickRandom(IntentKeys.Replies.REPLY_31) , "");
                        typingIndicator.setText("online");
                    }
                },imageReplyDelay * 2);

                // Set right after queuing the reply, so "Typing..." shows from 8000 ms until the
                // reply sets "online".
                typingIndicator.setText("Typing...");
            }
        }, imageReplyDelay);


        // Initial bubble colour while the spinner shows; replaced by bg_image_sender at reveal.
        applyBubbleBackground(imageRow, R.color.bg_app2,"sender");
        messageContainer.addView(imageRow);

        scrollToBottom();

        messageSoundPlayer.play();

    }


    public void applyBubbleBackground(TableRow row, int colorResId,String sideType) {

        GradientDrawable shape = new GradientDrawable();
        shape.setShape(GradientDrawable.RECTANGLE);

        // Radii order is top-left, top-right, bottom-right, bottom-left; "receive" squares the
        // top-left corner, "sender" the top-right, and any other value leaves all four corners
        // square.
        if(sideType.equals("receive")){
            shape.setCornerRadii(new float[]{0.0f, 0.0f, 30.0f, 30.0f, 30.0f, 30.0f, 30.0f,30.0f});
        }else if(sideType.equals("sender")){
            shape.setCornerRadii(new float[]{30.0f, 30.0f, 0.0f, 0.0f, 30.0f, 30.0f, 30.0f,30.0f});
        }

        // colorResId must be a colour resource id, not a colour value; a bad id throws
        // Resources.NotFoundException.
        shape.setColor(getResources().getColor(colorResId));

        row.setBackground(shape);
    }

    public void scrollToBottom(){
        // Posted 100 ms later on the ScrollView's own queue, outside the shared handler, so
        // clearing pending messages does not cancel it.
        scrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        }, 100);
    }

    public final void handleActionClick(View view){
        // Matches only the icon ids; send button ids fall through with no effect here.
        switch (view.getId()){
            case R.id.mCall:
                animatePress(callIcon);

                // Both call icons and both video icons open the same AcitvityCounter screen; they
                // differ only in whether an ad is also shown.
                Intent callIntent=new Intent(getApplicationContext(), AcitvityCounter.class);
                startActivity(callIntent);
                // Pending replies are cleared before finish() so none run while the activity is
                // winding down.
                cancelPendingMessages();
                finish();
                break;

            case R.id.call2:
                animatePress(secondCallIcon);

                Intent secondCallIntent=new Intent(getApplicationContext(), AcitvityCounter.class);
                startActivity(secondCallIntent);
                cancelPendingMessages();
                finish();
                break;

            case R.id.mBack:

                animatePress(backIcon);

                // finish() only schedules the close, so the cancel after it still runs before any
                // queued callback can fire.
                finish();
                cancelPendingMessages();
                break;

            case R.id.mVideo:
                animatePress(videoIcon);
                Intent videoIntent=new Intent(getApplicationContext(), AcitvityCounter.class);
                startActivity(videoIntent);

                cancelPendingMessages();
                // The ad is requested before finish(), while this activity can still be the host
                // passed to appHelper.
                showInterstitialAd();
                finish();
                break;

            case R.id.video2:
                animatePress(secondVideoIcon);
                Intent secondVideoIntent=new Intent(getApplicationContext(), AcitvityCounter.class);
                startActivity(secondVideoIntent);
                cancelPendingMessages();

                showInterstitialAd();
                finish();
                break ;
            case R.id.repeat:

                // Resets the button phase: the five end icons are hidden and all buttons are shown
                // again; rows already in messageContainer are kept.
                showInterstitialAd();

                animatePress(repeatIcon);
                cancelPendingMessages();

                hideView(repeatIcon);
                hideView(secondCallIcon);
                hideView(secondVideoIcon);
                hideView(rateUsIcon);
                hideView(shareIcon);

                // Re-shows every button, then re-hides any whose message text is empty.
                showAllButtons();
                break;

            case R.id.rate_us2:
                animatePress(rateUsIcon);
                openRateApp();
                break;


            case R.id.share_app2:
                animatePress(shareIcon);
                shareApp();
                break;

            case R.id.camera_btn:
                // Queued replies are dropped before the camera opens, so the chat resumes only
                // with the photo reply.
                animatePress(cameraIcon);
                cancelPendingMessages();
                openCamera();
                break;

        }
    }



    public final void openCamera(){
        // Silently does nothing when no camera app can handle the intent or the file cannot be
        // created.
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File

            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The content Uri lets the camera app write into this app's private file; the
                // full-size photo goes there rather than into the result intent.
                Uri photoURI = getFileUri(photoFile);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        photoURI);
                // Request code 1 is the one onActivityResult checks.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    public final void shareApp() {
        Intent sendIntent = new Intent();
        // Plain-text share of the app name and its store page for this package.
        sendIntent.setAction(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, getString(R.string.app_name)+" : Make funny chat and prank with your friends & family\n\nDownload Link : \n\n"+
                "https://play.google.com/store/apps/details?id="
                + this.getPackageName());
        sendIntent.setType("text/plain");
        // Checked first so startActivity cannot fail with ActivityNotFoundException; with no share
        // target a toast appears instead.
        if (canHandleIntent(sendIntent)) {
            startActivity(sendIntent);
        } else {
            Toast.makeText(getApplicationContext(), "There is no app available for this task", Toast.LENGTH_SHORT).show();
        }
    }

    public final void handleSendClick(View view){

        // Each case posts the button's message and the reply with the same index, then hides that
        // button; send5 and send10 run the image sequence instead.
        switch (view.getId()){
            case R.id.send1:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_1, IntentKeys.Replies.REPLY_1, sendButton1, "");
                break;
            case R.id.send2:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_2, IntentKeys.Replies.REPLY_2, sendButton2, "");
                break;
            case R.id.send3:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_3, IntentKeys.Replies.REPLY_3, sendButton3, "");
                break;
            case R.id.send4:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_4, IntentKeys.Replies.REPLY_4, sendButton4, "");
                break;
            case R.id.send5:
                // Closing line for this sequence is MESSAGE_6, which is why no button shows
                // MESSAGE_6.
                sendImageWithReply(IntentKeys.Messages.MESSAGE_5, IntentKeys.Replies.REPLY_5, R.drawable.sender_img1, IntentKeys.Messages.MESSAGE_6, sendButton5);
                break;
            case R.id.send6:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_7, IntentKeys.Replies.REPLY_6, sendButton6, "");
                break;
            case R.id.send7:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_8, IntentKeys.Replies.REPLY_7, sendButton7, "");
                break;
            case R.id.send8:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_9, IntentKeys.Replies.REPLY_8, sendButton8, "");
                break;
            case R.id.send9:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_10, IntentKeys.Replies.REPLY_9, sendButton9, "");
                break;
            case R.id.send10:
                sendImageWithReply(IntentKeys.Messages.MESSAGE_11, IntentKeys.Replies.REPLY_10, R.drawable.sender_img2, IntentKeys.Messages.MESSAGE_12, sendButton10);
                break;
            case R.id.send11:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_13, IntentKeys.Replies.REPLY_11, sendButton11, "");
                break;
            case R.id.send12:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_14, IntentKeys.Replies.REPLY_12, sendButton12, "");
                break;
            case R.id.send13:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_15, IntentKeys.Replies.REPLY_13, sendButton13, "");
                break;
            case R.id.send14:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_16, IntentKeys.Replies.REPLY_14, sendButton14, "");
                break;
            case R.id.send15:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_17, IntentKeys.Replies.REPLY_15, sendButton15, "");
                break;
            case R.id.send16:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_18, IntentKeys.Replies.REPLY_16, sendButton16, "");
                break;
            case R.id.send17:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_19, IntentKeys.Replies.REPLY_17, sendButton17, "");
                break;
            case R.id.send18:
                // The only reply with the package name appended and "true" passed, making that
                // reply bubble open the store when tapped.
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_20, IntentKeys.Replies.REPLY_18+getPackageName(), sendButton18, "true");
                break;
            case R.id.send19:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_21, IntentKeys.Replies.REPLY_19, sendButton19, "");
                break;
            case R.id.send20:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_22, IntentKeys.Replies.REPLY_20, sendButton20, "");
                break;
            case R.id.send21:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_23, IntentKeys.Replies.REPLY_21, sendButton21, "");
                break;
            case R.id.send22:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_24, IntentKeys.Replies.REPLY_22, sendButton22, "");
                break;
            case R.id.send23:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_25, IntentKeys.Replies.REPLY_23, sendButton23, "");
                break;
            case R.id.send24:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_26, IntentKeys.Replies.REPLY_24, sendButton24, "");
                break;
            case R.id.send25:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_27, IntentKeys.Replies.REPLY_25, sendButton25, "");
                break;
            case R.id.send26:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_28, IntentKeys.Replies.REPLY_26, sendButton26, "");
                break;
            case R.id.send27:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_29, IntentKeys.Replies.REPLY_27, sendButton27, "");
                break;
            case R.id.send28:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_30, IntentKeys.Replies.REPLY_28, sendButton28, "");
                break;
            case R.id.send29:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_31, IntentKeys.Replies.REPLY_29, sendButton29, "");
                break;
            case R.id.send30:
                sendMessageWithReply(IntentKeys.Messages.MESSAGE_32, IntentKeys.Replies.REPLY_30, sendButton30, "");
                break;
        }
    }

    public final void animateShowButton(Button button){
         // Thin wrapper so buttons and other views share one show animation.
         animateShowView(button);
    }

    public final void animateShowView(View view){
        // The animation starts and the view is made visible in the same call, so it slides in
        // rather than popping up after.
        bottomUpAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up);
        view.startAnimation(bottomUpAnimation);
        view.setVisibility(View.VISIBLE);
    }


    public final void hideSendButton(Button buttonToHide) {
        // GONE takes the button out of layout; the idle check must follow so the end icons appear
        // as soon as the last one goes.
        buttonToHide.setVisibility(View.GONE);
        showActionIconsIfIdle();
    }

    public final void showAllButtons(){

        // Makes all thirty visible first, including ones whose text is empty.
        animateShowButton(sendButton1);
        animateShowButton(sendButton2);
        animateShowButton(sendButton3);
        animateShowButton(sendButton4);
        animateShowButton(sendButton5);
        animateShowButton(sendButton6);
        animateShowButton(sendButton7);
        animateShowButton(sendButton8);
        animateShowButton(sendButton9);
        animateShowButton(sendButton10);
        animateShowButton(sendButton11);
        animateShowButton(sendButton12);
        animateShowButton(sendButton13);
        animateShowButton(sendButton14);
        animateShowButton(sendButton15);
        animateShowButton(sendButton16);
        animateShowButton(sendButton17);
        animateShowButton(sendButton18);
        animateShowButton(sendButton19);
        animateShowButton(sendButton20);
        animateShowButton(sendButton21);
        animateShowButton(sendButton22);
        animateShowButton(sendButton23);
        animateShowButton(sendButton24);
        animateShowButton(sendButton25);
        animateShowButton(sendButton26);
        animateShowButton(sendButton27);
        animateShowButton(sendButton28);
        animateShowButton(sendButton29);
        animateShowButton(sendButton30);

        // Must come after the animations; it hides again any button whose message constant is
        // empty.
        updateButtonVisibility();


    }
    public final void setButtonVisibility(String text, Button button) {
        // An empty message text hides the button; a null text would throw here.
        if (!text.isEmpty()) {
            button.setVisibility(View.VISIBLE);
        } else {
            button.setVisibility(View.GONE);
        }
    }

    public final void updateButtonVisibility() {
        // Uses the same message mapping as setButtonTexts, so a button with an empty label never
        // shows.
        setButtonVisibility(IntentKeys.Messages.MESSAGE_1, sendButton1);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_2, sendButton2);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_3, sendButton3);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_4, sendButton4);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_5, sendButton5);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_7, sendButton6);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_8, sendButton7);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_9, sendButton8);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_10, sendButton9);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_11, sendButton10);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_13, sendButton11);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_14, sendButton12);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_15, sendButton13);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_16, sendButton14);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_17, sendButton15);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_18, sendButton16);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_19, sendButton17);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_20, sendButton18);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_21, sendButton19);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_22, sendButton20);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_23, sendButton21);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_24, sendButton22);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_25, sendButton23);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_26, sendButton24);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_27, sendButton25);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_28, sendButton26);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_29, sendButton27);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_30, sendButton28);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_31, sendButton29);
        setButtonVisibility(IntentKeys.Messages.MESSAGE_32, sendButton30);

    }

    // Call this after hiding any button
    public void showActionIconsIfIdle() {

        // True only when all thirty are GONE; buttons hidden for empty text count too, so the end
        // icons can appear before all visible buttons are tapped. INVISIBLE does not count.
        boolean allHidden = sendButton1.getVisibility() == View.GONE &&
                sendButton2.getVisibility() == View.GONE &&
                sendButton3.getVisibility() == View.GONE &&
                sendButton4.getVisibility() == View.GONE &&
                sendButton5.getVisibility() == View.GONE &&
                sendButton6.getVisibility() == View.GONE &&
                sendButton7.getVisibility() == View.GONE &&
                sendButton8.getVisibility() == View.GONE &&
                sendButton9.getVisibility() == View.GONE &&
                sendButton10.getVisibility() == View.GONE &&
                sendButton11.getVisibility() == View.GONE &&
                sendButton12.getVisibility() == View.GONE &&
                sendButton13.getVisibility() == View.GONE &&
                sendButton14.getVisibility() == View.GONE &&
                sendButton15.getVisibility() == View.GONE &&
                sendButton16.getVisibility() == View.GONE &&
                sendButton17.getVisibility() == View.GONE &&
                sendButton18.getVisibility() == View.GONE &&
                sendButton19.getVisibility() == View.GONE &&
                sendButton20.getVisibility() == View.GONE &&
                sendButton21.getVisibility() == View.GONE &&
                sendButton22.getVisibility() == View.GONE &&
                sendButton23.getVisibility() == View.GONE &&
                sendButton24.getVisibility() == View.GONE &&
                sendButton25.getVisibility() == View.GONE &&
                sendButton26.getVisibility() == View.GONE &&
                sendButton27.getVisibility() == View.GONE &&
                sendButton28.getVisibility() == View.GONE &&
                sendButton29.getVisibility() == View.GONE &&
                sendButton30.getVisibility() == View.GONE;

        // Runs on each hide, but the icons only animate in on the call that makes the last button
        // GONE.
        if (allHidden) {
            animateShowView(repeatIcon);
            animateShowView(secondCallIcon);
            animateShowView(secondVideoIcon);
            animateShowView(rateUsIcon);
            animateShowView(shareIcon);
        }
    }


    public final void hideView(View view){
        // Uses GONE so the hidden view takes no space in layout.
        view.setVisibility(View.GONE);
    }

    public final void animatePress(View view) {
        //bounce view
        view.setScaleY(0.9f);
        view.setScaleX(0.9f);
        // Restores normal scale after 50 ms on a fresh Handler, so the bounce still completes
        // after cancelPendingMessages.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                view.setScaleY(1.0f);
                view.setScaleX(1.0f);
            }
        }, 50);

    }

    public String pickRandom(String[] arr) {
        // Index is in 0 to arr.length − 1; an empty array makes nextInt throw
        // IllegalArgumentException, and a null array a NullPointerException.
        int idx = new Random().nextInt(arr.length);
        return arr[idx];
    }

    public final File createImageFile() throws IOException {
        // Create an image file name
        String imageFileName = "pic";
        // App-specific Pictures folder on external storage, which needs no storage permission;
        // getExternalFilesDir can return null when storage is unavailable.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile adds a unique number between prefix and suffix, so every capture gets a
        // new file; the prefix must have at least three characters, and "pic" has exactly three.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        // Remember the path so the taken picture can be shown later
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    public final Uri getFileUri(File photoFile) {
        // The authority must equal the package name plus ".provider" as declared for a
        // FileProvider, and the file must lie in a path that provider shares, or getUriForFile
        // throws IllegalArgumentException.
        return FileProvider.getUriForFile(
                this,
                getPackageName() + ".provider",
                photoFile);
    }

    public void showExitDialog() {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        // Not cancelable, so the user must pick Yes or No; tapping outside or pressing back does
        // not dismiss it.
        alertDialogBuilder
                .setMessage("Do you want to Exit Chat Room ?")
                .setCancelable(false)
                .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {

                        dialog.dismiss();

                        // If an interstitial is ready it is shown and the activity closes only
                        // when its close callback fires.
                        if (interstitialAd.isLoaded()) {
                            interstitialAd.show();

                            interstitialAd.setAdClosedListener(new AdClosedListener() {
                                @Override
                                public void onAdClosed() {
                                    finish();
                                }
                            });

                        } else {
                            // With no loaded ad the screen closes at once.
                            finish();
                        }

                    }
                })
                .setNegativeButton("No", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // Only closes the dialog; replies cleared in onBackPressed are not
                        // restored.
                        dialog.cancel();
                    }
                });
        AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.show();
    }


}
