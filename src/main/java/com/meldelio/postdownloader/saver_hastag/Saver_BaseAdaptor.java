/*
 * A RecyclerView adapter over a list it keeps by reference. Subclasses choose the row layout and
 * fill each row in onBindData, while this class handles inflation, lookup by position and the item
 * count.
 */
package com.meldelio.postdownloader.saver_hastag;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

public abstract class Saver_BaseAdaptor<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Activity       context;
    /**
     * The caller's list is stored as given, so later changes to it reach the screen only after the
     * adapter is notified.
     */
    private ArrayList<T> items;

    public abstract int setItemLayout();
    public abstract void onBindData(RecyclerView.ViewHolder holder, T item, int pos);

    public Saver_BaseAdaptor(Activity context, ArrayList<T> items){
        this.context = context;
        this.items   = items;
    }

    @NonNull @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses the same layout and a plain holder, so viewType is ignored.
        return new ViewHolder(LayoutInflater.from(parent.getContext())
                .inflate(setItemLayout(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        onBindData(holder, items.get(position), position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
