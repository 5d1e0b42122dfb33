/*
 * Immutable value holding a category id, a name and a list of items, with equals, hashCode and
 * toString over all three fields.
 */
package app.model;

import java.util.List;

public final class Category {
    public final int categoryId;
    public final String categoryName;
    public final List<Item> itemList;

    public Category(int categoryId, String categoryName, List<Item> itemList) {
        this.categoryId = categoryId;
        this.categoryName = categoryName;
        this.itemList = itemList;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Category)) {
            return false;
        }
        Category other = (Category) o;
        // equals calls equals on this object's name and list directly, so both must be non-null
        // here. List equality compares elements in order.
        return this.categoryId == other.categoryId
                && this.categoryName.equals(other.categoryName)
                && this.itemList.equals(other.itemList);
    }

    @Override
    public int hashCode() {
        // hashCode treats a null field as 0. Example: id 2, name hash h and list hash l give (2*31
        // + h)*31 + l, with int overflow wrapping silently.
        int result = ((this.categoryId * 31) + (this.categoryName != null ? this.categoryName.hashCode() : 0)) * 31;
        List<Item> list = this.itemList;
        return result + (list != null ? list.hashCode() : 0);
    }

    @Override
    public String toString() {
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Category(categoryId=");
        stringBuilder.append(this.categoryId);
        stringBuilder.append(", categoryName=");
        stringBuilder.append(this.categoryName);
        stringBuilder.append(", itemList=");
        stringBuilder.append(this.itemList);
        stringBuilder.append(")");
        return stringBuilder.toString();
    }
}
