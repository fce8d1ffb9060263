package app.logging;

/**
 * The logger configuration options.
 */
public final class LoggerConfig {

    public int logLevel;

    public boolean enabled;

    public int bufferSize;

    public LogLevel mode;

    public Logger logger;

    /**
     * Defaults are level 2, enabled, no buffer and FULL mode.
     */
    public LoggerConfig() {
        this.logLevel = 2;
        this.enabled = true;
        this.bufferSize = 0;
        this.mode = LogLevel.FULL;
    }

    /**
     * Gets the logger, creating it on first use.
     *
     * @return The actual logger.
     */
    public Logger getLogger() {
        // Created lazily, so a logger set in the public field beforehand is kept.
        if (this.logger == null) {
            this.logger = new Logger();
        }
        return this.logger;
    }

}
