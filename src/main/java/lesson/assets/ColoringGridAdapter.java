/*
 * Feeds a grid from the static LessonAssets.currentImages: count, item and image are all read from
 * that array at call time, and each item id is just its position.
 */
package lesson.assets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

/**
 * One picture per grid cell, from LessonAssets.currentImages.
 */
public class ColoringGridAdapter extends BaseAdapter {
    public Context context;

    public ColoringGridAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return LessonAssets.currentImages.length;
    }

    @Override
    public Object getItem(int position) {
        return LessonAssets.currentImages[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused as is and only gets a new image; a fresh cell is sized 100 dp
        // square, e.g. 200 px at density 2.0.
        ImageView imageView = (ImageView) convertView;
        if (imageView == null) {
            imageView = new ImageView(context);
            int size = (int) (100 * context.getResources().getDisplayMetrics().density);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource(LessonAssets.currentImages[position]);
        return imageView;
    }
}
