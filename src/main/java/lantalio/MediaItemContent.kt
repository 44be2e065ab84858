/*
 * Emits one lazy-list tile for each (id, url) entry by driving the Compose composer directly. Each
 * tile is a padded Box holding either the URL loaded as an image (kind 0) or a light gray
 * clickable square with a centred play icon (any other kind), plus a top-end remove icon when
 * removable is set. Every Box is opened with startReusableNode, given its measure policy,
 * composition locals, key hash and modifier through an updater, and must be closed by a matching
 * endNode in nesting order. Click handlers are kept in the slot table and rebuilt only when their
 * inputs change. Both branches share the same list, item and callbacks, and only kind picks the
 * layout.
 */
package lantalio

import androidx.appcompat.widget.g0_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.materialize
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.ui.sales.InvokeLambda
import com.google.android.gms.measurement.internal.a_2
import o6.ImagePainter
import o6.imagePainter
import ixnozo.worknestbarista.R
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData

/**
 * Lazy-list tile for a photo (kind 0) or a video (other kinds), each entry being an
 * (id, url) pair, with a remove button when [removable] is set.
 */
class MediaItemContent(
    val photoUrls: ArrayList<*>,
    val onPhotoClick: (Any?) -> Any?,
    val item: ChecklistItemDetailData,
    val removable: Boolean,
    val onRemove: (Any?, Any?) -> Any?,
    val kind: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Receives the LazyItemScope, the item index, the composer and the changed-bit mask as untyped
     * arguments, and returns Unit after emitting the tile. The casts throw ClassCastException if
     * the list passes other types.
     */
    override fun invoke(o: Any?, o1: Any?, o2: Any?, o3: Any?): Any? {
        // kind is a val fixed at construction, so an instance always draws the same layout;
        // MediaItemsBuilder passes 1, which selects the video branch.
        when (kind) {
            0 -> {
                o as LazyItemScope
                val index = o1 as Int
                val composer = o2 as Composer
                var changedBits = o3 as Int
                // When the caller has not said whether the index changed (both bits in 0x30 are
                // clear), the composer compares it with the stored value. For example, a mask of 0
                // with the same index as last time gives 0 or 16 = 16, meaning unchanged; a new
                // index gives 32.
                if ((changedBits and 0x30) == 0) {
                    changedBits = changedBits or if (composer.changed(index)) 32 else 16
                }
                // Skips recomposition when neither the index nor the parent changed
                if (composer.shouldExecute((changedBits and 0x91) != 144, changedBits and 1)) {
                    // Trace start and trace end are guarded by the same check, so a trace opened
                    // here is closed at the end of this branch.
                    if (isTraceInProgress()) {
                        traceEventStart(
                            -1881563316,
                            changedBits,
                            -1,
                            "ixnozo.worknestbarista.ui.features.valvivik.ChecklistItemDetailCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChecklistItemDetailCard.kt:408)",
                        )
                    }
                    // Each entry must be a Pair whose first is a Number and whose second is a
                    // String. An index outside the list throws, and a non-integer id is truncated
                    // by toInt.
                    val pair = photoUrls[index] as Pair<*, *>
                    val publicId = (pair.first as Number).toInt()
                    val imageUrl = pair.second as String
                    val modifier = Modifier.padding(4.dp)
                    // The false argument leaves incoming minimum constraints unpropagated to the
                    // children.
                    val box = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    // The key hash and composition locals are read before the node is opened, so
                    // they describe this tile's position; they are then handed to the node through
                    // the updater.
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap

                    // materialize resolves composed modifier elements against this composer before
                    // the modifier is set on the node.
                    val materializedModifier = composer.materialize(modifier)
                    val composeUiNode = ComposeUiNode.Companion
                    val factory = ComposeUiNode.Constructor
                    // No layout node can be emitted without an applier, so that case goes to
                    // invalidApplier instead of continuing.
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    // On first composition (inserting) a new layout node is built from the
                    // factory. On recomposition the existing node is reused and only its
                    // properties are updated. This call must be matched by the final endNode of
                    // the tile.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    g0_2.x(composeUiNode, updater, box, updater, currentCompositionLocalMap)
                    Updater.set_impl(
                        updater,
                        materializedModifier,
                        g0_2.s(composeUiNode, updater, compositeKeyHash, updater),
                    )
                    // BoxScopeInstance supplies the align modifier that pins the remove icon to
                    // this box's top end.
                    val boxScope: BoxScope = BoxScopeInstance

                    // painterResource must run inside composition, so the placeholder painter is
                    // created on each pass and passed together with the URL to imagePainter.
                    val painter = painterResource(R.drawable.image_placeholder, composer, 0)
                    val urlPainter: ImagePainter = imagePainter(imageUrl, painter, composer, Painter.`$stable` shl 3)
                    val clippedImageModifier = a_2.e(Modifier.size(100.dp), 8)

                    // Both changed() calls run on every pass because `or` does not short-circuit.
                    // Each call uses a slot, so skipping one would shift later slot reads. The
                    // remembered lambda is rebuilt only when the callback or URL differs or
                    // nothing is stored yet (Composer.Empty), which keeps the clickable modifier
                    // stable between passes.
                    val changedClick = composer.changed(onPhotoClick)
                    val changedUrl = composer.changed(imageUrl)
                    var clickModifier = composer.rememberedValue()
                    if (changedClick or changedUrl || clickModifier == Composer.Empty) {
                        clickModifier = InvokeLambda(7, imageUrl, onPhotoClick)
                        composer.updateRememberedValue(clickModifier)
                    }
                    // The remembered value is untyped and is cast back to a no-argument function
                    // for clickable. ContentScale.Crop fills the sized area and cuts off any
                    // overflow.
                    @Suppress("UNCHECKED_CAST")
                    Image(
                        urlPainter,
                        "Captured Image",
                        clippedImageModifier.clickable(onClick = clickModifier as () -> Unit),
                        null,
                        ContentScale.Crop,
                        0.0f,
                        null,
                        composer,
                        24624,
                        104,
                    )
                    // The remove overlay sits in a replace group whose key differs from the empty
                    // branch, so toggling removable replaces the group's slots instead of
                    // misreading them. Exactly one startReplaceGroup runs, and both paths share
                    // the endReplaceGroup below.
                    if (removable) {
                        composer.startReplaceGroup(470533064)
                        // Aligned inside the tile box, the remove button sits at its top-right
                        // corner with a 4dp inset. It is drawn over the photo because it is
                        // emitted after the image.
                        val removeButtonModifier = with(boxScope) {
                            Modifier.align(Alignment.TopEnd)
                        }.padding(4.dp)
                        val boxMaybeCached = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val hashRemove = composer.compositeKeyHashCode.hashCode()
                        val currentCompositionLocalMap1 = composer.currentCompositionLocalMap

                        val materializedRemove = composer.materialize(removeButtonModifier)
                        val factory1 = ComposeUiNode.Constructor
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        // This inner box is a child of the tile box, so it must be closed before
                        // the tile box is closed.
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(factory1)
                        } else {
                            composer.useNode()
                        }
                        val updater1 = Updater.constructor_impl(composer)
                        g0_2.x(composeUiNode, updater1, boxMaybeCached, updater1, currentCompositionLocalMap1)
                        Updater.set_impl(
                            updater1,
                            materializedRemove,
                            g0_2.s(composeUiNode, updater1, hashRemove, updater1),
                        )

                        val removeIcon = painterResource(R.drawable.remove_image, composer, 0)
                        val removeIconSize = Modifier.size(24.dp)

                        val handleRemove = onRemove
                        // The three change checks always run in this order to keep slot reads
                        // aligned. changedInstance compares the item by reference, so an equal but
                        // new item instance still rebuilds the lambda and the captured id follows
                        // the entry now at this index.
                        val changedRemoveCb = composer.changed(handleRemove)
                        val changedItem = composer.changedInstance(item)
                        val changedId = composer.changed(publicId)
                        var removeClick = composer.rememberedValue()
                        if (changedRemoveCb or changedItem or changedId || removeClick == Composer.Empty) {
                            // The rebuilt lambda captures the current callback, item and entry id,
                            // and is stored for reuse on the next pass.
                            removeClick = RemoveMediaLambda(handleRemove, item, publicId, 1)
                            composer.updateRememberedValue(removeClick)
                        }
                        // enabled = removable is always true here, because this branch runs only
                        // when removable is set.
                        @Suppress("UNCHECKED_CAST")
                        Image(
                            removeIcon,
                            "Remove image",
                            removeIconSize.clickable(enabled = removable, onClick = removeClick as () -> Unit),
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            Painter.`$stable` or 0x30,
                            120,
                        )
                        // Closes the remove box; the tile box stays open until after the replace
                        // group ends.
                        composer.endNode()
                    } else {
                        // An empty group with its own key keeps the slot layout balanced against
                        // the removable branch.
                        composer.startReplaceGroup(451290992)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // On a skipped pass, the previously emitted tile and its remembered lambdas
                    // are left as they are.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Same steps as the photo branch, but the URL is not loaded as an image. It
                // reaches only the click lambda, and the tile shows a play icon instead.
                o as LazyItemScope
                val videoIndex = o1 as Int
                val composer = o2 as Composer
                var changedBits = o3 as Int
                if ((changedBits and 0x30) == 0) {
                    changedBits = changedBits or if (composer.changed(videoIndex)) 32 else 16
                }
                // Skips recomposition when neither the index nor the parent changed
                if (composer.shouldExecute((changedBits and 0x91) != 144, changedBits and 1)) {
                    if (isTraceInProgress()) {
                        traceEventStart(
                            1111489899,
                            changedBits,
                            -1,
                            "ixnozo.worknestbarista.ui.features.valvivik.ChecklistItemDetailCard.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ChecklistItemDetailCard.kt:553)",
                        )
                    }
                    val pair = photoUrls[videoIndex] as Pair<*, *>
                    val publicId = (pair.first as Number).toInt()
                    val videoUrl = pair.second as String
                    // The outer padding plus the inner square's own 4dp padding put the gray
                    // square 8dp in from the item's edge.
                    val modifier = Modifier.padding(4.dp)
                    val box = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap = composer.currentCompositionLocalMap

                    val materializedModifier = composer.materialize(modifier)
                    val composeUiNode = ComposeUiNode.Companion
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val updater = Updater.constructor_impl(composer)
                    g0_2.x(composeUiNode, updater, box, updater, currentCompositionLocalMap)
                    Updater.set_impl(
                        updater,
                        materializedModifier,
                        g0_2.s(composeUiNode, updater, compositeKeyHash, updater),
                    )
                    val boxScope: BoxScope = BoxScopeInstance

                    val videoMod = Modifier.padding(4.dp)
                    // The background is applied after size, so the 0.1-alpha gray fills exactly
                    // the 100dp square.
                    val videoBg = a_2.e(videoMod.size(100.dp), 8)
                        .background(Color.Gray.copy(alpha = 0.1f))
                    val changedClick = composer.changed(onPhotoClick)
                    val changedUrl = composer.changed(videoUrl)
                    var videoClick = composer.rememberedValue()
                    // Rebuilt under the same conditions as the photo click handler, but it
                    // captures the video URL.
                    if (changedClick or changedUrl || videoClick == Composer.Empty) {
                        videoClick = InvokeLambda(8, videoUrl, onPhotoClick)
                        composer.updateRememberedValue(videoClick)
                    }
                    @Suppress("UNCHECKED_CAST")
                    val clickableVideo = videoBg.clickable(onClick = videoClick as () -> Unit)
                    // The clickable gray square is itself a Box, so the play icon can be centred
                    // in it through BoxScope alignment.
                    val boxForPlayOverlay = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val hashPlay = composer.compositeKeyHashCode.hashCode()
                    val currentCompositionLocalMap2 = composer.currentCompositionLocalMap

                    val materializedPlay = composer.materialize(clickableVideo)
                    val factory2 = ComposeUiNode.Constructor
                    if (composer.applier == null) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory2)
                    } else {
                        composer.useNode()
                    }
                    val updater2 = Updater.constructor_impl(composer)
                    g0_2.x(composeUiNode, updater2, boxForPlayOverlay, updater2, currentCompositionLocalMap2)
                    Updater.set_impl(
                        updater2,
                        materializedPlay,
                        g0_2.s(composeUiNode, updater2, hashPlay, updater2),
                    )

                    val playPainter = painterResource(R.mipmap.play, composer, 0)
                    // The play icon is centred and sized at 100dp, so it covers the whole square.
                    val playSized = with(boxScope) { Modifier.align(Alignment.Center) }.size(100.dp)
                    // These flags are reused for the remove icon below.
                    val imageFlags = Painter.`$stable` or 0x30
                    Image(
                        playPainter,
                        "Video",
                        playSized,
                        null,
                        null,
                        0.0f,
                        null,
                        composer,
                        imageFlags,
                        120,
                    )
                    // Closes the play box before the remove overlay, so the remove icon becomes
                    // its sibling inside the tile box and is drawn on top at the top end.
                    composer.endNode()
                    if (removable) {
                        // Same replace-group pattern as the photo branch, with its own pair of
                        // keys for the two paths.
                        composer.startReplaceGroup(-1296979671)
                        val removeVideoModifier = with(boxScope) {
                            Modifier.align(Alignment.TopEnd)
                        }.padding(4.dp)
                        val removeBox = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                        val removeHash = composer.compositeKeyHashCode.hashCode()
                        val removeLocals = composer.currentCompositionLocalMap

                        val materializedRemoveVideo = composer.materialize(removeVideoModifier)
                        val removeFactory = ComposeUiNode.Constructor
                        if (composer.applier == null) {
                            invalidApplier()
                        }
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(removeFactory)
                        } else {
                            composer.useNode()
                        }
                        val updater3 = Updater.constructor_impl(composer)
                        g0_2.x(composeUiNode, updater3, removeBox, updater3, removeLocals)
                        Updater.set_impl(
                            updater3,
                            materializedRemoveVideo,
                            g0_2.s(composeUiNode, updater3, removeHash, updater3),
                        )

                        val removeVideoIcon = painterResource(R.drawable.remove_image, composer, 0)
                        val removeVideoSize = Modifier.size(24.dp)

                        val handleRemoveVideo = onRemove
                        val changedRemoveVideoCb = composer.changed(handleRemoveVideo)
                        val changedVideoItem = composer.changedInstance(item)
                        // As in the photo branch, all three checks run on every pass, and a change
                        // in callback, item instance or id rebuilds the lambda.
                        val changedVideoId = composer.changed(publicId)
                        var removeVideoClick = composer.rememberedValue()
                        if (changedRemoveVideoCb or changedVideoItem or changedVideoId ||
                            removeVideoClick == Composer.Empty
                        ) {
                            removeVideoClick = RemoveMediaLambda(handleRemoveVideo, item, publicId, 2)
                            composer.updateRememberedValue(removeVideoClick)
                        }
                        @Suppress("UNCHECKED_CAST")
                        Image(
                            removeVideoIcon,
                            "Remove video",
                            removeVideoSize.clickable(enabled = removable, onClick = removeVideoClick as () -> Unit),
                            null,
                            null,
                            0.0f,
                            null,
                            composer,
                            imageFlags,
                            120,
                        )
                        // Closes the remove box; the tile box is closed after the replace group.
                        composer.endNode()
                    } else {
                        composer.startReplaceGroup(-1324416655)
                    }
                    composer.endReplaceGroup()
                    composer.endNode()
                    if (isTraceInProgress()) {
                        traceEventEnd()
                    }
                } else {
                    // On a skipped pass, the emitted video tile is kept unchanged.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
