/*
 * Checks AppAudio through the instance held by the started AppActivity, so the Activity's own
 * posted update pass carries out every request. The tests drive that pass by advancing the
 * Robolectric main looper. Each test loads sounds by file name and issues calls. It then advances
 * frames with passes(n) and checks the player the sound holds, which is read by reflection, for
 * its state, source resource, volume or looping flag. The media info provider must be set before
 * any player is created, so setUp sets it first.
 */
package com.privador.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.os.Looper;

import com.ldw.android.vf.R;

import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowMediaPlayer.State;

/**
 * The jobs of AppAudio, called on the AppAudio that the start Activity creates, with the Activity's
 * own update pass run by the main looper. Every source decodes as a 300 ms clip, as a device's
 * decoder would report it.
 */
@RunWith(RobolectricTestRunner.class)
public class AppAudioTest
{
	ActivityController<AppActivity> mController = null;
	AppAudio mAudio = null;

	@Before
	public void setUp()
	{
		// Every source gets a 300 ms duration. At 16 ms a pass, a one-shot ends after about 19
		// passes.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(300, 0));
		// setup() takes the Activity through create, start and resume, so onCreate has already
		// posted the first run().
		mController = Robolectric.buildActivity(AppActivity.class).setup();
		mAudio = mController.get().mAudio;
	}

	// lets the main looper run for n frames, one update pass each
	void passes(int n)
	{
		// idleFor moves the looper clock ahead by 16·n ms and runs every message due by then. For
		// example, n=3 advances 48 ms and gives three run() calls.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16 * n));
	}

	// the player that a sound holds now, or null
	MediaPlayer player(int id) throws Exception
	{
		Object sfx = mAudio.mSoundFxList.get(id);
		// getDeclaredField finds mPlayer only when it is declared on the sound object's own class,
		// not on a superclass.
		Field field = sfx.getClass().getDeclaredField("mPlayer");
		field.setAccessible(true);
		return (MediaPlayer) field.get(sfx);
	}

	ShadowMediaPlayer shadow(int id) throws Exception
	{
		return shadowOf(player(id));
	}

	@Test
	public void start() throws Exception
	{
		int bees = mAudio.loadSound("bees.ogg");
		mAudio.playSound(bees, 0);
		// Before any pass the request is only recorded, so no player exists yet.
		assertNull(player(bees));
		passes(1);
		assertEquals(State.STARTED, shadow(bees).getState());

		MediaPlayer played = player(bees);

		// destroying stops and releases the player, and no pass runs any more
		mController.destroy();
		// destroy() runs onDestroy synchronously, so its last pass has already ended the player by
		// this point.
		assertEquals(State.END, shadowOf(played).getState());
		mAudio.playSound(bees, 0);
		passes(3);
		// With the callback removed, three frames pass without update() running, so the new
		// request is never applied.
		assertNull(player(bees));
	}

	@Test
	public void loadSoundGivesIdsInCallOrderAndPlaysOnlyNamesWithAResource() throws Exception
	{
		assertEquals(0, mAudio.loadSound("Child10.ogg"));
		assertEquals(1, mAudio.loadSound("child10.ogg"));
		assertEquals(2, mAudio.loadSound("msg-gratz.wav"));
		// A repeated name returns its first id without growing the list, while a name that differs
		// only in case counts as new.
		assertEquals(0, mAudio.loadSound("Child10.ogg"));
		assertEquals(3, mAudio.mSoundFxList.size());

		mAudio.playSound(0, 0);
		mAudio.playSound(1, 0);
		passes(5);
		assertEquals(R.raw.child10, shadow(0).getSourceResId());
		assertNull(player(1));
	}

	@Test
	public void playSoundStartsOnceOrLoopingAtTheDefaultVolume() throws Exception
	{
		int bees = mAudio.loadSound("bees.ogg");
		int birds = mAudio.loadSound("birds_loop.ogg");
		mAudio.playSound(bees, 0);
		mAudio.playSound(birds, 1);
		// isPlaying reports the request at once, before any pass has created the player.
		assertEquals(1, mAudio.isPlaying(birds));
		passes(1);

		assertEquals(R.raw.bees, shadow(bees).getSourceResId());
		assertEquals(State.STARTED, shadow(bees).getState());
		assertFalse(player(bees).isLooping());
		// 0.1 is the volume a sound gets when setVolume was never called.
		assertEquals(0.1f, shadow(bees).getLeftVolume(), 0.0001f);
		assertEquals(R.raw.birds_loop, shadow(birds).getSourceResId());
		assertEquals(State.STARTED, shadow(birds).getState());
		assertTrue(player(birds).isLooping());
		assertEquals(1, mAudio.isPlaying(birds));
	}

	@Test
	public void stopSoundStopsAndReleasesThePlayer() throws Exception
	{
		int owl = mAudio.loadSound("owl.ogg");
		mAudio.playSound(owl, 1);
		passes(1);
		MediaPlayer played = player(owl);

		mAudio.stopSound(owl);
		assertEquals(0, mAudio.isPlaying(owl));
		passes(1);
		assertEquals(State.END, shadowOf(played).getState());
		assertNull(player(owl));

		// a later play makes a new player
		mAudio.playSound(owl, 0);
		passes(1);
		assertNotSame(played, player(owl));
		assertEquals(State.STARTED, shadow(owl).getState());
	}

	@Test
	public void setVolumeTakesThousandthsAndZeroStops() throws Exception
	{
		int fire = mAudio.loadSound("fire.ogg");
		mAudio.playSound(fire, 1);
		// Volume is given in thousandths, so 500 becomes 0.5 on both channels.
		mAudio.setVolume(fire, 500);
		passes(1);
		assertEquals(0.5f, shadow(fire).getLeftVolume(), 0.0001f);
		assertEquals(0.5f, shadow(fire).getRightVolume(), 0.0001f);
		MediaPlayer played = player(fire);

		mAudio.setVolume(fire, 0);
		passes(1);
		assertEquals(State.END, shadowOf(played).getState());
		assertEquals(0, mAudio.isPlaying(fire));
	}

	@Test
	public void pauseAllAndResumeAll() throws Exception
	{
		int rain = mAudio.loadSound("shower_loop.ogg");
		int tap = mAudio.loadSound("tap.ogg");
		mAudio.playSound(rain, 1);
		passes(1);
		MediaPlayer played = player(rain);

		mAudio.pauseAllSounds();
		// Pausing acts at once, without waiting for a pass.
		assertEquals(State.PAUSED, shadowOf(played).getState());
		mAudio.resumeAllSounds();
		passes(2);
		// Resuming restarts the same player rather than building a new one.
		assertSame(played, player(rain));
		assertEquals(State.STARTED, shadowOf(played).getState());

		// a sound that was not playing stays silent
		assertNull(player(tap));
		assertEquals(0, mAudio.isPlaying(tap));
	}

	@Test
	public void stopAllSoundsStopsAndReleasesEveryPlayer() throws Exception
	{
		int birds = mAudio.loadSound("birds_loop.ogg");
		int bees = mAudio.loadSound("bees.ogg");
		mAudio.playSound(birds, 1);
		mAudio.playSound(bees, 1);
		passes(1);
		MediaPlayer first = player(birds);
		MediaPlayer second = player(bees);

		mAudio.stopAllSounds();
		passes(3);
		assertEquals(State.END, shadowOf(first).getState());
		assertEquals(State.END, shadowOf(second).getState());
		assertEquals(0, mAudio.isPlaying(birds));
		assertNull(player(birds));
		assertNull(player(bees));
	}

	@Test
	public void aFinishedOneShotGivesUpItsPlayer() throws Exception
	{
		int coin = mAudio.loadSound("coin.ogg");
		mAudio.playSound(coin, 0);
		passes(1);
		MediaPlayer played = player(coin);

		// no request is pending when the clip ends, and a pass still finds it
		passes(40);
		// The 40 passes cover 640 ms, well past the 300 ms clip.
		assertEquals(State.END, shadowOf(played).getState());
		assertEquals(0, mAudio.isPlaying(coin));
	}

	@Test
	public void updateWaitsWhileTheGameSideHoldsTheList() throws Exception
	{
		Thread pass = new Thread(mAudio::update);
		// The test thread holds the list's monitor, so update() blocks on that same lock and is
		// still alive after 200 ms. It finishes once this block exits, which the final join waits
		// for.
		synchronized(mAudio.mSoundFxList)
		{
			pass.start();
			pass.join(200);
			assertTrue(pass.isAlive());
		}
		pass.join();
	}

	@Test
	public void idsPastTheListAreIgnored()
	{
		mAudio.loadSound("tap.ogg");
		mAudio.playSound(1, 0);
		mAudio.stopSound(5);
		mAudio.setVolume(1, 300);
		assertEquals(0, mAudio.isPlaying(1));
		// With only one sound loaded, id 1 is already out of range, and requests staying 0 shows
		// that such ids are dropped before anything is queued.
		assertEquals(0, mAudio.requests);
	}
}
