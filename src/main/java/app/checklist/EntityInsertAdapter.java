/*
 * Binds one entity into a prepared INSERT for a local checklist database, with kind choosing the
 * table, the conflict rule and the entity class that bind casts to. createQuery returns the SQL
 * for a kind and bind fills its positional parameters in that query's column order, so each case
 * in one switch must stay in step with the same case in the other. The Room insert adapter base
 * class prepares the createQuery text and calls bind for each entity inserted. Kinds 2 and 8 share
 * both query and binding, while kinds 6 and 7 differ only in ignoring versus replacing a
 * conflicting row.
 */
package app.checklist;

import androidx.sqlite.SQLiteStatement;
import app.model.ChecklistLayerEntity;
import app.model.ImageUpload;
import app.model.LocalOutgoingLogEntrySubmission;
import app.model.LocalOutgoingSubmission;
import app.model.LogEntrySubmissionEntity;
import app.model.SubmissionEntity;
import app.model.TaskEntity;
import app.model.VideoUpload;
import kotlin.NoWhenBranchMatchedException;

public final class EntityInsertAdapter extends androidx.room.EntityInsertAdapter {
    // Selects which entity type and table this adapter binds.
    public final int kind;

    /**
     * kind has no range check: 0 to 8 pick a case and anything else falls to the video upload
     * branch, so the kind must match the class later passed to bind or the cast throws
     * ClassCastException.
     */
    public EntityInsertAdapter(int i) {
        this.kind = i;
    }

    public EntityInsertAdapter(Object obj, int i) {
        this.kind = i;
    }

    /**
     * Every case casts obj, then calls getClass on statement and entity so that a null either one
     * throws NullPointerException before anything is bound, then binds parameters from 1 upward.
     * Nullable Integer and String fields take bindNull when null; fields passed straight to
     * bindText or bindLong are expected to be present.
     */
    @Override
    public final void bind(SQLiteStatement statement, Object obj) {
        switch (this.kind) {
            case 0:
                ChecklistLayerEntity entity = (ChecklistLayerEntity) obj;
                statement.getClass();
                entity.getClass();
                // The checklist_layers query binds layerId as a plain parameter, not through
                // nullif, so the given id is written as is, including 0.
                statement.bindLong(1, entity.layerId);
                statement.bindText(2, entity.layerName);
                statement.bindDouble(3, entity.percentageCompleted);
                // layerOrder widens from int to long, and percentageCompleted is bound as a
                // double.
                statement.bindLong(4, (long) entity.layerOrder);
                return;
            case 1:
                TaskEntity entity2 = (TaskEntity) obj;
                statement.getClass();
                entity2.getClass();
                // Like layers, every id here binds unchanged, with no nullif in the tasks query;
                // taskInstanceId is text while the two numeric ids are longs.
                statement.bindText(1, entity2.taskInstanceId);
                statement.bindLong(2, entity2.instanceId);
                statement.bindLong(3, entity2.taskDefinitionId);
                String str = entity2.scheduledTime;
                if (str == null) {
                    // scheduledTime is the only task field checked for null; status and
                    // completedBy go to bindText directly.
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, str);
                }
                statement.bindText(5, entity2.status);
                // Booleans map to integers, true to 1 and false to 0, the same rule every case
                // here uses.
                statement.bindLong(6, entity2.isLocked ? 1 : 0);
                statement.bindLong(7, entity2.ownerLayerId);
                statement.bindLong(8, (long) entity2.branchId);
                statement.bindText(9, entity2.completedBy);
                return;
            case 2:
                SubmissionEntity entity3 = (SubmissionEntity) obj;
                statement.getClass();
                entity3.getClass();
                // The query wraps this parameter in nullif(?, 0), so a localSubmissionId of 0 is
                // inserted as NULL while 42 is inserted as 42.
                statement.bindLong(1, entity3.localSubmissionId);
                Integer num = entity3.apiSubmissionId;
                if (num == null) {
                    statement.bindNull(2);
                } else {
                    // A null apiSubmissionId stays NULL; a value such as 17 is widened to long and
                    // bound as 17.
                    statement.bindLong(2, (long) num.intValue());
                }
                statement.bindText(3, entity3.taskInstanceOwnerId);
                String str2 = entity3.inputType;
                if (str2 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, str2);
                }
                String str3 = entity3.value;
                if (str3 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, str3);
                }
                String str4 = entity3.submittedAt;
                if (str4 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, str4);
                }
                String str5 = entity3.submittedUserFirstName;
                if (str5 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, str5);
                }
                String str6 = entity3.submissionData;
                if (str6 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, str6);
                }
                return;
            case 3:
                ImageUpload entity4 = (ImageUpload) obj;
                statement.getClass();
                entity4.getClass();
                // id also passes through nullif in the image_uploads query, so an upload with id 0
                // is written with a NULL id.
                statement.bindLong(1, entity4.id);
                Integer num2 = entity4.apiSubmissionId;
                if (num2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) num2.intValue());
                }
                statement.bindText(3, entity4.checklistItemId);
                statement.bindText(4, entity4.localUri);
                String str7 = entity4.s3Url;
                if (str7 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, str7);
                }
                statement.bindLong(6, entity4.isUploaded ? 1 : 0);
                statement.bindLong(7, entity4.isAttempting ? 1 : 0);
                // Image status text comes from SyncStatusConverter2.statusToDb, the same converter
                // UploadUpdateAdapter and StatusUpdateAction use for image_uploads, so those
                // writers store one text form.
                statement.bindText(8, SyncStatusConverter2.statusToDb(entity4.syncStatus));
                // retryCount is an int widened to long.
                statement.bindLong(9, (long) entity4.retryCount);
                return;
            case 4:
                LocalOutgoingLogEntrySubmission entity5 = (LocalOutgoingLogEntrySubmission) obj;
                statement.getClass();
                entity5.getClass();
                // localId goes through nullif like the other local ids; createdAt further down is
                // already a long and binds unchanged.
                statement.bindLong(1, entity5.localId);
                Integer num3 = entity5.apiSubmissionId;
                if (num3 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) num3.intValue());
                }
                statement.bindText(3, entity5.taskInstanceOwnerId);
                String str8 = entity5.submissionData;
                if (str8 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, str8);
                }
                // This queue takes its status text from LogEntrySyncStatusConverter, while the
                // submission queue in kind 5 uses SubmissionSyncStatusConverter, so the two tables
                // are converted separately.
                statement.bindText(5, LogEntrySyncStatusConverter.toStatusString(entity5.syncStatus));
                statement.bindLong(6, (long) entity5.retryCount);
                statement.bindLong(7, entity5.createdAt);
                // targetEmployeeNic and dynamicFields may be NULL; parameter 10 is bound last,
                // from taskType.
                String str9 = entity5.targetEmployeeNic;
                if (str9 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, str9);
                }
                String str10 = entity5.dynamicFields;
                if (str10 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindText(9, str10);
                }
                // The mapping goes by ordinal: 0 stores "NORMAL" and 1 stores "USER_SELECT".
                // Reordering the enum constants changes which text is stored. Any other ordinal
                // throws NoWhenBranchMatchedException with parameter 10 unbound.
                int ordinal = entity5.taskType.ordinal();
                if (ordinal == 0) {
                    statement.bindText(10, "NORMAL");
                    return;
                } else if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    statement.bindText(10, "USER_SELECT");
                    return;
                }
            case 5:
                LocalOutgoingSubmission entity6 = (LocalOutgoingSubmission) obj;
                statement.getClass();
                entity6.getClass();
                // Same layout as kind 4 without targetEmployeeNic, dynamicFields and taskType,
                // giving seven parameters for the seven columns of its query.
                statement.bindLong(1, entity6.localId);
                Integer num4 = entity6.apiSubmissionId;
                if (num4 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) num4.intValue());
                }
                statement.bindText(3, entity6.taskInstanceOwnerId);
                String str11 = entity6.submissionData;
                if (str11 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, str11);
                }
                statement.bindText(5, SubmissionSyncStatusConverter.toStatusString(entity6.syncStatus));
                statement.bindLong(6, (long) entity6.retryCount);
                statement.bindLong(7, entity6.createdAt);
                return;
            case 6:
                // Kinds 6 and 7 bind the same eight fields in the same order; only the conflict
                // rule in createQuery differs.
                LogEntrySubmissionEntity entity7 = (LogEntrySubmissionEntity) obj;
                statement.getClass();
                entity7.getClass();
                statement.bindLong(1, entity7.localSubmissionId);
                Integer num5 = entity7.apiSubmissionId;
                if (num5 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) num5.intValue());
                }
                statement.bindText(3, entity7.taskInstanceOwnerId);
                String str12 = entity7.inputType;
                if (str12 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, str12);
                }
                String str13 = entity7.value;
                if (str13 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, str13);
                }
                String str14 = entity7.submittedAt;
                if (str14 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, str14);
                }
                String str15 = entity7.submittedUserFirstName;
                if (str15 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, str15);
                }
                String str16 = entity7.submissionData;
                if (str16 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, str16);
                }
                return;
            case 7:
                // Under kind 7 a row whose key conflicts is replaced by this entity, whereas kind
                // 6 keeps the stored row.
                LogEntrySubmissionEntity entity8 = (LogEntrySubmissionEntity) obj;
                statement.getClass();
                entity8.getClass();
                statement.bindLong(1, entity8.localSubmissionId);
                Integer num6 = entity8.apiSubmissionId;
                if (num6 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) num6.intValue());
                }
                statement.bindText(3, entity8.taskInstanceOwnerId);
                String str17 = entity8.inputType;
                if (str17 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, str17);
                }
                String str18 = entity8.value;
                if (str18 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, str18);
                }
                String str19 = entity8.submittedAt;
                if (str19 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, str19);
                }
                String str20 = entity8.submittedUserFirstName;
                if (str20 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, str20);
                }
                String str21 = entity8.submissionData;
                if (str21 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, str21);
                }
                return;
            case 8:
                // Kind 8 repeats kind 2 exactly, both in the fields it binds and in its query.
                SubmissionEntity entity9 = (SubmissionEntity) obj;
                statement.getClass();
                entity9.getClass();
                statement.bindLong(1, entity9.localSubmissionId);
                Integer num7 = entity9.apiSubmissionId;
                if (num7 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) num7.intValue());
                }
                statement.bindText(3, entity9.taskInstanceOwnerId);
                String str22 = entity9.inputType;
                if (str22 == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindText(4, str22);
                }
                String str23 = entity9.value;
                if (str23 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, str23);
                }
                String str24 = entity9.submittedAt;
                if (str24 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindText(6, str24);
                }
                String str25 = entity9.submittedUserFirstName;
                if (str25 == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindText(7, str25);
                }
                String str26 = entity9.submissionData;
                if (str26 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindText(8, str26);
                }
                return;
            default:
                // Video uploads take their syncStatus text from SyncStatusConverter.toDbString.
                VideoUpload entity10 = (VideoUpload) obj;
                statement.getClass();
                entity10.getClass();
                // Reached for kind 9 and for any value outside 0 to 8; id passes through nullif as
                // image ids do.
                statement.bindLong(1, entity10.id);
                Integer num8 = entity10.apiSubmissionId;
                if (num8 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindLong(2, (long) num8.intValue());
                }
                statement.bindText(3, entity10.checklistItemId);
                statement.bindText(4, entity10.localUri);
                String str27 = entity10.s3Url;
                if (str27 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindText(5, str27);
                }
                statement.bindLong(6, entity10.isUploaded ? 1 : 0);
                statement.bindLong(7, entity10.isAttempting ? 1 : 0);
                statement.bindText(8, SyncStatusConverter.toDbString(entity10.syncStatus));
                statement.bindLong(9, (long) entity10.retryCount);
                return;
        }
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                // Only the checklist_layers and tasks queries leave the first parameter bare;
                // every other query wraps it in nullif(?, 0).
                return "INSERT OR REPLACE INTO `checklist_layers` (`layerId`,`layerName`,`percentageCompleted`,`layerOrder`) VALUES (?,?,?,?)";
            case 1:
                return "INSERT OR REPLACE INTO `tasks` (`taskInstanceId`,`instanceId`,`taskDefinitionId`,`scheduledTime`,`status`,`isLocked`,`ownerLayerId`,`branchId`,`completedBy`) VALUES (?,?,?,?,?,?,?,?,?)";
            case 2:
                // nullif(?, 0) turns a bound 0 into NULL and passes any other value through, so 0
                // becomes NULL and 5 stays 5.
                return "INSERT OR REPLACE INTO `submissions` (`localSubmissionId`,`apiSubmissionId`,`taskInstanceOwnerId`,`inputType`,`value`,`submittedAt`,`submittedUserFirstName`,`submissionData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 3:
                return "INSERT OR REPLACE INTO `image_uploads` (`id`,`apiSubmissionId`,`checklistItemId`,`localUri`,`s3Url`,`isUploaded`,`isAttempting`,`syncStatus`,`retryCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
            case 4:
                return "INSERT OR REPLACE INTO `local_outgoing_log_entry_submissions` (`localId`,`apiSubmissionId`,`taskInstanceOwnerId`,`submissionData`,`syncStatus`,`retryCount`,`createdAt`,`targetEmployeeNic`,`dynamicFields`,`taskType`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)";
            case 5:
                return "INSERT OR REPLACE INTO `local_outgoing_submissions` (`localId`,`apiSubmissionId`,`taskInstanceOwnerId`,`submissionData`,`syncStatus`,`retryCount`,`createdAt`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
            case 6:
                // OR IGNORE skips this insert when it hits a constraint conflict such as a
                // duplicate key, leaving the stored row as it was.
                return "INSERT OR IGNORE INTO `log_entry_submissions` (`localSubmissionId`,`apiSubmissionId`,`taskInstanceOwnerId`,`inputType`,`value`,`submittedAt`,`submittedUserFirstName`,`submissionData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 7:
                // OR REPLACE deletes the rows that conflict on a unique key, then inserts this
                // one.
                return "INSERT OR REPLACE INTO `log_entry_submissions` (`localSubmissionId`,`apiSubmissionId`,`taskInstanceOwnerId`,`inputType`,`value`,`submittedAt`,`submittedUserFirstName`,`submissionData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            case 8:
                return "INSERT OR REPLACE INTO `submissions` (`localSubmissionId`,`apiSubmissionId`,`taskInstanceOwnerId`,`inputType`,`value`,`submittedAt`,`submittedUserFirstName`,`submissionData`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
            default:
                // Pairs with the default branch of bind, so video_uploads is used for kind 9 and
                // every unlisted kind.
                return "INSERT OR REPLACE INTO `video_uploads` (`id`,`apiSubmissionId`,`checklistItemId`,`localUri`,`s3Url`,`isUploaded`,`isAttempting`,`syncStatus`,`retryCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
        }
    }
}
