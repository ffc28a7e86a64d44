package app.core

import android.view.View

/**
 * The loading / error placeholder of a screen: a spinner with a message while loading, a title,
 * detail and action button on error, hidden once content is shown.
 */
class StatePlaceholder(@JvmField val binding: StatePlaceholderBinding) {

    fun showLoading(messageRes: Int) {
        binding.stateProgress.visibility = View.VISIBLE
        binding.stateTitle.setText(messageRes)
        binding.stateMessage.visibility = View.GONE
        binding.retryButton.visibility = View.GONE
        binding.container.visibility = View.VISIBLE
    }

    /** A message alone, without the spinner. */
    fun showMessage(messageRes: Int) {
        showLoading(messageRes)
        binding.stateProgress.visibility = View.GONE
    }

    fun showError(message: String, detail: String?, actionLabel: String?, action: (() -> Unit)?) {
        binding.stateProgress.visibility = View.GONE
        binding.stateTitle.text = message
        binding.stateMessage.text = detail
        binding.stateMessage.visibility = if (detail.isNullOrEmpty()) View.GONE else View.VISIBLE
        if (action != null) {
            binding.retryButton.text = actionLabel ?: binding.retryButton.context.getString(com.braredor.tv.R.string.action_retry)
            binding.retryButton.setOnClickListener { action() }
            binding.retryButton.visibility = View.VISIBLE
        } else {
            binding.retryButton.visibility = View.GONE
        }
        binding.container.visibility = View.VISIBLE
    }

    fun hide() {
        binding.retryButton.setOnClickListener(null)
        binding.container.visibility = View.GONE
    }
}
