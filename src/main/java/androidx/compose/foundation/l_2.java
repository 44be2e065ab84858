/*
 * Calls GuideImageDialogKt.showGuideImageDialog again with six values captured at construction, so
 * the composition runtime can re-run the dialog. It ignores the Integer passed to invoke and uses
 * the stored change flags instead.
 */
package androidx.compose.foundation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import java.util.List;

import app.camera2.GuideImageDialogKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * The guide image dialog's restart lambda (missing everywhere, written from its one caller,
 * GuideImageDialogKt): it re-calls the dialog with the captured arguments and the caller's flags.
 */
public final class l_2 implements Function2<Composer, Integer, Unit> {
    private final boolean visible;
    private final Function0 onDismiss;
    private final Function1 onImageClick;
    private final int selectedIndex;
    private final List guideImages;
    /**
     * Change flags the dialog was first called with, reused on every restart.
     */
    private final int changed;

    public l_2(boolean visible, Function0 onDismiss, Function1 onImageClick, int selectedIndex, List guideImages, int changed) {
        this.visible = visible;
        this.onDismiss = onDismiss;
        this.onImageClick = onImageClick;
        this.selectedIndex = selectedIndex;
        this.guideImages = guideImages;
        this.changed = changed;
    }

    @Override
    public Unit invoke(Composer composer, Integer ignored) {
        // Setting bit 0 with changed | 1 changes stored flags 6 to 7 before updateChangedFlags
        // adjusts them.
        GuideImageDialogKt.showGuideImageDialog(visible, onDismiss, onImageClick, selectedIndex, guideImages, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
        return Unit.INSTANCE;
    }
}
