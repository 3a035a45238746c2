/*
 * Runs one deferred action on a single target object, with an integer kind choosing the action, so
 * that several callers can post the same Runnable type. Each case casts target to the type its
 * kind expects, so a mismatched pair fails with ClassCastException only when run() executes. Kinds
 * 0 to 3 send a failure code or an empty result to a listener and log any RemoteException instead
 * of throwing. Kinds 4 to 11 drive measurement storage, service and upload steps, and kinds 12 to
 * 16 handle overlay, content-fetch and wake-lock work. Any other kind treats target as a
 * PlayerWrapper and reposts itself to report the playback position.
 */
package app.ads2;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.os.Looper;
import android.os.RemoteException;
import android.util.Log;

import com.google.android.gms.internal.ads.D7_2;
import com.google.android.gms.internal.ads.Fb;
import com.google.android.gms.internal.ads.H9_2;
import com.google.android.gms.internal.ads.ve;

import java.util.Collections;

import kotlin.TuplesKt;
import kotlin.collections.MapsKt;

import v5.A1_2;
import v5.G1_2;
import v5.I1_2;
import v5.j1_2;
import v5.k1_2;
import v5.p1_2;

import video.player.PlayerWrapper;

/**
 * Runnable that performs one of several deferred actions on {@code target},
 * selected by {@code kind}.
 */
public final class ActionTask implements Runnable {
    /**
     * Chooses the switch branch in run(). Values 0 to 16 each have their own case, and every other
     * value, negative ones included, falls to the player-position default.
     */
    public final int kind;
    /**
     * Object that the chosen case casts and acts on. Only case 3 checks it for null, so every
     * other kind needs a non-null target.
     */
    public final Object target;

    public ActionTask(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Fixes kind 5, so run() calls N() on the A1_2 found in the E_2's d field.
     */
    public ActionTask(I2.E_2 packageRunnable, boolean isScreenLock) { this.kind = 5; this.target = packageRunnable; }

    /**
     * Fixes kind 9, the full upload-controller setup in run(). Only the controller is kept as
     * target.
     */
    public ActionTask(A1_2 uploadController, V2.e_2 remoteInstallInfo) { this.kind = 9; this.target = uploadController; }

    @Override
    public final void run() {
        switch (this.kind) {
            // Failure path for a P0_2. It reaches the y_2 listener through the P0_2's field a and
            // reports code 1. If no listener was set, nothing is sent.
            case 0: {
                y_2 callback = ((P0_2) target).a.listener;
                if (callback != null) {
                    try {
                        callback.l(1);
                    } catch (RemoteException e) {
                        z4.i_2.i("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            case 1: {
                // Posted by LightweightAdStub.H(), so the failure code 1 reaches the listener
                // stored by w3, if there is one.
                y_2 callback = ((LightweightAdStub) target).listener;
                if (callback != null) {
                    try {
                        callback.l(1);
                    } catch (RemoteException e) {
                        z4.i_2.i("Could not notify onAdFailedToLoad event.", e);
                    }
                }
                return;
            }
            case 2: {
                // Posted by SettingsStub.zze(); the registered listener gets an empty list as its
                // result.
                Fb listener = ((SettingsStub) target).listener;
                if (listener != null) {
                    try {
                        listener.s1(Collections.emptyList());
                    } catch (RemoteException e) {
                        z4.i_2.i("Could not notify onComplete event.", e);
                    }
                }
                return;
            }
            case 3: {
                // Here the target is itself the callback and may be null, which is why this is the
                // only case that tests target.
                ve loadCallback = (ve) target;
                if (loadCallback != null) {
                    try {
                        loadCallback.c(1);
                    } catch (RemoteException e) {
                        z4.i_2.k("#007 Could not call remote method.", e);
                    }
                }
                return;
            }
            case 4: {
                final v5.n_2 store = ((v5.n_2) target);
                try {
                    final SQLiteDatabase database = store.B0();
                    final ContentValues contentValues = new ContentValues();
                    contentValues.put("elapsed_time", (long) 0);
                    // A null where clause updates every row in raw_events, so every elapsed_time
                    // becomes 0.
                    database.update("raw_events", contentValues, (String) null, (String[]) null);
                    return;
                } catch (SQLiteException ex) {
                    final v5.O log = ((v5.i0_2) store.a).f;
                    v5.i0_2.l(log);
                    log.f.e(ex, "Failed to remove elapsed times from raw events table");
                    return;
                }
            }
            case 5: {
                ((A1_2) ((I2.E_2) this.target).d).N();
                return;
            }
            case 6: {
                v5.d1 serviceClient;
                serviceClient = ((v5.c1_2) this.target).c;
                Context context = ((v5.i0_2) serviceClient.a).a;
                // The two-argument ComponentName takes its package from the context, so this names
                // the AppMeasurementService class inside the app's own package.
                serviceClient.V(new ComponentName(context, "com.google.android.gms.measurement.AppMeasurementService"));
                return;
            }
            case 7: {
                v5.d1 serviceClient = ((v5.c1_2) ((v5.b1_2) this.target).c).c;
                v5.f0_2 scheduler = ((v5.i0_2) serviceClient.a).g;
                v5.i0_2.l(scheduler);
                // Queues the work on the app's f0_2 scheduler through T rather than running it
                // inline on the current thread.
                scheduler.T(new v5.a1_2(serviceClient, 0));
                return;
            }
            // Background transition: it logs, sets prefs flag s and tracker.d, may stop the
            // session timer, may tell the service client, and may schedule a batch upload.
            case 8: {
                final v5.i1_2 backgroundEvent = (v5.i1_2) this.target;
                final k1_2 tracker = (k1_2) backgroundEvent.c.c;
                tracker.K();
                final v5.i0_2 app = (v5.i0_2) tracker.a;
                final v5.O log = app.f;
                final Context context = app.a;
                v5.i0_2.l(log);
                log.m.d("Application going to the background");
                final v5.W_2 prefs = app.e;
                v5.i0_2.j(prefs);
                prefs.s.b(true);
                tracker.K();
                tracker.d = true;
                final v5.g_2 config = app.d;
                // The timer update and the cancellation of sessionTimer.c run only when config.Z()
                // is false, using the event's field b as the time passed in.
                if (!config.Z()) {
                    long elapsed = backgroundEvent.b;
                    final O0.b0_2 sessionTimer = tracker.f;
                    sessionTimer.g(elapsed, false, false);
                    ((j1_2) sessionTimer.c).c();
                }
                final long timestamp = backgroundEvent.a;
                v5.i0_2.l(log);
                log.l.e(timestamp, "Application backgrounded at: timestamp_millis");
                final v5.K0_2 eventManager = app.m;
                v5.i0_2.k(eventManager);
                eventManager.K();
                final v5.i0_2 managerApp = (v5.i0_2) eventManager.a;
                eventManager.L();
                final v5.d1 serviceClient = managerApp.o();
                serviceClient.K();
                serviceClient.L();
                // Labelled block: break skips the X0_2 dispatch. That happens only when R() is
                // true and u0() reports less than 242600; otherwise the dispatch runs.
                notifyService:
                {
                    if (serviceClient.R()) {
                        final G1_2 utils = ((v5.i0_2) serviceClient.a).i;
                        v5.i0_2.j(utils);
                        if (utils.u0() < 242600L) {
                            break notifyService;
                        }
                    }
                    final v5.d1 backgroundClient = managerApp.o();
                    backgroundClient.K();
                    backgroundClient.L();
                    // a0(true) builds the app info that the X0_2 task carries to Y.
                    final I1_2 appInfo = backgroundClient.a0(true);
                    backgroundClient.Y(new v5.X0_2(backgroundClient, appInfo, 2));
                }
                // Upload scheduling is gated by flag N0. When o0 accepts the package name with
                // config.c, the delay is a fixed 1000 ms; otherwise config.S supplies it from flag
                // E.
                if (config.V(null, v5.z_2.N0)) {
                    final G1_2 packageUtils = app.i;
                    v5.i0_2.j(packageUtils);
                    long latencyMillis;
                    if (packageUtils.o0(context.getPackageName(), config.c)) {
                        latencyMillis = 1000L;
                    } else {
                        latencyMillis = config.S(context.getPackageName(), v5.z_2.E);
                    }
                    v5.i0_2.l(log);
                    log.n.e(latencyMillis, "[sgtm] Scheduling batch upload with minimum latency in millis");
                    v5.i0_2.i(app.u);
                    app.u.O(latencyMillis);
                }
                return;
            }
            // Builds every upload component in a fixed order. Each one gets M() before it is
            // stored on the controller, so later steps find initialized parts.
            case 9: {
                final A1_2 uploadController = (A1_2) this.target;
                uploadController.c().K();
                uploadController.k = new v5.Y_2(uploadController);
                final v5.n_2 store = new v5.n_2(uploadController);
                store.M();
                uploadController.c = store;
                final v5.b0_2 dependency = uploadController.a;
                final v5.g_2 config = uploadController.e0();
                S4.B_2.i(dependency);
                config.d = dependency;
                final v5.f1_2 uploadPrefs = new v5.f1_2(uploadController);
                uploadPrefs.M();
                uploadController.i = uploadPrefs;
                final v5.c_2 auxiliary = new v5.c_2(uploadController);
                auxiliary.M();
                uploadController.f = auxiliary;
                final v5.S_2 serviceComponent = new v5.S_2(uploadController, 1);
                serviceComponent.M();
                uploadController.h = serviceComponent;
                final p1_2 processor = new p1_2(uploadController);
                processor.M();
                uploadController.e = processor;
                uploadController.d = new I2.E_2(uploadController);
                // Fields r and s are compared, and a mismatch is only logged. Setting m to true
                // still follows.
                if (uploadController.r != uploadController.s) {
                    uploadController.b().f.f(uploadController.r, "Not all upload components initialized", uploadController.s);
                }
                // Marks the controller initialized before the store work below, which uses
                // uploadController.c.
                uploadController.m.set(true);
                uploadController.b().n.d("UploadController is now fully initialized");
                uploadController.c().K();
                final v5.n_2 initStore = uploadController.c;
                A1_2.T(initStore);
                initStore.U();
                final v5.n_2 cleanupStore = uploadController.c;
                A1_2.T(cleanupStore);
                cleanupStore.K();
                cleanupStore.L();
                // Stale trigger URIs are purged only when v0() is true and flag u0 is non-zero, so
                // a value of 0 turns the purge off.
                if (cleanupStore.v0()) {
                    final v5.y_2 maxAgeFlag = v5.z_2.u0;
                    if (((Long) maxAgeFlag.a(null)).longValue() != 0L) {
                        final SQLiteDatabase database = cleanupStore.B0();
                        final v5.i0_2 app = (v5.i0_2) cleanupStore.a;
                        app.k.getClass();
                        // Deletes rows whose timestamp differs from now by more than the flag
                        // value, in either direction. For example, with now = 10000 and a flag of
                        // 3000, a row at 6000 (difference 4000) is deleted, a row at 8000 is kept,
                        // and a row at 14000 is deleted.
                        final int delete = database.delete("trigger_uris", "abs(timestamp_millis - ?) > cast(? as integer)", new String[] { String.valueOf(System.currentTimeMillis()), String.valueOf(maxAgeFlag.a(null)) });
                        if (delete > 0) {
                            final v5.O log = app.f;
                            v5.i0_2.l(log);
                            log.n.e(delete, "Deleted stale trigger uris. rowsDeleted");
                        }
                    }
                }
                // A stored value of 0 means none has been written yet, so the current time is
                // recorded once. Later runs leave it alone.
                if (uploadController.i.h.g() == 0L) {
                    final v5.V_2 storedTime = uploadController.i.h;
                    uploadController.e().getClass();
                    storedTime.h(System.currentTimeMillis());
                }
                // Ends on the same N() call that kind 5 makes.
                uploadController.N();
                return;
            }
            case 10: {
                final v5.i0_2 app = (v5.i0_2) ((A0.h_2) this.target).b;
                v5.i0_2.i(app.u);
                // Schedules an upload on app.u with the delay read from flag D.
                app.u.O((long) v5.z_2.D.a(null));
                return;
            }
            case 11: {
                final v5.i0_2 app = (v5.i0_2) this.target;
                final G1_2 utils = app.i;
                final v5.K0_2 eventManager = app.m;
                v5.i0_2.j(utils);
                utils.K();
                // Runs only when g0() returns exactly 1. It first calls c() on any pending o_2
                // task in field l, then runs the x0_2 work on a new thread instead of the caller's
                // thread.
                if (utils.g0() == 1L) {
                    v5.i0_2.k(eventManager);
                    eventManager.K();
                    final v5.o_2 pendingTask = eventManager.l;
                    if (pendingTask != null) {
                        pendingTask.c();
                    }
                    v5.i0_2.k(eventManager);
                    new Thread(new v5.x0_2(eventManager, 3)).start();
                } else {
                    final v5.O log = app.f;
                    v5.i0_2.l(log);
                    log.i.d("registerTrigger called but app not eligible");
                }
                return;
            }
            case 12: {
                final x4.b_2 overlay = (x4.b_2) this.target;
                // Calls finish() on overlay.c only when flag h is set; otherwise it does nothing.
                if (overlay.h) {
                    overlay.c.finish();
                }
                return;
            }
            case 13: {
                ((x4.d_2) this.target).X3();
                return;
            }
            case 14: {
                final I.o_2 owner = (I.o_2) this.target;
                Thread.currentThread();
                owner.getClass();
                owner.I();
                return;
            }
            case 15: {
                final y4.D_2 fetcher = (y4.D_2) this.target;
                // Fetching starts only if flag b is set, l() or m() is false, and the H9_2.b
                // setting is true.
                if (fetcher.b && (!fetcher.l() || !fetcher.m()) && (Boolean) H9_2.b.o()) {
                    synchronized (fetcher.a) {
                        // With no main looper, the method returns without creating or starting
                        // anything.
                        if (Looper.getMainLooper() == null) {
                            return;
                        }
                        // The D7_2 is created lazily and reused by later runs on the same fetcher.
                        if (fetcher.e == null) {
                            fetcher.e = new D7_2();
                        }
                        final D7_2 hashThread = fetcher.e;
                        startThread:
                        {
                            // Flag a is tested and set under lock c, so start() runs at most once
                            // per D7_2 instance even if several fetches race.
                            synchronized (hashThread.c) {
                                if (hashThread.a) {
                                    z4.i_2.c("Content hash thread already started, quitting...");
                                    break startThread;
                                }
                                hashThread.a = true;
                            }
                            hashThread.start();
                        }
                        // Logged after the start attempt, including when the thread was already
                        // started.
                        z4.i_2.g("start fetching content...");
                    }
                }
                return;
            }
            case 16: {
                final z5.a_2 wakeLock = (z5.a_2) this.target;
                synchronized (wakeLock.a) {
                    // Everything runs under lock a. If b() is still true after d(), the code sets
                    // c to 1 and calls e().
                    if (wakeLock.b()) {
                        Log.e("WakeLock", String.valueOf(wakeLock.j).concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
                        wakeLock.d();
                        if (wakeLock.b()) {
                            wakeLock.c = 1;
                            wakeLock.e();
                        }
                    }
                }
                return;
            }
            default: {
                final PlayerWrapper playerWrapper = (PlayerWrapper) this.target;
                final y0.w_2 player = playerWrapper.player;
                // Polling stops once Y() is not 3 or X() is false. Because the runnable then does
                // not repost itself, the loop ends.
                if (player.Y() != 3 || !player.X()) {
                    return;
                }
                player.x0();
                // A non-zero f0.n also ends the loop without sending an event.
                if (player.f0.n != 0) {
                    return;
                }
                playerWrapper.sendEvent("positionChanged", MapsKt.mapOf(TuplesKt.to("positionMs", playerWrapper.player.S())));
                // Reposts this same runnable, so while the player stays in that state it reports
                // positionMs about every 200 ms.
                playerWrapper.handler.postDelayed(this, 200L);
            }
        }
    }
}
