/*
 * Checks how SubmissionDataDeserializer, registered on Gson for SubmissionData, turns JSON into
 * that type. Named keys fill their own fields. Leftover number and boolean values land in
 * dynamicFields as strings. Explicit nulls for named keys read as absent fields, and a top level
 * that is not an object is refused.
 */
package ixnozo.worknestbarista.data.dto

import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class SubmissionDataDeserializerTest {
    // Registered the way the app's Gson provider registers it.
    private val gson = GsonBuilder()
        .registerTypeAdapter(SubmissionData::class.java, SubmissionDataDeserializer())
        .create()

    @Test
    fun readsKnownFieldsAndKeepsOtherPrimitivesAsDynamicFields() {
        val json = """
            {"completed": true, "comment": "ok", "images": ["a.jpg", "b.jpg"], "qrValue": "Q1",
             "responsibleGroupIds": [3, 4], "target_employee": "E7", "value": "YES",
             "temperature": 5, "checked": false, "nested": {"x": 1}, "list": [1], "gone": null}
        """.trimIndent()

        // fromJson goes through the registered adapter, so the assertions below test the
        // deserializer rather than Gson's default reflective reading.
        val data = gson.fromJson(json, SubmissionData::class.java)

        assertEquals(true, data.completed)
        assertEquals("ok", data.comment)
        assertEquals(listOf("a.jpg", "b.jpg"), data.images)
        // The input has no videos key, so the field stays null rather than becoming an empty list.
        assertNull(data.videos)
        assertEquals("Q1", data.qrValue)
        assertEquals(listOf(3, 4), data.responsibleGroupIds)
        assertEquals("E7", data.targetEmployee)
        assertEquals("YES", data.value)
        // numbers and booleans become strings; objects, arrays, nulls and known keys are not copied
        assertEquals(mapOf("temperature" to "5", "checked" to "false"), data.dynamicFields)
    }

    @Test
    fun readsAnExplicitNullForAKnownFieldAsAnAbsentOne() {
        val data = gson.fromJson("""{"completed": null, "comment": null, "images": null, "value": "NO"}""", SubmissionData::class.java)

        assertNull(data.completed)
        assertNull(data.comment)
        assertNull(data.images)
        assertEquals("NO", data.value)
    }

    @Test
    fun rejectsANonObjectSubmission() {
        val error = assertThrows(JsonSyntaxException::class.java) {
            // Gson's fromJson wraps an IllegalStateException raised while reading in a
            // JsonSyntaxException, and the assertion below checks that this is the cause for a
            // top-level array.
            gson.fromJson("[1, 2]", SubmissionData::class.java)
        }
        assertTrue(error.cause is IllegalStateException)
    }
}
