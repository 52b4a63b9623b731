/*
 * Shows notifications in a RecyclerView, where each row inflated from item_notification takes its
 * title and description from the NotificationModel at its position. ItemHolder binds the two text
 * views through ButterKnife when it is created, so onBindViewHolder only sets text. The adapter
 * reads the list it was given by reference, so the item count follows that list's current size.
 */
package com.welnetro.earnopay.adpter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnetro.earnopay.R;
import com.welnetro.earnopay.fragments.NotificationFragment;
import com.welnetro.earnopay.model.NotificationModel;

import java.util.ArrayList;

public class NotificationAdpter extends RecyclerView.Adapter<NotificationAdpter.ItemHolder> {
    private NotificationFragment fragment;
    private ArrayList<NotificationModel> list;

    public NotificationAdpter(NotificationFragment fragment, ArrayList<NotificationModel> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_notification, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        NotificationModel info = list.get(position);
        holder.txt_title.setText(info.n_title);
        // Both fields are written on every bind, so a recycled holder never keeps text from an
        // earlier row.
        holder.txt_desc.setText(info.n_desc);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_title)
        TextView txt_title;
        @BindView(R.id.txt_desc)
        TextView txt_desc;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }


}
