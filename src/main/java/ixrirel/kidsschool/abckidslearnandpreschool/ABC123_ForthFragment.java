/*
 * Fourth menu page: four picture tiles that flip in together when the view is created and start a
 * grid screen when tapped. A tap plays a pop animation, moves focus to the tile, stores a fresh
 * pickRandomIndex value in launchState and writes the tile's game number into the static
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
 * Fourth menu page (shapes); same pattern as the second, with four tiles.
 */
public class ABC123_ForthFragment extends Fragment implements View.OnClickListener {

    public ImageView imageView41, imageView42, imageView43, imageView44;
    public View rootView;
    public Intent lastIntent;

    public ABC123_ForthFragment() {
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
            case R.id.iv41:
                ABC123_MainActivity.selectedGame = 9;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv42:
                ABC123_MainActivity.selectedGame = 10;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv43:
                ABC123_MainActivity.selectedGame = 11;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv44:
                // Unlike the other three (9, 10, 11 into the coloring-book grid), iv44 sets 16 and
                // opens ABC123_GridActivityColoringBook2.
                ABC123_MainActivity.selectedGame = 16;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook2.class);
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
        rootView = inflater.inflate(R.layout.abc123_fragment_forth, container, false);

        // The results are used without null checks, so the layout must contain all four ids.
        imageView41 = rootView.findViewById(R.id.iv41);
        imageView42 = rootView.findViewById(R.id.iv42);
        imageView43 = rootView.findViewById(R.id.iv43);
        imageView44 = rootView.findViewById(R.id.iv44);

        imageView41.setOnClickListener(this);
        imageView42.setOnClickListener(this);
        imageView43.setOnClickListener(this);
        imageView44.setOnClickListener(this);

        // All tiles share one Animation instance, so they flip together.
        Animation myAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.flip);
        imageView41.startAnimation(myAnim1);
        imageView42.startAnimation(myAnim1);
        imageView43.startAnimation(myAnim1);
        imageView44.startAnimation(myAnim1);

        return rootView;

    }

}
