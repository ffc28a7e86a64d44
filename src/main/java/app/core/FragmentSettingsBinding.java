/*
 * Inflates the settings layout and finds each of its views once, keeping them in final fields.
 * inflate() is the only way to get an instance, because the constructor is private. inflate()
 * casts the inflated view to ScrollView, so the layout's top element must be one. The constructor
 * then looks up every setting's card, its current-value text or toggle, and the version labels
 * under that root.
 */
package app.core;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.cardview.widget.CardView;

import com.braredor.tv.R;

/**
 * Views of fragment_settings.
 */
public final class FragmentSettingsBinding {
    public final ScrollView root;
    public final TextView appVersionText;
    public final TextView buildVersionText;
    public final CardView qualitySettingCard;
    public final TextView qualityCurrentText;
    public final CardView autoplaySettingCard;
    public final SwitchCompat autoplayToggle;
    public final CardView subtitlesSettingCard;
    public final TextView subtitlesCurrentText;
    public final TextView audioCurrentText;
    public final CardView languageSettingCard;
    public final TextView languageCurrentText;
    public final CardView contentLanguageCard;
    public final TextView contentLanguageCurrentText;
    public final CardView autoUpdateCard;
    public final SwitchCompat autoUpdateToggle;
    public final CardView clearCacheCard;
    public final CardView checkUpdatesCard;
    public final CardView permissionsCard;
    public final CardView aboutCard;
    public final CardView versionInfoCard;
    public final CardView developerCard;
    public final CardView logoutCard;

    /**
     * findViewById returns null for an id that is not under root, and nothing checks the result. A
     * view missing from the layout therefore surfaces only later, as a null field at its first
     * use.
     */
    private FragmentSettingsBinding(ScrollView root) {
        this.root = root;
        appVersionText = root.findViewById(R.id.app_version_text);
        buildVersionText = root.findViewById(R.id.build_version_text);
        qualitySettingCard = root.findViewById(R.id.quality_setting_card);
        qualityCurrentText = root.findViewById(R.id.quality_current_text);
        autoplaySettingCard = root.findViewById(R.id.autoplay_setting_card);
        autoplayToggle = root.findViewById(R.id.autoplay_toggle);
        subtitlesSettingCard = root.findViewById(R.id.subtitles_setting_card);
        subtitlesCurrentText = root.findViewById(R.id.subtitles_current_text);
        audioCurrentText = root.findViewById(R.id.audio_current_text);
        languageSettingCard = root.findViewById(R.id.language_setting_card);
        languageCurrentText = root.findViewById(R.id.language_current_text);
        contentLanguageCard = root.findViewById(R.id.content_language_card);
        contentLanguageCurrentText = root.findViewById(R.id.content_language_current_text);
        autoUpdateCard = root.findViewById(R.id.auto_update_card);
        autoUpdateToggle = root.findViewById(R.id.auto_update_toggle);
        clearCacheCard = root.findViewById(R.id.clear_cache_card);
        checkUpdatesCard = root.findViewById(R.id.check_updates_card);
        permissionsCard = root.findViewById(R.id.permissions_card);
        aboutCard = root.findViewById(R.id.about_card);
        versionInfoCard = root.findViewById(R.id.version_info_card);
        developerCard = root.findViewById(R.id.developer_card);
        logoutCard = root.findViewById(R.id.logout_card);
    }

    /**
     * With attachToParent true, LayoutInflater.inflate returns parent rather than the inflated
     * view, so the cast and every lookup would then apply to parent. Passing false makes root the
     * layout's own ScrollView.
     */
    public static FragmentSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new FragmentSettingsBinding((ScrollView) inflater.inflate(R.layout.fragment_settings, parent, attachToParent));
    }

    public ScrollView getRoot() {
        return root;
    }
}
