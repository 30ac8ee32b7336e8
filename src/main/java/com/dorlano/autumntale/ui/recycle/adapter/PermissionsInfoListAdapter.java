/*
 * Shows PermissionsInfo records as rows of title and content text in a RecyclerView. Each row is
 * inflated from recycle_permissions_info_layout. On bind, the holder receives only the position
 * and reads the record from the adapter's list, which it can reach as an inner class. The list
 * grows or shrinks through the add and remove methods, and rows carry no click handling.
 */
package com.dorlano.autumntale.ui.recycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.data.model.request.PermissionsInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PermissionsInfoListAdapter extends RecyclerView.Adapter {

    private WeakReference<Context> mContext;

    /**
     * Read by the adapter and by every ViewHodler; the two-argument constructor keeps the caller's
     * list itself.
     */
    private List<PermissionsInfo> permissionsInfoLsit = new ArrayList<>();

    public PermissionsInfoListAdapter(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    public PermissionsInfoListAdapter(Context context, List<PermissionsInfo> permissionsInfoLsit) {
        mContext = new WeakReference<Context>(context);
        this.permissionsInfoLsit = permissionsInfoLsit;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext.get()).inflate(R.layout.recycle_permissions_info_layout, parent, false);
        return new ViewHodler(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // The cast has no instanceof check; it holds because onCreateViewHolder only creates
        // ViewHodler.
        ViewHodler item = (ViewHodler) holder;
        item.bindHolder(position);
    }

    @Override
    public int getItemCount() {
        return permissionsInfoLsit.size();
    }

    /**
     * add and addAll change the list without notifying RecyclerView.
     */
    public void add(PermissionsInfo record) {
        permissionsInfoLsit.add(record);
    }

    public void addAll(List<PermissionsInfo> record) {
        permissionsInfoLsit.addAll(record);
    }

    public void addNotifyChanged(PermissionsInfo record) {
        permissionsInfoLsit.add(record);
        notifyDataSetChanged();
    }

    public void addAllNotifyChanged(List<PermissionsInfo> record) {
        permissionsInfoLsit.addAll(record);
        notifyDataSetChanged();
    }

    /**
     * Removes by index, shifting later records down; an index outside 0 to size-1 throws
     * IndexOutOfBoundsException.
     */
    public void removeNotifyChanged(int position) {
        permissionsInfoLsit.remove(position);
        notifyDataSetChanged();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_content)
        TextView tvContent;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindHolder(int position) {

            tvName.setText(permissionsInfoLsit.get(position).getTitle());
            tvContent.setText(permissionsInfoLsit.get(position).getContent());

        }
    }


}
