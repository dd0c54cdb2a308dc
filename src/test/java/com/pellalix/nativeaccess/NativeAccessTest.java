/*
 * Exercises the nativeaccess helpers on a freshly started activity: the product name, voice
 * recording and playback, the confirm and message dialogs, and the file utilities. Recording runs
 * against DeviceMediaRecorder, which fails as a device would, so the helpers' failure paths return
 * empty or false. Playback runs against ShadowMediaPlayer with media registered in advance.
 */
package com.pellalix.nativeaccess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaRecorder;
import android.os.Looper;
import android.widget.Button;

import com.pellalix.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeAccessTest {
    /**
     * Created before each test so the helpers have a running activity.
     */
    private MainActivity activity;

    @Before
    public void startApp() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void productNameIsTheAppName() {
        assertEquals("Pellalix", ApplicationNative.getProductName());
    }

    /** MediaRecorder as a device answers: start fails without the microphone permission, and
     *  stop fails when no sound has reached the file yet. */
    @Implements(MediaRecorder.class)
    public static class DeviceMediaRecorder extends ShadowMediaRecorder {
        @Implementation
        @Override
        protected void start() {
            // Checked on the application, where grantPermissions in the test takes effect.
            if (RuntimeEnvironment.getApplication().checkSelfPermission(Manifest.permission.RECORD_AUDIO)
                    != PackageManager.PERMISSION_GRANTED) {
                throw new IllegalStateException();
            }
            super.start();
        }

        @Implementation
        @Override
        protected void stop() {
            // File.length is 0 for an empty file and also for one that does not exist.
            if (new File(getOutputPath()).length() == 0) {
                throw new RuntimeException("stop failed.");
            }
            super.stop();
        }
    }

    @Test
    @Config(shadows = DeviceMediaRecorder.class)
    public void voiceRecording() throws IOException {
        // On a device the external files folder is named files, the folder the cache goes in;
        // Robolectric names it after the package, so the device's folder is made here.
        new File(activity.getExternalFilesDir(null).getParent(), "files").mkdir();
        // Stopping when no recording was started gives an empty path.
        assertEquals("", AudioRecorder.stop());
        // Without RECORD_AUDIO, start in the shadow throws and AudioRecorder.start reports false.
        assertFalse(AudioRecorder.start());
        assertEquals("", AudioRecorder.stop());
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
        assertTrue(AudioRecorder.start());
        // Nothing was written to the output file, so stop fails in the shadow and the path is
        // empty.
        assertEquals("", AudioRecorder.stop());
        assertTrue(AudioRecorder.start());
        // The recording goes to the external cache directory, which exists by the time start has
        // run.
        assertTrue(new File(FileUtil.externalCacheDir()).isDirectory());
        // A second start while already recording is refused.
        assertFalse(AudioRecorder.start());
        // Writing a few bytes at the recorder's output path lets stop succeed. externalCacheDir()
        // already ends with a separator.
        try (FileOutputStream sound = new FileOutputStream(FileUtil.externalCacheDir() + "record.amr")) {
            sound.write(new byte[] {1, 2, 3});
        }
        String path = AudioRecorder.stop();
        // The file lands in cache under the files folder made at the top of the test.
        assertTrue(path.endsWith("files/cache/record.amr"));
        // The recording has ended, so stopping again gives an empty path.
        assertEquals("", AudioRecorder.stop());

        List<ShadowMediaPlayer> players = new ArrayList<>();
        // Collects the shadow of each MediaPlayer that playRecord creates, in creation order.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
        // ShadowMediaPlayer needs media info for a data source before it can prepare it; here the
        // clip is 1000 ms long.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(1000, 0));
        // Makes setting this source throw IOException, which must make playRecord return false.
        ShadowMediaPlayer.addException(DataSource.toDataSource("missing.amr"), new IOException("missing"));
        assertTrue(AudioRecorder.playRecord(path));
        assertEquals(ShadowMediaPlayer.State.STARTED, players.get(0).getState());
        AudioRecorder.stopPlayRecord();
        // END means stopPlayRecord released the player.
        assertEquals(ShadowMediaPlayer.State.END, players.get(0).getState());
        assertFalse(AudioRecorder.playRecord("missing.amr"));
        // Called after a failed play, this must not throw.
        AudioRecorder.stopPlayRecord();
    }

    @Test
    public void dialogsRunTheCallbackOfTheButtonPressed() {
        List<String> clicked = new ArrayList<>();
        for (int button : new int[] {DialogInterface.BUTTON_POSITIVE, DialogInterface.BUTTON_NEGATIVE}) {
            // Each pass shows a new confirm dialog and presses one button, positive first, so the
            // callbacks record yes and then no.
            DialogManager.showConfirm("Title", "Message", "Yes", () -> clicked.add("yes"), "No", () -> clicked.add("no"));
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("Title", shadowOf(dialog).getTitle().toString());
            assertEquals("Yes", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
            assertEquals("No", dialog.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
            dialog.getButton(button).performClick();
            // Button clicks post to the main looper, and idling it runs the callback.
            shadowOf(Looper.getMainLooper()).idle();
        }
        DialogManager.showMessage("Note", "Message", "OK", () -> clicked.add("ok"));
        AlertDialog message = ShadowAlertDialog.getLatestAlertDialog();
        Button ok = message.getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("OK", ok.getText().toString());
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Exactly one callback ran per dialog, in the order the buttons were pressed.
        assertEquals(List.of("yes", "no", "ok"), clicked);
    }

    @Test
    public void fileHelpers() throws IOException {
        String root = activity.getFilesDir() + "/work";
        FileUtil.addDirectory(root);
        FileUtil.addDirectory(root + "/sub");
        assertTrue(FileUtil.isDirectoryExist(root + "/sub"));
        assertTrue(new File(root + "/sub/a.txt").createNewFile());
        assertTrue(new File(root + "/b.txt").createNewFile());
        assertTrue(FileUtil.isFileExist(root + "/b.txt"));
        // A file is not reported as a directory, and delDirectory returns false for it.
        assertFalse(FileUtil.isDirectoryExist(root + "/b.txt"));
        assertFalse(FileUtil.delDirectory(root + "/b.txt"));

        FileUtil.delFile(root + "/b.txt");
        assertFalse(FileUtil.isFileExist(root + "/b.txt"));

        new File(root + "/c.txt").createNewFile();
        // On a directory, delDirectory reports success and removes everything inside, including
        // sub and its file, but keeps the directory itself.
        assertTrue(FileUtil.delDirectory(root));
        assertTrue(FileUtil.isDirectoryExist(root));
        assertEquals(0, new File(root).list().length);
    }
}
