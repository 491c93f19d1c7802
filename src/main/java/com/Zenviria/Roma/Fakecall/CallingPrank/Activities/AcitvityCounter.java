/*
 * Runs a screen with four countdown slots that schedule a fake incoming call. Tapping a slot's row
 * puts the other three back in their idle state, swaps its call icon for a cancel icon, and starts
 * a CountDownTimer whose length comes from the first two characters of the slot's string resource.
 * The timer, the running flag and timeRemaining are shared by all slots, so a new countdown
 * cancels the current one once running has been set. When a countdown ends, the slot goes back to
 * idle and IncomingCall is started with a random caller index. Ads are shown on resume and on
 * every third cancel tap.
 */
package com.Zenviria.Roma.Fakecall.CallingPrank.Activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.Zenviria.Roma.Fakecall.CallingPrank.MyApplication.ApplicationHelper;
import com.Zenviria.Roma.Fakecall.CallingPrank.NativeTemplates.TemplateView;
import com.Zenviria.Roma.Fakecall.CallingPrank.R;
import com.Zenviria.Roma.Fakecall.CallingPrank.Waiting.IncomingCall;

import java.util.Locale;
import java.util.Random;

import connection.ConnectionHelper;
import ads.AdManager;
import keys.IntentKeys;

/**
 * All state lives in public fields that every click listener reads and writes, so each slot
 * handler depends on the same timer and counters.
 */
public class AcitvityCounter extends AppCompatActivity {
    /**
     * One timer serves all four slots; startCountdown replaces it each time, and the code cancels
     * it only where running is true.
     */
    public CountDownTimer timer;
    public LinearLayout counterLayout1, counterLayout2, counterLayout3, counterLayout4;
    public ImageView callButton1, cancelButton1;
    public ImageView callButton2, cancelButton2;
    public ImageView callButton3, cancelButton3;
    public ImageView callButton4, cancelButton4;
    public TextView text1;
    public TextView text2;
    public TextView text3;
    public TextView text4;
    public ImageView backButton;
    /**
     * Set to true in onTick and to false in onFinish, so it stays false between start() and the
     * first tick; every cancel path tests it before touching timer.
     */
    public boolean running = false;
    /**
     * Milliseconds, written only by setDuration.
     */
    public int totalTime = 0;
    /**
     * Counts cancel taps across all four slots and cycles through 0, 1 and 2.
     */
    public int tapCount = 0;
    /**
     * Milliseconds. It starts as the full duration, serves as the CountDownTimer length, then
     * follows millisUntilFinished so updateCountdownText can format it.
     */
    public long timeRemaining = 0;
    
	public ConnectionHelper connectionHelper;
	public AdManager adManager;
    public ApplicationHelper applicationHelper;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be set before the findViewById calls below, or they return null.
        setContentView(R.layout.activity_counter);

        // general Ads
        applicationHelper = (ApplicationHelper) getApplicationContext();
        // The cast above throws ClassCastException unless the application object is an
        // ApplicationHelper.
        connectionHelper = new ConnectionHelper(getApplicationContext());
        // adManager is only created when connectionHelper.isConnected() is true. Every later use checks isConnected()
        // again before touching it.
        if (connectionHelper.isConnected()) {
            adManager = new AdManager(this,connectionHelper.getAppId());

            adManager.init();

            
            adManager.load();
        }



        // Each slot is a row layout, a call icon, a cancel icon and a countdown text, and all four
        // groups are wired with the same pattern.
        counterLayout1 = findViewById(R.id.counter1);
        callButton1 = findViewById(R.id.counter_call1);
        cancelButton1 = findViewById(R.id.counter_cancel1);
        text1 = findViewById(R.id.counterText1);

        counterLayout2 = findViewById(R.id.counter2);
        callButton2 = findViewById(R.id.counter_call2);
        cancelButton2 = findViewById(R.id.counter_cancel2);
        text2 = findViewById(R.id.counterText2);

        counterLayout3 = findViewById(R.id.counter3);
        callButton3 = findViewById(R.id.counter_call3);
        cancelButton3 = findViewById(R.id.counter_cancel3);
        text3 = findViewById(R.id.counterText3);

        counterLayout4 = findViewById(R.id.counter4);
        callButton4 = findViewById(R.id.counter_call4);
        cancelButton4 = findViewById(R.id.counter_cancel4);
        text4 = findViewById(R.id.counterText4);


        // Puts slots 2, 3 and 4 back in their idle state (call icon shown, cancel icon hidden,
        // text hidden with the bottom_down animation) before starting slot 1. The three cancel
        // checks all act on the one shared timer.
        counterLayout1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setViewVisibility(callButton2, true, false);
                setViewVisibility(cancelButton2, false, false);
                setViewVisibility(text2, false, true);
                if (running) {
                    timer.cancel();
                }
                setViewVisibility(callButton3, true, false);
                setViewVisibility(cancelButton3, false, false);
                setViewVisibility(text3, false, true);
                if (running) {
                    timer.cancel();
                }
                setViewVisibility(callButton4, true, false);
                setViewVisibility(cancelButton4, false, false);
                setViewVisibility(text4, false, true);
                if (running) {
                    timer.cancel();
                }
                // The leading characters of this string resource decide the countdown length in
                // startCountdownForResource.
                showCounterSlot(callButton1, cancelButton1, text1, counterLayout1, R.string.button_counter1);
            }
        });
        // Stops the shared timer and returns slot 1 to idle. It also moves the shared tap counter
        // that triggers an ad.
        cancelButton1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setViewVisibility(callButton1, true, false);
                setViewVisibility(cancelButton1, false, false);
                setViewVisibility(text1, false, true);
                if (running) {
                    timer.cancel();
                }
                // Trace: the first cancel tap moves 0 to 1, the second moves 1 to 2, and the third
                // finds 2, shows an ad and resets to 0. Taps on different slots add to the same
                // count.
                if (tapCount != 2) {
                    tapCount++;
                } else if (tapCount == 2) {
                    try {
                        // Connectivity is checked again here instead of reusing the onCreate
                        // result. Any exception is printed and swallowed, and tapCount is reset
                        // either way.
                        if (connectionHelper.isConnected()) {
                            adManager.showInterstitial();
                        } else {
                            applicationHelper.showAd(AcitvityCounter.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tapCount = 0;
                }
            }
        });
        // Same as slot 1's row handler, with slot 2 as the active one and slots 1, 3 and 4 reset.
        counterLayout2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setViewVisibility(callButton1, true, false);
                setViewVisibility(cancelButton1, false, false);
                setViewVisibility(text1, false, true);
                if (running) {
                    timer.cancel();
                }
                setViewVisibility(callButton3, true, false);
                setViewVisibility(cancelButton3, false, false);
                setViewVisibility(text3, false, true);
                if (running) {
                    timer.cancel();
                }
                setViewVisibility(callButton4, true, false);
                setViewVisibility(cancelButton4, false, false);
                setViewVisibility(text4, false, true);
                if (running) {
                    timer.cancel();
                }
                showCounterSlot(callButton2, cancelButton2, text2, counterLayout2, R.string.button_counter2);
            }
        });
        // Same as slot 1's cancel handler, applied to slot 2, and it shares the same tapCount
        // cycle.
        cancelButton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setViewVisibility(callButton2, true, false);
                setViewVisibility(cancelButton2, false, false);
                setViewVisibility(text2, false, true);
                if (running) {
                    timer.cancel();
                }

                if (tapCount != 2) {
                    tapCount++;
                } else if (tapCount == 2) {
                    try {
                        if (connectionHelper.isConnected()) {
                            adManager.showInterstitial();
                        } else {
                            applicationHelper.showAd(AcitvityCounter.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tapCount = 0;
                }
            }
        });
        // Resets slots 1, 2 and 4, then starts slot 3.
        counterLayout3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setViewVisibility(callButton1, true, false);
                setViewVisibility(cancelButton1, false, false);
                setViewVisibility(text1, false, true);
                if (running) {
                    timer.cancel();
                }
                setViewVisibility(callButton2, true, false);
                setViewVisibility(cancelButton2, false, false);
                setViewVisibility(text2, false, true);
                if (running) {
                    timer.cancel();
                }
                setViewVisibility(callButton4, true, false);
                setViewVisibility(cancelButton4, false, false);
                setViewVisibility(text4, false, true);
                if (running) {
                    timer.cancel();
                }
                showCounterSlot(callButton3, cancelButton3, text3, counterLayout3, R.string.button_counter3);
            }
        });
        // Cancel for slot 3, same tap-count cycle as the other cancel buttons.
        cancelButton3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setViewVisibility(callButton3, true, false);
                setViewVisibility(cancelButton3, false, false);
                setViewVisibility(text3, false, true);
                if (running) {
                    timer.cancel();
                }

                if (tapCount != 2) {
                    tapCount++;
                } else if (tapCount == 2) {
                    try {
                        if (connectionHelper.isConnected()) {
                            adManager.showInterstitial();
                        } else {
                            applicationHelper.showAd(AcitvityCounter.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    tapCount = 0;
                }
            }
        });
        // Resets slots 1, 2 and 3, then starts slot 4.
        counterLayout4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setViewVisibility(callButton1, true, false);
                setViewVisibility(cancelButton1, false, false);
                setViewVisibility(text1, false, true);
                if (running) {
                    timer.cancel();
                }
                setViewVisibility(callButton2, true, false);
                setViewVisibility(cancelButton2, false, false);
                setViewVisibility(text2, false, true);
                if (running) {
                    timer.cancel();
                }
                setViewVisibility(callButton3, true, false);
                setViewVisibility(cancelButton3, false, false);
                setViewVisibility(text3, false, true);
                if (running) {
                    timer.cancel();
                }
                showCounterSlot(callButton4, cancelButton4, text4, counterLayout4, R.string.button_counter4);
            }
        });
        // Cancel for slot 4, same tap-count cycle as the other cancel buttons.
        cancelButton4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                setViewVisibility(callButton4, true, false);
                setViewVisibility(cancelButton4, false, false);
                setViewVisibility(text4, false, true);
                if (running) {
                    timer.cancel();
                }

                if (tapCount != 2) {
                    tapCount++;
                } else if (tapCount == 2) {

                    try {
                        if (connectionHelper.isConnected()) {
                            adManager.showInterstitial();
                        } else {
                            applicationHelper.showAd(AcitvityCounter.this);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    tapCount = 0;
                }
            }
        });

        backButton = findViewById(R.id.back);

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaving through this button goes through onDestroy, which stops any countdown.
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling keeps onFinish from firing after the screen is gone, which would otherwise
        // start IncomingCall from a destroyed activity.
        if (running) {
            timer.cancel();
        }
    }

    @Override
    public void onResume() {
        // On every resume it shows either the AdManager ad or the application prompt, chosen by
        // current connectivity, and then fills native_view with a native ad. Exceptions from the
        // first step are printed and do not stop the native ad.
        super.onResume();
        try {
            if (connectionHelper.isConnected()) {
                adManager.show();
            } else {
                applicationHelper.showPrompt(AcitvityCounter.this);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Fetches the same application object as onCreate again before the native ad call.
        applicationHelper = (ApplicationHelper) getApplicationContext();
        TemplateView template = findViewById(R.id.native_view);
        applicationHelper.showNativeAd(template);
    }

    /**
     * Reads the slot's string resource and maps its first two characters (05, 10, 15 or 20) to the
     * keys parseDuration understands. For example, text beginning "15" becomes "15s", which is 15
     * 000 ms. Any other prefix starts no new countdown.
     */
    public final void startCountdownForResource(LinearLayout layout, TextView text, int value, ImageView callbtn, ImageView cancelBtn) {

        // Stops the previous slot's countdown before a new timer replaces the reference.
        if (running) {
            timer.cancel();
        }

        if (getString(value).startsWith("05")) {
            startCountdown(layout, text, "05s", callbtn, cancelBtn);
        } else if (getString(value).startsWith("10")) {
            startCountdown(layout, text, "10s", callbtn, cancelBtn);
        } else if (getString(value).startsWith("15")) {
            startCountdown(layout, text, "15s", callbtn, cancelBtn);
        } else if (getString(value).startsWith("20")) {
            startCountdown(layout, text, "20s", callbtn, cancelBtn);
        }
    }

    public final void startCountdown(View layout, TextView text, String value, ImageView callbtn, ImageView cancelBtn) {

        // Must run first: it sets timeRemaining, which becomes the timer length on the next line.
        parseDuration(value);

        // Ticks every 1000 ms; the anonymous timer holds the slot's views so onFinish can reset
        // that slot.
        timer = new CountDownTimer(timeRemaining, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // This is the first point where running becomes true, not the call to start().
                running = true;
                // A tick that reports the value already stored is skipped. Otherwise the value is
                // stored and the text redrawn. For example, a tick at 4 990 ms shows 00:04,
                // because integer division drops the fraction.
                if (millisUntilFinished != timeRemaining) {
                    timeRemaining = millisUntilFinished;
                    updateCountdownText(text);
                }
            }

            @Override
            public void onFinish() {

                // Puts the slot back in its idle state and re-enables its row before launching the
                // call screen.
                running = false;
                setViewEnabled(layout, true);
                setViewVisibility(text, false, true);
                setViewVisibility(callbtn, true, false);
                setViewVisibility(cancelBtn, false, false);

                // Picks a caller index from 0 to 5 with equal chance.
                int randomIdx = new Random().nextInt(6);
                // The toast uses the application context, so it does not depend on this activity
                // still being in front.
                Toast.makeText(getApplicationContext(), "Calling start", Toast.LENGTH_SHORT).show();
                launchIncomingCallScreen(randomIdx);
            }
        }.start();
    }

    public final void launchIncomingCallScreen(int index) {

        // Sends the caller index under IntentKeys.CALLER_INDEX. With FLAG_ACTIVITY_CLEAR_TOP, if
        // IncomingCall is already in the task, the activities above it are closed instead of a new
        // copy being stacked on top.
        Intent call = new Intent(getApplicationContext(), IncomingCall.class);
        call.putExtra(IntentKeys.CALLER_INDEX, index);
        call.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(call);
    }

    public final void updateCountdownText(TextView text) {
        // Converts milliseconds to whole seconds, then splits them into minutes and seconds. For
        // example, 65 000 ms gives 65 s, shown as 01:05. The countdowns here are at most 20 s, so
        // minutes stay 00.
        int minutes = (int) (timeRemaining / 1000) / 60;
        int seconds = (int) (timeRemaining / 1000) % 60;
        // The default locale decides the digits used by %02d.
        text.setText(String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds));
    }

    /**
     * Passes the flag straight to View.setEnabled.
     */
    public final void setViewEnabled(View view, boolean enabled) {
        if (enabled) {
            view.setEnabled(true);
        } else {
            view.setEnabled(false);
        }
    }

    /**
     * Only the exact keys "01s" through "20s" set a duration. Any other string leaves totalTime
     * and timeRemaining as the last call left them.
     */
    public final void parseDuration(String value) {

        switch (value) {
            case "01s":
                setDuration(1);
                break;
            case "02s":
                setDuration(2);
                break;
            case "03s":
                setDuration(3);
                break;
            case "04s":
                setDuration(4);
                break;
            case "05s":
                setDuration(5);
                break;
            case "06s":
                setDuration(6);
                break;
            case "07s":
                setDuration(7);
                break;
            case "08s":
                setDuration(8);
                break;
            case "09s":
                setDuration(9);
                break;
            case "10s":
                setDuration(10);
                break;
            case "11s":
                setDuration(11);
                break;
            case "12s":
                setDuration(12);
                break;
            case "13s":
                setDuration(13);
                break;
            case "14s":
                setDuration(14);
                break;
            case "15s":
                setDuration(15);
                break;
            case "16s":
                setDuration(16);
                break;
            case "17s":
                setDuration(17);
                break;
            case "18s":
                setDuration(18);
                break;
            case "19s":
                setDuration(19);
                break;
            case "20s":
                setDuration(20);
                break;
        }
    }

    public final void setDuration(int i) {
        // Seconds to milliseconds: 15 becomes 15 000. It also resets timeRemaining, which a
        // previous countdown may have left partly used.
        totalTime = i * 1000;
        timeRemaining = totalTime;
    }

    /**
     * Puts the slot in its active state (call icon hidden, cancel icon shown, text shown with the
     * bottom_up animation) and then starts the countdown for the given resource.
     */
    public final void showCounterSlot(ImageView callbtn, ImageView cancelBtn, TextView text, LinearLayout layout, int value) {
        setViewVisibility(callbtn, false, false);
        setViewVisibility(cancelBtn, true, false);
        setViewVisibility(text, true, true);
        startCountdownForResource(layout, text, value, callbtn, cancelBtn);
    }

    public final void setViewVisibility(View view, boolean visible, boolean animate) {
        // When showing, VISIBLE is set before the bottom_up animation starts. When hiding, the
        // bottom_down animation starts first and GONE is set right after.
        if (visible) {
            view.setVisibility(View.VISIBLE);
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_up));
            }
        } else {
            if (animate) {
                view.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bottom_down));
            }
            view.setVisibility(View.GONE);
        }
    }
}
