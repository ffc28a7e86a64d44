/*
 * Models one result that may be a movie, TV show or person, filled from JSON by Gson through the
 * SerializedName keys. The computed properties choose between the movie fields (title,
 * releaseDate) and the TV fields (name, firstAirDate) based on mediaType. toMovie and toTvShow
 * reuse those choices to build the typed models. Parcelable is written by hand, so writeToParcel
 * and CREATOR.createFromParcel must handle the same fields in the same order; any new field has to
 * be added to both at matching positions.
 */
package com.braredor.tv.data.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Modelo para representar un elemento multimedia genérico
 * (puede ser película, serie de TV o persona)
 */
data class MediaItem(
    @SerializedName("id")
    val id: Int,
    
    @SerializedName("title")
    val title: String? = null,
    
    @SerializedName("original_title")
    val originalTitle: String? = null,
    
    @SerializedName("name")
    val name: String? = null,
    
    @SerializedName("original_name")
    val originalName: String? = null,
    
    @SerializedName("media_type")
    val mediaType: String,
    
    @SerializedName("overview")
    val overview: String = "",
    
    @SerializedName("poster_path")
    val posterPath: String?,
    
    @SerializedName("backdrop_path")
    val backdropPath: String?,
    
    @SerializedName("release_date")
    val releaseDate: String = "",
    
    @SerializedName("first_air_date")
    val firstAirDate: String = "",
    
    @SerializedName("vote_average")
    val voteAverage: Double = 0.0,
    
    @SerializedName("vote_count")
    val voteCount: Int = 0,
    
    @SerializedName("popularity")
    val popularity: Double = 0.0,
    
    @SerializedName("adult")
    val adult: Boolean = false,
    
    @SerializedName("original_language")
    val originalLanguage: String = "",
    
    @SerializedName("genre_ids")
    val genreIds: List<Int>? = null
) : Parcelable {
    /**
     * These values are compared with mediaType; any other string goes to the else branches of the
     * computed properties.
     */
    companion object {
        const val MEDIA_TYPE_MOVIE = "movie"
        const val MEDIA_TYPE_TV = "tv"
        const val MEDIA_TYPE_PERSON = "person"
        
        // URL base para imágenes
        private const val TMDB_IMAGE_BASE_URL = "https://image.tmdb.org/t/p/"
        
        /**
         * JvmField makes CREATOR a static field, which is how the Android Parcelable mechanism
         * finds it.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaItem> {
            override fun createFromParcel(parcel: Parcel): MediaItem {
                // Reads fields in exactly the order writeToParcel writes them. The !! calls are on
                // properties declared non-null, so writeToParcel always wrote a string in those
                // slots.
                return MediaItem(
                    id = parcel.readInt(),
                    title = parcel.readString(),
                    originalTitle = parcel.readString(),
                    name = parcel.readString(),
                    originalName = parcel.readString(),
                    mediaType = parcel.readString()!!,
                    overview = parcel.readString()!!,
                    posterPath = parcel.readString(),
                    backdropPath = parcel.readString(),
                    releaseDate = parcel.readString()!!,
                    firstAirDate = parcel.readString()!!,
                    voteAverage = parcel.readDouble(),
                    voteCount = parcel.readInt(),
                    popularity = parcel.readDouble(),
                    adult = parcel.readInt() != 0,
                    originalLanguage = parcel.readString()!!,
                    genreIds = if (parcel.readInt() != 0) {
                        // A nonzero flag means a count follows, then that many ints. For example,
                        // [3, 7] arrives as 1, 2, 3, 7, while a null list is a single 0.
                        val size = parcel.readInt()
                        ArrayList<Int>(size).apply {
                            repeat(size) {
                                add(parcel.readInt())
                            }
                        }
                    } else null
                )
            }

            override fun newArray(size: Int): Array<MediaItem?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Propiedades calculadas
    val displayTitle: String
        get() = when (mediaType) {
            // Movies use only title and TV uses only name. Persons and unknown types take title
            // first, then name. The result is an empty string when both are missing.
            MEDIA_TYPE_MOVIE -> title ?: ""
            MEDIA_TYPE_TV -> name ?: ""
            else -> title ?: name ?: ""
        }
    
    /**
     * Prefers the original-language field and falls back to the localized one, so the result is
     * never null.
     */
    val originalTitleForDisplay: String
        get() = when (mediaType) {
            MEDIA_TYPE_MOVIE -> originalTitle ?: title ?: ""
            MEDIA_TYPE_TV -> originalName ?: name ?: ""
            else -> originalTitle ?: originalName ?: title ?: name ?: ""
        }
    
    /**
     * Persons and unknown types use releaseDate. For example, "2019-05-24" becomes "2019", and any
     * date shorter than four characters gives "".
     */
    val releaseYear: String
        get() = when {
            mediaType == MEDIA_TYPE_MOVIE -> releaseDate
            mediaType == MEDIA_TYPE_TV -> firstAirDate
            else -> releaseDate
        }.takeIf { it.isNotEmpty() && it.length >= 4 }?.substring(0, 4) ?: ""
    
    /**
     * String.format uses the default locale, so 7.46 can appear as "7.5" or "7,5". Zero or a
     * negative average shows "N/A".
     */
    val formattedRating: String
        get() = if (voteAverage > 0) "%.1f".format(voteAverage) else "N/A"
    
    /**
     * Obtiene la URL completa del póster
     * @param size Tamaño deseado
     */
    fun getFullPosterUrl(size: String = "w500"): String {
        // The size is placed between the base URL and the path. For example, "/abc.jpg" with the
        // default size gives base + "w500/abc.jpg", because the path's leading slash supplies the
        // separator. A missing path gives "".
        return if (posterPath != null) {
            "${TMDB_IMAGE_BASE_URL}${size}${posterPath}"
        } else {
            ""
        }
    }
    
    /**
     * Obtiene la URL completa del backdrop
     * @param size Tamaño deseado
     */
    fun getFullBackdropUrl(size: String = "w1280"): String {
        // Works the same way as the poster URL but with a wider default size. Returns "" when
        // backdropPath is null.
        return if (backdropPath != null) {
            "${TMDB_IMAGE_BASE_URL}${size}${backdropPath}"
        } else {
            ""
        }
    }
    
    /**
     * Retorna true si el origen de los datos es una película
     */
    fun isMovie(): Boolean = mediaType == MEDIA_TYPE_MOVIE
    
    /**
     * Retorna true si el origen de los datos es una serie de TV
     */
    fun isTvShow(): Boolean = mediaType == MEDIA_TYPE_TV
    
    /**
     * Retorna true si el origen de los datos es una persona
     */
    fun isPerson(): Boolean = mediaType == MEDIA_TYPE_PERSON
    
    /**
     * Convierte un MediaItem a un objeto Movie
     */
    fun toMovie(): Movie {
        // Every item that is not a movie, persons included, takes firstAirDate as its release
        // date. A null genre list becomes an empty list.
        return Movie(
            id = id,
            title = displayTitle,
            originalTitle = originalTitleForDisplay,
            overview = overview,
            posterPath = posterPath,
            backdropPath = backdropPath,
            releaseDate = if (isMovie()) releaseDate else firstAirDate,
            voteAverage = voteAverage,
            voteCount = voteCount,
            popularity = popularity,
            adult = adult,
            genreIds = genreIds ?: emptyList(),
            originalLanguage = originalLanguage,
            false
        )
    }

    /**
     * Convierte un MediaItem a un objeto TvShow
     */
    fun toTvShow(): TvShow {
        // Mirrors toMovie: every item that is not a TV show takes releaseDate as its first air
        // date.
        return TvShow(
            id = id,
            name = displayTitle,
            originalName = originalTitleForDisplay,
            overview = overview,
            posterPath = posterPath,
            backdropPath = backdropPath,
            firstAirDate = if (isTvShow()) firstAirDate else releaseDate,
            voteAverage = voteAverage,
            voteCount = voteCount,
            popularity = popularity,
            genreIds = genreIds ?: emptyList(),
            originalLanguage = originalLanguage,
            episodeRunTime = emptyList() // No disponible en MediaItem
        )
    }

    /**
     * The write order here defines the wire format that createFromParcel reads back. The flags
     * argument is ignored.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(id)
        dest.writeString(title)
        dest.writeString(originalTitle)
        dest.writeString(name)
        dest.writeString(originalName)
        dest.writeString(mediaType)
        dest.writeString(overview)
        dest.writeString(posterPath)
        dest.writeString(backdropPath)
        dest.writeString(releaseDate)
        dest.writeString(firstAirDate)
        dest.writeDouble(voteAverage)
        dest.writeInt(voteCount)
        dest.writeDouble(popularity)
        // Parcel has no boolean write here, so adult is stored as 1 or 0 and read back as nonzero.
        dest.writeInt(if (adult) 1 else 0)
        dest.writeString(originalLanguage)
        // Writes a presence flag before the list so that null and empty lists stay distinct after
        // unparceling.
        genreIds?.let { ids ->
            dest.writeInt(1)
            dest.writeInt(ids.size)
            ids.forEach { dest.writeInt(it) }
        } ?: dest.writeInt(0)
    }

    /**
     * Returns 0 to report that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }
}
