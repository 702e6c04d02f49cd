/*
 * Demo run rather than a check: it replays four message codes and then the timer against the
 * stubs, pressing only positive buttons, so the console shows the order of log lines, Unity calls
 * and dialogs.
 */
package com.elmelix.mountain.drive.bus.race.apps;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.os.Looper;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The game's part, run by hand: starts MainActivity, asks for ads as the game's Unity scripts do,
 * and answers each dialog as a player would, printing the log and every dialog. It asserts nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class GameExample {

    @Test
    public void play() throws InterruptedException {
        // Echoes every log line to standard output as it is written, interleaved with the markers
        // printed below.
        ShadowLog.stream = System.out;
        Robolectric.buildActivity(MainActivity.class).setup();
        // 1 reward with a confirm dialog, 4 reward played at once, 3 double coins, 0 interstitial
        for (int code : new int[]{1, 4, 3, 0}) {
            System.out.println("-- the game sends " + code);
            AdPositionUtils.getInstance().handler.sendEmptyMessage(code);
            shadowOf(Looper.getMainLooper()).idle();
            // Each code is offered both answers in turn; answer skips a label that is not on the
            // showing dialog's positive button, so only the matching one is pressed.
            answer("播放");
            answer("确定");
        }
        System.out.println("-- the game starts the timer, which asks for an interstitial at once");
        AdPositionUtils.getInstance().startTimer();
        // Half a second lets the timer thread post its first request; idle then runs it on the
        // main looper.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        // Ends the timer so its thread does not keep posting after the run.
        AdPositionUtils.getInstance().stopTimer();
        System.out.println("-- the game stops the timer");
    }

    private static void answer(String label) {
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The latest dialog may be absent or already dismissed, as after code 0, and then nothing
        // is pressed.
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Button button = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
        if (label.contentEquals(button.getText())) {
            System.out.println("-- dialog " + shadowOf(dialog).getTitle() + ": " + shadowOf(dialog).getMessage()
                    + " -> the player presses " + label);
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
