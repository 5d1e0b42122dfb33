package app.ui.handlers;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

import kotlin.jvm.functions.Function1;

/**
 * Always returns null; the argument is ignored and categoryPosition is read but not used.
 */
public final class NullResultFunction implements Function1<Object, Object> {
   @Override
   public final Object invoke(Object obj) {
      int categoryPosition = Saver_DpCreateActivity.categoryPosition;

      return null;
   }

   public static final NullResultFunction instance = new NullResultFunction();

}
