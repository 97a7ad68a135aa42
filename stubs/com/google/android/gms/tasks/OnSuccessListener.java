/* Stand-in for Google Play services tasks (not served here): only what PhotoQuiz calls; every task is complete. */
package com.google.android.gms.tasks;

public interface OnSuccessListener<T> {
    void onSuccess(T result);
}
