// Stand-in for media3 ExoPlayer (androidx.media3.exoplayer.ExoPlayerImpl): called members only.
package y0;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Pair;
import android.view.Surface;
import android.view.TextureView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import r0.C_2;
import r0.E_2;
import r0.Format;
import r0.K_2;
import r0.Period;
import r0.Timeline;
import r0.u_2;
import u0.ListenerSet;
import u0.q_2;

/**
 * A player without decoding: it keeps the playlist, state, position and outputs it is given and
 * tells its listeners about state and isPlaying changes, synchronously.
 */
public final class w_2 {
    public final Context context;
    public final Object loadControl;
    /** Window scratch. */
    public final K_2 a = new K_2();
    /** Period scratch. */
    public final Period n = new Period();
    /** The playlist. */
    public final List<Holder> o = new ArrayList<>();
    public final B_2 k = new B_2();
    public final ListenerSet l_2 = new ListenerSet();
    public PlaybackInfo f0 = new PlaybackInfo(new V_2(Collections.emptyList(), new ShuffleOrder(0)),
            new MediaPeriodId(PlaybackInfo.PLACEHOLDER_UID), 1, false, 0, new C_2(1f, 1f), 0L);
    /** Repeat mode. */
    public int C;
    /** Shuffle mode. */
    public boolean D;
    /** Pending operation acks. */
    public int E;
    public ShuffleOrder I = new ShuffleOrder(0);
    public TextureView S;
    public Surface O;
    /** Current video format; set by tests. */
    public Format M;
    /** Duration in ms; set by tests. */
    public long durationMs = q_2.TIME_UNSET;
    public float volume = 1f;
    public Object videoOutput;
    public int surfaceWidth;
    public int surfaceHeight;
    public boolean released;
    public int maskingWindowIndex = -1;
    public long maskingPositionMs;

    public final TextureView.SurfaceTextureListener v = new TextureView.SurfaceTextureListener() {
        @Override
        public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
            Surface surface = new Surface(surfaceTexture);
            o0(surface);
            O = surface;
            d0(width, height);
        }

        @Override
        public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
            d0(width, height);
        }

        @Override
        public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
            o0(null);
            d0(0, 0);
            return true;
        }

        @Override
        public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        }
    };

    w_2(Context context, Object loadControl) {
        this.context = context;
        this.loadControl = loadControl;
    }

    /** verifyApplicationThread. */
    public void x0() {
    }

    /** Detaches the texture view. */
    public void h0() {
        if (S != null) {
            if (S.getSurfaceTextureListener() == v) {
                S.setSurfaceTextureListener(null);
            } else {
                u0.i_2.x("ExoPlayerImpl", "SurfaceTextureListener already unset or replaced.");
            }
            S = null;
        }
    }

    public void o0(Object output) {
        videoOutput = output;
    }

    public void d0(int width, int height) {
        surfaceWidth = width;
        surfaceHeight = height;
    }

    public void g0(E_2 listener) {
        l_2.listeners.remove(listener);
    }

    /** Release. */
    public void f0() {
        // Only marks released and drops listeners, unlike media3, which also frees the surface and
        // playback thread.
        released = true;
        l_2.listeners.clear();
    }

    public void l0(boolean playWhenReady) {
        v0(f0.withPlayWhenReady(playWhenReady), 0, false, 5, 0L, -1, false);
    }

    public boolean X() {
        return f0.playWhenReady;
    }

    public int Y() {
        return f0.e;
    }

    /** Current position in ms. */
    public long S() {
        return O(f0);
    }

    /** Duration in ms. */
    public long W() {
        return durationMs;
    }

    /** Current item index. */
    public int R() {
        int index = V(f0);
        return index == -1 ? 0 : index;
    }

    /** Seek. */
    public void C(long positionMs, int itemIndex, boolean isRepeatingCurrentItem) {
        // Only records the masking target and converts ms to us; no listener hears of it, and
        // itemIndex leaves the period unchanged.
        maskingWindowIndex = itemIndex;
        maskingPositionMs = positionMs;
        f0 = f0.withPosition(f0.a, f0.b.a, q_2.K(positionMs));
    }

    public void n0(int repeatMode) {
        // Only stores the mode, unlike media3, which also tells the playback thread and listeners.
        C = repeatMode;
    }

    public void q0(float volume) {
        // Stores volume as given, unlike media3, which clamps it to 0..1 and tells listeners.
        this.volume = volume;
    }

    public void m0(C_2 parameters) {
        f0 = f0.withParameters(parameters);
    }

    /** Sets the playlist to this one item, at position 0. */
    public void F(u_2 item) {
        o.clear();
        Holder holder = new Holder(item);
        o.add(holder);
        I = new ShuffleOrder(1);
        f0 = f0.withPosition(new V_2(o, I), holder.uid, 0L);
    }

    /** Prepare. */
    public void e0() {
        if (f0.e != 1) {
            return;
        }
        v0(f0.g(f0.a.p() ? 4 : 2), 1, false, 5, 0L, -1, false);
    }

    /** Stop. */
    public void r0() {
        v0(f0.g(1), 0, false, 5, 0L, -1, false);
    }

    /** Current window index of info. */
    public int V(PlaybackInfo info) {
        if (info.a.p()) {
            return maskingWindowIndex;
        }
        return info.a.b(info.b.a);
    }

    /** Position of info in ms. */
    public long O(PlaybackInfo info) {
        return q_2.W(info.positionUs);
    }

    /** Position of info in us. */
    public long T(PlaybackInfo info) {
        return q_2.K(O(info));
    }

    /** Resolves a window position to a period position; for an empty timeline it is kept as masking. */
    public Pair<Object, Long> c0(Timeline timeline, int windowIndex, long windowPositionMs) {
        if (timeline.p()) {
            maskingWindowIndex = windowIndex;
            maskingPositionMs = windowPositionMs == q_2.TIME_UNSET ? 0L : windowPositionMs;
            return null;
        }
        if (windowIndex == -1 || windowIndex >= timeline.o()) {
            windowIndex = 0;
            windowPositionMs = 0L;
        } else if (windowPositionMs == q_2.TIME_UNSET) {
            windowPositionMs = q_2.W(timeline.m(windowIndex, a, 0L).l);
        }
        return timeline.i(a, n, windowIndex, q_2.K(windowPositionMs));
    }

    /** info with the timeline and the period position; the state is kept. */
    public PlaybackInfo b0(PlaybackInfo info, Timeline timeline, Pair<Object, Long> periodPosition) {
        if (periodPosition == null) {
            return info.withPosition(timeline, PlaybackInfo.PLACEHOLDER_UID, q_2.K(maskingPositionMs));
        }
        return info.withPosition(timeline, periodPosition.first, periodPosition.second);
    }

    /** Sets the playback info and tells the listeners what changed. */
    public void v0(PlaybackInfo info, int timelineChangeReason, boolean positionDiscontinuity,
            int discontinuityReason, long discontinuityWindowStartPositionUs, int ignored,
            boolean repeatCurrentMediaItem) {
        PlaybackInfo old = f0;
        f0 = info;
        // Only state and isPlaying changes reach listeners, unlike media3, which also reports
        // timeline and position-discontinuity changes from these arguments.
        if (old.e != info.e) {
            for (E_2 listener : l_2.listeners) {
                listener.d(info.e);
            }
        }
        boolean wasPlaying = isPlaying(old);
        boolean playing = isPlaying(info);
        if (wasPlaying != playing) {
            for (E_2 listener : l_2.listeners) {
                listener.G(playing);
            }
        }
    }

    private static boolean isPlaying(PlaybackInfo info) {
        return info.e == 3 && info.playWhenReady && info.n == 0;
    }
}
