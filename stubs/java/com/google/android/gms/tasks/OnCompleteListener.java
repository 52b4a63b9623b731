// Stand-in for Google Play services tasks (OnCompleteListener) so the app builds and runs here (not the real library).
package com.google.android.gms.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
