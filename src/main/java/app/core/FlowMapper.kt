package app.core

import com.braredor.tv.data.model.MediaItem

/** Favorites (kind 3): keeps the favourites the filter key asks for ("all", "movie" or "tv"). */
class FlowMapper(
    private val kind: Int
) : suspend (List<MediaItem>, String) -> Resource<List<MediaItem>> {
    override suspend fun invoke(favorites: List<MediaItem>, filter: String): Resource<List<MediaItem>> =
        SuccessState(if (filter == "all") favorites else favorites.filter { it.mediaType == filter }, null)
}
