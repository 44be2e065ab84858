/*
 * Captures the six arguments of a TimeSlotsRow call plus one flag word, so that invoke can repeat
 * the call with a supplied Composer and the flag word rewritten. Fields are final, so each invoke
 * passes the same values.
 */
package valvivik.components;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;

import app.result.v_2;

import java.time.LocalTime;
import java.util.List;

import lantalio.ChecklistViewModel;
import sa.e_2;

public final class ChecklistTimeContent implements e_2 {

    public final List items;
    public final LocalTime time;
    public final String title;
    public final ChecklistViewModel config;
    public final LazyListState listState;
    public final float scrollOffset;
    public final int flags;

    public ChecklistTimeContent(
            List items,
            LocalTime time,
            String title,
            ChecklistViewModel config,
            LazyListState listState,
            float scrollOffset,
            int flags
    ) {
        this.items = items;
        this.time = time;
        this.title = title;
        this.config = config;
        this.listState = listState;
        this.scrollOffset = scrollOffset;
        this.flags = flags;
    }

    @Override
    public Object invoke(Object compose, Object flags) {
        Composer composer = (Composer) compose;
        ((Integer) flags).intValue();

        // The lowest bit is ORed in as the Compose force bit so the repeated call is not skipped.
        // updateChangedFlags then rewrites the word.
        int updated = androidx.compose.runtime.RecomposeScopeImplKt.updateChangedFlags(this.flags | 1);

        // The six values are passed in field order, then the composer and the rewritten word.
        TimeSlotsRowKt.TimeSlotsRow(
                items,
                time,
                title,
                config,
                listState,
                scrollOffset,
                composer,
                updated
        );

        return v_2.a;
    }
}
