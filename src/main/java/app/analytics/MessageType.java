/*
 * Message kinds, each pairing a drawable resource id with a display title; several share an icon,
 * and ERROR's title is ATTENTION with an exclamation mark.
 */
package app.analytics;

import ixnozo.worknestbarista.R;

public enum MessageType {

    SUCCESS(R.drawable.success, "SUCCESS"),
    INFO(R.drawable.success, "INFO"),
    ATTENTION(R.drawable.error, "ATTENTION"),
    ERROR(R.drawable.error, "ATTENTION!"),
    UPDATE(R.drawable.error, "UPDATE AVAILABLE!"),
    CONFIRMATION(R.drawable.confirmation, "CONFIRMATION");

    public final int iconRes;
    public final String title;

    MessageType(int iconRes, String title) {
        this.iconRes = iconRes;
        this.title = title;
    }
}
