/*
 * Lists EngineModelBean items by name in a RecyclerView, with one recycle_dir_pop_layout row each.
 * onBindViewHolder puts the model name in the row's title through ViewHodler.bindHolder. It also
 * attaches a click handler to the title that passes the row position to the FunctionListenner. The
 * adapter holds no selection state of its own.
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
import com.dorlano.autumntale.data.model.response.EngineModelBean;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class EngineModelTypeListPopAdapter extends RecyclerView.Adapter {

    private WeakReference<Context> mContext;

    /**
     * Starts empty; the two-argument constructor replaces it with the caller's list itself.
     */
    private List<EngineModelBean> mEngineModelList = new ArrayList<>();

    private FunctionListenner onFunctionClickListener;

    public EngineModelTypeListPopAdapter(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    public EngineModelTypeListPopAdapter(Context context, List<EngineModelBean> engineModelList) {
        mContext = new WeakReference<Context>(context);
        this.mEngineModelList = engineModelList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext.get()).inflate(R.layout.recycle_dir_pop_layout, parent, false);
        return new ViewHodler(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHodler) {
            ViewHodler item = (ViewHodler) holder;
            item.bindHolder(mEngineModelList.get(position));

            item.tvTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Only taps on the title are reported; position is the adapter position from
                    // when this row was last bound.
                    onFunctionClickListener.onSelectClcik(position);
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        return mEngineModelList.size();
    }


    public void setOnFunctionClickListener(FunctionListenner listener) {
        this.onFunctionClickListener = listener;
    }

    /**
     * add and addAll do not notify RecyclerView; use addNotifyChanged or addAllNotifyChanged, or
     * notify separately, before the rows are expected to change.
     */
    public void add(EngineModelBean annex) {
        mEngineModelList.add(annex);
    }

    public void addAll(List<EngineModelBean> annex) {
        mEngineModelList.addAll(annex);
    }

    /**
     * Rebinds every row, which also refreshes the positions captured by the click handlers.
     */
    public void addNotifyChanged(EngineModelBean annex) {
        mEngineModelList.add(annex);
        notifyDataSetChanged();
    }

    public void addAllNotifyChanged(List<EngineModelBean> annex) {
        mEngineModelList.addAll(annex);
        notifyDataSetChanged();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_title)
        TextView tvTitle;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            // ButterKnife.bind runs the matching ViewHodler_ViewBinding constructor, which fills
            // tvTitle from itemView.
            ButterKnife.bind(this, itemView);
        }

        public void bindHolder(EngineModelBean engineModel) {

            tvTitle.setText(engineModel.getName());

        }
    }

    public interface FunctionListenner {
        void onSelectClcik(int position);
    }

}
