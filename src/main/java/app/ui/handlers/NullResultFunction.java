package app.ui.handlers;

import app.common.ActionResult;

import com.meldelio.postdownloader.saver_dpCreate.saver_activity.Saver_DpCreateActivity;

/**
 * Always returns null; the argument and categoryPosition are read but not used.
 */
public final class NullResultFunction implements j.p.b.l_2 {
   @Override
   public final Object d(Object obj) {
      ActionResult.Value resultNullable = (ActionResult.Value) obj;
      int categoryPosition = Saver_DpCreateActivity.categoryPosition;

      return null;
   }

   public static final NullResultFunction instance = new NullResultFunction();

}
