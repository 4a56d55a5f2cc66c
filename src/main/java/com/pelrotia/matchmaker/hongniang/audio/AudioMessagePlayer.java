/*
 * Plays one chat audio message at a time through a single shared instance that wraps an
 * IAudioPlayer and reports playback events to one bound PlaybackCallback. A caller binds a message
 * and callback. startPlayback then stops any current player, reports onPrepare and the stream
 * type, and sets the speakerphone from the stream type. It builds a fresh IAudioPlayer on the
 * message's tempFile, starts it and seeks if a position is given. One shared player listener
 * forwards start, stop, error and completion to the callback that is bound when each event fires,
 * and takes or releases audio focus. switchStreamType restarts playback at the same position so
 * that a new stream type takes effect.
 */
package com.pelrotia.matchmaker.hongniang.audio;

import android.content.Context;
import android.media.AudioManager;

import com.cosmos.mdlog.MDLog;
import com.talvetra.momo.audio.IAudioPlayer;
import com.pelrotia.matchmaker.hongniang.HiGameKit;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.hongniang.im.beans.PhotoMomMessage;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * 对播放音频消息的类的封装
 */
public class AudioMessagePlayer {
	private static transient /* synthetic */ boolean[] $jacocoData;

	/**
	 * AudioManager stream constant used both for the player and for choosing the speakerphone
	 * state. Until setStreamType runs it holds 0, which equals AudioManager.STREAM_VOICE_CALL.
	 */
	private int streamType;

	/**
	 * A new player replaces this one on each startPlayback. While it is null, getPosition returns
	 * 0 and isPlaying returns false.
	 */
	private IAudioPlayer player = null;
	private AudioManager audioManager;
	/**
	 * Created once by getPlayerListener and reused for every player. Its methods read the callback
	 * and currentMessage fields at event time, so events always go to the latest binding.
	 */
	private IAudioPlayer.PlayerListener playerListener = null;
	private PlaybackCallback callback;
	private AudioManager.OnAudioFocusChangeListener focusListener;

	/**
	 * Message reported in every callback event, and the one that play(long) restarts.
	 */
	private MomMessage currentMessage = null;

	/**
	 * Created on first use by getInstance under the class lock.
	 */
	private static AudioMessagePlayer instance = null;

	static {
		$jacocoInit()[71] = true;
	}

	/**
	 * Unbinds without stopping the player. Events from a player that is still running are no
	 * longer reported, and play(long) does nothing until a message is bound again.
	 */
	public void clear() {
		boolean[] $jacocoInit = $jacocoInit();
		this.callback = null;
		this.currentMessage = null;
		$jacocoInit[58] = true;
	}

	/**
	 * Every method has a default, so implementers override only what they need. Generic events are
	 * passed on only for PhotoMomMessage; other message types are dropped without notice. Start,
	 * stop, complete and error each fan out to two typed hooks, for example onStart then onStart2.
	 */
	public interface OnAudioFinishedListener extends PlaybackCallback {
		default void onStart(PhotoMomMessage message) {
		}

		default void onStop(PhotoMomMessage message) {
		}

		default void onPrepare(PhotoMomMessage message) {
		}

		default void onComplete(PhotoMomMessage message) {
		}

		default void onError(PhotoMomMessage message) {
		}

		default void onPause(PhotoMomMessage message) {
		}

		default void onResume(PhotoMomMessage message) {
		}

		default void onStart2(PhotoMomMessage message) {
		}

		default void onStop2(PhotoMomMessage message) {
		}

		default void onComplete2(PhotoMomMessage message) {
		}

		default void onError3(PhotoMomMessage message) {
		}

		default void onPlayModeChanged(int state) {
		}

		/**
		 * The cast selects the PhotoMomMessage overload, so this call does not recurse into
		 * itself.
		 */
		@Override
		default void onStart(MomMessage message) {
			if (message instanceof PhotoMomMessage) {
				onStart((PhotoMomMessage) message);
				onStart2((PhotoMomMessage) message);
			}
		}

		@Override
		default void onStop(MomMessage message) {
			if (message instanceof PhotoMomMessage) {
				onStop((PhotoMomMessage) message);
				onStop2((PhotoMomMessage) message);
			}
		}

		@Override
		default void onPrepare(MomMessage message) {
			if (message instanceof PhotoMomMessage) {
				onPrepare((PhotoMomMessage) message);
			}
		}

		@Override
		default void onComplete(MomMessage message) {
			if (message instanceof PhotoMomMessage) {
				onComplete((PhotoMomMessage) message);
				onComplete2((PhotoMomMessage) message);
			}
		}

		@Override
		default void onError(MomMessage message) {
			if (message instanceof PhotoMomMessage) {
				onError((PhotoMomMessage) message);
				onError3((PhotoMomMessage) message);
			}
		}

		/**
		 * Stream type changes are passed on for every message type, with no type check.
		 */
		@Override
		default void onStreamTypeChanged(int streamType) {
			onPlayModeChanged(streamType);
		}
	}

	/**
	 * Receives lifecycle events for whatever message is bound when each event fires, which may be
	 * null after clear.
	 */
	public interface PlaybackCallback {
		void onStart(MomMessage message);

		void onStop(MomMessage message);

		void onPrepare(MomMessage message);

		void onComplete(MomMessage message);

		void onError(MomMessage message);

		void onStreamTypeChanged(int streamType);
	}

	/**
	 * The focus listener only logs focus changes, so losing focus to another app does not pause or
	 * stop playback here.
	 */
	private AudioMessagePlayer() {
		boolean[] $jacocoInit = $jacocoInit();
		AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener;
		$jacocoInit[0] = true;

		onAudioFocusChangeListener = new AudioManager.OnAudioFocusChangeListener() {
			private static transient /* synthetic */ boolean[] $jacocoData;

			@Override
			public void onAudioFocusChange(int focusChange) {
				boolean[] $jacocoInit = $jacocoInit();
				MDLog.i("onAudioFocusChange: ", focusChange + "");
				$jacocoInit[1] = true;
			}

			private static /* synthetic */ boolean[] $jacocoInit() {
				boolean[] probes = $jacocoData;
				if (probes != null) {
					return probes;
				}
				boolean[] newProbes = Offline.getProbes(2960334518527469948L, "com/pelrotia/matchmaker/hongniang/chat/audio/AudioMessagePlayer$2", 2);
				$jacocoData = newProbes;
				return newProbes;
			}

			{
				boolean[] $jacocoInit = $jacocoInit();
				$jacocoInit[0] = true;
			}
		};
		this.focusListener = onAudioFocusChangeListener;
		$jacocoInit[1] = true;
		// The AudioManager comes from the application context, so the singleton does not hold on
		// to any screen-level context.
		this.audioManager = (AudioManager) HiGameKit.getApp().getSystemService(Context.AUDIO_SERVICE);
		$jacocoInit[2] = true;
	}

	/**
	 * Lazily creates the shared listener on first call and returns the same object afterwards.
	 */
	private IAudioPlayer.PlayerListener getPlayerListener() {
		IAudioPlayer.PlayerListener playerListener;
		boolean[] $jacocoInit = $jacocoInit();
		if (this.playerListener != null) {
			$jacocoInit[62] = true;
		} else {

			$jacocoInit[63] = true;
			this.playerListener = new IAudioPlayer.PlayerListener() {
				private static transient /* synthetic */ boolean[] $jacocoData;

				{
					boolean[] $jacocoInit = $jacocoInit();
					$jacocoInit[0] = true;
				}

				@Override
				public void onStart() {
					boolean[] $jacocoInit = $jacocoInit();
					if (AudioMessagePlayer.this.callback == null) {
						$jacocoInit[1] = true;
					} else {
						$jacocoInit[2] = true;
						AudioMessagePlayer.this.callback.onStart(AudioMessagePlayer.this.currentMessage);
						$jacocoInit[3] = true;
					}
					// Focus is requested after the callback has been told of the start, on the
					// current stream type with AUDIOFOCUS_GAIN. It is released only in onFinish.
					AudioMessagePlayer.this.audioManager.requestAudioFocus(AudioMessagePlayer.this.focusListener, AudioMessagePlayer.this.streamType, AudioManager.AUDIOFOCUS_GAIN);
					$jacocoInit[4] = true;

				}

				@Override
				public void onStop() {
					boolean[] $jacocoInit = $jacocoInit();
					if (AudioMessagePlayer.this.callback == null) {
						$jacocoInit[14] = true;
					} else {
						$jacocoInit[15] = true;
						AudioMessagePlayer.this.callback.onStop(AudioMessagePlayer.this.currentMessage);
						$jacocoInit[16] = true;
					}
					$jacocoInit[17] = true;
				}

				@Override
				public void onFinish() {
					boolean[] $jacocoInit = $jacocoInit();
					// Releases audio focus without notifying the callback. The callback hears
					// about the end only through onStop, onComplete or onError.
					AudioMessagePlayer.this.audioManager.abandonAudioFocus(AudioMessagePlayer.this.focusListener);
					$jacocoInit[5] = true;
				}

				@Override
				public void onError(int error) {
					boolean[] $jacocoInit = $jacocoInit();
					if (AudioMessagePlayer.this.callback == null) {
						$jacocoInit[6] = true;
					} else {
						$jacocoInit[7] = true;
						AudioMessagePlayer.this.callback.onError(AudioMessagePlayer.this.currentMessage);
						$jacocoInit[8] = true;
					}
					$jacocoInit[9] = true;
				}

				@Override
				public void onComplete() {
					boolean[] $jacocoInit = $jacocoInit();
					if (AudioMessagePlayer.this.callback == null) {
						$jacocoInit[10] = true;
					} else {
						$jacocoInit[11] = true;
						AudioMessagePlayer.this.callback.onComplete(AudioMessagePlayer.this.currentMessage);
						$jacocoInit[12] = true;
					}
					$jacocoInit[13] = true;
				}

				private static /* synthetic */ boolean[] $jacocoInit() {
					boolean[] probes = $jacocoData;
					if (probes != null) {
						return probes;
					}
					boolean[] newProbes = Offline.getProbes(-1442099230503793208L, "com/pelrotia/matchmaker/hongniang/chat/audio/AudioMessagePlayer$1", 18);
					$jacocoData = newProbes;
					return newProbes;
				}
			};
			$jacocoInit[64] = true;
		}
		playerListener = this.playerListener;
		$jacocoInit[65] = true;
		return playerListener;
	}

	/**
	 * Synchronized so that concurrent first calls cannot create two instances.
	 */
	public synchronized static AudioMessagePlayer getInstance() {
		AudioMessagePlayer audioMessagePlayer;
		boolean[] $jacocoInit = $jacocoInit();
		if (instance != null) {
			$jacocoInit[3] = true;
		} else {
			$jacocoInit[4] = true;

			instance = new AudioMessagePlayer();
			$jacocoInit[5] = true;
		}
		audioMessagePlayer = instance;
		$jacocoInit[6] = true;
		return audioMessagePlayer;
	}

	/**
	 * Reports whether getInstance has run, without creating the player.
	 */
	public static boolean hasInstance() {
		boolean[] $jacocoInit = $jacocoInit();
		boolean exists;
		if (instance != null) {
			$jacocoInit[7] = true;
			exists = true;
		} else {
			exists = false;
			$jacocoInit[8] = true;
		}
		$jacocoInit[9] = true;
		return exists;
	}

	public void setCallback(PlaybackCallback callback) {
		boolean[] $jacocoInit = $jacocoInit();
		this.callback = callback;
		$jacocoInit[40] = true;
	}

	/**
	 * Returns 0 before any player exists. Otherwise it reads the last player's position, even
	 * after that player was stopped.
	 */
	public long getPosition() {
		long position;
		boolean[] $jacocoInit = $jacocoInit();
		if (this.player == null) {
			position = 0;
			$jacocoInit[59] = true;
		} else {
			position = this.player.getCurrentPosition();
			$jacocoInit[60] = true;
		}
		$jacocoInit[61] = true;
		return position;
	}

	public int getStreamType() {
		boolean[] $jacocoInit = $jacocoInit();
		int i = this.streamType;
		$jacocoInit[53] = true;
		return i;
	}

	public void bindMessage(MomMessage message, PlaybackCallback callback) {
		boolean[] $jacocoInit = $jacocoInit();
		this.currentMessage = message;
		this.callback = callback;
		$jacocoInit[10] = true;
	}

	/**
	 * True only while a player is playing and the bound message equals the argument by equals. It
	 * is false when nothing plays or no message is bound.
	 */
	public boolean isPlayingMessage(MomMessage message) {
		boolean[] $jacocoInit = $jacocoInit();
		boolean result;
		if (!isPlaying()) {
			$jacocoInit[41] = true;
		} else if (this.currentMessage == null) {
			$jacocoInit[42] = true;
		} else if (this.currentMessage.equals(message)) {
			$jacocoInit[44] = true;
			result = true;
			$jacocoInit[46] = true;
			return result;
		} else {
			$jacocoInit[43] = true;
		}
		result = false;
		$jacocoInit[45] = true;
		$jacocoInit[46] = true;
		return result;
	}

	public boolean isPlaying() {
		boolean[] $jacocoInit = $jacocoInit();
		boolean playing;
		if (this.player == null) {
			$jacocoInit[47] = true;
		} else if (this.player.isPlaying()) {
			$jacocoInit[49] = true;
			playing = true;
			$jacocoInit[51] = true;
			return playing;
		} else {
			$jacocoInit[48] = true;
		}
		playing = false;
		$jacocoInit[50] = true;
		$jacocoInit[51] = true;
		return playing;
	}

	/**
	 * Binding before startPlayback makes the callback passed here receive this playback's
	 * onPrepare and later events. Position 0 starts from the beginning.
	 */
	public void play(MomMessage message, PlaybackCallback callback) {
		stopPlayer();
		bindMessage(message, callback);
		startPlayback(message, 0);
	}

	/**
	 * Restarts the bound message from the given position rather than seeking the running player.
	 * It does nothing if no message is bound.
	 */
	public void seekTo(long position) {
		play(position);
	}

	public void stop() {
		stopPlayer();
	}

	public void play(long position) {
		boolean[] $jacocoInit = $jacocoInit();
		startPlayback(this.currentMessage, position);
		$jacocoInit[31] = true;
	}

	/**
	 * Replaces any running player with a new one for message. This is the one place where routing
	 * and the player listener are applied.
	 */
	public void startPlayback(MomMessage message, long position) {
		boolean[] $jacocoInit = $jacocoInit();
		// A null message leaves the current player running and reports nothing.
		if (message == null) {
			$jacocoInit[11] = true;
			return;
		}

		stopPlayer();
		if (this.callback == null) {
			$jacocoInit[12] = true;
		} else {
			$jacocoInit[13] = true;
			this.callback.onPrepare(message);
			$jacocoInit[14] = true;
			this.callback.onStreamTypeChanged(this.streamType);
			$jacocoInit[15] = true;
		}
		// Resets the audio mode before routing, so a mode left behind by earlier audio use does
		// not change the route.
		this.audioManager.setMode(AudioManager.MODE_NORMAL);
		// Streams other than voice call play on the loudspeaker, and a failure to switch it on is
		// only logged. The voice-call stream turns the speakerphone off so sound comes from the
		// earpiece.
		if (this.streamType != AudioManager.STREAM_VOICE_CALL) {
			$jacocoInit[16] = true;
			try {
				this.audioManager.setSpeakerphoneOn(true);
				$jacocoInit[19] = true;
			} catch (Throwable th) {
				$jacocoInit[20] = true;
				th.printStackTrace();
				$jacocoInit[21] = true;
			}
		} else {
			$jacocoInit[17] = true;
			this.audioManager.setSpeakerphoneOn(false);
			$jacocoInit[18] = true;
		}
		this.currentMessage = message;
		$jacocoInit[22] = true;
		this.player = IAudioPlayer.create(true, null);
		$jacocoInit[23] = true;
		// tempFile must already point at the local audio, for example as set by
		// LoadAudioFileThread.onFileLoaded.
		this.player.setAudioFile(this.currentMessage.tempFile);
		$jacocoInit[24] = true;
		this.player.setStreamType(this.streamType);
		$jacocoInit[25] = true;
		this.player.setPlayerListener(getPlayerListener());
		$jacocoInit[26] = true;
		this.player.start();
		// Seeks only after start and only for positive positions. 0 or a negative value plays from
		// the beginning.
		if (position <= 0) {
			$jacocoInit[27] = true;
		} else {
			$jacocoInit[28] = true;
			this.player.seekTo(position);
			$jacocoInit[29] = true;
		}
		$jacocoInit[30] = true;
	}

	/**
	 * Works on the singleton rather than this. When nothing is playing it returns without storing
	 * the new stream type. Example: playing at 5000 and switching to STREAM_MUSIC reads 5000,
	 * stops, sets the type, then play(5000) restarts the same message on the loudspeaker and seeks
	 * to 5000.
	 */
	public void switchStreamType(int streamType) {
		boolean[] $jacocoInit = $jacocoInit();
		AudioMessagePlayer mmAudioMessagePlayer = getInstance();
		$jacocoInit[32] = true;
		if (!mmAudioMessagePlayer.isPlaying()) {
			$jacocoInit[33] = true;
		} else {
			$jacocoInit[34] = true;
			long position = mmAudioMessagePlayer.getPosition();
			$jacocoInit[35] = true;
			mmAudioMessagePlayer.stopPlayer();
			$jacocoInit[36] = true;
			mmAudioMessagePlayer.setStreamType(streamType);
			$jacocoInit[37] = true;
			mmAudioMessagePlayer.play(position);
			$jacocoInit[38] = true;
		}
		$jacocoInit[39] = true;
	}

	/**
	 * Only stores the value, which takes effect at the next startPlayback.
	 */
	public void setStreamType(int streamType) {
		boolean[] $jacocoInit = $jacocoInit();
		this.streamType = streamType;
		$jacocoInit[52] = true;
	}

	/**
	 * Keeps the player reference, so isPlaying then relies on the stopped player's state and
	 * getPosition still reads from it.
	 */
	public void stopPlayer() {
		boolean[] $jacocoInit = $jacocoInit();
		if (this.player == null) {
			$jacocoInit[54] = true;
		} else {
			$jacocoInit[55] = true;
			this.player.stop();
			$jacocoInit[56] = true;
		}
		$jacocoInit[57] = true;
	}


	private static /* synthetic */ boolean[] $jacocoInit() {
		boolean[] probes = $jacocoData;
		if (probes != null) {
			return probes;
		}
		boolean[] newProbes = Offline.getProbes(-3789392518766355790L, "com/pelrotia/matchmaker/hongniang/chat/audio/AudioMessagePlayer", 72);
		$jacocoData = newProbes;
		return newProbes;
	}

}
