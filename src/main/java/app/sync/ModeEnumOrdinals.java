package app.sync;

import app.analytics.PendingItemType;

/**
 * Only slot 1 of PendingItemType gets case label 1. Every other slot stays 0 and reaches the default
 * branch.
 */
public abstract class ModeEnumOrdinals {

	public static final int[] $SwitchMap$app$analytics$TaskMode;

	static {
		int[] ordinals = new int[PendingItemType.values().length];
		try {
			ordinals[1] = 1;
		} catch (NoSuchFieldError e) {}
		$SwitchMap$app$analytics$TaskMode = ordinals;
	}
}
