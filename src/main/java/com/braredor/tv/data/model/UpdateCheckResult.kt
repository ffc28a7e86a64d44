/*
 * States of an update check: not started, running, current, an available UpdateInfo, or a failure
 * message.
 */
package com.braredor.tv.data.model

sealed class UpdateCheckResult {
    object Idle : UpdateCheckResult()
    object Loading : UpdateCheckResult()
    object UpToDate : UpdateCheckResult()
    data class Available(val updateInfo: UpdateInfo) : UpdateCheckResult()
    data class Error(val message: String) : UpdateCheckResult()
}
