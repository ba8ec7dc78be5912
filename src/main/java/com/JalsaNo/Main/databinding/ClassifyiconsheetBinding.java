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

/**
 * View binding for the classifyiconsheet layout. Fields marked NonNull are checked in bind(),
 * while Nullable ones stay null when the layout lacks them.
 */
public final class ClassifyiconsheetBinding implements ViewBinding {
    @NonNull
    public final Button buttonCancel;
    @NonNull
    public final Button buttonOk;
    @Nullable
    public final ImageView icAircraft;
    @Nullable
    public final ImageView icAmbulance;
    @Nullable
    public final ImageView icBadge;
    @Nullable
    public final ImageView icBus;
    @NonNull
    public final ImageView icCar;
    @Nullable
    public final ImageView icDefaultUser;
    @NonNull
    public final ImageView icDrone;
    @Nullable
    public final ImageView icEngineer;
    @Nullable
    public final ImageView icEye;
    @Nullable
    public final ImageView icFlight;
    @Nullable
    public final ImageView icGuardian;
    @Nullable
    public final ImageView icHeavyVehicle;
    @Nullable
    public final ImageView icHelicopter;
    @NonNull
    public final ImageView icMotorcycle;
    @Nullable
    public final ImageView icMotorcycle0;
    @Nullable
    public final ImageView icPedestrian;
    @Nullable
    public final ImageView icPerson;
    @Nullable
    public final ImageView icPhone;
    @Nullable
    public final ImageView icPointScan;
    @Nullable
    public final ImageView icPolice;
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
    @Nullable
    public final ImageView icTaxi0;
    @Nullable
    public final ImageView icTracker;
    @Nullable
    public final ImageView icTrain;
    @Nullable
    public final ImageView icTram;
    @Nullable
    public final ImageView icUser;
    @Nullable
    public final ImageView icWarning;
    @Nullable
    public final ImageView liveIconStatus;
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Spinner spScheduleName;

    /**
     * The constructor is private so instances come only from bind(), which ensures the NonNull
     * arguments are present.
     */
    private ClassifyiconsheetBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonCancel, @NonNull Button buttonOk, @Nullable ImageView icAircraft, @Nullable ImageView icAmbulance, @Nullable ImageView icBadge, @Nullable ImageView icBus, @NonNull ImageView icCar, @Nullable ImageView icDefaultUser, @NonNull ImageView icDrone, @Nullable ImageView icEngineer, @Nullable ImageView icEye, @Nullable ImageView icFlight, @Nullable ImageView icGuardian, @Nullable ImageView icHeavyVehicle, @Nullable ImageView icHelicopter, @NonNull ImageView icMotorcycle, @Nullable ImageView icMotorcycle0, @Nullable ImageView icPedestrian, @Nullable ImageView icPerson, @Nullable ImageView icPhone, @Nullable ImageView icPointScan, @Nullable ImageView icPolice, @NonNull ImageView icRunner, @NonNull ImageView icScooter, @NonNull ImageView icStar, @NonNull ImageView icTarget, @NonNull ImageView icTaxi, @Nullable ImageView icTaxi0, @Nullable ImageView icTracker, @Nullable ImageView icTrain, @Nullable ImageView icTram, @Nullable ImageView icUser, @Nullable ImageView icWarning, @Nullable ImageView liveIconStatus, @NonNull Spinner spScheduleName) {
        this.rootView = rootView;
        this.buttonCancel = buttonCancel;
        this.buttonOk = buttonOk;
        this.icAircraft = icAircraft;
        this.icAmbulance = icAmbulance;
        this.icBadge = icBadge;
        this.icBus = icBus;
        this.icCar = icCar;
        this.icDefaultUser = icDefaultUser;
        this.icDrone = icDrone;
        this.icEngineer = icEngineer;
        this.icEye = icEye;
        this.icFlight = icFlight;
        this.icGuardian = icGuardian;
        this.icHeavyVehicle = icHeavyVehicle;
        this.icHelicopter = icHelicopter;
        this.icMotorcycle = icMotorcycle;
        this.icMotorcycle0 = icMotorcycle0;
        this.icPedestrian = icPedestrian;
        this.icPerson = icPerson;
        this.icPhone = icPhone;
        this.icPointScan = icPointScan;
        this.icPolice = icPolice;
        this.icRunner = icRunner;
        this.icScooter = icScooter;
        this.icStar = icStar;
        this.icTarget = icTarget;
        this.icTaxi = icTaxi;
        this.icTaxi0 = icTaxi0;
        this.icTracker = icTracker;
        this.icTrain = icTrain;
        this.icTram = icTram;
        this.icUser = icUser;
        this.icWarning = icWarning;
        this.liveIconStatus = liveIconStatus;
        this.spScheduleName = spScheduleName;
    }

    /**
     * Looks up each child under rootView and throws NullPointerException naming the first missing
     * required view, so it never returns null. rootView must be a ConstraintLayout or the final
     * cast fails.
     */
    @NonNull
    public static ClassifyiconsheetBinding bind(@NonNull View rootView) {
        // Optional icons may be absent from some layout variants; only the required views are checked
        int id = R.id.button_cancel;
        Button buttonCancel = ViewBindings.findChildViewById(rootView, R.id.button_cancel);
        if (buttonCancel != null) {
            id = R.id.button_ok;
            Button buttonOk = ViewBindings.findChildViewById(rootView, R.id.button_ok);
            if (buttonOk != null) {
                // These lookups set no id, because a null result is kept rather than reported.
                ImageView icAircraft = ViewBindings.findChildViewById(rootView, R.id.ic_aircraft);
                ImageView icAmbulance = ViewBindings.findChildViewById(rootView, R.id.ic_ambulance);
                ImageView icBadge = ViewBindings.findChildViewById(rootView, R.id.ic_badge);
                ImageView icBus = ViewBindings.findChildViewById(rootView, R.id.ic_bus);
                // Required views are nested so that the first failing one falls straight through
                // to the throw, with id still pointing at it.
                id = R.id.ic_car;
                ImageView icCar = ViewBindings.findChildViewById(rootView, R.id.ic_car);
                if (icCar != null) {
                    ImageView icDefaultUser = ViewBindings.findChildViewById(rootView, R.id.ic_defaultUser);
                    id = R.id.ic_drone;
                    ImageView icDrone = ViewBindings.findChildViewById(rootView, R.id.ic_drone);
                    if (icDrone != null) {
                        ImageView icEngineer = ViewBindings.findChildViewById(rootView, R.id.ic_engineer);
                        ImageView icEye = ViewBindings.findChildViewById(rootView, R.id.ic_eye);
                        ImageView icFlight = ViewBindings.findChildViewById(rootView, R.id.ic_flight);
                        ImageView icGuardian = ViewBindings.findChildViewById(rootView, R.id.ic_guardian);
                        ImageView icHeavyVehicle = ViewBindings.findChildViewById(rootView, R.id.ic_heavyVehicle);
                        ImageView icHelicopter = ViewBindings.findChildViewById(rootView, R.id.ic_helicopter);
                        id = R.id.ic_motorcycle;
                        ImageView icMotorcycle = ViewBindings.findChildViewById(rootView, R.id.ic_motorcycle);
                        if (icMotorcycle != null) {
                            ImageView icMotorcycle0 = ViewBindings.findChildViewById(rootView, R.id.ic_motorcycle0);
                            ImageView icPedestrian = ViewBindings.findChildViewById(rootView, R.id.ic_pedestrian);
                            ImageView icPerson = ViewBindings.findChildViewById(rootView, R.id.ic_person);
                            ImageView icPhone = ViewBindings.findChildViewById(rootView, R.id.ic_phone);
                            ImageView icPointScan = ViewBindings.findChildViewById(rootView, R.id.ic_point_scan);
                            ImageView icPolice = ViewBindings.findChildViewById(rootView, R.id.ic_police);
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
                                                ImageView icTaxi0 = ViewBindings.findChildViewById(rootView, R.id.ic_taxi0);
                                                ImageView icTracker = ViewBindings.findChildViewById(rootView, R.id.ic_tracker);
                                                ImageView icTrain = ViewBindings.findChildViewById(rootView, R.id.ic_train);
                                                ImageView icTram = ViewBindings.findChildViewById(rootView, R.id.ic_tram);
                                                ImageView icUser = ViewBindings.findChildViewById(rootView, R.id.ic_user);
                                                ImageView icWarning = ViewBindings.findChildViewById(rootView, R.id.ic_warning);
                                                ImageView liveIconStatus = ViewBindings.findChildViewById(rootView, R.id.live_icon_status);
                                                id = R.id.sp_scheduleName;
                                                Spinner spScheduleName = ViewBindings.findChildViewById(rootView, R.id.sp_scheduleName);
                                                if (spScheduleName != null) {
                                                    // This is reached only when all eleven required
                                                    // views were found: both buttons, the car, drone,
                                                    // motorcycle, runner, scooter, star, target and taxi
                                                    // icons, and the spinner.
                                                    return new ClassifyiconsheetBinding((ConstraintLayout) rootView, buttonCancel, buttonOk, icAircraft, icAmbulance, icBadge, icBus, icCar, icDefaultUser, icDrone, icEngineer, icEye, icFlight, icGuardian, icHeavyVehicle, icHelicopter, icMotorcycle, icMotorcycle0, icPedestrian, icPerson, icPhone, icPointScan, icPolice, icRunner, icScooter, icStar, icTarget, icTaxi, icTaxi0, icTracker, icTrain, icTram, icUser, icWarning, liveIconStatus, spScheduleName);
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
        // getResourceName turns id into the full resource name for the message. Every failed check
        // ends here.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

    /**
     * This overload inflates without a parent, so no layout params are generated for the root from
     * the XML.
     */
    @NonNull
    public static ClassifyiconsheetBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ClassifyiconsheetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout root itself, which bind() needs.
        // Passing parent still lets its layout params apply to that root.
        View root = inflater.inflate(R.layout.classifyiconsheet, parent, false);
        // parent must be non-null whenever attachToParent is true, otherwise addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        // Binding runs after the optional addView, so if a required view is missing the root is
        // already attached when the exception is thrown.
        return bind(root);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
