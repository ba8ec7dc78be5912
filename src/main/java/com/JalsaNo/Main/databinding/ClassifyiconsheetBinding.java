/*
 * Holds typed references to the views of the classifyiconsheet layout: two buttons, eight icon
 * images, an optional status image and a schedule spinner. inflate builds the layout and hands its
 * root to bind. bind looks up each child by id and either returns a binding or throws, naming the
 * first required view it could not find. Callers use the public fields directly and getRoot for
 * the ConstraintLayout itself.
 */
package com.JalsaNo.Main.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.JalsaNo.Main.R;

public final class ClassifyiconsheetBinding implements ViewBinding {
    @NonNull
    public final Button buttonCancel;
    @NonNull
    public final Button buttonOk;
    @NonNull
    public final ImageView icCar;
    @NonNull
    public final ImageView icDrone;
    @NonNull
    public final ImageView icMotorcycle;
    @NonNull
    public final ImageView icRunner;
    @NonNull
    public final ImageView icScooter;
    @NonNull
    public final ImageView icStar;
    @NonNull
    public final ImageView icTarget;
    @NonNull
    public final ImageView icTaxi;
    /**
     * The only field that may be null: bind stores whatever the lookup returns without checking
     * it.
     */
    @Nullable
    public final ImageView liveIconStatus;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Spinner spScheduleName;

    /**
     * Private so that instances come only from bind, after every required view has been found.
     */
    private ClassifyiconsheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel, @NonNull Button buttonOk, @NonNull ImageView icCar, @NonNull ImageView icDrone, @NonNull ImageView icMotorcycle, @NonNull ImageView icRunner, @NonNull ImageView icScooter, @NonNull ImageView icStar, @NonNull ImageView icTarget, @NonNull ImageView icTaxi, @Nullable ImageView liveIconStatus, @NonNull Spinner spScheduleName) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.icCar = icCar;
        this.icDrone = icDrone;
        this.icMotorcycle = icMotorcycle;
        this.icRunner = icRunner;
        this.icScooter = icScooter;
        this.icStar = icStar;
        this.icTarget = icTarget;
        this.icTaxi = icTaxi;
        this.liveIconStatus = liveIconStatus;
        this.spScheduleName = spScheduleName;
    }

    @NonNull
    public static ClassifyiconsheetBinding bind(@NonNull View rootView) {
        // Optional icons may be absent from some layout variants; only the required views are checked
        int id = R.id.button_cancel;
        Button buttonCancel = ViewBindings.findChildViewById(rootView, R.id.button_cancel);
        if (buttonCancel != null) {
            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById(rootView, R.id.button_ok);
            if (buttonOk != null) {
                id = R.id.ic_car;
                ImageView icCar = ViewBindings.findChildViewById(rootView, R.id.ic_car);
                if (icCar != null) {
                    id = R.id.ic_drone;
                    ImageView icDrone = ViewBindings.findChildViewById(rootView, R.id.ic_drone);
                    if (icDrone != null) {
                        id = R.id.ic_motorcycle;
                        ImageView icMotorcycle = ViewBindings.findChildViewById(rootView, R.id.ic_motorcycle);
                        if (icMotorcycle != null) {
                            id = R.id.ic_runner;
                            ImageView icRunner = ViewBindings.findChildViewById(rootView, R.id.ic_runner);
                            if (icRunner != null) {
                                id = R.id.ic_scooter;
                                ImageView icScooter = ViewBindings.findChildViewById(rootView, R.id.ic_scooter);
                                if (icScooter != null) {
                                    id = R.id.ic_star;
                                    ImageView icStar = ViewBindings.findChildViewById(rootView, R.id.ic_star);
                                    if (icStar != null) {
                                        id = R.id.ic_target;
                                        ImageView icTarget = ViewBindings.findChildViewById(rootView, R.id.ic_target);
                                        if (icTarget != null) {
                                            id = R.id.ic_taxi;
                                            ImageView icTaxi = ViewBindings.findChildViewById(rootView, R.id.ic_taxi);
                                            if (icTaxi != null) {
                                                // id is not updated before this lookup because a
                                                // null result is accepted and can never reach the
                                                // throw.
                                                ImageView liveIconStatus = ViewBindings.findChildViewById(rootView, R.id.live_icon_status);
                                                id = R.id.sp_scheduleName;
                                                Spinner spScheduleName = ViewBindings.findChildViewById(rootView, R.id.sp_scheduleName);
                                                if (spScheduleName != null) {
                                                    // The cast assumes the root is a ConstraintLayout;
                                                    // binding any other root type throws
                                                    // ClassCastException.
                                                    return new ClassifyiconsheetBinding((ConstraintLayout) rootView, buttonCancel, buttonOk, icCar, icDrone, icMotorcycle, icRunner, icScooter, icStar, icTarget, icTaxi, liveIconStatus, spScheduleName);
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the numeric id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    @NonNull
    public static ClassifyiconsheetBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is
        // never attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyiconsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here; passing parent still lets the inflater build layout
        // params for the root, and attaching is done separately below.
        View root = inflater.inflate(R.layout.classifyiconsheet, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true; otherwise this throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view that was passed to bind, typed as ConstraintLayout.
        return this.rootView;
    }
}
