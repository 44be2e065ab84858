/*
 * Immutable bundle of a header tab, an item list, list callback options and a title, each stored
 * as given. The constructor does no copying or null checks.
 */
package app.model2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ResourceHolder {
    public static final int EMPTY = 0;
    public final DashboardTab header;
    public final List items;
    public final ItemListCallback options;
    public final String title;

    static {
        Collections.unmodifiableList(new ArrayList());
    }

    public ResourceHolder(DashboardTab dashboardTab, List list, ItemListCallback itemListCallback, String str) {
        this.header = dashboardTab;
        this.items = list;
        this.options = itemListCallback;
        this.title = str;
    }
}
