package app.core

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.viewModelScope
import com.braredor.tv.ui.MainActivity
import com.braredor.tv.ui.settings.SettingsFragment
import com.braredor.tv.ui.settings.SettingsViewModel
import kotlinx.coroutines.launch

/**
 * SettingsFragment's cards, by [kind]: 0 subtitles, 1 app language, 2 content language, 3 clear
 * cache, 4 check for updates, 5 install permission, 6 video quality, 7 about, 8 developer,
 * 9 version, 10 logout, 11 autoplay.
 */
class SettingsClickListener(
    @JvmField val fragment: SettingsFragment,
    @JvmField val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        val context = fragment.requireContext()
        val binding = fragment.binding
        when (kind) {
            0 -> choose("Sottotitoli", "subtitles", arrayOf("Italiano", "Inglese", "Disattivati"), binding.subtitlesCurrentText)
            1 -> chooseLanguage()
            2 -> choose("Lingua dei contenuti", "content_language", arrayOf("Italiano", "Inglese"), binding.contentLanguageCurrentText)
            3 -> {
                SettingsFragment.deleteDir(context.cacheDir)
                Toast.makeText(context, "\uD83E\uDDF9 Cache svuotata", Toast.LENGTH_SHORT).show()
            }
            4 -> {
                val viewModel = fragment.viewModelDelegate.value as SettingsViewModel
                viewModel.viewModelScope.launch {
                    viewModel.updateRepository.checkForUpdates().collect { viewModel.updateState.value = it }
                }
            }
            5 -> {
                val page = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES else Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                fragment.startActivity(Intent(page, Uri.parse("package:" + context.packageName)))
            }
            6 -> choose("Qualit\u00e0 video", "video_quality", arrayOf("Auto", "1080p", "720p", "480p"), binding.qualityCurrentText)
            7 -> fragment.showAboutDialog()
            8 -> inform("Sviluppatore", "Braredor TV\n\u00a9 2024 Braredor TV")
            9 -> inform("Versione", "Versione 1.0.28 (Build 29)")
            10 -> AlertDialog.Builder(context).setTitle("Esci")
                .setMessage("Vuoi uscire dall'account?")
                .setPositiveButton("Esci") { _, _ -> logout(fragment.requireActivity() as MainActivity) }
                .setNegativeButton("Annulla", null).show()
            11 -> binding.autoplayToggle.toggle()
        }
    }

    /** Single choice among [options]: saved under [key] in "app_settings" and shown in [label]. */
    private fun choose(title: String, key: String, options: Array<String>, label: TextView) {
        val context = fragment.requireContext()
        val prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE)
        AlertDialog.Builder(context).setTitle(title)
            .setSingleChoiceItems(options, options.indexOf(label.text.toString())) { dialog, which ->
                prefs.edit().putString(key, options[which]).apply()
                label.text = options[which]
                dialog.dismiss()
            }
            .setNegativeButton("Annulla", null).show()
    }

    private fun chooseLanguage() {
        val context = fragment.requireContext()
        val languageManager = fragment.languageManager
        val codes = arrayOf("it", "en", "system")
        val names = codes.map { LanguageManager.getLanguageDisplayName(context, it) }.toTypedArray()
        AlertDialog.Builder(context).setTitle("Lingua dell'app")
            .setSingleChoiceItems(names, codes.indexOf(languageManager.languageCode)) { dialog, which ->
                // LanguageManager only reads the code, from its own preferences file.
                languageManager.preferences.edit().putString("language_code", codes[which]).apply()
                fragment.updateLanguageLabel()
                dialog.dismiss()
            }
            .setNegativeButton("Annulla", null).show()
    }

    private fun inform(title: String, message: String) {
        AlertDialog.Builder(fragment.requireContext()).setTitle(title).setMessage(message)
            .setPositiveButton("OK", null).show()
    }
}
