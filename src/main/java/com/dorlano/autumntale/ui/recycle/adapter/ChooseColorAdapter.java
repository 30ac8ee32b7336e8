/*
 * Shows a list of color resource ids as selectable swatches in a RecyclerView. Each row is
 * inflated from recycle_color_item_layout and filled by ViewHodler.bindHolder. onBindViewHolder
 * then draws a highlight background on the row whose position equals mColorSelected. A tap reports
 * the position to the FunctionListenner, records it as selected and rebinds every row, so the old
 * highlight is cleared and the new one is drawn.
 */
package com.dorlano.autumntale.ui.recycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlano.autumntale.R;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChooseColorAdapter extends RecyclerView.Adapter {

    /**
     * Held weakly so the adapter does not keep its context alive; every inflate and resource
     * lookup reads it through get().
     */
    private WeakReference<Context> mContext;

    private List<Integer> mColorList = new ArrayList<>();

    private FunctionListenner onFunctionClickListener;

    /**
     * Position of the highlighted row; -1 matches no position, so no row is highlighted until the
     * first tap.
     */
    private int mColorSelected = -1;

    public ChooseColorAdapter(Context context) {
        mContext = new WeakReference<Context>(context);
    }

    public ChooseColorAdapter(Context context, List<Integer> colorList) {
        mContext = new WeakReference<Context>(context);
        // The caller's list is kept as is, so later add calls change that same list.
        this.mColorList = colorList;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(mContext.get()).inflate(R.layout.recycle_color_item_layout, parent, false);
        return new ViewHodler(v);
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        if(holder instanceof ViewHodler) {
            ViewHodler item = (ViewHodler) holder;
            item.bindHolder(mColorList.get(position));
            if(mColorSelected == position) {
                item.rlColor.setBackground(mContext.get().getResources().getDrawable(R.drawable.blue_box_no_paddingbg));
            } else {
                item.rlColor.setBackground(null);
            }
            item.rlColor.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View v) {
                    // The listener is called before the selection changes, and the position is the
                    // one captured when this row was last bound.
                    onFunctionClickListener.onSelectClcik(position);
                    mColorSelected = position;
                    // A full refresh is needed because both the previously selected row and the
                    // new one must redraw their backgrounds.
                    notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return mColorList.size();
    }


    public void setOnFunctionClickListener(FunctionListenner listener) {
        this.onFunctionClickListener = listener;
    }

    /**
     * add and addAll change the data without notifying, so the caller must notify RecyclerView or
     * use the NotifyChanged variants.
     */
    public void add(int annex) {
        mColorList.add(annex);
    }

    public void addAll(List<Integer> annex) {
        mColorList.addAll(annex);
    }

    public void addNotifyChanged(int annex) {
        mColorList.add(annex);
        notifyDataSetChanged();
    }

    public void addAllNotifyChanged(List<Integer> annex) {
        mColorList.addAll(annex);
        notifyDataSetChanged();
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_color)
        TextView tvColor;
        @BindView(R.id.rl_color)
        RelativeLayout rlColor;

        public ViewHodler(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * color is used as a drawable or color resource id for the swatch's background.
         */
        public void bindHolder(int color) {
            rlColor.setBackgroundResource(mContext.get().getResources().getColor(R.color.transparent));
            tvColor.setBackgroundResource(color);
        }
    }

    public interface FunctionListenner {
        void onSelectClcik(int position);
    }

}
