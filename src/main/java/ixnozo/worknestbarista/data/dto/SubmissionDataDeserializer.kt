/*
 * Builds SubmissionData from a Gson JSON object by hand, reading each known key by its literal
 * name and copying every other primitive-valued key into dynamicFields as text. KNOWN_FIELDS alone
 * decides which keys go to the typed properties and which go to the map, so a key missing from it
 * also lands in dynamicFields.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class SubmissionDataDeserializer : JsonDeserializer<SubmissionData> {
    companion object {
        val KNOWN_FIELDS = setOf(
            "completed", "comment", "images", "videos", 
            "qrValue", "responsibleGroupIds", "actionDeadlineDate", 
            "value", "target_employee"
        )
    }

    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): SubmissionData {
        // Gson's asJsonObject throws IllegalStateException when the payload is an array or
        // primitive, so only object input gets past this line.
        val jsonObject = json.asJsonObject
        val dynamicFields = mutableMapOf<String, String>()

        // Extract known fields
        val completed = jsonObject.get("completed")?.takeUnless { it.isJsonNull }?.asBoolean
        // An explicit JSON null yields a JsonNull element rather than Kotlin null, so it is
        // treated as an absent field before conversion.
        val comment = jsonObject.get("comment")?.takeUnless { it.isJsonNull }?.asString
        // Each array element is read with asString, so [1, "a"] becomes ["1", "a"]; an element
        // that is itself an object or array makes Gson throw.
        val images = jsonObject.get("images")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asString }
        val videos = jsonObject.get("videos")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asString }
        val qrValue = jsonObject.get("qrValue")?.takeUnless { it.isJsonNull }?.asString
        // asInt also parses numeric strings, so ["7"] becomes [7]; a non-numeric entry throws
        // NumberFormatException.
        val responsibleGroupIds = jsonObject.get("responsibleGroupIds")?.takeUnless { it.isJsonNull }?.asJsonArray?.map { it.asInt }
        val actionDeadlineDate = jsonObject.get("actionDeadlineDate")?.takeUnless { it.isJsonNull }?.asString
        val value = jsonObject.get("value")?.takeUnless { it.isJsonNull }?.asString
        val targetEmployee = jsonObject.get("target_employee")?.takeUnless { it.isJsonNull }?.asString

        // Extract dynamic fields (primitive values under keys that are not known fields)
        jsonObject.entrySet().forEach { (key, element) ->
            if (key !in KNOWN_FIELDS && element.isJsonPrimitive) {
                // Numbers and booleans are stored as text, e.g. {"shift": 2} gives
                // dynamicFields["shift"] = "2"; nulls, objects and arrays under unknown keys fail
                // the isJsonPrimitive check and are dropped.
                dynamicFields[key] = element.asString
            }
        }

        return SubmissionData(
            completed = completed,
            comment = comment,
            images = images,
            videos = videos,
            qrValue = qrValue,
            responsibleGroupIds = responsibleGroupIds,
            actionDeadlineDate = actionDeadlineDate,
            value = value,
            targetEmployee = targetEmployee,
            dynamicFields = dynamicFields
        )
    }
}
