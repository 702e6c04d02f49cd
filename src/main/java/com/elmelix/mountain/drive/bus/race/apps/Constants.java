/*
 * Holds the identifiers and display text that AdPositionUtils reads: the app ID passed to
 * MobAdManager, the reward and interstitial position IDs, and the dialog messages for the reward
 * flows. NATIVE_POSITION_ID and youmeng are not final, so they can be reassigned at run time,
 * while every other field is a fixed constant.
 */
package com.elmelix.mountain.drive.bus.race.apps;

public final class Constants {

    public static final String SPLASH_POSITION_ID = "476294";
    public static final String APP_SECRET = "YOUR_APP_SECRET";

    public static String NATIVE_POSITION_ID = "476298";

    public static final String BANNER_POS_ID = "476292";

    public static final String APP_ID = "YOUR_APP_ID";
    public static String youmeng = "YOUR_UMENG_APP_KEY";

    public static final String REWARD_VIDEO_POSITION_ID = "476300";

    public static final String INTERSTITIAL_POSITION_ID = "476293";






    /**
     * The first four strings serve rewardVideoPosAd and rewardVideoPosAdHei, and the REWARD_TWO_
     * strings serve shuangbei.
     */
    public static final String REWARD_TOAST_TEXT_WHITE = "完成任务、恭喜成功获取5000金币";
    public static final String REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE = "视频播放完成,可以获取5000金币";
    public static final String REWARD_SCENE_INSTALL_COMPLETE_TIPS_WHITE = "应用安装完成,可以获取5000金币";
    public static final String REWARD_SCENE_LAUNCH_APP_TIPS_WHITE = "应用安装完成,点击打开可以获取5000金币";
    public static final String REWARD_TWO_TEXT_WHITE = "完成任务、恭喜成功获得双倍金币";
    public static final String REWARD_TWO_PLAY_COMPLETE_TIPS_WHITE = "视频播放完成,可以获得双倍金币";
    public static final String REWARD_TWO_INSTALL_COMPLETE_TIPS_WHITE = "应用安装完成,可以获得双倍金币";
    public static final String REWARD_TWO_LAUNCH_APP_TIPS_WHITE = "应用安装完成,点击打开可以获得双倍金币";

}
