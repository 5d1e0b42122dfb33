/*
 * Page fragment of a media viewer. It reads a url argument, loads it into the image view with
 * Glide, shows a play overlay for anything not containing .jpg, and puts a click handler on the
 * image. mediaHost is read from Saver_ActivityWPImageViewed.instance when the view is created, so
 * it holds whatever that static field holds at that moment.
 */
package app.facebook.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.Fragment;

import app.hashtag.callbacks.MediaViewerHost;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

public class ImageViewFragment
    extends Fragment {
  public MediaViewerHost mediaHost;
  public String imageUrl = "";

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    this.mediaHost = Saver_ActivityWPImageViewed.instance;
    ProgressBar progressBar = view.findViewById(R.id.progressBar);
    ImageView imageView = view.findViewById(R.id.iv_image);
    ImageView ivPlay = view.findViewById(R.id.iv_play);
    Bundle bundle = getArguments();
    if (bundle != null) {
      try {
        // An absent or null url reads as "", so the view stays blank.
        this.imageUrl = bundle.getString("url", "");
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // With an empty url nothing is loaded, the play icon keeps its layout state, and the image
    // gets no click handler.
    if (!this.imageUrl.equals("")) {
      int visibility;
      // This is a substring test, not an extension check: "a.jpg.mp4" or "x.jpg?y" count as
      // images, while ".jpeg" or ".png" show the play icon.
      if (this.imageUrl.contains(".jpg")) {
        // Images hide the play overlay, anything else shows it.
        visibility = View.GONE;
      } else {
        visibility = View.VISIBLE;
      }
      ivPlay.setVisibility(visibility);
      // DiskCacheStrategy.DATA caches the fetched source bytes on disk rather than the resized
      // result.
      Glide.with(this).load(this.imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA).into(imageView);
      imageView.setOnClickListener(new VideoPlayClickListener(this));
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.postsaver_fastsaver_fragment_view_image, container, false);
  }
}
