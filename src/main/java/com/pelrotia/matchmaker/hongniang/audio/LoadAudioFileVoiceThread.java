/*
 * Background task that resolves a profile voice clip to a local file in the same way as the chat
 * voice loader, but downloads with type profilevoice. A file cached under the name derived from
 * audioUrl is reused if present. Otherwise it is downloaded into that path, with audioUrl passed
 * as guid. Both loaders derive the same cache path from audioUrl, so a file cached by one is
 * returned by the other for the same URL. On success message.tempFile is set, and then the
 * callback gets the file.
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

public class LoadAudioFileVoiceThread extends TaskExecutor.BackgroundTask {
	private static transient /* synthetic */ boolean[] $jacocoData;

	private MomMessage message = null;
	private DownloadCallback<File> callback;


	public LoadAudioFileVoiceThread(MomMessage message, DownloadCallback<File> callback) {
		super(callback);
		boolean[] $jacocoInit = $jacocoInit();
		this.callback = callback;
		this.message = message;
		$jacocoInit[0] = true;
	}

	/**
	 * Params are ignored. The cache lookup and the download target share the path derived from
	 * message.audioUrl.
	 */
	protected File loadFile(Object... params) throws Exception {
		boolean[] $jacocoInit = $jacocoInit();

		try {
			File targetFile = MediaFileUtil.getTargetFile(StringUtils.toFileName(message.audioUrl));
			$jacocoInit[1] = true;
			// Cache hit: the existing file is returned without any download or check of its
			// content.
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
			// type profilevoice selects profile audio, and guid carries the raw audioUrl.
			File retF = HttpUtil.getInstance().downloadAudio("https://api.example/common/download/getVoice?guid=" + message.audioUrl + "&type=profilevoice", targetFile);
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
	 * Stores the file on the message before notifying, so the callback's playback finds tempFile
	 * set.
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
		boolean[] newProbes = Offline.getProbes(8556054426163841472L, "com/pelrotia/matchmaker/hongniang/chat/audio/LoadAudioFileVoiceThread", 18);
		$jacocoData = newProbes;
		return newProbes;
	}
}
