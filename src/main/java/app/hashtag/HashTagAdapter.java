/*
 * Binds a list of hashtag category entries to RecyclerView rows, each showing a label and an icon
 * chosen from the entry's name. The RecyclerView calls onCreateViewHolder to inflate a row and
 * cache its two views in a holder. It then calls onBindViewHolder for each position to fill that
 * holder and attach a click listener built from this adapter and the position. The list and the
 * listener are kept by reference, as given to the constructor.
 */
package app.hashtag;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.HashTagModel;

import java.util.ArrayList;

public class HashTagAdapter extends RecyclerView.Adapter<HashTagAdapter.HashTagViewHolder> {

    public final Context context;
    /**
     * This is the same list object the caller passed in, not a copy, and the field is public and
     * reassignable; changes to it show only after the RecyclerView is told through the adapter's
     * notify methods.
     */
    public ArrayList<HashTagModel.Data> hashTags;
    public final OnHashTagClickListener listener;

    /**
     * Declares no methods; the adapter only stores the instance in listener.
     */
    public interface OnHashTagClickListener {
    }

    public class HashTagViewHolder extends RecyclerView.ViewHolder {
        public TextView hashTagText;
        public ImageView icon;

        public HashTagViewHolder(@NonNull View itemView) {
            super(itemView);
            // The two views are looked up once per inflated row, so rebinding a recycled holder
            // makes no further findViewById calls.
            this.icon = itemView.findViewById(R.id.icon_latter);
            this.hashTagText = itemView.findViewById(R.id.hashtagtext);
        }
    }

    /**
     * No argument is checked here; a null list fails only later, when getItemCount calls size on
     * it.
     */
    public HashTagAdapter(Context context, ArrayList<HashTagModel.Data> list, OnHashTagClickListener listener) {
        this.context = context;
        this.listener = listener;
        hashTags = list;
    }

    @NonNull
    @Override
    public HashTagViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the row layout params from the RecyclerView
        // while leaving the RecyclerView to add the row itself.
        View itemView = LayoutInflater.from(context).inflate(R.layout.postsaver_fastsaver_item_tag_list, parent, false);
        return new HashTagViewHolder(itemView);
    }

    /**
     * The lint suppression covers the Context.getDrawable calls below, which are used instead of
     * the compat loader.
     */
    @SuppressLint("UseCompatLoadingForDrawables")
    @Override
    public void onBindViewHolder(@NonNull HashTagViewHolder holder, int position) {
        // Names are matched case-insensitively and whole, so "popular" and "POPULAR" both hit this
        // branch but "Popular " with a trailing space does not. A name no branch matches shows as
        // it is, with the general icon.
        if (hashTags.get(position).getName().equalsIgnoreCase("Popular")) {
            // Every branch sets both the icon and the text, because a recycled holder still
            // carries the previous row's values and any view left unset would show them. The name
            // is read again for each test, and a null name throws on the first equalsIgnoreCase
            // call.
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_popular_01_new));
            holder.hashTagText.setText("Popular");
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Family")) {
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_family_01_new));
            holder.hashTagText.setText("Family");
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Social/People")) {
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_social_people_01_new));
            // The label can differ from the name: "Social/People" is shown on two lines, as
            // "Social " and "People", with the slash replaced by a line break.
            holder.hashTagText.setText("Social \nPeople");
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Holidays / Celebrations")) {
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_holiday_celebration_01_new));
            holder.hashTagText.setText("Holidays\nCelebration");
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Food")) {
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_food_01_new));
            holder.hashTagText.setText("Food");
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Art/Photography")) {
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_art_photogrphy_01_new));
            holder.hashTagText.setText("Art\nPhotography");
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Nature")) {
            holder.hashTagText.setText("Nature");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_nature_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Weather/Seasons")) {
            holder.hashTagText.setText("Weather\nSeasons");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_weather_season_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Animals")) {
            holder.hashTagText.setText("Animals");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_animal_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Celebrities")) {
            holder.hashTagText.setText("Celebrities");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_celebrities_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Halloween")) {
            holder.hashTagText.setText("Halloween");
            // Halloween, Christmas and Funny use the general other drawable, the same icon the
            // final fallback gives.
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.other));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Christmas")) {
            holder.hashTagText.setText("Christmas");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.other));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Celebrities")) {
            holder.hashTagText.setText("Celebrities");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_celebrities_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Follow/Shoutout/Like/Comment")) {
            holder.hashTagText.setText("Follow Shoutout\nLike Comment");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_follow_shortcut_01));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Electronics ")) {
            holder.hashTagText.setText("Electronics");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_electronics_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Entertainment")) {
            holder.hashTagText.setText("Entertainment");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_entertainment_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Travel/Active/Sports")) {
            holder.hashTagText.setText("Travel Active\nSports");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_travel_active_01));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Funny")) {
            holder.hashTagText.setText("Funny");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.other));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Text Art")) {
            holder.hashTagText.setText("Text Art");
            // Text Art shares the art and photography icon.
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_art_photogrphy_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Celebrities")) {
            holder.hashTagText.setText("Celebrities");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_celebrities_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Fashion")) {
            holder.hashTagText.setText("Fashion");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_fashion_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Tiktok")) {
            holder.hashTagText.setText("Tiktok");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_tiktok_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Instagram")) {
            holder.hashTagText.setText("Instagram");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_instagram_01_new_hash));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Sports")) {
            holder.hashTagText.setText("Sports");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_sports_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Architecture")) {
            holder.hashTagText.setText("Architecture");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_architecture_01_new));
        } else if (hashTags.get(position).getName().equalsIgnoreCase("Eid")) {
            holder.hashTagText.setText("Eid");
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.ic_eid_01_new));
        } else {
            holder.hashTagText.setText(hashTags.get(position).getName());
            holder.icon.setImageDrawable(this.context.getDrawable(R.drawable.other));
        }
        // A new listener object is made on every bind and is given this adapter and the position
        // as it stands at bind time.
        holder.itemView.setOnClickListener(new TagClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // The row count comes straight from the shared list, so it follows any change to that list
        // the next time the RecyclerView asks.
        return this.hashTags.size();
    }
}
