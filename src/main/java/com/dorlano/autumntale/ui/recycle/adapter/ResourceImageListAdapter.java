/*
 * Shows image sources loaded with Glide in a RecyclerView, each with a check icon the user can
 * toggle. images and choseStatus are parallel lists: entry i of choseStatus tells whether image i
 * is checked. New entries start checked, and each mutator adds to or removes from both lists so
 * their sizes match. A tap flips that row's flag and refreshes only that row. Callers read the
 * flags through getChoseStatus or set them all back to checked with reSetChoseStatus.
 */
package com.dorlano.autumntale.ui.recycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.dorlano.autumntale.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ResourceImageListAdapter extends RecyclerView.Adapter {
    private WeakReference<Context> mContext;

    private List<String> images = new ArrayList<>();

    private List<Boolean> choseStatus = new ArrayList<>();

    /**
     * Index of the last toggled row, or -1 before any tap; it only picks the row to refresh.
     */
    int choseItem = -1;

    public ResourceImageListAdapter(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    public ResourceImageListAdapter(Context context, List<String> images) {
        mContext = new WeakReference<Context>(context);
        this.images = images;
        // Rebuilt with one true per image, so a two-image list starts as [true, true].
        choseStatus.clear();
        for (String item : images) {
            choseStatus.add(true);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext.get()).inflate(R.layout.recycle_image_layout, parent, false);
        return new ViewHodler(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        ViewHodler item = (ViewHodler) holder;
        item.bindHolder(position);
        // The position is stored as a tag, and the click handler reads it back from the tapped
        // view as an Integer.
        item.llItem.setTag(position);
        item.llItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                boolean cstatus = choseStatus.get(index);
                choseStatus.set(index, !cstatus);
                choseItem = index;
                // Only the toggled row is rebound, redrawing its icon from the new flag. For
                // example, tapping checked row 3 sets choseStatus[3] to false and shows the
                // unchecked icon.
                notifyItemChanged(choseItem);
            }
        });

        // Every bound row sets its icon from its own flag, so a recycled view never keeps another
        // row's icon.
        if (choseStatus.get(position)) {
            item.imgSelect.setImageResource(R.mipmap.check_app_agreement_icon);
        } else {
            item.imgSelect.setImageResource(R.mipmap.uncheck_app_agreement_icon);
        }
    }

    /**
     * Returns the live list, so changes by the caller show on the next bind.
     */
    public List<Boolean> getChoseStatus() {
        return choseStatus;
    }

    public void reSetChoseStatus() {
        choseStatus.clear();
        for (String item : images) {
            choseStatus.add(true);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    public void add(String record) {
        images.add(record);
        choseStatus.add(true);
    }

    public void addAll(List<String> record) {
        images.addAll(record);
        for (String item : record) {
            choseStatus.add(true);
        }
    }

    public void addNotifyChanged(String record) {
        images.add(record);
        choseStatus.add(true);
        notifyDataSetChanged();
    }

    public void addAllNotifyChanged(List<String> record) {
        images.addAll(record);
        notifyDataSetChanged();

        for (String item : record) {
            choseStatus.add(true);
        }
    }

    /**
     * Removing from both lists keeps indexes aligned. For example, removing 1 from [a,b,c] with
     * [true,false,true] leaves [a,c] and [true,true].
     */
    public void removeNotifyChanged(int position) {
        images.remove(position);
        choseStatus.remove(position);
        notifyDataSetChanged();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.img_src)
        ImageView imgSrc;
        @BindView(R.id.img_select)
        ImageView imgSelect;
        @BindView(R.id.ll_item)
        RelativeLayout llItem;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindHolder(int position) {
            // The request is tied to the application context, not the activity; if loading fails,
            // R.mipmap.empty is shown.
            Glide.with(mContext.get().getApplicationContext()).asDrawable()
                    .apply(new RequestOptions().error(R.mipmap.empty))
                    .load(images.get(position))
                    .into(imgSrc);
        }
    }
}
