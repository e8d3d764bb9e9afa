/*
 * Shows a page of five picture tiles. A tap plays a pop animation, stores a game number and a new
 * random launch state in static fields of ABC123_MainActivity, and starts a coloring-book grid
 * activity. onCreateView inflates the page, registers this fragment as the click listener shared
 * by all five tiles, and starts one flip animation on them.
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

public class ABC123_ThirdFragment extends Fragment implements View.OnClickListener {

    public ImageView imageView31, imageView32, imageView33, imageView34, imageView35;
    public View rootView;
    /**
     * Keeps only the intent from the latest recognised tap; an unknown id returns early and leaves
     * it untouched.
     */
    public Intent lastIntent;

    public ABC123_ThirdFragment() {
        // Required empty public constructor
    }

    // animasi klik
    public final void animateClick(View v1) {
        Animation myAnim = AnimationUtils.loadAnimation(getActivity(), R.anim.pop_in_low);
        v1.startAnimation(myAnim);
    }

    @Override
    public void onClick(View v1) {
        animateClick(v1);
        // memindahkan fokus ke tampilan yang diklik
        v1.setFocusableInTouchMode(true);
        // Focus is taken while focusable-in-touch-mode is briefly on. It is then switched off so
        // the next tap still fires onClick at once.
        v1.requestFocus();
        v1.setFocusableInTouchMode(false);

        // Drawn before the id check, so it is replaced even when the default branch launches
        // nothing.
        ABC123_MainActivity.launchState = ABC123_MainActivity.pickRandomIndex();
        // The numbers do not follow tile order: iv32 stores 8 and iv33 stores 7. iv34, storing 15,
        // is the only tile here that opens ABC123_GridActivityColoringBook2. The intents carry no
        // extras, so the choice lives only in the static field.
        switch (v1.getId()) {
            case R.id.iv31:
                ABC123_MainActivity.selectedGame = 6;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv32:
                ABC123_MainActivity.selectedGame = 8;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv33:
                ABC123_MainActivity.selectedGame = 7;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook.class);
                break;
            case R.id.iv34:
                ABC123_MainActivity.selectedGame = 15;
                lastIntent = new Intent(getActivity(), ABC123_GridActivityColoringBook2.class);
                break;
            case R.id.iv35:
                ABC123_MainActivity.selectedGame = 22;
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
        rootView = inflater.inflate(R.layout.abc123_fragment_third, container, false);

        DisplayMetrics metrics1 = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics1);

        imageView31 = rootView.findViewById(R.id.iv31);
        imageView32 = rootView.findViewById(R.id.iv32);
        imageView33 = rootView.findViewById(R.id.iv33);
        imageView34 = rootView.findViewById(R.id.iv34);
        imageView35 = rootView.findViewById(R.id.iv35);

        imageView31.setOnClickListener(this);
        imageView32.setOnClickListener(this);
        imageView33.setOnClickListener(this);
        imageView34.setOnClickListener(this);
        imageView35.setOnClickListener(this);

        // All five tiles share this one Animation instance and so flip together.
        Animation myAnim1 = AnimationUtils.loadAnimation(getActivity(), R.anim.flip);
        imageView31.startAnimation(myAnim1);
        imageView32.startAnimation(myAnim1);
        imageView33.startAnimation(myAnim1);
        imageView34.startAnimation(myAnim1);
        imageView35.startAnimation(myAnim1);

        return rootView;

    }

}
