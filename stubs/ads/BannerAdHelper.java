package ads;

import android.app.Activity;
import android.content.Context;
import android.widget.RelativeLayout;

/**
 * Stand-in for the banner ad service, which this build does not include: it loads no ad and
 * leaves the banner container empty.
 */
public class BannerAdHelper {
    public Context context;

    public BannerAdHelper(Context context) {
        this.context = context;
    }

    public void init(Activity activity) {
    }

    public void initAds(Activity activity) {
    }

    public void initialize(Activity activity) {
    }

    public void showBanner(RelativeLayout container, Activity activity) {
    }

    public void loadBanner(RelativeLayout container, Activity activity) {
    }
}
