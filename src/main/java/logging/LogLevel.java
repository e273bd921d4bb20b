package logging;

/** Nível de uma entrada do log. */
public enum LogLevel {
    DEBUG,
    INFO,
    WARN,
    ERROR
}
