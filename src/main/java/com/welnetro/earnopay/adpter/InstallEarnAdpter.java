/*
 * Lists app-install offers, each row showing an icon, an app name and either a points reward or a
 * Redeem label. onBindViewHolder asks the PackageManager, through the owning fragment, whether the
 * offer's package is present. It combines that answer with the model's is_installed flag to choose
 * the row's state. A tap on the label either opens the store page for the package or, when the
 * label reads Redeem, passes the offer id and points to InstallEarnFragment.callAPiForPoint. The
 * click handler reads the label text as its state, so both bind branches must keep setting that
 * text consistently.
 */
package com.welnetro.earnopay.adpter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;
import com.welnetro.earnopay.R;
import com.welnetro.earnopay.fragments.InstallEarnFragment;
import com.welnetro.earnopay.model.InstallModel;

import java.util.ArrayList;

public class InstallEarnAdpter extends RecyclerView.Adapter<InstallEarnAdpter.ItemHolder> {
    private InstallEarnFragment fragment;
    private ArrayList<InstallModel> list;

    public InstallEarnAdpter(InstallEarnFragment fragment, ArrayList<InstallModel> list) {
        this.fragment = fragment;
        this.list = list;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_install_earn, parent, false);

        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final ItemHolder holder, int position) {
        final InstallModel info = list.get(position);
        // A recycled holder may come hidden from a credited row, so it is shown first.
        holder.linear.setVisibility(View.VISIBLE);
        // There are four cases. Credited offers (is_installed true) are hidden whether or not the
        // package is present. A present but uncredited package shows Redeem. An absent package
        // shows '+N Points', so app_point 50 gives '+50 Points'.
        if (appInstalledOrNot(info.app_link)) {
            if (info.is_installed) {
                holder.linear.setVisibility(View.GONE);
            } else {
                holder.txt_points.setText("Redeem");
                Uri imageUri = Uri.parse("http://rewards-host.example/admin/vroot_api/" + info.app_icon);
                holder.img_app.setImageURI(imageUri);
                holder.txt_app_name.setText(info.app_name);
            }
        } else {
            if (info.is_installed) {
                holder.linear.setVisibility(View.GONE);
            } else {
                holder.txt_points.setText("+" + info.app_point + " Points");
                Uri imageUri = Uri.parse("http://rewards-host.example/admin/vroot_api/" + info.app_icon);
                holder.img_app.setImageURI(imageUri);
                holder.txt_app_name.setText(info.app_name);
            }
        }

        // A new listener is set on each bind, replacing the one from the holder's previous row,
        // and it captures this row's info.
        holder.txt_points.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!holder.txt_points.getText().toString().equalsIgnoreCase("Redeem")) {
                    Uri uri = Uri.parse("market://details?id=" + info.app_link);
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen out of the back stack once the user leaves
                    // it, and NEW_DOCUMENT with MULTIPLE_TASK opens it in a task of its own.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        fragment.startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        // If no app handles market: links, the same package page is opened as a
                        // web address instead.
                        fragment.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + info.app_link)));
                    }
                } else {
                    fragment.callAPiForPoint(info.app_id, info.app_point);
                }
            }
        });
    }

    /**
     * Reports whether the package is installed: getPackageInfo throws NameNotFoundException for an
     * unknown name, and that case returns false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager pm = fragment.getActivity().getPackageManager();
        try {
            pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
        }

        return false;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    public class ItemHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txt_app_name)
        TextView txt_app_name;
        @BindView(R.id.txt_points)
        TextView txt_points;
        @BindView(R.id.img_app)
        SimpleDraweeView img_app;

        @BindView(R.id.laal)
        RelativeLayout linear;

        public ItemHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
