/*
 * First menu page: four picture tiles that flip in together when the view is created, each opening
 * the coloring-book grid screen. A tap plays a pop animation, moves focus to the tile, stores a
 * fresh pickRandomIndex value in launchState and writes the tile's game number into the static
 * ABC123_MainActivity.selectedGame, so both statics are set before startActivity runs.
 */
package ixrirel.kidsschool.abckidslearnandpreschool;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

/**
 * First menu page (lines); same pattern as the second, with four tiles.
 */
public class ABC123_FirstFragment extends Fragment implements View.OnClickListener {

    public ImageView imageView11, imageView12, imageView13, imageView14;
    public View rootView;
    public Intent lastIntent;

    public ABC123_FirstFragment() {
        // Required empty public constructor
    }

    // animasi klik
    public final void animateClick(View v1) {
        // A new Animation is loaded per tap, so two quick taps animate each tile on its own.
        Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_in_low);
        v1.startAnimation(myAnim);
    }

    @Override
    public void onClick(View v1) {
        animateClick(v1);
        // memindahkan fokus ke tampilan yang diklik
        v1.setFocusableInTouchMode(true);
        v1.requestFocus();
        // Switching touch-mode focusability back off keeps the focus change but lets the next tap
        // count as a click instead of being spent taking focus.
        v1.setFocusableInTouchMode(false);

        // Runs on every tap, even one that falls to the default branch and starts nothing.
        ABC123_MainActivity.launchState = ABC123_MainActivity.pickRandomIndex();
        switch (v1.getId()) {
            case R.id.iv11:
                // The numbers follow no tile order: iv11 sets 12, iv12 1, iv13 2, iv14 13; all
                // four open the same grid class.
                ABC123_MainActivity.selectedGame = 12;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv12:
                ABC123_MainActivity.selectedGame = 1;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv13:
                ABC123_MainActivity.selectedGame = 2;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv14:
                ABC123_MainActivity.selectedGame = 13;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;

            default:
                // Any other view has already animated and taken focus but starts no screen and
                // leaves lastIntent as it was.
                return;
        }
        startActivity(lastIntent);
    }


    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        rootView = inflater.inflate(R.layout.abc123_fragment_first, container, false);

        // The results are used without null checks, so the layout must contain all four ids.
        imageView11 = rootView.findViewById(R.id.iv11);
        imageView12 = rootView.findViewById(R.id.iv12);
        imageView13 = rootView.findViewById(R.id.iv13);
        imageView14 = rootView.findViewById(R.id.iv14);

        imageView11.setOnClickListener(this);
        imageView12.setOnClickListener(this);
        imageView13.setOnClickListener(this);
        imageView14.setOnClickListener(this);

        // All tiles share one Animation instance, so they flip together.
        Animation myAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.flip);
        imageView11.startAnimation(myAnim1);
        imageView12.startAnimation(myAnim1);
        imageView13.startAnimation(myAnim1);
        imageView14.startAnimation(myAnim1);

        return rootView;

    }

}
