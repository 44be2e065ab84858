/*
 * Abstract base for building Typefaces. Subclasses supply creation from resources and from a font
 * array. The base loads a raw resource by copying it to a temp file, and its fallback method works
 * only when overridden. The companion holds static helpers: result codes tied to FontsContract, a
 * scorer that picks the closest font for a style, a builder that collects camera quirk objects
 * from the hardware level, lens facing and device brand, model or name, and Bundle getters that
 * pass a missing key to AndroidSupportUtil.throwMissingSavedState.
 */
package cylerix.ui

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.hardware.camera2.CameraCharacteristics
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.provider.FontsContract
import c2.j_2
import d0.e1_2
import v.o_2
import x1.f_2
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

abstract class TypefaceCompatBase {
    init {
        ConcurrentHashMap<Any, Any>()
    }

    abstract fun createFromResources(
        context: Context?,
        family: f_2?, resources: Resources?, style: Int
    ): Typeface?

    abstract fun createFromFontInfo(
        context: Context?, fonts: Array<j_2>?,
        style: Int
    ): Typeface?

    open fun createFromFontInfoWithFallback(
        context: Context?,
        fonts: List<*>?, style: Int
    ): Typeface? {
        // The base class has no fallback path, so every call that reaches this implementation ends
        // in an IllegalStateException.
        throw IllegalStateException("createFromFontInfoWithFallback must only be called on API 29+")
    }

    open fun createFromTempFile(
        context: Context, resources: Resources, id: Int, path: String,
        style: Int
    ): Typeface? {
        // A null temp file ends the method with null before any copy is tried.
        val tempFile = AndroidSupportUtil.createTempFontFile(context)
            ?: return null
        try {
            // A false copy result yields null; only a successful copy reaches
            // Typeface.createFromFile.
            return if (AndroidSupportUtil.copyRawResourceToFile(
                    tempFile,
                    resources, id
                )
            ) Typeface.createFromFile(tempFile.path) else null
        } catch (e: RuntimeException) {
            // A RuntimeException from the copy or the load becomes a null result instead of
            // propagating.
            return null
        } finally {
            // Runs on every path once the file exists, success included, so no temp file is left
            // behind.
            tempFile.delete()
        }
    }

    companion object {
        const val RESULT_CODE_OK: Int = 0
        const val RESULT_CODE_FONT_NOT_FOUND: Int = FontsContract.Columns.RESULT_CODE_FONT_NOT_FOUND
        const val RESULT_CODE_FONT_UNAVAILABLE: Int = FontsContract.Columns.RESULT_CODE_FONT_UNAVAILABLE
        const val RESULT_CODE_MALFORMED_QUERY: Int = FontsContract.Columns.RESULT_CODE_MALFORMED_QUERY
        const val RESULT_CODE_DEFAULT: Int = 0

        @JvmStatic
        fun selectBestFont(
            fonts: Array<j_2>,
            style: Int
        ): j_2? {
            // Picks the font whose weight and italic flag are closest to the requested style
            val desiredWeight = if ((style and 1) == 0) 400 else 700
            // Bit 0 of style (value 1) selects weight 700 over 400, and bit 1 (value 2) requests
            // italic, so style 3 asks for weight 700 in italic.
            val italic = (style and 2) != 0
            var best: j_2? = null
            var bestScore = Int.Companion.MAX_VALUE
            for (font in fonts) {
                // Weight distance counts double, while a mismatch of d against italic adds only 1,
                // so d decides only between fonts with equal c. For style 2 (weight 400, italic),
                // a font with c=400 and d=false scores 1 and beats one with c=500 and d=true,
                // which scores 200.
                val score =
                    abs(font.c - desiredWeight) * 2 + (if (font.d == italic) 0 else 1)
                // The strict comparison keeps the earlier font on a tie; an empty array leaves
                // best null.
                if (best == null || bestScore > score) {
                    best = font
                    bestScore = score
                }
            }
            return best
        }

        /**
         * Each check appends one quirk object in code order, and the finished list is wrapped in
         * e1_2. A LEGACY hardware level alone adds five entries (x.a_2, x.e_2, x.i_2, x.z and
         * x.h_2); the other checks pair a device list lookup with the lens facing.
         */
        @JvmStatic
        @Suppress("UNCHECKED_CAST")
        fun buildCameraQuirks(characteristics: o_2): e1_2 {
            val quirks = ArrayList<Any>()

            if (characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                quirks.add(x.a_2(characteristics))
            }
            characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL)

            // Build.DEVICE is lowercased with Locale.US before the lookup, while the lists at
            // x.u_2, x.f_2 and x.q_2 are matched against the uppercased model.
            if (x.x_2.a.contains(
                    Build.DEVICE.lowercase(
                        Locale.US
                    )
                )
            ) {
                quirks.add(x.x_2())
            }


            if (characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                quirks.add(x.e_2(characteristics))
            }

            // Because && short-circuits, LENS_FACING is read and asserted non-null with !! only
            // after the model matches.
            if (x.u_2.a.contains(Build.MODEL.uppercase(Locale.US))
                && characteristics.a(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK
            ) {
                quirks.add(x.u_2())
            }

            if (x.f_2.a.contains(Build.MODEL.uppercase(Locale.US))
                && characteristics.a(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK
            ) {
                quirks.add(x.f_2())
            }

            if (Build.BRAND.equals("motorola", ignoreCase = true) && Build.MODEL.equals("MotoG3", ignoreCase = true)
                || Build.BRAND.equals("samsung", ignoreCase = true) && Build.MODEL.equals("SM-G532F", ignoreCase = true)
                || Build.BRAND.equals("samsung", ignoreCase = true) && Build.MODEL.equals("SM-J700F", ignoreCase = true)
            ) {
                quirks.add(x.h0_2())
            }

            // The first matching prefix ends the loop whether or not the lens faces back, so at
            // most one x.q_2 is added.
            for (prefix in (x.q_2.a as List<String>)) {
                if (Build.MODEL.uppercase(Locale.US).startsWith(prefix)) {
                    if (characteristics.a(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK) {
                        quirks.add(x.q_2())
                    }
                    break
                }
            }

            // Samsung devices below API 33 (TIRAMISU) get x.b_2 only for the front lens.
            if (Build.BRAND.equals("SAMSUNG", ignoreCase = true) && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {

                if (characteristics.a(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_FRONT) {
                    quirks.add(x.b_2())
                }
            }

            if (characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                quirks.add(x.i_2())
            }

            if (characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                quirks.add(x.z())
            }

            if (characteristics.a(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL) == CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY) {
                quirks.add(x.h_2())
            }

            val model = Build.MODEL.lowercase(Locale.US)
            // Matches when the lowercased model is in x.s_2.b and the lens faces front, or when
            // the model is in x.s_2.a whatever the facing.
            if ((x.s_2.b.contains(model) && characteristics.a(
                    CameraCharacteristics.LENS_FACING
                )!! == CameraCharacteristics.LENS_FACING_FRONT)
                || x.s_2.a.contains(model)
            ) {
                quirks.add(x.s_2())
            }

            if (x.v_2.a.contains(model)
                && characteristics.a(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_BACK
            ) {
                quirks.add(x.v_2())
            }

            if (x.r_2.a.contains(model)
                && characteristics.a(CameraCharacteristics.LENS_FACING)!! == CameraCharacteristics.LENS_FACING_FRONT
            ) {
                quirks.add(x.r_2())
            }

            return e1_2(quirks as List<Nothing>)
        }

        /**
         * Bundle.getInt returns the default both for an absent key and for a stored Int.MIN_VALUE,
         * so a second read with Int.MAX_VALUE as the default tells them apart. A stored MIN_VALUE
         * reads back as MIN_VALUE and is returned, while an absent key yields MAX_VALUE and goes
         * to throwMissingSavedState.
         */
        @JvmStatic
        fun getIntOrThrow( key: String, bundle: Bundle): Int {
            val value = bundle.getInt(key, Int.MIN_VALUE)
            if (value == Int.MIN_VALUE) {
                val noSuchElement = bundle.getInt(key, Int.MAX_VALUE)
                if (noSuchElement == Int.MAX_VALUE) {
                    AndroidSupportUtil.throwMissingSavedState(key)
                }
            }
            return value
        }

        /**
         * A null from getIntArray, whether the key is absent or maps to null, goes to
         * throwMissingSavedState; the bundle, string and string list getters below follow the same
         * pattern.
         */
        @JvmStatic
        fun getIntArrayOrThrow(
             key: String,
             bundle: Bundle
        ): IntArray {
            val result = bundle.getIntArray(key)
            if (result == null) {
                AndroidSupportUtil.throwMissingSavedState(key)
            }
            return result!!
        }

        @JvmStatic
        fun getParcelableArrayListOrThrow(
             bundle: Bundle, key: String, clazz: kotlin.jvm.internal.f_2
        ): ArrayList<*> {
            // From API 34 (UPSIDE_DOWN_CAKE) the list is read through b2.b_2.g with clazz.a();
            // older releases use the deprecated untyped getParcelableArrayList.
            val result =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE)
                    b2.b_2.g(
                        bundle,
                        key,
                        clazz.a()
                    )
                else
                    @Suppress("DEPRECATION", "UNCHECKED_CAST")
                    bundle.getParcelableArrayList<Parcelable>(key)
            if (result == null) {
                AndroidSupportUtil.throwMissingSavedState(key)
            }
            return result!!
        }

        @JvmStatic
        fun getBundleOrThrow( key: String, bundle: Bundle): Bundle {
            val result = bundle.getBundle(key)
            if (result == null) {
                AndroidSupportUtil.throwMissingSavedState(key)
            }
            return result!!
        }

        @JvmStatic
        fun getStringOrThrow( key: String, bundle: Bundle): String {
            val value = bundle.getString(key)
            if (value == null) {
                AndroidSupportUtil.throwMissingSavedState(key)
            }
            return value!!
        }

        @JvmStatic
        fun getStringArrayListOrThrow( key: String, bundle: Bundle): ArrayList<String> {
            val result = bundle.getStringArrayList(key)
            if (result == null) {
                AndroidSupportUtil.throwMissingSavedState(key)
            }
            return result!!
        }

        /**
         * True only when the key is present and mapped to null; an absent key or a non-null value
         * gives false.
         */
        @JvmStatic
        fun hasNullValue( key: String, bundle: Bundle): Boolean {
            return bundle.containsKey(key) && bundle.get(key) == null
        }
    }
}
