package tracer

/**
 * Installs DefaultExceptionHandler as the process-wide handler for uncaught exceptions. It wraps
 * the handler that was there before, which still runs after the crash file is written.
 */
object ExceptionHandler {
    @JvmStatic
    fun register() {
        val previous = Thread.getDefaultUncaughtExceptionHandler()
        if (previous is DefaultExceptionHandler) return
        Thread.setDefaultUncaughtExceptionHandler(
            DefaultExceptionHandler(previous ?: Thread.UncaughtExceptionHandler { _, e -> e.printStackTrace() })
        )
    }
}
