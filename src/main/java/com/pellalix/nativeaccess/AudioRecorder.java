/*
 * Records microphone audio to one fixed AMR file in the app's external cache directory and plays
 * audio files back. A static recorder and a static player are shared across calls. start creates
 * the recorder only when none exists, stop releases it and returns the file path, and playRecord
 * replaces any current player.
 */
package com.pellalix.nativeaccess;

import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.util.Log;

import java.io.IOException;

public final class AudioRecorder {

	private static MediaRecorder mediaRecorder;
	private static MediaPlayer mediaPlayer = null;

	private static boolean doStart() {
		boolean result = true;

		// A non-null recorder means a recording is in progress, so a second start returns false
		// and leaves it untouched.
		if (mediaRecorder == null) {

			//录音文件
			String cacheRootDirectory = FileUtil.externalCacheDir();
			if (!FileUtil.isDirectoryExist(cacheRootDirectory)) {
				FileUtil.addDirectory(cacheRootDirectory);
			}
			// The file name is fixed, so each new recording overwrites the last one.
			String recorderPath = cacheRootDirectory + "record.amr";

			mediaRecorder = new MediaRecorder();
			// MediaRecorder needs this order: source, then output format, then file and encoder,
			// and prepare before start.
			mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			mediaRecorder.setOutputFile(recorderPath);
			mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

			try {
				mediaRecorder.prepare();
				mediaRecorder.start();

			} catch (Exception e) {
				Log.e("AudioRecorder", e.toString());
				// The failed recorder is released and cleared, so a later start can try again.
				mediaRecorder.release();
				mediaRecorder = null;
				result = false;
			}
		} else {
			result = false;
		}

		return result;
	}

	/*录音播放*/

	public static boolean playRecord(String name) {
		boolean result = false;

		// Only one player exists at a time; releasing the earlier one stops its playback.
		if (mediaPlayer!=null) {
			mediaPlayer.release();
			mediaPlayer = null;
		}

		mediaPlayer = new MediaPlayer();
		try {
			mediaPlayer.setDataSource(name);
			mediaPlayer.prepare();
			mediaPlayer.start();
			mediaPlayer.setLooping(false);
			result = true;
		} catch (IOException e) {
			Log.e("PlayRecord", "播放失败");
		}
 
		return result;
	}

	public static boolean start() {
		return doStart();
	}

	public static String stop() {
		// Returns an empty string when no recorder exists, or when stop fails because nothing was
		// recorded yet; the recorder is released either way.
		String recorderPath = "";
		if (mediaRecorder != null) {

			boolean recorded = true;
			try {
				mediaRecorder.stop();
			} catch (RuntimeException e) {
				recorded = false;
			}
			mediaRecorder.release();
			mediaRecorder = null;

			//录音文件
			String cacheRootDirectory = FileUtil.externalCacheDir();
			recorderPath = recorded ? cacheRootDirectory + "record.amr" : "";
		}

		return recorderPath;
	}
	/*停止播放*/
	public static void stopPlayRecord() {
		if (mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}

	}
}
