package rows

// The lazy-list pieces that the graph's merged class (androidx/compose/foundation/lazy/layout/j_2)
// builds its rows from, under the names it gives them (its item content is RowContent.kt).

/** Item key: the key selector applied to the list's element at the given index. */
typealias RowKey = app.ui.screens.CallbackDispatcher

/** Item content type: no type, after the index's bounds check. */
typealias RowContentType = app.ui.screens.IndexedListGetter
