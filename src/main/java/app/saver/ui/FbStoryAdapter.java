/*
 * Shows a row of story owners, each with a round profile picture and a shortened name. Tapping a
 * picture hands that owner's model to FbStoryClickListener, which reaches the host through
 * callback. The list is replaced as a whole through updateStories.
 */
package app.saver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hashtag.callbacks.StoryAdapterHost;

import com.bumptech.glide.Glide;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.FbStoryModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class FbStoryAdapter extends RecyclerView.Adapter {
    public StoryAdapterHost callback;
    public Context context;
    /**
     * Starts empty, so getItemCount works before the first update.
     */
    public ArrayList<FbStoryModel> userStories = new ArrayList<>();

    public class FbStoryViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView imageView;
        public TextView textView;

        public FbStoryViewHolder(View view) {
            super(view);
            this.imageView = view.findViewById(R.id.dp);
            this.textView = view.findViewById(R.id.username);
        }
    }

    public FbStoryAdapter(Context context, StoryAdapterHost callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new FbStoryViewHolder(LayoutInflater.from(this.context).inflate(R.layout.postsaver_fastsaver_story_item, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FbStoryViewHolder fbStoryViewHolder = (FbStoryViewHolder) holder;
        FbStoryModel fbStoryModel = this.userStories.get(position);
        Glide.with(this.context).load(fbStoryModel.getDp()).into(fbStoryViewHolder.imageView);
        String name = fbStoryModel.getName();
        if (name == null) {
            name = "";
        }
        // Names longer than 10 characters are cut to their first 9 plus "...". For example,
        // "Alexandrina" (11 characters) becomes "Alexandri...". A null name shows as blank.
        if (name.length() > 10) {
            name = name.substring(0, 9) + "...";
        }
        fbStoryViewHolder.textView.setText(name);
        // The listener holds the model itself rather than the position, so it stays tied to this
        // owner even if rows shift.
        fbStoryViewHolder.imageView.setOnClickListener(new FbStoryClickListener(this, fbStoryModel));
    }

    /**
     * Replaces the shown owners with the given list; a null list (nothing stored yet) empties it.
     */
    public void updateStories(List<FbStoryModel> stories) {
        // Clears first so no stale owners remain, then redraws every row, since any row may have
        // changed.
        this.userStories.clear();
        if (stories != null) {
            this.userStories.addAll(stories);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.userStories.size();
    }
}
