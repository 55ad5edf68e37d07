/*
 * Callback that receives a task position and a message string.
 */
package app.gallery;

public interface TaskEventListener {

    void onTaskEvent(int position, String message);

}
