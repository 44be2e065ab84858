package annotation

/**
 * Marks a Retrofit call that is sent without the bearer token: AuthInterceptor reads it from the
 * method of the request's Invocation tag and then adds no Authorization header (login, register,
 * and the S3 upload PUT).
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class ChecklistRunner
