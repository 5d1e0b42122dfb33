/*
 * RecyclerView adapter that shows a list of InstaUserModel entries as search result rows. Each
 * row's view type is the model's display type, but every row gets the same item layout and
 * UserViewHolder, and only type 0 rows are filled in. Each holder carries a click listener that
 * reaches the loading activity through the adapter's activityHolder.
 */
package app.saver.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.handler.LoadingActivityHolder;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_dpDownload.saver_models.InstaUserModel;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class UserSearchAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
   /**
    * Not set by the constructor; it must be assigned from outside before a row is clicked, because
    * the click listener dereferences it.
    */
   public LoadingActivityHolder activityHolder;
   /**
    * The list passed to the constructor is kept by reference, so any later changes to it show up
    * once the adapter is notified.
    */
   public final List<InstaUserModel> users;

   @Override
   public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
      // The outer catch swallows any failure, such as a bad position, so that row keeps whatever
      // the recycled view last showed.
      try {
         InstaUserModel model = this.users.get(position);
         // Rows whose display type is not 0 are not filled at all and keep stale content from
         // recycling.
         if (holder.getItemViewType() == 0) {
            UserViewHolder viewHolder = (UserViewHolder) holder;
            RequestCreator requestCreator = Picasso.get().load(model.getProfile_pic_url());
            // The same drawable is used for both the error and the placeholder image.
            requestCreator.error(R.drawable.postsaver_fastsaver_man_user);
            requestCreator.placeholder(R.drawable.postsaver_fastsaver_man_user);
            // The null callback means the image loads with no success or error notification.
            requestCreator.into(viewHolder.avatar, null);
            viewHolder.usernameText.setText(model.getUsername());
            try {
               // INVISIBLE rather than GONE, so the icon keeps its space in the
               // layout.
               if (model.isIs_verified()) {
                  viewHolder.verifiedIcon.setVisibility(View.VISIBLE);
               } else {
                  viewHolder.verifiedIcon.setVisibility(View.INVISIBLE);
               }
            } catch (Exception exception) {
               exception.printStackTrace();
            }
            viewHolder.fullNameText.setText(model.getFull_name());
         }
      } catch (Exception exception) {
      }
   }

   public UserSearchAdapter(List<InstaUserModel> list) {
      this.users = list;
   }

   @Override
   public int getItemCount() {
      List<InstaUserModel> list = this.users;
      // A null list counts as zero rows instead of throwing.
      if (list != null) {
         return list.size();
      }
      return 0;
   }

   @Override
   public int getItemViewType(int position) {
      // This has no null guard, unlike getItemCount; RecyclerView asks only for positions below
      // the count, which is 0 when the list is null.
      return this.users.get(position).getDisplay_type();
   }

   @Override
   public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
      // Passing false for attachToRoot lets RecyclerView attach the row itself; the parent
      // supplies only the layout params.
      return new UserViewHolder(LayoutInflater.from(viewGroup.
              getContext()).inflate(R.layout.postsaver_fastsaver_item_search_dp_user, viewGroup, false));
   }

   public class UserViewHolder extends RecyclerView.ViewHolder {
      // Enclosing adapter, reached by the click listener
      public final UserSearchAdapter adapter = UserSearchAdapter.this;
      public final CircleImageView avatar;
      public final TextView usernameText;
      public final TextView fullNameText;
      public final ImageView verifiedIcon;


      public UserViewHolder(View view) {
         super(view);
         // The avatar id must match the id in the item layout.
         this.avatar = view.findViewById(R.id.image);
         this.usernameText = view.findViewById(R.id.usernameTv);
         this.fullNameText = view.findViewById(R.id.fullnameTv);
         this.verifiedIcon = view.findViewById(R.id.verifiedIcon);
         // The listener gets the holder rather than a fixed position, so it reads the current
         // adapter position at click time, which stays correct after rows move.
         view.setOnClickListener(new UserProfileClickListener(this));
      }
   }
}
