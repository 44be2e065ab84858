package app.camera

import sqlite.ChecklistScreenKt
import sqlite.OpenHelper
import sqlite.PickSlipLambda

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.media.Image
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.Size

import androidx.appcompat.widget.h0_2
import androidx.appcompat.widget.l_2
import androidx.room.p1
import androidx.room.v1_2

import capture.ApiSuccess
import capture.CameraLifecycleOwner
import capture.FetchOrdersBlock
import capture.FilterDialogBody
import capture.MutableState2
import capture.PreviewSurfaceRequest

import preview.AuditListContent
import preview.PreviewHost
import preview.StreamStateObserver
import preview.SurfaceCallback
import preview.SurfaceViewMode
import preview.TextureViewMode

import com.google.android.gms.internal.mlkit_vision_barcode.zzpi
import com.google.android.gms.internal.mlkit_vision_barcode.zzpj
import com.google.android.gms.internal.mlkit_vision_barcode.zzpl
import com.google.android.gms.internal.mlkit_vision_barcode.zzqa
import com.google.android.gms.internal.mlkit_vision_barcode.zztm
import com.google.android.gms.internal.mlkit_vision_barcode.zztw
import com.google.android.gms.internal.mlkit_vision_barcode.zzua
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.gson.Gson

import cameracore.CameraCapabilityQuery
import cameracore.ConfigHolder
import cameracore.ConfigSupplier
import cameracore.ExtraOptions
import cameracore.LockedState
import cameracore.OptionsBundle

import compat.ContextHelper
import app.sqlite.SqlConnection
import app.sqlite.SqlDriver
import driver.BoundStatement
import driver.DriverConnection
import emoji.EmojiEditHelper
import emojicompat.ClearCallbackLambda
import emojiinput.EmojiWatcher
import emojiinput.WrappedKeyListener
import encoding.EncodeException
import errors.ErrorMessages
import exifio.ExifStreamReader
import flowsupport.CollectGuard
import futures.ResultCallback
import futures.ValueHolder
import filter.options.ComposeUtils
import logging.AppLogger
import menu.HeaderRecomposer
import menu.MenuModel
import menu.SubMenuModel
import metadata.Checks
import metadata.TransformMath
import packets.CaptureTask
import packets.ImagePacket
import processing.CaptureInput
import processing.Pipeline
import quirks.DeviceQuirk
import scanning.BarcodeClient
import scanning.ScannerConfig
import streams.SharedStream
import streams.StateStreams
import textutil.TextUtil

import java.io.ByteArrayInputStream
import java.io.IOException
import java.nio.Buffer
import java.nio.ByteBuffer
import java.util.Arrays
import java.util.Objects
import java.util.concurrent.atomic.AtomicReference
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Multi-purpose callback whose behaviour is chosen by [kind]; [delegate] holds the wrapped object.
 */
class DelegatingWrapper : ConfigSupplier, HeaderRecomposer, h0_2, ResultCallback<Any?>, MutableState2, SqlDriver,
    ChecklistScreenKt, ConfigHolder, zztw, SuccessContinuation<Any?, Any?> {

    @JvmField
    val kind: Int

    @JvmField
    var delegate: Any?

    constructor(marker: Byte, kind: Int) {
        // The marker byte is never read; only kind decides which object the delegate starts with,
        // and any kind not listed gets an empty AtomicReference.
        this.kind = kind
        when (kind) {
            17 -> {
                delegate = androidx.room.a1_2()
            }
            18 -> {
                delegate = null
            }
            19 -> {
                delegate = Gson()
            }
            24 -> {
                delegate = LockedState(Any())
            }
            else -> {
                delegate = AtomicReference<Any?>(null)
            }
        }
    }

    /**
     * Stores the given object as is, so the caller must pass a delegate that matches the casts
     * made by the methods used for this kind.
     */
    constructor(delegate: Any?, kind: Int) {
        this.kind = kind
        this.delegate = delegate
    }

    /**
     * Both integer arguments are ignored; kind 27 is the value used by zza and then, which cast
     * the delegate to the scanner types.
     */
    constructor(client: BarcodeClient, first: Int, second: Int) {
        kind = 27
        delegate = client
    }

    constructor(helper: OpenHelper) {
        kind = 22
        delegate = helper
    }

    constructor(list: ArrayList<*>, pipeline: Pipeline) {
        kind = 20
        delegate = pipeline
    }

    constructor(editText: androidx.appcompat.widget.q_2) {
        kind = 4
        delegate = ValueHolder(editText)
    }

    constructor(query: CameraCapabilityQuery) {
        kind = 21
        delegate = ValueHolder(query)
    }

    /**
     * Wraps a zero-filled IntArray of the given length in a state stream, so a size of 3 starts as
     * [0, 0, 0].
     */
    constructor(size: Int) {
        kind = 10
        delegate = StateStreams.create(IntArray(size))
    }

    private fun ignoreError(error: Throwable) {
    }

    /**
     * CollectGuard.onCompleted runs only after collect on the shared stream returns, and is
     * skipped if collection throws.
     */
    suspend fun collect(collector: v1_2) {
        val stream = delegate as SharedStream
        stream.collect(collector)
        CollectGuard.onCompleted()
    }

    /**
     * Binding positions start at 1 because index 0 of bindingTypes is skipped. Each type code
     * picks the parallel array to read: 1 long, 2 double, 3 text, 4 blob, 5 null. Any other code
     * binds nothing, and a null text or blob entry throws because of the non-null assertion.
     */
    override fun bindArgs(j_: PickSlipLambda) {
        val statement = delegate as BoundStatement
        val length = statement.bindingTypes.size
        for (i in 1 until length) {
            when (statement.bindingTypes[i]) {
                1 -> {
                    j_.bindLong(i, statement.longBindings[i])
                }
                2 -> {
                    j_.bindDouble(i, statement.doubleBindings[i])
                }
                3 -> {
                    j_.bindText(i, statement.stringBindings[i]!!)
                }
                4 -> {
                    j_.bindBlob(i, statement.blobBindings[i]!!)
                }
                5 -> {
                    j_.bindNull(i)
                }
            }
        }
    }

    fun getBuffer(): ByteBuffer {
        return (delegate as Image.Plane).buffer
    }

    /**
     * Number key listeners and already wrapped listeners come back unchanged, and null stays null;
     * any other listener is wrapped once in WrappedKeyListener. The cast of the delegate fails
     * fast if this wrapper does not hold an EmojiEditHelper.
     */
    fun wrapKeyListener(keyListener: KeyListener?): KeyListener? {
        if (keyListener !is NumberKeyListener) {
            ((delegate as ValueHolder).value as EmojiEditHelper)
            if (keyListener is WrappedKeyListener) {
                return keyListener
            }
            if (keyListener == null) {
                return null
            }
            if (keyListener is NumberKeyListener) {
                return keyListener
            }
            return WrappedKeyListener(keyListener)
        }
        return keyListener
    }

    fun getPixelStride(): Int {
        return (delegate as Image.Plane).pixelStride
    }

    fun getRowStride(): Int {
        return (delegate as Image.Plane).rowStride
    }

    /**
     * Both branches copy the first plane's whole buffer capacity after rewinding it. Only when a
     * DeviceQuirk is present are the bytes trimmed. The result is always tagged with format 256
     * and keeps the packet's size, crop, rotation, transform and capture result.
     */
    fun processImage(c_: CaptureInput): ImagePacket {
        val packet = c_.packet
        val holder = delegate as ValueHolder
        val imageProxy = packet.data as FetchOrdersBlock
        val quirk = holder.value as DeviceQuirk?
        var start = 0
        var bArr: ByteArray
        if (quirk != null) {
            val byteBuffer = imageProxy.getPlanes()[0].getBuffer()
            val capacity = byteBuffer.capacity()
            bArr = ByteArray(capacity)
            (byteBuffer as Buffer).rewind()
            byteBuffer.get(bArr)
            // Walks the JPEG segments up to the start-of-scan marker; if that fails, looks for a later start-of-image marker.
            var searchIndex = 2
            var markerIndex = 2
            while (true) {
                // Each segment length is the big-endian 16-bit value after the marker, plus the
                // two marker bytes, so a segment at 2 with length bytes 00 10 moves the index to 2
                // + 16 + 2 = 20.
                if (markerIndex + 4 <= capacity && bArr[markerIndex].toInt() == -1) {
                    if (bArr[markerIndex + 1].toInt() != -38) {
                        markerIndex += ((bArr[markerIndex + 2].toInt() and 0xff) shl 8 or (bArr[markerIndex + 3].toInt() and 0xff)) + 2
                        continue
                    }
                } else {
                    // The fallback scan starts at index 2, so the start-of-image marker at the
                    // very front is never matched, only a later one.
                    while (true) {
                        val next = searchIndex + 1
                        if (next > capacity) {
                            start = -1
                            break
                        }
                        if (bArr[searchIndex].toInt() == -1 && bArr[next].toInt() == -40) {
                            start = searchIndex
                            break
                        }
                        searchIndex = next
                    }
                    // When no later start-of-image marker exists, start is -1 and the untrimmed
                    // copy is kept.
                    if (start == -1) {
                        break
                    }
                }
                // Reached either with start 0, after the start-of-scan marker is found, or with
                // the fallback position. It also cuts the copy at the buffer limit, dropping any
                // unused capacity at the end.
                bArr = Arrays.copyOfRange(bArr, start, byteBuffer.limit())
                break
            }
        } else {
            val byteBuffer = imageProxy.getPlanes()[0].getBuffer()
            bArr = ByteArray(byteBuffer.capacity())
            (byteBuffer as Buffer).rewind()
            byteBuffer.get(bArr)
        }
        // Exif must be present; a null value throws here rather than building a packet without
        // metadata.
        val exif = Objects.requireNonNull(packet.exif)
        return ImagePacket(
            bArr,
            exif,
            256,
            packet.size,
            packet.cropRect,
            packet.rotationDegrees,
            packet.sensorToBufferTransform,
            packet.captureResult
        )
    }

    /**
     * Does nothing when the watcher already has the requested state. Otherwise any registered init
     * callback is removed from the shared emoji instance under its write lock, so removal cannot
     * run alongside readers of the callback list. On enabling, the current load state is then
     * applied to the edit text.
     */
    fun setEnabled(z: Boolean) {
        val watcher = ((delegate as ValueHolder).value as EmojiEditHelper).textWatcher as EmojiWatcher
        if (watcher.enabled != z) {
            if (watcher.initCallback != null) {
                val emoji = ClearCallbackLambda.get()
                val callback = watcher.initCallback
                Checks.requireNotNull(callback, "initCallback cannot be null")
                val lock: ReentrantReadWriteLock = emoji.lock
                lock.writeLock().lock()
                try {
                    emoji.callbacks.remove(callback)
                } finally {
                    lock.writeLock().unlock()
                }
            }
            watcher.enabled = z
            if (z) {
                EmojiWatcher.applyLoadState(watcher.editText, ClearCallbackLambda.get().getLoadState())
            }
        }
    }

    /**
     * The pending value is taken and cleared atomically while holding its monitor, so it is used
     * at most once. If it already equals the current value, nothing is applied, and a null pending
     * value does nothing.
     */
    fun flushPendingValue() {
        val owner = delegate as CameraLifecycleOwner
        synchronized(owner.pendingValue) {
            val pending = owner.pendingValue.getAndSet(null) as Int?
            if (pending != null) {
                if (pending != owner.getCurrentValue()) {
                    owner.applyCurrentValue()
                }
                return
            }
        }
    }

    /**
     * A submenu change first closes the whole menu tree from its root, and is then still passed to
     * the presenter's callback if one is set.
     */
    override fun onMenuModeChanged(menu: MenuModel, closeAll: Boolean) {
        if (menu is SubMenuModel) {
            menu.parentMenu.getRootMenu().close(false)
        }
        val callback = (delegate as l_2).e
        if (callback != null) {
            callback.onMenuModeChanged(menu, closeAll)
        }
    }

    /**
     * A helper with no database name only accepts ":memory:", and any other name is reported and
     * yields null. With a configured name, an exact match opens directly. Otherwise the results of
     * bb.m_2.I0 for the two names must be equal, or the mismatch is reported and null is returned.
     */
    override fun open(name: String): SqlConnection? {
        val helper = delegate as OpenHelper
        val databaseName = helper.getDatabaseName()
        if (databaseName == null) {
            if (name != ":memory:") {
                okio.a_2.e(
                    TextUtil.join(
                        "This driver is configured to open an in-memory database but a file-based named '",
                        name,
                        "' was requested."
                    )
                )
                return null
            }
        } else if (databaseName != name && bb.m_2.I0('/', databaseName, databaseName) != bb.m_2.I0('/', name, name)) {
            ErrorMessages.fail(
                "This driver is configured to open a database named '",
                helper.getDatabaseName(),
                "' but '",
                name,
                "' was requested."
            )
            return null
        }
        return DriverConnection(helper.openDatabase())
    }

    /**
     * Requests arriving off the main thread are handed to the host's main executor as a p1 task,
     * and this call returns at once.
     */
    override fun onSurfaceRequested(k1_: PreviewSurfaceRequest) {
        val host = delegate as PreviewHost
        if (!ComposeUtils.isMainThread()) {
            ContextHelper.getMainExecutor(host.getContext()).execute(p1(9, this, k1_))
            return
        }
        AppLogger.debug("PreviewView", "Surface requested by Preview.")
        val camera = k1_.camera
        host.cameraInfo = camera.getCameraInfo()
        k1_.addInfoListener(ContextHelper.getMainExecutor(host.getContext()), SurfaceCallback(this, camera, k1_, 0))
        val implementation = host.implementation
        val displayMode = host.displayMode
        // The implementation is replaced when the current one is not a SurfaceViewMode or when the
        // request needs texture mode, so a SurfaceViewMode that still fits is reused.
        if (implementation !is SurfaceViewMode || PreviewHost.useTextureMode(k1_, displayMode)) {
            val useTexture = PreviewHost.useTextureMode(k1_, host.displayMode)
            val transform = host.transform
            val next: AuditListContent
            if (useTexture) {
                val textureMode = TextureViewMode(host, transform)
                next = textureMode
                // A new texture mode starts detached and with an empty surface reference.
                textureMode.attached = false
                textureMode.surfaceReference = AtomicReference()
            } else {
                next = SurfaceViewMode(host, transform)
            }
            host.implementation = next
        }
        // The observer is stored on the host and registered on the camera state before start, so
        // state changes during startup reach it.
        val d_ = StreamStateObserver(camera.getCameraInfo(), host.previewStreamState, host.implementation)
        host.activeObserver.set(d_)
        camera.getStateObservable().addObserver(ContextHelper.getMainExecutor(host.getContext()), d_)
        host.implementation.start(k1_, SurfaceCallback(this, d_, camera))
    }

    /**
     * Only kind 1 exposes its delegate as options; every other kind reports the empty bundle.
     */
    override fun delegate(): ExtraOptions {
        when (kind) {
            1 -> {
                return delegate as ExtraOptions
            }
            else -> {
                return OptionsBundle.EMPTY
            }
        }
    }

    /**
     * Returns false when the item is the presenter's own menu c or when no callback is set;
     * otherwise the callback's answer is returned. The cast on the next line only checks that the
     * item is a SubMenuModel.
     */
    override fun dispatchMenuItem(r1_2: MenuModel): Boolean {
        val presenter = delegate as l_2
        if (r1_2 !== presenter.c) {
            (r1_2 as SubMenuModel).item
            val callback = presenter.e
            if (callback != null) {
                return callback.dispatchMenuItem(r1_2)
            }
        }
        return false
    }

    /**
     * Kinds 12 and 13 ignore success; every other kind treats the delegate as a CaptureTask and
     * runs it.
     */
    override fun onSuccess(obj: Any?) {
        when (kind) {
            12 -> {
            }
            13 -> {
            }
            else -> {
                (delegate as CaptureTask).run()
            }
        }
    }

    override fun onIndexChanged(i: Int) {
    }

    override fun onProgress(i: Int, i2: Float) {
    }

    /**
     * The delegate cast only checks its type; the incoming list, even null, is returned as an
     * already completed task.
     */
    override fun then(obj: Any?): Task<Any?> {
        delegate as BarcodeClient
        val list = obj as List<*>?
        return Tasks.forResult<Any?>(list)
    }

    override fun onStateChanged(i: Int) {
    }

    override fun isActive(): Boolean {
        return true
    }

    /**
     * On error, kind 12 closes its held image proxy and kind 13 closes its dialog body; other
     * kinds ignore the error.
     */
    override fun handleError(th: Throwable) {
        when (kind) {
            12 -> {
                (delegate as FetchOrdersBlock).close()
            }
            13 -> {
                (delegate as FilterDialogBody).close()
            }
            else -> {
            }
        }
    }

    /**
     * Only a checked item passes its index to the tracker's a; unchecking leaves the tracker
     * unchanged.
     */
    fun onItemToggled(index: Int, checked: Boolean) {
        val tracker = delegate as androidx.room.a1_2
        if (checked) {
            tracker.a(index)
            return
        }
    }

    /**
     * Format 256 keeps the buffer bytes via processImage and format 35 is re-encoded via
     * toJpegImage; anything else throws. The finally block closes the image proxy on every path,
     * after the bytes have already been copied or encoded.
     */
    @Throws(ApiSuccess::class)
    fun processCapture(obj: Any?): ImagePacket {
        val c_ = obj as CaptureInput
        val packet = c_.packet
        try {
            val imageFormat = packet.format
            when (imageFormat) {
                256 -> {
                    return processImage(c_)
                }
                35 -> {
                    return toJpegImage(c_)
                }
            }
            throw IllegalArgumentException("Unexpected format: $imageFormat")
        } finally {
            (packet.data as FetchOrdersBlock).close()
        }
    }

    /**
     * The name reported to the driver is the statement's SQL text.
     */
    override fun getName(): String {
        return (delegate as BoundStatement).sql
    }

    /**
     * The build type is thick when the scanner is bundled and thin otherwise, and the scanner
     * options held as the delegate are attached through zzqa.
     */
    override fun zza(): zztm {
        val options = delegate as zzpj
        val zzpl1 = zzpl()
        zzpl1.zze(if (ScannerConfig.isBundled()) zzpi.TYPE_THICK else zzpi.TYPE_THIN)
        val zzqa1 = zzqa()
        zzqa1.zzb(options)
        zzpl1.zzh(zzqa1.zzc())
        return zzua.zzf(zzpl1)
    }

    companion object {
        @JvmStatic
        @Throws(ApiSuccess::class)
        fun toJpegImage(c_: CaptureInput): ImagePacket {
            val packet = c_.packet
            val imageProxy = packet.data as FetchOrdersBlock
            val rect: Rect = packet.cropRect
            val jpegBytes: ByteArray
            try {
                // Encoding uses the crop rectangle, the input's JPEG quality and the packet
                // rotation; encoder failures are rethrown as ApiSuccess with the cause kept.
                jpegBytes = ComposeUtils.encodeToJpeg(imageProxy, rect, c_.jpegQuality, packet.rotationDegrees)
            } catch (e: EncodeException) {
                throw ApiSuccess("Failed to encode the image to JPEG.", e)
            }
            val exif: metadata.Companion
            try {
                val inputStream = ByteArrayInputStream(jpegBytes)
                // Exif is read back from the newly encoded bytes rather than taken from the
                // packet, and a read failure is rethrown as ApiSuccess.
                exif = metadata.Companion(ExifStreamReader(inputStream))
            } catch (e2: IOException) {
                throw ApiSuccess("Failed to extract Exif from YUV-generated JPEG", e2)
            }
            // The new size and crop rectangle describe the cropped image placed at the origin, so
            // a crop of 100, 50, 740, 530 becomes size 640 x 480 and rect 0, 0, 640, 480.
            val size = Size(rect.width(), rect.height())
            val outputRect = Rect(0, 0, rect.width(), rect.height())
            val rotationDegrees = packet.rotationDegrees
            val transform = packet.sensorToBufferTransform
            val normalizedRect: RectF = TransformMath.normalizedRect
            val matrix = Matrix(transform)
            // Shifting the copied transform by the crop offset keeps sensor coordinates aligned
            // with the cropped output, so buffer point (100, 50) maps to (0, 0).
            matrix.postTranslate(-rect.left.toFloat(), -rect.top.toFloat())
            val captureResult = packet.captureResult
            return ImagePacket(jpegBytes, exif, 256, size, outputRect, rotationDegrees, matrix, captureResult)
        }
    }
}
