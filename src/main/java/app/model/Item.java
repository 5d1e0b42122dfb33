package app.model;

/**
 * Immutable value holding an item's id, preview, background, category name and a pro flag. equals,
 * hashCode and toString cover all five fields.
 */
public final class Item {
    public final String background;
    public final String catName;
    public final boolean isPro;
    public final int itemId;
    public final String preview;

    public Item(int itemId, String preview, String background, String catName, boolean isPro) {
        this.itemId = itemId;
        this.preview = preview;
        this.background = background;
        this.catName = catName;
        this.isPro = isPro;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Item)) {
            return false;
        }
        Item other = (Item) o;
        // The id is compared first. The three strings are then compared with equals on this
        // object's fields, so they must be non-null here.
        return this.itemId == other.itemId
                && this.preview.equals(other.preview)
                && this.background.equals(other.background)
                && this.catName.equals(other.catName)
                && this.isPro == other.isPro;
    }

    @Override
    public int hashCode() {
        // Each step adds the next field's hash and multiplies by 31, and null strings count as 0.
        // Example: itemId 1, all strings null and isPro true go 31, 961, 29791, 923521, then +1 =
        // 923522.
        int result = this.itemId * 31;
        String value = this.preview;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.background;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        value = this.catName;
        result = (result + (value != null ? value.hashCode() : 0)) * 31;
        return result + (this.isPro ? 1 : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        // The labels in the output differ from the field names ("Preview", "BG", "cat_name",
        // "IsPro").
        stringBuilder.append("Item(itemId=");
        stringBuilder.append(this.itemId);
        stringBuilder.append(", Preview=");
        stringBuilder.append(this.preview);
        stringBuilder.append(", BG=");
        stringBuilder.append(this.background);
        stringBuilder.append(", cat_name=");
        stringBuilder.append(this.catName);
        stringBuilder.append(", IsPro=");
        stringBuilder.append(this.isPro);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
