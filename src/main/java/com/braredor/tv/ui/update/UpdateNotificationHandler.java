/*
 * Fragment that starts an app update install when given update details. onCreate always launches a
 * screen-state coroutine. When updateInfo is set, it then either opens the system settings to
 * grant permission to install unknown apps or launches the install coroutine on the view model.
 * The settings screen returns through onActivityResult, which repeats the same launch once
 * permission is granted. The view model comes from a lazy delegate, so it is created on the first
 * getValue call, not in the constructor.
 */
package com.braredor.tv.ui.update;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelKt;
import androidx.lifecycle.ViewModelLazy;

import com.braredor.tv.data.model.UpdateInfo;

import dagger.hilt.android.AndroidEntryPoint;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.core.DefaultFactoryProducer;
import app.core.InstallCoroutine;
import app.core.LazyHolder;
import app.core.LazyProvider;
import app.core.NotificationCompanion;
import app.core.ScreenStateCoroutine;
import app.core.ProviderLambda;

@AndroidEntryPoint
public final class UpdateNotificationHandler extends Hilt_UpdateNotificationHandler {
    public static final NotificationCompanion Companion = new NotificationCompanion();
    /**
     * onActivityResult acts only on this code, and onCreate queues the same number 1001 with its
     * pending request. Both must stay equal.
     */
    private static final int INSTALL_REQUEST_CODE = 1001;
    /**
     * While this is null, onCreate only starts the notification coroutine. onActivityResult throws
     * if it is null once permission is granted.
     */
    public UpdateInfo updateInfo;
    /**
     * Resolved on first getValue; the store, extras and factory producers all read the same lazily
     * resolved owner.
     */
    public final ViewModelLazy viewModel;

    public UpdateNotificationHandler() {
        LazyProvider provider = new LazyProvider(26, this);
        // Wrapping the owner lookup in Kotlin's lazy means the producers below share one owner,
        // computed on first use.
        Lazy lazyValue = LazyKt.lazy(new LazyProvider(27, provider));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(UpdateViewModel.class);
        ProviderLambda storeProducer = new ProviderLambda(lazyValue, 20);
        ProviderLambda extrasProducer = new ProviderLambda(lazyValue, 21);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, lazyValue, 10);
        this.viewModel = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /**
     * Handles only code 1001 on API 26+. If permission is now granted, the install coroutine
     * starts. Otherwise a long toast shows and nothing else happens.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Other request codes and platforms below API 26 are ignored here.
        if (requestCode == INSTALL_REQUEST_CODE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (requireContext().getPackageManager().canRequestPackageInstalls()) {
                UpdateViewModel updateViewModel = (UpdateViewModel) this.viewModel.getValue();
                UpdateInfo updateInfo = this.updateInfo;
                if (updateInfo == null) {
                    // This helper always throws; the throw null after it only ends the branch for
                    // the compiler.
                    Intrinsics.throwUninitializedPropertyAccessException("updateInfo");
                    throw null;
                }
                String downloadUrl = updateInfo.getDownloadUrl();
                Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
                // Launched in viewModelScope, so the install coroutine is cancelled when the view
                // model is cleared rather than when the fragment is destroyed.
                BuildersKt.launch(ViewModelKt.getViewModelScope(updateViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallCoroutine(updateViewModel, downloadUrl, 11));
                return;
            }
            Toast.makeText(requireContext(), "\u274c Permesso di installazione necessario per l'aggiornamento", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Starts on every create, whether or not updateInfo is set, and is tied to the fragment's
        // lifecycle scope.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScreenStateCoroutine(this, 3));
        if (this.updateInfo != null) {
            // Below API 26 there is no per-app install permission to check, so the code goes
            // straight to the install.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !requireContext().getPackageManager().canRequestPackageInstalls()) {
                Toast.makeText(requireContext(), "\u2699\ufe0f Richiesta permessi installazione...", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                // The package URI opens the settings page for this app rather than the general
                // list.
                intent.setData(Uri.parse("package:" + requireContext().getPackageName()));
                startActivityForResult(intent, INSTALL_REQUEST_CODE);
                // No install starts here; onActivityResult starts it once permission is granted.
                return;
            }
            UpdateViewModel updateViewModel = (UpdateViewModel) this.viewModel.getValue();
            UpdateInfo updateInfo = this.updateInfo;
            if (updateInfo == null) {
                Intrinsics.throwUninitializedPropertyAccessException("updateInfo");
                throw null;
            }
            String downloadUrl = updateInfo.getDownloadUrl();
            Intrinsics.checkNotNullParameter(downloadUrl, "downloadUrl");
            // Same launch as in onActivityResult, reached when permission is already held or the
            // platform has no such check.
            BuildersKt.launch(ViewModelKt.getViewModelScope(updateViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new InstallCoroutine(updateViewModel, downloadUrl, 11));
        }
    }
}
