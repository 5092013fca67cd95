/*
 * A title bar built as a FrameLayout with three slots, left, centre and right, each filled in the
 * constructor from XML attributes by a text view, an image view or an inflated custom layout.
 * Every child spans the bar's full height, wraps its width and is placed by FrameLayout gravity,
 * with shared horizontal padding. The fields keep the created children so the public setters and
 * click-listener methods can update whichever one exists. Most setters do nothing when their child
 * was never created, but setCenterText and setRightText create a text view on demand.
 */
package com.dorreTia.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorreTia.R;

public class TitleBarView extends FrameLayout implements View.OnClickListener {
    private final String TAG = getClass().getSimpleName();

    /**
     * Field initializers run after the FrameLayout constructor returns and before the constructor
     * body, so getResources() is usable here and these defaults exist when attributes are parsed;
     * they are whole pixels.
     */
    private final float DEFAULT_LEFT_TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.title_left_text_size);
    private final float DEFAULT_CENTER_TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.title_center_text_size);
    private final float DEFALUT_RIGHT_TEXT_SIZE = getResources().getDimensionPixelSize(R.dimen.title_right_text_size);

    private final int DEFAULT_LEFT_TEXT_COLOR = getResources().getColor(R.color.title_left_text_color);
    private final int DEFAULT_CENTER_TEXT_COLOR = getResources().getColor(R.color.title_center_text_color);
    private final int DEFALUT_RIGHT_TEXT_COLOR = getResources().getColor(R.color.title_right_text_color);

    private TextView mLeftTextView;

    private ImageView mLeftImageView;

    private View mLeftCustomView;

    private TextView mCenterTextView;
    /**
     * Pixel size and colour resolved from XML, kept so setCenterText restyles new text the same
     * way.
     */
    private float mCenterTextSize;
    private int mCenterTextolor;

    private View mCenterCustomView;

    private TextView mRightTextView;
    /**
     * Resolved once in the constructor; setRightText(text) reuses both.
     */
    private float mRightTextSize;
    private int mRightTextColor;

    private ImageView mRightImageView;

    private View mRightCustomView;

    public TitleBarView(Context context) {
        this(context, null);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TitleBarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.TitleBarView, defStyleAttr, 0);

        String centerText = typeArray.getString(R.styleable.TitleBarView_centerText);
        // -1 means no resource was given, here and throughout the class.
        int centerViewId = typeArray.getResourceId(R.styleable.TitleBarView_centerView, -1);
        mCenterTextSize = typeArray.getDimension(R.styleable.TitleBarView_centerTestSize, DEFAULT_CENTER_TEXT_SIZE);
        mCenterTextolor = typeArray.getColor(R.styleable.TitleBarView_centerTextColor, DEFAULT_CENTER_TEXT_COLOR);
        // Text wins over a custom centre view: with both set, only the text view is created.
        if (!TextUtils.isEmpty(centerText)) {
            initCenterText(centerText, mCenterTextSize, mCenterTextolor);
        } else if (centerViewId != -1) {
            initCenterCustomView(centerViewId);
        }

        boolean leftBackPressed = typeArray.getBoolean(R.styleable.TitleBarView_leftBackPressed, false);
        String leftText = typeArray.getString(R.styleable.TitleBarView_leftText);
        int leftImage = typeArray.getResourceId(R.styleable.TitleBarView_leftImage, -1);
        int leftViewId = typeArray.getResourceId(R.styleable.TitleBarView_leftView, -1);
        // Text is used only without an image; else, without image and without back press, a custom
        // view if set; every other case gets an image. Example: leftBackPressed true with no image
        // and no text reaches initLeftImage(-1, true), showing the default back icon, while
        // leftBackPressed true with text still takes the text branch.
        if (leftImage == -1 && !TextUtils.isEmpty(leftText)) {
            initLeftText(leftText, leftBackPressed,
                    typeArray.getDimension(R.styleable.TitleBarView_leftTextSize, DEFAULT_LEFT_TEXT_SIZE),
                    typeArray.getColor(R.styleable.TitleBarView_leftTextColor, DEFAULT_LEFT_TEXT_COLOR));
        } else if (leftImage == -1 && !leftBackPressed) {
            // Here leftBackPressed is always false, so no back listener is attached;
            // setLeftClickListener can add one.
            if (leftViewId != -1) {
                initLeftCustomView(leftViewId, leftBackPressed);
            }
        } else {
            initLeftImage(leftImage, leftBackPressed);
        }

        String rightText = typeArray.getString(R.styleable.TitleBarView_rightText);
        int rightImage = typeArray.getResourceId(R.styleable.TitleBarView_rightImage, -1);
        int rightViewId = typeArray.getResourceId(R.styleable.TitleBarView_rightView, -1);

        mRightTextSize = typeArray.getDimension(R.styleable.TitleBarView_rightTextSize, DEFALUT_RIGHT_TEXT_SIZE);
        mRightTextColor = typeArray.getColor(R.styleable.TitleBarView_rightTextColor, DEFALUT_RIGHT_TEXT_COLOR);
        // Right slot priority is image, then text, then custom view; with none given the slot
        // stays empty.
        if (rightImage == -1 && !TextUtils.isEmpty(rightText)) {
            initRightText(rightText, mRightTextSize, mRightTextColor);
        } else if (rightImage != -1) {
            initRightImage(rightImage);
        } else if (rightViewId != -1) {
            initRightCustomView(rightViewId);
        }

        // On unless border_bottom is false, and then it replaces any background set from XML.
        boolean borderBottom = typeArray.getBoolean(R.styleable.TitleBarView_border_bottom, true);
        if (borderBottom) {
            setBackgroundResource(R.drawable.bg_border_bottom);
        }

        typeArray.recycle();
    }

    @Override
    public void onClick(View view) {
        // Needs an Activity context, or this cast throws ClassCastException. Only children passed
        // to setLeftBackPress with the flag set route here.
        Activity activity = (Activity) getContext();
        activity.onBackPressed();
    }

    private void initLeftText(String leftText, boolean leftBackPressed, float textSize, int textColor) {
        mLeftTextView = new TextView(getContext());

        mLeftTextView.setLayoutParams(getDefaultLayoutParams(Gravity.LEFT));
        mLeftTextView.setText(leftText);
        setViewPadding(mLeftTextView, Gravity.CENTER);
        setLeftBackPress(mLeftTextView, leftBackPressed);
        setTextViewAttribute(mLeftTextView, textSize, textColor);

        addView(mLeftTextView);
    }

    private void initLeftImage(int leftImage, boolean leftBackPressed) {
        mLeftImageView = new ImageView(getContext());

        mLeftImageView.setLayoutParams(getDefaultLayoutParams(Gravity.LEFT));
        // The constructor never calls this with -1 and no back press, so every created left image
        // shows either the given drawable or the back icon.
        if (leftImage == -1 && leftBackPressed) {
            mLeftImageView.setImageResource(R.drawable.ic_title_back);
        } else if (leftImage != -1) {
            mLeftImageView.setImageResource(leftImage);
        }

        setViewPadding(mLeftImageView, Gravity.CENTER);
        setLeftBackPress(mLeftImageView, leftBackPressed);

        addView(mLeftImageView);
    }

    private void initLeftCustomView(int leftViewId, boolean leftBackPressed) {
        // Inflated without a parent, so the layout root's own layout parameters are dropped; the
        // next line supplies the bar's.
        mLeftCustomView = LayoutInflater.from(getContext()).inflate(leftViewId, null);

        mLeftCustomView.setLayoutParams(getDefaultLayoutParams(Gravity.LEFT));
        setViewPadding(mLeftCustomView, Gravity.CENTER);
        setLeftBackPress(mLeftCustomView, leftBackPressed);

        addView(mLeftCustomView);
    }

    private void setLeftBackPress(View view, boolean leftBackPressed) {
        if (view != null && leftBackPressed) {
            view.setOnClickListener(this);
        }
    }

    public void setLeftClickListener(OnClickListener l) {
        // Picks the first existing left child in the order image, text, custom view; the
        // constructor creates at most one. The listener replaces any back-press listener on that
        // child.
        View view = null;
        if (mLeftImageView != null) {
            view = mLeftImageView;
        } else if (mLeftTextView != null) {
            view = mLeftTextView;
        } else if (mLeftCustomView != null) {
            view = mLeftCustomView;
        }

        setViewClickListener(view, l);
    }

    public void setLeftImage(int image) {
        if (mLeftImageView != null) {
            mLeftImageView.setImageResource(image);
        }
    }

    private void initCenterText(String centerText, float textSize, int textColor) {
        // Created once and reused, so repeated setCenterText calls replace text and style instead
        // of stacking views.
        if (mCenterTextView == null) {
            mCenterTextView = new TextView(getContext());

            addView(mCenterTextView);

            mCenterTextView.setLayoutParams(getDefaultLayoutParams(Gravity.CENTER));
            setViewPadding(mCenterTextView, Gravity.CENTER);

        }

        setTextViewAttribute(mCenterTextView, textSize, textColor);
        mCenterTextView.setText(centerText);

    }

    private void initCenterCustomView(int centerViewId) {
        mCenterCustomView = LayoutInflater.from(getContext()).inflate(centerViewId, null);

        mCenterCustomView.setLayoutParams(getDefaultLayoutParams(Gravity.CENTER));
        setViewPadding(mCenterCustomView, Gravity.CENTER);

        addView(mCenterCustomView);
    }

    public void setCenterClickListener(OnClickListener listener) {
        View view = null;
        // After setCenterText on a bar built with a custom centre view, both exist and the text
        // view gets the listener.
        if (mCenterTextView != null) {
            view = mCenterTextView;
        } else if (mCenterCustomView != null) {
            view = mCenterCustomView;
        }
        setViewClickListener(view, listener);
    }

    public void setCenterText(CharSequence text) {
        // text must be non-null, since toString() is called on it.
        initCenterText(text.toString(), mCenterTextSize, mCenterTextolor);
    }

    private void initRightText(String rightText, float textSize, int textColor) {
        if (mRightTextView == null) {
            mRightTextView = new TextView(getContext());
            mRightTextView.setLayoutParams(getDefaultLayoutParams(Gravity.RIGHT));
            setViewPadding(mRightTextView, Gravity.CENTER);

            addView(mRightTextView);
        }
        setTextViewAttribute(mRightTextView, textSize, textColor);
        mRightTextView.setText(rightText);

    }

    private void initRightImage(int rightImage) {
        mRightImageView = new ImageView(getContext());

        mRightImageView.setLayoutParams(getDefaultLayoutParams(Gravity.RIGHT));
        mRightImageView.setImageResource(rightImage);

        setViewPadding(mRightImageView, Gravity.CENTER);

        addView(mRightImageView);
    }

    private void initRightCustomView(int rightViewId) {
        mRightCustomView = LayoutInflater.from(getContext()).inflate(rightViewId, null);

        mRightCustomView.setLayoutParams(getDefaultLayoutParams(Gravity.RIGHT));
        setViewPadding(mRightCustomView, Gravity.CENTER);

        addView(mRightCustomView);
    }

    public void setRightClickListener(OnClickListener listener) {
        View view = null;
        if (mRightImageView != null) {
            view = mRightImageView;
        } else if (mRightTextView != null) {
            view = mRightTextView;
        } else if (mRightCustomView != null) {
            view = mRightCustomView;
        }

        setViewClickListener(view, listener);
    }

    public void setRightText(CharSequence text) {
        initRightText(text.toString(), mRightTextSize, mRightTextColor);
    }

    public void setRightTextVisibility(int visibility) {
        if (mRightTextView != null) {
            mRightTextView.setVisibility(visibility);
        }
    }

    /**
     * 当右边显示的是Image的时候需要调用
     */
    public void setRightImgVisibility(int visibility) {
        if (mRightImageView != null) {
            mRightImageView.setVisibility(visibility);
        }
    }

    /**
     * The colour applies to this call only; a later setRightText(text) goes back to
     * mRightTextColor.
     */
    public void setRightText(CharSequence text, int color) {
        initRightText(text.toString(), mRightTextSize, color);
    }

    public TextView getRightTextView() {
        return mRightTextView;
    }

    /**
     * Centre gravity centres in the whole bar, not in the space between the side children.
     */
    private FrameLayout.LayoutParams getDefaultLayoutParams(int gravity) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                LayoutParams.WRAP_CONTENT,
                LayoutParams.MATCH_PARENT
        );
        params.gravity = gravity;
        return params;
    }

    private void setViewPadding(View view, int gravity) {
        if (view != null) {
            // Only left and right padding are set. Every caller passes CENTER, which centres text
            // vertically within the full bar height.
            int padding = (int) getResources().getDimension(R.dimen.title_view_padding);
            view.setPadding(padding, 0, padding, 0);

            if (view instanceof TextView) {
                ((TextView)view).setGravity(gravity);
            }
        }
    }

    private void setTextViewAttribute(TextView textView, float textSize, int textColor) {
        if (textView != null) {
            // Raw pixels, because the defaults and getDimension already return pixels; the default
            // SP unit would scale them again.
            textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
            textView.setTextColor(textColor);
        }
    }

    private void setViewClickListener(View view, OnClickListener listener) {
        // A null listener is ignored, so these methods cannot remove a listener.
        if (view != null  && listener != null) {
            view.setOnClickListener(listener);
        }
    }

}
