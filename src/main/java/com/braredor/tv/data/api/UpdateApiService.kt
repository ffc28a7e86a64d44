package com.braredor.tv.data.api

import com.braredor.tv.data.model.UpdateResponse
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The update server: the latest version for this package, compared by the caller with its own.
 */
interface UpdateApiService {
    @GET("api/check")
    suspend fun checkForUpdates(
        @Query("packageName") packageName: String,
        @Query("versionCode") versionCode: Int
    ): Response<UpdateResponse>
}
