/*
 * Runnable that defers one call, described by a target, a payload and an int argument, with `kind`
 * choosing the call. Kind 0 settles a bottom sheet into a state, 1 sets a typeface style on a
 * `TextView`, 2 delivers an intent result, 3 forwards a Custom Tabs navigation event, and any
 * other kind posts a notification. What `target` and `payload` must be depends on `kind`, and a
 * mismatch fails with `ClassCastException` when the task runs.
 */
package ui.sheet;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.TextView;

import androidx.work.impl.foreground.SystemForegroundService;

import androidx.browser.customtabs.CustomTabsCallback;
import androidx.browser.customtabs.CustomTabsSession;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import result.IntentResultHandler;

public final class DeferredCallback implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final int argument;

    /**
     * Parameter order here is payload, argument, kind, target; it differs from the next
     * constructor, so calls must follow each signature exactly.
     */
    public DeferredCallback(Object payload, int argument, int kind, Object target) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Target comes first here and the payload must be a `Parcelable`.
     */
    public DeferredCallback(Object target, int argument, Parcelable payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.payload = payload;
    }

    /**
     * Fixes kind 0, with the view as payload and the sheet state as argument.
     */
    public DeferredCallback(BottomSheetBehavior behavior, View view, int state) {
        this.kind = 0;
        this.target = behavior;
        this.payload = view;
        this.argument = state;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((BottomSheetBehavior) target).E((View) payload, argument, false);
                return;
            case 1:
                ((TextView) payload).setTypeface((Typeface) target, argument);
                return;
            case 2:
                IntentResultHandler handler = (IntentResultHandler) payload;
                Intent intent = (Intent) target;
                handler.handleResult(argument, intent);
                return;
            case 3:
                CustomTabsCallback callback = ((CustomTabsSession) target).callback;
                Bundle bundle = (Bundle) payload;
                callback.onNavigationEvent(argument, bundle);
                return;
            default:
                NotificationManager notificationManager = ((SystemForegroundService) target).e;
                // `argument` is the notification id, so posting again with the same id replaces
                // the earlier notification.
                notificationManager.notify(argument, (Notification) payload);
        }
    }
}
