package com.braredor.tv.data.database

import androidx.room.TypeConverter

/**
 * Genre ids are stored as one comma-separated text column.
 */
class Converters {
    @TypeConverter
    fun fromIntList(value: List<Int>): String = value.joinToString(",")

    @TypeConverter
    fun toIntList(value: String): List<Int> = if (value.isEmpty()) emptyList() else value.split(",").map { it.toInt() }
}
