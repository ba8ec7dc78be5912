/*
 * Implements a push-to-talk floating button that can also be dragged inside its parent. onTouch
 * turns touches into codes for the TouchActionListener. ACTION_DOWN is only reported after a
 * delay, through onPressTimeout, and only if no drag, release or cancel came first. Moves below a
 * distance threshold report 7, and larger moves report ACTION_MOVE and drag the button. On
 * release, ACTION_UP is reported and the button either clicks or snaps toward an edge. The
 * thresholds are static fields loaded from "PTT_PREFS" at construction, so all buttons share them.
 */
package com.JalsaNo.Main.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.JalsaNo.Main.R;
import com.JalsaNo.Util.DeviceModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public class MovableFloatingActionButton extends FloatingActionButton implements View.OnTouchListener {

    /**
     * From Android 11 (R) on, the defaults are larger: 100 instead of 30 for the drag threshold
     * and 200 ms instead of 100 ms for the press delay.
     */
    public static final float DEFAULT_PTT_PRESS_DISPLACEMENT_THRESHOLD = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R?100:30;
    public static final float DEFAULT_PTT_BASE_POSITION_DISPLACEMENT_DIFFERENCE = 10;
    public static final int DEFAULT_PTT_PRESS_TIME_THRESHOLD = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R?200:100;

    /**
     * Being static, a change here made through any instance, or a reload by any newly constructed
     * button, applies to every button.
     */
    public static float SETTING_PTT_PRESS_DISPLACEMENT_THRESHOLD = DEFAULT_PTT_PRESS_DISPLACEMENT_THRESHOLD;
    public static float SETTING_PTT_BASE_POSITION_DISPLACEMENT_DIFFERENCE = 10;
    public static int SETTING_PTT_PRESS_TIME_THRESHOLD = DEFAULT_PTT_PRESS_TIME_THRESHOLD;

    public static int LARGE_SIZE = 120;
    public static  int SMALL_SIZE = 60;

    private float posX = 0;
    private float posY = 0;
    /**
     * Holds the last action code set by onTouch; onPressTimeout reads it to decide whether the
     * delayed ACTION_DOWN still applies.
     */
    private int lastAction;
    public Context mContext;
    private boolean isDraggable;
    /**
     * dX and dY are the offset from the raw touch point to the view's x and y at ACTION_DOWN.
     * Adding them to later raw points keeps the button at the same spot under the finger.
     */
    private float dX;
    private float dY;
    private float lastDownRawX;
    private float lastDownRawY;
    private float displacementSinceLastDownPx;
    private float displacementSinceLastDownDp;
    public TouchActionListener touchActionListener;
    private SharedPreferences prefs;

    public MovableFloatingActionButton(Context context) {
        super(context);
        mContext = context;
        init(context, null);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init(context, attrs);
    }

    public MovableFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        // custom attrs in xml
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MovableFloatingActionButton, 0, 0);
        // Attribute index 0 of the styleable decides draggability: 0, which is also the default
        // when the attribute is unset, makes the button draggable. Recycling returns the
        // TypedArray once it is read.
        setDraggable(a.getInt(0, 0) == 0);
        a.recycle();

        setOnTouchListener(this);

        prefs = context.getSharedPreferences("PTT_PREFS", Context.MODE_PRIVATE);

        // prefs must be assigned before this call, because initializePttDragSettings reads from
        // it.
        initializePttDragSettings();
    }

    private void initializePttDragSettings(){

        // Each setting falls back to its DEFAULT_ constant when its key has never been stored.
        SETTING_PTT_BASE_POSITION_DISPLACEMENT_DIFFERENCE = prefs.getFloat("ptt_drag_tolerance", DEFAULT_PTT_BASE_POSITION_DISPLACEMENT_DIFFERENCE);
        SETTING_PTT_PRESS_DISPLACEMENT_THRESHOLD = prefs.getFloat("ptt_drag_threshold", DEFAULT_PTT_PRESS_DISPLACEMENT_THRESHOLD);
        SETTING_PTT_PRESS_TIME_THRESHOLD = prefs.getInt("ptt_time_threshold", DEFAULT_PTT_PRESS_TIME_THRESHOLD);

    }

    /**
     * The three change methods only update the static fields and write nothing to prefs, so the
     * next constructed button reloads the stored values over them.
     */
    public void changePttDragThreshold(float dragThreshold){

        SETTING_PTT_PRESS_DISPLACEMENT_THRESHOLD = dragThreshold;
    }

    public void changePttDragTolerance(float dragTolerance){

        SETTING_PTT_BASE_POSITION_DISPLACEMENT_DIFFERENCE = dragTolerance;
    }

    public void changePttTimeThreshold(int timeThreshold){

        SETTING_PTT_PRESS_TIME_THRESHOLD = timeThreshold;
    }

    @Override
    public void invalidate() {
        super.invalidate();


    }

    public boolean isDraggable() {
        return isDraggable;
    }

    /**
     * Before layout, getWidth() normally returns 0, so when this is called from init both widths
     * can be 0 and neither branch moves anything.
     */
    public void setDraggable(boolean isDraggable) {
        this.isDraggable = isDraggable;

        View parent = getRootView();
        int parentWidth = parent.getWidth();

        float childWidth = getWidth();
        int parentBottom = parent.getBottom();
        int childHeight = getHeight();

        // A remembered drag position is restored instantly; posX and posY both being 0 counts as
        // nothing remembered.
        if(isDraggable && (posX != 0 || posY != 0)) {
            animate().x(posX).y(posY).setDuration(0).start();
        }
        else if (parentWidth - childWidth != 0){
            // This local variable shadows the posY field, so the remembered position is left
            // untouched; getBottom() - getHeight() is the view's layout top.
            float posY = getBottom() - getHeight();
            if (DeviceModel.isRG725()) {
                posY = posY - 30;
            }
                animate().x((parentWidth -childWidth)/2).y(posY).setDuration(0).start();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent event) {

        int X = (int) event.getRawX();
        int Y = (int) event.getRawY();

        switch (event.getActionMasked()) {

            case MotionEvent.ACTION_DOWN:

                Log.d("PTT", "MovableFAB dragThreshold: "+SETTING_PTT_PRESS_DISPLACEMENT_THRESHOLD
                        + ", timeThreshold: "+SETTING_PTT_PRESS_TIME_THRESHOLD);
                Log.d("PTT", "MovableFAB ACTION_DOWN");
                //ACTION_DOWN always comes first, so we wait here for SETTING_PTT_PRESS_TIME_THRESHOLD, in case we're going on a drag
                //(for which we need to press pretty hard), so we don't start the PTT by mistake
                lastAction = MotionEvent.ACTION_DOWN;
                // The runnable is not removed on later events, so its outcome depends only on
                // lastAction at the moment it runs.
                postDelayed(this::onPressTimeout, SETTING_PTT_PRESS_TIME_THRESHOLD);
                lastDownRawX = X;
                lastDownRawY = Y;
                // Example: the view at x 200 and a raw finger x of 500 give dX -300, so a finger
                // later at 520 places the view at 220.
                dX = view.getX() - lastDownRawX;
                dY = view.getY() - lastDownRawY;
                return true;

            case MotionEvent.ACTION_UP:

                Log.d("PTT", "MovableFAB ACTION_UP");
                displacementSinceLastDownPx = 0;
                displacementSinceLastDownDp = 0;
                // ACTION_UP is reported before the click-or-drag decision, so the listener gets it
                // for taps as well as drags.
                if(touchActionListener!= null)touchActionListener.getActionCode(MotionEvent.ACTION_UP);
                // Setting ACTION_UP here stops a pending onPressTimeout from reporting
                // ACTION_DOWN.
                lastAction = MotionEvent.ACTION_UP;
                //If movement hasn't been large enough to trigger the drag, then trigger click
                if(Math.abs(X-lastDownRawX) < SETTING_PTT_BASE_POSITION_DISPLACEMENT_DIFFERENCE
                        && Math.abs(Y-lastDownRawY) < SETTING_PTT_BASE_POSITION_DISPLACEMENT_DIFFERENCE
                        && performClick()) {
                    // performClick is only called when both axes moved less than the tolerance; if
                    // it returns false, the code falls through to the snapping below.
                    return true;
                }

                View parent = ((View) view.getParent());
                float finalX = 0, finalY = 0;
                // distanceTop is the distance to the nearer of the top and bottom edges, and
                // distanceLeft the distance to the nearer side. The button moves to whichever kind
                // of edge is closer, with a 15 px margin. Example: with a parent at 0..1000 by
                // 0..2000 and the view at x 100, y 1800, distanceTop is 200 and distanceLeft is
                // 100. That picks the side branch, and since 100 is left of the middle, finalX is
                // 15.
                float distanceTop = Math.min(view.getY() - parent.getTop(), parent.getBottom() - view.getY());
                float distanceLeft = Math.min(view.getX() - parent.getLeft(), parent.getRight() - view.getX());
                if (distanceLeft > distanceTop) {
                    finalX = view.getX();
                    if (view.getY() > parent.getHeight() / 2) finalY = Math.min(parent.getHeight() - view.getHeight(), parent.getBottom() - view.getHeight()) - 15;
                    else finalY = Math.max(0, parent.getTop()) + 15;
                    if (view.getX() + parent.getLeft() < 15) finalX = parent.getLeft() + 15;
                    if (parent.getRight() - view.getX() - view.getWidth() < 15) finalX = parent.getRight() - view.getWidth() - 15;
                } else {
                    finalY = view.getY();
                    if (view.getX() > parent.getWidth() / 2) finalX = Math.max(0, parent.getRight() - view.getWidth()) - 15;
                    else finalX = Math.min(parent.getWidth() - view.getWidth(), parent.getLeft()) + 15;
                    if (view.getY() + parent.getTop() < 15) finalY = parent.getTop() + 15;
                    if (parent.getBottom() - view.getY() - view.getHeight() < 15) finalY = parent.getBottom() - view.getHeight() - 15;
                }
                // The snap animates over 400 ms, and only for draggable buttons.
                if (isDraggable) view.animate().x(finalX).y(finalY).setDuration(400).start();
                return true;

            case MotionEvent.ACTION_MOVE: {

                // A non-draggable button consumes moves without reporting them, so lastAction
                // stays ACTION_DOWN and the delayed press still fires.
                if(!isDraggable) return true;

                //Compute delta x and y
                int deltax = X - (int) lastDownRawX;
                int deltay = Y - (int) lastDownRawY;

                // displacementSinceLastDownDp receives the straight-line distance in raw pixels,
                // for example 50 for deltas of 30 and 40. The next line converts it with dpFromPx
                // into displacementSinceLastDownPx, and that converted value is what gets compared
                // with the threshold.
                displacementSinceLastDownDp = (float) Math.sqrt((deltax * deltax) + (deltay * deltay));
                displacementSinceLastDownPx = DisplayUtils.dpFromPx(getContext(), displacementSinceLastDownDp);
                Log.v("PTT", "MovableFAB ACTION_MOVE dp : "+displacementSinceLastDownPx+", pixels : "+displacementSinceLastDownDp);
                if(displacementSinceLastDownPx < SETTING_PTT_PRESS_DISPLACEMENT_THRESHOLD) {
                    // 7: moved, but not yet far enough to count as a drag
                    if(touchActionListener!= null)touchActionListener.getActionCode(7);
                    lastAction = 7;
                } else {
                    if(touchActionListener!= null)touchActionListener.getActionCode(MotionEvent.ACTION_MOVE);
                    lastAction = MotionEvent.ACTION_MOVE;
                }
                int width = view.getWidth();
                int height = view.getHeight();
                View parentView = (View) view.getParent();
                int parentWidth = parentView.getWidth();
                int parentHeight = parentView.getHeight();

                //keep the view inside its parent's boundaries (in case we drag too much, or and too fast)
                float newX =  Math.min(parentWidth - width, Math.max(0 ,X+dX));
                float newY =  Math.min(parentHeight - height, Math.max(0 ,Y+dY));

                //Remember the dragged position, so setDraggable can restore it
                posX = newX;
                posY = newY;

                view.animate().x(newX).y(newY).setDuration(0).start();

                return true;
            }
            default:

                // Every other masked action, such as ACTION_CANCEL or extra pointers, is reported
                // as ACTION_CANCEL and then passed to onTouchEvent.
                if(touchActionListener!= null)touchActionListener.getActionCode(MotionEvent.ACTION_CANCEL);
                lastAction = MotionEvent.ACTION_CANCEL;
        }

        return super.onTouchEvent(event);
    }

    /**
     * Runs once SETTING_PTT_PRESS_TIME_THRESHOLD has passed after ACTION_DOWN and reports ACTION_DOWN
     * to the listener, unless the touch has been dragged, released or cancelled in the meantime.
     */
    private void onPressTimeout(){

        Log.d("PTT", "MovableFAB handler run : lastaction : "+lastAction);

        // A sub-threshold move (code 7) still lets the press through. Example: releasing at 80 ms
        // with a 200 ms threshold sets ACTION_UP first, so nothing is reported.
        if(lastAction != MotionEvent.ACTION_MOVE && lastAction != MotionEvent.ACTION_UP && lastAction != MotionEvent.ACTION_CANCEL){
            Log.d("PTT", "MovableFAB ACTION_DOWN ACTUAL, lastAction: "+lastAction);
            if(touchActionListener!= null)touchActionListener.getActionCode(MotionEvent.ACTION_DOWN);
        }

    }

    /**
     * true gives a 60 dp phone_icon button placed 30 dp in from the right edge, at (rootBottom -
     * height) / 1.6; for example, 2000 and 180 give y 1137.5. false gives a 120 dp ic_ptt_enabled
     * button centred at the bottom.
     */
    public void setSmallFixed(boolean isDraggable) {

        if(isDraggable) {
            setCustomSize((int) DisplayUtils.pxFromDp(mContext, SMALL_SIZE));
            setImageResource(R.drawable.phone_icon);
        }else {
            setCustomSize((int) DisplayUtils.pxFromDp(mContext, LARGE_SIZE));
            setImageResource(R.drawable.ic_ptt_enabled);
        }

        this.isDraggable = isDraggable;
        View parent = getRootView();
        float parentWidth = parent.getWidth();
        float parentHeight = parent.getBottom();

        float childWidth = getWidth();
        float childHeight = getHeight();
        float offset = DisplayUtils.pxFromDp(mContext,30);

        if(!isDraggable) {
            if(parentWidth - childWidth != 0){
                float posY = getBottom() - getHeight();
                animate().x((parentWidth -childWidth)/2).y(posY).setDuration(0).start();
            }
        }
        else {
            animate().x(parentWidth - childWidth - offset).y((parentHeight -childHeight)/1.6f).setDuration(0).start();
        }

        // Whatever the argument, isDraggable ends false, so after this call onTouch no longer
        // drags or snaps.
        if(this.isDraggable == true) this.isDraggable = false;

    }

    public void setTouchActionListener(TouchActionListener touchActionListener){
        this.touchActionListener = touchActionListener;
    }
}
