// Stand-in for EpMedia's OnEditorListener (package VideoHandle): progress and outcome of one edit.
package VideoHandle;

/**
 * 音视频处理的进度与结果回调，在后台线程上调用。
 */
public interface OnEditorListener {

    /** The output file is complete. */
    void onSuccess();

    /** The edit failed; no usable output was written. */
    void onFailure();

    /** progress runs from 0 to 1. */
    void onProgress(float progress);
}
