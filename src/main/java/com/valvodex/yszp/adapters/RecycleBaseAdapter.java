/*
 * Holds a list of Data records and a Context for subclasses, and reports the list size as the row
 * count. Its own onCreateViewHolder and onBindViewHolder do no work, so view creation and binding
 * come from overrides.
 */
package com.valvodex.yszp.adapters;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.valvodex.yszp.beans.Data;

import java.util.ArrayList;
import java.util.List;

public class RecycleBaseAdapter extends RecyclerView.Adapter {
    protected List<Data> data;
    protected Context context;



    /**
     * Appends all given items to the existing list and redraws every row, not just the new ones.
     */
    public void addData(List data) {
        this.data.addAll(data);
        this.notifyDataSetChanged();
    }

    public RecycleBaseAdapter(List data, Context context) {
        // A null list becomes an empty ArrayList, so addData and getItemCount need no null checks.
        // A non-null list is kept by reference, so the caller and adapter share it.
        if (data!=null){
            this.data = data;
        } else {
            this.data = new ArrayList<>();
        }
        this.context=context;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return null;
    }
}
