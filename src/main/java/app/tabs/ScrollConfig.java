/*
 * Scroll styles that TabSelectedListener tells apart with instanceof checks. Jump and Smooth carry
 * no data and have shared instances, while ItemOffset carries a count.
 */
package app.tabs;

/**
 * Scroll style used by TabSelectedListener.
 */
public abstract class ScrollConfig {

    public ScrollConfig() {

    }

    public static final class Jump extends ScrollConfig {

        public static final Jump INSTANCE = new Jump();

        public Jump() {
            super();
        }

    }

    public static final class Smooth extends ScrollConfig {

        public static final Smooth INSTANCE = new Smooth();

        public Smooth() {
            super();
        }

    }

    public static final class ItemOffset extends ScrollConfig {

        /**
         * How many items from the target a far scroll first jumps to.
         */
        public final int offset;

        public ItemOffset(int itemCount) {
            super();
            offset = itemCount;
        }

    }
}
