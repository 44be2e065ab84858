package app.sync

/** The date formats LambdaDispatcher kind 19 formats with: AppUtils'. */
typealias DateFormats = AppUtils
