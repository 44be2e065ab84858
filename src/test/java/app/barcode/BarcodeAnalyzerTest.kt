/*
 * Feeds BarcodeAnalyzer a hand-built CameraX frame that wraps a tiny blank JPEG, with ML Kit's
 * real scanner behind it. The init block builds the data layer and starts ML Kit's init provider.
 * Only then can the scanner run under Robolectric. The test pumps the main looper until the
 * analyzer closes the frame or ten seconds pass. It then checks that the error callback got the
 * scan-failure message once, the success callback got nothing, and the frame was closed.
 */
package app.barcode

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.graphics.Rect
import android.media.Image
import android.os.Looper
import androidx.camera.core.ImageInfo
import androidx.camera.core.ImageProxy
import androidx.camera.core.impl.TagBundle
import androidx.camera.core.impl.utils.ExifData
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import com.google.mlkit.common.internal.MlKitInitProvider
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.DataLayer

/** The QR scanner's analyzer over a camera frame, as CameraX hands it one, with ML Kit's real scanner. */
@RunWith(RobolectricTestRunner::class)
class BarcodeAnalyzerTest {
    init {
        // The instance is discarded, so it is made only for what its construction sets up.
        DataLayer()
        // Android starts the providers of the manifest with the app; Robolectric leaves that to the test.
        Robolectric.setupContentProvider(MlKitInitProvider::class.java, "ixnozo.worknestbarista.mlkitinitprovider")
    }

    /** A JPEG frame from the back camera, as the image analysis use case delivers it. */
    private class JpegFrame(private val jpeg: ByteArray, private val size: Int) : ImageProxy {
        /**
         * Set only by close; the test's wait loop polls it as the sign that the analyzer is done
         * with the frame.
         */
        var closed = false
        /**
         * A JPEG image has a single plane of compressed bytes, so row and pixel strides are 0; the
         * plane's buffer wraps the encoded data.
         */
        private val image = object : Image() {
            override fun getFormat() = ImageFormat.JPEG
            override fun getWidth() = size
            override fun getHeight() = size
            override fun getTimestamp() = 0L
            override fun getTransform() = 0
            override fun getScalingMode() = 0
            override fun getPlanes(): Array<Plane> = arrayOf(object : Plane() {
                override fun getRowStride() = 0
                override fun getPixelStride() = 0
                // ByteBuffer.wrap returns a fresh buffer at position zero on each call, so every
                // reader starts at the JPEG's first byte.
                override fun getBuffer(): ByteBuffer = ByteBuffer.wrap(jpeg)
            })
            override fun close() {}
        }
        override fun close() { closed = true }
        override fun getCropRect() = Rect(0, 0, size, size)
        override fun setCropRect(rect: Rect?) {}
        override fun getFormat() = ImageFormat.JPEG
        override fun getHeight() = size
        override fun getWidth() = size
        /**
         * The proxy lists no planes of its own; the frame's bytes are reachable only through
         * getImage.
         */
        override fun getPlanes(): Array<ImageProxy.PlaneProxy> = emptyArray()
        override fun getImage(): Image = image
        override fun getImageInfo(): ImageInfo = object : ImageInfo {
            override fun getTagBundle(): TagBundle = TagBundle.emptyBundle()
            override fun getTimestamp() = 0L
            // Rotation 0 hands the frame to the scanner upright, with no turn applied.
            override fun getRotationDegrees() = 0
            override fun populateExifData(exifBuilder: ExifData.Builder) {}
        }
    }

    @Test
    fun frameTooSmallToHoldACodeGivesTheScanError() {
        // A 16×16 blank bitmap compressed as JPEG at quality 90: too small and empty to hold any
        // code.
        val bytes = ByteArrayOutputStream().also { Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
        val frame = JpegFrame(bytes, 16)
        val scanned = mutableListOf<String>()
        val errors = mutableListOf<String>()
        // The first lambda gathers decoded values, the second error messages; the asserts compare
        // both lists.
        val analyzer = BarcodeAnalyzer({ scanned += it }, { errors += it })

        analyzer.analyze(frame)
        // A ten-second deadline lets a scan that never ends fail the asserts instead of hanging
        // the run.
        val end = System.currentTimeMillis() + 10_000
        while (!frame.closed && System.currentTimeMillis() < end) {
            // Task listeners run on the main thread by default, so the looper must be idled for
            // the results to arrive.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }

        assertEquals(listOf("Failed to scan QR code."), errors)
        assertEquals(emptyList<String>(), scanned)
        // The frame must be closed even when the scan fails; CameraX delivers no further frame
        // while one is still open.
        assertTrue(frame.closed)
    }
}
