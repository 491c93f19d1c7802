/*
 * Shows a staged live-stream chat: a front camera preview sits behind scripted messages from fixed
 * senders that appear on a timer, next to a random viewer count, a running chronometer and three
 * reaction buttons that toggle an animation. onCreate wires things in order: ads, the sound
 * player, the saved user name, the connection and ad manager, then views and timers, then the
 * camera surface. All timed work goes through the shared handler: initViews starts the viewer
 * counter and a runnable that replays startConversation every 150 s, and each scripted step calls
 * addMessage, which appends rows to msgLinear, scrolls and plays the sound. Back press and
 * onDestroy clear every callback still pending on that handler.
 */
package com.Zenviria.Roma.Fakecall.CallingPrank.Activities;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.Zenviria.Roma.Fakecall.CallingPrank.Helper.LiveAnimation;
import com.Zenviria.Roma.Fakecall.CallingPrank.MyApplication.ApplicationHelper;
import com.Zenviria.Roma.Fakecall.CallingPrank.R;
import com.gfx.adPromote.BannerYoutube;

import ads.AdUnits;
import ads.InterstitialAd;

import de.hdodenhof.circleimageview.CircleImageView;

import listeners.AdClosedListener;
import listeners.BannerListener;
import listeners.InterstitialListener;

import java.text.DateFormat;
import java.util.Date;
import java.util.Random;

import connection.ConnectionHelper;
import ads.AdManager;
import keys.IntentKeys;
import sound.MessageSoundPlayer;

public class ChatLive extends AppCompatActivity implements SurfaceHolder.Callback {
    /**
     * Stays null when no front camera exists or opening it throws; every use outside a try checks
     * for null first.
     */
    public Camera camera;
    public int cameraCount;
    public SurfaceView cameraPreview;

    public ScrollView discussionScroll;

    /**
     * Created while the activity is constructed on the main thread, so it posts to the main looper
     * and every runnable below may touch views directly.
     */
    public final Handler handler = new Handler();
    /**
     * Time unit in milliseconds for the script: startConversation multiplies it, so 2 gives 2000
     * ms and 138 gives 138000 ms.
     */
    public int baseDelay = 1000;
    /**
     * Counts runs of the periodic runnable in initViews; the post-increment check stops the
     * replays after the fifth.
     */
    public int conversationRepeatCount = 0;
    /**
     * Counts viewer-counter updates; the check in startCounter stops them after 150.
     */
    public int counterTicks = 0;
    public String userName;


    /**
     * Evaluated once at construction, after baseDelay is already 1000, giving 2000, 5000, 8000,
     * 10000 and 6000 ms; later changes to baseDelay leave these values as they are.
     */
    public int[] delayPattern = {
            baseDelay * 2,
            baseDelay * 5,
            baseDelay * 8,
            baseDelay * 10,
            baseDelay * 6
    };

    // Animation & Sound
    public MessageSoundPlayer messageSound;
    /**
     * Reaction animation; the three buttons only switch its icon and visibility.
     */
    public LiveAnimation liveAnimation;
    /**
     * One flag shared by all three reaction buttons, so it records whether any reaction is
     * showing, not which one.
     */
    public boolean reactionActive = false;

    // UI Components
    public ImageView likeButton, loveButton, laughButton;
    public Chronometer chronometer;
    public TextView counterText;

    // Ads & Helpers
    public ApplicationHelper appHelper;
    public ConnectionHelper connectionHelper;
    public AdManager adManager;
    public BannerYoutube bannerView;
    public InterstitialAd interstitialAd;

    /**
     * Replaces the viewer count with a random value from 0 to 129 every 3 s. Runs with
     * counterTicks 0 to 149 each post the next run and update the text, so there are 150 updates,
     * at 0, 3, ... 447 s, and then the count stays fixed.
     */
    public void startCounter() {
        final Random random = new Random();
        Runnable counterUpdateRunnable = new Runnable() {


            public void run() {
                if (counterTicks++ < 150) {
                    // The next run is posted before the text changes; both happen in the same
                    // main-thread pass, so the order has no visible effect.
                    handler.postDelayed(this, 3000);
                    counterText.setText(String.valueOf(random.nextInt(130)));
                }
            }
        };
        handler.post(counterUpdateRunnable);
    }

    /**
     * Built with setCancelable(false), so only Yes or No closes it. onBackPressed has already
     * removed every handler callback, so after No the script and the viewer count stay stopped.
     */
    public void showExitDialog() {
        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
        alertDialogBuilder.setMessage("Do you want to Exit Chat Live ?").setCancelable(false).setPositiveButton("Yes", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // When an interstitial is loaded the activity finishes only from the ad's close
                // callback; with no loaded ad it finishes at once.
                if (getInterstitialAd(ChatLive.this).isLoaded()) {
                    getInterstitialAd(ChatLive.this).show();
                    getInterstitialAd(ChatLive.this).showAd(new AdClosedListener() {


                        public void onAdClosed() {
                            ChatLive.this.finish();
                        }
                    });
                } else {
                    ChatLive.this.finish();
                }
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {


            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        alertDialogBuilder.show();
    }

    /**
     * Shrinks the view to 90% and restores full size 80 ms later, which gives a short press
     * feedback. It posts on a new Handler, so removeCallbacksAndMessages on the shared handler
     * does not cancel the restore.
     */
    public void pressEffect(final ImageView view) {
        view.setScaleX(0.9f);
        view.setScaleY(0.9f);
        new Handler().postDelayed(new Runnable() {


            public void run() {
                view.setScaleX(1.0f);
                view.setScaleY(1.0f);
            }
        }, 80);
    }

    /**
     * Adds the row that carries the sender's avatar and name. The avatar goes in column 0 and the
     * text in column 1. The last avatar added stays in the currentAvatar field.
     */
    public void addReceiverMessage(String msg, int profilePic) {
        // Inflated with attachToRoot false so the layout params come from msgLinear but the row is
        // added only at the end, after its children are in place.
        TableRow receiverRow = (TableRow) this.getLayoutInflater().inflate(R.layout.receiver_row, this.msgLinear, false);
        this.currentAvatar = (CircleImageView) this.getLayoutInflater().inflate(R.layout.receiver_images, receiverRow, false);
        TextView textView = (TextView) this.getLayoutInflater().inflate(R.layout.receiver_txt, receiverRow, false);
        textView.setText(msg);
        this.currentAvatar.setImageResource(profilePic);
        textView.setTextColor(Color.WHITE);
        // getDimension returns pixels while setTextSize with one argument reads scaled sp, so the
        // value is applied as sp.
        textView.setTextSize(this.getResources().getDimension(R.dimen._5sdp));
        receiverRow.addView(this.currentAvatar, 0);
        receiverRow.addView(textView, 1);


        // Each call adds one row below the previous ones; nothing ever removes rows, so five
        // replays leave 5 times the script in the list.
        this.msgLinear.addView(receiverRow);
    }

    public CircleImageView currentAvatar;

    public LinearLayout msgLinear;

    /**
     * Must run after setContentView, as each findViewById here reads the chat_live layout. It also
     * starts both timers, so messageSound and userName must already be set before the first
     * scripted message fires 2 s later.
     */
    public final void initViews() {
        this.discussionScroll = this.findViewById(R.id.liveDiscussion);
        this.msgLinear = this.findViewById(R.id.msgLinear);
        this.likeButton = this.findViewById(R.id.like_live);
        this.loveButton = this.findViewById(R.id.love_live);
        this.laughButton = this.findViewById(R.id.laugh_live);
        this.counterText = this.findViewById(R.id.counterK);
        this.chronometer = this.findViewById(R.id.chronometer);
        this.chronometer.start();
        this.liveAnimation = this.findViewById(R.id.live_animation);

        startCounter();

        // Starts the scripted conversation at once and restarts it every 150 s. Runs with
        // conversationRepeatCount 0 to 4 each post the next one, so the script plays 5 times, at 0,
        // 150, 300, 450 and 600 s.
        Runnable periodicTimerRunnable = new Runnable() {


            public void run() {
                // Post-increment: runs see the values 0 to 4 and replay the script; the sixth run
                // sees 5, posts nothing and ends the chain.
                if (ChatLive.this.conversationRepeatCount++ < 5) {
                    handler.postDelayed(this, 150000);
                    // Each script run takes 138 s and the next starts at 150 s, so runs never
                    // overlap.
                    repeatConversation(ChatLive.this);
                }
            }
        };
        this.handler.post(periodicTimerRunnable);
    }

    /**
     * Adds two rows per message: first the sender header through addReceiverMessage, which gets
     * the sender name as its text, then a bubble row with the message in column 0 and the time in
     * column 1.
     */
    public void addMessage(String msg, String name, int profilePic) {
        // SHORT gives hour and minute in the default locale.
        String time = DateFormat.getTimeInstance(DateFormat.SHORT).format(new Date());
        this.addReceiverMessage(name, profilePic);
        TableRow receiverRow = (TableRow) this.getLayoutInflater().inflate(R.layout.receiver_row1, this.msgLinear, false);
        TextView textView = (TextView) this.getLayoutInflater().inflate(R.layout.sender_msg_txt, receiverRow, false);
        TextView timeView = (TextView) this.getLayoutInflater().inflate(R.layout.sender_time, receiverRow, false);
        textView.setText(msg);
        textView.setTextColor(Color.BLACK);
        timeView.setText(time);
        receiverRow.addView(textView, 0);
        receiverRow.addView(timeView, 1);
        // The "receive" shape has a square top-left corner, so the bubble lines up under the
        // sender header.
        this.setBubbleBackground(receiverRow, R.color.receiver, "receive");
        this.msgLinear.addView(receiverRow);
        // The listener does nothing; setting it only makes the row clickable.
        receiverRow.setOnClickListener(new View.OnClickListener() {


            public void onClick(View view) {
            }
        });
        // Runs after the row is added so the scroll covers it; the sound then plays once per
        // message.
        scrollToBottom();
        messageSound.play();
    }

    /**
     * The radii array holds an x,y pair for each corner, in the order top-left, top-right,
     * bottom-right, bottom-left, so "receive" squares the top-left corner and "sender" the
     * top-right. Any other type sets no radii and the rectangle keeps square corners.
     */
    public void setBubbleBackground(TableRow row, int colorRes, String type) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        // The color resource is read through Resources, which yields the final color int, not the
        // resource id.
        drawable.setColor(this.getResources().getColor(colorRes));
        if (type.equals("receive")) {
            drawable.setCornerRadii(new float[]{0.0f, 0.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f, 20.0f});
        } else if (type.equals("sender")) {
            drawable.setCornerRadii(new float[]{20.0f, 20.0f, 0.0f, 0.0f, 20.0f, 20.0f, 20.0f, 20.0f});
        }
        row.setBackground(drawable);
    }

    /**
     * Looks for a camera facing front. If none exists, or every open
     * throws, camera stays null. The surface callbacks and lifecycle methods must allow for that.
     */
    public void openFrontCamera() {
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        this.cameraCount = Camera.getNumberOfCameras();
        for (int camIdx = 0; camIdx < this.cameraCount; camIdx++) {
            Camera.getCameraInfo(camIdx, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                try {
                    this.camera = Camera.open(camIdx);
                } catch (RuntimeException e) {
                }
            }
        }
    }

    /**
     * The listener only writes log lines; banner loading itself happens in BannerYoutube.
     */
    public final void setupBanner() {
        this.bannerView = this.findViewById(R.id.banner_view);
        this.bannerView.setOnYoutubeBannerListener(new BannerListener() {


            @Override
            public void onBannerAdClicked() {
                IntentKeys.log("banner clicked.");
            }


            @Override
            public void onBannerAdLoaded() {
                IntentKeys.log("banner loaded.");
            }


            @Override
            public void onBannerAdFailedToLoad(String message) {
                IntentKeys.log("banner failed to load : " + message);
            }
        });
    }

    public final void setupInterstitial() {
        // setShowEvery and setDelay values are passed through to InterstitialAd as they stand; the
        // listener below only logs each event.
        this.interstitialAd = new InterstitialAd(this, AdUnits.INTERSTITIAL);
        this.interstitialAd.setShowEvery(5);
        this.interstitialAd.setDelay(50);
        this.interstitialAd.setListener(new InterstitialListener() {


            @Override
            public void onInterstitialAdClicked() {
                IntentKeys.log("interstitialAd clicked.");
            }


            @Override
            public void onInterstitialAdClosed() {
                IntentKeys.log("interstitialAd closed.");
            }


            @Override
            public void onInterstitialAdLoaded() {
                IntentKeys.log("interstitialAd loaded.");
            }


            @Override
            public void onInterstitialAdFailedToLoad(String message) {
                IntentKeys.log("Interstitial failed to load : " + message);
            }
        });
    }

    /**
     * adManager is created only when a connection is present at this moment. Otherwise it stays
     * null.
     */
    public final void initAppHelpers() {
        // The cast requires the app's Application class to be ApplicationHelper; any other class
        // would throw ClassCastException here in onCreate.
        this.appHelper = (ApplicationHelper) this.getApplicationContext();
        this.connectionHelper = new ConnectionHelper(this.getApplicationContext());
        if (this.connectionHelper.isConnected()) {
            this.adManager = new AdManager(this, this.connectionHelper.getAppId());
            this.adManager.load();
        }
    }

    /**
     * Attaches the preview target only; the preview itself starts in surfaceChanged. With camera
     * null the call throws, the catch prints the trace and the surface stays empty.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            this.camera.setPreviewDisplay(this.cameraPreview.getHolder());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        try {
            // The whole setup sits in one try, so a null camera or a rejected parameter ends the
            // method silently with no preview.
            Camera.Parameters myParameters = this.camera.getParameters();
            // Takes the first entry of the supported sizes list as it comes, with no comparison
            // against the surface width and height.
            Camera.Size myBestSize = myParameters.getSupportedPreviewSizes().get(0);
            myParameters.setPreviewSize(myBestSize.width, myBestSize.height);
            this.camera.setParameters(myParameters);
            // Rotates the preview 90 degrees for a portrait layout.
            this.camera.setDisplayOrientation(90);
            this.camera.setPreviewDisplay(holder);
            this.camera.startPreview();
        } catch (Exception e) {
        }
    }

    /**
     * Only stops the preview; the camera is released in onDestroy.
     */
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (this.camera != null) {
            this.camera.stopPreview();
        }
    }

    public void setupPreview() {
        this.cameraPreview = this.findViewById(R.id.surfaceLive);
        this.cameraPreview.getHolder().addCallback(this);
        // SURFACE_TYPE_PUSH_BUFFERS is the buffer type older Android releases needed for a camera
        // preview; newer releases set it on their own.
        this.cameraPreview.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // The callback is added before the camera opens, but the surface callbacks arrive on later
        // main-thread passes, by which time this call has finished.
        this.openFrontCamera();
    }

    /**
     * Main function to start the conversation
     */
    public final void startConversation() {
        // Posts all 24 messages at once with fixed delays from the time of the call: 2 s, then
        // every 6 s from 6 to 138 s. Each runnable reads userName when it fires, so a later change
        // to the field shows in later messages.
        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage("hi " + ChatLive.this.userName, ChatLive.this.getString(R.string.hero_name1), R.drawable.hero1);
            }
        }, baseDelay * 2);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage("Hello " + ChatLive.this.userName, ChatLive.this.getString(R.string.hero_name2), R.drawable.hero2);
            }
        }, baseDelay * 6);


        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(ChatLive.this.userName + " Hey", ChatLive.this.getString(R.string.hero_name3), R.drawable.hero3);
            }
        }, baseDelay * 12);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(ChatLive.this.userName + " welcome", ChatLive.this.getString(R.string.hero_name4), R.drawable.hero4);
            }
        }, baseDelay * 18);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_1, ChatLive.this.getString(R.string.hero_name5), R.drawable.hero5);
            }
        }, baseDelay * 24);


        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_2, ChatLive.this.getString(R.string.hero_name6), R.drawable.hero6);
            }
        }, baseDelay * 30);


        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage("how are you " + ChatLive.this.userName + " ?", ChatLive.this.getString(R.string.hero_name1), R.drawable.hero1);
            }
        }, baseDelay * 36);


        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage("Im Good thank you " + ChatLive.this.userName, ChatLive.this.getString(R.string.hero_name1), R.drawable.hero1);
            }
        }, baseDelay * 42);


        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage("How old are you ? ", ChatLive.this.getString(R.string.hero_name3), R.drawable.hero3);
            }
        }, baseDelay * 48);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_3, ChatLive.this.getString(R.string.hero_name5), R.drawable.hero5);
            }
        }, baseDelay * 54);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(ChatLive.this.userName + " where are your from ?", ChatLive.this.getString(R.string.hero_name2), R.drawable.hero2);
            }
        }, baseDelay * 60);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_4, ChatLive.this.getString(R.string.hero_name2), R.drawable.hero2);
            }
        }, baseDelay * 66);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_5, ChatLive.this.getString(R.string.hero_name4), R.drawable.hero4);
            }
        }, baseDelay * 72);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_6, ChatLive.this.getString(R.string.hero_name3), R.drawable.hero3);
            }
        }, baseDelay * 78);


        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_7, ChatLive.this.getString(R.string.hero_name5), R.drawable.hero5);
            }
        }, baseDelay * 84);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_8, ChatLive.this.getString(R.string.hero_name2), R.drawable.hero2);
            }
        }, baseDelay * 90);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_9, ChatLive.this.getString(R.string.hero_name1), R.drawable.hero1);
            }
        }, baseDelay * 96);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_10, ChatLive.this.getString(R.string.hero_name3), R.drawable.hero3);
            }
        }, baseDelay * 102);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_11, ChatLive.this.getString(R.string.hero_name6), R.drawable.hero6);
            }
        }, baseDelay * 108);


        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_12, ChatLive.this.getString(R.string.hero_name4), R.drawable.hero4);
            }
        }, baseDelay * 114);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_13, ChatLive.this.getString(R.string.hero_name3), R.drawable.hero3);
            }
        }, baseDelay * 120);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_14, ChatLive.this.getString(R.string.hero_name2), R.drawable.hero2);
            }
        }, baseDelay * 126);

        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_15, ChatLive.this.getString(R.string.hero_name1), R.drawable.hero1);
            }
        }, baseDelay * 132);


        handler.postDelayed(new Runnable() {


            public void run() {
                addMessage(IntentKeys.Messages.MESSAGE_16, ChatLive.this.getString(R.string.hero_name6), R.drawable.hero6);
            }
        }, baseDelay * 138);
    }

    public void scrollToBottom() {
        // The 100 ms wait gives the new rows a layout pass first, so fullScroll measures the
        // content with them and reaches the last one.
        discussionScroll.postDelayed(new Runnable() {


            public void run() {
                discussionScroll.fullScroll(View.FOCUS_DOWN);
            }
        }, 100);
    }

    /**
     * The try also covers adManager being null when the connection appeared after initAppHelpers
     * ran.
     */
    public final void showAdOnResume() {
        // With a connection it shows the ad from adManager; without one it asks ApplicationHelper
        // to show its prompt instead.
        try {
            if (connectionHelper.isConnected()) {
                adManager.show();
            } else {
                appHelper.showPrompt(this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Stop messages when back pressed
        try {
            // Clears the script, the replay timer and the viewer counter before the dialog opens;
            // the exception path falls back to the normal back behaviour.
            handler.removeCallbacksAndMessages(null);
            showExitDialog();
        } catch (Exception e) {
            super.onBackPressed();
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come first, as the setup methods below look up views in this layout.
        setContentView(R.layout.chat_live);
        setupBanner();
        setupInterstitial();
        // Created before initViews, because every scripted message calls play on it.
        messageSound = new MessageSoundPlayer(getApplicationContext(), R.raw.ring_msg_live, false);

        // Get Username
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        userName = preferences.getString("", "");

        // initAppHelpers must run before onResume, which reads connectionHelper and appHelper.
        initAppHelpers();
        initViews();
        // Camera setup comes after initViews, so the chat timers are already running while the
        // camera opens.
        setupPreview();

        // Setup button listeners
        loveButton.setOnClickListener(new View.OnClickListener() {


            // When a reaction is showing, a tap on any of the three buttons clears the flag, sets
            // only the tapped icon off and hides the animation. Example: love is on, like is
            // tapped; like is set off, love keeps its on icon and the animation hides.
            public void onClick(View v) {
                if (reactionActive) {
                    reactionActive = false;
                    loveButton.setImageResource(R.drawable.live_love_off);
                    liveAnimation.setVisibility(View.GONE);
                } else {
                    // Turning on sets the other two icons off, so only one reaction icon shows as
                    // on.
                    reactionActive = true;
                    pressEffect(loveButton);
                    loveButton.setImageResource(R.drawable.live_love);
                    laughButton.setImageResource(R.drawable.live_laugh_off);
                    likeButton.setImageResource(R.drawable.live_like_off);
                    liveAnimation.setIcon(R.drawable.love);
                    liveAnimation.setVisibility(View.VISIBLE);
                }
            }
        });

        likeButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                if (reactionActive) {
                    reactionActive = false;
                    likeButton.setImageResource(R.drawable.live_like_off);
                    liveAnimation.setVisibility(View.GONE);
                } else {
                    reactionActive = true;
                    pressEffect(likeButton);
                    likeButton.setImageResource(R.drawable.live_like);
                    laughButton.setImageResource(R.drawable.live_laugh_off);
                    loveButton.setImageResource(R.drawable.live_love_off);
                    liveAnimation.setIcon(R.drawable.like);
                    liveAnimation.setVisibility(View.VISIBLE);
                }
            }
        });

        laughButton.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {
                if (reactionActive) {
                    reactionActive = false;
                    laughButton.setImageResource(R.drawable.live_laugh_off);
                    liveAnimation.setVisibility(View.GONE);
                } else {
                    reactionActive = true;
                    pressEffect(laughButton);
                    laughButton.setImageResource(R.drawable.live_laugh);
                    likeButton.setImageResource(R.drawable.live_like_off);
                    loveButton.setImageResource(R.drawable.live_love_off);
                    liveAnimation.setIcon(R.drawable.laugh);
                    liveAnimation.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops pending runnables so none of them add rows or play sound after the activity is
        // gone.
        handler.removeCallbacksAndMessages(null);
        messageSound.release();
        // No front camera may have been opened
        if (camera != null) {
            camera.release();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        messageSound.pause();
        // The camera stays open while paused; only the preview stops.
        if (camera != null) {
            camera.stopPreview();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // connectionHelper is set in onCreate, which always runs before the first onResume.
        showAdOnResume();
    }

    /**
     * Static accessor used by the exit dialog's anonymous listener.
     */
    public static InterstitialAd getInterstitialAd(ChatLive activity) {
        return activity.interstitialAd;
    }

    /**
     * Static entry point used by the periodic runnable in initViews; each call posts a full new
     * set of scripted messages.
     */
    public static void repeatConversation(ChatLive activity) {
        activity.startConversation();
    }
}
