/*
 * Dispatches a two-argument invoke to one of many bodies, chosen by an integer index fixed when
 * the class is built. Indices 0 to 15 cast the arguments to a SaverScope and a text-related value
 * and forward them to save functions. Indices 16 to 18 and 26 combine or pass plain values. Most
 * other indices treat the arguments as a Composer and change flags, and run a composable body
 * through the private render helper.
 */
package androidx.compose.ui.text

import androidx.compose.animation.core.o_2
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.intl.Locale
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.LineHeightStyle
import androidx.compose.ui.text.style.TextMotion
import androidx.compose.ui.unit.dp

import callbacks.TripleArgCallback

import app.result.v_2

import fa.q_2

import app.coroutine.context.g_2

import icons.ChartIcons

import sa.e_2
import sa.f_2

import sales.dashboard.BankDepositFilterDialog

import ixnozo.worknestbarista.R

/**
 * lambdaIndex never changes after construction, so it selects the same branch on every call. For
 * example, ComposableLambdaDispatcher(12) always sends a LineBreak to Savers_androidKt.g.
 */
class ComposableLambdaDispatcher(@JvmField val lambdaIndex: Int) : e_2 {
    /**
     * Each branch casts p1 and p2 without checking them first, so callers must pass types that
     * match the index or a ClassCastException is thrown. The chosen call's result is returned as
     * Any?.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (lambdaIndex) {
        0 -> SaversKt.a0(p1 as SaverScope, p2 as Locale)
        1 -> SaversKt.l(p1 as SaverScope, p2 as LineHeightStyle)
        2 -> SaversKt.O(p1 as SaverScope, p2 as LineHeightStyle.Alignment)
        3 -> SaversKt.R(p1 as SaverScope, p2 as LineHeightStyle.Trim)
        4 -> SaversKt.V(p1 as SaverScope, p2 as LineHeightStyle.Mode)
        5 -> SaversKt.r(p1 as SaverScope, p2 as VerbatimTtsAnnotation)
        6 -> SaversKt.e0(p1 as SaverScope, p2 as ParagraphStyle)
        7 -> SaversKt.H(p1 as SaverScope, p2 as UrlAnnotation)
        8 -> SaversKt.j(p1 as SaverScope, p2 as SpanStyle)
        9 -> SaversKt.s(p1 as SaverScope, p2 as TextLinkStyles)
        10 -> Savers_androidKt.d(p1 as SaverScope, p2 as PlatformParagraphStyle)
        11 -> Savers_androidKt.i(p1 as SaverScope, p2 as EmojiSupportMatch)
        12 -> Savers_androidKt.g(p1 as SaverScope, p2 as LineBreak)
        13 -> Savers_androidKt.e(p1 as SaverScope, p2 as TextMotion)
        14 -> Savers_androidKt.c(p1 as SaverScope, p2 as TextMotion.Linearity)
        15 -> TextFieldValue.a(p1 as SaverScope, p2 as TextFieldValue)
        16 -> {
            // Keeps the accumulated flag and ignores the context element
            val accumulated = p1 as Boolean
            // The cast still runs even though the value goes unused, so a p2 of any other type
            // throws here.
            p2 as ia.e_2
            accumulated
        }
        // Indices 17 and 18 run the same plus call on the context and element.
        17 -> (p1 as g_2).plus(p2 as ia.e_2)
        18 -> (p1 as g_2).plus(p2 as ia.e_2)
        // render hands this Composer and the flags in p2 to the body, and the branch yields v_2.a
        // rather than anything the body produces.
        19 -> (p1 as Composer).render(p2 as Int) {
            Image(painterResource(R.drawable.ic_close_dialog), "Close")
        }
        20 -> (p1 as Composer).render(p2 as Int) {
            // remember keeps one o_2(21) instance across recompositions, so the dialog receives
            // the same dismiss callback each time.
            val onDismiss = remember { o_2(21) } as sa.a_2
            val branches = ua.a_2.E(arrayOf("Main", "Sub", "Kiosk", "Mobile"))
            val types = ua.a_2.E(arrayOf("Type A", "Type B", "Type C"))
            val franchises = ua.a_2.E(arrayOf("Franchise 1", "Franchise 2"))
            val selectedBranches = q_2.y0(arrayOf("Main", "Sub"))
            val selectedTypes = a.a_2.x("Type A")
            val selectedFranchises = a.a_2.x("Franchise 1")
            // remember likewise keeps a single TripleArgCallback(13) as the apply callback across
            // recompositions.
            val onApply = remember { TripleArgCallback(13) } as f_2
            BankDepositFilterDialog(
                onDismiss,
                branches,
                types,
                franchises,
                selectedBranches,
                selectedTypes,
                selectedFranchises,
                onApply,
            )
        }
        21 -> (p1 as Composer).render(p2 as Int) {
            Text("Daily Sales")
        }
        22 -> (p1 as Composer).render(p2 as Int) {
            Icon(ChartIcons.maximize(), "Maximize Chart", Modifier.size(20.dp), Color.DarkGray)
        }
        23 -> (p1 as Composer).render(p2 as Int) {
            Icon(ChartIcons.maximize(), "Maximize Chart", Modifier.size(20.dp), Color.DarkGray)
        }
        24 -> (p1 as Composer).render(p2 as Int) {
            Icon(ChartIcons.maximize(), "Maximize Chart", Modifier.size(20.dp), Color.DarkGray)
        }
        25 -> (p1 as Composer).render(p2 as Int) {
            Icon(ChartIcons.maximize(), "Maximize Chart", Modifier.size(20.dp), Color.DarkGray)
        }
        // Index 26 passes both arguments uncast to kotlin.jvm.internal.o_2.b.
        26 -> kotlin.jvm.internal.o_2.b(p1, p2)
        27 -> (p1 as Composer).render(p2 as Int) {
            Image(painterResource(R.mipmap.hamburger_icon), "Hamburger", Modifier.size(38.dp))
        }
        28 -> (p1 as Composer).render(p2 as Int) {
            Image(painterResource(R.mipmap.home_button_icon), "Home", Modifier.size(38.dp))
        }
        else -> (p1 as Composer).render(p2 as Int) {
            Text("Comment")
        }
    }
}

/** Runs [content] with the composer and change flags handed in by the caller. */
@Suppress("UNCHECKED_CAST")
private fun Composer.render(changed: Int, content: @Composable () -> Unit): Any? {
    (content as (Composer, Int) -> Unit)(this, changed)
    // The body's outcome is ignored, so every composable branch returns the same v_2.a value.
    return v_2.a
}
