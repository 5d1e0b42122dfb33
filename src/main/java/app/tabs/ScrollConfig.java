package app.tabs;

/**
 * Scroll style used by TabSelectedListener. The marker argument is ignored.
 */
public abstract class ScrollConfig {

    public ScrollConfig(ScrollConfigMarker marker) {

    }

    public static final class FirstItem extends ScrollConfig {

        public static final FirstItem INSTANCE = new FirstItem();

        public FirstItem() {
            super((ScrollConfigMarker) (null));
        }

    }

    public static final class LastItem extends ScrollConfig {

        public static final LastItem INSTANCE = new LastItem();

        public LastItem() {
            super((ScrollConfigMarker) (null));
        }

    }

    /**
     * Offset counts list items, not pixels, because it is compared with position differences.
     */
    public static final class PixelOffset extends ScrollConfig {

        public final int offset;

        public PixelOffset(int v) {
            super((ScrollConfigMarker) (null));
            offset = v;
        }

    }
}
