/*
 * Checks text typed or pasted into edLink against four word lists loaded from raw resources,
 * colours each hit, and prepares a copy of the text in which every listed word is swapped for its
 * toneless pinyin. initData loads the lists once and turns each into a word-to-pinyin TreeMap;
 * later clicks on the check button read those maps. Four header rows toggle hint panels, and the
 * same flags decide which categories a check uses. creatChangeContent shows the coloured original
 * in the edit box and stores the replaced version in finishShowText, which the replace button then
 * writes back into the box.
 */
package com.dorlano.autumntale.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.text.SpannableString;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseActivity;
import com.dorlano.autumntale.utils.MemberUtil;
import com.dorlano.autumntale.utils.TextUtils;
import com.dorlano.autumntale.view.textview.TextViewUtil;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Scanner;
import java.util.TreeMap;

import net.sourceforge.pinyin4j.PinyinHelper;

public class ProhibitedCheckActivity extends BaseActivity {

    @BindView(R.id.txt_fragment_header)
    TextView txtFragmentHeader;
    @BindView(R.id.img_return)
    ImageView imgReturn;
    @BindView(R.id.img_title_vip_icon)
    ImageView imgTitleVipIcon;
    @BindView(R.id.txt_activity_header)
    TextView txtActivityHeader;
    @BindView(R.id.txt_title_right)
    TextView txtTitleRight;
    @BindView(R.id.ed_link)
    EditText edLink;
    @BindView(R.id.ll_zb_hint)
    LinearLayout llZBHint;
    @BindView(R.id.ll_mz_hint)
    LinearLayout llMZHint;
    @BindView(R.id.ll_ty_hint)
    LinearLayout llTYHint;
    @BindView(R.id.ll_ggf_hint)
    LinearLayout llGGFHint;
    @BindView(R.id.ll_check)
    LinearLayout llCheck;
    @BindView(R.id.ll_replace)
    LinearLayout llReplace;


    /**
     * 播音主持提示是否展开
     */
    private boolean zhiboIsChoose = true;
    /**
     * 美装医疗提示是否展开
     */
    private boolean meizhuangIsChoose = true;
    /**
     * 通用提示是否展开
     */
    private boolean tongyongIsChoose = true;
    /**
     * 广告法提示是否展开
     */
    private boolean guangaofaIsChoose = true;

    /**
     * Raw words per category, filled by getRawData; only used to build the matching pinyin maps
     * below.
     */
    List<String> zhiboCheckWords = new ArrayList<>();
    List<String> meizhuangCheckWords = new ArrayList<>();
    List<String> tongyongCheckWords = new ArrayList<>();
    List<String> guanggaoCheckWords = new ArrayList<>();

    /**
     * Word-to-pinyin maps, one per category, read during every check; duplicate words from a list
     * collapse into one key.
     */
    TreeMap<String, String> zbCheckWordsToPingying = new TreeMap<>();
    TreeMap<String, String> mzCheckWordsToPingying = new TreeMap<>();
    TreeMap<String, String> tyCheckWordsToPingying = new TreeMap<>();
    TreeMap<String, String> ggfCheckWordsToPingying = new TreeMap<>();

    /**
     * Holds the coloured, pinyin-replaced text from the latest check until the replace button
     * copies it into edLink.
     */
    SpannableString finishShowText = new SpannableString("");


    @Override
    protected int initLayout() {
        return R.layout.activity_prohibited_check;
    }

    private void initTitleVeiw() {
        txtFragmentHeader.setVisibility(View.GONE);
        imgReturn.setVisibility(View.VISIBLE);
        imgTitleVipIcon.setVisibility(View.GONE);
        txtActivityHeader.setVisibility(View.VISIBLE);
        txtTitleRight.setVisibility(View.GONE);
        txtActivityHeader.setText(getStringResourse(R.string.tv_prohibited));
    }

    @Override
    protected void initView() {
        initTitleVeiw();
    }

    @Override
    protected void initData() {
        initProhibitedWords();
    }

    @Override
    protected void initListen() {

    }

    /**
     * 初始化四个本地的敏感词库数据
     */
    private void initProhibitedWords() {
        // Each list is filled before its map is built, because getWordsPYTreeMap reads the list it
        // is given.
        Resources res = super.getResources();
        getRawData(zhiboCheckWords, res, R.raw.zhibo);
        getRawData(meizhuangCheckWords, res, R.raw.meizhuangyiliao);
        getRawData(tongyongCheckWords, res, R.raw.tongyong);
        getRawData(guanggaoCheckWords, res, R.raw.guanggao);
        zbCheckWordsToPingying = getWordsPYTreeMap(zhiboCheckWords);
        mzCheckWordsToPingying = getWordsPYTreeMap(meizhuangCheckWords);
        tyCheckWordsToPingying = getWordsPYTreeMap(tongyongCheckWords);
        ggfCheckWordsToPingying = getWordsPYTreeMap(guanggaoCheckWords);
    }

    /**
     * 获取文本文本中应用内分词的数据
     *
     * @param list     初始化一个list集合对象，等待获取文本中的数据
     */
    private void getRawData(List<String> list, Resources res, int resource) {
        // Cleared first, so calling this again replaces the list's contents instead of appending
        // to them.
        list.clear();
        InputStream inputStream = res.openRawResource(resource);
        // Scanner splits on whitespace by default, so each space- or line-separated token in the
        // resource becomes one word.
        Scanner s = new Scanner(inputStream);
        while (s.hasNext()) {
            String word = s.next();
            list.add(word);
        }
        s.close();
        try {
            inputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @OnClick({R.id.img_return, R.id.btn_check, R.id.btn_copy, R.id.btn_paste,
            R.id.rl_zhibo, R.id.rl_meizhuang, R.id.rl_tongyong, R.id.rl_guangaofa, R.id.btn_replace})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.img_return:
                FinishActivity();
                break;


            case R.id.btn_check:
                String checkContent = edLink.getText().toString();
                // Empty input only shows a toast; no try is used up and the panels stay as they
                // are.
                if (checkContent.equals("")) {
                    ToastShort(getStringResourse(R.string.tv_input));
                } else {
                    // canTryThisFution decides whether the check may run; when it does,
                    // setNotVipTryTimes records the use before the panels are swapped and the text
                    // is processed.
                    if (canTryThisFution("prohibitedDetection")) {
                        MemberUtil.setNotVipTryTimes("prohibitedDetection", this);
                        llCheck.setVisibility(View.GONE);
                        llReplace.setVisibility(View.VISIBLE);
                        this.creatChangeContent(checkContent);
                    }
                }
                break;

            case R.id.btn_replace:
                // Replaces the edit box content with the pinyin version built by the last check,
                // keeping its colour spans.
                edLink.setText(finishShowText);
                break;

            case R.id.btn_copy:
                try {
                    TextUtils.copyText(this, edLink.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            case R.id.btn_paste:
                try {
                    TextUtils.pasteText(this, edLink);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;

            // Each header click flips its hint panel and its flag together; a true flag means the
            // panel is hidden and that category takes part in the next check.
            case R.id.rl_zhibo:
                if (zhiboIsChoose) {
                    llZBHint.setVisibility(View.VISIBLE);
                    zhiboIsChoose = false;
                } else {
                    llZBHint.setVisibility(View.GONE);
                    zhiboIsChoose = true;
                }
                break;
            case R.id.rl_meizhuang:
                if (meizhuangIsChoose) {
                    llMZHint.setVisibility(View.VISIBLE);
                    meizhuangIsChoose = false;
                } else {
                    llMZHint.setVisibility(View.GONE);
                    meizhuangIsChoose = true;
                }
                break;
            case R.id.rl_tongyong:
                if (tongyongIsChoose) {
                    llTYHint.setVisibility(View.VISIBLE);
                    tongyongIsChoose = false;
                } else {
                    llTYHint.setVisibility(View.GONE);
                    tongyongIsChoose = true;
                }
                break;
            case R.id.rl_guangaofa:
                if (guangaofaIsChoose) {
                    llGGFHint.setVisibility(View.VISIBLE);
                    guangaofaIsChoose = false;
                } else {
                    llGGFHint.setVisibility(View.GONE);
                    guangaofaIsChoose = true;
                }
                break;
        }
    }

    /**
     * 生成变色文本
     */
    private void creatChangeContent(String checkContent) {
        // result carries the replacements from one category into the next, so after all four calls
        // it holds every replacement; hits are always matched against the unchanged checkContent.
        String result = checkContent;
        // oldStr, changeStr and colorList grow in step: for each hit the same index holds the
        // found word, its replacement and the category colour.
        List<String> oldStr = new ArrayList<>();

        List<String> changeStr = new ArrayList<>();
        List<Integer> colorList = new ArrayList<>();

        if (zhiboIsChoose) {
            result = getCheckWordsToPYWithColor(checkContent, zbCheckWordsToPingying, result,
                    oldStr, changeStr, colorList,
                    getResources().getColor(R.color.chekc_words_color_zb));
        }
        if (meizhuangIsChoose) {
            result = getCheckWordsToPYWithColor(checkContent, mzCheckWordsToPingying, result,
                    oldStr, changeStr, colorList,
                    getResources().getColor(R.color.chekc_words_color_mz));
        }
        if (tongyongIsChoose) {
            result = getCheckWordsToPYWithColor(checkContent, tyCheckWordsToPingying, result,
                    oldStr, changeStr, colorList,
                    getResources().getColor(R.color.chekc_words_color_ty));
        }
        if (guangaofaIsChoose) {
            result = getCheckWordsToPYWithColor(checkContent, ggfCheckWordsToPingying, result,
                    oldStr, changeStr, colorList,
                    getResources().getColor(R.color.chekc_words_color_ggf));
        }

        //结果返回处理后的数据
        SpannableString checkShowText = TextViewUtil.setSpanColorStr(checkContent, oldStr, colorList);
        // checkShowText colours the found words in the original text, while finishShowText colours
        // the replacement strings inside the rewritten text.
        finishShowText = TextViewUtil.setSpanColorStr(result, changeStr, colorList);

        //将处理好的数据返回
        edLink.setText(checkShowText);
    }

    /**
     * 将文本中命中的敏感词替换为拼音，并记录命中的词、替换后的词及其颜色
     */
    private String getCheckWordsToPYWithColor(String checkContent,
                                              TreeMap<String, String> wordsPYMap,
                                              String result,
                                              List<String> oldStr,
                                              List<String> changeStr,
                                              List<Integer> colorList,
                                              Integer color) {
        //遍历map里的每一组key-value值;
        for (String it : wordsPYMap.descendingKeySet()) {
            //key的值，包含在输入的文本中
            if (checkContent.contains(it)) {
                // Example: if the text contains a listed word whose map value is "xx yy", oldStr
                // gets the word, changeStr gets "xx yy" and colorList gets this category's colour.
                oldStr.add(it);
                if (wordsPYMap.get(it).length() > 0) {
                    changeStr.add(Objects.requireNonNull(wordsPYMap.get(it)));
                } else {
                    changeStr.add(it);
                }
                colorList.add(color);
            }
            // Replacement runs for every word in the map, hit or not. Keys come in TreeMap's
            // reverse sorted order, so a longer word is replaced before a word that is its
            // prefix.
            if (wordsPYMap.get(it).length() > 0) {
                // replaceAll reads the word as a regular expression and replaces all of its
                // occurrences in the text built so far.
                result = result.replaceAll(it, Objects.requireNonNull(wordsPYMap.get(it)));
            }
        }
        return result;
    }

    /**
     * 词的拼音词库
     */
    private TreeMap<String, String> getWordsPYTreeMap(List<String> wordsList) {
        // Keys are the original words, so a word that appears twice in the list yields a single
        // entry.
        TreeMap<String, String> checkWordsToPY = new TreeMap<>();
        for (String str : wordsList) {
            // Example: a two-character word whose first readings are "xx1" and "yy2" becomes "xx
            // yy"; a character with no reading is appended as is, so "A" followed by a "yy2"
            // character becomes "A yy".
            StringBuilder PYStr = new StringBuilder();
            //将输入的字符串中的数据放到数组中去
            for (char ch : str.toCharArray()) {
                //获取字符的拼音数组
                String[] pinyinArray = PinyinHelper.toHanyuPinyinStringArray(ch);
                //取数组中的数据
                if (pinyinArray != null && pinyinArray.length > 0) {
                    if (PYStr.length() > 0) {
                        PYStr.append(" ");
                    }
                    //去掉声调数字后存入
                    String temp = PinyinHelper.toHanyuPinyinStringArray(ch)[0];
                    // Only the first reading is used, and its last character, the tone digit, is
                    // dropped.
                    PYStr.append(temp.substring(0, temp.length() - 1));
                } else {
                    PYStr.append(ch);
                }
            }
            // Words whose builder stays empty are left out, so every stored value is non-empty.
            if (PYStr.length() > 0) {
                checkWordsToPY.put(str, PYStr.toString());
            }
        }
        return checkWordsToPY;
    }

    public static void goToProhibitedCheckActivity(Context context) {
        Intent i = new Intent(context, ProhibitedCheckActivity.class);
        context.startActivity(i);
    }
}
