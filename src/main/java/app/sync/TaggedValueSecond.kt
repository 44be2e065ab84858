/*
 * The loading result, which ApiResult.Loading's invoke builds from data and message.
 */
package app.sync

class TaggedValueSecond(data: Any?, error: String?) : TaggedValue(data, error), ApiResult.Loading
