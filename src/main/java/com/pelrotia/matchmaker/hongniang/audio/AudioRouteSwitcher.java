/*
 * Chooses between loudspeaker and earpiece for voice messages and passes the choice to the
 * AudioMessagePlayer singleton as a stream type. create returns a ProximitySensorListener, which
 * supplies startSensor and stopSensor. start sends the obtain broadcast, sets the player to the
 * music stream and starts the sensor when proximity switching is allowed; stop sends the release
 * broadcast and stops the sensor. applyMode switches the route at run time, restarting any current
 * playback on the voice-call or music stream.
 */
package com.pelrotia.matchmaker.hongniang.audio;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;

import com.pelrotia.matchmaker.MomoKit;
import com.pelrotia.matchmaker.hongniang.chat.receiver.MusicStateReceiver;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

/**
 * Helper Class to switch Audio Mode To EarPhone or Speaker
 */
public abstract class AudioRouteSwitcher implements SensorEventListener {
	private static transient /* synthetic */ boolean[] $jacocoData;

	/**
	 * Route modes stored in mode and passed to applyMode.
	 */
	public static final int MODE_AUTO = 2;
	public static final int MODE_SPEAKER = 1;
	public static final int MODE_EARPIECE = 0;

	protected AudioManager audioManager;
	protected SensorManager sensorManager;

	/**
	 * Current route. applyMode compares against it so that repeated requests for the same mode do
	 * nothing.
	 */
	protected int mode = MODE_AUTO;
	/**
	 * start returns at once while this is true, and stop sets it false.
	 */
	protected boolean playing = false;
	private boolean sensorActive;

	/**
	 * create audio route switcher
	 */
	public static AudioRouteSwitcher create() {
		boolean[] $jacocoInit = $jacocoInit();
		ProximitySensorListener proximitySensorListener = new ProximitySensorListener();
		$jacocoInit[0] = true;
		return proximitySensorListener;
	}

	public AudioRouteSwitcher() {
		boolean[] $jacocoInit = $jacocoInit();
		$jacocoInit[1] = true;
		this.audioManager = (AudioManager) MomoKit.getSystemService(Context.AUDIO_SERVICE);
		$jacocoInit[2] = true;
		this.sensorManager = (SensorManager) MomoKit.getSystemService(Context.SENSOR_SERVICE);
		$jacocoInit[3] = true;
	}

	public void start() {
		boolean[] $jacocoInit = $jacocoInit();
		if (this.playing) {
			$jacocoInit[4] = true;
			return;
		}

		// Announces media use before routing starts; stop sends the matching release broadcast.
		MusicStateReceiver.sendMusicBroadcast("com.talvetra.momo.media.obtain", 1);
		// Resetting to MODE_AUTO means the first applyMode call with earpiece or speaker after
		// start always switches, while a call with MODE_AUTO returns early.
		this.mode = MODE_AUTO;
		$jacocoInit[5] = true;
		if (MODE_AUTO != 0) {
			$jacocoInit[6] = true;
		} else if (MomoKit.isEnabled()) {
			$jacocoInit[7] = true;
		} else {
			if (!isBluetoothHeadsetConnected()) {
				$jacocoInit[9] = true;
				AudioMessagePlayer.getInstance().setStreamType(AudioManager.STREAM_VOICE_CALL);
				$jacocoInit[10] = true;
				return;
			}
			$jacocoInit[8] = true;
		}
		if (this.mode == MODE_SPEAKER) {
			$jacocoInit[11] = true;
			AudioMessagePlayer.getInstance().setStreamType(AudioManager.STREAM_MUSIC);
			$jacocoInit[12] = true;
			return;
		}
		// Playback starts on the music stream, that is the loudspeaker, and the sensor runs only
		// when isProximityAllowed permits it.
		AudioMessagePlayer.getInstance().setStreamType(AudioManager.STREAM_MUSIC);
		$jacocoInit[13] = true;
		if (!isProximityAllowed()) {
			$jacocoInit[14] = true;
		} else {
			$jacocoInit[15] = true;
			startSensor();
			$jacocoInit[16] = true;
		}
		$jacocoInit[17] = true;
	}

	/**
	 * Sends the release broadcast and stops the sensor, but leaves the player's stream type as it
	 * is.
	 */
	public void stop() {
		boolean[] $jacocoInit = $jacocoInit();
		MusicStateReceiver.sendMusicBroadcast("com.talvetra.momo.media.release", 1);
		this.playing = false;
		$jacocoInit[18] = true;
		stopSensor();
		$jacocoInit[19] = true;
	}

	protected abstract void startSensor();

	protected abstract void stopSensor();

	/**
	 * A repeated mode returns early. MODE_EARPIECE restarts on the voice-call stream and
	 * MODE_SPEAKER on the music stream. MODE_AUTO is recorded but changes no stream. When nothing
	 * is playing, switchStreamType does nothing, so only mode changes.
	 */
	protected void applyMode(int newMode) {
		boolean[] $jacocoInit = $jacocoInit();
		if (this.mode == newMode) {
			$jacocoInit[20] = true;
			return;
		}

		this.mode = newMode;
		if (newMode == MODE_EARPIECE) {
			$jacocoInit[21] = true;
			AudioMessagePlayer.getInstance().switchStreamType(AudioManager.STREAM_VOICE_CALL);
			$jacocoInit[22] = true;
		} else if (newMode != MODE_SPEAKER) {
			$jacocoInit[23] = true;
		} else {
			$jacocoInit[24] = true;
			AudioMessagePlayer.getInstance().switchStreamType(AudioManager.STREAM_MUSIC);
			$jacocoInit[25] = true;
		}
		$jacocoInit[26] = true;
	}

	@Override // android.hardware.SensorEventListener
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		$jacocoInit()[27] = true;
	}

	/**
	 * True only when MomoKit.isEnabled() returns false and no Bluetooth headset is connected. In
	 * every other case the route stays as it is.
	 */
	protected boolean isProximityAllowed() {
		boolean[] $jacocoInit = $jacocoInit();
		boolean allowed;
		if (MomoKit.isEnabled()) {
			$jacocoInit[29] = true;
		} else {
			if (!isBluetoothHeadsetConnected()) {
				$jacocoInit[31] = true;
				allowed = true;
				$jacocoInit[33] = true;
				return allowed;
			}
			$jacocoInit[30] = true;
		}
		allowed = false;
		$jacocoInit[32] = true;
		$jacocoInit[33] = true;
		return allowed;
	}

	/**
	 * Returns false when the device has no Bluetooth adapter or when the query throws, so errors
	 * count as no headset.
	 */
	private boolean isBluetoothHeadsetConnected() {
		boolean[] $jacocoInit = $jacocoInit();
		boolean connected = false;
		try {
			BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
			if (bluetoothAdapter == null) {
				$jacocoInit[38] = true;
				$jacocoInit[40] = true;
				return false;
			}
			$jacocoInit[34] = true;
			// state 2 is "connected", profile 1 is the headset profile
			if (BluetoothProfile.STATE_CONNECTED == bluetoothAdapter.getProfileConnectionState(BluetoothProfile.HEADSET)) {
				$jacocoInit[35] = true;
				connected = true;
			} else {
				$jacocoInit[36] = true;
			}
		} catch (Throwable ignored) {
			$jacocoInit[39] = true;
			$jacocoInit[40] = true;
			return false;
		}
		$jacocoInit[37] = true;
		return connected;
	}

	/**
	 * Sets the audio mode back to MODE_NORMAL and leaves speakerphone and stream type unchanged.
	 */
	public void resetAudioMode() {
		boolean[] $jacocoInit = $jacocoInit();
		this.audioManager.setMode(AudioManager.MODE_NORMAL);
		$jacocoInit[28] = true;
	}


	private static /* synthetic */ boolean[] $jacocoInit() {
		boolean[] probes = $jacocoData;
		if (probes != null) {
			return probes;
		}
		boolean[] newProbes = Offline.getProbes(8250946078585925459L, "com/pelrotia/matchmaker/hongniang/chat/audio/MomoSensorEventListener", 41);
		$jacocoData = newProbes;
		return newProbes;
	}

}
