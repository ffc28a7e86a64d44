/*
 * Starts an intent for a result on behalf of a fragment. It checks that the fragment is attached
 * and that its manager holds a registered launcher, queues a pending request tagged with the
 * fragment's identifier and request code 1001, and then passes the intent to the result registry.
 * The registry marks the launcher's key as launched before dispatching, so a dispatch that fails
 * must undo that mark.
 */
package app.core;

import android.content.Intent;

import androidx.fragment.app.b;

import com.braredor.tv.ui.update.UpdateNotificationHandler;

import java.util.HashMap;

/**
 * Library copy, left out of the build: androidx.fragment's Fragment.startActivityForResult as the
 * decompiler inlined it in UpdateNotificationHandler.onCreate, which now calls
 * startActivityForResult.
 */
final class FragmentStartActivityForResultCopy {
    static void startActivityForResult(UpdateNotificationHandler fragment, Intent intent) throws Exception {
        if (v == null) {
            String message = "Fragment " + this + " not attached to Activity";
            throw new IllegalStateException(message);
        }
        // Record the pending request, then launch the settings screen through the registered launcher
        b fragmentManager = k();
        if (fragmentManager.C == null) {
            fragmentManager.w.getClass();
            throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
        }
        String who = this.f;
        PendingRequest pendingRequest = new PendingRequest();
        pendingRequest.who = who;
        pendingRequest.requestCode = 1001;
        // The request goes to the tail of the queue, which keeps pending requests in launch order.
        fragmentManager.F.addLast(pendingRequest);
        RegisteredLauncher launcher = fragmentManager.C;
        ViewModelScopes contract = (ViewModelScopes) launcher.contract;
        ResultRegistry registry = (ResultRegistry) launcher.registry;
        HashMap requestCodes = registry.requestCodes;
        String key = (String) launcher.key;
        Integer launchRequestCode = (Integer) requestCodes.get(key);
        // With no request code stored for the key, the launcher was never registered, so this
        // throws instead of dispatching.
        if (launchRequestCode == null) {
            String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                    + " and input " + intent
                    + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
            throw new IllegalStateException(message);
        }
        registry.launchedKeys.add(key);
        try {
            registry.dispatchLaunch(launchRequestCode, contract, intent);
            return;
        } catch (Exception exception) {
            // Removing the key undoes the mark made before dispatch, and the same exception is
            // then rethrown to the caller.
            registry.launchedKeys.remove(key);
            throw exception;
        }
    }
}
