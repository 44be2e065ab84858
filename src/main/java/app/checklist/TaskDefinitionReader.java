/*
 * Reads at most one task_definitions row by definitionId on the connection passed in and turns it
 * into a TaskDefinitionEntity, or null when no row matches. Plain columns are copied as they are.
 * The inputType and guideImages columns are parsed from JSON with the Gson held by the DAO's
 * converters, and nine recurrence_ columns are folded into a nested RecurrenceEmbeddable with an
 * optional RecurrenceDetailsEmbeddable. The statement is closed in a finally block before the
 * entity is returned.
 */
package app.checklist;

import androidx.room.util.SQLiteStatementUtil;
import androidx.sqlite.SQLiteConnection;
import androidx.sqlite.SQLiteStatement;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

import app.model.TaskDefinitionEntity;
import ixnozo.worknestbarista.data.dto.RecurrenceDetailsEmbeddable;
import ixnozo.worknestbarista.data.dto.RecurrenceEmbeddable;
import ixnozo.worknestbarista.data.dto.InputTypeEntity;
import ixnozo.worknestbarista.utils.Converters;
import kotlin.jvm.functions.Function1;

/**
 * Reads one task definition by id; $updatedRows holds the ChecklistDao whose converters parse the
 * JSON list columns.
 */
public final class TaskDefinitionReader implements Function1 {
    public final int $definitionId;
    // Every kind reads one task definition.
    public final int kind;
    public final Object $updatedRows;

    /**
     * Arguments arrive as definitionId, kind, then the owner object. invoke casts the owner to
     * ChecklistDao, so any other type throws ClassCastException before a statement is prepared.
     */
    public TaskDefinitionReader(int i, int i2, Object obj) {
        this.kind = i2;
        this.$definitionId = i;
        this.$updatedRows = obj;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            default: {
                int i = this.$definitionId;
                Converters jsonConverters = ((ChecklistDao) this.$updatedRows).converters;
                SQLiteStatement prepare = ((SQLiteConnection) obj).prepare("SELECT * FROM task_definitions WHERE definitionId = ? LIMIT 1");
                // Stays null unless step() finds a row; that null is the not-found result the
                // caller receives.
                TaskDefinitionEntity taskDefinitionEntity = null;
                try {
                    // LIMIT 1 means at most one row is read, even if definitionId values repeat in
                    // the table.
                    prepare.bindLong(1, i);
                    // Indices are resolved by name, so SELECT * keeps working if the table's
                    // column order changes. A missing or renamed column throws
                    // IllegalArgumentException before any row is read.
                    int columnDefinitionId = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "definitionId");
                    int columnOriginalLayerId = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "originalLayerId");
                    int columnTaskName = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "taskName");
                    int columnTaskCategory = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "taskCategory");
                    int columnInputType = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "inputType");
                    int columnRequiresApproval = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "requiresApproval");
                    int columnLockWhenOverdue = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "lockWhenOverdue");
                    int columnOrderNum = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "orderNum");
                    int columnGuideImages = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "guideImages");
                    int columnSubCategory = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "subCategory");
                    int columnIsRecurring = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "recurrence_isRecurring");
                    int columnRruleString = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "recurrence_rruleString");
                    int columnStartDateTime = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "recurrence_startDateTime");
                    int columnDurationMinutes = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "recurrence_durationMinutes");
                    int columnByWeekdayJson = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "recurrence_details_byWeekdayJson");
                    int columnFrequency = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "recurrence_details_frequency");
                    int columnByMonthdayJson = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "recurrence_details_byMonthdayJson");
                    int columnSpecificTimesJson = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "recurrence_details_specificTimesJson");
                    int columnRelativeSchedulesJson = SQLiteStatementUtil.getColumnIndexOrThrow(prepare, "recurrence_details_relativeSchedulesJson");
                    if (prepare.step()) {
                        // Integer columns are read as long and narrowed to int, so out-of-range
                        // values wrap; for example, 4294967297 becomes 1.
                        int definitionId = (int) prepare.getLong(columnDefinitionId);
                        int originalLayerId = (int) prepare.getLong(columnOriginalLayerId);
                        String taskName = prepare.getText(columnTaskName);
                        String taskCategory = prepare.isNull(columnTaskCategory) ? null : prepare.getText(columnTaskCategory);
                        // A NULL inputType gives a null list, not an empty one; the JSON text []
                        // gives an empty list.
                        String inputTypeJson = prepare.isNull(columnInputType) ? null : prepare.getText(columnInputType);
                        List inputTypes;
                        if (inputTypeJson == null) {
                            inputTypes = null;
                        } else {
                            // The anonymous TypeToken subclass keeps the generic element type, so
                            // Gson builds InputTypeEntity objects rather than generic maps.
                            Type type = new TypeToken<List<InputTypeEntity>>() {}.getType();
                            // Malformed JSON makes Gson throw JsonSyntaxException, which
                            // propagates once the finally block has closed the statement.
                            inputTypes = (List) ((Gson) jsonConverters.gson).fromJson(inputTypeJson, type);
                        }
                        // Any non-zero value reads as true, but the long is narrowed to int before
                        // the test, so 4294967296 reads as false.
                        boolean requiresApproval = ((int) prepare.getLong(columnRequiresApproval)) != 0;
                        boolean lockWhenOverdue = ((int) prepare.getLong(columnLockWhenOverdue)) != 0;
                        int orderNum = (int) prepare.getLong(columnOrderNum);
                        String guideImagesJson = prepare.isNull(columnGuideImages) ? null : prepare.getText(columnGuideImages);
                        List guideImages;
                        // guideImages follows the same NULL rule as inputType and is parsed as a
                        // list of strings.
                        if (guideImagesJson != null) {
                            guideImages = (List) ((Gson) jsonConverters.gson)
                                    .fromJson(guideImagesJson, new TypeToken<List<String>>() {}.getType());
                        } else {
                            guideImages = null;
                        }
                        String subCategory = prepare.getText(columnSubCategory);
                        // the embedded recurrence is only built when any of its columns holds a value
                        RecurrenceEmbeddable recurrenceEmbeddable;
                        // The recurrence is null only when all nine columns are NULL. A row whose
                        // only non-NULL column is recurrence_details_frequency still gets a
                        // RecurrenceEmbeddable.
                        if (prepare.isNull(columnIsRecurring) && prepare.isNull(columnRruleString)
                                && prepare.isNull(columnStartDateTime) && prepare.isNull(columnDurationMinutes)
                                && prepare.isNull(columnByWeekdayJson) && prepare.isNull(columnFrequency)
                                && prepare.isNull(columnByMonthdayJson) && prepare.isNull(columnSpecificTimesJson)
                                && prepare.isNull(columnRelativeSchedulesJson)) {
                            recurrenceEmbeddable = null;
                        } else {
                            boolean isRecurring = ((int) prepare.getLong(columnIsRecurring)) != 0;
                            String rruleString = prepare.isNull(columnRruleString) ? null : prepare.getText(columnRruleString);
                            String startDateTime = prepare.isNull(columnStartDateTime) ? null : prepare.getText(columnStartDateTime);
                            int durationMinutes = (int) prepare.getLong(columnDurationMinutes);
                            RecurrenceDetailsEmbeddable recurrenceDetailsEmbeddable;
                            // Only the five recurrence_details_ columns decide here. A row with
                            // recurrence_rruleString set and all five details NULL yields a
                            // recurrence whose details are null.
                            if (prepare.isNull(columnByWeekdayJson) && prepare.isNull(columnFrequency)
                                    && prepare.isNull(columnByMonthdayJson) && prepare.isNull(columnSpecificTimesJson)
                                    && prepare.isNull(columnRelativeSchedulesJson)) {
                                recurrenceDetailsEmbeddable = null;
                            } else {
                                String byWeekdayJson = prepare.isNull(columnByWeekdayJson) ? null : prepare.getText(columnByWeekdayJson);
                                String frequency = prepare.isNull(columnFrequency) ? null : prepare.getText(columnFrequency);
                                String byMonthdayJson = prepare.isNull(columnByMonthdayJson) ? null : prepare.getText(columnByMonthdayJson);
                                String specificTimesJson = prepare.isNull(columnSpecificTimesJson) ? null : prepare.getText(columnSpecificTimesJson);
                                String relativeSchedulesJson = prepare.isNull(columnRelativeSchedulesJson) ? null : prepare.getText(columnRelativeSchedulesJson);
                                // The five details values stay raw JSON strings; nothing in this
                                // reader parses them.
                                recurrenceDetailsEmbeddable = new RecurrenceDetailsEmbeddable(byWeekdayJson, frequency, byMonthdayJson, specificTimesJson, relativeSchedulesJson);
                            }
                            recurrenceEmbeddable = new RecurrenceEmbeddable(isRecurring, rruleString, startDateTime, durationMinutes, recurrenceDetailsEmbeddable);
                        }
                        // The arguments are positional, with recurrence placed before guideImages;
                        // a reordered entity constructor needs this call changed to match.
                        taskDefinitionEntity = new TaskDefinitionEntity(definitionId, originalLayerId, taskName, taskCategory, inputTypes, requiresApproval, lockWhenOverdue, orderNum, recurrenceEmbeddable, guideImages, subCategory);
                    }
                } finally {
                    // The statement is released on every path: not found, success, and an
                    // exception from Gson or an index lookup.
                    prepare.close();
                }
                // Returned after close, so the entity holds only values already copied out of the
                // statement.
                return taskDefinitionEntity;
            }
        }
    }
}
