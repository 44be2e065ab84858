package app.holder

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.Typeface
import android.media.AudioTrack
import android.os.Handler
import android.util.Range
import android.util.Size
import android.util.SparseArray
import androidx.appcompat.widget.c2_2
import androidx.fragment.app.Fragment
import androidx.lifecycle.a1_2
import androidx.lifecycle.d1_2
import androidx.lifecycle.h1
import androidx.lifecycle.n1
import androidx.lifecycle.q1
import androidx.lifecycle.r1
import audio.AudioSupport
import audio.BufferSizeProvider
import audio.EncoderSettings
import audio.RoutingListener
import balancer.BalancerRegistry
import balancer.ChannelStatus
import camera.CameraSurface
import camera.OptionsConfig
import camera.StreamSettings
import camera.SurfaceOutputConfig
import channel.BalancerFactory
import channel.BalancerHelper
import channel.ChannelImpl
import channel.ChannelSets
import channel.ChannelStates
import collect.ArrayFrozenList
import collect.FrozenList
import common.Failures
import common.GlyphMetadata
import common.GlyphNode
import core.DynamicRangeSpec
import core.Requirements
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.internal.builders.FragmentComponentBuilder
import app.di.ActivityComponentImpl
import di.FragmentComponentImpl
import di.RetainedComponentImpl
import di.SingletonComponentImpl
import emoji.EmojiTable
import encoder.CopiedPacket
import encoder.EncodedPacket
import encoder.EncodingError
import encoder.EncodingListener
import extras.Extras
import extras.MutableExtras
import function.Consumer
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.ArrayList
import java.util.Arrays
import java.util.HashSet
import java.util.concurrent.Executor
import java.util.zip.Inflater
import logging.Logger
import media.BitReader
import media.MediaLog
import media.MediaUtil
import media.PacketBuffer
import media.ResultConsumer
import pgs.PgsCueBuilder
import quality.QualityChooser
import receiver.CapabilitiesReceiver
import recorder.RecordingEntry
import recorder.VideoRecorder
import recorder.VideoSettings
import selection.SelectionOption
import store.IndexedArray
import store.ItemPool
import strings.Strings
import sync.Monitor
import tasks.TaskHandler
import text.SubtitleCue
import tracks.TrackSet
import util.Arguments
import v4.CueParser
import v4.ParseOptions
import v4.TimedCues
import vobsub.VobsubCueBuilder

class ProcessorHolder : CueParser, EncodingListener, FragmentComponentBuilder {
    // selects which of the merged roles this instance plays
    @JvmField
    val kind: Int
    @JvmField
    var primary: Any? = null
    @JvmField
    var secondary: Any? = null
    @JvmField
    var tertiary: Any? = null
    @JvmField
    var quaternary: Any? = null

    constructor(context: Context?) {
        this.kind = 8
        this.primary = context?.applicationContext
        this.tertiary = BufferSizeProvider.DEFAULT
        if (context == null) {
            this.quaternary = AudioSupport.DEFAULT
        }
    }

    constructor(i: Int, flag: Boolean) {
        this.kind = i
    }

    constructor(typeface: Typeface, table: EmojiTable) {
        this.kind = 6
        this.quaternary = typeface
        this.primary = table
        this.tertiary = GlyphNode(1024)
        // length of the flatbuffer vector stored at field offset 6
        val listOffset: Int = table.offset(6)
        val length: Int
        if (listOffset != 0) {
            val fieldPosition: Int = listOffset + table.position
            val vectorPosition: Int = (table.buffer as ByteBuffer).getInt(fieldPosition) + fieldPosition
            length = (table.buffer as ByteBuffer).getInt(vectorPosition)
        } else {
            length = 0
        }
        this.secondary = CharArray(length * 2)
        val countOffset: Int = table.offset(6)
        val count: Int
        if (countOffset != 0) {
            val fieldPosition: Int = countOffset + table.position
            val vectorPosition: Int = (table.buffer as ByteBuffer).getInt(fieldPosition) + fieldPosition
            count = (table.buffer as ByteBuffer).getInt(vectorPosition)
        } else {
            count = 0
        }
        var index: Int = 0
        while (index < count) {
            val metadata: GlyphMetadata = GlyphMetadata(this, index)
            val idEntry = metadata.entry()
            val idOffset: Int = idEntry.offset(4)
            Character.toChars(
                if (idOffset != 0) (idEntry.buffer as ByteBuffer).getInt(idOffset + idEntry.position) else 0,
                this.secondary as CharArray,
                index * 2
            )
            val lengthEntry = metadata.entry()
            val codepointsOffset: Int = lengthEntry.offset(16)
            val codepointCount: Int
            if (codepointsOffset != 0) {
                val fieldPosition: Int = codepointsOffset + lengthEntry.position
                val vectorPosition: Int = (lengthEntry.buffer as ByteBuffer).getInt(fieldPosition) + fieldPosition
                codepointCount = (lengthEntry.buffer as ByteBuffer).getInt(vectorPosition)
            } else {
                codepointCount = 0
            }
            Arguments.check(codepointCount > 0, "invalid metadata codepoint length")
            val node: GlyphNode = this.tertiary as GlyphNode
            val putEntry = metadata.entry()
            val putOffset: Int = putEntry.offset(16)
            val putCount: Int
            if (putOffset != 0) {
                val fieldPosition: Int = putOffset + putEntry.position
                val vectorPosition: Int = (putEntry.buffer as ByteBuffer).getInt(fieldPosition) + fieldPosition
                putCount = (putEntry.buffer as ByteBuffer).getInt(vectorPosition)
            } else {
                putCount = 0
            }
            node.put(
                metadata,
                0,
                putCount - 1)
            index++
        }
    }

    constructor(i: Int) {
        this.kind = i
        when (i) {
            14 -> {
                this.secondary = ChannelSets.create()
                this.tertiary = ChannelSets.create()
                this.quaternary = ChannelSets.create()
                this.primary = ChannelStates.INITIAL
            }
            17 -> {
                this.primary = PacketBuffer()
                this.secondary = PacketBuffer()
                this.tertiary = PgsCueBuilder()
            }
            else -> {
                this.primary = IndexedArray(0)
                this.secondary = SparseArray<Any>()
                this.tertiary = ItemPool(null)
                this.quaternary = IndexedArray(0)
            }
        }
    }

    constructor(store: r1, factory: n1, extras: Extras) {
        this.kind = 16
        this.primary = store
        this.secondary = factory
        this.tertiary = extras
        this.quaternary = Monitor()
    }

    constructor(audioTrack: AudioTrack, receiver: CapabilitiesReceiver) {
        this.kind = 7
        this.primary = audioTrack
        this.secondary = receiver
        val handler: Handler = MediaUtil.createHandler(null)
        this.tertiary = handler
        val listener: RoutingListener = RoutingListener(this)
        this.quaternary = listener
        audioTrack.addOnRoutingChangedListener(listener, handler)
    }

    constructor(group: TrackSet, adaptive: BooleanArray) {
        this.kind = 11
        this.primary = group
        this.secondary = adaptive
        val length: Int = group.length
        this.tertiary = BooleanArray(length)
        this.quaternary = BooleanArray(length)
    }

    constructor(channel: ChannelImpl) {
        this.kind = 15
        this.quaternary = channel
        this.primary = Any()
        this.secondary = HashSet<Any>()
    }

    constructor(
        recorder: VideoRecorder,
        completer: androidx.concurrent.futures.k,
        errorConsumer: Consumer<EncodingError>,
        recording: RecordingEntry
    ) {
        this.kind = 10
        this.quaternary = recorder
        this.primary = completer
        this.secondary = errorConsumer
        this.tertiary = recording
    }

    constructor(factory: BalancerFactory, helper: BalancerHelper) {
        this.kind = 13
        this.quaternary = factory
        this.primary = helper
        val registry: BalancerRegistry = factory.registry as BalancerRegistry
        val policy: String = factory.defaultPolicy as String
        val provider = registry.getProvider(policy)
        this.tertiary = provider
        if (provider == null) {
            okio.a_2.n(
                Strings.concat(
                    "Could not find policy '",
                    policy,
                    "'. Make sure its implementation is either registered to LoadBalancerRegistry or included in META-INF/services/io.grpc.LoadBalancerProvider from your jar files."
                )
            )
            throw NullPointerException()
        }
        this.secondary = provider.newBalancer(helper)
    }

    constructor(v0: ArrayFrozenList?, c: SelectionOption, d: SelectionOption, e: SelectionOption) {
        this.kind = 4
        this.primary = if (v0 != null) FrozenList.copyOf(v0) else ArrayFrozenList.EMPTY
        this.secondary = c
        this.tertiary = d
        this.quaternary = e
    }

    constructor(singleton: SingletonComponentImpl, retained: RetainedComponentImpl, activity: ActivityComponentImpl) {
        this.kind = 12
        this.primary = singleton
        this.secondary = retained
        this.tertiary = activity
    }

    constructor(executor: Executor, primaryHandler: TaskHandler, widgetHelper: c2_2, secondaryHandler: TaskHandler) {
        this.kind = 0
        this.primary = executor
        this.secondary = primaryHandler
        this.quaternary = widgetHelper
        this.tertiary = secondaryHandler
    }

    constructor(list: List<*>) {
        this.kind = 3
        this.primary = PacketBuffer()
        this.secondary = PacketBuffer()
        val builder: VobsubCueBuilder = VobsubCueBuilder()
        this.tertiary = builder
        val content: String = String(list[0] as ByteArray, StandardCharsets.UTF_8).trim { it <= ' ' }
        for (line in content.split(Regex("\\r?\\n"))) {
            if (line.startsWith("palette: ")) {
                val entries: List<String> = line.substring(9).split(",")
                builder.palette = IntArray(entries.size)
                for (index in entries.indices) {
                    val palette: IntArray = builder.palette
                    val entry: String = entries[index].trim { it <= ' ' }
                    var color: Int = 0
                    try {
                        color = Integer.parseInt(entry, 16)
                    } catch (runtimeException: RuntimeException) {
                        // unparsable entries stay 0
                    }
                    palette[index] = color
                }
            } else if (line.startsWith("size: ")) {
                val dimensions: List<String> = line.substring(6).trim { it <= ' ' }.split("x")
                if (dimensions.size == 2) {
                    try {
                        builder.planeWidth = Integer.parseInt(dimensions[0])
                        builder.planeHeight = Integer.parseInt(dimensions[1])
                        builder.hasPlane = true
                    } catch (runtimeException: RuntimeException) {
                        MediaLog.warn("VobsubParser", "Parsing IDX failed", runtimeException)
                    }
                }
            }
        }
    }

    fun buildOutputConfig(): SurfaceOutputConfig? {
        var string: String
        if (this.primary == null) {
            string = " surface"
        } else {
            string = ""
        }
        if (this.secondary == null) {
            string = string + " sharedSurfaces"
        }
        if (this.tertiary == null) {
            string = string + " surfaceGroupId"
        }
        if (this.quaternary == null) {
            string = string + " dynamicRange"
        }
        if (string.isEmpty()) {
            return SurfaceOutputConfig(
                this.primary as CameraSurface,
                this.secondary as List<*>,
                this.tertiary as Int?,
                this.quaternary as DynamicRangeSpec
            )
        }
        okio.a_2.n("Missing required properties:" + string)
        return null
    }

    fun buildResolutionConfig(): StreamSettings? {
        var string: String
        if (this.primary == null) {
            string = " resolution"
        } else {
            string = ""
        }
        if (this.secondary == null) {
            string = string + " dynamicRange"
        }
        if (this.tertiary == null) {
            string = string + " expectedFrameRateRange"
        }
        if (string.isEmpty()) {
            return StreamSettings(
                this.primary as Size,
                this.secondary as DynamicRangeSpec,
                this.tertiary as Range<*>,
                this.quaternary as OptionsConfig?
            )
        }
        okio.a_2.n("Missing required properties:" + string)
        return null
    }

    override fun build(): FragmentComponent {
        Requirements.requireSet(this.quaternary as Fragment?, Fragment::class.java)
        return FragmentComponentImpl(
            this.primary as SingletonComponentImpl,
            this.secondary as RetainedComponentImpl,
            this.tertiary as ActivityComponentImpl
        )
    }

    fun buildQualityConfig(): VideoSettings? {
        var string: String
        if (this.primary == null) {
            string = " qualitySelector"
        } else {
            string = ""
        }
        if (this.secondary == null) {
            string = string + " frameRate"
        }
        if (this.tertiary == null) {
            string = string + " bitrate"
        }
        if (this.quaternary == null) {
            string = string + " aspectRatio"
        }
        if (string.isEmpty()) {
            return VideoSettings(
                this.primary as QualityChooser,
                this.secondary as Range<*>,
                this.tertiary as Range<*>,
                this.quaternary as Int?
            )
        }
        okio.a_2.n("Missing required properties:" + string)
        return null
    }

    override fun onStopped() {
        (this.primary as androidx.concurrent.futures.k).b(null)
    }

    fun getViewModel(modelClass: kotlin.jvm.internal.f_2, key: String): h1? {
        var viewModel: h1?
        synchronized(this.quaternary as Monitor) {
            val store: r1 = this.primary as r1
            viewModel = store.a.get(key) as h1?
            if (modelClass.d(viewModel)) {
                val factory: n1 = this.secondary as n1
                if (factory is d1_2) {
                    val existing: h1 = viewModel!!
                    val lifecycle = factory.d
                    if (lifecycle != null) {
                        val registry = factory.e!!
                        a1_2.a(existing, registry, lifecycle)
                    }
                }
            } else {
                val extras: Extras = MutableExtras(this.tertiary as Extras)
                extras.values.put(q1.b, key)
                val factory: n1 = this.secondary as n1
                viewModel = try {
                    factory.create(modelClass, extras)
                } catch (error: AbstractMethodError) {
                    // older factories only implement the Class-based overloads
                    try {
                        factory.create(modelClass.a(), extras)
                    } catch (error2: AbstractMethodError) {
                        factory.create(modelClass.a())
                    }
                }
                val replaced: h1? = (this.primary as r1).a.put(key, viewModel) as h1?
                replaced?.`clear$lifecycle_viewmodel_release`()
            }
        }
        return viewModel
    }

    fun onShutdown(status: ChannelStatus) {
        var empty: Boolean = false
        synchronized(this.primary!!) {
            if (this.tertiary != null) {
                return
            }
            this.tertiary = status
            empty = (this.secondary as HashSet<*>).isEmpty()
        }
        if (empty) {
            (this.quaternary as ChannelImpl).delayedTransport.shutdown(status)
        }
    }

    override fun decodeSubtitle(
        bund: ByteArray,
        fifo: Int,
        i: Int,
        fifoInternal: ParseOptions,
        consumer: ResultConsumer<TimedCues>
    ) {
        when (this.kind) {
            3 -> {
                val input: PacketBuffer = this.primary as PacketBuffer
                input.reset(fifo + i, bund)
                input.setPosition(fifo)
                val inflated: PacketBuffer = this.secondary as PacketBuffer
                val builder: VobsubCueBuilder = this.tertiary as VobsubCueBuilder
                if (this.quaternary == null) {
                    this.quaternary = Inflater()
                }
                val inflater: Inflater = this.quaternary as Inflater
                // 120 (0x78) marks zlib-compressed data
                if (input.bytesLeft() > 0 && input.peekUnsignedByte() == 120 && MediaUtil.inflate(input, inflated, inflater)) {
                    input.reset(inflated.limit, inflated.data)
                }
                builder.hasColors = false
                builder.boundingBox = null
                builder.dataOffset0 = -1
                builder.dataOffset1 = -1
                val size: Int = input.bytesLeft()
                val cue: SubtitleCue?
                if (size >= 2 && input.readUnsignedShort() == size) {
                    val palette: IntArray? = builder.palette
                    if (palette != null && builder.hasPlane) {
                        input.skipBytes(input.readUnsignedShort() - 2)
                        val end: Int = input.readUnsignedShort()
                        val colors: IntArray = builder.colors
                        loop@ while (input.position < end && input.bytesLeft() > 0) {
                            when (input.readUnsignedByte()) {
                                0, 1, 2 -> continue@loop
                                3 -> {
                                    if (input.bytesLeft() < 2) {
                                        break@loop
                                    }
                                    val first: Int = input.readUnsignedByte()
                                    val second: Int = input.readUnsignedByte()
                                    colors[3] = VobsubCueBuilder.getColor(first shr 4, palette)
                                    colors[2] = VobsubCueBuilder.getColor(first and 0xf, palette)
                                    colors[1] = VobsubCueBuilder.getColor(second shr 4, palette)
                                    colors[0] = VobsubCueBuilder.getColor(second and 0xf, palette)
                                    builder.hasColors = true
                                    continue@loop
                                }
                                4 -> {
                                    if (input.bytesLeft() >= 2 && builder.hasColors) {
                                        val first: Int = input.readUnsignedByte()
                                        val second: Int = input.readUnsignedByte()
                                        colors[3] = VobsubCueBuilder.setAlpha(colors[3], first shr 4)
                                        colors[2] = VobsubCueBuilder.setAlpha(colors[2], first and 0xf)
                                        colors[1] = VobsubCueBuilder.setAlpha(colors[1], second shr 4)
                                        colors[0] = VobsubCueBuilder.setAlpha(colors[0], second and 0xf)
                                        continue@loop
                                    }
                                    break@loop
                                }
                                5 -> {
                                    if (input.bytesLeft() < 6) {
                                        break@loop
                                    }
                                    val byte0: Int = input.readUnsignedByte()
                                    val byte1: Int = input.readUnsignedByte()
                                    val byte2: Int = input.readUnsignedByte()
                                    val byte3: Int = input.readUnsignedByte()
                                    val byte4: Int = input.readUnsignedByte()
                                    val byte5: Int = input.readUnsignedByte()
                                    builder.boundingBox = Rect(
                                        (byte0 shl 4) or (byte1 shr 4),
                                        (byte3 shl 4) or (byte4 shr 4),
                                        (((byte1 and 0xf) shl 8) or byte2) + 1,
                                        (((byte4 and 0xf) shl 8) or byte5) + 1
                                    )
                                    continue@loop
                                }
                                6 -> {
                                    if (input.bytesLeft() < 4) {
                                        break@loop
                                    }
                                    builder.dataOffset0 = input.readUnsignedShort()
                                    builder.dataOffset1 = input.readUnsignedShort()
                                    continue@loop
                                }
                                else -> break@loop
                            }
                        }
                    }
                    if (builder.palette != null && builder.hasPlane && builder.hasColors) {
                        val box: Rect? = builder.boundingBox
                        if (box != null && builder.dataOffset0 != -1 && builder.dataOffset1 != -1 && box.width() >= 2 && builder.boundingBox.height() >= 2) {
                            val bounds: Rect = builder.boundingBox
                            val width: Int = bounds.width()
                            val pixels: IntArray = IntArray(bounds.height() * width)
                            val bits: BitReader = BitReader()
                            input.setPosition(builder.dataOffset0)
                            bits.reset(input)
                            builder.parseRleData(bits, true, bounds, pixels)
                            input.setPosition(builder.dataOffset1)
                            bits.reset(input)
                            builder.parseRleData(bits, false, bounds, pixels)
                            val bitmap: Bitmap = Bitmap.createBitmap(pixels, bounds.width(), bounds.height(), Bitmap.Config.ARGB_8888)
                            val left: Float = bounds.left.toFloat() / builder.planeWidth
                            val top: Float = bounds.top.toFloat() / builder.planeHeight
                            val relativeWidth: Float = bounds.width().toFloat() / builder.planeWidth
                            val relativeHeight: Float = bounds.height().toFloat() / builder.planeHeight
                            cue = SubtitleCue(
                                null,
                                null,
                                null,
                                bitmap,
                                top,
                                0,
                                0,
                                left,
                                0,
                                Int.MIN_VALUE,
                                -3.4028235E38f,
                                relativeWidth,
                                relativeHeight,
                                false,
                                -16777216,
                                Int.MIN_VALUE,
                                0.0f,
                                0
                            )
                        } else {
                            cue = null
                        }
                    } else {
                        cue = null
                    }
                } else {
                    cue = null
                }
                val cues = if (cue != null) FrozenList.of(cue) else ArrayFrozenList.EMPTY
                consumer.accept(TimedCues(-9223372036854775807L, 5000000L, cues))
                return
            }
            else -> {
                val builder: PgsCueBuilder = this.tertiary as PgsCueBuilder
                val inflated: PacketBuffer = this.secondary as PacketBuffer
                val input: PacketBuffer = this.primary as PacketBuffer
                input.reset(fifo + i, bund)
                input.setPosition(fifo)
                if (this.quaternary == null) {
                    this.quaternary = Inflater()
                }
                val inflater: Inflater = this.quaternary as Inflater
                if (input.bytesLeft() > 0 && input.peekUnsignedByte() == 120 && MediaUtil.inflate(input, inflated, inflater)) {
                    input.reset(inflated.limit, inflated.data)
                }
                builder.planeWidth = 0
                val colors: IntArray = builder.colors
                val bitmapData: PacketBuffer = builder.bitmapData
                builder.planeHeight = 0
                builder.bitmapX = 0
                builder.bitmapY = 0
                builder.bitmapWidth = 0
                builder.bitmapHeight = 0
                bitmapData.reset(0)
                builder.colorsSet = false
                val list: ArrayList<SubtitleCue> = ArrayList()
                while (input.bytesLeft() >= 3) {
                    val limit: Int = input.limit
                    val segmentType: Int = input.readUnsignedByte()
                    val segmentLength: Int = input.readUnsignedShort()
                    val segmentEnd: Int = input.position + segmentLength
                    val cue: SubtitleCue?
                    if (segmentEnd > limit) {
                        input.setPosition(limit)
                        cue = null
                    } else {
                        // 128 ends a display set, 20/21/22 carry palette, object and composition data
                        if (segmentType != 128) {
                            when (segmentType) {
                                20 -> if (segmentLength % 5 == 2) {
                                    input.skipBytes(2)
                                    Arrays.fill(colors, 0)
                                    val entryCount: Int = segmentLength / 5
                                    for (entry in 0 until entryCount) {
                                        val index: Int = input.readUnsignedByte()
                                        val luma: Int = input.readUnsignedByte()
                                        val chromaRed: Int = input.readUnsignedByte()
                                        val chromaBlue: Int = input.readUnsignedByte()
                                        val alpha: Int = input.readUnsignedByte()
                                        val y: Double = luma.toDouble()
                                        val cr: Double = (chromaRed - 128).toDouble()
                                        val cb: Double = (chromaBlue - 128).toDouble()
                                        val argb: Int = (alpha shl 24) or
                                            (MediaUtil.constrain((1.402 * cr + y).toInt(), 0, 255) shl 16) or
                                            (MediaUtil.constrain((y - 0.34414 * cb - cr * 0.71414).toInt(), 0, 255) shl 8)
                                        colors[index] = MediaUtil.constrain((cb * 1.772 + y).toInt(), 0, 255) or argb
                                    }
                                    builder.colorsSet = true
                                }
                                21 -> run section@{
                                    if (segmentLength < 4) {
                                        return@section
                                    }
                                    input.skipBytes(3)
                                    val isFirstFragment: Boolean = (0x80 and input.readUnsignedByte()) != 0
                                    var remaining: Int = segmentLength - 4
                                    if (isFirstFragment) {
                                        if (remaining < 7) {
                                            return@section
                                        }
                                        var dataLength: Int = input.readUnsignedInt24()
                                        if (dataLength < 4) {
                                            return@section
                                        }
                                        builder.bitmapWidth = input.readUnsignedShort()
                                        builder.bitmapHeight = input.readUnsignedShort()
                                        dataLength -= 4
                                        bitmapData.reset(dataLength)
                                        remaining = segmentLength - 11
                                    }
                                    val position: Int = bitmapData.position
                                    val dataLimit: Int = bitmapData.limit
                                    if (position < dataLimit && remaining > 0) {
                                        val count: Int = Math.min(remaining, dataLimit - position)
                                        input.readBytes(bitmapData.data, position, count)
                                        bitmapData.setPosition(position + count)
                                    }
                                }
                                22 -> if (segmentLength >= 19) {
                                    builder.planeWidth = input.readUnsignedShort()
                                    builder.planeHeight = input.readUnsignedShort()
                                    input.skipBytes(11)
                                    builder.bitmapX = input.readUnsignedShort()
                                    builder.bitmapY = input.readUnsignedShort()
                                }
                            }
                            cue = null
                        } else {
                            if (builder.planeWidth != 0 && builder.planeHeight != 0 && builder.bitmapWidth != 0 &&
                                builder.bitmapHeight != 0 && bitmapData.limit != 0 &&
                                bitmapData.position == bitmapData.limit && builder.colorsSet
                            ) {
                                bitmapData.setPosition(0)
                                val pixelCount: Int = builder.bitmapWidth * builder.bitmapHeight
                                val pixels: IntArray = IntArray(pixelCount)
                                var pixelIndex: Int = 0
                                while (pixelIndex < pixelCount) {
                                    val colorIndex: Int = bitmapData.readUnsignedByte()
                                    val next: Int
                                    if (colorIndex != 0) {
                                        next = pixelIndex + 1
                                        pixels[pixelIndex] = colors[colorIndex]
                                    } else {
                                        val switchBits: Int = bitmapData.readUnsignedByte()
                                        if (switchBits == 0) {
                                            continue
                                        }
                                        val runLength: Int = if ((switchBits and 0x40) == 0) {
                                            switchBits and 0x3f
                                        } else {
                                            ((switchBits and 0x3f) shl 8) or bitmapData.readUnsignedByte()
                                        }
                                        val runColor: Int = if ((switchBits and 0x80) == 0) colors[0] else colors[bitmapData.readUnsignedByte()]
                                        next = Math.min(runLength + pixelIndex, pixelCount)
                                        Arrays.fill(pixels, pixelIndex, next, runColor)
                                    }
                                    pixelIndex = next
                                }
                                val bitmap: Bitmap = Bitmap.createBitmap(pixels, builder.bitmapWidth, builder.bitmapHeight, Bitmap.Config.ARGB_8888)
                                val bitmapX: Float = builder.bitmapX.toFloat()
                                val planeWidth: Float = builder.planeWidth.toFloat()
                                val bitmapY: Float = builder.bitmapY.toFloat()
                                val planeHeight: Float = builder.planeHeight.toFloat()
                                val relativeWidth: Float = builder.bitmapWidth / planeWidth
                                val relativeHeight: Float = builder.bitmapHeight / planeHeight
                                cue = SubtitleCue(
                                    null,
                                    null,
                                    null,
                                    bitmap,
                                    bitmapY / planeHeight,
                                    0,
                                    0,
                                    bitmapX / planeWidth,
                                    0,
                                    Int.MIN_VALUE,
                                    -3.4028235E38f,
                                    relativeWidth,
                                    relativeHeight,
                                    false,
                                    -16777216,
                                    Int.MIN_VALUE,
                                    0.0f,
                                    0
                                )
                            } else {
                                cue = null
                            }
                            builder.planeWidth = 0
                            builder.planeHeight = 0
                            builder.bitmapX = 0
                            builder.bitmapY = 0
                            builder.bitmapWidth = 0
                            builder.bitmapHeight = 0
                            bitmapData.reset(0)
                            builder.colorsSet = false
                        }
                        input.setPosition(segmentEnd)
                    }
                    if (cue != null) {
                        list.add(cue)
                    }
                }
                consumer.accept(TimedCues(-9223372036854775807L, -9223372036854775807L, list))
                return
            }
        }
    }

    override fun setListener(config: EncoderSettings) {
        (this.quaternary as VideoRecorder).audioOutputConfig = config
    }

    override fun fragment(e: Fragment): FragmentComponentBuilder {
        this.quaternary = e
        return this
    }

    override fun dispatchEvent(g: EncodingError) {
        if ((this.quaternary as VideoRecorder).audioErrorCause == null) {
            @Suppress("UNCHECKED_CAST")
            (this.secondary as Consumer<EncodingError>).accept(g)
        }
    }

    override fun writeAudioPacket(h: EncodedPacket) {
        val recording: RecordingEntry = this.tertiary as RecordingEntry
        val recorder: VideoRecorder = this.quaternary as VideoRecorder
        // state 3 means audio is disabled
        if (recorder.audioState != 3) {
            if (recorder.muxer == null) {
                if (!recorder.stopping) {
                    recorder.pendingAudio.enqueue(CopiedPacket(h))
                    if (recorder.pendingFirstVideo != null) {
                        Logger.debug("Recorder", "Received audio data. Starting muxer...")
                        recorder.startMuxer(recording)
                    } else {
                        Logger.debug(
                            "Recorder",
                            "Cached audio data while we wait for video keyframe before starting muxer."
                        )
                    }
                } else {
                    Logger.debug("Recorder", "Drop audio data since recording is stopping.")
                }
                h.close()
                return
            }
            h.use {
                recorder.writeAudio(it, recording)
            }
            return
        }
        h.close()
        Failures.fail("Audio is not enabled but audio encoded data is being produced.")
    }
}
