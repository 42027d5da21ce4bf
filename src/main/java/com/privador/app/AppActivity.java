/*
 * Drives the game's audio from the main thread. onCreate builds AppAudio and posts run(), which
 * calls update() and then reposts itself every 16 ms, so all player work happens on the main
 * looper. onDestroy runs one final pass after stopAllSounds and then removes the pending callback.
 */
package com.privador.app;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

/**
 * The start: creates the game's AppAudio and runs its update() pass on the main looper once a
 * frame until the Activity is destroyed.
 */
public class AppActivity extends Activity implements Runnable
{
	/** Audio layer */
	AppAudio		mAudio = null;

	// posts run() to the main looper
	Handler			mHandler = null;


	/////////////////////////////////////////////////////////////////////////
	// onCreate
	/////////////////////////////////////////////////////////////////////////
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		mAudio = new AppAudio(this);
		mHandler = new Handler(getMainLooper());
		// Posting instead of calling run() directly makes the first pass happen on the looper
		// after onCreate has returned.
		mHandler.post(this);
	}

	/////////////////////////////////////////////////////////////////////////
	// run - one update pass, then the next a frame later
	/////////////////////////////////////////////////////////////////////////
	public void run()
	{
		mAudio.update();
		// A 16 ms delay gives roughly 62 passes a second, so a queued request waits about one
		// frame before update() carries it out.
		mHandler.postDelayed(this, 16);
	}

	/////////////////////////////////////////////////////////////////////////
	// onDestroy
	/////////////////////////////////////////////////////////////////////////
	@Override
	protected void onDestroy()
	{
		// a last pass stops and releases every player before the passes end
		mAudio.stopAllSounds();
		mAudio.update();
		// Removing the callback after the last pass keeps a queued run() from calling update()
		// again once the Activity is destroyed.
		mHandler.removeCallbacks(this);
		super.onDestroy();
	}
}
