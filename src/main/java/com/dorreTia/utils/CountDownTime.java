package com.dorreTia.utils;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * Countdown shown on a button. It starts as soon as it is built: while it runs the button is
 * disabled and shows tickFormat with the seconds left (e.g. "重新发送(%1$d)"), and when it ends
 * the button is enabled again with finishText. start() runs it again.
 */
public class CountDownTime extends CountDownTimer {
    private Button mButton;
    private String mTickFormat;
    private String mFinishText;
    private onCountDownTimeListener mListener;

    public CountDownTime(long millisInFuture, long countDownInterval, Button button,
                         String tickFormat, String finishText, onCountDownTimeListener listener) {
        super(millisInFuture, countDownInterval);
        mButton = button;
        mTickFormat = tickFormat;
        mFinishText = finishText;
        mListener = listener;
        start();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Rounded to the nearest second, since ticks arrive a few milliseconds late.
        long seconds = (millisUntilFinished + 500) / 1000;
        mButton.setEnabled(false);
        mButton.setText(String.format(mTickFormat, seconds));
        mListener.onTick(millisUntilFinished);
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText(mFinishText);
        mListener.onFinish();
    }

    public interface onCountDownTimeListener {
        void onTick(long millisUntilFinished);

        void onFinish();
    }
}
