/*
 * Bundles several no-argument actions into one NodeFactory. In invoke, switchId chooses the
 * action, captured is cast to the type that action needs, and flag is its single boolean input.
 * One branch makes an Activity's status bar transparent and sets its bar appearance, three forward
 * to Compose text and context-menu helpers, and the default reports a connection-pool timeout as
 * an SQL error. A captured object of the wrong type for a switchId fails with ClassCastException
 * when invoked.
 */
package app.theme;

import android.app.Activity;
import android.content.Context;
import android.database.SQLException;
import android.os.Build;
import android.view.View;
import android.view.Window;

import androidx.compose.foundation.contextmenu.ContextMenuUiKt;
import androidx.compose.foundation.text.BasicTextFieldKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.input.internal.LegacyPlatformTextInputServiceAdapter;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.core.view.v1_2;
import androidx.core.view.w1_2;
import androidx.core.view.x1_2;
import androidx.core.view.y1_2;

import app.result.Unit;

import app.state.CoroutineScope;

import app.coroutine.ConnectionPools;

import functions.NodeFactory;

import cylerix.ui.AndroidSupportUtil;

public final class ActionLambda implements NodeFactory {

    public final int switchId;

    public final Object captured;

    public final boolean flag;

    public ActionLambda(boolean flag, Object captured, int switchId) {
        this.switchId = switchId;
        this.flag = flag;
        this.captured = captured;
    }

    /**
     * Same fields as the other constructor; only the parameter order differs.
     */
    public ActionLambda(Object captured, boolean flag, int switchId) {
        this.switchId = switchId;
        this.captured = captured;
        this.flag = flag;
    }

    @Override
    public final Object invoke() {
        int which = this.switchId;
        boolean flag = this.flag;
        Object captured = this.captured;
        switch (which) {
            case 0:
                View view = (View) captured;
                Context context = view.getContext();
                // Requires the view's context to be an Activity itself; a context that merely
                // wraps one fails this cast.
                Window window = ((Activity) context).getWindow();
                window.setStatusBarColor(ColorKt.toArgb_8_81llA(Color.Companion.getTransparent_0d7_KjU()));
                // flag true gives light false for both calls below.
                boolean light = !flag;
                // The SDK level is read again before each call, and the tiers 35 and up, 30 to 34,
                // 26 to 29 and below 26 each construct a different class around the same window.
                int sdkVersion = Build.VERSION.SDK_INT;
                (sdkVersion >= 35 ? new y1_2(window) : sdkVersion >= 30 ? new x1_2(window) : sdkVersion >= 26 ? new w1_2(window) : new v1_2(window)).z(light);
                int sdkVersion2 = Build.VERSION.SDK_INT;
                (sdkVersion2 >= 35 ? new y1_2(window) : sdkVersion2 >= 30 ? new x1_2(window) : sdkVersion2 >= 26 ? new w1_2(window) : new v1_2(window)).y(light);
                return Unit.INSTANCE;
            case 1:
                return ContextMenuUiKt.d(flag, (NodeFactory) captured);
            case 2:
                return BasicTextFieldKt.j(flag, (CoroutineScope) captured);
            case 3:
                return CoreTextFieldKt.c(flag, (LegacyPlatformTextInputServiceAdapter) captured);
            default:
                ConnectionPools connectionPools = (ConnectionPools) captured;
                // For example flag true gives the first line "Timed out attempting to acquire a
                // reader connection.", followed by the writer pool state and then the reader pool
                // state.
                String kind = flag ? "reader" : "writer";
                StringBuilder sb = new StringBuilder();
                sb.append("Timed out attempting to acquire a " + kind + " connection.");
                sb.append("\n\nWriter pool:\n");
                connectionPools.writerPool.appendState(sb);
                sb.append("Reader pool:");
                sb.append('\n');
                connectionPools.readerPool.appendState(sb);
                String message = sb.toString();
                try {
                    // throwSqlError never returns normally
                    AndroidSupportUtil.throwSqlError(5, message);
                    throw null;
                } catch (SQLException e) {
                    // timeoutMode 1 rethrows the error, 2 prints its stack trace and returns Unit,
                    // and any other mode returns Unit silently.
                    int mode = connectionPools.timeoutMode;
                    if (mode == 1) {
                        throw e;
                    }
                    if (mode == 2) {
                        e.printStackTrace();
                    }
                }
                return Unit.INSTANCE;
        }
    }
}
