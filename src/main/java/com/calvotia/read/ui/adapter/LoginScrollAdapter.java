/*
 * Feeds a RecyclerView with an endless run of identical rows, each showing the login background
 * image through Glide. The image is decoded at a third of the screen size. getItemCount reports
 * Integer.MAX_VALUE so scrolling never reaches an end, and every position binds the same resource.
 * Recycled rows have their Glide request cleared.
 */
package com.calvotia.read.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvotia.read.R;

public class LoginScrollAdapter extends RecyclerView.Adapter<LoginScrollAdapter.ViewHolder> {

    // Context used for inflating items and for Glide
    private final Context context;
    /**
     * Target decode size for the background; on a 1080 x 2340 screen this is 360 x 780.
     */
    private int width;
    private int height;

    public LoginScrollAdapter(Context context) {
        this.context = context;

        // Take a third of the screen size and round it down for later Glide loading
        width = (int) (context.getResources().getDisplayMetrics().widthPixels / 3f);
        height = (int) (context.getResources().getDisplayMetrics().heightPixels / 3f);
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflate the item layout
        View inflates = LayoutInflater.from(context).inflate(R.layout.adapter_login_scroll, parent, false);
        return new ViewHolder(inflates);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Position is ignored: every row loads the same drawable at the reduced size.
        Glide.with(holder.ivScroll).load(R.mipmap.ic_login_background).override(width, height).into(holder.ivScroll);
    }

    @Override
    public void onViewRecycled(@NonNull ViewHolder holder) {
        // Release the loaded image when the view is recycled
        super.onViewRecycled(holder);
        // Clearing drops the image and any pending load for the recycled row.
        if (null != holder && null != holder.ivScroll) {
            Glide.with(context).clear(holder.ivScroll);
        }
    }

    @Override
    public int getItemCount() {
        // The list has no real data, so this count only makes the row run practically endless.
        return Integer.MAX_VALUE;
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private final ImageView ivScroll;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ivScroll = itemView.findViewById(R.id.iv_scroll_image);
        }
    }

}
