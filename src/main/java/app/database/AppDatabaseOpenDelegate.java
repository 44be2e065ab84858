/*
 * Defines the SQLite schema of a Room database at version 17 and the hooks that Room calls around
 * opening it. createAllTables runs the DDL for nine entity tables, four indexes and
 * room_master_table, and it stores the same identity hash that the constructor passes to the
 * superclass. dropAllTables removes the nine entity tables. onValidateSchema builds the expected
 * TableInfo of each table, reads the live one through the connection and reports the first table
 * that differs. onOpen turns on foreign key enforcement before calling the database object kept
 * from construction, and onPreMigrate clears FTS sync triggers before a migration runs.
 */
package app.database;

import androidx.room.RoomOpenDelegate;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import kotlin.collections.CollectionsKt;

import ixnozo.worknestbarista.data.local.AppDatabase_Impl;

/**
 * Creates, drops and validates the tables of the app's Room database.
 */
public final class AppDatabaseOpenDelegate extends RoomOpenDelegate {
  /**
   * Keeps the generated database implementation so that onOpen can call back into it. This field
   * is the only state the delegate holds.
   */
  public AppDatabaseOpenDelegate(final AppDatabase_Impl database) {
    // Passes schema version 17 and two hash strings to RoomOpenDelegate. The first string must
    // stay identical to the one that createAllTables writes into room_master_table, because Room
    // compares the stored hash with this one on later opens.
    super(17, "6cf76735401827d12138f42418ba6270", "91fe69eb860d0795c9da163db6db55c5");
    this.database = database;
  }

  /**
   * Builds the full schema on an empty database. Every statement uses IF NOT EXISTS, so running it
   * again against existing tables leaves them and their rows unchanged.
   */
  @Override
  public void createAllTables(final SQLiteConnection connection) {
    // Dereferences the connection so that a null argument fails with NullPointerException before
    // any SQL runs. Each override below starts the same way.
    connection.getClass();
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `checklist_layers` (`layerId` INTEGER NOT NULL, `layerName` TEXT NOT NULL, `percentageCompleted` REAL NOT NULL, `layerOrder` INTEGER NOT NULL, PRIMARY KEY(`layerId`))");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `tasks` (`taskInstanceId` TEXT NOT NULL, `instanceId` INTEGER NOT NULL, `taskDefinitionId` INTEGER NOT NULL, `scheduledTime` TEXT, `status` TEXT NOT NULL, `isLocked` INTEGER NOT NULL, `ownerLayerId` INTEGER NOT NULL, `branchId` INTEGER NOT NULL, `completedBy` TEXT NOT NULL, PRIMARY KEY(`taskInstanceId`), FOREIGN KEY(`taskDefinitionId`) REFERENCES `task_definitions`(`definitionId`) ON UPDATE NO ACTION ON DELETE CASCADE , FOREIGN KEY(`ownerLayerId`) REFERENCES `checklist_layers`(`layerId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    // Indexes each foreign key column of tasks so that cascade deletes and lookups by layer or by
    // definition avoid full table scans. onValidateSchema expects these index names exactly.
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_tasks_ownerLayerId` ON `tasks` (`ownerLayerId`)");
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_tasks_taskDefinitionId` ON `tasks` (`taskDefinitionId`)");
    // Of the nine recurrence_ columns, none is NOT NULL, so a definition with no recurrence data
    // stores NULL in all of them.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `task_definitions` (`definitionId` INTEGER NOT NULL, `originalLayerId` INTEGER NOT NULL, `taskName` TEXT NOT NULL, `taskCategory` TEXT, `inputType` TEXT, `requiresApproval` INTEGER NOT NULL, `lockWhenOverdue` INTEGER NOT NULL, `orderNum` INTEGER NOT NULL, `guideImages` TEXT, `subCategory` TEXT NOT NULL, `recurrence_isRecurring` INTEGER, `recurrence_rruleString` TEXT, `recurrence_startDateTime` TEXT, `recurrence_durationMinutes` INTEGER, `recurrence_details_byWeekdayJson` TEXT, `recurrence_details_frequency` TEXT, `recurrence_details_byMonthdayJson` TEXT, `recurrence_details_specificTimesJson` TEXT, `recurrence_details_relativeSchedulesJson` TEXT, PRIMARY KEY(`definitionId`))");
    // AUTOINCREMENT gives localSubmissionId values that are never reused after a row is deleted.
    // The foreign key to tasks cascades, so deleting a task also removes its submissions when
    // enforcement is on.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `submissions` (`localSubmissionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `taskInstanceOwnerId` TEXT NOT NULL, `inputType` TEXT, `value` TEXT, `submittedAt` TEXT, `submittedUserFirstName` TEXT, `submissionData` TEXT, FOREIGN KEY(`taskInstanceOwnerId`) REFERENCES `tasks`(`taskInstanceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_submissions_taskInstanceOwnerId` ON `submissions` (`taskInstanceOwnerId`)");
    // This table has no foreign key, so its rows stay in place when the task named by
    // taskInstanceOwnerId is deleted.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `local_outgoing_submissions` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `taskInstanceOwnerId` TEXT NOT NULL, `submissionData` TEXT, `syncStatus` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL)");
    // image_uploads and the video_uploads table on the next line share the same column list, and
    // neither has a foreign key or an index.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `image_uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `checklistItemId` TEXT NOT NULL, `localUri` TEXT NOT NULL, `s3Url` TEXT, `isUploaded` INTEGER NOT NULL, `isAttempting` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `retryCount` INTEGER NOT NULL)");
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `video_uploads` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `checklistItemId` TEXT NOT NULL, `localUri` TEXT NOT NULL, `s3Url` TEXT, `isUploaded` INTEGER NOT NULL, `isAttempting` INTEGER NOT NULL, `syncStatus` TEXT NOT NULL, `retryCount` INTEGER NOT NULL)");
    // This table repeats the columns of local_outgoing_submissions and adds targetEmployeeNic,
    // dynamicFields and a NOT NULL taskType. Like that table, it has no foreign key.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `local_outgoing_log_entry_submissions` (`localId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `taskInstanceOwnerId` TEXT NOT NULL, `submissionData` TEXT, `syncStatus` TEXT NOT NULL, `retryCount` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `targetEmployeeNic` TEXT, `dynamicFields` TEXT, `taskType` TEXT NOT NULL)");
    // Has the same columns, foreign key and cascade as submissions, so deleting a checklist_layers
    // row can cascade through tasks into both submission tables.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `log_entry_submissions` (`localSubmissionId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `apiSubmissionId` INTEGER, `taskInstanceOwnerId` TEXT NOT NULL, `inputType` TEXT, `value` TEXT, `submittedAt` TEXT, `submittedUserFirstName` TEXT, `submissionData` TEXT, FOREIGN KEY(`taskInstanceOwnerId`) REFERENCES `tasks`(`taskInstanceId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
    SQLite.execSQL(connection, "CREATE INDEX IF NOT EXISTS `index_log_entry_submissions_taskInstanceOwnerId` ON `log_entry_submissions` (`taskInstanceOwnerId`)");
    // room_master_table holds one row, with id 42, whose identity_hash Room checks when the
    // database is opened.
    SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
    // INSERT OR REPLACE keeps a single row when this runs again. The hash literal must match the
    // one in the constructor, or the stored schema will be treated as different from the expected
    // one.
    SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6cf76735401827d12138f42418ba6270')");
  }

  /**
   * Drops only the nine entity tables, in the order they were created. room_master_table and its
   * hash row remain, and each table's indexes go with it.
   */
  @Override
  public void dropAllTables(final SQLiteConnection connection) {
    connection.getClass();
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `checklist_layers`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `tasks`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `task_definitions`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `submissions`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `local_outgoing_submissions`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `image_uploads`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `video_uploads`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `local_outgoing_log_entry_submissions`");
    SQLite.execSQL(connection, "DROP TABLE IF EXISTS `log_entry_submissions`");
  }

  /**
   * Nothing runs here after the tables are first created, beyond the null check on the connection.
   */
  @Override
  public void onCreate(final SQLiteConnection connection) {
    connection.getClass();
  }

  /**
   * Runs on every open, after any creation or migration has finished.
   */
  @Override
  public void onOpen(final SQLiteConnection connection) {
    connection.getClass();
    SQLite.execSQL(connection, "PRAGMA foreign_keys = ON");
    database.initInvalidationTracker(connection);
  }

  /**
   * No work is needed after a migration finishes; the schema check happens in onValidateSchema.
   */
  @Override
  public void onPostMigrate(final SQLiteConnection connection) {
    connection.getClass();
  }

  /**
   * Called before the migration steps run.
   */
  @Override
  public void onPreMigrate(final SQLiteConnection connection) {
    connection.getClass();
    // Removes any FTS sync triggers through Room's utility, so that a migration can alter tables
    // without those triggers firing.
    DBUtil.dropFtsSyncTriggers(connection);
  }

  /**
   * Checks the nine tables in the same order that createAllTables uses. For each table it builds
   * the expected TableInfo, reads the live one and returns as soon as one differs, so later tables
   * are not read. room_master_table is not checked here.
   */
  @Override
  public RoomOpenDelegate.ValidationResult onValidateSchema(final SQLiteConnection connection) {
    connection.getClass();
    // LinkedHashMap and LinkedHashSet keep insertion order, so the columns, keys and indexes
    // follow the order written here. The equality check does not depend on that order.
    final Map<String, TableInfo.Column> columns0 = new LinkedHashMap<String, TableInfo.Column>();
    // The fourth argument is 1 only for the column declared PRIMARY KEY in createAllTables and 0
    // for every other column. The third argument is true exactly where the DDL says NOT NULL.
    columns0.put("layerId", new TableInfo.Column("layerId", "INTEGER", true, 1, null, 1));
    // The null in the fifth position matches the DDL, where no column has a DEFAULT clause.
    columns0.put("layerName", new TableInfo.Column("layerName", "TEXT", true, 0, null, 1));
    columns0.put("percentageCompleted", new TableInfo.Column("percentageCompleted", "REAL", true, 0, null, 1));
    columns0.put("layerOrder", new TableInfo.Column("layerOrder", "INTEGER", true, 0, null, 1));
    // Both sets stay empty because checklist_layers declares no foreign key and no index. If the
    // live table gained either one, the comparison below would fail.
    final Set<TableInfo.ForeignKey> foreignKeys0 = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> indices0 = new LinkedHashSet<TableInfo.Index>();
    final TableInfo info0 = new TableInfo("checklist_layers", columns0, foreignKeys0, indices0);
    // Reads the table's actual columns, foreign keys and indexes through the given connection.
    final TableInfo existingInfo0 = TableInfo.read(connection, "checklist_layers");
    // For example, if the stored layerName column allowed NULL, the live Column would carry false
    // for NOT NULL where the one built above carries true, so equals returns false and validation
    // stops here.
    if (!info0.equals(existingInfo0)) {
      // The message names the table and its entity class, then prints the expected description
      // followed by the found one, so the two can be compared line by line.
      return new RoomOpenDelegate.ValidationResult(false, "checklist_layers(ixnozo.worknestbarista.data.local.entities.ChecklistLayerEntity).\n Expected:\n" + info0 + "\n" + " Found:\n" + existingInfo0);
    }
    final Map<String, TableInfo.Column> columns1 = new LinkedHashMap<String, TableInfo.Column>();
    columns1.put("taskInstanceId", new TableInfo.Column("taskInstanceId", "TEXT", true, 1, null, 1));
    columns1.put("instanceId", new TableInfo.Column("instanceId", "INTEGER", true, 0, null, 1));
    columns1.put("taskDefinitionId", new TableInfo.Column("taskDefinitionId", "INTEGER", true, 0, null, 1));
    columns1.put("scheduledTime", new TableInfo.Column("scheduledTime", "TEXT", false, 0, null, 1));
    columns1.put("status", new TableInfo.Column("status", "TEXT", true, 0, null, 1));
    columns1.put("isLocked", new TableInfo.Column("isLocked", "INTEGER", true, 0, null, 1));
    columns1.put("ownerLayerId", new TableInfo.Column("ownerLayerId", "INTEGER", true, 0, null, 1));
    columns1.put("branchId", new TableInfo.Column("branchId", "INTEGER", true, 0, null, 1));
    columns1.put("completedBy", new TableInfo.Column("completedBy", "TEXT", true, 0, null, 1));
    // Each ForeignKey lists the referenced table, the ON DELETE action, the ON UPDATE action, and
    // then the local and referenced columns. These must match the clauses in the tasks DDL
    // exactly.
    final Set<TableInfo.ForeignKey> foreignKeys1 = new LinkedHashSet<TableInfo.ForeignKey>();
    foreignKeys1.add(new TableInfo.ForeignKey("task_definitions", "CASCADE", "NO ACTION", CollectionsKt.listOf("taskDefinitionId"), CollectionsKt.listOf("definitionId")));
    foreignKeys1.add(new TableInfo.ForeignKey("checklist_layers", "CASCADE", "NO ACTION", CollectionsKt.listOf("ownerLayerId"), CollectionsKt.listOf("layerId")));
    final Set<TableInfo.Index> indices1 = new LinkedHashSet<TableInfo.Index>();
    // false marks the index as non-unique, matching CREATE INDEX without UNIQUE. The single ASC
    // entry gives the sort order of its single column.
    indices1.add(new TableInfo.Index("index_tasks_ownerLayerId", false, CollectionsKt.listOf("ownerLayerId"), CollectionsKt.listOf("ASC")));
    indices1.add(new TableInfo.Index("index_tasks_taskDefinitionId", false, CollectionsKt.listOf("taskDefinitionId"), CollectionsKt.listOf("ASC")));
    final TableInfo info1 = new TableInfo("tasks", columns1, foreignKeys1, indices1);
    final TableInfo existingInfo1 = TableInfo.read(connection, "tasks");
    // A tasks table that is missing either index or foreign key fails here, even if its columns
    // all match.
    if (!info1.equals(existingInfo1)) {
      return new RoomOpenDelegate.ValidationResult(false, "tasks(ixnozo.worknestbarista.data.local.entities.TaskEntity).\n Expected:\n" + info1 + "\n" + " Found:\n" + existingInfo1);
    }
    // The nullability flags in this map must agree with the task_definitions DDL. For example,
    // subCategory is true because the DDL declares it NOT NULL, and taskCategory is false because
    // it has no such clause.
    final Map<String, TableInfo.Column> columns2 = new LinkedHashMap<String, TableInfo.Column>();
    columns2.put("definitionId", new TableInfo.Column("definitionId", "INTEGER", true, 1, null, 1));
    columns2.put("originalLayerId", new TableInfo.Column("originalLayerId", "INTEGER", true, 0, null, 1));
    columns2.put("taskName", new TableInfo.Column("taskName", "TEXT", true, 0, null, 1));
    columns2.put("taskCategory", new TableInfo.Column("taskCategory", "TEXT", false, 0, null, 1));
    columns2.put("inputType", new TableInfo.Column("inputType", "TEXT", false, 0, null, 1));
    columns2.put("requiresApproval", new TableInfo.Column("requiresApproval", "INTEGER", true, 0, null, 1));
    columns2.put("lockWhenOverdue", new TableInfo.Column("lockWhenOverdue", "INTEGER", true, 0, null, 1));
    columns2.put("orderNum", new TableInfo.Column("orderNum", "INTEGER", true, 0, null, 1));
    columns2.put("guideImages", new TableInfo.Column("guideImages", "TEXT", false, 0, null, 1));
    columns2.put("subCategory", new TableInfo.Column("subCategory", "TEXT", true, 0, null, 1));
    // recurrence_isRecurring is an INTEGER column that may hold NULL, so its flag is false, unlike
    // the NOT NULL INTEGER flags above it.
    columns2.put("recurrence_isRecurring", new TableInfo.Column("recurrence_isRecurring", "INTEGER", false, 0, null, 1));
    columns2.put("recurrence_rruleString", new TableInfo.Column("recurrence_rruleString", "TEXT", false, 0, null, 1));
    columns2.put("recurrence_startDateTime", new TableInfo.Column("recurrence_startDateTime", "TEXT", false, 0, null, 1));
    columns2.put("recurrence_durationMinutes", new TableInfo.Column("recurrence_durationMinutes", "INTEGER", false, 0, null, 1));
    columns2.put("recurrence_details_byWeekdayJson", new TableInfo.Column("recurrence_details_byWeekdayJson", "TEXT", false, 0, null, 1));
    columns2.put("recurrence_details_frequency", new TableInfo.Column("recurrence_details_frequency", "TEXT", false, 0, null, 1));
    columns2.put("recurrence_details_byMonthdayJson", new TableInfo.Column("recurrence_details_byMonthdayJson", "TEXT", false, 0, null, 1));
    columns2.put("recurrence_details_specificTimesJson", new TableInfo.Column("recurrence_details_specificTimesJson", "TEXT", false, 0, null, 1));
    columns2.put("recurrence_details_relativeSchedulesJson", new TableInfo.Column("recurrence_details_relativeSchedulesJson", "TEXT", false, 0, null, 1));
    // task_definitions is referenced by tasks, but it declares no foreign key or index of its own.
    final Set<TableInfo.ForeignKey> foreignKeys2 = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> indices2 = new LinkedHashSet<TableInfo.Index>();
    final TableInfo info2 = new TableInfo("task_definitions", columns2, foreignKeys2, indices2);
    final TableInfo existingInfo2 = TableInfo.read(connection, "task_definitions");
    if (!info2.equals(existingInfo2)) {
      return new RoomOpenDelegate.ValidationResult(false, "task_definitions(ixnozo.worknestbarista.data.local.entities.TaskDefinitionEntity).\n Expected:\n" + info2 + "\n" + " Found:\n" + existingInfo2);
    }
    final Map<String, TableInfo.Column> columns3 = new LinkedHashMap<String, TableInfo.Column>();
    // localSubmissionId is the table's only primary key column, so it is the only entry with 1 as
    // its fourth argument, as with every other table.
    columns3.put("localSubmissionId", new TableInfo.Column("localSubmissionId", "INTEGER", true, 1, null, 1));
    columns3.put("apiSubmissionId", new TableInfo.Column("apiSubmissionId", "INTEGER", false, 0, null, 1));
    columns3.put("taskInstanceOwnerId", new TableInfo.Column("taskInstanceOwnerId", "TEXT", true, 0, null, 1));
    columns3.put("inputType", new TableInfo.Column("inputType", "TEXT", false, 0, null, 1));
    columns3.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
    columns3.put("submittedAt", new TableInfo.Column("submittedAt", "TEXT", false, 0, null, 1));
    columns3.put("submittedUserFirstName", new TableInfo.Column("submittedUserFirstName", "TEXT", false, 0, null, 1));
    columns3.put("submissionData", new TableInfo.Column("submissionData", "TEXT", false, 0, null, 1));
    final Set<TableInfo.ForeignKey> foreignKeys3 = new LinkedHashSet<TableInfo.ForeignKey>();
    // The referenced column is taskInstanceId, the TEXT primary key of tasks, so
    // taskInstanceOwnerId is TEXT as well.
    foreignKeys3.add(new TableInfo.ForeignKey("tasks", "CASCADE", "NO ACTION", CollectionsKt.listOf("taskInstanceOwnerId"), CollectionsKt.listOf("taskInstanceId")));
    final Set<TableInfo.Index> indices3 = new LinkedHashSet<TableInfo.Index>();
    // This index name must stay exactly as written in createAllTables, because index names are
    // part of the comparison.
    indices3.add(new TableInfo.Index("index_submissions_taskInstanceOwnerId", false, CollectionsKt.listOf("taskInstanceOwnerId"), CollectionsKt.listOf("ASC")));
    final TableInfo info3 = new TableInfo("submissions", columns3, foreignKeys3, indices3);
    final TableInfo existingInfo3 = TableInfo.read(connection, "submissions");
    if (!info3.equals(existingInfo3)) {
      return new RoomOpenDelegate.ValidationResult(false, "submissions(ixnozo.worknestbarista.data.local.entities.SubmissionEntity).\n Expected:\n" + info3 + "\n" + " Found:\n" + existingInfo3);
    }
    // local_outgoing_submissions declares no foreign key, so foreignKeys4 and indices4 stay empty.
    final Map<String, TableInfo.Column> columns4 = new LinkedHashMap<String, TableInfo.Column>();
    columns4.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
    columns4.put("apiSubmissionId", new TableInfo.Column("apiSubmissionId", "INTEGER", false, 0, null, 1));
    columns4.put("taskInstanceOwnerId", new TableInfo.Column("taskInstanceOwnerId", "TEXT", true, 0, null, 1));
    columns4.put("submissionData", new TableInfo.Column("submissionData", "TEXT", false, 0, null, 1));
    columns4.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, 1));
    columns4.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
    columns4.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
    final Set<TableInfo.ForeignKey> foreignKeys4 = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> indices4 = new LinkedHashSet<TableInfo.Index>();
    final TableInfo info4 = new TableInfo("local_outgoing_submissions", columns4, foreignKeys4, indices4);
    final TableInfo existingInfo4 = TableInfo.read(connection, "local_outgoing_submissions");
    if (!info4.equals(existingInfo4)) {
      return new RoomOpenDelegate.ValidationResult(false, "local_outgoing_submissions(ixnozo.worknestbarista.data.local.entities.LocalOutgoingSubmission).\n Expected:\n" + info4 + "\n" + " Found:\n" + existingInfo4);
    }
    // image_uploads and video_uploads are checked with identical column maps. A change to one
    // table's DDL needs only its own map updated.
    final Map<String, TableInfo.Column> columns5 = new LinkedHashMap<String, TableInfo.Column>();
    columns5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    columns5.put("apiSubmissionId", new TableInfo.Column("apiSubmissionId", "INTEGER", false, 0, null, 1));
    columns5.put("checklistItemId", new TableInfo.Column("checklistItemId", "TEXT", true, 0, null, 1));
    columns5.put("localUri", new TableInfo.Column("localUri", "TEXT", true, 0, null, 1));
    // s3Url and apiSubmissionId are the only nullable columns in this table, matching the DDL.
    columns5.put("s3Url", new TableInfo.Column("s3Url", "TEXT", false, 0, null, 1));
    columns5.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, 1));
    columns5.put("isAttempting", new TableInfo.Column("isAttempting", "INTEGER", true, 0, null, 1));
    columns5.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, 1));
    columns5.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
    final Set<TableInfo.ForeignKey> foreignKeys5 = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> indices5 = new LinkedHashSet<TableInfo.Index>();
    final TableInfo info5 = new TableInfo("image_uploads", columns5, foreignKeys5, indices5);
    final TableInfo existingInfo5 = TableInfo.read(connection, "image_uploads");
    if (!info5.equals(existingInfo5)) {
      return new RoomOpenDelegate.ValidationResult(false, "image_uploads(ixnozo.worknestbarista.data.local.entities.ImageUpload).\n Expected:\n" + info5 + "\n" + " Found:\n" + existingInfo5);
    }
    final Map<String, TableInfo.Column> columns6 = new LinkedHashMap<String, TableInfo.Column>();
    columns6.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
    columns6.put("apiSubmissionId", new TableInfo.Column("apiSubmissionId", "INTEGER", false, 0, null, 1));
    columns6.put("checklistItemId", new TableInfo.Column("checklistItemId", "TEXT", true, 0, null, 1));
    columns6.put("localUri", new TableInfo.Column("localUri", "TEXT", true, 0, null, 1));
    columns6.put("s3Url", new TableInfo.Column("s3Url", "TEXT", false, 0, null, 1));
    columns6.put("isUploaded", new TableInfo.Column("isUploaded", "INTEGER", true, 0, null, 1));
    columns6.put("isAttempting", new TableInfo.Column("isAttempting", "INTEGER", true, 0, null, 1));
    columns6.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, 1));
    columns6.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
    final Set<TableInfo.ForeignKey> foreignKeys6 = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> indices6 = new LinkedHashSet<TableInfo.Index>();
    final TableInfo info6 = new TableInfo("video_uploads", columns6, foreignKeys6, indices6);
    final TableInfo existingInfo6 = TableInfo.read(connection, "video_uploads");
    if (!info6.equals(existingInfo6)) {
      return new RoomOpenDelegate.ValidationResult(false, "video_uploads(ixnozo.worknestbarista.data.local.entities.VideoUpload).\n Expected:\n" + info6 + "\n" + " Found:\n" + existingInfo6);
    }
    // Seven of these columns match local_outgoing_submissions. The last three are the extra
    // columns, and of those only taskType is NOT NULL.
    final Map<String, TableInfo.Column> columns7 = new LinkedHashMap<String, TableInfo.Column>();
    columns7.put("localId", new TableInfo.Column("localId", "INTEGER", true, 1, null, 1));
    columns7.put("apiSubmissionId", new TableInfo.Column("apiSubmissionId", "INTEGER", false, 0, null, 1));
    columns7.put("taskInstanceOwnerId", new TableInfo.Column("taskInstanceOwnerId", "TEXT", true, 0, null, 1));
    columns7.put("submissionData", new TableInfo.Column("submissionData", "TEXT", false, 0, null, 1));
    columns7.put("syncStatus", new TableInfo.Column("syncStatus", "TEXT", true, 0, null, 1));
    columns7.put("retryCount", new TableInfo.Column("retryCount", "INTEGER", true, 0, null, 1));
    columns7.put("createdAt", new TableInfo.Column("createdAt", "INTEGER", true, 0, null, 1));
    columns7.put("targetEmployeeNic", new TableInfo.Column("targetEmployeeNic", "TEXT", false, 0, null, 1));
    columns7.put("dynamicFields", new TableInfo.Column("dynamicFields", "TEXT", false, 0, null, 1));
    columns7.put("taskType", new TableInfo.Column("taskType", "TEXT", true, 0, null, 1));
    final Set<TableInfo.ForeignKey> foreignKeys7 = new LinkedHashSet<TableInfo.ForeignKey>();
    final Set<TableInfo.Index> indices7 = new LinkedHashSet<TableInfo.Index>();
    final TableInfo info7 = new TableInfo("local_outgoing_log_entry_submissions", columns7, foreignKeys7, indices7);
    final TableInfo existingInfo7 = TableInfo.read(connection, "local_outgoing_log_entry_submissions");
    if (!info7.equals(existingInfo7)) {
      return new RoomOpenDelegate.ValidationResult(false, "local_outgoing_log_entry_submissions(ixnozo.worknestbarista.data.local.entities.LocalOutgoingLogEntrySubmission).\n Expected:\n" + info7 + "\n" + " Found:\n" + existingInfo7);
    }
    // log_entry_submissions is checked with the same column, key and index layout as submissions;
    // only the table and index names differ.
    final Map<String, TableInfo.Column> columns8 = new LinkedHashMap<String, TableInfo.Column>();
    columns8.put("localSubmissionId", new TableInfo.Column("localSubmissionId", "INTEGER", true, 1, null, 1));
    columns8.put("apiSubmissionId", new TableInfo.Column("apiSubmissionId", "INTEGER", false, 0, null, 1));
    columns8.put("taskInstanceOwnerId", new TableInfo.Column("taskInstanceOwnerId", "TEXT", true, 0, null, 1));
    columns8.put("inputType", new TableInfo.Column("inputType", "TEXT", false, 0, null, 1));
    columns8.put("value", new TableInfo.Column("value", "TEXT", false, 0, null, 1));
    columns8.put("submittedAt", new TableInfo.Column("submittedAt", "TEXT", false, 0, null, 1));
    columns8.put("submittedUserFirstName", new TableInfo.Column("submittedUserFirstName", "TEXT", false, 0, null, 1));
    columns8.put("submissionData", new TableInfo.Column("submissionData", "TEXT", false, 0, null, 1));
    final Set<TableInfo.ForeignKey> foreignKeys8 = new LinkedHashSet<TableInfo.ForeignKey>();
    foreignKeys8.add(new TableInfo.ForeignKey("tasks", "CASCADE", "NO ACTION", CollectionsKt.listOf("taskInstanceOwnerId"), CollectionsKt.listOf("taskInstanceId")));
    final Set<TableInfo.Index> indices8 = new LinkedHashSet<TableInfo.Index>();
    indices8.add(new TableInfo.Index("index_log_entry_submissions_taskInstanceOwnerId", false, CollectionsKt.listOf("taskInstanceOwnerId"), CollectionsKt.listOf("ASC")));
    final TableInfo info8 = new TableInfo("log_entry_submissions", columns8, foreignKeys8, indices8);
    final TableInfo existingInfo8 = TableInfo.read(connection, "log_entry_submissions");
    if (!info8.equals(existingInfo8)) {
      return new RoomOpenDelegate.ValidationResult(false, "log_entry_submissions(ixnozo.worknestbarista.data.local.entities.LogEntrySubmissionEntity).\n Expected:\n" + info8 + "\n" + " Found:\n" + existingInfo8);
    }
    // Reached only when all nine tables equal their expected descriptions. A null message goes
    // with a valid result.
    return new RoomOpenDelegate.ValidationResult(true, null);
  }

  /**
   * Set once in the constructor and used only by onOpen.
   */
  private final AppDatabase_Impl database;
}
