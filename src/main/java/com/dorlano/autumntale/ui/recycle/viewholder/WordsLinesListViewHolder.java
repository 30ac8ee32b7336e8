/*
 * Standard row: shows an entry's content and creation time, and maps taps on four views to
 * listener calls. ButterKnife.bind in the constructor wires the fields and routes taps on content,
 * copy, delete and export to viewClick. viewClick dispatches by id to the
 * OnWordsLinesItemClickLinstener that the adapter sets on each bind.
 */
package com.dorlano.autumntale.ui.recycle.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.data.model.response.WordsLinesDataBean;

public class WordsLinesListViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_copy)
    TextView tvCopy;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_delete)
    TextView tvDelete;
    @BindView(R.id.tv_export)
    TextView tvExport;

    private WordsLinesDataBean.InfoBean itemData;
    private Context mContext;

    private OnWordsLinesItemClickLinstener onWordsLinesItemClickLinstener;

    public WordsLinesListViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bindHolder(Context mContext, WordsLinesDataBean.InfoBean itemData) {
        this.mContext = mContext;
        this.itemData = itemData;

        tvContent.setText(itemData.getContent());
        // created_at is shown as delivered, with no formatting.
        tvTime.setText(itemData.getCreated_at());
    }

    @OnClick({R.id.tv_content, R.id.tv_copy, R.id.tv_delete, R.id.tv_export})
    public void viewClick(View view) {
        // With no listener set, taps are ignored.
        if (onWordsLinesItemClickLinstener == null) {
            return;
        }

        switch (view.getId()) {
            // A tap on the content text counts as edit; there is no separate edit button.
            case R.id.tv_content:
                onWordsLinesItemClickLinstener.tvEditWordOnClick();
                break;
            case R.id.tv_copy:
                onWordsLinesItemClickLinstener.tvCopyOnClick();
                break;
            case R.id.tv_delete:
                onWordsLinesItemClickLinstener.tvDeleteOnClick();
                break;
            case R.id.tv_export:
                onWordsLinesItemClickLinstener.tvExportOnClick();
                break;
        }
    }

    public void setOnWordsLinesItemClickLinstener(OnWordsLinesItemClickLinstener onWordsLinesItemClickLinstener) {
        this.onWordsLinesItemClickLinstener = onWordsLinesItemClickLinstener;
    }

    /**
     * The adapter's implementation copies to the clipboard locally and forwards the other three
     * with the row position.
     */
    public interface OnWordsLinesItemClickLinstener {
        void tvEditWordOnClick();

        void tvCopyOnClick();

        void tvDeleteOnClick();

        void tvExportOnClick();
    }
}
