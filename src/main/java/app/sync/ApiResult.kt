package app.sync

/**
 * The TaggedValue kinds under the names the action plan item actions use
 * (app/checklist5 SubmitItemAction): Error is TaggedValueFirst, Loading TaggedValueSecond and
 * Success TaggedValueThird.
 */
interface ApiResult {
    interface Error {
        companion object {
            operator fun invoke(data: Any?, message: String?) = TaggedValueFirst(data, message)
        }
    }

    interface Loading {
        companion object {
            operator fun invoke(data: Any?, message: String?) = TaggedValueSecond(data, message)
        }
    }

    interface Success

    /** Success and Error under the names the marshall action plan screen matches. */
    interface ApiSuccess

    interface ApiError {
        val message: String?
    }
}
