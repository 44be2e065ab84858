/*
 * Checks an item's mandatory inputs when its Assign action is clicked, then either reports one
 * error message or hands the item's task instance id to the assign callback. Variant 1 runs the
 * checks here against the captured answer, the item's comment and its photo list. Any other
 * variant passes the same captured values to ChecklistItemViewKt.handleAssignClick. Both paths
 * return NoResult.INSTANCE.
 */
package app.checklist3;

import android.util.Log;

import app.format.MessageFormatter;
import app.functions.NodeFactory;
import app.functions.ValueCallback;
import app.result.NoResult;
import app.strings.MessageBuilder;
import app.text.StringUtils;
import java.util.Locale;
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData;
import ixnozo.worknestbarista.data.dto.InputTypeEntity;

public final class ActionsClickHandler implements NodeFactory {
    // Variant 1 validates inline; every other variant delegates to ChecklistItemViewKt
    public final int variant;
    public final ChecklistItemDetailData item;
    public final ValueCallback onValidationError;
    public final ValueCallback onAssign;
    public final boolean strictMode;
    public final String answer;

    /**
     * Always sets variant to 1, so an instance built here always validates inline; the
     * six-argument constructor takes the variant explicitly.
     */
    public ActionsClickHandler(String answer, ValueCallback onValidationError, ValueCallback onAssign, ChecklistItemDetailData item, boolean strictMode) {
        this.variant = 1;
        this.item = item;
        this.onValidationError = onValidationError;
        this.onAssign = onAssign;
        this.strictMode = strictMode;
        this.answer = answer;
    }

    @Override
    public final Object invoke() {
        if (variant != 1) {
            ChecklistItemViewKt.handleAssignClick(answer, onValidationError, onAssign, item, strictMode);
            return NoResult.INSTANCE;
        }

        ChecklistItemDetailData item = this.item;
        // Stays null while every mandatory definition passes. Each failure overwrites it, so with
        // several failures only the message of the last failing definition in list order is
        // reported.
        String validationError = null;
        for (InputTypeEntity definition : item.getInputTypeDefinition()) {
            // Optional definitions are skipped entirely, and a mandatory one whose type matches
            // none of the three cases below adds no check.
            if (definition.isMandatory()) {
                String type = definition.getType();
                switch (type.toUpperCase(Locale.ROOT)) { // Handle case insensitivity
                    case "YES_NO":
                        if (StringUtils.isBlank(answer)) {
                            validationError = MessageBuilder.concat("Please select Yes or No for '", item.getDescription(), "' before assigning.");
                        }
                        break;
                    case "TEXT":
                        // The text rule looks at the item's stored comment, not at the captured
                        // answer.
                        String comment = item.getComment();
                        // Check if comment is null or blank
                        if (comment == null || StringUtils.isBlank(comment)) {
                            validationError = MessageBuilder.concat("Comment for '", item.getDescription(), "' is mandatory.");
                        }
                        break;
                    case "PHOTO":
                        // If strictMode is true, only 'YES' triggers photo requirement
                        if (!strictMode || answer.equalsIgnoreCase("YES")) {
                            Integer definedMinCount = definition.getMinCount();
                            int minCount = definedMinCount != null ? definedMinCount : 1; // Default min count to 1
                            // Example: minCount 3 with 2 photos fails, and the message is built
                            // from the count and the two text pieces. With no minCount and 0
                            // photos, the fixed single-photo message is used.
                            if (item.getPhotoUrls().size() < minCount) {
                                validationError = (minCount == 1) ? "At least one photo is mandatory." : MessageFormatter.format(minCount, "At least ", " photos are mandatory.");
                            }
                        }
                        break;
                }
            }
        }
        // The assign callback receives only the task instance id, and it runs only when no error
        // was recorded.
        if (validationError != null) {
            onValidationError.invoke(validationError);
        } else {
            Log.d("StartCyleRixItemView", "Task " + item.getTaskInstanceId() + ": Showing delegation dialog via Assign button");
            onAssign.invoke(item.getTaskInstanceId());
        }
        return NoResult.INSTANCE;
    }

    public ActionsClickHandler(ChecklistItemDetailData item, boolean strictMode, String answer, ValueCallback onValidationError, ValueCallback onAssign, int variant) {
        this.variant = variant;
        this.item = item;
        this.strictMode = strictMode;
        this.answer = answer;
        this.onValidationError = onValidationError;
        this.onAssign = onAssign;
    }
}
