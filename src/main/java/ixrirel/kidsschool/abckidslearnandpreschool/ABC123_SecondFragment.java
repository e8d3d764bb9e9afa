/*
 * Shows a page of tappable picture tiles. A tap plays a short pop animation, stores a game number
 * and a new random launch state in static fields of ABC123_MainActivity, then starts one of two
 * coloring-book grid activities. onCreateView inflates the page, finds the eight clickable views
 * and registers this fragment as the one click listener for all of them, so onClick tells them
 * apart by view id. It also starts a flip animation on the six numbered tiles.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

public class ABC123_SecondFragment extends Fragment implements View.OnClickListener {

    public ImageView imageView21, imageView22, imageView23, imageView24, imageView25, imageView26;
    public ImageView cursiveCapsView, cursiveSmallView;
    public View rootView;
    /**
     * Holds only the intent built by the latest recognised tap. A click on an unknown id returns
     * early and leaves it unchanged.
     */
    public Intent lastIntent;

    public ABC123_SecondFragment() {
        // Required empty public constructor
    }

    // animasi klik
    public final void animateClick(View v) {
        Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_in_low);
        v.startAnimation(myAnim);
    }

    @Override
    public void onClick(View v) {
        animateClick(v);
        // memindahkan fokus ke tampilan yang diklik
        v.setFocusableInTouchMode(true);
        // Focusable-in-touch-mode is on just long enough for requestFocus to move focus to the
        // tapped view. Switching it back off means later taps fire onClick at once instead of
        // being spent on gaining focus.
        v.requestFocus();
        v.setFocusableInTouchMode(false);

        // The random launch state is drawn before the id is checked, so it changes even when the
        // default branch returns without starting anything.
        ABC123_MainActivity.launchState = ABC123_MainActivity.pickRandomIndex();
        // The intents carry no extras, so the choice is recorded only in the static selectedGame
        // field, which is set before startActivity. For example, a tap on iv24 stores 14, and it
        // is the only case here that opens ABC123_GridActivityColoringBook2.
        switch (v.getId()) {
            case R.id.iv21:
                ABC123_MainActivity.selectedGame = 3;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv22:
                ABC123_MainActivity.selectedGame = 4;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv23:
                ABC123_MainActivity.selectedGame = 5;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv24:
                ABC123_MainActivity.selectedGame = 14;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook2.class);
                break;
            case R.id.iv25:
                ABC123_MainActivity.selectedGame = 20;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv26:
                ABC123_MainActivity.selectedGame = 21;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;

            case R.id.cursive_caps:
                ABC123_MainActivity.selectedGame = 23;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.cursive_small:
                ABC123_MainActivity.selectedGame = 24;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            default:
                return;
        }
        startActivity(lastIntent);
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout of this fragment

        rootView = inflater.inflate(R.layout.abc123_fragment_second, container, false);

        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        imageView21 = rootView.findViewById(R.id.iv21);
        imageView22 = rootView.findViewById(R.id.iv22);
        imageView23 = rootView.findViewById(R.id.iv23);
        imageView24 = rootView.findViewById(R.id.iv24);
        imageView25 = rootView.findViewById(R.id.iv25);
        imageView26 = rootView.findViewById(R.id.iv26);
        cursiveCapsView = rootView.findViewById(R.id.cursive_caps);
        cursiveSmallView = rootView.findViewById(R.id.cursive_small);

        imageView21.setOnClickListener(this);
        imageView22.setOnClickListener(this);
        imageView23.setOnClickListener(this);
        imageView24.setOnClickListener(this);
        imageView25.setOnClickListener(this);
        imageView26.setOnClickListener(this);
        cursiveCapsView.setOnClickListener(this);
        cursiveSmallView.setOnClickListener(this);

        // The six numbered tiles share one Animation instance, so they flip in step. The two
        // cursive views get click handling but no flip.
        Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.flip);
        imageView21.startAnimation(myAnim);
        imageView22.startAnimation(myAnim);
        imageView23.startAnimation(myAnim);
        imageView24.startAnimation(myAnim);
        imageView25.startAnimation(myAnim);
        imageView26.startAnimation(myAnim);

        return rootView;

    }

}
