/*
 * Holds the game's fixed values in one place: coin prices and rewards, starting bonuses, in-app
 * product ids and the coins each grants, storage and hand-off keys, durations in milliseconds,
 * letter-tile sizes for each word-length tier, and action codes. The two enums attach an int to
 * each theme and ad mode. CommonUtils compares theme numbers against ThemeValues and reads the
 * product, size, duration and reward constants from here.
 */
package com.lornerex.wordtap.utils;

public class Constants {

    /**
     * getThemeValueById compares an int against these numbers, so renumbering a theme changes
     * which background an existing number maps to.
     */
    public enum ThemeValues {
        THEME_1(1),
        THEME_2(2),
        THEME_3(3),
        THEME_4(4),
        THEME_5(5),
        THEME_6(6),
        THEME_7(7),
        THEME_8(8),
        THEME_9(9),
        THEME_10(10);

        private final int value;

        public int getValue() {
            return value;
        }

        ThemeValues(int value) {
            this.value = value;
        }
    }

    /**
     * REGULAR_AD is 1 and TEST_AD is 0, and CURRENT_AD_MODE below selects one of them.
     */
    public enum AdsMode {
        REGULAR_AD(1),
        TEST_AD(0);

        private final int value;

        public int getValue() {
            return value;
        }

        AdsMode(int value) {
            this.value = value;
        }
    }


    /**
     * Prices and rewards here are coin amounts. A target hint costs as much as five single hints,
     * and one cleared stage pays for two single hints.
     */
    public static final int CHARGE_SINGLE_HINT = 10; // Single hint means hint for a single letter.
    public static final int CHARGE_TARGET_HINT = 50; // Target hint means hint for target word that's entire word.

    public static final int REWORD_FOR_STAGE_CLEARED = 20; // After successfully clearing level given this much of money to player.
    public static final int REWORD_DAILY_BONUS = 250; // If Day reward played this much amount will be rewarded to player.
    public static final int REWORD_FOR_VIDEO_ADVERTISE = 250; // If advertise video watched completely, this much amount will be given {rewarded} to player.
    public static final int REWORD_FOR_RATE_US = 1000; // If user rate us then this much amount will be rewarded to player.

    public static final int BONUS_JOINING_SPIN_WHEN_APP_INSTALL = 3; // If user installed app this much of spin will be give to free of cost.
    public static final int BONUS_JOINING_COINS_WHEN_APP_INSTALL = 5000; // If user installed app this much of coins will be give to free of cost.

    public static final int NOTIFICATION_ID = 1001;
    public static final int NOTIFICATION_ID_BIG_IMAGE = 1002;

    public static final String FIREBASE_NOTIFICATION_TOPIC = "all_users";

    /**
     * CommonUtils.getPurchasedCoinsBasedOnProductSku matches these ids exactly.
     * PRODUCT_ID_REMOVE_ADV has no coin amount there, so it maps to 0.
     */
    public static final String PRODUCT_ID_GET_500_COINS = "get_500_coins";
    public static final String PRODUCT_ID_GET_1000_COINS = "get_1000_coins";
    public static final String PRODUCT_ID_GET_100_COINS = "get_100_coins";
    public static final String PRODUCT_ID_GET_3000_COINS = "get_3000_coins";
    public static final String PRODUCT_ID_GET_10000_COINS = "get_10000_coins";
    public static final String PRODUCT_ID_GET_20000_COINS = "get_20000_coins";
    public static final String PRODUCT_ID_GET_50000_COINS = "get_50000_coins";
    public static final String PRODUCT_ID_REMOVE_ADV = "remove_adv";

    /**
     * Coins granted for each product above. Each amount equals the number in its id.
     */
    public static final int PURCHASED_PRODUCT_ID_GET_500_COINS = 500;
    public static final int PURCHASED_PRODUCT_ID_GET_1000_COINS = 1000;
    public static final int PURCHASED_PRODUCT_ID_GET_100_COINS = 100;
    public static final int PURCHASED_PRODUCT_ID_GET_3000_COINS = 3000;
    public static final int PURCHASED_PRODUCT_ID_GET_10000_COINS = 10000;
    public static final int PURCHASED_PRODUCT_ID_GET_20000_COINS = 20000;
    public static final int PURCHASED_PRODUCT_ID_GET_50000_COINS = 50000;

    public static final String KEY_NEW_VERSION = "new_version";
    public static String KEY_VERSION_NAME_WHEN_LAST_REQUEST_SENT = "version_name_when_last_request_sent";
    public static String KEY_LAST_TIME_WHEN_APP_UPDATE_REQUEST_SENT = "last_time_when_last_request_sent";

    /**
     * Chapter 2 stages are smaller: 4 words in each of 10 stages makes 40 words per level, while
     * the general values below make 10 by 10, or 100.
     */
    public static final int TOTAL_WORDS_IN_STAGE_OF_CHAPTER_2 = 4;
    public static final int TOTAL_STAGE_IN_LEVEL_OF_CHAPTER_2 = 10;

    public static final int TOTAL_WORDS_IN_STAGE = 10;
    public static final int TOTAL_STAGE_IN_LEVEL = 10;
    /**
     * Derived from the two values above, so changing either one changes this total.
     */
    public static final int TOTAL_WORDS_IN_LEVEL = TOTAL_WORDS_IN_STAGE * TOTAL_STAGE_IN_LEVEL;

    /**
     * Durations are in milliseconds, and DURATION_REVEAL_ANIMATION sets the length of
     * CommonUtils.unRevealActivity.
     */
    public static final long DURATION_INCREASE_DECREASE_NUMBER_ANIMATION = 1000;
    public static final long DURATION_REVEAL_ANIMATION = 800;
    public static final int DURATION_MOVE_TEXT_VIEW_TO_DESTINATION_VIEW = 500;
    public static final int DURATION_HINT_COUNT_DOWN_TIMER = 5000; // 5 seconds
    public static final int DURATION_TIME_OUT_COUNT_DOWN_TIMER = 120000; // 2 minutes
    public static final int DURATION_EXTRA_TIME_OUT_COUNT_DOWN_TIMER = 120000; // 2 minutes
    public static final int DURATION_PROGRESS_BAR_TIME = 2000;

    public static final int TOTAL_CHAPTERS = 2;

    /**
     * Letter box sizes in dp for each tier chosen by CommonUtils.setTextSizeToTV. Each width
     * equals its height, so the boxes are square.
     */
    public static final int WIDTH_SIZE_LETTER_IN_PLAY_GROUND_NORMAL = 50;
    public static final int WIDTH_SIZE_LETTER_IN_PLAY_GROUND_SMALL = 40;
    public static final int WIDTH_SIZE_LETTER_IN_PLAY_GROUND_EXTRA_SMALL = 30;
    public static final int WIDTH_SIZE_LETTER_IN_PLAY_GROUND_DOUBLE_EXTRA_SMALL = 25;

    public static final int HEIGHT_SIZE_LETTER_IN_PLAY_GROUND_NORMAL = 50;
    public static final int HEIGHT_SIZE_LETTER_IN_PLAY_GROUND_SMALL = 40;
    public static final int HEIGHT_SIZE_LETTER_IN_PLAY_GROUND_EXTRA_SMALL = 30;
    public static final int HEIGHT_SIZE_LETTER_IN_PLAY_GROUND_DOUBLE_EXTRA_SMALL = 25;

    /**
     * NEVER_ASK_FOR_REVIEW_IN_FUTURE, 0, is the value popupRateUsDialogForReview stores once the
     * rate-us dialog reports any click.
     */
    public static final int DEFAULT_RATE_US_LEVEL_FOR_POPUP = 3;
    public static final int DEFAULT_ASK_LATER_AFTER_LEVELS_FOR_RATE_US_POPUP = 10;
    public static final int NEVER_ASK_FOR_REVIEW_IN_FUTURE = 0;

    /**
     * Text sizes in sp for the same tiers, converted to pixels before they are applied.
     */
    public static final int TEXT_SIZE_LETTER_IN_PLAY_GROUND_NORMAL = 15;
    public static final int TEXT_SIZE_LETTER_IN_PLAY_GROUND_SMALL = 12;
    public static final int TEXT_SIZE_LETTER_IN_PLAY_GROUND_EXTRA_SMALL = 10;
    public static final int TEXT_SIZE_LETTER_IN_PLAY_GROUND_DOUBLE_EXTRA_SMALL = 9;

    /**
     * Read from the enum when the class initialises, which gives 1.
     */
    public static final int CURRENT_AD_MODE = AdsMode.REGULAR_AD.getValue();
    public static boolean IS_ADS_ENABLED = true;

    /**
     * KEY_CURRENT_PLAYING_WORD_ID and KEY_WORD_ID hold the same text, so both names address the
     * same entry.
     */
    public static final String KEY_CURRENT_LEVEL_OF_CHAPTER_1 = "currentLevelOfChapter_1";
    public static final String KEY_CURRENT_PLAYING_WORD_ID = "word_id";
    public static final String KEY_CURRENT_PLAYING_STAGE_ID_FOR_CHAPTER_2 = "word_id_for_chap_2";
    public static final String KEY_CHAPTER_NO = "chapter_no";
    public static final String KEY_WORD_ID = "word_id";
    public static final String KEY_STAGE_ID = "stage_id";
    public static final String KEY_COME_FROM = "come_from";
    public static final String KEY_ACTION_CODE = "action_code";
    public static final String KEY_SPIN_BALANCE = "spin_balance";
    public static final String KEY_CURRENT_BALANCE = "current_balance";
    public static final String KEY_THEME_PATH = "theme_path";
    public static final String KEY_POSITION = "position";

    public static final String IS_LOGIN = "isLogin";
    public static final String IS_FIRST_TIME_AFTER_INSTALL = "isFirstTimeAfterInstall";
    public static final String RATE_US_WHEN_LEVEL_REACHED = "rateUsWhenLevelReached";
    public static final String IS_CAN_VIEW_ADVERTISEMENT = "isCanViewAdvertisement";
    public static final String IS_INTRODUCTION_COMPLETED = "isIntroductionCompleted";
    public static final String CAN_MUSIC_PLAY_IN_BACKGROUND = "canMusicPlayInBackground";
    public static final String IS_THEME_INITIALIZED = "isThemeInitialized";
    public static final String CAN_AUTO_SPEAK = "canAutoSpeak";
    public static final String CAN_PLAY_SOUND_ON_CLICK = "canPlaySoundOnClick";

    public static final String FRAGMENT_LEVEL = "LevelsForChap1Fragment";

    public static final String FROM_NOTIFICATION = "Notification";
    public static final String ACTIVITY_HOME = "HomeActivity";

    /**
     * Values must stay distinct so a caller can tell the actions apart.
     */
    public static final int ACTION_CANCEL = 0;
    public static final int ACTION_RETRY = 3;
    public static final int ACTION_RATE_US = 4;
    public static final int ACTION_UPDATE = 5;
    public static final int ACTION_COLLECT_DAILY_REWARD = 6;
    public static final int ACTION_GIVE_ME_EXTRA_TIME = 7;
    public static final int ACTION_RESTART_AGAIN = 8;

    /**
     * These codes start at 101, outside the 0 to 8 range of the ACTION values, so a value from one
     * set cannot equal a value from the other.
     */
    public static final int ACTION_CODE_PLAY_GAME_101 = 101;
    public static final int ACTION_CODE_HOME_SCREEN_102 = 102;
    public static final int ACTION_CODE_PLAY_FOR_PRACTICE_103 = 103;
    public static final int ACTION_CODE_DAILY_REWARD_104 = 104;
}
