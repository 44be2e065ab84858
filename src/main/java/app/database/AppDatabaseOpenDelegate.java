package app.database;

import androidx.room.RoomOpenDelegate;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import schema.ActionPlanViewModel;
import schema.AuditListContent;
import schema.ColumnInfo;
import schema.FranCredViewModel;
import schema.HeaderRecomposer;

import cylerix.ui.AndroidSupportUtil;

import filter.options.ComposeUtils;

import app.sqlite.SqlConnection;

import support.CoroutineBuilders;

import ixnozo.worknestbarista.data.local.AppDatabase_Impl;

/**
 * Creates, drops and validates the tables of the app's Room database.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
  public AppDatabaseOpenDelegate(final AppDatabase_Impl database) {
    // The first hash must equal the identity_hash written into room_master_table by
    // createAllTables; if one changes without the other, Room's open-time hash comparison fails
    // even on a fresh install. Version 17 and both hashes go together with the CREATE statements
    // below, so any schema edit needs all of them updated.
    super(17, "6cf76735401827d12138f42418ba6270", "91e060b2d84f52eedb4b312d6fcdd1d7");
    this.database = database;
  }

  @Override
  public void createAllTables(final SqlConnection connection) {
    // getClass() on a null reference throws NullPointerException, so a null connection fails here
    // before any SQL runs.
    connection.getClass();
    AndroidSupportUtil.executeSql(connection, "CREATE TABLE IF NOT EXISTS `checklist_layers` (`layerId` INTEGER NOT NULL, `layerName` TEXT NOT NULL, `percentageCompleted` REAL NOT NULL, `layerOrder` INTEGER NOT NULL, PRIMARY KEY(`layerId`))");
    // Deleting a checklist_layers or task_definitions row removes its tasks, and through the
    // submissions foreign keys also their submission and log entry rows. The task_definitions
    // reference comes before that table is created, which SQLite allows because foreign keys are
    // only checked when rows change.
    AndroidSupportUtil.executeSql(connection, "CREATE TABLE IF NOT EXISTS `tasks` (`taskInstanceId` TEXT NOT NULL, `instanceId` INTEGER NOT NULL, `taskDefinitionId` INTEGER NOT NULL, `scheduledTime` TEXT, `status` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `ownerLayerId` INTEGER NOT NULL, `branchId` INTEGER NOT NULL, `completedBy` TEXT NOT NULL, PRIMARY KEY(`taskInstanceId`), FOREIGN KEY(`taskDefinitionId`) REFERENCES `task_definitions`(`definitionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ownerLayerId`) REFERENCES `checklist_layers`(`layerId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Indexes on the child columns let cascading deletes find dependent rows without scanning the
    // whole table; onValidateSchema expects exactly these index names.
    AndroidSupportUtil.executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_tasks_ownerLayerId` ON `tasks` (`ownerLayerId`)");
    AndroidSupportUtil.executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_tasks_taskDefinitionId` ON `tasks` (`taskDefinitionId`)");
    // Every recurrence_ column is nullable, so a definition may have none of them set; code
    // reading these rows must handle null for each one.
    AndroidSupportUtil.executeSql(connection, "CREATE TABLE IF NOT EXISTS `task_definitions` (`definitionId` INTEGER NOT NULL, `originalLayerId` INTEGER NOT NULL, `taskName` TEXT NOT NULL, `taskCategory` TEXT, `inputType` TEXT, `requiresApproval` INTEGER NOT NULL, `lockWhenOverdue` INTEGER NOT NULL, `orderNum` INTEGER NOT NULL, `guideImages` TEXT, `subCategory` TEXT NOT NULL, `recurrence_isRecurring` INTEGER, `recurrence_rruleString` TEXT, `recurrence_startDateTime` TEXT, `recurrence_durationMinutes` INTEGER, `recurrence_details_byWeekdayJson` TEXT, `recurrence_details_frequency` TEXT, `recurrence_details_byMonthdayJson` TEXT, `recurrence_details_specificTimesJson` TEXT, `recurrence_details_relativeSchedulesJson` TEXT, PRIMARY KEY(`definitionId`))");
    // AUTOINCREMENT means SQLite never reuses a localSubmissionId, even after the newest row is
    // deleted.
    AndroidSupportUtil.executeSql(connection, "CREATE TABLE IF NOT EXISTS `submissions` (`localSubmissionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `taskInstanceOwnerId` TEXT NOT NULL, `inputType` TEXT, `value` TEXT, `submittedAt` TEXT, `submittedUserFirstName` TEXT, `submissionData` TEXT, FOREIGN KEY(`taskInstanceOwnerId`) REFERENCES `tasks`(`taskInstanceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    AndroidSupportUtil.executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_submissions_taskInstanceOwnerId` ON `submissions` (`taskInstanceOwnerId`)");
    // This table has no foreign key, so its rows are kept when the task named by
    // taskInstanceOwnerId is deleted. The same holds for image_uploads, video_uploads and
    // local_outgoing_log_entry_submissions.
    AndroidSupportUtil.executeSql(connection, "CREATE TABLE IF NOT EXISTS `local_outgoing_submissions` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `taskInstanceOwnerId` TEXT NOT NULL, `submissionData` TEXT, `syncStatus` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
    AndroidSupportUtil.executeSql(connection, "CREATE TABLE IF NOT EXISTS `image_uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `checklistItemId` TEXT NOT NULL, `localUri` TEXT NOT NULL, `s3Url` TEXT, `isUploaded` INTEGER NOT NULL, `isAttempting` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `retryCount` INTEGER NOT NULL)");
    AndroidSupportUtil.executeSql(connection, "CREATE TABLE IF NOT EXISTS `video_uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `checklistItemId` TEXT NOT NULL, `localUri` TEXT NOT NULL, `s3Url` TEXT, `isUploaded` INTEGER NOT NULL, `isAttempting` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `retryCount` INTEGER NOT NULL)");
    AndroidSupportUtil.executeSql(connection, "CREATE TABLE IF NOT EXISTS `local_outgoing_log_entry_submissions` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `taskInstanceOwnerId` TEXT NOT NULL, `submissionData` TEXT, `syncStatus` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `targetEmployeeNic` TEXT, `dynamicFields` TEXT, `taskType` TEXT NOT NULL)");
    AndroidSupportUtil.executeSql(connection, "CREATE TABLE IF NOT EXISTS `log_entry_submissions` (`localSubmissionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `taskInstanceOwnerId` TEXT NOT NULL, `inputType` TEXT, `value` TEXT, `submittedAt` TEXT, `submittedUserFirstName` TEXT, `submissionData` TEXT, FOREIGN KEY(`taskInstanceOwnerId`) REFERENCES `tasks`(`taskInstanceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    AndroidSupportUtil.executeSql(connection, "CREATE INDEX IF NOT EXISTS `index_log_entry_submissions_taskInstanceOwnerId` ON `log_entry_submissions` (`taskInstanceOwnerId`)");
    // The fixed id 42 means INSERT OR REPLACE overwrites the same row every time, so the table
    // keeps a single identity hash row.
    AndroidSupportUtil.executeSql(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    AndroidSupportUtil.executeSql(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6cf76735401827d12138f42418ba6270')");
  }

  @Override
  public void dropAllTables(final SqlConnection connection) {
    connection.getClass();
    // room_master_table is not dropped here; createAllTables overwrites its row instead. If a
    // table is added to createAllTables, it must also be added to this list.
    AndroidSupportUtil.executeSql(connection, "DROP TABLE IF EXISTS `checklist_layers`");
    AndroidSupportUtil.executeSql(connection, "DROP TABLE IF EXISTS `tasks`");
    AndroidSupportUtil.executeSql(connection, "DROP TABLE IF EXISTS `task_definitions`");
    AndroidSupportUtil.executeSql(connection, "DROP TABLE IF EXISTS `submissions`");
    AndroidSupportUtil.executeSql(connection, "DROP TABLE IF EXISTS `local_outgoing_submissions`");
    AndroidSupportUtil.executeSql(connection, "DROP TABLE IF EXISTS `image_uploads`");
    AndroidSupportUtil.executeSql(connection, "DROP TABLE IF EXISTS `video_uploads`");
    AndroidSupportUtil.executeSql(connection, "DROP TABLE IF EXISTS `local_outgoing_log_entry_submissions`");
    AndroidSupportUtil.executeSql(connection, "DROP TABLE IF EXISTS `log_entry_submissions`");
  }

  /**
   * No extra work is needed after the tables are created.
   */
  @Override
  public void onCreate(final SqlConnection connection) {
    connection.getClass();
  }

  @Override
  public void onOpen(final SqlConnection connection) {
    connection.getClass();
    AndroidSupportUtil.executeSql(connection, "PRAGMA foreign_keys = ON");
    database.internalInitInvalidationTracker(connection);
  }

  @Override
  public void onPostMigrate(final SqlConnection connection) {
    connection.getClass();
  }

  @Override
  public void onPreMigrate(final SqlConnection connection) {
    connection.getClass();
    // Runs before any migration step touches the schema.
    CoroutineBuilders.prepareMigration(connection);
  }

  @Override
  public RoomOpenDelegate.ValidationResult onValidateSchema(final SqlConnection connection) {
    connection.getClass();
    // The LinkedHash collections keep insertion order when iterated, which matches the column
    // order of the CREATE statement.
    final Map<String, ColumnInfo> columns0 = new LinkedHashMap<String, ColumnInfo>();
    // The first argument is 1 only for the column declared PRIMARY KEY in createAllTables and 0
    // for every other column. The last argument is true exactly where the DDL says NOT NULL.
    columns0.put("layerId", new ColumnInfo(1, 1, "layerId", "INTEGER", null, true));
    columns0.put("layerName", new ColumnInfo(0, 1, "layerName", "TEXT", null, true));
    columns0.put("percentageCompleted", new ColumnInfo(0, 1, "percentageCompleted", "REAL", null, true));
    columns0.put("layerOrder", new ColumnInfo(0, 1, "layerOrder", "INTEGER", null, true));
    // Empty sets here describe a table with no foreign keys and no indexes; adding either to the
    // DDL requires adding it here too.
    final Set<AuditListContent> foreignKeys0 = new LinkedHashSet<AuditListContent>();
    final Set<ActionPlanViewModel> indices0 = new LinkedHashSet<ActionPlanViewModel>();
    final FranCredViewModel info0 = new FranCredViewModel("checklist_layers", columns0, foreignKeys0, indices0);
    // This is compared against the live table; a missing table, extra column or changed
    // nullability makes the two unequal.
    final FranCredViewModel existingInfo0 = HeaderRecomposer.read(connection, "checklist_layers");
    if (!info0.equals(existingInfo0)) {
      return new RoomOpenDelegate.ValidationResult(false, "checklist_layers(ixnozo.worknestbarista.data.local.entities.ChecklistLayerEntity).\n Expected:\n" + info0 + "\n" + " Found:\n" + existingInfo0);
    }
    final Map<String, ColumnInfo> columns1 = new LinkedHashMap<String, ColumnInfo>();
    columns1.put("taskInstanceId", new ColumnInfo(1, 1, "taskInstanceId", "TEXT", null, true));
    columns1.put("instanceId", new ColumnInfo(0, 1, "instanceId", "INTEGER", null, true));
    columns1.put("taskDefinitionId", new ColumnInfo(0, 1, "taskDefinitionId", "INTEGER", null, true));
    columns1.put("scheduledTime", new ColumnInfo(0, 1, "scheduledTime", "TEXT", null, false));
    columns1.put("status", new ColumnInfo(0, 1, "status", "TEXT", null, true));
    columns1.put("isLocked", new ColumnInfo(0, 1, "isLocked", "INTEGER", null, true));
    columns1.put("ownerLayerId", new ColumnInfo(0, 1, "ownerLayerId", "INTEGER", null, true));
    columns1.put("branchId", new ColumnInfo(0, 1, "branchId", "INTEGER", null, true));
    columns1.put("completedBy", new ColumnInfo(0, 1, "completedBy", "TEXT", null, true));
    final Set<AuditListContent> foreignKeys1 = new LinkedHashSet<AuditListContent>();
    // "CASCADE" and "NO ACTION" follow the DDL's ON DELETE CASCADE ON UPDATE NO ACTION, in that
    // order. The two lists pair the child column with the referenced parent column.
    foreignKeys1.add(new AuditListContent("task_definitions", "CASCADE", "NO ACTION", ComposeUtils.listOfSingle("taskDefinitionId"), ComposeUtils.listOfSingle("definitionId")));
    foreignKeys1.add(new AuditListContent("checklist_layers", "CASCADE", "NO ACTION", ComposeUtils.listOfSingle("ownerLayerId"), ComposeUtils.listOfSingle("layerId")));
    final Set<ActionPlanViewModel> indices1 = new LinkedHashSet<ActionPlanViewModel>();
    // false marks a non-unique index; "ASC" is the default order SQLite records for a column in
    // CREATE INDEX.
    indices1.add(new ActionPlanViewModel("index_tasks_ownerLayerId", false, ComposeUtils.listOfSingle("ownerLayerId"), ComposeUtils.listOfSingle("ASC")));
    indices1.add(new ActionPlanViewModel("index_tasks_taskDefinitionId", false, ComposeUtils.listOfSingle("taskDefinitionId"), ComposeUtils.listOfSingle("ASC")));
    final FranCredViewModel info1 = new FranCredViewModel("tasks", columns1, foreignKeys1, indices1);
    final FranCredViewModel existingInfo1 = HeaderRecomposer.read(connection, "tasks");
    if (!info1.equals(existingInfo1)) {
      return new RoomOpenDelegate.ValidationResult(false, "tasks(ixnozo.worknestbarista.data.local.entities.TaskEntity).\n Expected:\n" + info1 + "\n" + " Found:\n" + existingInfo1);
    }
    final Map<String, ColumnInfo> columns2 = new LinkedHashMap<String, ColumnInfo>();
    columns2.put("definitionId", new ColumnInfo(1, 1, "definitionId", "INTEGER", null, true));
    columns2.put("originalLayerId", new ColumnInfo(0, 1, "originalLayerId", "INTEGER", null, true));
    columns2.put("taskName", new ColumnInfo(0, 1, "taskName", "TEXT", null, true));
    columns2.put("taskCategory", new ColumnInfo(0, 1, "taskCategory", "TEXT", null, false));
    columns2.put("inputType", new ColumnInfo(0, 1, "inputType", "TEXT", null, false));
    columns2.put("requiresApproval", new ColumnInfo(0, 1, "requiresApproval", "INTEGER", null, true));
    columns2.put("lockWhenOverdue", new ColumnInfo(0, 1, "lockWhenOverdue", "INTEGER", null, true));
    columns2.put("orderNum", new ColumnInfo(0, 1, "orderNum", "INTEGER", null, true));
    columns2.put("guideImages", new ColumnInfo(0, 1, "guideImages", "TEXT", null, false));
    columns2.put("subCategory", new ColumnInfo(0, 1, "subCategory", "TEXT", null, true));
    // These nullable flags must stay false to match the recurrence_ columns, which have no NOT
    // NULL constraint.
    columns2.put("recurrence_isRecurring", new ColumnInfo(0, 1, "recurrence_isRecurring", "INTEGER", null, false));
    columns2.put("recurrence_rruleString", new ColumnInfo(0, 1, "recurrence_rruleString", "TEXT", null, false));
    columns2.put("recurrence_startDateTime", new ColumnInfo(0, 1, "recurrence_startDateTime", "TEXT", null, false));
    columns2.put("recurrence_durationMinutes", new ColumnInfo(0, 1, "recurrence_durationMinutes", "INTEGER", null, false));
    columns2.put("recurrence_details_byWeekdayJson", new ColumnInfo(0, 1, "recurrence_details_byWeekdayJson", "TEXT", null, false));
    columns2.put("recurrence_details_frequency", new ColumnInfo(0, 1, "recurrence_details_frequency", "TEXT", null, false));
    columns2.put("recurrence_details_byMonthdayJson", new ColumnInfo(0, 1, "recurrence_details_byMonthdayJson", "TEXT", null, false));
    columns2.put("recurrence_details_specificTimesJson", new ColumnInfo(0, 1, "recurrence_details_specificTimesJson", "TEXT", null, false));
    columns2.put("recurrence_details_relativeSchedulesJson", new ColumnInfo(0, 1, "recurrence_details_relativeSchedulesJson", "TEXT", null, false));
    final Set<AuditListContent> foreignKeys2 = new LinkedHashSet<AuditListContent>();
    final Set<ActionPlanViewModel> indices2 = new LinkedHashSet<ActionPlanViewModel>();
    final FranCredViewModel info2 = new FranCredViewModel("task_definitions", columns2, foreignKeys2, indices2);
    final FranCredViewModel existingInfo2 = HeaderRecomposer.read(connection, "task_definitions");
    if (!info2.equals(existingInfo2)) {
      return new RoomOpenDelegate.ValidationResult(false, "task_definitions(ixnozo.worknestbarista.data.local.entities.TaskDefinitionEntity).\n Expected:\n" + info2 + "\n" + " Found:\n" + existingInfo2);
    }
    final Map<String, ColumnInfo> columns3 = new LinkedHashMap<String, ColumnInfo>();
    // localSubmissionId is the table's only primary key column, so it is the only entry with 1 as
    // its first argument, as with every other table.
    columns3.put("localSubmissionId", new ColumnInfo(1, 1, "localSubmissionId", "INTEGER", null, true));
    columns3.put("apiSubmissionId", new ColumnInfo(0, 1, "apiSubmissionId", "INTEGER", null, false));
    columns3.put("taskInstanceOwnerId", new ColumnInfo(0, 1, "taskInstanceOwnerId", "TEXT", null, true));
    columns3.put("inputType", new ColumnInfo(0, 1, "inputType", "TEXT", null, false));
    columns3.put("value", new ColumnInfo(0, 1, "value", "TEXT", null, false));
    columns3.put("submittedAt", new ColumnInfo(0, 1, "submittedAt", "TEXT", null, false));
    columns3.put("submittedUserFirstName", new ColumnInfo(0, 1, "submittedUserFirstName", "TEXT", null, false));
    columns3.put("submissionData", new ColumnInfo(0, 1, "submissionData", "TEXT", null, false));
    final Set<AuditListContent> foreignKeys3 = new LinkedHashSet<AuditListContent>();
    // Must mirror the tasks foreign key in the submissions DDL. A different action string makes
    // validation fail even when the database behaves the same.
    foreignKeys3.add(new AuditListContent("tasks", "CASCADE", "NO ACTION", ComposeUtils.listOfSingle("taskInstanceOwnerId"), ComposeUtils.listOfSingle("taskInstanceId")));
    final Set<ActionPlanViewModel> indices3 = new LinkedHashSet<ActionPlanViewModel>();
    indices3.add(new ActionPlanViewModel("index_submissions_taskInstanceOwnerId", false, ComposeUtils.listOfSingle("taskInstanceOwnerId"), ComposeUtils.listOfSingle("ASC")));
    final FranCredViewModel info3 = new FranCredViewModel("submissions", columns3, foreignKeys3, indices3);
    final FranCredViewModel existingInfo3 = HeaderRecomposer.read(connection, "submissions");
    if (!info3.equals(existingInfo3)) {
      return new RoomOpenDelegate.ValidationResult(false, "submissions(ixnozo.worknestbarista.data.local.entities.SubmissionEntity).\n Expected:\n" + info3 + "\n" + " Found:\n" + existingInfo3);
    }
    final Map<String, ColumnInfo> columns4 = new LinkedHashMap<String, ColumnInfo>();
    columns4.put("localId", new ColumnInfo(1, 1, "localId", "INTEGER", null, true));
    columns4.put("apiSubmissionId", new ColumnInfo(0, 1, "apiSubmissionId", "INTEGER", null, false));
    columns4.put("taskInstanceOwnerId", new ColumnInfo(0, 1, "taskInstanceOwnerId", "TEXT", null, true));
    columns4.put("submissionData", new ColumnInfo(0, 1, "submissionData", "TEXT", null, false));
    columns4.put("syncStatus", new ColumnInfo(0, 1, "syncStatus", "TEXT", null, true));
    columns4.put("retryCount", new ColumnInfo(0, 1, "retryCount", "INTEGER", null, true));
    columns4.put("createdAt", new ColumnInfo(0, 1, "createdAt", "INTEGER", null, true));
    final Set<AuditListContent> foreignKeys4 = new LinkedHashSet<AuditListContent>();
    final Set<ActionPlanViewModel> indices4 = new LinkedHashSet<ActionPlanViewModel>();
    final FranCredViewModel info4 = new FranCredViewModel("local_outgoing_submissions", columns4, foreignKeys4, indices4);
    final FranCredViewModel existingInfo4 = HeaderRecomposer.read(connection, "local_outgoing_submissions");
    if (!info4.equals(existingInfo4)) {
      return new RoomOpenDelegate.ValidationResult(false, "local_outgoing_submissions(ixnozo.worknestbarista.data.local.entities.LocalOutgoingSubmission).\n Expected:\n" + info4 + "\n" + " Found:\n" + existingInfo4);
    }
    // image_uploads and video_uploads have identical column sets, so a change to one table's DDL
    // must be repeated in the other table's DDL and in its expected columns here.
    final Map<String, ColumnInfo> columns5 = new LinkedHashMap<String, ColumnInfo>();
    columns5.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, true));
    columns5.put("apiSubmissionId", new ColumnInfo(0, 1, "apiSubmissionId", "INTEGER", null, false));
    columns5.put("checklistItemId", new ColumnInfo(0, 1, "checklistItemId", "TEXT", null, true));
    columns5.put("localUri", new ColumnInfo(0, 1, "localUri", "TEXT", null, true));
    columns5.put("s3Url", new ColumnInfo(0, 1, "s3Url", "TEXT", null, false));
    columns5.put("isUploaded", new ColumnInfo(0, 1, "isUploaded", "INTEGER", null, true));
    columns5.put("isAttempting", new ColumnInfo(0, 1, "isAttempting", "INTEGER", null, true));
    columns5.put("syncStatus", new ColumnInfo(0, 1, "syncStatus", "TEXT", null, true));
    columns5.put("retryCount", new ColumnInfo(0, 1, "retryCount", "INTEGER", null, true));
    final Set<AuditListContent> foreignKeys5 = new LinkedHashSet<AuditListContent>();
    final Set<ActionPlanViewModel> indices5 = new LinkedHashSet<ActionPlanViewModel>();
    final FranCredViewModel info5 = new FranCredViewModel("image_uploads", columns5, foreignKeys5, indices5);
    final FranCredViewModel existingInfo5 = HeaderRecomposer.read(connection, "image_uploads");
    if (!info5.equals(existingInfo5)) {
      return new RoomOpenDelegate.ValidationResult(false, "image_uploads(ixnozo.worknestbarista.data.local.entities.ImageUpload).\n Expected:\n" + info5 + "\n" + " Found:\n" + existingInfo5);
    }
    final Map<String, ColumnInfo> columns6 = new LinkedHashMap<String, ColumnInfo>();
    columns6.put("id", new ColumnInfo(1, 1, "id", "INTEGER", null, true));
    columns6.put("apiSubmissionId", new ColumnInfo(0, 1, "apiSubmissionId", "INTEGER", null, false));
    columns6.put("checklistItemId", new ColumnInfo(0, 1, "checklistItemId", "TEXT", null, true));
    columns6.put("localUri", new ColumnInfo(0, 1, "localUri", "TEXT", null, true));
    columns6.put("s3Url", new ColumnInfo(0, 1, "s3Url", "TEXT", null, false));
    columns6.put("isUploaded", new ColumnInfo(0, 1, "isUploaded", "INTEGER", null, true));
    columns6.put("isAttempting", new ColumnInfo(0, 1, "isAttempting", "INTEGER", null, true));
    columns6.put("syncStatus", new ColumnInfo(0, 1, "syncStatus", "TEXT", null, true));
    columns6.put("retryCount", new ColumnInfo(0, 1, "retryCount", "INTEGER", null, true));
    final Set<AuditListContent> foreignKeys6 = new LinkedHashSet<AuditListContent>();
    final Set<ActionPlanViewModel> indices6 = new LinkedHashSet<ActionPlanViewModel>();
    final FranCredViewModel info6 = new FranCredViewModel("video_uploads", columns6, foreignKeys6, indices6);
    final FranCredViewModel existingInfo6 = HeaderRecomposer.read(connection, "video_uploads");
    if (!info6.equals(existingInfo6)) {
      return new RoomOpenDelegate.ValidationResult(false, "video_uploads(ixnozo.worknestbarista.data.local.entities.VideoUpload).\n Expected:\n" + info6 + "\n" + " Found:\n" + existingInfo6);
    }
    final Map<String, ColumnInfo> columns7 = new LinkedHashMap<String, ColumnInfo>();
    columns7.put("localId", new ColumnInfo(1, 1, "localId", "INTEGER", null, true));
    columns7.put("apiSubmissionId", new ColumnInfo(0, 1, "apiSubmissionId", "INTEGER", null, false));
    columns7.put("taskInstanceOwnerId", new ColumnInfo(0, 1, "taskInstanceOwnerId", "TEXT", null, true));
    columns7.put("submissionData", new ColumnInfo(0, 1, "submissionData", "TEXT", null, false));
    columns7.put("syncStatus", new ColumnInfo(0, 1, "syncStatus", "TEXT", null, true));
    columns7.put("retryCount", new ColumnInfo(0, 1, "retryCount", "INTEGER", null, true));
    columns7.put("createdAt", new ColumnInfo(0, 1, "createdAt", "INTEGER", null, true));
    columns7.put("targetEmployeeNic", new ColumnInfo(0, 1, "targetEmployeeNic", "TEXT", null, false));
    columns7.put("dynamicFields", new ColumnInfo(0, 1, "dynamicFields", "TEXT", null, false));
    columns7.put("taskType", new ColumnInfo(0, 1, "taskType", "TEXT", null, true));
    final Set<AuditListContent> foreignKeys7 = new LinkedHashSet<AuditListContent>();
    final Set<ActionPlanViewModel> indices7 = new LinkedHashSet<ActionPlanViewModel>();
    final FranCredViewModel info7 = new FranCredViewModel("local_outgoing_log_entry_submissions", columns7, foreignKeys7, indices7);
    final FranCredViewModel existingInfo7 = HeaderRecomposer.read(connection, "local_outgoing_log_entry_submissions");
    if (!info7.equals(existingInfo7)) {
      return new RoomOpenDelegate.ValidationResult(false, "local_outgoing_log_entry_submissions(ixnozo.worknestbarista.data.local.entities.LocalOutgoingLogEntrySubmission).\n Expected:\n" + info7 + "\n" + " Found:\n" + existingInfo7);
    }
    // log_entry_submissions uses the same columns, foreign key and index shape as submissions, so
    // the two blocks must change together when their DDL does.
    final Map<String, ColumnInfo> columns8 = new LinkedHashMap<String, ColumnInfo>();
    columns8.put("localSubmissionId", new ColumnInfo(1, 1, "localSubmissionId", "INTEGER", null, true));
    columns8.put("apiSubmissionId", new ColumnInfo(0, 1, "apiSubmissionId", "INTEGER", null, false));
    columns8.put("taskInstanceOwnerId", new ColumnInfo(0, 1, "taskInstanceOwnerId", "TEXT", null, true));
    columns8.put("inputType", new ColumnInfo(0, 1, "inputType", "TEXT", null, false));
    columns8.put("value", new ColumnInfo(0, 1, "value", "TEXT", null, false));
    columns8.put("submittedAt", new ColumnInfo(0, 1, "submittedAt", "TEXT", null, false));
    columns8.put("submittedUserFirstName", new ColumnInfo(0, 1, "submittedUserFirstName", "TEXT", null, false));
    columns8.put("submissionData", new ColumnInfo(0, 1, "submissionData", "TEXT", null, false));
    final Set<AuditListContent> foreignKeys8 = new LinkedHashSet<AuditListContent>();
    foreignKeys8.add(new AuditListContent("tasks", "CASCADE", "NO ACTION", ComposeUtils.listOfSingle("taskInstanceOwnerId"), ComposeUtils.listOfSingle("taskInstanceId")));
    final Set<ActionPlanViewModel> indices8 = new LinkedHashSet<ActionPlanViewModel>();
    indices8.add(new ActionPlanViewModel("index_log_entry_submissions_taskInstanceOwnerId", false, ComposeUtils.listOfSingle("taskInstanceOwnerId"), ComposeUtils.listOfSingle("ASC")));
    final FranCredViewModel info8 = new FranCredViewModel("log_entry_submissions", columns8, foreignKeys8, indices8);
    final FranCredViewModel existingInfo8 = HeaderRecomposer.read(connection, "log_entry_submissions");
    if (!info8.equals(existingInfo8)) {
      return new RoomOpenDelegate.ValidationResult(false, "log_entry_submissions(ixnozo.worknestbarista.data.local.entities.LogEntrySubmissionEntity).\n Expected:\n" + info8 + "\n" + " Found:\n" + existingInfo8);
    }
    // Reached only when all nine tables match; the null message is used only for success.
    return new RoomOpenDelegate.ValidationResult(true, null);
  }

  private final AppDatabase_Impl database;
}
