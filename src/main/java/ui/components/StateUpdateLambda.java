/*
 * Handles callbacks that write into two MutableState holders, with the variant choosing the
 * handling. Variant 0 sets a graphics layer's scale and translation from the two states. Variants
 * 1, 2, 3 and 6 store an incoming String and then set the second state to true. Variants 4, 7 and
 * the default react to a single permission result, and variant 5 to a map of results; these store
 * a fixed hint and set the flag only when something was refused.
 */
package ui.components;

import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.graphics.GraphicsLayerScope;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class StateUpdateLambda implements Function1 {
    public final /* synthetic */ int variant;
    public final /* synthetic */ MutableState valueState;
    public final /* synthetic */ MutableState flagState;

    public /* synthetic */ StateUpdateLambda(MutableState valueState, MutableState flagState, int variant) {
        this.variant = variant;
        this.valueState = valueState;
        this.flagState = flagState;
    }

    @Override // sa.Function1
    public final Object invoke(Object obj) {
        int i = this.variant;
        boolean denied = false;
        switch (i) {
            case 0:
                // Scale from the first state, translation from the packed offset in the second.
                GraphicsLayerScope graphicsLayerScope = (GraphicsLayerScope) obj;
                graphicsLayerScope.getClass();
                State state = this.valueState;
                // Both axes read the same number, so scaling is uniform. valueState must hold a
                // Number here, or the cast throws ClassCastException.
                graphicsLayerScope.setScaleX(((Number) state.getValue()).floatValue());
                graphicsLayerScope.setScaleY(((Number) state.getValue()).floatValue());
                State state2 = this.flagState;
                // The packed long holds x as raw float bits in the high 32 bits and y in the low
                // 32. For example, Offset(3f, -2f) packs 0x40400000 and 0xC0000000, which decode
                // back to 3 and -2. In this variant flagState holds an Offset, not a Boolean.
                long j = ((Offset) state2.getValue()).getPackedValue();
                graphicsLayerScope.setTranslationX(Float.intBitsToFloat((int) (j >> 32)));
                long j2 = ((Offset) state2.getValue()).getPackedValue();
                graphicsLayerScope.setTranslationY(Float.intBitsToFloat((int) (j2 & 4294967295L)));
                return Unit.INSTANCE;
            case 1:
                // The string is stored before the flag is set. The flag is only ever set to true
                // here and never reset.
                String it = (String) obj;
                it.getClass();
                this.valueState.setValue(it);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 2:
                String it2 = (String) obj;
                it2.getClass();
                this.valueState.setValue(it2);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 3:
                String it3 = (String) obj;
                it3.getClass();
                this.valueState.setValue(it3);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 4:
                // A granted result (true) changes nothing, so any earlier message and flag stay as
                // they were.
                if (!((Boolean) obj).booleanValue()) {
                    this.valueState.setValue("Camera permission is required to take photos.\n\nPlease go to:\nApp Info → Permissions → Allow Camera");
                    this.flagState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            case 5:
                // Shows the hint when any of the requested permissions was not granted.
                Map<String, Boolean> it4 = (Map) obj;
                // An empty map skips the message entirely. The loop stops at the first false, and
                // a null value in the map would throw NullPointerException on unboxing.
                it4.getClass();
                Iterable values = it4.values();
                if (!(values instanceof Collection) || !((Collection) values).isEmpty()) {
                    Iterator it5 = values.iterator();
                    while (it5.hasNext()) {
                        if (!((Boolean) it5.next()).booleanValue()) {
                            denied = true;
                            break;
                        }
                    }
                    if (denied) {
                        this.valueState.setValue("\nPlease go to:\nApp Info → Permissions → Enable Camera and Microphone");
                        this.flagState.setValue(Boolean.TRUE);
                    }
                }
                return Unit.INSTANCE;
            case 6:
                // Same handling as variants 1 to 3: the non-null string is stored, then the flag
                // is set.
                String it6 = (String) obj;
                it6.getClass();
                this.valueState.setValue(it6);
                this.flagState.setValue(Boolean.TRUE);
                return Unit.INSTANCE;
            case 7:
                // Same text and handling as variant 4.
                if (!((Boolean) obj).booleanValue()) {
                    this.valueState.setValue("Camera permission is required to take photos.\n\nPlease go to:\nApp Info → Permissions → Allow Camera");
                    this.flagState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            default:
                // Same text and handling as variant 4, for every variant number above 7.
                if (!((Boolean) obj).booleanValue()) {
                    this.valueState.setValue("Camera permission is required to take photos.\n\nPlease go to:\nApp Info → Permissions → Allow Camera");
                    this.flagState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
