/*
 * Shows a full-screen popup with a list of EngineModelBean entries from
 * EngineModelTypeListPopAdapter. Picking an item passes its index to
 * OnSelectDirListener.onSelectClick and dismisses. tv_cancel calls onCancelClick before
 * dismissing, and a tap on rl_pop only dismisses. Both paths call the listener without a null
 * check, so setOnSelectDirListener must be called before the popup can receive a selection or a
 * cancel.
 */
package com.dorlano.autumntale.view.popwindow;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.data.model.response.EngineModelBean;
import com.dorlano.autumntale.ui.recycle.adapter.EngineModelTypeListPopAdapter;

import java.util.List;

public class SelectEngineTypePopwindow  extends PopupWindow implements View.OnClickListener{


    private Context context;
    private TextView tvCancel;
    private OnSelectDirListener onSelectDirListener;
    private RecyclerView recyDirList;

    private EngineModelTypeListPopAdapter mDirListPopAdapter;
    /**
     * The same list is handed to the adapter and used to bound the positions the adapter reports.
     * It may be null, and then no selection is forwarded.
     */
    private List<EngineModelBean> engineModelList ;
    private RelativeLayout rlPop;
    /**
     * The views are found, the list is wired and the listeners are attached before setContentView.
     * The popup then fills the screen in both directions, so its translucent background acts as a
     * backdrop behind the list.
     */
    public SelectEngineTypePopwindow(Context context, List<EngineModelBean> engineModelList) {
        super(context);

        this.context = context;
        this.engineModelList=engineModelList;
        View view = View.inflate(context,  R.layout.popwindow_select_engine_type_layout, null);
        tvCancel=view.findViewById(R.id.tv_cancel);
        recyDirList=view.findViewById(R.id.recy_dir);
        rlPop=view.findViewById(R.id.rl_pop);
        rlPop.setOnClickListener(this);
        initRecycleView();
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Being focusable lets the popup take key events such as back while it is shown.
        setFocusable(true);
        // ColorDrawable takes an ARGB int, so this fills the whole popup with translucent black.
        setBackgroundDrawable(new ColorDrawable(0xb0000000));

        tvCancel.setOnClickListener(this);

    }

    private void initRecycleView() {
        // Stops the list from grabbing focus in touch mode, which leaves focus with the popup
        // itself.
        recyDirList.setFocusableInTouchMode(false);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        mDirListPopAdapter = new EngineModelTypeListPopAdapter(context,engineModelList);
        recyDirList.setLayoutManager(layoutManager);
        recyDirList.setAdapter(mDirListPopAdapter);
        mDirListPopAdapter.setOnFunctionClickListener(new EngineModelTypeListPopAdapter.FunctionListenner() {
            @Override
            public void onSelectClcik(int position) {
                // Only positions inside the list reach the listener. With 3 entries, position 3 is
                // dropped, but the popup still dismisses below.
                if (engineModelList!=null&&engineModelList.size()>position) {
                    onSelectDirListener.onSelectClick(position);
                }
                dismiss();
            }
        });

    }
    public void setOnSelectDirListener(OnSelectDirListener onSelectDirListener) {
        this.onSelectDirListener = onSelectDirListener;
    }


    @Override
    public void onClick(View view) {
        // Only tv_cancel has a case. A click on rl_pop falls through the switch and just
        // dismisses, with no callback.
        switch (view.getId()) {

            case R.id.tv_cancel:
                onSelectDirListener.onCancelClick();
                break;
        }
        dismiss();
    }
    /**
     * Callbacks from the popup. onSelectClick gets an index into the list given to the
     * constructor, and onCancelClick fires only for tv_cancel.
     */
    public interface OnSelectDirListener {

        void onSelectClick(int pos);

        void onCancelClick();
    }
}
