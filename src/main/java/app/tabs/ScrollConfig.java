package app.tabs;

/**
 * Scroll style used by TabSelectedListener.
 */
public abstract class ScrollConfig {

    public ScrollConfig() {

    }

    public static final class FirstItem extends ScrollConfig {

        public static final FirstItem INSTANCE = new FirstItem();

        public FirstItem() {
            super();
        }

    }

    public static final class LastItem extends ScrollConfig {

        public static final LastItem INSTANCE = new LastItem();

        public LastItem() {
            super();
        }

    }

    /**
     * Offset counts list items, not pixels, because it is compared with position differences.
     */
    public static final class PixelOffset extends ScrollConfig {

        public final int offset;

        public PixelOffset(int v) {
            super();
            offset = v;
        }

    }
}
