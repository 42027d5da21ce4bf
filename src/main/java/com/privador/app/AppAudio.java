/*
 * Plays Android raw-resource sound clips by integer id, recording each request on a per-sound
 * record and carrying it out on MediaPlayer later, in update(). loadSound registers a file name
 * once and returns its list position as the id. playSound, stopSound, setVolume and stopAllSounds
 * only set fields on the records and raise a shared request counter. update() then walks every
 * record, creating, starting, adjusting, stopping and releasing players, so it must be called
 * again and again for anything to be heard. pauseAllSounds and resumeAllSounds act on existing
 * players at once, and all access to the sound list happens under a lock on the list itself.
 */
package com.privador.app;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import com.ldw.android.vf.R;

import java.util.ArrayList;

/**
 * Ids are positions in mSoundFxList, and the list is only ever appended to, so an id stays valid
 * for the life of this object.
 */
public class AppAudio 
{
	
	/**
	 * Pending-work counter read by update(). Each accepted playSound, stopSound or setVolume call
	 * adds one, and so does each stopAllSounds, pauseAllSounds or resumeAllSounds call.
	 */
	int requests = 0;
	/**
	 * Values written into SoundFx.request. A request of -1 means nothing is pending for that
	 * sound.
	 */
	int REQUEST_PLAY = 1;
	int REQUEST_STOP = 2;
	
	

	/** Context */
	Context			mContext = null;											

	// sound list - collection of SoundFx
	ArrayList<SoundFx> mSoundFxList = null;


	/////////////////////////////////////////////////////////////////////////
	// AppAudio 
	/////////////////////////////////////////////////////////////////////////
	public AppAudio(Context context)
	{
		// Kept so each SoundFx can build its MediaPlayer from this context.
		mContext = context;
		
		// create empty sound list
		mSoundFxList = new ArrayList<SoundFx>();

        // load the initial default sounds
		ArrayList<String> files = getAudioFiles();
        // getAudioFiles returns an empty list, so this loop loads nothing and the list starts
        // empty; sounds enter only through later loadSound calls.
        for (int i = 0; i < files.size(); i++)
        {
        	loadSound(files.get(i));
        }

        Log.i("GameAudio", String.format("thread id: %d", Thread.currentThread().getId()));
        
	}
	
	/**
	 * Builds and returns a new empty list on each call.
	 */
	public static ArrayList<String> getAudioFiles()
	{
		ArrayList<String> ret = new ArrayList<String>();
		return ret;
	}
	

	/////////////////////////////////////////////////////////////////////////
	// getSoundFx
	/////////////////////////////////////////////////////////////////////////
	private SoundFx getSoundFx(String fileName)
	{
		// Linear search by exact file name, returning null when no entry matches. It does not
		// lock, so callers must already hold the lock on mSoundFxList, as loadSound does.
		SoundFx ret = null; 
		SoundFx fx = null;
		for (int i = 0; i < mSoundFxList.size(); i++)
		{
			fx = mSoundFxList.get(i);
			// contentEquals is case-sensitive, so "Child10.ogg" and "child10.ogg" would become two
			// separate entries.
			if (fx.source.contentEquals(fileName))
			{
				ret = fx;
				break;
			}
		}

		return ret;
	}


	/////////////////////////////////////////////////////////////////////////
	// loadSound
	/////////////////////////////////////////////////////////////////////////
	public int loadSound (String fileName)
	{
		
		// Registering a name twice returns the first id. Loading "coin.ogg", then "bees.ogg", then
		// "coin.ogg" again yields 0, 1 and 0, and the list holds two entries.
		Log.i("GameAudio:loadSound", String.format("thread id: %d", Thread.currentThread().getId()));
		synchronized(mSoundFxList)
		{
			SoundFx sfx = getSoundFx (fileName); 
			// create the sound if it isn't loaded yet
			if (sfx == null)
			{
				// The id is the list size before the add, so it equals the index the entry gets. A
				// name with no matching resource still gets an entry and an id; it just never
				// plays.
				sfx = new SoundFx(fileName, mSoundFxList.size(), mContext);
				mSoundFxList.add(sfx);
			}
			return sfx.id;
		}
	}

	/////////////////////////////////////////////////////////////////////////
	// playSound
	/////////////////////////////////////////////////////////////////////////
	public void playSound (int id, int looping)
	{
		synchronized(mSoundFxList)
		{
			// Ids at or above the list size are ignored without any error. Only flags change here;
			// the player starts on the next update() pass.
			if (id < mSoundFxList.size())
			{
				SoundFx sfx = mSoundFxList.get(id);
				// Any non-zero looping value counts as true.
				sfx.play(looping != 0);
				// The counter only rises for an accepted id, so an out-of-range call does not wake
				// update().
				requests++;
			}
		}
	}	

	/////////////////////////////////////////////////////////////////////////
	// stopSound
	/////////////////////////////////////////////////////////////////////////
	public void stopSound (int id)
	{
		synchronized(mSoundFxList)
		{
			// play and stop both overwrite the same request field, so the last one made before
			// update() wins. A playSound followed by stopSound before any pass never starts the
			// clip.
			if (id < mSoundFxList.size())
			{
				SoundFx sfx = mSoundFxList.get(id);
				sfx.stop();
				requests++;
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////
	// isPlaying
	/////////////////////////////////////////////////////////////////////////
	public int isPlaying (int id)
	{
		synchronized(mSoundFxList)
		{
			int ret = 0;
			if (id < mSoundFxList.size())
			{
				SoundFx sfx = mSoundFxList.get(id);
				// This reads the logical playing flag, not the player. It returns 1 right after
				// playSound, before any update(), and stays 1 after a one-shot clip ends until the
				// pass that releases its player.
				ret = sfx.isPlaying() == true ? 1 : 0;
			}
			return ret;
		}
	}


	/////////////////////////////////////////////////////////////////////////
	// stopAllSounds
	/////////////////////////////////////////////////////////////////////////
	public void stopAllSounds ()
	{
		synchronized(mSoundFxList)
		{
			// release() only queues a stop on each sound, so players keep running until the next
			// update() pass releases them. One count is enough because a single pass handles every
			// sound.
			for (int i = 0; i < mSoundFxList.size(); i++)
			{
				SoundFx sfx = mSoundFxList.get(i);
				sfx.release();
			}

			requests++;
		}
	}

	/////////////////////////////////////////////////////////////////////////
	// pauseAllSounds
	/////////////////////////////////////////////////////////////////////////
	public void pauseAllSounds()
	{
		synchronized(mSoundFxList)
		{
			// These MediaPlayer calls run at once on the calling thread and do not wait for
			// update().
			for (int i = 0; i < mSoundFxList.size(); i++)
			{
				SoundFx sfx = mSoundFxList.get(i);
				sfx.pause();
			}
			requests++;
		}
	}


	/////////////////////////////////////////////////////////////////////////
	// resumeAllSounds
	/////////////////////////////////////////////////////////////////////////
	public void resumeAllSounds()
	{
		synchronized(mSoundFxList)
		{
			// Players paused by pauseAllSounds continue from where they stopped; sounds that
			// should be playing but have no player are queued to play again.
			for (int i = 0; i < mSoundFxList.size(); i++)
			{
				SoundFx sfx = mSoundFxList.get(i);
				sfx.resume();
			}
			requests++;
		}
	}



	/////////////////////////////////////////////////////////////////////////
	// setVolume
	/////////////////////////////////////////////////////////////////////////
	public void setVolume (int id, int volume)
	{
		synchronized(mSoundFxList)
		{
			if (id < mSoundFxList.size())
			{
				SoundFx sfx = mSoundFxList.get(id);
				// volume is an int scaled by 1/1000, so 500 becomes 0.5f. The player picks it up
				// on the next update() pass.
				sfx.setVolume(volume);
				requests++;
			}
		}
	}

	/////////////////////////////////////////////////////////////////////////
	// update
	/////////////////////////////////////////////////////////////////////////
	public void update()
	{
		synchronized(mSoundFxList)
		{
			// requests counts calls made since the last pass, but each pass consumes only one. After
			// three play or stop calls, for example, the next three update() calls each scan every
			// sound, and a fourth does nothing until another request arrives, unless a sound still
			// holds a player: then each call runs a pass until every player is released.
			if (requests != 0)
			{
				boolean holding = false;
				// Each sound is handled in list order. The steps are: start a queued play, detect
				// a finished clip, apply volume, then release on a stop request.
				for (int i = 0; i < mSoundFxList.size(); i++)
				{
					SoundFx sfx = mSoundFxList.get(i);
				
					// start playing the sound
					if (sfx.request == REQUEST_PLAY)
					{
						// preparePlayer fails when the name matched no resource or
						// MediaPlayer.create returned null. The request stays REQUEST_PLAY, so
						// later passes try again while the counter is non-zero.
						if (sfx.preparePlayer())
						{
							// Rewinding makes a player that is still held, for example a looping
							// one played again, restart from the beginning rather than carry on.
							sfx.mPlayer.seekTo(0);
							sfx.mPlayer.start();
							sfx.mPlayer.setLooping(sfx.loop);
							// Clearing the request routes this sound to the else branch on later
							// passes, which watches for the clip to end.
							sfx.request = -1;
							Log.i("audio update",String.format(">play %d",i));
						}
						else
						{
							Log.i("audio update",String.format(">unable to play %d",i));
						}
					}
				
					// check to see if we're still playing
					else
					{
						// Idle and stopped sounds land here. Any existing player that reports not
						// playing, unless pauseAllSounds paused it, gets a stop request and is
						// released further down in this same pass. One-shot clips therefore free their
						// player once they finish, while looping players keep theirs.
						if (sfx.mPlayer != null )
						{
							if (sfx.mPlayer.isPlaying() == false && sfx.paused == false)
							sfx.request = REQUEST_STOP;
						}
					}
				
					// check for volume change request
					if (sfx.changeVolume == true)
					{
						// changeVolume is never cleared, and the constructor sets it, so this
						// block runs for every sound on every pass. The volume is applied again
						// each time, and a volume of 0 queues a stop on every pass, even for a
						// player the play branch started earlier in this same pass.
						if (sfx.volume == 0)
						{
							sfx.request = REQUEST_STOP;
						}
						else if (sfx.mPlayer != null)
						{
							// MediaPlayer takes left and right gains as scalars from 0.0 to 1.0;
							// the same value goes to both channels.
							sfx.mPlayer.setVolume(sfx.volume, sfx.volume);
						}
					}
				
					// stop request
					if (sfx.request == REQUEST_STOP)
					{
						// A stop on a sound with no player, never started or already released,
						// does nothing. Its request stays REQUEST_STOP until a later play
						// overwrites it.
						if (sfx.mPlayer != null)
						{
							sfx.mPlayer.setLooping(false);
							sfx.mPlayer.stop();
							sfx.mPlayer.release();
							// With the reference cleared, the next play builds a new player in
							// preparePlayer, and the holding check below no longer counts this
							// sound.
							sfx.mPlayer = null;
							sfx.playing = false;
						}
					}
					// holding records whether any sound still owns a player after this pass; the
					// counter logic below uses it.
					if (sfx.mPlayer != null) holding = true;
				}
				// Each pass takes off one count however many sounds it handled, and the clamp keeps
				// the count from going below zero. A player still held keeps one count for the next
				// pass, so a clip that finishes with no request pending is still found.
				requests--;
				if (requests < 0) requests = 0;
				if (holding && requests == 0) requests = 1;
			}
		}
	}



	/**
	 * Per-sound record. The public methods of AppAudio write its fields, and update() reads them
	 * and drives mPlayer.
	 */
	private class SoundFx
	{
		Context 		mContext = null;

		/**
		 * Null when the sound has no player. It is created lazily by preparePlayer and released
		 * and cleared by update().
		 */
		MediaPlayer 	mPlayer = null;				// Media player instance

		String			source = null;
		/**
		 * Raw resource id; 0 means the file name matched no entry in the table below.
		 */
		int 			resId = 0;
		int 			id = 0;
		/**
		 * -1 for none, else REQUEST_PLAY or REQUEST_STOP. The latest call overwrites any earlier
		 * value.
		 */
		int				request = -1;
		/**
		 * Gain from 0.0 up, already divided by 1000 in setVolume.
		 */
		float			volume = 0;
		boolean			loop = false;
		/**
		 * Logical state reported by isPlaying. play sets it, stop clears it, and so does the
		 * update() pass that releases the player.
		 */
		boolean			playing = false;
		/**
		 * Set by pause while a player exists. It keeps update() from treating a paused player as
		 * finished and releasing it.
		 */
		boolean			paused = false;
		/**
		 * Raised by setVolume; update() applies the volume to the player while it is set.
		 */
		boolean			changeVolume = false;

		/**
		 * idx must be this record's position in the owning list, since AppAudio looks records up
		 * by id as an index.
		 */
		SoundFx (String src, int idx, Context context)
		{
			source = src;
			mContext = context;

			// The default volume of 100 becomes a gain of 0.1f, and changeVolume is raised from
			// the start.
			setVolume(100);
			id = idx;

			// map the file name to its raw resource
			if (src.contentEquals("ahh_drinking.ogg")){resId=R.raw.ahh_drinking;}
			// Each test runs even after an earlier one matched, and matching is exact and
			// case-sensitive. Android resource names allow only lowercase letters, digits and
			// underscores, so a key such as "fem.no1.ogg" maps to fem_no1.
			if (src.contentEquals("babygurgle2.wav")){resId=R.raw.babygurgle2;}
			if (src.contentEquals("beaker.wav")){resId=R.raw.beaker;}
			if (src.contentEquals("bees.ogg")){resId=R.raw.bees;}
			if (src.contentEquals("belch.ogg")){resId=R.raw.belch;}
			if (src.contentEquals("bird1b.wav")){resId=R.raw.bird1b;}
			if (src.contentEquals("bird2.wav")){resId=R.raw.bird2;}
			if (src.contentEquals("bird2b.wav")){resId=R.raw.bird2b;}
			if (src.contentEquals("bird3.wav")){resId=R.raw.bird3;}
			if (src.contentEquals("bird4.wav")){resId=R.raw.bird4;}
			if (src.contentEquals("bird5b.wav")){resId=R.raw.bird5b;}
			if (src.contentEquals("bird6.wav")){resId=R.raw.bird6;}
			if (src.contentEquals("birds_loop.ogg")){resId=R.raw.birds_loop;}
			if (src.contentEquals("blender.ogg")){resId=R.raw.blender;}
			if (src.contentEquals("boiling.ogg")){resId=R.raw.boiling;}
			if (src.contentEquals("boing.ogg")){resId=R.raw.boing;}
			if (src.contentEquals("brush_teeth.ogg")){resId=R.raw.brush_teeth;}
			if (src.contentEquals("bush3.wav")){resId=R.raw.bush3;}
			if (src.contentEquals("button_click_switch.ogg")){resId = R.raw.button_click_switch;}
			if (src.contentEquals("button_click_type.ogg")){resId   = R.raw.button_click_type;}
			if (src.contentEquals("button_click_wood.ogg")){resId   = R.raw.button_click_wood;}
			if (src.contentEquals("cabinet_drawer_close.ogg")){resId=R.raw.cabinet_drawer_close;}
			if (src.contentEquals("carving1.ogg")){resId=R.raw.carving1;}
			if (src.contentEquals("carving2.ogg")){resId=R.raw.carving2;}
			if (src.contentEquals("child1.ogg")){resId=R.raw.child1;}
			// Capitalised keys such as "Child10.ogg" match only with that exact case;
			// "child10.ogg" would leave resId at 0.
			if (src.contentEquals("Child10.ogg")){resId=R.raw.child10;}
			if (src.contentEquals("Child11.ogg")){resId=R.raw.child11;}
			if (src.contentEquals("Child12.ogg")){resId=R.raw.child12;}
			if (src.contentEquals("Child13.ogg")){resId=R.raw.child13;}
			if (src.contentEquals("child2.ogg")){resId=R.raw.child2;}
			if (src.contentEquals("Child3.wav")){resId=R.raw.child3;}
			if (src.contentEquals("Child4.ogg")){resId=R.raw.child4;}
			if (src.contentEquals("Child5.ogg")){resId=R.raw.child5;}
			if (src.contentEquals("Child6.ogg")){resId=R.raw.child6;}
			if (src.contentEquals("Child7.wav")){resId=R.raw.child7;}
			if (src.contentEquals("Child8.wav")){resId=R.raw.child8;}
			if (src.contentEquals("Child9.ogg")){resId=R.raw.child9;}
			if (src.contentEquals("children_giggle1.ogg")){resId=R.raw.children_giggle1;}
			if (src.contentEquals("children_giggle2.ogg")){resId=R.raw.children_giggle2;}
			if (src.contentEquals("children_giggle3.ogg")){resId=R.raw.children_giggle3;}
			if (src.contentEquals("children_giggle4.ogg")){resId=R.raw.children_giggle4;}
			if (src.contentEquals("children_giggle5.ogg")){resId=R.raw.children_giggle5;}
			if (src.contentEquals("children_giggle6.ogg")){resId=R.raw.children_giggle6;}
			if (src.contentEquals("children_giggle7.ogg")){resId=R.raw.children_giggle7;}
			if (src.contentEquals("chime3bX.ogg")){resId=R.raw.chime3bx;}
			if (src.contentEquals("chimes1.ogg")){resId=R.raw.chimes1;}
			if (src.contentEquals("chimes2.ogg")){resId=R.raw.chimes2;}
			if (src.contentEquals("chimeslow.wav")){resId=R.raw.chimeslow;}
			if (src.contentEquals("chimeslow2.ogg")){resId=R.raw.chimeslow2;}
			if (src.contentEquals("chimesmysterious.ogg")){resId=R.raw.chimesmysterious;}
			if (src.contentEquals("chimestiny2.ogg")){resId=R.raw.chimestiny2;}
			if (src.contentEquals("chiselloop.wav")){resId=R.raw.chiselloop;}
			if (src.contentEquals("chopping.ogg")){resId=R.raw.chopping;}
			if (src.contentEquals("chopping_veggies.ogg")){resId=R.raw.chopping_veggies;}
			if (src.contentEquals("coin.ogg")){resId=R.raw.coin;}
			if (src.contentEquals("comb_hair.ogg")){resId=R.raw.comb_hair;}
			if (src.contentEquals("cooking.ogg")){resId=R.raw.cooking;}
			if (src.contentEquals("cough1.wav")){resId=R.raw.cough1;}
			if (src.contentEquals("cough2.wav")){resId=R.raw.cough2;}
			if (src.contentEquals("cough3.wav")){resId=R.raw.cough3;}
			if (src.contentEquals("creaky_door.ogg")){resId=R.raw.creaky_door;}
			if (src.contentEquals("cricket_loop.ogg")){resId=R.raw.cricket_loop;}
			if (src.contentEquals("crowd_mumble_01.ogg")){resId=R.raw.crowd_mumble_01;}
			if (src.contentEquals("digging1.ogg")){resId=R.raw.digging1;}
			if (src.contentEquals("digging2.ogg")){resId=R.raw.digging2;}
			if (src.contentEquals("dirtcrunch2.wav")){resId=R.raw.dirtcrunch2;}
			if (src.contentEquals("dishes.ogg")){resId=R.raw.dishes;}
			if (src.contentEquals("drinking.ogg")){resId=R.raw.drinking;}
			if (src.contentEquals("drip.wav")){resId=R.raw.drip;}
			if (src.contentEquals("drop.ogg")){resId=R.raw.drop;}
			if (src.contentEquals("eating.ogg")){resId=R.raw.eating;}
			if (src.contentEquals("eating2.ogg")){resId=R.raw.eating2;}
			if (src.contentEquals("eating3.ogg")){resId=R.raw.eating3;}
			if (src.contentEquals("email_alert1.ogg")){resId=R.raw.email_alert1;}
			if (src.contentEquals("faucet.ogg")){resId=R.raw.faucet;}
			// Dots in these keys become underscores in the resource names.
			if (src.contentEquals("fem.no1.ogg")){resId=R.raw.fem_no1;}
			if (src.contentEquals("fem.no10.ogg")){resId=R.raw.fem_no10;}
			if (src.contentEquals("fem.no11.ogg")){resId=R.raw.fem_no11;}
			if (src.contentEquals("fem.no2.ogg")){resId=R.raw.fem_no2;}
			if (src.contentEquals("fem.no3.ogg")){resId=R.raw.fem_no3;}
			if (src.contentEquals("fem.no4.ogg")){resId=R.raw.fem_no4;}
			if (src.contentEquals("fem.no5.ogg")){resId=R.raw.fem_no5;}
			if (src.contentEquals("fem.no6.ogg")){resId=R.raw.fem_no6;}
			if (src.contentEquals("fem.no7.ogg")){resId=R.raw.fem_no7;}
			if (src.contentEquals("fem.no8.ogg")){resId=R.raw.fem_no8;}
			if (src.contentEquals("fem.no9.ogg")){resId=R.raw.fem_no9;}
			if (src.contentEquals("fem.pick1.ogg")){resId=R.raw.fem_pick1;}
			if (src.contentEquals("fem.pick2.ogg")){resId=R.raw.fem_pick2;}
			if (src.contentEquals("fem.pick3.ogg")){resId=R.raw.fem_pick3;}
			if (src.contentEquals("fem.pick4.ogg")){resId=R.raw.fem_pick4;}
			if (src.contentEquals("fem.pick5.ogg")){resId=R.raw.fem_pick5;}
			if (src.contentEquals("fem.pick6.ogg")){resId=R.raw.fem_pick6;}
			if (src.contentEquals("fem.pick7.ogg")){resId=R.raw.fem_pick7;}
			if (src.contentEquals("fem.pick8.ogg")){resId=R.raw.fem_pick8;}
			if (src.contentEquals("fem.pick9.ogg")){resId=R.raw.fem_pick9;}
			if (src.contentEquals("female_mumble1.ogg")){resId=R.raw.female_mumble1;}
			if (src.contentEquals("female_mumble2.ogg")){resId=R.raw.female_mumble2;}
			if (src.contentEquals("female_mumble3.ogg")){resId=R.raw.female_mumble3;}
			if (src.contentEquals("female_pain1.ogg")){resId=R.raw.female_pain1;}
			if (src.contentEquals("female_pain2.ogg")){resId=R.raw.female_pain2;}
			if (src.contentEquals("female_throat1.ogg")){resId=R.raw.female_throat1;}
			if (src.contentEquals("female_throat2.ogg")){resId=R.raw.female_throat2;}
			if (src.contentEquals("female_throat3.ogg")){resId=R.raw.female_throat3;}
			if (src.contentEquals("female_throat_clear.ogg")){resId=R.raw.female_throat_clear;}
			if (src.contentEquals("female_whiney.ogg")){resId=R.raw.female_whiney;}
			if (src.contentEquals("female_yay1.ogg")){resId=R.raw.female_yay1;}
			if (src.contentEquals("female_yay2.ogg")){resId=R.raw.female_yay2;}
			if (src.contentEquals("femaleno1.wav")){resId=R.raw.femaleno1;}
			if (src.contentEquals("femaleno2.wav")){resId=R.raw.femaleno2;}
			if (src.contentEquals("femaleoh3.ogg")){resId=R.raw.femaleoh3;}
			if (src.contentEquals("femaleoh4.ogg")){resId=R.raw.femaleoh4;}
			if (src.contentEquals("femaleoh5.ogg")){resId=R.raw.femaleoh5;}
			if (src.contentEquals("femaleoh8.ogg")){resId=R.raw.femaleoh8;}
			if (src.contentEquals("femcough.ogg")){resId=R.raw.femcough;}
			if (src.contentEquals("femsneeze.ogg")){resId=R.raw.femsneeze;}
			if (src.contentEquals("fire.ogg")){resId=R.raw.fire;}
			if (src.contentEquals("flick.ogg")){resId=R.raw.flick;}
			if (src.contentEquals("fridge_close.ogg")){resId=R.raw.fridge_close;}
			if (src.contentEquals("fridge_open.ogg")){resId=R.raw.fridge_open;}
			if (src.contentEquals("frying.ogg")){resId=R.raw.frying;}
			if (src.contentEquals("gargle.ogg")){resId=R.raw.gargle;}
			if (src.contentEquals("giant_clam.ogg")){resId=R.raw.giant_clam;}
			if (src.contentEquals("giggles.ogg")){resId=R.raw.giggles;}
			if (src.contentEquals("gong1.ogg")){resId=R.raw.gong1;}
			if (src.contentEquals("gong2.ogg")){resId=R.raw.gong2;}
			if (src.contentEquals("groceries.ogg")){resId=R.raw.groceries;}
			if (src.contentEquals("hammerwoodloop.wav")){resId=R.raw.hammerwoodloop;}
			if (src.contentEquals("hicup_01.ogg")){resId=R.raw.hicup_01;}
			if (src.contentEquals("hmm_female1.ogg")){resId=R.raw.hmm_female1;}
			if (src.contentEquals("hmm_female2.ogg")){resId=R.raw.hmm_female2;}
			if (src.contentEquals("hmm_female3.ogg")){resId=R.raw.hmm_female3;}
			if (src.contentEquals("hmm_female4.ogg")){resId=R.raw.hmm_female4;}
			if (src.contentEquals("hmm_female5.ogg")){resId=R.raw.hmm_female5;}
			if (src.contentEquals("hou.ogg")){resId=R.raw.hou;}
			if (src.contentEquals("insect.ogg")){resId=R.raw.insect;}
			if (src.contentEquals("kick_ball.ogg")){resId=R.raw.kick_ball;}
			if (src.contentEquals("kishehe.ogg")){resId=R.raw.kishehe;}
			if (src.contentEquals("kishuh.ogg")){resId=R.raw.kishuh;}
			if (src.contentEquals("kislaugh2.ogg")){resId=R.raw.kislaugh2;}
			if (src.contentEquals("kiss.wav")){resId=R.raw.kiss;}
			if (src.contentEquals("kiswee4.ogg")){resId=R.raw.kiswee4;}
			if (src.contentEquals("kiswhoah3.ogg")){resId=R.raw.kiswhoah3;}
			if (src.contentEquals("knocking.ogg")){resId=R.raw.knocking;}
			if (src.contentEquals("laundry_loop.ogg")){resId=R.raw.laundry_loop;}
			if (src.contentEquals("male.no1.ogg")){resId=R.raw.male_no1;}
			if (src.contentEquals("male.no10.ogg")){resId=R.raw.male_no10;}
			if (src.contentEquals("male.no2.ogg")){resId=R.raw.male_no2;}
			if (src.contentEquals("male.no3.ogg")){resId=R.raw.male_no3;}
			if (src.contentEquals("male.no4.ogg")){resId=R.raw.male_no4;}
			if (src.contentEquals("male.no5.ogg")){resId=R.raw.male_no5;}
			if (src.contentEquals("male.no6.ogg")){resId=R.raw.male_no6;}
			if (src.contentEquals("male.no7.ogg")){resId=R.raw.male_no7;}
			if (src.contentEquals("male.no8.ogg")){resId=R.raw.male_no8;}
			if (src.contentEquals("male.no9.ogg")){resId=R.raw.male_no9;}
			if (src.contentEquals("male.pick1.ogg")){resId=R.raw.male_pick1;}
			if (src.contentEquals("male.pick10.ogg")){resId=R.raw.male_pick10;}
			if (src.contentEquals("male.pick11.ogg")){resId=R.raw.male_pick11;}
			if (src.contentEquals("male.pick12.ogg")){resId=R.raw.male_pick12;}
			if (src.contentEquals("male.pick13.ogg")){resId=R.raw.male_pick13;}
			if (src.contentEquals("male.pick2.ogg")){resId=R.raw.male_pick2;}
			if (src.contentEquals("male.pick3.ogg")){resId=R.raw.male_pick3;}
			if (src.contentEquals("male.pick4.ogg")){resId=R.raw.male_pick4;}
			if (src.contentEquals("male.pick5.ogg")){resId=R.raw.male_pick5;}
			if (src.contentEquals("male.pick6.ogg")){resId=R.raw.male_pick6;}
			if (src.contentEquals("male.pick7.ogg")){resId=R.raw.male_pick7;}
			if (src.contentEquals("male.pick8.ogg")){resId=R.raw.male_pick8;}
			if (src.contentEquals("male.pick9.ogg")){resId=R.raw.male_pick9;}
			if (src.contentEquals("male_hmm1a.ogg")){resId=R.raw.male_hmm1a;}
			if (src.contentEquals("male_hmm1b.ogg")){resId=R.raw.male_hmm1b;}
			if (src.contentEquals("male_hmm2a.ogg")){resId=R.raw.male_hmm2a;}
			if (src.contentEquals("male_hmm2b.ogg")){resId=R.raw.male_hmm2b;}
			if (src.contentEquals("male_hmm3a.ogg")){resId=R.raw.male_hmm3a;}
			if (src.contentEquals("male_hmm3b.ogg")){resId=R.raw.male_hmm3b;}
			if (src.contentEquals("male_hmm4a.ogg")){resId=R.raw.male_hmm4a;}
			if (src.contentEquals("male_hmm4b.ogg")){resId=R.raw.male_hmm4b;}
			if (src.contentEquals("male_hmm5a.ogg")){resId=R.raw.male_hmm5a;}
			if (src.contentEquals("male_hmm5b.ogg")){resId=R.raw.male_hmm5b;}
			if (src.contentEquals("male_mumble1.ogg")){resId=R.raw.male_mumble1;}
			if (src.contentEquals("male_mumble2.ogg")){resId=R.raw.male_mumble2;}
			if (src.contentEquals("male_mumble3.ogg")){resId=R.raw.male_mumble3;}
			if (src.contentEquals("male_pain1.ogg")){resId=R.raw.male_pain1;}
			if (src.contentEquals("male_pain2.ogg")){resId=R.raw.male_pain2;}
			if (src.contentEquals("male_throat_clear.ogg")){resId=R.raw.male_throat_clear;}
			if (src.contentEquals("male_whiney1.ogg")){resId=R.raw.male_whiney1;}
			if (src.contentEquals("male_whiney2.ogg")){resId=R.raw.male_whiney2;}
			if (src.contentEquals("male_yay1.ogg")){resId=R.raw.male_yay1;}
			if (src.contentEquals("male_yay2.ogg")){resId=R.raw.male_yay2;}
			if (src.contentEquals("malehey13.ogg")){resId=R.raw.malehey13;}
			if (src.contentEquals("malehey3.ogg")){resId=R.raw.malehey3;}
			if (src.contentEquals("malehey7.ogg")){resId=R.raw.malehey7;}
			if (src.contentEquals("malehey8.ogg")){resId=R.raw.malehey8;}
			if (src.contentEquals("malehuh2.ogg")){resId=R.raw.malehuh2;}
			if (src.contentEquals("maleno1.wav")){resId=R.raw.maleno1;}
			if (src.contentEquals("maleno3.wav")){resId=R.raw.maleno3;}
			if (src.contentEquals("maleoh12.ogg")){resId=R.raw.maleoh12;}
			if (src.contentEquals("maleoh4.ogg")){resId=R.raw.maleoh4;}
			if (src.contentEquals("masonry_work.ogg")){resId=R.raw.masonry_work;}
			if (src.contentEquals("menubutton3.wav")){resId=R.raw.menubutton3;}
			if (src.contentEquals("mixer.ogg")){resId=R.raw.mixer;}
			if (src.contentEquals("mixing.ogg")){resId=R.raw.mixing;}
			if (src.contentEquals("msg-gratz.wav")){resId=R.raw.msg_gratz;}
			if (src.contentEquals("ocean.ogg")){resId=R.raw.ocean;}
			if (src.contentEquals("office_machine.ogg")){resId=R.raw.office_machine;}
			if (src.contentEquals("ohman2.wav")){resId=R.raw.ohman2;}
			if (src.contentEquals("ohman3.wav")){resId=R.raw.ohman3;}
			if (src.contentEquals("ohman4.wav")){resId=R.raw.ohman4;}
			if (src.contentEquals("ohman5.wav")){resId=R.raw.ohman5;}
			if (src.contentEquals("ohwoman1.wav")){resId=R.raw.ohwoman1;}
			if (src.contentEquals("ohwoman2.wav")){resId=R.raw.ohwoman2;}
			if (src.contentEquals("ohwoman3.wav")){resId=R.raw.ohwoman3;}
			if (src.contentEquals("ohwoman4.wav")){resId=R.raw.ohwoman4;}
			if (src.contentEquals("on_off_switch.ogg")){resId=R.raw.on_off_switch;}
			if (src.contentEquals("open_oven.ogg")){resId=R.raw.open_oven;}
			if (src.contentEquals("owl.ogg")){resId=R.raw.owl;}
			if (src.contentEquals("page_turn.ogg")){resId=R.raw.page_turn;}
			if (src.contentEquals("parrots.ogg")){resId=R.raw.parrots;}
			if (src.contentEquals("pills_gulp.ogg")){resId=R.raw.pills_gulp;}
			if (src.contentEquals("pinball.ogg")){resId=R.raw.pinball;}
			if (src.contentEquals("ping.ogg")){resId=R.raw.ping;}
			if (src.contentEquals("pulm.ogg")){resId=R.raw.pulm;}
			if (src.contentEquals("puwump.ogg")){resId=R.raw.puwump;}
			if (src.contentEquals("radio.ogg")){resId=R.raw.radio;}
			if (src.contentEquals("rubber_stamp.ogg")){resId=R.raw.rubber_stamp;}
			if (src.contentEquals("rummaging.ogg")){resId=R.raw.rummaging;}
			if (src.contentEquals("running_sink.ogg")){resId=R.raw.running_sink;}
			if (src.contentEquals("sanding.ogg")){resId=R.raw.sanding;}
			if (src.contentEquals("sawing.ogg")){resId=R.raw.sawing;}
			if (src.contentEquals("scrape_wood.ogg")){resId=R.raw.scrape_wood;}
			if (src.contentEquals("scraping.ogg")){resId=R.raw.scraping;}
			if (src.contentEquals("scrub_floor.ogg")){resId=R.raw.scrub_floor;}
			if (src.contentEquals("shower_loop.ogg")){resId=R.raw.shower_loop;}
			if (src.contentEquals("sip_drink.ogg")){resId=R.raw.sip_drink;}
			if (src.contentEquals("snacking.ogg")){resId=R.raw.snacking;}
			if (src.contentEquals("snoring1.ogg")){resId=R.raw.snoring1;}
			if (src.contentEquals("snoring2.ogg")){resId=R.raw.snoring2;}
			if (src.contentEquals("snoring3.ogg")){resId=R.raw.snoring3;}
			if (src.contentEquals("snoring4.ogg")){resId=R.raw.snoring4;}
			if (src.contentEquals("snoring5.ogg")){resId=R.raw.snoring5;}
			if (src.contentEquals("snoring6.ogg")){resId=R.raw.snoring6;}
			if (src.contentEquals("sock.ogg")){resId=R.raw.sock;}
			if (src.contentEquals("sparkleweld.ogg")){resId=R.raw.sparkleweld;}
			if (src.contentEquals("splash1.ogg")){resId=R.raw.splash1;}
			if (src.contentEquals("spray.wav")){resId=R.raw.spray;}
			if (src.contentEquals("staple.ogg")){resId=R.raw.staple;}
			if (src.contentEquals("step_in_water.ogg")){resId=R.raw.step_in_water;}
			if (src.contentEquals("sting.ogg")){resId=R.raw.sting;}
			if (src.contentEquals("stoneb.wav")){resId=R.raw.stoneb;}
			if (src.contentEquals("sweeping.ogg")){resId=R.raw.sweeping;}
			// The key keeps its capitals while the resource name is all lowercase.
			if (src.contentEquals("takeOutTrash.ogg")){resId=R.raw.takeouttrash;}
			if (src.contentEquals("tap.ogg")){resId=R.raw.tap;}
			if (src.contentEquals("teachangelY.ogg")){resId=R.raw.teachangely;}
			if (src.contentEquals("tearing.ogg")){resId=R.raw.tearing;}
			if (src.contentEquals("testtube.ogg")){resId=R.raw.testtube;}
			if (src.contentEquals("thump.ogg")){resId=R.raw.thump;}
			if (src.contentEquals("toilet_flush.ogg")){resId=R.raw.toilet_flush;}
			if (src.contentEquals("trashcan.ogg")){resId=R.raw.trashcan;}
			if (src.contentEquals("twisted_chimes1.ogg")){resId=R.raw.twisted_chimes1;}
			if (src.contentEquals("typing1.ogg")){resId=R.raw.typing1;}
			if (src.contentEquals("typing3.ogg")){resId=R.raw.typing3;}
			if (src.contentEquals("waterfall.ogg")){resId=R.raw.waterfall;}
			if (src.contentEquals("whistling.ogg")){resId=R.raw.whistling;}
			if (src.contentEquals("whoosh.ogg")){resId=R.raw.whoosh;}
			if (src.contentEquals("wind1.wav")){resId=R.raw.wind1;}
			if (src.contentEquals("wood_door_close.ogg")){resId=R.raw.wood_door_close;}
			if (src.contentEquals("wood_door_open.ogg")){resId=R.raw.wood_door_open;}
			// A name that matched none of the tests keeps resId 0, so preparePlayer refuses it and
			// update() logs that it cannot play.
			if (src.contentEquals("wrapper.ogg")){resId=R.raw.wrapper;}
		}

		void play (boolean looping)
		{
			// These fields are only read by update(); nothing is heard until it runs.
			loop = looping;
			playing = true;
			// Clearing paused lets update() release this player normally once the clip ends.
			paused = false;
			request = REQUEST_PLAY;
		}

		void setVolume(int volume)
		{
			// The division is in float, so 100 gives 0.1f and 1000 gives 1.0f.
			this.volume = volume / 1000.0f;
			changeVolume = true;
		}

		void stop ()
		{
			playing = false;
			// update() releases the player on its next pass; the request stays set afterwards.
			request = REQUEST_STOP;
		}
		
		boolean isPlaying()
		{
			// This returns the logical flag, not mPlayer.isPlaying(), so it can be true before any
			// player exists.
			return playing;
		}

		boolean preparePlayer()
		{
			boolean ret = true;
			
			// An unmapped name fails here without touching MediaPlayer.
			if (resId == 0) ret = false;
			else 
			{
				if (mPlayer == null)
				{
					// MediaPlayer.create returns a prepared player or null on failure. An existing
					// player is reused rather than created again.
					mPlayer = MediaPlayer.create(mContext, resId);
				}
				// ret is false only when creation failed, and mPlayer then stays null, so the next
				// attempt tries to create it again.
				ret = mPlayer != null;
			}
			
			return ret;
		}
		
		void pause()
		{
			if (mPlayer != null)
			{
				// Only existing players are paused, and the request and playing flags are left as
				// they were. paused keeps update() from releasing the player.
				mPlayer.pause();
				paused = true;
			}
		}

		void resume()
		{
			if (mPlayer != null)
			{
				// start() on a paused player continues from the paused position.
				mPlayer.start();
				paused = false;
			}
			else if (playing)
			{
				// A sound that should be playing but has no player queues a fresh play from the
				// start using the last loop setting. Sounds never played or already stopped stay
				// silent.
				play(loop);
			}
		}

		void release()
		{
			// This marks the sound stopped. The next update() pass stops and releases the player
			// and clears the reference, so a later play creates a new player through preparePlayer.
			stop();
		}
	}

}
