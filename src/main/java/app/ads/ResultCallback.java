/*
 * Single-method callback reporting whether an operation succeeded, plus a message.
 */
package app.ads;

public interface ResultCallback {
    void onResult(boolean success, String message);
}
