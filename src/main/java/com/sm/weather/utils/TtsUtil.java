/*
 * Wraps one static speech synthesizer from the speech SDK, shared by the whole app. init registers
 * the app id, creates the synthesizer if none exists with a listener that sets mInitSuccess when
 * the engine reports code 0, and applies cloud synthesis parameters. startSpeaking only speaks
 * once that flag is set and the text is non-empty. destroy stops playback, releases the engine and
 * clears the flag so that a later init can build a new one. Each method swallows its exceptions,
 * so failures show only in the log or not at all.
 */
package com.sm.weather.utils;

import com.sm.weather.util.LogUtil;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;
import com.sm.weather.R;

public class TtsUtil {
	private static final String TAG = "TtsUtil";
	/**
	 * Only the init callback sets this and destroy clears it; startSpeaking checks it because the
	 * synthesizer object exists before its engine reports ready.
	 */
	private static boolean mInitSuccess = false;
	private static SpeechSynthesizer mTts;
	/**
	 * Passed as voice_name in setParam, so it applies only when init runs.
	 */
	private static String mVoicer = "aisjinger";
	private static Context mContext;
	private static InitListener mTtsInitListener = new InitListener() {
		@Override
		public void onInit(int code) {
			try {
				LogUtil.logInfo(TAG, "InitListener init() code = " + code);
				if (code != 0) {
					LogUtil.logError(TAG, "讯飞初始化失败,错误码：" + code);
				} else {

					LogUtil.logInfo(TAG, "讯飞初始化成功");
					mInitSuccess = true;
				}
			} catch (Exception e) {

			}

		}
	};


	/**
	 * Shared by every startSpeaking call; it only logs progress, completion and events.
	 */
	private static SynthesizerListener mTtsListener = new SynthesizerListener() {
		@Override
		public void onSpeakBegin() {
			LogUtil.logInfo(TAG, "开始播放");
		}

		@Override
		public void onSpeakPaused() {
			LogUtil.logInfo(TAG, "暂停播放");
		}

		@Override
		public void onSpeakResumed() {
			LogUtil.logInfo(TAG, "继续播放");
		}

		@Override
		public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
			LogUtil.logInfo(TAG, "onBufferProgress,percent =" + percent);
		}

		@Override
		public void onSpeakProgress(int percent, int beginPos, int endPos) {
			LogUtil.logInfo(TAG, "onSpeakProgress,percent =" + percent);
		}

		@Override
		public void onCompleted(SpeechError error) {
			try {
				if (error == null) {
					LogUtil.logInfo(TAG, "onCompleted,播放完成");
				} else if (error != null) {
					LogUtil.logInfo(TAG, "onCompleted,error=" + error.getPlainDescription(true));
				}
			} catch (Exception e) {

			}
		}

		@Override
		public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
			try {
				// 会话 id 事件
				if (20001 == eventType) {
					String sid = obj.getString("session_id");
					LogUtil.logInfo(TAG, "session id =" + sid);
				}
				// 音频缓冲数据事件
				if (21001 == eventType) {
					byte[] buf = obj.getByteArray("buffer");
					LogUtil.logInfo("MscSpeechLog_", "bufis =" + buf.length);
				}
			} catch (Exception e) {

			}
		}
	};

	public static void destroy() {
		try {
			if (null != mTts) {
				LogUtil.logInfo(TAG, "destroy");
				mTts.stopSpeaking();
				mTts.destroy();
				mTts = null;
				mInitSuccess = false;
			}
		} catch (Exception e) {

		}
	}

	public static void init(Context context) {
		if (context == null) return;
		try {
			mContext = context;
			// The utility is created on every init call, but the synthesizer below only when none
			// exists, so a repeated init keeps the existing engine and reapplies the parameters.
			SpeechUtility.createUtility(mContext, "appid=" + mContext.getString(R.string.ifly_app_id));
			//1.创建SpeechSynthesizer对象，第二个参数：本地合成时传InitListener
			if (mTts == null) {
				mTts = SpeechSynthesizer.createSynthesizer(mContext, mTtsInitListener);
			}
			//2.合成参数设置
			setParam();
		} catch (Exception e) {

		}
	}

	public static void startSpeaking(String text) {
		try {
			// Requests made before the init callback succeeds, or after destroy, are dropped
			// silently rather than queued.
			if (!mInitSuccess || null == mTts) return;
			if (null == mContext) return;
			if (TextUtils.isEmpty(text)) return;
			mTts.startSpeaking(text, mTtsListener);
		} catch (Exception e) {

		}
	}

	private static void setParam() {
		try {
			if (null == mTts) return;
			// 清空参数
			mTts.setParameter("params", null);
			// 根据合成引擎设置相应参数
			mTts.setParameter("engine_type", "cloud");
			// 设置在线合成发音人
			mTts.setParameter("voice_name", mVoicer);
			//设置合成语速
			mTts.setParameter("speed", "50");
			//设置合成音调
			mTts.setParameter("pitch", "50");
			//设置合成音量
			mTts.setParameter("volume", "50");
			//设置播放器音频流类型
			mTts.setParameter("stream_type", "3");
			// 设置播放合成音频打断音乐播放
			mTts.setParameter("request_audio_focus", "true");
			// 设置音频格式
			mTts.setParameter("audio_format", "pcm");
		} catch (Exception e) {

		}
	}
}
