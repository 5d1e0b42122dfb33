/*
 * Lists accounts that have stories, showing each user's full name and profile picture. Tapping a
 * row's story area goes to an ItemClickListener given this adapter and the row's index.
 */
package app.saver.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.hashtag.callbacks.TrayModelCallback;

import com.bumptech.glide.Glide;
import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_model.TrayModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

public class TrayAdapter extends RecyclerView.Adapter {
    public final TrayModelCallback callback;
    public final Context context;
    /**
     * Kept by reference and may be null; in that case no rows are shown.
     */
    public final ArrayList<TrayModel> listItems;

    public static class TrayViewHolder extends RecyclerView.ViewHolder {
        public final CircleImageView profileImage;
        public final RelativeLayout storyLayout;
        public final TextView nameText;

        public TrayViewHolder(View view) {
            super(view);
            this.nameText = view.findViewById(R.id.real_name);
            this.profileImage = view.findViewById(R.id.story_icon);
            this.storyLayout = view.findViewById(R.id.RLStoryLayout);
        }
    }

    public TrayAdapter(Context context, ArrayList<TrayModel> listItems, TrayModelCallback callback) {
        this.context = context;
        this.listItems = listItems;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new TrayViewHolder(LayoutInflater.from(this.context).inflate(R.layout.postsaver_fastsaver_item_user_instagram_list, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        TrayViewHolder trayViewHolder = (TrayViewHolder) holder;
        // Each row reads the user nested in its tray entry, so an entry without a user throws
        // here.
        trayViewHolder.nameText.setText(this.listItems.get(position).getUser().getFull_name());
        // thumbnail(0.2f) first shows the picture loaded at a fifth of the target size while the
        // full-size picture loads.
        Glide.with(this.context).load(this.listItems.get(position).getUser().getProfile_pic_url()).thumbnail(0.2f).into(trayViewHolder.profileImage);
        // The listener keeps the bind-time index, so it points at the right entry only until the
        // list changes without a rebind.
        trayViewHolder.storyLayout.setOnClickListener(new ItemClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        // A null list shows as zero rows instead of failing.
        return listItems == null ? 0 : listItems.size();
    }
}
