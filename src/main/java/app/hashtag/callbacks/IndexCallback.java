/*
 * Passes a selected list position back to whatever implements it.
 */
package app.hashtag.callbacks;

public interface IndexCallback {
    void onIndexSelected(int position);
}
