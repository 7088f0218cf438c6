// Stand-in for the Google Play services class com.google.android.gms.tasks.Task,
// for running the game on the JVM/Robolectric.
package com.google.android.gms.tasks;

/**
 * The outcome of work done by a Play services stand-in. The stand-ins finish their work before
 * handing a Task out (see Tasks), so it is always complete: a listener added is told at once,
 * on the calling thread.
 */
public final class Task<TResult> {

    private final TResult result;
    private final Exception exception;

    Task(TResult result, Exception exception) {
        this.result = result;
        this.exception = exception;
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener) {
        // Runs inline; real Tasks post to the main thread.
        listener.onComplete(this);
        return this;
    }

    @Override
    public String toString() {
        return isSuccessful() ? "Task{result=" + result + "}" : "Task{exception=" + exception + "}";
    }
}
