// Replacement for the B4A runtime's media player wrapper, written from main.java's calls.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.streams.File;

/** One sound on android.media.MediaPlayer; its completion raises eventName + "_complete". */
public class MediaPlayerWrapper {
	private MediaPlayer player;

	public void Initialize2(final BA ba, String eventName) {
		final String complete = eventName.toLowerCase(BA.cul) + "_complete";
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				ba.raiseEvent(MediaPlayerWrapper.this, complete);
			}
		});
	}

	/** Loads a sound from the assets or from a folder, prepared for playing. */
	public void Load(String dir, String fileName) throws IOException {
		player.reset();
		if (dir.equals(File.getDirAssets())) {
			AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
		} else {
			player.setDataSource(new java.io.File(dir, fileName).getPath());
		}
		player.prepare();
	}

	public void Play() {
		player.start();
	}

	public void Pause() {
		if (player.isPlaying())
			player.pause();
	}

	public boolean IsPlaying() {
		return player.isPlaying();
	}

	public void setPosition(int ms) {
		player.seekTo(ms);
	}

	public void SetVolume(float left, float right) {
		player.setVolume(left, right);
	}

	public void Release() {
		player.release();
	}
}
