// Stand-in for the iFlytek speech SDK's synthesizer, com.iflytek.cloud.SpeechSynthesizer (not served by a registry).
// It hands on to the platform's android.speech.tts.TextToSpeech: the set-up result goes to the InitListener, the
// speed, pitch, volume (0-100, 50 the normal value) and stream_type parameters are applied to each utterance, and
// the utterance's start, progress, end and errors reach the SynthesizerListener on the main thread.
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private static final int ERROR_NOT_READY = 21001;
    private static final int ERROR_SPEAK = 20999;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<String, String>();
    private final TextToSpeech tts;
    private volatile boolean ready = false;
    private SynthesizerListener listener;
    private String utteranceId;
    private int utteranceCount = 0;
    private int textLength = 0;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext() != null ? context.getApplicationContext() : context,
                new TextToSpeech.OnInitListener() {
                    @Override
                    public void onInit(final int status) {
                        ready = status == TextToSpeech.SUCCESS;
                        if (initListener != null) {
                            mainHandler.post(new Runnable() {
                                @Override
                                public void run() {
                                    initListener.onInit(status == TextToSpeech.SUCCESS ? ErrorCode.SUCCESS : ERROR_NOT_READY);
                                }
                            });
                        }
                    }
                });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(final String id) {
                onMain(id, new Runnable() {
                    @Override
                    public void run() {
                        listener.onSpeakBegin();
                    }
                });
            }

            @Override
            public void onDone(final String id) {
                finish(id, null);
            }

            @Override
            @SuppressWarnings("deprecation")
            public void onError(String id) {
                finish(id, new SpeechError(ERROR_SPEAK, "speech synthesis failed"));
            }

            @Override
            public void onError(String id, int errorCode) {
                finish(id, new SpeechError(ERROR_SPEAK, "speech synthesis failed: " + errorCode));
            }

            @Override
            public void onStop(String id, boolean interrupted) {
                // stopSpeaking: the caller ends the speech itself, so nothing is reported.
            }

            @Override
            public void onRangeStart(final String id, final int start, final int end, int frame) {
                onMain(id, new Runnable() {
                    @Override
                    public void run() {
                        int length = Math.max(1, textLength);
                        listener.onSpeakProgress(Math.min(100, end * 100 / length), start, end);
                    }
                });
            }
        });
    }

    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        return new SpeechSynthesizer(context, listener);
    }

    /** Sets one parameter; the name "params" with a null value clears them all. */
    public boolean setParameter(String name, String value) {
        synchronized (params) {
            if ("params".equals(name) && value == null) {
                params.clear();
            } else if (value == null) {
                params.remove(name);
            } else {
                params.put(name, value);
            }
        }
        return true;
    }

    public int startSpeaking(String text, final SynthesizerListener listener) {
        if (!ready) {
            final SpeechError error = new SpeechError(ERROR_NOT_READY, "text to speech is not ready");
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCompleted(error);
                }
            });
            return ERROR_NOT_READY;
        }
        this.listener = listener;
        this.textLength = text.length();
        this.utteranceId = "utterance-" + (++utteranceCount);
        Bundle bundle = new Bundle();
        synchronized (params) {
            tts.setSpeechRate(scaled("speed", 1.0f));
            tts.setPitch(scaled("pitch", 1.0f));
            bundle.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, percent("volume", 50) / 50f));
            if (params.containsKey("stream_type")) {
                try {
                    bundle.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, Integer.parseInt(params.get("stream_type")));
                } catch (NumberFormatException e) {
                    // Not a stream number: the default stream is used.
                }
            }
        }
        int result = tts.speak(text, TextToSpeech.QUEUE_FLUSH, bundle, utteranceId);
        if (result != TextToSpeech.SUCCESS) {
            finish(utteranceId, new SpeechError(ERROR_SPEAK, "speech synthesis failed"));
            return ERROR_SPEAK;
        }
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        utteranceId = null;
        tts.stop();
    }

    public boolean destroy() {
        utteranceId = null;
        tts.shutdown();
        return true;
    }

    /** A 0-100 parameter as a factor of the platform's normal value (50 gives the normal value). */
    private float scaled(String name, float normal) {
        return normal * Math.max(1, percent(name, 50)) / 50f;
    }

    private int percent(String name, int normal) {
        String value = params.get(name);
        if (value == null) {
            return normal;
        }
        try {
            return Math.max(0, Math.min(100, Integer.parseInt(value)));
        } catch (NumberFormatException e) {
            return normal;
        }
    }

    private void finish(final String id, final SpeechError error) {
        onMain(id, new Runnable() {
            @Override
            public void run() {
                utteranceId = null;
                listener.onCompleted(error);
            }
        });
    }

    private void onMain(final String id, final Runnable runnable) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (id != null && id.equals(utteranceId) && listener != null) {
                    runnable.run();
                }
            }
        });
    }
}
