/*
 * The error result; TaggedValue's message getter fulfils ApiError's message.
 */
package app.sync

class TaggedValueFirst(data: Any?, error: String?) : TaggedValue(data, error), ApiResult.Error, ApiResult.ApiError
