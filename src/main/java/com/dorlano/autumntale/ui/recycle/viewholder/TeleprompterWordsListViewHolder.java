/*
 * Row for the teleprompter layout: it shows an entry's content and turns taps on three buttons
 * into listener calls. ButterKnife.bind in the constructor wires the view field and routes the
 * clicks to viewClick, which dispatches by view id. The adapter sets the listener on each bind.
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

public class TeleprompterWordsListViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_content)
    TextView tvContent;

    private WordsLinesDataBean.InfoBean itemData;
    private Context mContext;

    private OnTeleprompterWordsItemClickLinstener onTeleprompterWordsItemClickLinstener;

    public TeleprompterWordsListViewHolder(@NonNull View itemView) {
        super(itemView);

        ButterKnife.bind(this, itemView);
    }

    public void bindHolder(Context mContext, WordsLinesDataBean.InfoBean itemData) {
        this.mContext = mContext;
        this.itemData = itemData;

        // Only the content text is shown in this layout.
        tvContent.setText(itemData.getContent());
    }

    @OnClick({R.id.tv_teleprompter, R.id.tv_delete, R.id.tv_xfc})
    public void viewClick(View view) {
        // Clicks that arrive before a listener is set are dropped.
        if (onTeleprompterWordsItemClickLinstener == null) {
            return;
        }

        // Only the three ids named in @OnClick reach this switch.
        switch (view.getId()) {
            case R.id.tv_xfc:
                onTeleprompterWordsItemClickLinstener.tvXfcClick();
                break;
            case R.id.tv_delete:
                onTeleprompterWordsItemClickLinstener.tvDeleteClick();
                break;
            case R.id.tv_teleprompter:
                onTeleprompterWordsItemClickLinstener.tvTeleprompterClick();
                break;
        }
    }

    public void setOnTeleprompterWordsItemClickLinstener(OnTeleprompterWordsItemClickLinstener onTeleprompterWordsItemClickLinstener) {
        this.onTeleprompterWordsItemClickLinstener = onTeleprompterWordsItemClickLinstener;
    }

    /**
     * One method per button; none carries a position, so the adapter's implementation supplies the
     * row position itself.
     */
    public interface OnTeleprompterWordsItemClickLinstener {
        void tvTeleprompterClick();
        void tvDeleteClick();
        void tvXfcClick();
    }
}
