/*
 * Feeds an AdapterView with tag category rows, each a name inside a clickable box that is sized
 * from the screen and aligned left or right by position. getCount reports the list size, and
 * getView builds each row and attaches a click listener made from this adapter and the position.
 */
package app.hashtag;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.TagCategoryModel;

import java.util.ArrayList;

public class TagCategoryAdapter extends BaseAdapter {
    public ArrayList<TagCategoryModel> categories;
    public final Context context;
    public LayoutInflater inflater;
    public final OnCategoryClickListener listener;

    public interface OnCategoryClickListener {
    }

    public TagCategoryAdapter(Context context, ArrayList<TagCategoryModel> categories, OnCategoryClickListener categoryClickListener) {
        this.context = context;
        this.listener = categoryClickListener;
        this.categories = categories;
        // "layout_inflater" is the value of Context.LAYOUT_INFLATER_SERVICE.
        this.inflater = (LayoutInflater) context.getSystemService("layout_inflater");
    }

    public int getCount() {
        return this.categories.size();
    }

    public Object getItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call, with convertView never reused and no parent
        // given, so the box's layout params are set by hand below.
        View row = this.inflater.inflate(R.layout.postsaver_fastsaver_item_tag_sub_list, null);
        RelativeLayout relativeLayout = row.findViewById(R.id.click);
        ((TextView) row.findViewById(R.id.txtName)).setText(this.categories.get(position).getName());
        RelativeLayout.LayoutParams layoutParams;
        // Odd positions align right and even ones left, so consecutive rows alternate sides.
        if (position % 2 == 1) {
            // Sizes scale from a 1080×1920 reference screen: on a 720×1280 screen the width is
            // 720·577/1080 = 384 after integer division and the height is 1280·132/1920 = 88
            // pixels.
            layoutParams = new RelativeLayout.LayoutParams((this.context.getResources().getDisplayMetrics().widthPixels * 577) / 1080, (this.context.getResources().getDisplayMetrics().heightPixels * 132) / 1920);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams = new RelativeLayout.LayoutParams((this.context.getResources().getDisplayMetrics().widthPixels * 577) / 1080, (this.context.getResources().getDisplayMetrics().heightPixels * 132) / 1920);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        }
        // These margins are raw pixels, not density-scaled.
        layoutParams.setMargins(8, 8, 8, 8);
        relativeLayout.setLayoutParams(layoutParams);
        relativeLayout.setBackgroundResource(R.drawable.postsaver_fastsaver_hashtag_back);
        row.setOnClickListener(new SubCategoryClickListener(this, position));
        return row;
    }
}
