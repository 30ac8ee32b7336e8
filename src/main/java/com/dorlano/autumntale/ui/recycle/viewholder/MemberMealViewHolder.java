/*
 * Shows one membership charge rule in a RecyclerView row: name, price, an optional extra badge, ad
 * text and a per-day price derived from money and expire. The constructor injects the view fields
 * through ButterKnife.bind, so bindHolder works only after construction and may run again when the
 * row is recycled. Title and ad text set their visibility in both branches, so a reused row does
 * not keep the previous entry's state.
 */
package com.dorlano.autumntale.ui.recycle.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseApplication;
import com.dorlano.autumntale.data.model.response.MemberMealDataBean;

public class MemberMealViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ad_text)
    TextView tvAdText;
    @BindView(R.id.tv_content_hint)
    TextView tvContentHint;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_money_icon)
    TextView tvMoneyIcon;
    @BindView(R.id.ll_content)
    public LinearLayout llContent;

    private Context mContext;
    private MemberMealDataBean.InfoBean.ChargeRulesBean itemData;

    public MemberMealViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bindHolder(Context mContext, MemberMealDataBean.InfoBean.ChargeRulesBean itemData) {
        this.mContext = mContext;
        this.itemData = itemData;

        String name = itemData.getName();
        // getMoney must parse as a float, otherwise Float.parseFloat throws NumberFormatException.
        float money = Float.parseFloat(itemData.getMoney());
        String extra = itemData.getExtra();
        String ad_text = itemData.getAd_text();

        tvName.setText(name);
        tvTitle.setText(extra);
        if (extra == null || extra.equals("")) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setVisibility(View.VISIBLE);
            // When the extra text already contains the per-day unit string, its badge background
            // is removed.
            if (extra.contains(mContext.getResources().getString(R.string.item_tv_money_part))) {
                tvTitle.setBackground(null);
            }
        }

        int expire = itemData.getExpire();
        tvMoney.setText(itemData.getMoney());
        // An expire of 0 skips the hint, which would otherwise divide by zero; the hint then keeps
        // whatever text it held before.
        if (expire != 0) {
            // Example: money "30" and expire 1 give 30 / 30 = "1.00"; money "0.1" and expire 12
            // give 0.1 / 360 ≈ 0.00028, which formats as "0.00".
            String result = String.format("%1.2f", money / (expire * 30));
            // A price that rounds to zero is shown as the smallest non-zero amount, so the hint
            // never reads as free.
            if (result.equalsIgnoreCase("0.00")) {
                result = "0.01";
            }
            tvContentHint.setText(result + mContext.getResources().getString(R.string.item_tv_money_part));
            // The Google Play build replaces the unit suffix with fixed English text, and below it
            // uses a dollar sign for the currency.
            if (BaseApplication.isGooglePlayRelease) {
                tvContentHint.setText(result + " Dollar/day");
            }
        }

        if (BaseApplication.isGooglePlayRelease) {
            tvMoneyIcon.setText("$");
        }

        if (ad_text == null || ad_text.equals("")) {
            tvAdText.setVisibility(View.GONE);
        } else {
            tvAdText.setText(ad_text);
            tvAdText.setVisibility(View.VISIBLE);
        }
    }
}
