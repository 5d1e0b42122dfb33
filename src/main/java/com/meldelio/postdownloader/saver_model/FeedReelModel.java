/*
 * Binds a JSON object holding a numeric id and an items array of ItemModel entries.
 */
package com.meldelio.postdownloader.saver_model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedReelModel implements Serializable {
    /**
     * The id is a long and can be replaced after binding through setId, while items has only a
     * getter.
     */
    @SerializedName("id")
    private long id;

    @SerializedName("items")
    private ArrayList<ItemModel> items;


    public long getId() {
        return this.id;
    }

    public ArrayList<ItemModel> getItems() {
        return items;
    }

    public void setId(long id) {
        this.id = id;
    }
}
