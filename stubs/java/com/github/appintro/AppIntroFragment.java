package com.github.appintro;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

/**
 * Stand-in for AppIntro's AppIntroFragment (com.github.appintro is on JitPack, not Maven Central):
 * one slide with an image, a title and a description on a coloured background.
 */
public class AppIntroFragment extends Fragment {
    private static final String ARG_TITLE = "title";
    private static final String ARG_DESC = "desc";
    private static final String ARG_DRAWABLE = "drawable";
    private static final String ARG_BG = "bg_color";
    private static final String ARG_TITLE_COLOR = "title_color";
    private static final String ARG_DESC_COLOR = "desc_color";

    public static AppIntroFragment createInstance(CharSequence title, CharSequence description, int imageDrawable,
                                                  int backgroundColorRes, int titleColorRes, int descriptionColorRes) {
        AppIntroFragment fragment = new AppIntroFragment();
        Bundle args = new Bundle();
        args.putCharSequence(ARG_TITLE, title);
        args.putCharSequence(ARG_DESC, description);
        args.putInt(ARG_DRAWABLE, imageDrawable);
        args.putInt(ARG_BG, backgroundColorRes);
        args.putInt(ARG_TITLE_COLOR, titleColorRes);
        args.putInt(ARG_DESC_COLOR, descriptionColorRes);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Bundle args = requireArguments();
        LinearLayout root = new LinearLayout(inflater.getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        if (args.getInt(ARG_BG) != 0) {
            root.setBackgroundColor(ContextCompat.getColor(requireContext(), args.getInt(ARG_BG)));
        }
        TextView title = new TextView(inflater.getContext());
        title.setText(args.getCharSequence(ARG_TITLE));
        title.setGravity(Gravity.CENTER);
        title.setTextSize(24);
        colour(title, args.getInt(ARG_TITLE_COLOR));
        ImageView image = new ImageView(inflater.getContext());
        if (args.getInt(ARG_DRAWABLE) != 0) image.setImageResource(args.getInt(ARG_DRAWABLE));
        TextView description = new TextView(inflater.getContext());
        description.setText(args.getCharSequence(ARG_DESC));
        description.setGravity(Gravity.CENTER);
        colour(description, args.getInt(ARG_DESC_COLOR));
        root.addView(title);
        root.addView(image);
        root.addView(description);
        return root;
    }

    private void colour(TextView view, int colorRes) {
        if (colorRes != 0) view.setTextColor(ContextCompat.getColor(requireContext(), colorRes));
    }
}
