package com.braredor.tv.ui.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.b;

import com.braredor.tv.data.model.UpdateInfo;

import dagger.hilt.android.AndroidEntryPoint;

import java.util.HashMap;

import app.core.CoroutineHelpers;
import app.core.DefaultFactoryProducer;
import app.core.InstallCoroutine;
import app.core.KClassLookup;
import app.core.KClassRef;
import app.core.LazyHolder;
import app.core.LazyMode;
import app.core.LazyProvider;
import app.core.LazyValue;
import app.core.LifecycleScope;
import app.core.NotificationCompanion;
import app.core.NotificationCoroutine;
import app.core.NullChecks;
import app.core.PendingRequest;
import app.core.ProviderLambda;
import app.core.RegisteredLauncher;
import app.core.ResultRegistry;
import app.core.ViewModelHolder;
import app.core.ViewModelScopes;

/**
 * Installs the update from updateInfo.getDownloadUrl(). On API 26+ without install permission, it
 * first opens this app's unknown-sources settings page.
 */
@AndroidEntryPoint
public final class UpdateNotificationHandler extends Hilt_UpdateNotificationHandler {
    public static final NotificationCompanion Companion = new NotificationCompanion();
    /**
     * t acts only on this code, and w queues the same number 1001 with its pending request. Both
     * must stay equal.
     */
    private static final int INSTALL_REQUEST_CODE = 1001;
    /**
     * While this is null, w only starts the notification coroutine. t throws if it is null once
     * permission is granted.
     */
    public UpdateInfo updateInfo;
    public final ViewModelHolder viewModel;

    public UpdateNotificationHandler() {
        LazyProvider provider = new LazyProvider(26, this);
        LazyMode[] modes = LazyMode.$VALUES;
        LazyValue lazyValue = LazyHolder.create(new LazyProvider(27, provider));
        KClassRef viewModelClass = KClassLookup.get(UpdateViewModel.class);
        ProviderLambda storeProducer = new ProviderLambda(lazyValue, 20);
        ProviderLambda extrasProducer = new ProviderLambda(lazyValue, 21);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, lazyValue, 10);
        this.viewModel = new ViewModelHolder(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Handles only code 1001 on API 26+. If permission is now granted, the install coroutine
     * starts. Otherwise a long toast (1) shows and nothing else happens.
     */
    @Override
    public final void t(int requestCode, int resultCode, Intent intent) {
        super.t(requestCode, resultCode, intent);
        if (requestCode == INSTALL_REQUEST_CODE && Build.VERSION.SDK_INT >= 26) {
            if (K().getPackageManager().canRequestPackageInstalls()) {
                UpdateViewModel updateViewModel = (UpdateViewModel) this.viewModel.getValue();
                UpdateInfo updateInfo = this.updateInfo;
                // A null updateInfo throws here instead of installing.
                if (updateInfo == null) {
                    NullChecks.throwUninitialized("updateInfo");
                    throw null;
                }
                String downloadUrl = updateInfo.getDownloadUrl();
                NullChecks.checkParameter(downloadUrl, "downloadUrl");
                CoroutineHelpers.launch(ViewModelScopes.scopeOf(updateViewModel), null, new InstallCoroutine(updateViewModel, downloadUrl, null, 11), 3);
                return;
            }
            Toast.makeText(K(), "\u274c Permesso di installazione necessario per l'aggiornamento", 1).show();
        }
    }

    /**
     * Always starts the notification coroutine. Install work happens only when updateInfo is set.
     */
    @Override
    public final void w(Bundle bundle) {
        super.w(bundle);
        CoroutineHelpers.launch(LifecycleScope.of(this), null, new NotificationCoroutine(this, null, 3), 3);
        if (this.updateInfo != null) {
            if (Build.VERSION.SDK_INT >= 26 && !K().getPackageManager().canRequestPackageInstalls()) {
                Toast.makeText(K(), "\u2699\ufe0f Richiesta permessi installazione...", 0).show();
                // The package: URI opens the settings page for this app rather than the general
                // list.
                Intent intent = new Intent("android.settings.MANAGE_UNKNOWN_APP_SOURCES");
                intent.setData(Uri.parse("package:" + K().getPackageName()));
                if (v == null) {
                    String message = "Fragment " + this + " not attached to Activity";
                    throw new IllegalStateException(message);
                }
                // Record the pending request, then launch the settings screen through the registered launcher
                b fragmentManager = k();
                // Launching with a request code needs C. Without it this throws rather than
                // falling back.
                if (fragmentManager.C == null) {
                    fragmentManager.w.getClass();
                    throw new IllegalStateException("Starting activity with a requestCode requires a FragmentActivity host");
                }
                String who = this.f;
                // Queued before launching, so the later result can be matched to this fragment by
                // who and code 1001.
                PendingRequest pendingRequest = new PendingRequest();
                pendingRequest.who = who;
                pendingRequest.requestCode = 1001;
                fragmentManager.F.addLast(pendingRequest);
                RegisteredLauncher launcher = fragmentManager.C;
                ViewModelScopes contract = (ViewModelScopes) launcher.contract;
                ResultRegistry registry = (ResultRegistry) launcher.registry;
                HashMap requestCodes = registry.requestCodes;
                String key = (String) launcher.key;
                Integer launchRequestCode = (Integer) requestCodes.get(key);
                // A key with no registered request code cannot be launched, so this throws instead
                // of dispatching.
                if (launchRequestCode == null) {
                    String message = "Attempting to launch an unregistered ActivityResultLauncher with contract " + contract
                            + " and input " + intent
                            + ". You must ensure the ActivityResultLauncher is registered before calling launch().";
                    throw new IllegalStateException(message);
                }
                // Marked as launched before dispatch and removed on failure, so a thrown launch
                // leaves no stale key. The exception still propagates.
                registry.launchedKeys.add(key);
                try {
                    registry.dispatchLaunch(launchRequestCode, contract, intent);
                    // No install starts here. t starts it once the permission is granted.
                    return;
                } catch (Exception exception) {
                    registry.launchedKeys.remove(key);
                    throw exception;
                }
            }
            // Reached when the permission is already held, or below API 26 where the check is
            // skipped.
            UpdateViewModel updateViewModel = (UpdateViewModel) this.viewModel.getValue();
            UpdateInfo updateInfo = this.updateInfo;
            if (updateInfo == null) {
                NullChecks.throwUninitialized("updateInfo");
                throw null;
            }
            String downloadUrl = updateInfo.getDownloadUrl();
            NullChecks.checkParameter(downloadUrl, "downloadUrl");
            CoroutineHelpers.launch(ViewModelScopes.scopeOf(updateViewModel), null, new InstallCoroutine(updateViewModel, downloadUrl, null, 11), 3);
        }
    }
}
