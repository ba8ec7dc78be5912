/*
 * Pairs an owner with two ints and exposes them through two unrelated callbacks, with no selector.
 * attachCompleter() treats owner as a DefaultSurfaceProcessor and forwards the ints with the
 * completer. onApplyWindowInsets() treats owner as margin layout params and forwards the ints, the
 * view and the insets to SearchView.b. Only the method that matches the stored owner's type runs
 * without a ClassCastException.
 */
package androidx.camera.core.processing;

import android.view.View;
import android.view.ViewGroup;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import com.google.android.material.search.SearchView;

public final class WindowInsetsAdapter implements CallbackToFutureAdapter.Resolver, OnApplyWindowInsetsListener {
    public final Object owner;
    public final int firstInt;
    public final int secondInt;

    public WindowInsetsAdapter(int i, int i2, Object obj) {
        this.owner = obj;
        this.firstInt = i;
        this.secondInt = i2;
    }

    @Override // androidx.concurrent.futures.CallbackToFutureAdapter.Resolver
    public Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        return DefaultSurfaceProcessor.b((DefaultSurfaceProcessor) this.owner, this.firstInt, this.secondInt, completer);
    }

    @Override // androidx.core.view.OnApplyWindowInsetsListener
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        return SearchView.b((ViewGroup.MarginLayoutParams) this.owner, this.firstInt, this.secondInt, view, windowInsetsCompat);
    }
}
