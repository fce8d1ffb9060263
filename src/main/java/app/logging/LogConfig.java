/*
 * An empty final class with no fields, methods or configuration state.
 */
package app.logging;

public final class LogConfig {
}
