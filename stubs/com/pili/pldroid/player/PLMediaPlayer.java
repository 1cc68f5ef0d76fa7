// Stands in for PLDroidPlayer's PLMediaPlayer (com.pili.pldroid.player): a player without sound output that goes through
// prepare -> prepared -> start/pause/seekTo/stop -> completion, timed by the main-thread clock
package com.pili.pldroid.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

public class PLMediaPlayer {
    /** Length reported for a source whose duration can't be read here (anything but a local media file). */
    private static final long simulatedDuration = 5 * 60 * 1000;

    private final AVOptions options;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private PLOnPreparedListener onPreparedListener;
    private PLOnCompletionListener onCompletionListener;
    private PLOnInfoListener onInfoListener;
    private String source;
    private boolean prepared, playing, looping, renderingReported;
    private long duration, position, startedAt;

    private final Runnable complete = new Runnable() {
        @Override
        public void run() {
            playing = false;
            position = duration;
            if (looping) {
                position = 0;
                start();
            } else if (onCompletionListener != null) {
                onCompletionListener.onCompletion();
            }
        }
    };

    public PLMediaPlayer(Context context, AVOptions options) {
        this.options = options == null ? new AVOptions() : options;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void setOnPreparedListener(PLOnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnCompletionListener(PLOnCompletionListener listener) {
        onCompletionListener = listener;
    }

    public void setOnInfoListener(PLOnInfoListener listener) {
        onInfoListener = listener;
    }

    public void setDataSource(String path) throws IOException {
        if (path == null || path.isEmpty()) throw new IOException("no data source");
        handler.removeCallbacksAndMessages(null);
        source = path;
        prepared = playing = renderingReported = false;
        position = duration = 0;
    }

    public void prepareAsync() {
        if (source == null) throw new IllegalStateException("setDataSource first");
        final String preparing = source;
        final long begin = SystemClock.uptimeMillis();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!preparing.equals(source)) return;
                // Preparing never fails here and succeeds after one main-thread post. The real
                // player opens and reads the stream and can report errors.
                duration = readDuration(preparing);
                position = Math.max(0, Math.min(options.getInteger("start-position", 0), duration));
                prepared = true;
                if (onPreparedListener != null) onPreparedListener.onPrepared((int) (SystemClock.uptimeMillis() - begin));
            }
        });
    }

    public void start() {
        if (!prepared || playing) return;
        if (position >= duration) position = 0;
        playing = true;
        startedAt = SystemClock.uptimeMillis();
        // Completion fires on a timer at duration minus position, with no buffering or decoding,
        // and getCurrentPosition is only the clock since start.
        handler.postDelayed(complete, duration - position);
        if (!renderingReported) {
            renderingReported = true;
            // Only the audio rendering-start info is sent, once per data source and with extra 0,
            // even for a video. The real player reports info events such as video rendering start
            // as it decodes.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    if (onInfoListener != null) onInfoListener.onInfo(PLOnInfoListener.MEDIA_INFO_AUDIO_RENDERING_START, 0);
                }
            });
        }
    }

    public void pause() {
        if (!playing) return;
        position = getCurrentPosition();
        playing = false;
        handler.removeCallbacks(complete);
    }

    public void seekTo(long msec) {
        if (!prepared) return;
        position = Math.max(0, Math.min(msec, duration));
        if (playing) {
            startedAt = SystemClock.uptimeMillis();
            handler.removeCallbacks(complete);
            handler.postDelayed(complete, duration - position);
        }
    }

    public void stop() {
        handler.removeCallbacksAndMessages(null);
        playing = prepared = false;
        position = 0;
    }

    public void release() {
        stop();
        source = null;
        onPreparedListener = null;
        onCompletionListener = null;
        onInfoListener = null;
    }

    public boolean isPlaying() {
        return playing;
    }

    public long getCurrentPosition() {
        return playing ? Math.min(duration, position + SystemClock.uptimeMillis() - startedAt) : position;
    }

    public long getDuration() {
        return duration;
    }

    private static long readDuration(String path) {
        String file = path.startsWith("file://") ? path.substring(7) : path;
        if (new File(file).isFile()) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(file);
                String millis = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                if (millis != null && Long.parseLong(millis) > 0) return Long.parseLong(millis);
            } catch (RuntimeException ignored) {
                // not a media file this device can read
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
        }
        return simulatedDuration;
    }
}
