package contenttypes

/** The user list's item content type (no type, after the index's bounds check). */
typealias SectionContentType = cylerix.ui.ItemAccessor
