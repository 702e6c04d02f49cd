/*
 * Shows ads for a Unity game that runs inside an Android activity. getInstance returns one shared
 * helper, and each ad and dialog is built on the activity stored by initActivity. initOppoSdk sets
 * up MobAdManager with Constants.APP_ID. Three reward flows (rewardVideoPosAd, rewardVideoPosAdHei
 * and shuangbei) each destroy and replace the shared static mRewardVideoAd, load the new ad with a
 * 3000 ms fetch timeout, and on reward send a message into Unity and show a confirmation dialog.
 * interstitalPosAd loads an interstitial and shows it once it is ready, while the handler maps
 * message codes 0, 1, 3 and 4 to these flows and startTimer posts code 0 on a repeating schedule.
 */
package com.elmelix.mountain.drive.bus.race.apps;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.TextView;

import com.heytap.msp.mobad.api.InitParams;
import com.heytap.msp.mobad.api.MobAdManager;
import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.LandSplashAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;
import com.heytap.msp.mobad.api.ad.SplashAd;
import com.heytap.msp.mobad.api.listener.IInterstitialAdListener;
import com.heytap.msp.mobad.api.listener.IRewardVideoAdListener;
import com.heytap.msp.mobad.api.params.RewardVideoAdParams;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AdPositionUtils {

    private static final int REQUEST_PERMISSIONS_CODE = 100;//请求权限结果
    private SplashAd mSplashAd;
    private LandSplashAd mLandSplashAd;
    private TextView mStatusTv;
    private static final int FETCH_TIME_OUT = 3000; // 拉取广告超时时间
    private static final int INTERSTITIAL_INTERVAL = 60000; // 定时插屏广告间隔（毫秒）

    private boolean mCanJump = false;
    private List<String> mNeedRequestPMSList = new ArrayList<>();


    /**
     * Single shared instance, null until getInstance first runs.
     */
    private static AdPositionUtils adPositionUtils;
    private Activity activity;

    /**
     * Creates the helper on the first call and returns that same object afterwards, so the
     * activity, timer and ad fields are shared by every caller.
     */
    public static AdPositionUtils getInstance(){
        if (adPositionUtils == null){
            adPositionUtils = new AdPositionUtils();
        }
        return adPositionUtils;
    }

    /**
     * The listeners read this field at the moment they build dialogs, so calling this again
     * changes the activity used by dialogs of an ad that is already loading.
     */
    public void initActivity(Activity context){
        activity = context;
    }



    /**
     * Builds InitParams with no builder options, so the SDK defaults apply, and passes them with
     * Constants.APP_ID to MobAdManager.
     */
    public void initOppoSdk(Context context){


        // 构建初始化参数
        InitParams initParams = new InitParams.Builder()
                .build();
        // 执行初始化操作
        MobAdManager.getInstance().init(context, Constants.APP_ID, initParams);
    }


    //------------------------激励视频广告------------------------
    private static RewardVideoAd mRewardVideoAd;
    /**
     * Static and shared by all three reward flows, so each flow overwrites the tip text left by
     * the others.
     */
    private static String mRewardTips;

    /**
     * Destroys any previous reward ad, then creates a new one, replacing the shared static
     * mRewardVideoAd, and starts loading it;
     * the tip dialog appears only after onAdSuccess. All listener callbacks read the shared field
     * rather than their own instance, so after another reward method runs they act on the newest
     * ad.
     */
    public void rewardVideoPosAd() {
        ShowLog("reward video pos ad ");
        // Skipped on the very first call, when no reward ad exists yet.
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        // 创建激励视频广告
        mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POSITION_ID, new IRewardVideoAdListener() {
            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String errorMsg) {
                ShowLog("视频播放错误，错误信息=" + errorMsg);
            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");
            }

            @Override
            public void onVideoPlayClose(long progress) {
                ShowLog("视频广告被关闭，当前播放进度 = " + progress + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");
            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {
                // 按奖励场景选择提示文字
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = Constants.REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE;
                        break;
                    case 2:
                        mRewardTips = Constants.REWARD_SCENE_INSTALL_COMPLETE_TIPS_WHITE;
                        break;
                    case 3:
                        mRewardTips = Constants.REWARD_SCENE_LAUNCH_APP_TIPS_WHITE;
                        break;
                    // For any scene other than 1, 2 or 3, mRewardTips keeps whatever an earlier ad
                    // set, or stays null if no ad has set it yet.
                    default:
                        break;
                }

                // The dialog cannot be cancelled, so the user must press 播放 to call playVideo or
                // 取消 to dismiss it; pressing 取消 leaves the loaded ad unshown until the next reward
                // call destroys and replaces it.
                AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("获取奖励提示").setMessage(mRewardTips).setPositiveButton("播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // playVideo shows the ad only if isReady returns true; otherwise this tap
                        // just closes the dialog.
                        playVideo();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.show();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                ShowLog("请求视频广告失败. msg=" + errorMsg);
            }

            @Override
            public void onAdFailed(int failCode, String msg) {

            }

            @Override
            public void onAdClick(long progress) {
                ShowLog("视频广告被点击，当前播放进度 = " + progress + " 秒");
            }

            @Override
            public void onReward(Object... rewards) {
                // Destroys the shared ad as soon as the reward arrives, so another reward needs a
                // fresh call to one of the reward methods.
                mRewardVideoAd.destroyAd();
                // Unity delivers this to the AddJinBiLs method on the GameObject named
                // MenuController; the empty string is the required message argument.
                UnityPlayer.UnitySendMessage("MenuController", "AddJinBiLs", "");

                ShowLog("给用户发放奖励.");
                // The dialog has only an OK button and cannot be cancelled, so it stays on screen
                // until the user taps it; its message is set after create() instead of in the
                // builder.
                AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("获取奖励提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.setMessage(Constants.REWARD_TOAST_TEXT_WHITE);
                alertDialog.show();
            }
        });

        // 创建激励视频广告参数
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(FETCH_TIME_OUT)
                .build();
        // 加载激励视频广告
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }
    /**
     * Same load, destroy and reward steps as rewardVideoPosAd, except that onAdSuccess calls
     * playVideo at once with no confirmation dialog; the reward dialog and the Unity message are
     * the same.
     */
    public void rewardVideoPosAdHei() {
        ShowLog("reward video pos ad ");
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        // 创建激励视频广告
        mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POSITION_ID, new IRewardVideoAdListener() {
            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String errorMsg) {
                ShowLog("视频播放错误，错误信息=" + errorMsg);
            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");
            }

            @Override
            public void onVideoPlayClose(long progress) {
                ShowLog("视频广告被关闭，当前播放进度 = " + progress + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");
            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = Constants.REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE;
                        break;
                    case 2:
                        mRewardTips = Constants.REWARD_SCENE_INSTALL_COMPLETE_TIPS_WHITE;
                        break;
                    case 3:
                        mRewardTips = Constants.REWARD_SCENE_LAUNCH_APP_TIPS_WHITE;
                        break;
                    default:
                        break;
                }

                // 不弹提示框，直接播放
                playVideo();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                ShowLog("请求视频广告失败. msg=" + errorMsg);
            }

            @Override
            public void onAdFailed(int failCode, String msg) {

            }

            @Override
            public void onAdClick(long progress) {
                ShowLog("视频广告被点击，当前播放进度 = " + progress + " 秒");
            }

            @Override
            public void onReward(Object... rewards) {
                mRewardVideoAd.destroyAd();
                UnityPlayer.UnitySendMessage("MenuController", "AddJinBiLs", "");
                ShowLog("给用户发放奖励.");
                AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("获取奖励提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.setMessage(Constants.REWARD_TOAST_TEXT_WHITE);
                alertDialog.show();
            }
        });

        // 创建激励视频广告参数
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(FETCH_TIME_OUT)
                .build();
        // 加载激励视频广告
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }
    /**
     * Acts on whichever ad the static field holds at call time; if that ad is not ready, nothing
     * happens and nothing is logged or retried.
     */
    private void playVideo() {
        if (mRewardVideoAd.isReady()) {
            mRewardVideoAd.showAd();
            ShowLog("播放视频广告.");
        }
    }
    /**
     * Writes every message at error level under the tag log.
     */
    protected static void ShowLog(String msg) {
        Log.e("log", msg);
    }

    private InterstitialAd mInterstitialAd;
    /**
     * Destroys any earlier interstitial, builds a new one and starts loading it; because the
     * listener calls showAd from onAdReady, each call ends in a display once loading succeeds,
     * with no separate show step.
     */
    public void interstitalPosAd() {
        if (mInterstitialAd != null) {
            mInterstitialAd.destroyAd();
        }
        mInterstitialAd = new InterstitialAd(activity, Constants.INTERSTITIAL_POSITION_ID);
        mInterstitialAd.setAdListener(new IInterstitialAdListener() {

            @Override
            public void onAdReady() {
                Log.e("log", "onAdReady");
                mInterstitialAd.showAd(); //异步直接调用show()方法即可显示插屏视频广告
            }

            @Override
            public void onAdShow() {
                Log.e("log", "onAdShow");
            }

            @Override
            public void onAdClose() {
                Log.e("log", "onAdClose");
            }

            @Override
            public void onAdClick() {
                Log.e("log", "onAdClick");
                isShow = true;
            }

            @Override
            public void onAdFailed(String errorMsg) {
                Log.e("log", "onAdFailed"+errorMsg);
            }

            @Override
            public void onAdFailed(int failCode, String errorMsg) {

            }
        });

        //发起请求获取插屏视频广告
        mInterstitialAd.loadAd();

    }



    private boolean isShow = true;
    /**
     * The no-argument Handler constructor binds it to the looper of the thread that first calls
     * getInstance, so messages from timer threads or other callers run the ad methods on that
     * thread. Code 2 and any unlisted code are ignored.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                case 0:
                    interstitalPosAd();
                    ShowLog("展示广告.");
                    return;
                case 1:
                    rewardVideoPosAd();
                    return;
                case 3:
                    shuangbei();
                    return;
                case 4:
                    rewardVideoPosAdHei();
                    return;
                default:
                    return;
            }

        }
    };
    /**
     * Both fields are null whenever the timer is stopped, and startTimer tests each one for null.
     */
    private Timer timer = null;
    private TimerTask timerTask = null;
    /**
     * Creates the timer and task only when absent, so repeated calls reuse the same pair.
     * A new task is scheduled to send code 0 at once and then every INTERSTITIAL_INTERVAL.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        // A second startTimer call while the timer runs does nothing, because timerTask is still
        // non-null, so the schedule is never doubled.
        if (timerTask == null) {
            timerTask = new TimerTask() {
                public void run() {
                    handler.sendEmptyMessage(0);
                }
            };
            // A delay of 0 sends the first interstitial request at once. Timer runs the task on
            // its own background thread, which is why the task only posts to handler instead of
            // calling interstitalPosAd directly.
            timer.schedule(timerTask, 0, INTERSTITIAL_INTERVAL);
        }
    }

    /**
     * A cancelled Timer cannot schedule again, so both fields are nulled here and the next
     * startTimer builds a fresh timer and task.
     */
    public void stopTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * Follows the same load, tip dialog and destroy-on-reward steps as rewardVideoPosAd, but it
     * uses the REWARD_TWO_ texts and on reward calls doubleGame on the Unity GameObject GameOver
     * instead of AddJinBiLs.
     */
    public void shuangbei(){
        ShowLog("reward video pos ad ");
        if (mRewardVideoAd != null) {
            mRewardVideoAd.destroyAd();
        }
        // 创建激励视频广告
        mRewardVideoAd = new RewardVideoAd(activity, Constants.REWARD_VIDEO_POSITION_ID, new IRewardVideoAdListener() {
            @Override
            public void onVideoPlayStart() {
                ShowLog("视频开始播放.");
            }

            @Override
            public void onVideoPlayError(String errorMsg) {
                ShowLog("视频播放错误，错误信息=" + errorMsg);
            }

            @Override
            public void onVideoPlayComplete() {
                ShowLog("视频广告播放完成.");
            }

            @Override
            public void onVideoPlayClose(long progress) {
                ShowLog("视频广告被关闭，当前播放进度 = " + progress + " 秒");
            }

            @Override
            public void onLandingPageOpen() {
                ShowLog("视频广告落地页打开.");
            }

            @Override
            public void onLandingPageClose() {
                ShowLog("视频广告落地页关闭.");
            }

            @Override
            public void onAdSuccess() {
                switch (mRewardVideoAd.getRewardScene()) {
                    case 1:
                        mRewardTips = Constants.REWARD_TWO_PLAY_COMPLETE_TIPS_WHITE;
                        break;
                    case 2:
                        mRewardTips = Constants.REWARD_TWO_INSTALL_COMPLETE_TIPS_WHITE;
                        break;
                    case 3:
                        mRewardTips = Constants.REWARD_TWO_LAUNCH_APP_TIPS_WHITE;
                        break;
                    // As in the other flows, a scene outside 1 to 3 leaves the previous shared tip
                    // text in the dialog.
                    default:
                        break;
                }

                AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("观看视频获取奖励").setMessage(mRewardTips).setPositiveButton("播放", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        playVideo();
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.show();
            }

            @Override
            public void onAdFailed(String errorMsg) {
                ShowLog("请求视频广告失败. msg=" + errorMsg);
            }

            @Override
            public void onAdFailed(int failCode, String msg) {

            }

            @Override
            public void onAdClick(long progress) {
                ShowLog("视频广告被点击，当前播放进度 = " + progress + " 秒");
            }

            @Override
            public void onReward(Object... rewards) {
                mRewardVideoAd.destroyAd();
                UnityPlayer.UnitySendMessage("GameOver", "doubleGame", "");

                ShowLog("给用户发放奖励.");
                AlertDialog alertDialog = new AlertDialog.Builder(activity).setCancelable(false).setTitle("获取奖励提示").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create();
                alertDialog.setMessage(Constants.REWARD_TWO_TEXT_WHITE);
                alertDialog.show();
            }
        });

        // 创建激励视频广告参数
        RewardVideoAdParams rewardVideoAdParams = new RewardVideoAdParams.Builder()
                .setFetchTimeout(FETCH_TIME_OUT)
                .build();
        // 加载激励视频广告
        mRewardVideoAd.loadAd(rewardVideoAdParams);
    }
    }
