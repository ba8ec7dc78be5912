/*
 * Binds the seven child views of the dialog_map layout to typed fields rooted in a LinearLayout: a
 * confirm text view, map image, map frame, location spinner, location error text, task layout and
 * task name. inflate creates the layout and passes its root to bind. bind checks each view in a
 * fixed order and throws on the first one missing, so a binding always carries every field
 * non-null.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;
import com.JalsaNo.Main.ui.calenderview.ui.MyCustomSpinner;

public final class DialogMapBinding implements ViewBinding {
    @NonNull
    public final TextView btnOK;
    @NonNull
    public final ImageView ivMap;
    @NonNull
    public final FrameLayout layoutMap;
    /**
     * The view found at spnLocations must be a MyCustomSpinner; a plain Spinner there would fail
     * the cast in bind.
     */
    @NonNull
    public final MyCustomSpinner spnLocations;
    @NonNull
    public final TextView tvLocationError;
    @NonNull
    public final RelativeLayout tvTaskLayout;
    @NonNull
    public final TextView tvTaskName;
    @NonNull
    private final LinearLayout rootView;

    private DialogMapBinding(@NonNull LinearLayout rootView, @NonNull TextView btnOK, @NonNull ImageView ivMap, @NonNull FrameLayout layoutMap, @NonNull MyCustomSpinner spnLocations, @NonNull TextView tvLocationError, @NonNull RelativeLayout tvTaskLayout, @NonNull TextView tvTaskName) {
        this.rootView = rootView;
        this.btnOK = btnOK;
        this.ivMap = ivMap;
        this.layoutMap = layoutMap;
        this.spnLocations = spnLocations;
        this.tvLocationError = tvLocationError;
        this.tvTaskLayout = tvTaskLayout;
        this.tvTaskName = tvTaskName;
    }

    @NonNull
    public static DialogMapBinding bind(@NonNull View rootView) {
        // Each lookup first records its id, so the exception after the nested ifs names the first
        // view not found; if tvTaskLayout is absent, the message names tvTaskLayout and no later
        // view is searched.
        int id = R.id.btnOK;
        TextView btnOK = ViewBindings.findChildViewById(rootView, R.id.btnOK);
        if (btnOK != null) {
            id = R.id.ivMap;
            ImageView ivMap = ViewBindings.findChildViewById(rootView, R.id.ivMap);
            if (ivMap != null) {
                id = R.id.layoutMap;
                FrameLayout layoutMap = ViewBindings.findChildViewById(rootView, R.id.layoutMap);
                if (layoutMap != null) {
                    id = R.id.spnLocations;
                    MyCustomSpinner spnLocations = ViewBindings.findChildViewById(rootView, R.id.spnLocations);
                    if (spnLocations != null) {
                        id = R.id.tvLocationError;
                        TextView tvLocationError = ViewBindings.findChildViewById(rootView, R.id.tvLocationError);
                        if (tvLocationError != null) {
                            id = R.id.tvTaskLayout;
                            RelativeLayout tvTaskLayout = ViewBindings.findChildViewById(rootView, R.id.tvTaskLayout);
                            if (tvTaskLayout != null) {
                                id = R.id.tvTaskName;
                                TextView tvTaskName = ViewBindings.findChildViewById(rootView, R.id.tvTaskName);
                                if (tvTaskName != null) {
                                    // Casting the root to LinearLayout means bind only accepts
                                    // views whose root is that type.
                                    return new DialogMapBinding((LinearLayout) rootView, btnOK, ivMap, layoutMap, spnLocations, tvLocationError, tvTaskLayout, tvTaskName);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null, since every success path returns above.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static DialogMapBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as passing a null parent and false, so the root is left detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater never attaches by itself; the parent, when given, only supplies layout
        // params.
        View root = inflater.inflate(R.layout.dialog_map, parent, false);
        if (attachToParent) {
            // Throws NullPointerException if attachToParent is true with a null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public LinearLayout getRoot() {
        return this.rootView;
    }
}
