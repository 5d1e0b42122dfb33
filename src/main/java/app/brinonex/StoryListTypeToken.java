/*
 * Captures List<FbStoryModel> as a runtime type so that Gson can serialise the story cache.
 */
package app.brinonex;

import com.google.gson.reflect.TypeToken;
import com.meldelio.postdownloader.saver_model.FbStoryModel;

import java.util.List;

public class StoryListTypeToken extends TypeToken<List<FbStoryModel>> {
    public StoryListTypeToken(PrefsHelper prefsHelper) {
    }
}
