/*
 * Binds a task definition to a 19-parameter INSERT OR REPLACE into task_definitions, using the
 * Gson held by the owning ChecklistDao's converters for the two list columns. Scalar fields fill
 * parameters 1 to 10, with inputType and guideImages turned into JSON text. The optional
 * recurrence and its nested details are flattened into parameters 11 to 19. When recurrence or its
 * details is null, its columns are bound NULL, so every path binds each of the 19 parameters.
 */
package app.checklist;

import androidx.sqlite.SQLiteStatement;
import app.model.TaskDefinitionEntity;

import com.google.gson.Gson;

import java.util.List;

import ixnozo.worknestbarista.data.dto.RecurrenceDetailsEmbeddable;
import ixnozo.worknestbarista.data.dto.RecurrenceEmbeddable;
import ixnozo.worknestbarista.utils.Converters;

public final class TaskDefinitionInsertAdapter extends androidx.room.EntityInsertAdapter {
    /**
     * bind reads the converters field from this DAO on every call, so that field must be set
     * before any insert runs.
     */
    public final ChecklistDao owner;

    public TaskDefinitionInsertAdapter(ChecklistDao checklistDao) {
        this.owner = checklistDao;
    }

    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        String str;
        TaskDefinitionEntity entity = (TaskDefinitionEntity) obj;
        // The owner's converters carry the Gson that serializes the list fields.
        Converters wrapper = this.owner.converters;
        statement.getClass();
        entity.getClass();
        // definitionId is bound plainly, with no nullif in the query, so an id of 0 is stored as
        // 0.
        statement.bindLong(1, entity.definitionId);
        statement.bindLong(2, entity.originalLayerId);
        statement.bindText(3, entity.taskName);
        String str2 = entity.taskCategory;
        if (str2 == null) {
            statement.bindNull(4);
        } else {
            statement.bindText(4, str2);
        }
        // inputType is written to its column as JSON. A null list stays NULL rather
        // than the text "null".
        List list = entity.inputType;
        String str3 = null;
        if (list == null) {
            // A null converters field still throws NullPointerException here, even though no serialization
            // is needed.
            wrapper.getClass();
            str = null;
        } else {
            // Gson writes the whole list as one JSON array, e.g. a list of strings a and b becomes
            // the text ["a","b"].
            str = wrapper.gson.toJson((Object) list);
        }
        if (str == null) {
            statement.bindNull(5);
        } else {
            statement.bindText(5, str);
        }
        statement.bindLong(6, entity.requiresApproval ? 1 : 0);
        statement.bindLong(7, entity.lockWhenOverdue ? 1 : 0);
        statement.bindLong(8, (long) entity.orderNum);
        // guideImages follows the same rule as inputType: null stays NULL, otherwise JSON text.
        List list2 = entity.guideImages;
        if (list2 != null) {
            str3 = wrapper.gson.toJson((Object) list2);
        } else {
            // As on the inputType path, a null converters object throws NullPointerException here.
            wrapper.getClass();
        }
        if (str3 == null) {
            statement.bindNull(9);
        } else {
            statement.bindText(9, str3);
        }
        // subCategory goes to bindText with no null check, unlike taskCategory.
        statement.bindText(10, entity.subCategory);
        RecurrenceEmbeddable recurrenceEmbeddable = entity.recurrence;
        if (recurrenceEmbeddable != null) {
            // isRecurring is stored as 1 or 0 when a recurrence exists, but as NULL when there is
            // none, so a missing recurrence and a non-recurring one are stored differently.
            statement.bindLong(11, recurrenceEmbeddable.isRecurring() ? 1 : 0);
            String rruleString = recurrenceEmbeddable.getRruleString();
            if (rruleString == null) {
                statement.bindNull(12);
            } else {
                statement.bindText(12, rruleString);
            }
            String startDateTime = recurrenceEmbeddable.getStartDateTime();
            if (startDateTime == null) {
                statement.bindNull(13);
            } else {
                statement.bindText(13, startDateTime);
            }
            // durationMinutes is widened to long and is bound as a number whenever a recurrence is
            // present.
            statement.bindLong(14, (long) recurrenceEmbeddable.getDurationMinutes());
            RecurrenceDetailsEmbeddable recurrenceDetails = recurrenceEmbeddable.getRecurrenceDetails();
            // Details are optional inside a recurrence: when absent, columns 15 to 19 are NULL
            // while columns 11 to 14 keep the recurrence values.
            if (recurrenceDetails != null) {
                String byWeekdayJson = recurrenceDetails.getByWeekdayJson();
                if (byWeekdayJson == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindText(15, byWeekdayJson);
                }
                String frequency = recurrenceDetails.getFrequency();
                if (frequency == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindText(16, frequency);
                }
                String byMonthdayJson = recurrenceDetails.getByMonthdayJson();
                if (byMonthdayJson == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindText(17, byMonthdayJson);
                }
                String specificTimesJson = recurrenceDetails.getSpecificTimesJson();
                if (specificTimesJson == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindText(18, specificTimesJson);
                }
                String relativeSchedulesJson = recurrenceDetails.getRelativeSchedulesJson();
                if (relativeSchedulesJson == null) {
                    statement.bindNull(19);
                    // Parameter 19 is the last one, so both branches return here and skip the
                    // outer else.
                    return;
                } else {
                    statement.bindText(19, relativeSchedulesJson);
                    return;
                }
            } else {
                statement.bindNull(15);
                statement.bindNull(16);
                statement.bindNull(17);
                statement.bindNull(18);
                statement.bindNull(19);
                return;
            }
        } else {
            statement.bindNull(11);
            statement.bindNull(12);
            statement.bindNull(13);
            statement.bindNull(14);
            statement.bindNull(15);
            statement.bindNull(16);
            statement.bindNull(17);
            statement.bindNull(18);
            statement.bindNull(19);
        }
    }

    @Override
    public final String createQuery() {
        // Column order matches bind's parameter numbers 1 to 19; the recurrence_ and
        // recurrence_details_ columns hold the flattened embedded objects.
        return "INSERT OR REPLACE INTO `task_definitions` (`definitionId`,`originalLayerId`,`taskName`,`taskCategory`,`inputType`,`requiresApproval`,`lockWhenOverdue`,`orderNum`,`guideImages`,`subCategory`,`recurrence_isRecurring`,`recurrence_rruleString`,`recurrence_startDateTime`,`recurrence_durationMinutes`,`recurrence_details_byWeekdayJson`,`recurrence_details_frequency`,`recurrence_details_byMonthdayJson`,`recurrence_details_specificTimesJson`,`recurrence_details_relativeSchedulesJson`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
    }
}
