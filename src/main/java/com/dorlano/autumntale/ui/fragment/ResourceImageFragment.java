/*
 * Shows image URLs from the host screen in a four-column grid and lets the user pick some to
 * download. refreshImageList refills the shared images list in place and redraws the grid through
 * ResourceImageListAdapter, which was built over that same list. checkNotDataView then shows
 * either the empty view or the grid with its save button. On save, batchSaveImages matches the
 * adapter's selection flags to images by position and hands the chosen URLs to
 * DonwloadSaveImg.batchDonwloadImg. setViewData must run before any refresh, because it creates
 * the empty view that checkNotDataView uses.
 */
package com.dorlano.autumntale.ui.fragment;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorlano.autumntale.R;
import com.dorlano.autumntale.base.BaseResourceFragment;
import com.dorlano.autumntale.ui.activity.GetLinkResourceActivity;
import com.dorlano.autumntale.ui.recycle.adapter.ResourceImageListAdapter;
import com.dorlano.autumntale.utils.file.FileUtils;
import com.dorlano.autumntale.utils.image.DonwloadSaveImg;
import com.dorlano.autumntale.utils.image.ImagePiece;
import com.dorlano.autumntale.utils.image.SavePic;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class ResourceImageFragment extends BaseResourceFragment {

    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.recy_center)
    RecyclerView recyImages;
    @BindView(R.id.btn_save)
    Button btnSave;




    /**
     * Backing list for the grid. The adapter holds this same instance, so every update clears and
     * refills it in place instead of replacing it, which keeps the adapter's data current.
     */
    private List<String> images=new ArrayList<>();

    private ResourceImageListAdapter mResourceImageListAdapter;

    /**
     * Created in setViewData and used by checkNotDataView, so refreshes must arrive after
     * setViewData.
     */
    private View notDataView;


    public ResourceImageFragment() {
    }

    public static ResourceImageFragment newInstance() {

        ResourceImageFragment fragment = new ResourceImageFragment();

        Bundle args = new Bundle();

        fragment.setArguments(args);

        return fragment;

    }



    @Override
    public int setLayoutId() {
        return R.layout.fragment_image_list;
    }

    @Override
    public void setViewData(View rootView) {
        super.setViewData(rootView);
        // The empty view is created before the grid is built, so any later refresh can toggle
        // between the two.
        notDataView = initNotDataView(llContent, R.mipmap.empty, -1);
        initRecycleView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    private void initRecycleView() {
        recyImages.setFocusableInTouchMode(false);
        // Four cells per row; the adapter receives the field list itself, not a copy.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        mResourceImageListAdapter = new ResourceImageListAdapter(getContext(), images);
        recyImages.setLayoutManager(manager);
        recyImages.setAdapter(mResourceImageListAdapter);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Registers an anonymous callback on the host activity, and the cast throws ClassCastException
     * unless the host is GetLinkResourceActivity. Only the image callback acts; it refills the
     * list like refreshImageList below but does not call reSetChoseStatus.
     */
    private void initListener() {
        Log.d(TAG, "initListener:  image");
            ((GetLinkResourceActivity)mActivity).setmGetResourceSuccessListener(new GetLinkResourceActivity.GetResourceSuccessListener() {

                @Override
                public void refreshVideo(String videoPath, String coverUrl) {

                }


                @Override
                public void refreshImageList(List<String> imageList) {
                    images.clear();
                    images.addAll(imageList);
                    if (mResourceImageListAdapter != null) {
                        mResourceImageListAdapter.notifyDataSetChanged();
                    }else {
                        initRecycleView();
                    }

                    checkNotDataView();
                }

                @Override
                public void refreshWords(String words) {

                }


            });
    }


    @OnClick({R.id.btn_save})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                batchSaveImages();
                break;
        }
    }

    /**
     * Selection flags come from the adapter and are matched to images by index. For images [a, b,
     * c] and flags [true, false, true], the list passed on is [a, c]. The local list shadows the
     * field, hence the qualified reference in the loop.
     */
    private void batchSaveImages() {
        List<String> images = new ArrayList<>();
        List<Boolean> chose = mResourceImageListAdapter.getChoseStatus();
       for(int i=0;i<chose.size();i++){
            if (chose.get(i)){
                images.add(ResourceImageFragment.this.images.get(i));
            }
       }

        // With nothing selected, a short toast is shown and no download starts.
        if (images.size()==0){
            ((GetLinkResourceActivity)mActivity).ToastShort("请选择要保存的图片");
            return;
        }
        DonwloadSaveImg.batchDonwloadImg(mActivity, images);
    }


    // 保存
    List<File> imageFileList = new ArrayList<>();

    // Writes each piece as a JPEG into the Slices directory and adds it to the media store
    private void saveAllBitmap(List<ImagePiece> pieces) {
        // Null or empty input writes nothing and leaves imageFileList as it was.
        if (pieces == null || pieces.size() == 0) {
            return;
        }

        String dirPath = FileUtils.getDirPath(mActivity, "/Autumntale-Save/");
        File dir = new File(dirPath+"/Slices");
        // One timestamp names the whole batch, so files from a single call share a prefix. For
        // example, pieces with index 0 and 1 become <millis>_1.jpg and <millis>_2.jpg.
        String timeFile = System.currentTimeMillis() + "";
        if (!dir.exists()) {//判断文件目录是否存在
            dir.mkdirs();
        }

        // Holds only this call's files, added on the main thread as each write completes.
        imageFileList.clear();

        // Compression and file writes run on the IO scheduler, while media-store insertion and
        // list updates run on the main thread. An exception while writing one piece ends the
        // stream, so later pieces are not written and the error is only printed.
        Observable.fromArray(pieces.toArray(new ImagePiece[0]))
                .map(piece -> {
                    int index = piece.index;
                    File file = new File(dir, timeFile + "_" +(index+1)+ ".jpg");
                    OutputStream os = new FileOutputStream(file);
                    piece.bitmap.compress(Bitmap.CompressFormat.JPEG, 100, os);
                    os.close();
                    return file;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        file -> {
                            Log.d("xsm-save-files", Uri.fromFile(file).toString());
                            SavePic.insertMediaPic(mActivity,file.getAbsolutePath());

                            imageFileList.add(file);
                        },
                        throwable -> {
                            throwable.printStackTrace();
                        },
                        () -> {

                        });
    }


    /**
     * Exactly one state is shown: the empty view, or the grid together with the save button.
     */
    private void checkNotDataView() {
        if (images != null && images.size() > 0) {
            notDataView.setVisibility(View.GONE);
            recyImages.setVisibility(View.VISIBLE);
            btnSave.setVisibility(View.VISIBLE);

        } else {
            notDataView.setVisibility(View.VISIBLE);
            recyImages.setVisibility(View.GONE);
            btnSave.setVisibility(View.GONE);

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void refreshVideo(String videoPath, String coverUrl) {

    }


    @Override
    public void refreshWords(String words) {

    }

    /**
     * Refills the shared list, redraws the grid and calls reSetChoseStatus, because
     * batchSaveImages matches the adapter's flags to images by position. If the grid was never set
     * up, initRecycleView builds the adapter over the already refilled list.
     */
    @Override
    public void refreshImageList(List<String> images) {

        this.images.clear();
        this.images.addAll(images);
        if (mResourceImageListAdapter != null) {
            mResourceImageListAdapter.notifyDataSetChanged();
            mResourceImageListAdapter.reSetChoseStatus();
        } else {
            initRecycleView();
        }

        checkNotDataView();
    }


}
