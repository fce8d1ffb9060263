/*
 * Two-valued enum; LoggerConfig uses FULL as its default mode.
 */
package app.logging;

public enum LogLevel {

    FULL,

    NONE
}
