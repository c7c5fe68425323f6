/*
 * Shows one grid cell per entry of images, each built from scratch as a vertical layout with the
 * line image above its name, which Strings derives from the image's resource entry name. Positions
 * map straight onto the array: getCount is its length, getItem the drawable id and getItemId the
 * position itself. The static selectedItem is read each time a cell is built, so a change shows
 * once the grid asks for its views again.
 */
package com.lornerel.mohsenraeisi.lornerel.Adapters;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lornerel.mohsenraeisi.lornerel.R;
import com.lornerel.mohsenraeisi.lornerel.Utils.Strings;

/**
 * Grid of line images, each with its line's name. The cell at selectedItem is highlighted.
 */
public class ImageAdapter extends BaseAdapter {

    /**
     * Static, so one value is shared by every instance. -1 matches no position.
     */
    public static int selectedItem = -1;

    Context context;
    Integer[] images;

    public ImageAdapter(Context context, Integer[] images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.length;
    }

    @Override
    public Integer getItem(int position) {
        return images[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is never reused, so each call returns a fresh cell and no highlight carries
        // over from a recycled one.
        LinearLayout cell = new LinearLayout(context);
        cell.setOrientation(LinearLayout.VERTICAL);
        cell.setGravity(Gravity.CENTER);
        ImageView image = new ImageView(context);
        image.setImageResource(images[position]);
        TextView name = new TextView(context);
        name.setText(Strings.getLineNameByImageName(context.getResources().getResourceEntryName(images[position])));
        name.setTextColor(Color.BLACK);
        name.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.addView(image);
        cell.addView(name);
        if (position == selectedItem) {
            cell.setBackgroundColor(context.getResources().getColor(R.color.md_grey_200));
        }
        return cell;
    }
}
