/*
 * Shares one broadcast registration among a set of listeners of type StateT. The receiver stays
 * registered with the application context while the base is enabled or at least one listener
 * exists, and is unregistered once both are false; updateRegistration enforces this rule.
 * Subclasses implement onReceive for incoming broadcasts, and notifyListeners hands a state to
 * every listener. The public methods are synchronized on the instance, so a registration change
 * and a notification never interleave.
 */
package app.receiver;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import app.context.ContextUtils;
import app.context.Dispatcher;

import java.util.HashSet;
import java.util.Set;

/** This abstract class is the base handler for all of the state receivers. **/
public abstract class StateReceiverBase<StateT> {

    /**************************************************************************************** *
     *                                                                                      *
     *    THIS ABSTRACT CLASS HAS TWO MAIN PURPOSES                                         *
     *                                                                                      *
     *      1.) RECEIVES AND NOTIFIES STATE LISTENERS                                       *
     *      2.) TOGGLES ON/OFF ACTUAL BROADCAST FUNCTIONING                                 *
     *                                                                                      *
     * **************************************************************************************/

    private final IntentFilter filter;

    /**
     * registerReceiver and unregisterReceiver both go through this one context.
     */
    private final Context appContext;

    protected final Dispatcher dispatcher;

    /**
     * A HashSet ignores a listener added twice, and the order in which listeners are notified is
     * unspecified.
     */
    protected final Set<StateListener<StateT>> listeners =
            new HashSet<>();

    /**
     * Null whenever no registration is active; isRegistered reports exactly this state.
     */
    private StateReceiver receiver = null;
    /**
     * Marked volatile so it can be read outside the lock, although it is written inside
     * synchronized setEnabled.
     */
    private volatile boolean enabled = false;

    protected StateReceiverBase(Dispatcher dispatcher,
                                IntentFilter filter,
                                Context context) {

        /****************************************************************************************
         *                                                                                      *
         *     MAINTAIN THE INCOMING DISPATCHER FOR LATER! THE APPLICATION CONTEXT WILL BE      *
         *     USED TO REGISTER/UNREGISTER SPECIFIC BROADCAST RECEIVERS, AS NECESSARY.          *
         *                                                                                      *
         * *************************************************************************************/

        this.dispatcher = dispatcher;
        this.filter = filter;

        appContext = ContextUtils.getApplicationContext(context);
    }

    protected abstract void onReceive(Context context, Intent intent);

    /**
     * Not synchronized itself; its caller setEnabled holds the lock. The null checks make repeated
     * calls idempotent, e.g. setEnabled(true) twice registers only once.
     */
    private final void updateRegistration() {

        /**************************************************************************************
         *                                                                                    *
         *      1.) REGISTER    THE RECEIVER    IF     THE LISTENERS OR RECEIVER  IS  ON     *
         *                                                                                    *
         * ***********************************************************************************/

        if (enabled || !listeners.isEmpty()) if (receiver == null) {
            // A new StateReceiver is made for each registration and stored so that the same
            // instance can be unregistered later.
            appContext.registerReceiver(
                    receiver = new StateReceiver(this, null),
                    filter);

            /**********************************************************************************
             *                                                                                *
             *      2.)    UNREGISTER     THE RECEIVER    IF   BOTH    THE   RECEIVER         *
             *                                            AND THE LISTENERS  ARE    OFF     *
             *                                                                                *
             * *********************************************************************************/
        }
        // The two conditions are opposites, so at most one of the two blocks acts in any call.
        if (!enabled && listeners.isEmpty()) if (receiver != null) {
            appContext.unregisterReceiver(
                    receiver);
            // Clearing the field lets a later enable register a fresh receiver.
            receiver = null;
        }
    }

    /**
     * Synchronized so it reads the receiver field as last set under the lock.
     */
    public final synchronized boolean isRegistered() { return receiver != null; }

    /**
     * setEnabled(false) keeps the receiver registered while any listener remains; it is dropped
     * only once the listener set is also empty.
     */
    public final synchronized void setEnabled(boolean enabled) { this.enabled = enabled; updateRegistration(); }

    /**
     * Listener callbacks run while the instance lock is held; Java monitors are reentrant, so a
     * listener that calls setEnabled on the same object from the same thread does not deadlock.
     */
    public final synchronized void notifyListeners(StateT state) {

        // ITERATES OVER A COPY SO THAT LISTENERS MAY CHANGE THE SET WHILE BEING NOTIFIED

        for(StateListener<StateT> listener : new HashSet<>(listeners))
            listener.onStateChanged(state);
    }
}
