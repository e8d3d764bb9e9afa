/*
 * Shows each entry of sheetNames as a full-width picture 150 dp high and opens the drawing screen
 * when one is tapped. Before starting ABC123_DrawActivity it writes the tapped position, a drawing
 * flag and brush mode 1 into LessonAssets statics; the Intent itself carries no extras.
 */
package lesson.assets;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import ixrirel.kidsschool.abckidslearnandpreschool.ABC123_DrawActivity;

/**
 * The worksheet list: each name is a bundled drawable id as text, or the path of a stored sheet.
 */
public class SheetAdapter extends RecyclerView.Adapter<SheetAdapter.SheetHolder> {
    public Context context;
    public ArrayList<String> sheetNames;
    public Activity activity;

    public SheetAdapter(Context context, ArrayList<String> sheetNames, Activity activity) {
        this.context = context;
        this.sheetNames = sheetNames;
        this.activity = activity;
    }

    public static class SheetHolder extends RecyclerView.ViewHolder {
        public ImageView picture;

        public SheetHolder(ImageView picture) {
            super(picture);
            this.picture = picture;
        }
    }

    @Override
    public SheetHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ImageView picture = new ImageView(context);
        int height = (int) (150 * context.getResources().getDisplayMetrics().density);
        picture.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
        picture.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new SheetHolder(picture);
    }

    @Override
    public void onBindViewHolder(SheetHolder holder, int position) {
        String name = sheetNames.get(position);
        // A digits-only name is a resource id, so "42" goes to setImageResource as id 42; any
        // other name is decoded as a file path, and a file that can't be decoded leaves the
        // picture empty.
        if (name.matches("\\d+")) {
            holder.picture.setImageResource(Integer.parseInt(name));
        } else {
            holder.picture.setImageBitmap(BitmapFactory.decodeFile(name));
        }
        holder.picture.setOnClickListener(v -> {
            // getAdapterPosition is read at tap time, so the index follows the item even if the
            // list shifted after binding.
            LessonAssets.selectedIndex = holder.getAdapterPosition();
            LessonAssets.isDrawing = true;
            // Mode 1 is set on every tap, so the drawing screen never opens in eraser mode (3).
            LessonAssets.brushMode = 1;
            activity.startActivity(new Intent(activity, ABC123_DrawActivity.class));
        });
    }

    @Override
    public int getItemCount() {
        return sheetNames.size();
    }
}
