package app.sync;

/** Available actions for tasks */
public enum TaskAction {

	/**
	 * Declaration order fixes ordinal(), so add new actions at the end.
	 */
	SUBMIT_CHECKLIST,

	ADD_COMMENT,

	ADD_PHOTO,

	SCAN_QR;
}
