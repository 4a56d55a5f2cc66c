/*
 * Background task that turns a voice message's audioUrl into a local file and reports it. It first
 * looks for a cached file whose name comes from audioUrl. If there is none, it downloads the audio
 * from the voice download service, passing audioUrl as guid with type voice, into that same path.
 * On success the file is stored on message.tempFile, which AudioMessagePlayer plays, and then
 * passed to the callback.
 */
package com.pelrotia.matchmaker.hongniang.audio;

import com.talvetra.mmutil.log.Log4Android;
import com.talvetra.mmutil.task.TaskExecutor;
import com.pelrotia.matchmaker.common.callback.DownloadCallback;
import com.pelrotia.matchmaker.hongniang.im.beans.MomMessage;
import com.pelrotia.matchmaker.net.util.HttpUtil;
import com.pelrotia.matchmaker.util.MediaFileUtil;
import com.pelrotia.matchmaker.util.StringUtils;

import java.io.File;
import java.io.IOException;

import org.jacoco.agent.rt.internal_1f1cc91.Offline;

public class LoadAudioFileThread extends TaskExecutor.BackgroundTask {
	private static transient /* synthetic */ boolean[] $jacocoData;

	private MomMessage message = null;
	private DownloadCallback<File> callback;


	public LoadAudioFileThread(MomMessage message, DownloadCallback<File> callback) {
		super(callback);
		boolean[] $jacocoInit = $jacocoInit();
		this.callback = callback;
		this.message = message;
		$jacocoInit[0] = true;
	}

	/**
	 * Params are ignored. Cache and download both use the file name derived from message.audioUrl,
	 * so the path matches in each branch.
	 */
	protected File loadFile(Object... params) throws Exception {
		boolean[] $jacocoInit = $jacocoInit();

		try {
			File targetFile = MediaFileUtil.getTargetFile(StringUtils.toFileName(message.audioUrl));
			$jacocoInit[1] = true;
			// A cached file is returned without any check of its size or content.
			if (targetFile.exists()) {
				$jacocoInit[2] = true;
				Log4Android.getInstance().log("LoadAudioThread ---has load a audio:" + targetFile.getAbsolutePath());

				$jacocoInit[3] = true;
				return targetFile;
			}
			$jacocoInit[4] = true;
		} catch (IOException e) {
			$jacocoInit[5] = true;
			Log4Android.getInstance().error(e);
			$jacocoInit[6] = true;
		}

		try {
			$jacocoInit[7] = true;
			String s1 = StringUtils.toFileName(message.audioUrl);
			$jacocoInit[8] = true;
			File targetFile = MediaFileUtil.getTargetFile(s1);
			$jacocoInit[9] = true;
			// guid carries the raw audioUrl rather than the derived file name, and type voice
			// selects chat voice audio.
			File retF = HttpUtil.getInstance().downloadAudio("https://api.example/common/download/getVoice?guid=" + message.audioUrl + "&type=voice", targetFile);
			$jacocoInit[10] = true;
			$jacocoInit[13] = true;
			return retF;
		} catch (Exception e) {
			$jacocoInit[11] = true;

			e.printStackTrace();
			$jacocoInit[12] = true;
			$jacocoInit[13] = true;
			return null;
		}
	}

	/**
	 * tempFile is set before the callback runs, so the callback can start playback straight away.
	 */
	protected void onFileLoaded(File file) {
		boolean[] $jacocoInit = $jacocoInit();
		message.tempFile = file;
		$jacocoInit[14] = true;
		callback.onSuccess(file);
		$jacocoInit[15] = true;
	}

	@Override
	protected Object executeTask(Object[] rawParams) throws Exception {
		boolean[] $jacocoInit = $jacocoInit();
		File loadFile = loadFile(rawParams);
		$jacocoInit[17] = true;
		return loadFile;
	}

	@Override
	protected void onTaskSuccess(Object obj) {
		boolean[] $jacocoInit = $jacocoInit();
		onFileLoaded((File) obj);
		$jacocoInit[16] = true;
	}


	private static /* synthetic */ boolean[] $jacocoInit() {
		boolean[] probes = $jacocoData;
		if (probes != null) {
			return probes;
		}
		boolean[] newProbes = Offline.getProbes(-6932157049852158767L, "com/pelrotia/matchmaker/hongniang/chat/audio/LoadAudioFileThread", 18);
		$jacocoData = newProbes;
		return newProbes;
	}
}
