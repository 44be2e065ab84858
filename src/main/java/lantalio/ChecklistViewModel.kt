package lantalio

import app.repository.UserPreferencesRepository
import android.content.Context
import android.util.Log
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.checklist.ChecklistDao
import app.checklist.SubmissionSyncStatusConverter
import app.repository.DataStoreHolder
import app.repository.TaskRepository
import app.repository.UserPreferencesHolder
import app.model.TaskEntity
import app.sync.MasterDataSyncer
import app.sync.TaskMapper
import app.sync.TaggedValue
import app.sync.AppUtils.isTimeWithinSlot
import branchstatus.SortComparator
import com.google.gson.Gson
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import ixnozo.worknestbarista.data.dto.AuditSubmissionData
import ixnozo.worknestbarista.data.dto.ChecklistItemDetailData
import ixnozo.worknestbarista.data.dto.ChecklistItemStatus
import ixnozo.worknestbarista.data.dto.TimeSlotDisplayInfo
import ixnozo.worknestbarista.data.dto.getThemeForCompany
import java.time.LocalTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeParseException
import java.util.Locale
import javax.inject.Inject

@HiltViewModel
class ChecklistViewModel @Inject constructor(
    internal val taskRepository: ChecklistDao,
    private val dataSource: SubmissionSyncStatusConverter,
    internal val checklistUseCase: TaskRepository,
    private val timeSlotUseCase: DataStoreHolder,
    private val completionUseCase: UserPreferencesHolder,
    private val analyticsTracker: UserPreferencesRepository,
    internal val companyConfig: MasterDataSyncer,
    internal val appContext: Context,
    internal val gson: Gson
) : ViewModel() {

    val theme = MutableStateFlow(getThemeForCompany()).asStateFlow()
    private val _progressLabel: MutableStateFlow<String> = MutableStateFlow("0/0")
    val progressLabel: StateFlow<String> = _progressLabel.asStateFlow()
    internal val _allTasks: MutableStateFlow<List<ChecklistItemDetailData>> = MutableStateFlow(emptyList())
    private val _isLoading: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isLoading: StateFlow<Boolean> = _isLoading.asStateFlow()
    private val _errorMessage: MutableStateFlow<String?> = MutableStateFlow(null)
    val errorMessage: StateFlow<String?> = _errorMessage.asStateFlow()
    private val _groupedItems: MutableStateFlow<Map<String?, List<ChecklistItemDetailData>>> = MutableStateFlow(emptyMap())
    val groupedItems: StateFlow<Map<String?, List<ChecklistItemDetailData>>> = _groupedItems.asStateFlow()
    private val _hasSubLocations: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val hasSubLocations: StateFlow<Boolean> = _hasSubLocations.asStateFlow()
    private val _visibleItems: MutableStateFlow<List<ChecklistItemDetailData>> = MutableStateFlow(emptyList())
    val visibleItems: StateFlow<List<ChecklistItemDetailData>> = _visibleItems.asStateFlow()
    internal val _timeSlots: MutableStateFlow<List<TimeSlotDisplayInfo>> = MutableStateFlow(emptyList())
    val timeSlots: StateFlow<List<TimeSlotDisplayInfo>> = _timeSlots.asStateFlow()
    private val _selectedTime: MutableStateFlow<String?> = MutableStateFlow(null)
    val selectedTime: StateFlow<String?> = _selectedTime.asStateFlow()
    private val _isAfterSlot: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isAfterSlot: StateFlow<Boolean> = _isAfterSlot.asStateFlow()
    private val _progress: MutableStateFlow<Double> = MutableStateFlow(0.0)
    val progress: StateFlow<Double> = _progress.asStateFlow()
    private val _pendingRetry: MutableStateFlow<Any?> = MutableStateFlow(null)
    val pendingRetry: StateFlow<Any?> = _pendingRetry.asStateFlow()
    private var lastSlotIndex: Int? = null
    private var lastStartTime: String? = null
    private var lastLocation: String? = null
    private var lastItems: List<ChecklistItemDetailData> = emptyList()
    private val _unknownStatus: MutableStateFlow<String> = MutableStateFlow("Unknown")
    val unknownStatus: StateFlow<String> = _unknownStatus.asStateFlow()
    private val _errorDetail: StateFlow<Any?> = MutableStateFlow<Any?>(null).asStateFlow()
    private val _isCurrentSlot: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isCurrentSlot: StateFlow<Boolean> = _isCurrentSlot.asStateFlow()
    private val _isPastSlot: MutableStateFlow<Boolean> = MutableStateFlow(false)
    val isPastSlot: StateFlow<Boolean> = _isPastSlot.asStateFlow()
    private val _isUpcoming: MutableStateFlow<Boolean> = MutableStateFlow(false)
    private val _slotStatus: StateFlow<Any?> = MutableStateFlow<Any?>(null).asStateFlow()
    val companyName = companyConfig.syncStateReadOnly
    val companyDetail = companyConfig.syncProgress
    /**
     * This is a Compose snapshot map, so UI reading it recomposes when a section's expanded flag
     * changes.
     */
    private val _expandedSections = mutableStateMapOf<String, Boolean>()
    val expandedSections: SnapshotStateMap<String, Boolean> = _expandedSections
    private val _retryCount: MutableStateFlow<Int> = MutableStateFlow(0)
    val retryCount: StateFlow<Int> = _retryCount.asStateFlow()

    // The screen's jobs (TimeSlotLoadJob, ValviVikItemJob, progressSummary) read the state
    // holders under these names.
    internal val allTasksState get() = _allTasks
    internal val loadingState get() = _isLoading
    internal val errorState get() = _errorMessage
    internal val isAfterSlotState get() = _isAfterSlot
    internal val timeSlotsState get() = _timeSlots
    internal val selectedTimeState get() = _selectedTime
    internal val progressLabelState get() = _progressLabel
    internal val pendingRetryState get() = _pendingRetry
    internal val retryCountState get() = _retryCount

    // The item detail screen (ChecklistItemDetailScreen, its content and MainContent) reads the
    // view model's states under these names.
    val themeState get() = theme
    /** The card's granted actions (PermissionUtils), handed down as the screen's message text. */
    val isSubmitting get() = unknownStatus
    /** Every task of the loaded checklist; the comment dialog finds its task here. */
    val categories: StateFlow<List<ChecklistItemDetailData>> get() = _allTasks
    /** Whether the items are grouped by sub-location, so the list shows collapsible sections. */
    val scratchItems get() = hasSubLocations
    val syncState get() = companyName
    val syncProgress get() = companyDetail
    val expandedSectionsView get() = expandedSections
    val slotStatusState get() = _slotStatus
    @Suppress("UNCHECKED_CAST")
    val errorDetailState get() = _errorDetail as StateFlow<TaggedValue?>

    // The user form's slot and task handlers (userdetails.FieldUpdateLambda, kinds 9 and else)
    // read and set the state under these names.
    internal val _selectedScheduledTime get() = _selectedTime
    internal val expandedTasks get() = _expandedSections
    /** Every loaded task of the checklist, whatever slot is picked (TimeSlotLoadJob, load). */
    internal val _allTasksBeforeFiltering: MutableStateFlow<List<ChecklistItemDetailData>> = MutableStateFlow(emptyList())
    internal val _selectedTask = MutableLiveData<ChecklistItemDetailData>()
    internal val _allSubmissions: MutableStateFlow<List<AuditSubmissionData>> = MutableStateFlow(emptyList())
    internal val _showSubmitButton = MutableStateFlow(false)
    internal val _showResubmitButton = MutableStateFlow(false)
    internal val ChecklistItemDetailData.submissions get() = historicalSubmissions

    /** Opens a collapsed sub-location section, or collapses an open one. */
    fun toggleSection(section: String) {
        _expandedSections[section] = !(_expandedSections[section] ?: false)
    }

    /** Records the yes/no answer ("YES" or "NO") of the task; it is saved when the task is submitted. */
    fun updateYesNoSelection(taskInstanceId: String, selection: String) {
        updateItem(taskInstanceId) { it.copy(yesNoSelection = selection) }
    }

    /** Drops the task's photo or video at [index] of its media list. */
    fun removePhoto(taskInstanceId: String, index: Int) {
        updateItem(taskInstanceId) { item ->
            val url = item.photoUrls.getOrNull(index)
            item.copy(photoUrls = item.photoUrls.filterIndexed { i, _ -> i != index }, videoUrls = item.videoUrls - listOfNotNull(url))
        }
    }

    /**
     * The recorded media's edit of an item (sales/dashboard SwitchLambda kind 21, a merged class that
     * is out): the url joins the photos, and the videos too when it names a video; a url already
     * there is not added twice.
     */
    internal fun withMedia(uri: android.net.Uri): (ChecklistItemDetailData) -> ChecklistItemDetailData = { data ->
        val url = uri.toString()
        data.copy(
            photoUrls = (data.photoUrls + url).toSet().toList(),
            videoUrls = if (isVideoUrl(url)) (data.videoUrls + url).toSet().toList() else data.videoUrls
        )
    }

    /** "I Agree" on the verification tasks: they are completed together (submitCompletions). */
    fun SubmitActionAll(items: List<ChecklistItemDetailData>) {
        viewModelScope.launch { submitCompletions(ArrayList(items)) }
    }

    internal fun splitMediaPaths(urls: List<String>): ClassifiedMedia = splitMedia(urls)

    /** The layer's tasks of the given category and branches, with their local answers and images. */
    internal suspend fun logTaskStatuses(tasks: List<TaskEntity>): List<ChecklistItemDetailData> =
        TaskMapper(gson, dataSource).toDetailData(taskRepository, timeSlotUseCase.dataStore, tasks)

    /** The checklist the screen's initial load last asked for (layer, category, branches). */
    private var loadedChecklist: List<Any>? = null

    /**
     * Loads the checklist of layer [categoryKey] for category [allFilters] and the branch ids in [sections]. It is the
     * screen's initial load: the screen coming back to the same checklist (from the QR scanner or the drawing screen)
     * keeps the loaded items with their answers not yet saved, which the scan or the drawing then adds to.
     */
    fun fetchRoutineItems(categoryKey: Int, roleKey: String, allFilters: String, sections: List<Any>) {
        val checklist = listOf(categoryKey, allFilters, sections)
        if (checklist == loadedChecklist && _allTasks.value.isNotEmpty()) return
        loadedChecklist = checklist
        _isLoading.value = true
        _errorMessage.value = null
        viewModelScope.launch { TimeSlotLoadJob(allFilters, categoryKey, this@ChecklistViewModel, sections.map { it.toString().toInt() }).run() }
    }

    fun submitCompletedTask(item: ChecklistItemDetailData) {
        viewModelScope.launch { ValviVikItemJob(this@ChecklistViewModel, item).run() }
    }

    init {
        // Slot flags are recomputed whenever the selected time changes to a non-null value.
        // StateFlow drops equal values, so selecting the same time twice runs this only once.
        viewModelScope.launch {
            _selectedTime.collect { time ->
                if (time != null) updateTimeSlotState(time)
            }
        }
    }

    internal fun resetState() {
        _allTasks.value = emptyList()
        _visibleItems.value = emptyList()
        _timeSlots.value = emptyList()
        _selectedTime.value = null
        _isAfterSlot.value = false
        _progress.value = 0.0
        _isCurrentSlot.value = false
        _isPastSlot.value = false
        _isUpcoming.value = false
    }

    internal fun isContentUri(uri: String): Boolean =
        uri.startsWith("content://", ignoreCase = true) || uri.startsWith("file://", ignoreCase = true)

    internal fun refreshItems(selectedTime: String?) {
        var itemsToProcess = _allTasks.value
        if (selectedTime != null) {
            itemsToProcess = itemsToProcess.filter { it.scheduledTime == selectedTime }
        } else {
            if (_timeSlots.value.isEmpty()) {
                _isUpcoming.value = true
                _isCurrentSlot.value = false
                _isPastSlot.value = false
            }
        }
        val sortedItems = itemsToProcess.sortedWith(SortComparator(12))
        val groupedLocal = mutableMapOf<String?, MutableList<ChecklistItemDetailData>>()
        sortedItems.forEach { item ->
            val subLoc = item.subLocationName
            // mutableMapOf keeps insertion order, so groups appear in the order of their first
            // sorted item. Items with no sub-location share the null key.
            val group = groupedLocal.getOrPut(subLoc) { mutableListOf() }
            group.add(item)
        }
        // An empty-string key counts the same as null, so it does not by itself mark the list as
        // having sub-locations.
        val hasSub = groupedLocal.keys.any { key -> !key.isNullOrEmpty() }
        _hasSubLocations.value = hasSub
        _groupedItems.value = groupedLocal
        // When any sub-location exists, the flat list is left empty, so the progress computed
        // below is 0.0.
        if (_hasSubLocations.value) {
            _visibleItems.value = emptyList()
        } else {
            val sorted = itemsToProcess.sortedWith(SortComparator(13))
            _visibleItems.value = sorted
        }
        val source = _visibleItems.value
        if (source.isEmpty()) {
            _progress.value = 0.0
            return
        }
        // Progress is based on mandatory items when there are any, otherwise on all items
        val mandatoryTotal = source.count { item -> item.isMandatory }
        val mandatoryCompletedCount = source.count { item -> item.isMandatory && (item.status == ChecklistItemStatus.completed) }
        var percentage = 0.0
        if (mandatoryTotal > 0) {
            // Optional items are ignored here. For example, 3 of 4 mandatory items completed gives
            // 75.0, whatever the optional ones show.
            percentage = (mandatoryCompletedCount.toDouble() / mandatoryTotal) * 100.0
        } else {
            // With no mandatory items, every item counts. For example, 2 completed out of 5 gives
            // 40.0.
            val total = source.size
            val completed = source.count { it.status == ChecklistItemStatus.completed }
            if (total > 0) percentage = (completed.toDouble() / total) * 100.0
        }
        _progress.value = percentage
    }

    fun load(startTime: String?, location: String?, slotIndex: Int?, items: List<ChecklistItemDetailData>) {
        // Same slot already loaded: only refresh the slot state
        if (_allTasks.value.isNotEmpty() && lastSlotIndex == slotIndex && lastStartTime == startTime && _selectedTime.value != null) {
            // A repeat call for the same slot index and start time keeps the loaded items and
            // ignores the items argument. It re-runs the slot check directly, because setting the
            // same time again would not make the StateFlow emit.
            _selectedTime.value?.let { updateTimeSlotState(it) }
            return
        }
        lastSlotIndex = slotIndex
        lastStartTime = startTime
        lastLocation = location
        lastItems = items
        _isLoading.value = true
        _errorMessage.value = null
        _allTasks.value = emptyList()
        _visibleItems.value = emptyList()
        _timeSlots.value = emptyList()
        _selectedTime.value = null
        _progress.value = 0.0
        _isCurrentSlot.value = false
        _isPastSlot.value = false
        _isUpcoming.value = false
        _retryCount.value = 0
        // The items are applied in a coroutine, so isLoading stays true until then. The reset
        // above is visible to collectors first.
        viewModelScope.launch {
            _allTasks.value = items
            _allTasksBeforeFiltering.value = items
            _selectedTime.value = startTime
            refreshItems(startTime)
            _isLoading.value = false
        }
    }

    fun retry() {
        _pendingRetry.value = null
        _allTasks.value = emptyList()
        // Clearing the tasks first makes load skip its same-slot shortcut and reload from the last
        // arguments. That reload also resets retryCount to 0.
        load(lastStartTime, lastLocation, lastSlotIndex, lastItems)
    }

    fun updateItem(
        taskInstanceId: String,
        transform: Function1<ChecklistItemDetailData, ChecklistItemDetailData>
    ) {
        // A new list is published on every match. If transform returns an item equal to the old
        // one, the StateFlow sees an equal value and does not emit.
        val mutableList = _allTasks.value.toMutableList()
        val index = mutableList.indexOfFirst { item -> item.taskInstanceId == taskInstanceId }
        if (index != -1) {
            // Only the first item with this id is replaced.
            mutableList[index] = transform(mutableList[index])
            _allTasks.value = mutableList.toList()
            // The change is filtered against the current selection so that the groups, visible
            // items and progress stay in step.
            refreshItems(_selectedTime.value)
        } else {
            Log.w("UpdateItemState", "Item with ID $taskInstanceId not found in _allTasks.")
        }
    }

    /**
     * Update slot status and related UI flags based on current time and selected slot
     */
    fun updateTimeSlotState(startTime: String?) {
        // A start time with no matching slot, including null, clears all three flags.
        val selected = _timeSlots.value.firstOrNull { it.startTime == startTime } ?: run {
            _isCurrentSlot.value = false
            _isPastSlot.value = false
            _isUpcoming.value = false
            return
        }

        // Get current time in Sri Lanka timezone
        val currentLocal = java.time.LocalTime.now(zone)
        
        val slotStart = parseTime(selected.startTime)
        val durationMinutes = selected.durationMinutes
        
        if (slotStart == null) {
            _isCurrentSlot.value = false
            _isPastSlot.value = false
            _isUpcoming.value = false
            return
        }
        
        // plusMinutes wraps past midnight. For example, 23:30 plus 60 minutes gives 00:30, which
        // is earlier than the start.
        val slotEnd = slotStart.plusMinutes(durationMinutes.toLong())

        val isWithinSlot = isTimeWithinSlot(currentLocal, selected.startTime, durationMinutes)
        _isUpcoming.value = isWithinSlot

        if (isWithinSlot) {
            // Time is within the slot
            _isCurrentSlot.value = false
            _isPastSlot.value = false
        } else {
            // Time is outside the slot
            val isCurrentTimeBeforeSlotStart = currentLocal.isBefore(slotStart)
            _isPastSlot.value = isCurrentTimeBeforeSlotStart
            
            // Slot end wraps past slot start (e.g. a slot crossing midnight)
            if (slotEnd.isBefore(slotStart) || (slotEnd.equals(slotStart) && durationMinutes > 0)) {
                // A duration of 1440 minutes brings the end back to the start time, and it is
                // handled as a wrapping slot.
                val isCurrentTimeAfterSlotEnd = currentLocal.isAfter(slotEnd)
                _isCurrentSlot.value = isCurrentTimeAfterSlotEnd && currentLocal.isAfter(slotStart)
            } else {
                _isCurrentSlot.value = currentLocal.isAfter(slotEnd)
            }
            
            if (_isPastSlot.value) _isCurrentSlot.value = false else _isCurrentSlot.value = true
        }
    }

    companion object {
        /**
         * Slot times are compared in this fixed zone, not the device zone, so the result does not
         * depend on the phone's setting.
         */
        val zone: ZoneId = ZoneId.of("Asia/Colombo")
        private val timeWithSecondsFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm:ss")
        private val timeFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("HH:mm")

        /**
         * Parses a slot time given as HH:mm:ss or HH:mm, or returns null.
         */
        fun parseTime(time: String?): LocalTime? {
            if (time == null) return null
            return try {
                // HH:mm:ss is tried first, and "08:30" then parses through HH:mm. HH needs two
                // digits, so "8:30" returns null.
                LocalTime.parse(time, timeWithSecondsFormatter)
            } catch (e: DateTimeParseException) {
                try {
                    LocalTime.parse(time, timeFormatter)
                } catch (e2: DateTimeParseException) {
                    null
                }
            }
        }

        private fun isVideoUrl(url: String): Boolean {
            val lower = url.lowercase(Locale.ROOT)
            // The lowercase step makes the extension check case-insensitive. Any URL containing
            // "/video/" also counts as a video.
            return lower.endsWith(".mp4") || lower.endsWith(".mov") || lower.endsWith(".mkv") ||
                lower.endsWith(".webm") || lower.endsWith(".3gp") || lower.contains("/video/")
        }

        /**
         * Parses an ISO offset timestamp to epoch millis, falling back to a UTC millisecond pattern.
         */
        @JvmStatic fun parseIsoToEpochMillis(value: String?): Long? {
            if (value == null) return null
            return try {
                // ISO offsets such as "+05:30" or "Z" are accepted here.
                OffsetDateTime.parse(value, DateTimeFormatter.ISO_OFFSET_DATE_TIME).toInstant().toEpochMilli()
            } catch (e: DateTimeParseException) {
                try {
                    // The fallback needs exactly three fraction digits followed by an offset
                    // letter or number.
                    OffsetDateTime.parse(
                        value,
                        DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSX").withZone(ZoneOffset.UTC)
                    ).toInstant().toEpochMilli()
                } catch (e2: DateTimeParseException) {
                    null
                }
            } catch (e: Exception) {
                null
            }
        }

        /**
         * Trims and de-duplicates the urls, separating videos from other media.
         */
        private fun splitMedia(urls: List<String>): ClassifiedMedia {
            val imageUrls = ArrayList<String>()
            val videoUrls = ArrayList<String>()
            val seen = LinkedHashSet<String>()
            for (url in urls) {
                val trimmed = url.trim()
                // Blank entries are dropped. Duplicates are compared after trimming, and the first
                // occurrence keeps its position.
                if (!trimmed.isBlank() && seen.add(trimmed)) {
                    if (isVideoUrl(trimmed)) {
                        videoUrls.add(trimmed)
                        continue
                    }
                    imageUrls.add(trimmed)
                }
            }
            return ClassifiedMedia(imageUrls, videoUrls)
        }
    }
}
