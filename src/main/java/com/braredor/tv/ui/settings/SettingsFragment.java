/*
 * Builds the settings screen from a view binding, fills its labels from the private app_settings
 * preferences and from LanguageManager, and attaches click, checked-change and focus listeners to
 * the setting cards. Each listener object is handed this fragment. SettingsViewModel is obtained
 * lazily through viewModelDelegate. onViewCreated ends by starting a coroutine tied to the view
 * lifecycle, and onDestroyView releases the binding.
 */
package com.braredor.tv.ui.settings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.cardview.widget.CardView;
import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.ViewModelLazy;

import com.braredor.tv.R;
import com.braredor.tv.service.ProfileManager;

import dagger.hilt.android.AndroidEntryPoint;

import java.io.File;

import javax.inject.Inject;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import app.core.CardFocusHelper;
import app.core.CheckedChangeDispatcher;
import app.core.DefaultFactoryProducer;
import app.core.EmptyClickListener;
import app.core.FocusChangeHandler;
import app.core.FocusChangeListener;
import app.core.FragmentSettingsBinding;
import app.core.LanguageManager;
import app.core.LazyHolder;
import app.core.LazyProvider;
import app.core.ScreenStateCoroutine;
import app.core.PostRunnable;
import app.core.ProviderLambda;
import app.core.SettingsClickListener;
import app.core.SourceCodeClickListener;

/**
 * Fragment per le impostazioni dell'app.
 */
@AndroidEntryPoint
public final class SettingsFragment extends Hilt_SettingsFragment {
    /**
     * Non-null only from onCreateView to onDestroyView. Anything touching it outside that window
     * throws.
     */
    public FragmentSettingsBinding binding;


    /**
     * Inject ProfileManager from Hilt.
     */
    @Inject
    public ProfileManager profileManager;

    /**
     * Assigned in onViewCreated, so null until the view exists. updateLanguageLabel depends on it.
     */
    public LanguageManager languageManager;

    /**
     * ViewModelLazy creates the view model on first access and not during construction, using the
     * store, factory and extras producers assembled in the constructor.
     */
    public final ViewModelLazy viewModelDelegate;

    public SettingsFragment() {
        // SettingsViewModel resolved lazily with this fragment as owner
        LazyProvider ownerProducer = new LazyProvider(23, this);
        // LazyKt.lazy resolves the owner once, on first use, and the store, extras and factory
        // producers below all share that same lazy owner.
        Lazy owner = LazyKt.lazy(new LazyProvider(24, ownerProducer));
        KClass viewModelClass = Reflection.getOrCreateKotlinClass(SettingsViewModel.class);
        ProviderLambda storeProducer = new ProviderLambda(owner, 18);
        ProviderLambda extrasProducer = new ProviderLambda(owner, 19);
        DefaultFactoryProducer factoryProducer = new DefaultFactoryProducer(this, owner, 9);
        viewModelDelegate = new ViewModelLazy(viewModelClass, storeProducer, factoryProducer, extrasProducer);
    }

    /** Deletes a file or a directory with all its contents; returns false on failure. */
    public static boolean deleteDir(File file) {
        try {
            // Children are deleted depth-first before the directory itself, because File.delete
            // does not remove a non-empty directory. Their individual results are not collected,
            // so only the final delete decides the return value.
            if (file.isDirectory()) {
                File[] children = file.listFiles();
                // listFiles gives null when the directory cannot be listed, and the loop is then
                // skipped.
                if (children != null) {
                    for (File child : children) {
                        deleteDir(child);
                    }
                }
            }
            return file.delete();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment manager adds the returned root view to the
        // container itself.
        binding = FragmentSettingsBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    /** Invoked when the Fragment's view has been created. */
    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Created here and not in the constructor, because requireContext() throws before the
        // fragment is attached.
        languageManager = new LanguageManager(requireContext());
        
        // Setup della versione dell'app e build
        binding.appVersionText.setText("Versione 1.0.28");
        binding.buildVersionText.setText("Build 29");
        
        // Aggiorna il testo della lingua corrente
        updateLanguageLabel();
        
        // Carica le preferenze salvate
        loadAutoUpdatePreference();
        loadAutoplayPreference();
        loadVideoQualityPreference();
        loadSubtitlesPreference();
        loadAudioPreference();
        loadContentLanguagePreference();

        // Setup click listeners
        binding.qualitySettingCard.setOnClickListener(new SettingsClickListener(this, 6));
        // Every SettingsClickListener receives this fragment plus a different integer, and across
        // the cards these cover 0 to 11 with no repeats.
        binding.autoplaySettingCard.setOnClickListener(new SettingsClickListener(this, 11));
        binding.subtitlesSettingCard.setOnClickListener(new SettingsClickListener(this, 0));
        binding.languageSettingCard.setOnClickListener(new SettingsClickListener(this, 1));
        binding.contentLanguageCard.setOnClickListener(new SettingsClickListener(this, 2));
        // The toggle listeners are attached only after loadAutoUpdatePreference and
        // loadAutoplayPreference have called setChecked, so restoring the saved values does not
        // trigger them.
        binding.autoUpdateToggle.setOnCheckedChangeListener(new CheckedChangeDispatcher(0, this));
        binding.autoplayToggle.setOnCheckedChangeListener(new CheckedChangeDispatcher(1, this));
        binding.clearCacheCard.setOnClickListener(new SettingsClickListener(this, 3));
        binding.checkUpdatesCard.setOnClickListener(new SettingsClickListener(this, 4));
        binding.permissionsCard.setOnClickListener(new SettingsClickListener(this, 5));
        binding.aboutCard.setOnClickListener(new SettingsClickListener(this, 7));
        binding.developerCard.setOnClickListener(new SettingsClickListener(this, 8));
        binding.autoUpdateCard.setOnClickListener(new EmptyClickListener());
        binding.versionInfoCard.setOnClickListener(new SettingsClickListener(this, 9));
        binding.logoutCard.setOnClickListener(new SettingsClickListener(this, 10));

        // Setup gestione del focus per tutte le card usando CardFocusHelper
        CardView[] cards =
            new CardView[] {
                binding.qualitySettingCard,
                binding.autoplaySettingCard,
                binding.subtitlesSettingCard,
                binding.languageSettingCard,
                binding.contentLanguageCard,
                binding.autoUpdateCard,
                binding.clearCacheCard,
                binding.checkUpdatesCard,
                binding.permissionsCard,
                binding.aboutCard,
                binding.versionInfoCard,
                binding.developerCard
            };

        // logoutCard is not in the array, so it gets neither a CardFocusHelper call nor a
        // FocusChangeHandler. For each listed card, one CardFocusHelper setup runs with the host
        // activity. The setup is chosen by comparing the card's id with the quality and language
        // card ids.
        for (CardView card : cards) {
            if (card.getId() == R.id.quality_setting_card) {
                CardFocusHelper.setupQualityCard(getActivity());
            } else if (card.getId() == R.id.language_setting_card) {
                CardFocusHelper.setupLanguageCard(getActivity());
            } else {
                CardFocusHelper.setupDefaultCard(getActivity());
            }
            
            // Each card gets its own FocusChangeHandler instance, and all of them are built with
            // the same argument 0.
            card.setOnFocusChangeListener(new FocusChangeHandler(0));
        }

        // post queues the runnable on the view's message queue, so it runs after onViewCreated has
        // returned and not during it.
        binding.qualitySettingCard.post(new PostRunnable(0, this));

        // The scope belongs to the view lifecycle owner, so the coroutine is cancelled when the
        // fragment's view is destroyed, not only when the fragment is.
        BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(getViewLifecycleOwner()), EmptyCoroutineContext.INSTANCE,
            CoroutineStart.DEFAULT, new ScreenStateCoroutine(this, 2));
    }

    /**
     * Shows the about dialog with app information.
     */
    public final void showAboutDialog() {
        // The "v1.0.28" in the message must match the version label set in onViewCreated.
        AlertDialog.Builder builder = new AlertDialog.Builder(requireContext())
            .setTitle("Informazioni su Braredor TV");
        builder.setMessage("Braredor TV v1.0.28\n\nUn'applicazione per Android TV che ti permette di scoprire e guardare film e serie TV dai tuoi servizi di streaming preferiti.\n\nSviluppato con \u2764\ufe0f per l'esperienza Android TV.\n\n\u00a9 2024 Braredor TV. Tutti i diritti riservati.");
        // With a null listener, pressing the positive button just dismisses the dialog.
        builder.setPositiveButton("OK", null);
        SourceCodeClickListener sourceCodeListener = new SourceCodeClickListener(3, this);
        builder.setNeutralButton("Codice Sorgente", sourceCodeListener);
        builder.show();
    }

    /**
     * Updates the language label to show the current language.
     */
    public final void updateLanguageLabel() {
        // Requires onViewCreated to have run, since both languageManager and binding are set there.
        String currentLanguageCode = languageManager.getLanguageCode();
        String displayName = LanguageManager.getLanguageDisplayName(requireContext(), currentLanguageCode);
        binding.languageCurrentText.setText(displayName);
    }

    /** Carica la preferenza per l'aggiornamento automatico */
    private void loadAutoUpdatePreference() {
        // Every load method reads the same private app_settings file. The getter's second argument
        // is the value shown when the key has never been saved.
        android.content.SharedPreferences prefs = 
            requireContext().getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE);
        // On first run no key exists, so the toggle starts checked.
        boolean autoUpdateEnabled = prefs.getBoolean("auto_update_enabled", true);
        binding.autoUpdateToggle.setChecked(autoUpdateEnabled);
    }

    /** Carica la preferenza per l'autoplay */
    private void loadAutoplayPreference() {
        android.content.SharedPreferences prefs = 
            requireContext().getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE);
        boolean autoplayEnabled = prefs.getBoolean("autoplay_enabled", true);
        binding.autoplayToggle.setChecked(autoplayEnabled);
    }

    /** Carica la preferenza per la qualità video */
    private void loadVideoQualityPreference() {
        android.content.SharedPreferences prefs = 
            requireContext().getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE);
        // A missing key shows "Auto". A stored value is displayed exactly as saved, without being
        // mapped to a resource string.
        String quality = prefs.getString("video_quality", "Auto");
        binding.qualityCurrentText.setText(quality != null ? quality : "Auto");
    }

    /** Carica la preferenza per i sottotitoli */
    private void loadSubtitlesPreference() {
        android.content.SharedPreferences prefs = 
            requireContext().getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE);
        String subtitles = prefs.getString("subtitles", "Italiano");
        binding.subtitlesCurrentText.setText(subtitles != null ? subtitles : "Italiano");
    }

    /** Carica la preferenza per l'audio */
    private void loadAudioPreference() {
        android.content.SharedPreferences prefs = 
            requireContext().getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE);
        String audio = prefs.getString("audio", "Stereo");
        binding.audioCurrentText.setText(audio != null ? audio : "Stereo");
    }

    /** Carica la preferenza per la lingua contenuti */
    private void loadContentLanguagePreference() {
        android.content.SharedPreferences prefs = 
            requireContext().getSharedPreferences("app_settings", android.content.Context.MODE_PRIVATE);
        String contentLanguage = prefs.getString("content_language", "Italiano");
        binding.contentLanguageCurrentText.setText(contentLanguage != null ? contentLanguage : "Italiano");
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Cleared after super.onDestroyView so the fragment stops holding the destroyed view tree
        // through the binding while it lives on without a view.
        binding = null;
    }
}
