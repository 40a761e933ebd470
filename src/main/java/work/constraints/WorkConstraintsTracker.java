/*
 * Combines seven constraint controllers to decide which work ids may run and forwards the verdicts
 * to a ConstraintsCallback. replaceWork gives every controller the new work specs, and controllers
 * report back through onAllConstraintsMet or onAllConstraintsNotMet; ids reported as met are
 * rechecked against all controllers before being passed on. One lock guards each public method, so
 * reports, replacements and resets never interleave.
 */
package work.constraints;

import android.content.Context;

import androidx.work.Logger;

import controllers.BatteryChargingController;
import controllers.BatteryNotLowController;
import controllers.ConstraintController;
import controllers.NetworkConnectedController;
import controllers.NetworkRoamingController;
import controllers.NetworkStateController;
import controllers.NetworkUnmeteredController;
import controllers.StorageNotLowController;

import executor.TaskExecutor;

import model.WorkSpec;

import java.util.ArrayList;
import java.util.List;

public class WorkConstraintsTracker implements ConstraintController.ConstraintsListener {
    private static final String TAG = Logger.tagWithPrefix("WorkConstraintsTracker");
    private final ConstraintsCallback callback;
    private final ConstraintController[] controllers;
    private final Object lock;
    
    public WorkConstraintsTracker(final Context context, final TaskExecutor taskExecutor, final ConstraintsCallback callback) {
        // Controllers get the application context rather than the one passed in.
        final Context applicationContext = context.getApplicationContext();

        this.callback = callback;
        controllers = new ConstraintController[] { new BatteryChargingController(applicationContext, taskExecutor), new BatteryNotLowController(applicationContext, taskExecutor), new StorageNotLowController(applicationContext, taskExecutor), new NetworkRoamingController(applicationContext, taskExecutor), new NetworkUnmeteredController(applicationContext, taskExecutor), new NetworkConnectedController(applicationContext, taskExecutor), new NetworkStateController(applicationContext, taskExecutor) };
        lock = new Object();
    }
    
    @Override
    public void onAllConstraintsMet(List<String> eligibleSpecs) {
        synchronized (lock) {
            final List<String> met = new ArrayList<String>();
            for (final String id : eligibleSpecs) {
                // An id is kept only if no controller constrains it; re-entering the lock here is
                // allowed because Java monitors are reentrant.
                if (areConstraintsMet(id)) {
                    Logger.get().a(WorkConstraintsTracker.TAG, String.format("Constraints met for %s", id));
                    met.add(id);
                }
            }

            final ConstraintsCallback callback = this.callback;
            // The callback fires even when every id was filtered out, with an empty list.
            if (callback != null) {
                callback.onConstraintsMet(met);
            }
        }
    }
    
    @Override
    public void onAllConstraintsNotMet(List<String> blockedSpecs) {
        synchronized (lock) {
            final ConstraintsCallback callback = this.callback;
            // Blocked ids are forwarded as given, without the recheck used for met ids.
            if (callback != null) {
                callback.onConstraintsNotMet(blockedSpecs);
            }
        }
    }
    
    public boolean areConstraintsMet(String id) {
        synchronized (lock) {
            for (ConstraintController controller : controllers) {
                // Returns at the first controller that constrains the id, so only that one is
                // logged.
                if (controller.isConstrained(id)) {
                    Logger.get().a(WorkConstraintsTracker.TAG, String.format("Work %s constrained by %s", id, controller.getClass().getSimpleName()));
                    return false;
                }
            }
            return true;
        }
    }

    public void replaceWork(Iterable<WorkSpec> workSpecs) {
        synchronized (lock) {
            // Callbacks are detached first so no controller reports while only some hold the new
            // specs, then reattached once all of them do.
            for (ConstraintController controller : controllers) {
                controller.setCallback(null);
            }

            for (ConstraintController controller : controllers) {
                controller.replace(workSpecs);
            }

            for (ConstraintController controller : controllers) {
                controller.setCallback(this);
            }
        }
    }

    public void reset() {
        synchronized (lock) {
            // Unlike replaceWork, callbacks stay attached while the controllers reset.
            for (ConstraintController controller : controllers) {
                controller.reset();
            }
        }
    }
}
