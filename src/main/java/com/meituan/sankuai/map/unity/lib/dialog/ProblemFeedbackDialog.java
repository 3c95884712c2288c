package com.meituan.sankuai.map.unity.lib.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.meituan.sankuai.map.unity.lib.dialog.calback.FeedbackCallback;
import com.meituan.sankuai.map.unity.lib.modules.route.viewmodel.PhotoDetailLayout;
import com.sankuai.youxuan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 路线报错弹窗：问题类别、问题说明、图片（页面截图在先，最多三张，可再从相册或相机加）、联系电话与提交；
 * 提交时交给 FeedbackCallback，状态 1 提交中、3 提交失败、4 图片上传失败
 */
public class ProblemFeedbackDialog extends Dialog {
    public static final int STATE_EDIT = 0;
    public static final int STATE_SUBMITTING = 1;
    public static final int STATE_SUBMIT_FAILED = 3;
    public static final int STATE_UPLOAD_FAILED = 4;

    public final FeedbackCallback callback;
    public Listener contentClickListener;
    public TextView categoryView;
    public EditText detailView;
    public EditText telView;
    public PhotoDetailLayout photoLayout;
    public TextView submitView;
    public TextView stateView;
    public String category;
    public int state;

    /** 弹窗内各处的点击（埋点用） */
    public interface Listener {
        void onCategoryClick();

        void onDetailClick();

        void onPictureClick();

        void onContactClick();

        void onSubmitClick();
    }

    public ProblemFeedbackDialog(Activity activity, FeedbackCallback callback) {
        super(activity);
        this.callback = callback;
        setContentView(R.layout.dialog_problem_feedback);
        categoryView = findViewById(R.id.feedback_category);
        detailView = findViewById(R.id.feedback_detail);
        telView = findViewById(R.id.feedback_tel);
        photoLayout = findViewById(R.id.feedback_photos);
        submitView = findViewById(R.id.feedback_submit);
        stateView = findViewById(R.id.feedback_state);
        categoryView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (contentClickListener != null) {
                    contentClickListener.onCategoryClick();
                }
            }
        });
        detailView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && contentClickListener != null) {
                    contentClickListener.onDetailClick();
                }
            }
        });
        telView.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus && contentClickListener != null) {
                    contentClickListener.onContactClick();
                }
            }
        });
        photoLayout.setImgPlaceHolderClickListener(new PhotoDetailLayout.PhotoActionListener() {
            @Override
            public void onImageClick(List<Object> bitmaps, int index) {
            }

            @Override
            public void onPlaceholderClick() {
                if (contentClickListener != null) {
                    contentClickListener.onPictureClick();
                }
                if (ProblemFeedbackDialog.this.callback != null) {
                    ProblemFeedbackDialog.this.callback.onAddImageClick();
                }
            }

            @Override
            public void onDeleteClick() {
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        findViewById(R.id.feedback_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (ProblemFeedbackDialog.this.callback != null) {
                    ProblemFeedbackDialog.this.callback.onClose();
                }
            }
        });
    }

    /** 以某类问题打开，页面截图作第一张图 */
    public void showFeedback(Bitmap capture, String type) {
        category = type;
        categoryView.setText(type);
        detailView.setText("");
        photoLayout.imgPaths.clear();
        if (capture != null) {
            photoLayout.addImage(capture);
        } else {
            photoLayout.refreshPhotos();
        }
        setState(STATE_EDIT);
        show();
    }

    /** 从相册或相机选来的图片，不超过三张 */
    public void addImages(List<String> uris) {
        for (String uri : uris) {
            if (photoLayout.imgPaths.size() >= 3) {
                break;
            }
            photoLayout.addImage(uri);
        }
    }

    public void submit() {
        if (state == STATE_SUBMITTING) {
            return;
        }
        if (contentClickListener != null) {
            contentClickListener.onSubmitClick();
        }
        setState(STATE_SUBMITTING);
        if (callback != null) {
            callback.onSubmit(detailView.getText().toString(), telView.getText().toString(), category, "",
                    new ArrayList<>(photoLayout.getImgPath()));
        }
    }

    public void setState(int state) {
        this.state = state;
        submitView.setEnabled(state != STATE_SUBMITTING);
        if (state == STATE_SUBMIT_FAILED) {
            stateView.setText(R.string.route_feedback_report_error);
        } else if (state == STATE_UPLOAD_FAILED) {
            stateView.setText(R.string.img_upload_failed_retry);
        } else {
            stateView.setText("");
        }
        stateView.setVisibility(TextUtils.isEmpty(stateView.getText()) ? View.GONE : View.VISIBLE);
    }

    /** 页面回到前台（如从相册回来）：重画图片 */
    public void onHostResume() {
        photoLayout.refreshPhotos();
    }
}
