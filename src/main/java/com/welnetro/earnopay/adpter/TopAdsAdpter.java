/*
 * Lists top ads as tappable rows whose label shows the ad id. A row is enabled with a black
 * background when the model's status is set, and disabled with a grey one otherwise. A tap on an
 * enabled row reports the id to WatchViewFragment.countChenge and then asks showAds for the ad at
 * that position, passing 1 as the second argument where PromotionsAdpter passes 0.
 */
package com.welnetro.earnopay.adpter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnetro.earnopay.R;
import com.welnetro.earnopay.fragments.WatchViewFragment;
import com.welnetro.earnopay.model.AdViewModel;

import java.util.List;

public class TopAdsAdpter extends RecyclerView.Adapter<TopAdsAdpter.ViewHolder> {
    private List<AdViewModel> list;
    private WatchViewFragment fragment;

    public TopAdsAdpter(WatchViewFragment fragment, List<AdViewModel> items) {
        list = items;
        this.fragment = fragment;
    }

    @Override
    @NonNull
    public TopAdsAdpter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.row_topad, parent, false);
        return new TopAdsAdpter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull TopAdsAdpter.ViewHolder holder, final int position) {
        final AdViewModel model = list.get(position);
        // There is no separator here, so id 3 reads 'View3'.
        holder.txt_view.setText("View" + model.getId());

        // A disabled container does not fire clicks, so only rows with status set reach the
        // listener below.
        if (model.isStatus()) {
            holder.lyl_view.setEnabled(true);
            holder.lyl_view.setBackgroundResource(R.drawable.blackbutton);
        } else {
            holder.lyl_view.setEnabled(false);
            holder.lyl_view.setBackgroundResource(R.drawable.graybutton);
        }

        holder.lyl_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // countChenge runs before showAds, and both use values captured when this row was
                // bound.
                fragment.countChenge(model.getId());
                fragment.showAds(position, 1);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_view)
        TextView txt_view;
        @BindView(R.id.lyl_view)
        LinearLayout lyl_view;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
