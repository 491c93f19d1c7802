/*
 * Fake incoming-call screen: it inflates its layout, reads the caller index from the launching
 * intent and shows that caller's picture and name.
 */
package com.Zenviria.Roma.Fakecall.CallingPrank.Waiting;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.Zenviria.Roma.Fakecall.CallingPrank.R;

import keys.IntentKeys;

/**
 * The fake incoming call that the countdown opens. The caller index 0 to 5 comes in the extra
 * IntentKeys.CALLER_INDEX and picks heroN and hero_nameN, with N = index + 1.
 */
public class IncomingCall extends AppCompatActivity {
    /**
     * The two arrays are parallel, so one index picks both a picture and a name; both must keep
     * six entries in the same order.
     */
    private static final int[] PICTURES = {R.drawable.hero1, R.drawable.hero2, R.drawable.hero3,
            R.drawable.hero4, R.drawable.hero5, R.drawable.hero6};
    private static final int[] NAMES = {R.string.hero_name1, R.string.hero_name2, R.string.hero_name3,
            R.string.hero_name4, R.string.hero_name5, R.string.hero_name6};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.incoming_call);

        // A missing extra falls back to 0, the first caller. For example, index 5 shows hero6 and
        // hero_name6.
        int index = getIntent().getIntExtra(IntentKeys.CALLER_INDEX, 0);
        ImageView callerImage = findViewById(R.id.caller_image);
        TextView callerName = findViewById(R.id.caller_name);
        callerImage.setImageResource(PICTURES[index]);
        callerName.setText(NAMES[index]);
    }
}
