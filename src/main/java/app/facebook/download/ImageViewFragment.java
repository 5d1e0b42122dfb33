package app.facebook.download;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.hashtag.callbacks.ListenerMarker;

import com.meldelio.postdownloader.R;
import com.meldelio.postdownloader.saver_activity.Saver_ActivityWPImageViewed;

import e.p.b.m_2;

/**
 * Shows one image or video from the "url" argument; a ".jpg" URL hides the play icon.
 */
public class ImageViewFragment
    extends m_2 {
  public ListenerMarker mediaHost;
  public String imageUrl = "";

  @Override
  public void e0(View view, Bundle savedInstanceState) {
    // Takes the host listener from a static field on the viewer activity, so that activity must
    // have set it.
    this.mediaHost = Saver_ActivityWPImageViewed.listenerMarker;
    ProgressBar progressBar = view.findViewById(R.id.progressBar);
    ImageView imageView = view.findViewById(R.id.iv_image);
    ImageView ivPlay = view.findViewById(R.id.iv_play);
    Bundle bundle = this.q;
    if (bundle != null) {
      try {
        // An absent key leaves the string null, which would make the equals check below throw.
        String string = bundle.getString("url");
        this.imageUrl = string;
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    // With no URL the view stays blank and gets no click listener.
    if (!this.imageUrl.equals("")) {
      byte res;
      if (this.imageUrl.contains(".jpg")) {
        // 8 is View.GONE and 0 is View.VISIBLE: images hide the play overlay, anything else shows
        // it.
        res = 8;
      } else {
        res = 0;
      }
      ivPlay.setVisibility(res);
      ((c.e.a.h_2) c.e.a.b.f(this).m(this.imageUrl).e(c.e.a.m.v.k_2.c_4)).C(imageView);
      imageView.setOnClickListener(new VideoPlayClickListener(this));
    }
  }

  @Override
  public void L(Bundle savedInstanceState) {
    super.L(savedInstanceState);
  }

  @Override
  public View O(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.postsaver_fastsaver_fragment_view_image, container, false);
    return view;
  }
}
