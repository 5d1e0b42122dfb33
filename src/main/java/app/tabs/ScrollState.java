/*
 * Marks what is moving the list: tab selection is ignored while the list scrolls.
 */
package app.tabs;

public enum ScrollState {
    IDLE,
    TAB_SELECTED,
    RECYCLERVIEW_SCROLLING;
}
