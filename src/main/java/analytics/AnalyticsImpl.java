/*
 * Creates one process-wide AnalyticsService backed by an AppMeasurementSdk, using double-checked
 * locking on the class. The first successful call builds the SDK from the context and a one-entry
 * Bundle. When firebaseApp.r() returns true, it first subscribes to ConsentSettings events and
 * copies firebaseApp.q() into that bundle. Each such event passes its granted flag to the SDK of
 * the stored instance. Later calls return the stored instance.
 */
package analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.common.annotation.KeepForSdk;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.measurement.zzee;
import com.google.android.gms.measurement.api.AppMeasurementSdk;

import java.util.concurrent.ConcurrentHashMap;

import consent.ConsentSettings;
import events.EventBus;

public class AnalyticsImpl implements AnalyticsService {
    @VisibleForTesting final AppMeasurementSdk measurementSdk;
    /**
     * Volatile so that the unlocked first null check in getInstance sees a fully constructed
     * instance written by another thread.
     */
    private static volatile AnalyticsService instance;

    AnalyticsImpl(AppMeasurementSdk measurementSdk) {
        Preconditions.checkNotNull(measurementSdk);
        this.measurementSdk = measurementSdk;
        new ConcurrentHashMap<>();
    }

    @KeepForSdk
    public static AnalyticsService getInstance(
            com.google.firebase.a_2 firebaseApp,
            Context context,
            EventBus eventBus
    ) {
        Preconditions.checkNotNull(firebaseApp);
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(eventBus);
        Preconditions.checkNotNull(context.getApplicationContext());

        if (instance == null) {
            synchronized (AnalyticsImpl.class) {
                // Checked again under the lock, so two threads that both saw null build only one
                // instance.
                if (instance == null) {
                    Bundle bundle = new Bundle(1);
                    if (firebaseApp.r()) {
                        // Runnable::run delivers each event on the posting thread; the handler
                        // takes the same class lock before reading instance.
                        eventBus.subscribe(
                                ConsentSettings.class,
                                Runnable::run,
                                event -> {
                                    boolean granted = event.get().granted;
                                    // An event on another thread blocks here until getInstance
                                    // releases the lock, by which time instance is set; an event
                                    // delivered on this same thread before the assignment
                                    // re-enters the lock and fails the null check.
                                    synchronized (AnalyticsImpl.class) {
                                        ((AnalyticsImpl) Preconditions.checkNotNull(instance)).measurementSdk.zza(granted);
                                    }
                                });
                        // The bundle stays empty unless firebaseApp.r() returned true.
                        bundle.putBoolean("dataCollectionDefaultEnabled", firebaseApp.q());
                    }
                    // Assigned only after the subscription is in place, and still inside the lock.
                    instance = new AnalyticsImpl(zzee.zzg(context, null, null, null, bundle).zzd());
                }
            }
        }
        return instance;
    }
}
