/*
 * Shows ChargeRulesBean entries from MemberMealDataBean as selectable cards in a RecyclerView.
 * Rows use MemberMealViewHolder, whose bindHolder receives the context and the entry. This adapter
 * then gives llContent the member_meal_item_check background for the row at selectPosition and
 * another background for every other row. Tapping a row moves selectPosition there and redraws all
 * rows. It then tells the optional FunctionListenner which position was chosen.
 */
package com.dorlano.autumntale.ui.recycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.data.model.response.MemberMealDataBean;
import com.dorlano.autumntale.ui.recycle.viewholder.MemberMealViewHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class MemberMealAdapter extends RecyclerView.Adapter {

    private WeakReference<Context> mContext;

    private List<MemberMealDataBean.InfoBean.ChargeRulesBean> mMealDatas = new ArrayList<MemberMealDataBean.InfoBean.ChargeRulesBean>();

    private FunctionListenner onFunctionClickListener;

    /**
     * Starts at 0, so the first row shows as selected before any tap, as long as the list is not
     * empty.
     */
    private int selectPosition = 0;

    public MemberMealAdapter(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    public MemberMealAdapter(Context context, List<MemberMealDataBean.InfoBean.ChargeRulesBean> mealDatas) {
        mContext = new WeakReference<Context>(context);
        this.mMealDatas = mealDatas;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext.get()).inflate(R.layout.recycle_member_meal_layout, parent, false);
        return new MemberMealViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof MemberMealViewHolder) {
            MemberMealViewHolder item = (MemberMealViewHolder) holder;
            item.bindHolder(mContext.get(), mMealDatas.get(position));
            if(selectPosition == position) {
                item.llContent.setBackground(mContext.get().getResources().getDrawable(R.drawable.member_meal_item_check));
            } else {
                item.llContent.setBackground(mContext.get().getResources().getDrawable(R.drawable.recycler_transparent_box_bg));
            }
            // The listener sits on the whole item view, so a tap anywhere in the row selects it.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    selectPosition = position;
                    notifyDataSetChanged();
                    // The listener is optional; without it the tap still changes the selection.
                    if(onFunctionClickListener != null) {
                        onFunctionClickListener.itemOnClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mMealDatas.size();
    }


    public void setOnFunctionClickListener(FunctionListenner listener) {
        this.onFunctionClickListener = listener;
    }

    /**
     * add and addAll leave RecyclerView unnotified; the NotifyChanged variants refresh all rows.
     */
    public void add(MemberMealDataBean.InfoBean.ChargeRulesBean annex) {
        mMealDatas.add(annex);
    }

    public void addAll(List<MemberMealDataBean.InfoBean.ChargeRulesBean> annex) {
        mMealDatas.addAll(annex);
    }

    public void addNotifyChanged(MemberMealDataBean.InfoBean.ChargeRulesBean annex) {
        mMealDatas.add(annex);
        notifyDataSetChanged();
    }

    public void addAllNotifyChanged(List<MemberMealDataBean.InfoBean.ChargeRulesBean> annex) {
        mMealDatas.addAll(annex);
        notifyDataSetChanged();
    }

    /**
     * selectPosition is not adjusted on removal. For example, with selection at 2, removing index
     * 0 highlights the entry that was at 3 and now sits at 2.
     */
    public void removeNotifyChanged(int position) {
        mMealDatas.remove(position);
        notifyDataSetChanged();
    }

    public interface FunctionListenner {
        void itemOnClick(int position);
    }

}
