package com.github.appintro;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AppIntro's AppIntro activity (com.github.appintro is on JitPack, not Maven Central):
 * shows the added slides one at a time with Skip and Next buttons; Next on the last slide reads
 * Done. Skip calls onSkipPressed and Done calls onDonePressed with the slide shown.
 */
public abstract class AppIntro extends AppCompatActivity {
    private final List<Fragment> slides = new ArrayList<>();
    private int current = -1;
    private FrameLayout slideFrame;
    private Button nextButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.BLACK);
        slideFrame = new FrameLayout(this);
        slideFrame.setId(View.generateViewId());
        root.addView(slideFrame, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        LinearLayout bar = new LinearLayout(this);
        Button skipButton = new Button(this);
        skipButton.setText("Skip");
        skipButton.setOnClickListener(v -> onSkipPressed(currentSlide()));
        nextButton = new Button(this);
        nextButton.setText("Next");
        nextButton.setOnClickListener(v -> {
            if (current < slides.size() - 1) {
                show(current + 1);
            } else {
                onDonePressed(currentSlide());
            }
        });
        bar.addView(skipButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(nextButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        root.addView(bar);
        setContentView(root);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        if (current < 0 && !slides.isEmpty()) show(0);
    }

    public void addSlide(Fragment fragment) {
        slides.add(fragment);
    }

    protected void onSkipPressed(Fragment currentFragment) {
    }

    protected void onDonePressed(Fragment currentFragment) {
    }

    private Fragment currentSlide() {
        return current >= 0 && current < slides.size() ? slides.get(current) : null;
    }

    private void show(int index) {
        current = index;
        getSupportFragmentManager().beginTransaction().replace(slideFrame.getId(), slides.get(index)).commitNow();
        nextButton.setText(index == slides.size() - 1 ? "Done" : "Next");
    }
}
