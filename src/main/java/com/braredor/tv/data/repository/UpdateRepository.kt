/*
 * Provides two cold flows that run on the IO dispatcher and do no work until collected. The first
 * reads the installed version code, asks the update API about this package, and emits Loading and
 * then Available, UpToDate or Error. The second fetches an APK over HTTP into a downloads folder
 * in app-specific external storage. It emits percentage progress and then either the saved file's
 * path or a failure message.
 */
package com.braredor.tv.data.repository

import android.content.Context
import okhttp3.OkHttpClient
import okhttp3.Request
import com.braredor.tv.data.api.UpdateApiService
import com.braredor.tv.data.model.DownloadState
import com.braredor.tv.data.model.UpdateCheckResult
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import java.io.FileOutputStream
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Repository per la gestione degli aggiornamenti OTA.
 * Controlla gli aggiornamenti sul server e scarica l'APK.
 */
@Singleton
class UpdateRepository @Inject constructor(
    private val updateApiService: UpdateApiService,
    private val httpClient: OkHttpClient,
    @ApplicationContext private val context: Context
) {

    /**
     * Controlla se ci sono aggiornamenti disponibili sul server
     */
    fun checkForUpdates(): Flow<UpdateCheckResult> = flow {
        // Any exception thrown here is caught below and emitted as an Error instead of reaching
        // the collector.
        try {
            emit(UpdateCheckResult.Loading)

            // The installed version code is sent in the request and is also the baseline for the
            // comparison below.
            val packageName = context.packageName
            val versionCode = context.packageManager.getPackageInfo(packageName, 0).versionCode

            val response = updateApiService.checkForUpdates(
                packageName = packageName,
                versionCode = versionCode
            )

            // A non-2xx status becomes an Error that carries the HTTP code.
            if (response.isSuccessful) {
                val body = response.body()
                
                // A 2xx reply whose success flag is not true, or which has no data, counts as no
                // update rather than as an error.
                if (body?.success == true && body.data != null) {
                    // Only a strictly higher server version counts: server 12 against installed 12
                    // gives UpToDate.
                    val updateInfo = body.data
                    
                    // Controlla se è disponibile un aggiornamento
                    if (updateInfo.versionCode > versionCode) {
                        emit(UpdateCheckResult.Available(updateInfo))
                    } else {
                        emit(UpdateCheckResult.UpToDate)
                    }
                } else {
                    // Nessun aggiornamento disponibile
                    emit(UpdateCheckResult.UpToDate)
                }
            } else {
                emit(UpdateCheckResult.Error("Errore server: ${response.code()}"))
            }
        } catch (e: Exception) {
            // Falls back to a fixed message when the exception has no message.
            emit(UpdateCheckResult.Error(e.message ?: "Errore di rete"))
        }
    }.flowOn(Dispatchers.IO)

    /**
     * Scarica l'APK dalla URL fornita e notifica il progresso
     */
    fun downloadUpdate(downloadUrl: String): Flow<DownloadState> = flow {
        try {
            // Emits 0% before connecting, so the collector sees progress start at once.
            emit(DownloadState.InProgress(0))

            var request = Request.Builder()
                .url(downloadUrl)
                .build()

            val call = httpClient.newCall(request)
            
            // A blocking call, which is allowed here because flowOn moves the flow to IO.
            val response = call.execute()

            if (!response.isSuccessful) {
                response.close()
                emit(DownloadState.Failed("Errore download: ${response.code} - ${response.message}"))
                return@flow
            }

            val responseBody = response.body
            if (responseBody == null) {
                response.close()
                emit(DownloadState.Failed("Nessun contenuto nel download"))
                return@flow
            }

            // contentLength() is -1 when the size is unknown; then only 0% and the final result
            // are emitted.
            val contentLength = responseBody.contentLength()
            val outputDir = File(context.getExternalFilesDir(null), "downloads")
            
            if (!outputDir.exists()) {
                outputDir.mkdirs()
            }

            // The file name is fixed, so each download overwrites the previous APK.
            val outputFile = File(outputDir, "braredor_update.apk")
            val inputStream = responseBody.source().inputStream()
            val outputStream = FileOutputStream(outputFile)

            val buffer = ByteArray(8192)
            var bytesRead = 0
            var totalBytesRead: Long = 0
            // Remembers the last percentage sent, so the same value is not emitted twice.
            var lastProgressPercent = 0

            try {
                // The also block stores the byte count; -1 marks the end of the stream.
                while (inputStream.read(buffer).also { bytesRead = it } != -1) {
                    outputStream.write(buffer, 0, bytesRead)
                    totalBytesRead += bytesRead

                    // Calcola e emetti il progresso ogni 5%
                    if (contentLength > 0) {
                        // The product is a Long, so large files do not overflow: 1,000,000 of
                        // 4,000,000 bytes gives 25.
                        val progressPercent = ((totalBytesRead * 100) / contentLength).toInt()
                        // A value is emitted only when it lands exactly on a multiple of 5; a
                        // chunk that jumps from 4 to 6 sends nothing.
                        if (progressPercent != lastProgressPercent && progressPercent % 5 == 0) {
                            lastProgressPercent = progressPercent
                            emit(DownloadState.InProgress(progressPercent))
                        }
                    }
                }
            } finally {
                // Both streams are closed even if a read or write throws; the error then reaches
                // the outer catch.
                outputStream.close()
                inputStream.close()
            }

            emit(DownloadState.Completed(outputFile.absolutePath))
        } catch (e: Exception) {
            // Network or file errors become Failed, with a fallback message.
            emit(DownloadState.Failed(e.message ?: "Errore durante il download"))
        }
    }.flowOn(Dispatchers.IO)
}
