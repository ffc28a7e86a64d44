package app.core

import androidx.media3.common.Tracks

/**
 * One entry of the player's track dialogs: the track at [trackIndex] of [group], whose place in
 * the player's groups is [groupIndex]. A trackIndex of -1 marks the Auto or None entry.
 */
data class QualitySelection(val groupIndex: Int, val group: Tracks.Group?, val trackIndex: Int)
