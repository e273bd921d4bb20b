/*
 * The app's one logger: every service gets the same instance from the container and writes
 * through android.util.Log.
 */
package logging;

import android.util.Log;

/** Escreve as entradas do app no log do sistema. */
public class Logger {

    public void log(LogLevel level, String tag, String message, Throwable throwable) {
        switch (level) {
            case DEBUG:
                Log.d(tag, message, throwable);
                break;
            case INFO:
                Log.i(tag, message, throwable);
                break;
            case WARN:
                Log.w(tag, message, throwable);
                break;
            default:
                Log.e(tag, message, throwable);
                break;
        }
    }

    public void log(String tag, String message) {
        log(LogLevel.INFO, tag, message, null);
    }

    public void warn(String tag, String message) {
        log(LogLevel.WARN, tag, message, null);
    }

    public void error(String tag, String message, Throwable throwable) {
        log(LogLevel.ERROR, tag, message, throwable);
    }
}
