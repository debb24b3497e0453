/*
 * Declares an empty interface in app.config with no methods to implement.
 */
package app.config;

public interface ConfigCallback {
}
