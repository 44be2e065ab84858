/*
 * The success result; its tag defaults to null, so data alone builds it.
 */
package app.sync

class TaggedValueThird(data: Any?, error: String? = null) : TaggedValue(data, error), ApiResult.Success, ApiResult.ApiSuccess
