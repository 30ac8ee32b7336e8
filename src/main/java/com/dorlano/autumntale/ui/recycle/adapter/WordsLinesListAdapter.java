/*
 * Feeds a RecyclerView with words lines entries and shows every row in one of two layouts, chosen
 * by one adapter-wide flag. onCreateViewHolder inflates the layout for the view type, and
 * onBindViewHolder fills the holder and wires its buttons. Most button callbacks forward the bound
 * position to a FunctionListenner that the host sets; copy is handled here instead. The list
 * changes through add and remove helpers, and only the NotifyChanged variants and
 * setTeleprompterView refresh the view, so callers of add or addAll must call a notify method
 * themselves.
 */
package com.dorlano.autumntale.ui.recycle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.data.model.response.WordsLinesDataBean;
import com.dorlano.autumntale.ui.activity.WordsCreateActivity;
import com.dorlano.autumntale.ui.fragment.WordsListFragment;
import com.dorlano.autumntale.ui.recycle.viewholder.TeleprompterWordsListViewHolder;
import com.dorlano.autumntale.ui.recycle.viewholder.WordsLinesListViewHolder;
import com.dorlano.autumntale.utils.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class WordsLinesListAdapter extends RecyclerView.Adapter {

    /**
     * The context is held weakly so the adapter does not keep it alive; every use calls get() and
     * passes the result straight on.
     */
    private WeakReference<Context> mContext;
    /**
     * Rows being shown; the two-argument constructor adopts the caller's list instance, so later
     * add and remove calls change that same list.
     */
    private List<WordsLinesDataBean.InfoBean> wordsLines = new ArrayList<>();

    private static final int SHOW_VIEW = 0;
    private static final int TP_VIEW = 1;
    /**
     * When true every row uses TP_VIEW; rows are never mixed between the two layouts.
     */
    private boolean isTeleprompterView = false;

    /**
     * Optional host callback; each forwarding call checks it for null, so those clicks do nothing
     * until a listener is set.
     */
    private FunctionListenner onFunctionClickListener;

    public WordsLinesListAdapter(Context mContext) {
        this.mContext = new WeakReference<>(mContext);
    }

    public WordsLinesListAdapter(Context mContext, List<WordsLinesDataBean.InfoBean> wordsLines) {
        this.mContext = new WeakReference<>(mContext);
        this.wordsLines = wordsLines;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        RecyclerView.ViewHolder viewHolder;
        View view;

        // TP_VIEW gets the teleprompter layout and holder; any other type falls back to the
        // standard row.
        if (viewType == TP_VIEW) {
            view = LayoutInflater.from(mContext.get()).inflate(R.layout.recycle_teleprompter_words_layout, viewGroup, false);
            viewHolder = new TeleprompterWordsListViewHolder(view);
        } else {
            view = LayoutInflater.from(mContext.get()).inflate(R.layout.recycle_words_lines_layout, viewGroup, false);
            viewHolder = new WordsLinesListViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // Branches on the holder's class rather than on the view type, and the else branch casts,
        // so only these two holder types may arrive here.
        if (viewHolder instanceof WordsLinesListViewHolder) {
            WordsLinesListViewHolder holder = ((WordsLinesListViewHolder) viewHolder);
            holder.bindHolder(mContext.get(), wordsLines.get(position));

            // A tap on the whole row opens the editor with the entry's title, content and id.
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // position is the value captured at bind time, so this check stops the lookup
                    // from running past a list that has shrunk since then.
                    if (wordsLines.size() > position) {
                        // placeholder item, not an editable entry
                        if (wordsLines.get(position).getId() == WordsListFragment.DEFAULT_WORDS_ID) {
                            return;
                        }
                        WordsCreateActivity.goToWrodsCreateActivity(mContext.get(), wordsLines.get(position).getTitle(), wordsLines.get(position).getContent(), wordsLines.get(position).getId());
                    }
                }
            });
            // The listener is replaced on every bind, so a recycled holder reports the position it
            // is bound to now.
            holder.setOnWordsLinesItemClickLinstener(new WordsLinesListViewHolder.OnWordsLinesItemClickLinstener() {
                @Override
                public void tvDeleteOnClick() {
                    if (onFunctionClickListener != null) {
                        onFunctionClickListener.tvDeleteOnClick(position);
                    }
                }

                @Override
                public void tvExportOnClick() {
                    if (onFunctionClickListener != null) {
                        onFunctionClickListener.tvExportOnClick(position);
                    }
                }

                @Override
                public void tvCopyOnClick() {
                    // Copy is handled in place: the content goes to the clipboard and a short
                    // toast confirms it, without calling the host listener.
                    TextUtils.copyText(mContext.get(), wordsLines.get(position).getContent());
                    Toast.makeText(mContext.get(), "已复制到粘贴板", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void tvEditWordOnClick() {
                    if (onFunctionClickListener != null) {
                        onFunctionClickListener.tvEditWordOnClick(position);
                    }
                }
            });
        } else {
            TeleprompterWordsListViewHolder holder = ((TeleprompterWordsListViewHolder) viewHolder);
            holder.bindHolder(mContext.get(), wordsLines.get(position));

            // Teleprompter rows forward start, delete and xfc to the host with the captured
            // position.
            holder.setOnTeleprompterWordsItemClickLinstener(new TeleprompterWordsListViewHolder.OnTeleprompterWordsItemClickLinstener() {
                @Override
                public void tvTeleprompterClick() {
                    if (onFunctionClickListener != null && position <= wordsLines.size()) {
                        onFunctionClickListener.rlStartPromptOnClick(position);
                    }
                }

                @Override
                public void tvDeleteClick() {
                    if (onFunctionClickListener != null && position <= wordsLines.size()) {
                        onFunctionClickListener.tvDeleteOnClick(position);
                    }
                }

                @Override
                public void tvXfcClick() {
                    if (onFunctionClickListener != null && position <= wordsLines.size()) {
                        onFunctionClickListener.tvXfcOnClick(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the same type for every position.
        if (isTeleprompterView) {
            return TP_VIEW;
        }
        return SHOW_VIEW;
    }

    @Override
    public int getItemCount() {
        return wordsLines.size();
    }

    public void setOnFunctionClickListener(FunctionListenner onFunctionClickListener) {
        this.onFunctionClickListener = onFunctionClickListener;
    }

    /**
     * Appends without notifying, so the RecyclerView shows the new row only after a notify call.
     */
    public void add(WordsLinesDataBean.InfoBean content) {
        wordsLines.add(content);
    }

    public void addAll(List<WordsLinesDataBean.InfoBean> contents) {
        wordsLines.addAll(contents);
    }

    public void addNotifyChanged(WordsLinesDataBean.InfoBean content) {
        wordsLines.add(content);
        notifyDataSetChanged();
    }

    public void addAllNotifyChanged(List<WordsLinesDataBean.InfoBean> contents) {
        wordsLines.addAll(contents);
        notifyDataSetChanged();
    }

    /**
     * List.remove throws IndexOutOfBoundsException for a position outside the list; on success the
     * whole list is redrawn.
     */
    public void removeNotifyChanged(int position) {
        wordsLines.remove(position);
        notifyDataSetChanged();
    }

    /**
     * A full rebind is needed because the view type of every row changes; notifyDataSetChanged
     * makes the RecyclerView ask getItemViewType again.
     */
    public void setTeleprompterView(boolean isTeleprompterView) {
        this.isTeleprompterView = isTeleprompterView;
        notifyDataSetChanged();
    }

    /**
     * Host callbacks, each given the adapter position of the tapped row; tvEditWordOnClick comes
     * from a tap on the content text in the standard layout, and rlStartPromptOnClick from the
     * teleprompter button.
     */
    public interface FunctionListenner {
        void tvDeleteOnClick(int position);
        void tvExportOnClick(int position);
        void tvEditWordOnClick(int position);
        void rlStartPromptOnClick(int position);
        void tvXfcOnClick(int position);
    }
}
