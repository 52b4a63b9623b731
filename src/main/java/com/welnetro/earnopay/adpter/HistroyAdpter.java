/*
 * Displays history records in a RecyclerView, one row per HistroyModel, each showing a reformatted
 * creation time and a point value. onCreateViewHolder inflates item_history, and the ItemHolder
 * binds its views through ButterKnife. onBindViewHolder then fills those views from the list entry
 * at that position. The list is held by reference, so callers that change it must notify the
 * adapter themselves.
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
import com.welnetro.earnopay.fragments.HistoryFragment;
import com.welnetro.earnopay.model.HistroyModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class HistroyAdpter extends RecyclerView.Adapter<HistroyAdpter.ItemHolder> {
    private HistoryFragment fragment;
    private ArrayList<HistroyModel> list;

    public HistroyAdpter(HistoryFragment fragment, ArrayList<HistroyModel> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_history, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        HistroyModel info = list.get(position);

        // The stored timestamp is reformatted on every bind; if it fails to parse, time is null.
        String time = parseDateToddMMyyyy(info.pint_create_date);

        holder.txt_date.setText(time);
        holder.txt_point.setText(info.point);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.txt_date)
        TextView txt_date;

        @BindView(R.id.txt_point)
        TextView txt_point;


        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Parses a 24-hour 'yyyy-MM-dd HH:mm:ss' string and prints it day-first with a 12-hour clock,
     * so hour 14 and minute 05 come out as '2:05 PM' in an English locale. On a ParseException it
     * logs the stack trace and returns null. Both formats use the default locale and time zone.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MM-dd HH:mm:ss";
        String outputPattern = "dd-MM-yyyy h:mm a";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

}
