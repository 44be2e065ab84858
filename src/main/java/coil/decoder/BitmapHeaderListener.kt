/*
 * Configures an ImageDecoder as soon as its header has been read, before any pixels are decoded.
 * It stores the decoder in decoderRef and derives a target size from the request options. It
 * records in sampledRef whether that size shrinks the image. It then sets the allocator, memory
 * policy, color space, alpha handling and post-processor. The two refs are the listener's only
 * outputs besides the decoder settings.
 */
package coil.decoder

import android.graphics.ImageDecoder
import app.cache.Size2
import errors.Unreachable
import imaging.dimensionToPx
import imaging.shouldUseHardware
import kotlin.jvm.internal.Ref
import mathutil.calculateScaleFactor
import mathutil.roundToIntClamped

/**
 * Sets up the [ImageDecoder] once the image header is read: target size, allocator,
 * memory policy, color space and post-processor.
 */
internal class BitmapHeaderListener(
    private val decoderRef: Ref.ObjectRef<ImageDecoder>,
    private val request: RegisterViewModel,
    private val sampledRef: Ref.BooleanRef,
) : ImageDecoder.OnHeaderDecodedListener {

    override fun onHeaderDecoded(
        decoder: ImageDecoder,
        info: ImageDecoder.ImageInfo,
        source: ImageDecoder.Source,
    ) {
        // Hand the decoder back to the caller.
        decoderRef.element = decoder

        val srcWidth = info.size.width
        val srcHeight = info.size.height
        // The original size keeps the source dimensions; any other size is converted to pixels.
        val dstWidth = if (request.options.size == Size2.ORIGINAL) {
            srcWidth
        } else {
            dimensionToPx(request.options.size.width, request.options.scale)
        }
        val dstHeight = if (request.options.size == Size2.ORIGINAL) {
            srcHeight
        } else {
            dimensionToPx(request.options.size.height, request.options.scale)
        }

        // Set the target size to load the bitmap into memory at.
        if (srcWidth > 0 && srcHeight > 0) {
            if (srcWidth != dstWidth || srcHeight != dstHeight) {
                val scale = calculateScaleFactor(
                    srcWidth = srcWidth,
                    srcHeight = srcHeight,
                    dstWidth = dstWidth,
                    dstHeight = dstHeight,
                    contentScale = request.options.scale,
                )
                // Suppose a 4000x3000 source gets a scale of 0.25: sampled is true, and the target
                // becomes 1000x750.
                val sampled = scale < 1
                sampledRef.element = sampled
                // A scale of 1 or more is applied only when inexact sizes are disallowed;
                // otherwise the decoder keeps the source size.
                if (sampled || !request.options.allowInexactSize) {
                    decoder.setTargetSize(
                        (scale * srcWidth).roundToIntClamped(),
                        (scale * srcHeight).roundToIntClamped(),
                    )
                }
            }
        }

        decoder.setAllocator(
            ImageDecoder.ALLOCATOR_HARDWARE.takeIf {
                request.options.config.shouldUseHardware()
            } ?: ImageDecoder.ALLOCATOR_SOFTWARE,
        )

        decoder.setMemorySizePolicy(
            when (request.options.allowLowMemory) {
                false -> ImageDecoder.MEMORY_POLICY_DEFAULT
                true -> ImageDecoder.MEMORY_POLICY_LOW_RAM
            },
        )

        request.options.colorSpace?.let { decoder.setTargetColorSpace(it) }
        decoder.setUnpremultipliedRequired(request.options.premultipliedAlpha.not())
        // Only requests without the animated-transformation extra reach the normal return; with
        // that extra present, control falls through to Unreachable.raise().
        if (request.options.extras.entries["coil#animated_transformation"] == null) {
            decoder.setPostProcessor(null)
            return
        }
        Unreachable.raise()
    }
}
