/*
 * Shows promoted ads as rows with a view button and a share button, each enabled or greyed
 * according to flags on its AdViewModel. Tapping view passes the row position to
 * WatchViewFragment.showAds with 0 as the second argument. Tapping share opens a text chooser and
 * then enables the next row's view button in the shared list. The adapter and the fragment share
 * that list, and a share from the last row hands control back to the fragment's setupRecycleview.
 */
package com.welnetro.earnopay.adpter;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welnetro.earnopay.R;
import com.welnetro.earnopay.fragments.WatchViewFragment;
import com.welnetro.earnopay.model.AdViewModel;

import java.util.List;

public class PromotionsAdpter extends RecyclerView.Adapter<PromotionsAdpter.ViewHolder> {
    private List<AdViewModel> list;
    private WatchViewFragment fragment;

    public PromotionsAdpter(WatchViewFragment fragment, List<AdViewModel> items) {
        list = items;
        this.fragment = fragment;
    }

    @Override
    @NonNull
    public PromotionsAdpter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(fragment.getActivity()).inflate(R.layout.row_promoad, parent, false);
        return new PromotionsAdpter.ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull PromotionsAdpter.ViewHolder holder, final int position) {
        final AdViewModel model = list.get(position);

        // The label joins 'View-' with the model id, so id 3 gives 'View-3'.
        holder.btn_view.setText("View-" + model.getId());

        // Enabled state and background are set in both branches, so a recycled holder does not
        // keep the previous row's look.
        if (model.isStatus()) {
            holder.btn_view.setEnabled(true);
            holder.btn_view.setBackgroundResource(R.drawable.blackbutton);
        } else {
            holder.btn_view.setEnabled(false);
            holder.btn_view.setBackgroundResource(R.drawable.graybutton);
        }

        if (model.share_status) {
            holder.btn_sahre.setEnabled(true);
            holder.btn_sahre.setBackgroundResource(R.drawable.redbutton);
        } else {
            holder.btn_sahre.setEnabled(false);
            holder.btn_sahre.setBackgroundResource(R.drawable.graybutton);
        }

        holder.btn_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.showAds(position, 0);
            }
        });

        holder.btn_sahre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any failure while building or starting the share chooser is ignored, and the
                // unlock step below still runs.
                try {
                    Intent shareIntent = new Intent(Intent.ACTION_SEND);
                    shareIntent.setType("text/plain");
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, fragment.getResources().getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT,
                            model.getAdd() + "\n\n" + fragment.getResources().getString(R.string.share_coad) + "\n https://play.google.com/store/apps/details?id=" + fragment.getActivity().getPackageName());
                    fragment.startActivity(Intent.createChooser(shareIntent, "choose one"));
                } catch (Exception e) {

                }

                // Sharing unlocks the next ad; after the last one the list is rebuilt
                int pos = position + 1;
                // With five ads, sharing from position 2 enables position 3. Sharing from position
                // 4 gives pos 5, which is not below the size, so setupRecycleview runs.
                if (pos < list.size()) {
                    AdViewModel next = list.get(pos);
                    next.setStatus(true);
                    list.set(pos, next);
                    // A full refresh rebinds every row, so the newly enabled button gets the black
                    // background and each row gets listeners holding its current position.
                    notifyDataSetChanged();
                } else {
                    fragment.setupRecycleview();
                }

            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.btn_sahre)
        Button btn_sahre;
        @BindView(R.id.btn_view)
        Button btn_view;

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
