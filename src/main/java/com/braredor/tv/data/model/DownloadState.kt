/*
 * Download status: idle, a progress value, the finished file's path, or a failure message.
 */
package com.braredor.tv.data.model

sealed class DownloadState {
    object Idle : DownloadState()
    data class InProgress(val progress: Int) : DownloadState()
    data class Completed(val filePath: String) : DownloadState()
    data class Failed(val message: String) : DownloadState()
}
