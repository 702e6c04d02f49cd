/*
 * Robolectric tests that pin AdPositionUtils's behaviour from outside. Each test starts the app,
 * queues a message code on the singleton's handler and runs the main looper. It then checks three
 * outputs together: lines under the tag "log", the UnitySendMessage calls the stub logs under
 * "Unity", and the alert dialogs Robolectric records. The ad stubs load, show and reward
 * synchronously, so one idle settles a whole request.
 */
package com.elmelix.mountain.drive.bus.race.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import com.heytap.msp.mobad.api.ad.InterstitialAd;
import com.heytap.msp.mobad.api.ad.RewardVideoAd;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.util.List;
import java.util.stream.Collectors;

/**
 * Each job test starts MainActivity and drives the ads through handler, as the game's scripts do.
 * The singleton and mRewardTips outlive a test, so none relies on what an earlier one left.
 */
@RunWith(RobolectricTestRunner.class)
public class AdPositionUtilsTest {

    /**
     * The stub's scene is static and survives between tests, and rewardScenesPickTheirTips changes
     * it, so it goes back to 1, the video-played scene the other tests expect.
     */
    @After
    public void resetScene() {
        RewardVideoAd.rewardSceneOnLoad = 1;
    }

    /**
     * setup() runs create, start and resume, so MainActivity.onCreate binds the activity and
     * initialises the SDK for this test's application.
     */
    private static void start() {
        Robolectric.buildActivity(MainActivity.class).setup();
    }

    private static void send(int what) {
        AdPositionUtils.getInstance().handler.sendEmptyMessage(what);
        // sendEmptyMessage only queues the code on the paused main looper; idle() runs it and
        // everything the synchronous stubs trigger before send returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses the latest dialog's button that shows this label, as a player would. */
    private static void press(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        // getText is a CharSequence, hence contentEquals; if the positive button is not the
        // labelled one the negative is tried, and the assert fails when neither matches.
        if (!label.contentEquals(button.getText())) {
            button = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
        }
        assertEquals(label, button.getText().toString());
        button.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> log(String tag) {
        return ShadowLog.getLogsForTag(tag).stream().map(item -> item.msg).collect(Collectors.toList());
    }

    private static long shows() {
        // Counts lines under the tag log that read exactly onAdShow, one per interstitial shown.
        return log("log").stream().filter("onAdShow"::equals).count();
    }

    /** Lets the timer thread post its code to the main looper, for at most five seconds. */
    private static void awaitShows(long count) throws InterruptedException {
        // 100 rounds of 50 ms make the five seconds; the loop leaves early once count is reached,
        // and the assert also fails when more shows than count arrived.
        for (int i = 0; i < 100 && shows() < count; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(count, shows());
    }

    private static void assertDialog(String title, String message) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals(title, shadowOf(dialog).getTitle().toString());
        assertEquals(message, shadowOf(dialog).getMessage().toString());
    }

    @Test
    public void startInitialisesSdkAndBindsActivity() {
        start();
        send(0);
        assertTrue(log("log").contains("onAdShow"));
        assertFalse(log("log").stream().anyMatch(msg -> msg.startsWith("onAdFailed")));
    }

    @Test
    public void rewardWithConfirmDialog() {
        start();
        send(1);
        // Code 1 opens a confirm dialog first; with scene 1 its message is the play-complete tips.
        assertDialog("获取奖励提示", Constants.REWARD_SCENE_PLAY_COMPLETE_TIPS_WHITE);
        // Pressing 播放 shows the ad, which the stub plays through and rewards at once, so the Unity
        // call and the notice are already there.
        press("播放");
        // The stub logs gameObject.method(message), so the empty parentheses mean an empty
        // message.
        assertEquals(List.of("MenuController.AddJinBiLs()"), log("Unity"));
        assertDialog("获取奖励提示", Constants.REWARD_TOAST_TEXT_WHITE);
        press("确定");
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void rewardPlayedAtOnce() {
        start();
        send(4);
        assertEquals(List.of("MenuController.AddJinBiLs()"), log("Unity"));
        // Code 4 skips the confirm step: the reward notice is the only dialog ever shown.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertDialog("获取奖励提示", Constants.REWARD_TOAST_TEXT_WHITE);
    }

    @Test
    public void doubleCoinReward() {
        start();
        send(3);
        // Code 3 has its own title and double-coin tips, and its reward goes to
        // GameOver.doubleGame instead of the coin call.
        assertDialog("观看视频获取奖励", Constants.REWARD_TWO_PLAY_COMPLETE_TIPS_WHITE);
        press("播放");
        assertEquals(List.of("GameOver.doubleGame()"), log("Unity"));
        assertDialog("获取奖励提示", Constants.REWARD_TWO_TEXT_WHITE);
    }

    @Test
    public void interstitialShowsAndReplacesThePreviousOne() throws Exception {
        start();
        send(0);
        Field field = AdPositionUtils.class.getDeclaredField("mInterstitialAd");
        field.setAccessible(true);
        InterstitialAd first = (InterstitialAd) field.get(AdPositionUtils.getInstance());
        send(0);
        // Trace: the first send shows once, the second once more; had the first ad not been
        // destroyed, this call would make a third show.
        first.showAd();
        assertEquals(2, shows());
    }

    @Test
    public void timerShowsInterstitialsAndStartsAgainAfterStop() throws Exception {
        start();
        try {
            AdPositionUtils.getInstance().startTimer();
            // A second start in a row must not add a show, and stopping must allow a fresh start
            // that shows again.
            AdPositionUtils.getInstance().startTimer();
            awaitShows(1);
            AdPositionUtils.getInstance().stopTimer();
            AdPositionUtils.getInstance().startTimer();
            awaitShows(2);
        } finally {
            // Stops the timer even when an assert fails, so its thread posts nothing into later
            // tests.
            AdPositionUtils.getInstance().stopTimer();
        }
    }

    @Test
    public void cancelLeavesTheAdUnshownWithoutReward() {
        start();
        send(1);
        press("取消");
        send(3);
        press("取消");
        // Both dialogs were dismissed by 取消, so no ad played: no Unity call and no 播放视频广告. line.
        assertEquals(2, ShadowDialog.getShownDialogs().size());
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(log("Unity").isEmpty());
        assertFalse(log("log").contains("播放视频广告."));
    }

    @Test
    public void adsFailForAnApplicationNeverInitialised() {
        // Without start(), initOppoSdk never runs for this application; the stub accepts only the
        // application it last stored, so both requests fail as long as that is not this one.
        AdPositionUtils.getInstance().initActivity(Robolectric.buildActivity(Activity.class).setup().get());
        send(1);
        send(0);
        assertTrue(log("log").stream().anyMatch(msg -> msg.startsWith("请求视频广告失败")));
        assertTrue(log("log").stream().anyMatch(msg -> msg.startsWith("onAdFailed")));
        assertFalse(log("log").contains("onAdShow"));
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }

    @Test
    public void rewardScenesPickTheirTips() {
        start();
        // The scene is read when an ad loads, so each value is set before the send whose ad should
        // carry it.
        RewardVideoAd.rewardSceneOnLoad = 2;
        send(1);
        assertDialog("获取奖励提示", Constants.REWARD_SCENE_INSTALL_COMPLETE_TIPS_WHITE);
        press("取消");
        RewardVideoAd.rewardSceneOnLoad = 3;
        send(1);
        assertDialog("获取奖励提示", Constants.REWARD_SCENE_LAUNCH_APP_TIPS_WHITE);
        press("取消");
        send(3);
        assertDialog("观看视频获取奖励", Constants.REWARD_TWO_LAUNCH_APP_TIPS_WHITE);
        press("取消");
        RewardVideoAd.rewardSceneOnLoad = 2;
        send(3);
        assertDialog("观看视频获取奖励", Constants.REWARD_TWO_INSTALL_COMPLETE_TIPS_WHITE);
        press("取消");
        // 7 is none of the stub's three scenes; the assert pins which tips code 1 falls back to.
        RewardVideoAd.rewardSceneOnLoad = 7;
        send(1);
        assertDialog("获取奖励提示", Constants.REWARD_TWO_INSTALL_COMPLETE_TIPS_WHITE);
    }

    @Test
    public void codeTwoIsIgnored() {
        start();
        send(2);
        assertTrue(log("log").isEmpty());
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());
    }
}
