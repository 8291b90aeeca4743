/*
 * Wraps a single shared speech synthesizer for text-to-speech. init creates it and applies fixed
 * voice settings, the init listener marks it ready, and speak hands text to it along with a
 * listener that reports completion. Static flags track readiness and whether speech is in
 * progress, and the last callback passed to speak receives both the finish and the stop
 * notifications. speak does nothing until init has run and the listener has reported success.
 */
package com.sm.weather.util;

import com.sm.weather.R;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.iflytek.cloud.SynthesizerListener;

public class TtsUtils {

  public interface TtsCallback {

    void onFinished();

    void onStop();
  }

  /**
   * Callback from the most recent speak call; it stays set after speech ends, so stop still
   * notifies it.
   */
  private static TtsCallback callback;

  private static SpeechSynthesizer synthesizer;

  /**
   * speaking blocks overlapping speak calls; initialized becomes true only on a successful init
   * result.
   */
  private static boolean speaking = false,initialized = false;

  private static String voiceName = "aisjinger";

  /**
   * Only a successful code sets initialized; a failure just logs, which leaves speak disabled.
   */
  private static InitListener initListener = new InitListener() {

    @Override
    public void onInit(int code) {
      try {
        LogUtil.logInfo("TtsUtil", "InitListener init() code = " + code);

        if (code != ErrorCode.SUCCESS) {
          LogUtil.logDebug("TtsUtil", "讯飞初始化失败,错误码：" + code);
        } else {
          LogUtil.logInfo("TtsUtil", "讯飞初始化成功");

          initialized = true;
        }
      } catch (Exception e) {

      }
    }
  };

  private static SynthesizerListener synthesizerListener = new SynthesizerListener() {

    @Override
    public void onBufferProgress(int percent,int beginPos,int endPos,String info) {
      LogUtil.logInfo("TtsUtil", "onBufferProgress,percent =" + percent);
    }

    @Override
    public void onCompleted(SpeechError error) {
      try {
        // Clearing the flag before notifying lets the callback start the next utterance; this runs
        // on success and on error alike.
        speaking = false;

        if (error == null) {
          LogUtil.logInfo("TtsUtil", "onCompleted,播放完成");
        } else if (error != null) {
          LogUtil.logInfo("TtsUtil", "onCompleted,error=" + error.getPlainDescription(true));
        }

        if (callback != null) {
          callback.onFinished();
        }
      } catch (Exception e) {

      }
    }

    @Override
    public void onEvent(int eventType,int arg1,int arg2,Bundle obj) {
      try {
        // Only the session id and the length of the bundle's buffer array are logged; other event
        // types are ignored.
        if (20001 == eventType) {
          LogUtil.logInfo("TtsUtil", "session id =" + obj.getString("session_id"));
        }

        if (21001 == eventType) {
          byte[] buf = obj.getByteArray("buffer");

          LogUtil.logInfo("MscSpeechLog_", "bufis =" + buf.length);
        }
      } catch (Exception e) {

      }
    }

    @Override
    public void onSpeakBegin() {
      LogUtil.logInfo("TtsUtil", "开始播放");
    }

    @Override
    public void onSpeakPaused() {
      LogUtil.logInfo("TtsUtil", "暂停播放");
    }

    @Override
    public void onSpeakProgress(int percent,int beginPos,int endPos) {
      LogUtil.logInfo("TtsUtil", "onSpeakProgress,percent =" + percent);
    }

    @Override
    public void onSpeakResumed() {
      LogUtil.logInfo("TtsUtil", "继续播放");
    }
  };

  public static void init(Context ctx) {
    if (ctx != null) {
      try {
        // The utility is created on every init but the synthesizer only once, so repeated calls
        // reuse it.
        SpeechUtility.createUtility(ctx, "appid=" + ctx.getString(R.string.ifly_app_id));

        if (synthesizer == null) {
          synthesizer = SpeechSynthesizer.createSynthesizer(ctx, initListener);
        }

        applyParameters();
      } catch (Exception e) {

      }
    }
  }

  public static boolean isSpeaking() {
    return speaking;
  }

  private static void applyParameters() {
    try {
      if (synthesizer != null) {
        // 清空参数
        synthesizer.setParameter("params", null);
        // 根据合成引擎设置相应参数
        synthesizer.setParameter("engine_type", "cloud");

        // 设置在线合成发音人
        synthesizer.setParameter("voice_name", voiceName);
        // 设置合成语速
        synthesizer.setParameter("speed", "50");
        // 设置合成音调
        synthesizer.setParameter("pitch", "50");
        // 设置合成音量
        synthesizer.setParameter("volume", "50");

        // 设置播放器音频流类型
        synthesizer.setParameter("stream_type", "3");
        // 设置播放合成音频打断音乐播放
        synthesizer.setParameter("request_audio_focus", "true");
        // 设置合成音频格式
        synthesizer.setParameter("audio_format", "pcm");
      }
    } catch (Exception e) {
    }
  }

  public static void speak(String text,TtsCallback callback) {
    try {
      // A call made while speaking is dropped, not queued.
      if (!initialized || speaking)
        return;

      if (synthesizer != null && !TextUtils.isEmpty(text)) {
        // The flag is set before startSpeaking, so a second call arriving in the meantime is
        // rejected.
        speaking = true;

        TtsUtils.callback = callback;
        synthesizer.startSpeaking(text, synthesizerListener);
      }
    } catch (Exception e) {

    }
  }

  // 停止播放
  public static void stop() {
    try {
      if (synthesizer != null) {
        LogUtil.logInfo("TtsUtil", "stopSpeaking");

        // 停止播放
        synthesizer.stopSpeaking();

        // stop clears the flag and fires onStop even when nothing was playing.
        speaking = false;

        if (callback != null) {
          callback.onStop();
        }
      }
    } catch (Exception e) {

    }
  }
}
