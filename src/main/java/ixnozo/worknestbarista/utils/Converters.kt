package ixnozo.worknestbarista.utils

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import ixnozo.worknestbarista.data.dto.InputTypeEntity

/**
 * Room type converters for the list columns of task_definitions: inputType and guideImages are
 * stored as Gson JSON text, and a null list is stored as NULL. The DAOs hold one instance and read
 * its gson directly.
 */
class Converters {
    @JvmField val gson: Gson = Gson()

    @TypeConverter
    fun fromInputTypeEntityList(list: List<InputTypeEntity>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toInputTypeEntityList(json: String?): List<InputTypeEntity>? {
        val listType = object : TypeToken<List<InputTypeEntity>>() {}.type
        return json?.let { gson.fromJson(it, listType) }
    }

    @TypeConverter
    fun fromStringList(list: List<String>?): String? = list?.let { gson.toJson(it) }

    @TypeConverter
    fun toStringList(json: String?): List<String>? = json?.let { gson.fromJson(it, object : TypeToken<List<String>>() {}.type) }
}
