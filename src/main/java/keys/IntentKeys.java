/*
 * Holds constants and one logging helper, with no state. It has the caller-index extra key, a
 * debug-log wrapper under one fixed tag, and the chat script split into the user's lines and the
 * hero's replies. The outer class and both nested classes have private constructors, so they are
 * used only through their static members. One reply is built from a store prefix so that the chat
 * can complete it with the package name.
 */
package keys;

import android.util.Log;

import ads.StoreLinks;

/**
 * Intent extras, logging and the chat script. Messages are the user's lines (the hero's after a
 * picture: MESSAGE_6 and MESSAGE_12); Replies are the hero's answers, paired with the messages as
 * ChatRoom.handleSendClick pairs them.
 */
public final class IntentKeys {
    /** Extra that carries the caller index, 0 to 5, to IncomingCall. */
    public static final String CALLER_INDEX = "caller_index";
    /**
     * Every log call uses this one tag, so filtering the log by it shows all of the app's debug
     * lines.
     */
    private static final String TAG = "CallingPrank";

    private IntentKeys() {
    }

    /**
     * Debug level only, with no tag or level parameter, so all callers share TAG.
     */
    public static void log(String message) {
        Log.d(TAG, message);
    }

    /**
     * Thirty of these 32 lines are the user's, matching the 30 numbered replies and the chat's 30
     * send buttons.
     */
    public static final class Messages {
        public static final String MESSAGE_1 = "Hi! How are you?";
        public static final String MESSAGE_2 = "What are you doing right now?";
        public static final String MESSAGE_3 = "Wow, that sounds exciting!";
        public static final String MESSAGE_4 = "I'm your biggest fan!";
        public static final String MESSAGE_5 = "Can you send me a picture?";
        /**
         * A hero line: it is counted among Messages but not among the user's 30 lines.
         */
        public static final String MESSAGE_6 = "There you go! Do you like it?";
        public static final String MESSAGE_7 = "Where are you now?";
        public static final String MESSAGE_8 = "What did you eat today?";
        public static final String MESSAGE_9 = "Do you like music?";
        public static final String MESSAGE_10 = "What is your favourite song?";
        public static final String MESSAGE_11 = "Can you send me one more picture?";
        /**
         * The second hero line; together with MESSAGE_6 it makes 32 messages against 30 replies.
         */
        public static final String MESSAGE_12 = "Here it is, I took it this morning!";
        public static final String MESSAGE_13 = "You look amazing!";
        public static final String MESSAGE_14 = "Do you have any pets?";
        public static final String MESSAGE_15 = "What is her name?";
        public static final String MESSAGE_16 = "Where do you want to travel next?";
        public static final String MESSAGE_17 = "What do you do in your free time?";
        public static final String MESSAGE_18 = "Can we be friends?";
        public static final String MESSAGE_19 = "This chat is so much fun!";
        public static final String MESSAGE_20 = "How can I support you?";
        public static final String MESSAGE_21 = "Thank you for talking to me.";
        public static final String MESSAGE_22 = "What are you doing tomorrow?";
        public static final String MESSAGE_23 = "Can I call you?";
        public static final String MESSAGE_24 = "Do you like movies?";
        public static final String MESSAGE_25 = "Which one did you watch last?";
        public static final String MESSAGE_26 = "What is your favourite colour?";
        public static final String MESSAGE_27 = "Do you play any sports?";
        public static final String MESSAGE_28 = "Are you busy right now?";
        public static final String MESSAGE_29 = "Tell me a joke!";
        public static final String MESSAGE_30 = "Haha, that was funny!";
        public static final String MESSAGE_31 = "I have to go now.";
        public static final String MESSAGE_32 = "Bye! Talk to you soon.";

        private Messages() {
        }
    }

    /**
     * Thirty single replies, plus one array of photo reactions that the chat draws from at random.
     */
    public static final class Replies {
        public static final String REPLY_1 = "Hey! I'm great, thanks for asking. And you?";
        public static final String REPLY_2 = "Just got back from a photo shoot. Long day!";
        public static final String REPLY_3 = "It was fun, but I'm a little tired now.";
        public static final String REPLY_4 = "Aww, thank you so much! That means a lot to me.";
        /**
         * In the chat, this reply is followed by a picture row that shows a loader first, then the
         * picture, then MESSAGE_6.
         */
        public static final String REPLY_5 = "Sure, give me a second, I'm sending one now.";
        public static final String REPLY_6 = "I'm at home, relaxing on the sofa.";
        public static final String REPLY_7 = "Pasta! It's my favourite food.";
        public static final String REPLY_8 = "I love music. I listen to it all day.";
        public static final String REPLY_9 = "It changes every week, right now it's a slow and calm one.";
        public static final String REPLY_10 = "Okay, one more just for you. Sending it now.";
        public static final String REPLY_11 = "Thank you, you're so sweet!";
        public static final String REPLY_12 = "Yes, a little cat. She sleeps all day.";
        public static final String REPLY_13 = "Her name is Luna.";
        public static final String REPLY_14 = "I'd love to see Japan one day.";
        public static final String REPLY_15 = "I read books and go for long walks.";
        public static final String REPLY_16 = "Of course we can be friends!";
        public static final String REPLY_17 = "I'm having fun too!";
        /**
         * Ends with the web prefix's "id=", and the chat appends the package name to complete it.
         * Both parts are constants, so this is a compile-time constant. Tapping this bubble starts
         * the market address rather than the web one.
         */
        public static final String REPLY_18 = "Rate this app with five stars, it helps me a lot! Tap here: " + StoreLinks.WEB_LINK;
        public static final String REPLY_19 = "Anytime! I like talking to you.";
        public static final String REPLY_20 = "A meeting in the morning, then a free afternoon.";
        public static final String REPLY_21 = "Sure, tap the call button at the top!";
        public static final String REPLY_22 = "Yes! Comedies are my favourite.";
        public static final String REPLY_23 = "An old comedy. I laughed the whole time.";
        public static final String REPLY_24 = "Blue, like the sky.";
        public static final String REPLY_25 = "I play tennis at the weekend.";
        public static final String REPLY_26 = "Not really, I always have time for you.";
        public static final String REPLY_27 = "Why don't skeletons fight each other? They don't have the guts!";
        public static final String REPLY_28 = "I know, I'm hilarious.";
        public static final String REPLY_29 = "Okay, it was lovely chatting with you!";
        public static final String REPLY_30 = "Bye bye! Come back soon!";
        /** Reactions to a photo that the user sends. */
        public static final String[] REPLY_31 = {
                "Nice photo!",
                "You look great in this picture!",
                "Wow, where did you take that?",
                "Haha, I love it!"
        };

        private Replies() {
        }
    }
}
