/*
 * Draws an animated on/off toggle on a Canvas: a rounded track, a white inner area that scales
 * away when on, and a shadowed knob that slides and stretches. State moves through four values. A
 * tap on a settled OFF or ON moves to the matching intermediate OFF2 or ON2 and notifies the
 * listener, whose default reaction calls toggleSwitch to settle at ON or OFF. sAnim and bAnim are
 * set to 1 on a change and lowered by 0.1 in each onDraw, which keeps invalidating until both
 * reach 0. Geometry is computed per size in onSizeChanged, and only isOpened survives save and
 * restore.
 */
package com.lanledor.letgotips.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RadialGradient;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

@SuppressWarnings({"unused", "ConstantConditions", "AccessStaticViaInstance"})
public class SwitchView extends View {

    // The numeric order matters: calcBTranslate switches on state minus lastState, so the knob's
    // path is picked by these gaps, e.g. ON minus OFF is 3.
    public static final int STATE_SWITCH_OFF = 1;
    public static final int STATE_SWITCH_OFF2 = 2;
    public static final int STATE_SWITCH_ON2 = 3;
    public static final int STATE_SWITCH_ON = 4;

    private final Paint paint = new Paint();
    private final Path sPath = new Path();
    private final Path bPath = new Path();
    private final RectF bRectF = new RectF();
    // With factor 2, getInterpolation(t) is t squared. Since the factors count down from 1, 0.9
    // maps to 0.81 and 0.1 to 0.01, so the eased value falls fastest at the start of each
    // animation.
    private final AccelerateInterpolator aInterpolator = new AccelerateInterpolator(2);
    private int mWidth;
    private int mHeight;
    private float shadowHeight;
    private float sWidth; // 区间宽
    private float sHeight; // 区间高
    private float sCenterX; // 区间中心点X坐标
    private float sCenterY; // 区间中心点Y坐标
    private float sScale; // 区间缩放比例
    private float sTop, sLeft, sRight, sBottom;// 背景区域边界
    private float bWidth, bRadius, bStrokeWidth, bOffset, bTop, bLeft, bRight, bBottom; // 圆形开关参数
    // Knob x position for each state; ON2 sits bOffset left of ON, while both OFF positions are 0.
    private float bOnLeftX, bOn2LeftX, bOffLeftX, bOff2LeftX; // 开关距左边距离，
    private int state = STATE_SWITCH_OFF; // 开关当前状态
    private int lastState = state; // 开关上一个状态
    // Each factor runs from 1 down to 0 in steps of 0.1, one step per onDraw, so a full animation
    // lasts about ten frames.
    private float sAnim, bAnim; // 属性动画因子
    // Changes only when state settles at ON or OFF, through toggleSwitch(boolean), or on restore;
    // ON2 and OFF2 leave it alone.
    private boolean isOpened = false; // 当前开关是否开启
    private RadialGradient shadowGradient; // 阴影部分
    // Default reaction to a tap: settle the intermediate state at the target end state.
    private OnStateChangedListener listener = new OnStateChangedListener() {

        public void toggleToOn(View view) {
            toggleSwitch(STATE_SWITCH_ON);
        }

        public void toggleToOff(View view) {
            toggleSwitch(STATE_SWITCH_OFF);
        }
    };

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    public SwitchView(Context context) {
        this(context, null);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        // Height is always 65% of the offered width, e.g. a 100 px width gives 65 px; the height
        // spec is ignored.
        int h = (int) (w * 0.65f);
        setMeasuredDimension(w, h);
    }

    // 尺寸变化时计算绘制参数
    @Override
    protected void onSizeChanged(int w, int h, int oldW, int oldh) {
        super.onSizeChanged(w, h, oldW, oldh);
        // 控件宽高
        mWidth = w;
        mHeight = h;
        // 计算相关参数

        sTop = 0;
        sLeft = 0;
        sRight = mWidth;
        // The track takes the top 91% of the height, and the strip left below it, shadowHeight,
        // shows the knob's shadow. Example: h 65 gives sBottom 59.15 and shadowHeight 5.85.
        sBottom = mHeight * 0.91f;
        sWidth = sRight - sLeft;
        sHeight = sBottom - sTop;
        sCenterX = (sRight + sLeft) / 2;
        sCenterY = (sBottom + sTop) / 2;
        shadowHeight = (mHeight - sBottom);
        bTop = 0;
        bLeft = 0;
        // The knob box is a square as tall as the track, so bWidth equals sBottom.
        bRight = bBottom = sBottom;
        bWidth = bRight - bLeft;
        float temp = (sBottom - sTop) / 2;
        // Traced with sBottom 59.15: temp 29.575, bRadius about 28.10, bOffset about 5.62,
        // bStrokeWidth about 2.96; with width 100, bOnLeftX is 40.85.
        bRadius = temp * 0.95f;
        bOffset = bRadius * 0.2f;
        bStrokeWidth = (temp - bRadius) * 2;
        bOnLeftX = sWidth - bWidth;
        bOn2LeftX = bOnLeftX - bOffset;
        bOffLeftX = 0;
        bOff2LeftX = 0;
        // Keeps a stroke-wide rim of track colour around the white area at its largest, e.g. 1 -
        // 2.9575 / 59.15 = 0.95.
        sScale = 1 - bStrokeWidth / sHeight;
        // init
        RectF tempRF = new RectF(sLeft, sTop, sBottom, sBottom);
        // Two half circles joined by close() form the rounded track outline, drawn anew for this
        // size.
        sPath.reset();
        sPath.arcTo(tempRF, 90, 180);
        tempRF.left = sRight - sBottom;
        tempRF.right = sRight;
        sPath.arcTo(tempRF, 270, 180);
        sPath.close();

        bRectF.left = bLeft;
        bRectF.right = bRight;
        bRectF.top = bTop + bStrokeWidth / 2;
        bRectF.bottom = bBottom - bStrokeWidth / 2;

        // The shadow fades from opaque black at the knob centre to transparent at radius bWidth/2.
        // It is set in knob-local coordinates, which is why onDraw translates the canvas before
        // drawing.
        shadowGradient = new RadialGradient(bWidth / 2, bWidth / 2, bWidth / 2 //阴影部分
                , 0xff000000, 0x00000000, Shader.TileMode.CLAMP);
    }

    // 用已定的左右两个点来计算开关的路径
    private void calcBPath(float percent) {
        // percent 0 gives a round knob. percent 1 shifts the right half-circle by bOffset,
        // stretching the knob into a pill that is bOffset wider.
        bPath.reset();
        bRectF.left = bLeft + bStrokeWidth / 2;
        bRectF.right = bRight - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 90, 180);
        bRectF.left = bLeft + bOffset * percent + bStrokeWidth / 2;
        bRectF.right = bRight + bOffset * percent - bStrokeWidth / 2;
        bPath.arcTo(bRectF, 270, 180);
        bPath.close();
    }

    // The eased factor counts down from 1 to 0, so each branch moves x from the transition's start
    // position towards its end. Example: case 3 with width 100 and percent 0.5 gives 40.85 - 40.85
    // * 0.5 = 20.425.
    private float calcBTranslate(float percent) {
        float x = 0;
        // 以前后状态之差判断
        switch (state - lastState) {
            case 1:
                if (state == STATE_SWITCH_OFF2) {
                    x = bOff2LeftX - (bOff2LeftX - bOffLeftX) * percent;
                } else if (state == STATE_SWITCH_ON) {
                    x = bOnLeftX - (bOnLeftX - bOn2LeftX) * percent;
                }
                break;
            case 2:
                if (state == STATE_SWITCH_ON) {
                    x = bOnLeftX - (bOnLeftX - bOff2LeftX) * percent;
                } else if (state == STATE_SWITCH_ON) {
                    x = bOn2LeftX - (bOn2LeftX - bOffLeftX) * percent;
                }
                break;
            case 3:
                x = bOnLeftX - (bOnLeftX - bOffLeftX) * percent;
                break;
            case -3:
                x = bOffLeftX + (bOnLeftX - bOffLeftX) * percent;
                break;
            case -2:
                if (state == STATE_SWITCH_OFF) {
                    x = bOffLeftX + (bOn2LeftX - bOffLeftX) * percent;
                } else if (state == STATE_SWITCH_OFF2) {
                    x = bOff2LeftX + (bOnLeftX - bOff2LeftX) * percent;
                }
                break;
            case -1:
                if (state == STATE_SWITCH_ON2) {
                    x = bOn2LeftX + (bOnLeftX - bOn2LeftX) * percent;
                } else if (state == STATE_SWITCH_OFF) {
                    x = bOffLeftX + (bOff2LeftX - bOffLeftX) * percent;
                }
                break;
        }
        return x - bOffLeftX;
    }

    @Override
    protected void onDraw(Canvas c) {
        super.onDraw(c);
        paint.setAntiAlias(true);
        // ON2 counts as on for colouring, so after a tap on ON the on colours stay until the
        // switch settles at OFF.
        boolean isOn = (state == STATE_SWITCH_ON || state == STATE_SWITCH_ON2);
        // 一、画背景部分
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(isOn ? 0xFF4BD763 : 0xFFe3e3e3);
        c.drawPath(sPath, paint);
        // 二、画背景里缩放的白色区域
        sAnim = sAnim - 0.1f > 0 ? sAnim - 0.1f : 0;
        bAnim = bAnim - 0.1f > 0 ? bAnim - 0.1f : 0;
        float dsAnim = aInterpolator.getInterpolation(sAnim);
        float dbAnim = aInterpolator.getInterpolation(bAnim);
        // When on, the white area shrinks from sScale to 0 as dsAnim falls; when off, it grows
        // back. The pivot shift reaches bOnLeftX + bRadius - sCenterX, about 40.85 + 28.10 - 50 =
        // 18.95 at width 100.
        float temp = isOn ? dsAnim : (1 - dsAnim);
        // scale范围(0, sScale)
        float scale = sScale * temp;
        float translateSX = (bOnLeftX + bRadius - sCenterX) * (isOn ? (1 - dsAnim) : dsAnim);
        c.save();
        c.scale(scale, scale, sCenterX + translateSX, sCenterY);
        paint.setColor(0xFFffffff);
        c.drawPath(sPath, paint);
        c.restore();
        // 三、画移动的椭圆形
        c.save();
        // Later draws use knob-local coordinates: the canvas moves to the knob's x and down by
        // shadowHeight, so the shadow pass sits below the knob.
        c.translate(calcBTranslate(dbAnim), shadowHeight);
        boolean isState2 = (state == STATE_SWITCH_ON2 || state == STATE_SWITCH_OFF2);
        // In ON2 and OFF2 the stretch factor is inverted, so the knob widens as the animation runs
        // and stays stretched while that state holds; settled states relax it back.
        if (isState2) {
            dbAnim = 1 - dbAnim;
        }
        calcBPath(dbAnim);
        // 画阴影
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff333333);
        paint.setShader(shadowGradient);
        c.drawPath(bPath, paint);
        paint.setShader(null);
        // 画阴影后的圆形
        c.translate(0, -shadowHeight);
        c.scale(0.98f, 0.98f, bWidth / 2, bWidth / 2);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xffffffff);
        c.drawPath(bPath, paint);
        // 圆形空心遮罩
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(bStrokeWidth * 0.5f);
        paint.setColor(isOn ? 0xFF4ADA60 : 0xFFbfbfbf);
        c.drawPath(bPath, paint);
        c.restore();

        // Clears the shader, style and stroke so the next frame starts from defaults. Redrawing
        // continues until both factors reach 0.
        paint.reset();
        if (sAnim > 0 || bAnim > 0) {
            invalidate();
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean consume = true;
        // Taps are taken only in a settled state with at least one factor at 0. A touch in ON2 or
        // OFF2, or while both factors are running, goes straight to the superclass.
        if ((state == STATE_SWITCH_ON || state == STATE_SWITCH_OFF)
                && sAnim * bAnim == 0) {
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    return consume;
                case MotionEvent.ACTION_UP:
                    lastState = state;
                    // The intermediate state is applied first, then the listener is told, and its
                    // default reaction finishes the move.
                    if (state == STATE_SWITCH_OFF) {
                        refreshState(STATE_SWITCH_OFF2);
                    } else if (state == STATE_SWITCH_ON) {
                        refreshState(STATE_SWITCH_ON2);
                    }
                    bAnim = 1f;
                    invalidate();
                    if (state == STATE_SWITCH_OFF2) {
                        listener.toggleToOn(this);
                    } else if (state == STATE_SWITCH_ON2) {
                        listener.toggleToOff(this);
                    }
                    break;
            }
        }
        // In a settled state, ACTION_DOWN returns true above so the rest of the gesture arrives
        // here; every other path returns the superclass result.
        consume = super.onTouchEvent(event);
        return consume;
    }

    // postInvalidate allows this to be called from threads other than the UI thread.
    private void refreshState(int newState) {
        // 同步switch状态
        if (!isOpened && newState == STATE_SWITCH_ON) {
            isOpened = true;
        } else if (isOpened && newState == STATE_SWITCH_OFF) {
            isOpened = false;
        }
        lastState = state;
        state = newState;
        postInvalidate();
    }

    /**
     * @return 返回当前switchview状态
     */
    public boolean isOpened() {
        return isOpened;
    }

    public void setOpened(boolean isOpened) {
        refreshState(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
    }

    /**
     * @param isOpened 切换开关，true为开，false为关
     */
    public void toggleSwitch(final boolean isOpened) {
        // isOpened is set at once, but the visual move runs 300 ms later on the view's message
        // queue, through the private toggleSwitch(int).
        this.isOpened = isOpened;
        postDelayed(new Runnable() {
            public void run() {
                toggleSwitch(isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF);
            }
        }, 300);
    }

    // Accepts only ON and OFF. The background factor restarts only when lastState is on the other
    // side, e.g. lastState OFF2 with which ON; the knob factor always restarts.
    private synchronized void toggleSwitch(int which) {
        if (which == STATE_SWITCH_ON || which == STATE_SWITCH_OFF) {
            if (which == STATE_SWITCH_ON
                    && (lastState == STATE_SWITCH_OFF || lastState == STATE_SWITCH_OFF2)
                    || which == STATE_SWITCH_OFF
                    && (lastState == STATE_SWITCH_ON || lastState == STATE_SWITCH_ON2)) {
                sAnim = 1f; // 背景动画
            }
            bAnim = 1f;
            // it must call refreshState() at the last line of this method.
            refreshState(which);
        }
    }

    // A null listener is rejected so onTouchEvent can call it without a check. Replacing the
    // default also removes the automatic settle to ON or OFF after a tap.
    public void setOnStateChangedListener(OnStateChangedListener listener) {
        if (listener == null) {
            throw new IllegalArgumentException("empty listener");
        }
        this.listener = listener;
    }

    public interface OnStateChangedListener {
        void toggleToOn(View view);

        void toggleToOff(View view);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        SavedState ss = new SavedState(superState);
        ss.isOpened = isOpened;
        return ss;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        isOpened = ss.isOpened;
        // Always restores a settled state, taken from isOpened; lastState and the animation
        // factors keep their current values.
        this.state = isOpened ? STATE_SWITCH_ON : STATE_SWITCH_OFF;
    }

    static final class SavedState extends BaseSavedState {
        private boolean isOpened; // whether the switch is opened

        SavedState(Parcelable superState) {
            super(superState);
        }

        private SavedState(Parcel in) {
            super(in);
            // Reads the int written by writeToParcel: 1 means opened, and any other value means
            // closed.
            this.isOpened = 1 == in.readInt();
        }

        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeInt(isOpened ? 1 : 0);
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            public SavedState createFromParcel(Parcel in) {
                return new SavedState(in);
            }

            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
