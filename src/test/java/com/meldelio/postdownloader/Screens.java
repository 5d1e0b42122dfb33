/*
 * Renders an activity's window into a bitmap and a PNG file, samples a bitmap's colours, and
 * collects the texts of visible TextViews by walking the view tree down from the decor view.
 */
package com.meldelio.postdownloader;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Test helpers: render an activity to PNG (needs @GraphicsMode(NATIVE)) and list the visible texts. */
public final class Screens {
  private Screens() {}

  public static Bitmap render(Activity a, int w, int h) {
    View root = a.getWindow().getDecorView();
    // Measuring with EXACTLY and laying out at 0,0 gives the decor view exactly w by h before
    // drawing, whatever layout it had before.
    root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
    root.layout(0, 0, w, h);
    Bitmap bmp = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(bmp));
    return bmp;
  }

  public static void writePng(Bitmap bmp, File out) throws IOException {
    // Creates the parent folder first, since opening the stream fails when it is missing.
    out.getParentFile().mkdirs();
    try (FileOutputStream fos = new FileOutputStream(out)) {
      bmp.compress(Bitmap.CompressFormat.PNG, 100, fos);
    }
  }

  /** Number of distinct pixel values (1 means a blank image). */
  public static int distinctColors(Bitmap bmp) {
    java.util.HashSet<Integer> s = new java.util.HashSet<>();
    // Samples every fourth pixel on each axis: a 540 by 960 image checks 135 × 240 = 32400 points,
    // so details smaller than four pixels can be missed.
    for (int y = 0; y < bmp.getHeight(); y += 4)
      for (int x = 0; x < bmp.getWidth(); x += 4) s.add(bmp.getPixel(x, y));
    return s.size();
  }

  public static List<String> visibleTexts(View v) {
    List<String> out = new ArrayList<>();
    collect(v, out);
    return out;
  }

  private static void collect(View v, List<String> out) {
    // isShown is false when the view or any ancestor is not visible, so a hidden branch is skipped
    // whole.
    if (!v.isShown()) return;
    if (v instanceof TextView) {
      CharSequence t = ((TextView) v).getText();
      // Null and empty texts are left out.
      if (t != null && t.length() > 0) out.add(t.toString());
    }
    if (v instanceof ViewGroup) {
      ViewGroup g = (ViewGroup) v;
      for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), out);
    }
  }
}
