/*
 * The three load states a Resource can report: success, error and loading.
 */
package app.music;

public enum ResourceStatus {
    SUCCESS,
    ERROR,
    LOADING;
}
