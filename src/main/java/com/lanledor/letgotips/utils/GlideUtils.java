/*
 * Loads images into an ImageView with Glide, from a drawable resource id or a URL string, and
 * falls back to a shared error and placeholder drawable when the caller gives none. The short
 * overloads only fill in defaults and forward to the longer ones, so the real work happens in
 * loadRound, loadCircle and the five-argument load methods. The saturation variants decode the
 * image to a Bitmap and hand it to a SimpleTarget, which can pass it through
 * ImageUtil.setImageSaturation before it reaches the view. The round and circle variants apply a
 * BitmapTransformation and let Glide target the view directly. Each method that builds a request
 * does nothing when the view is null.
 */
package com.lanledor.letgotips.utils;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.dorreTia.utils.ImageUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.lanledor.letgotips.R;
import com.lanledor.letgotips.transform.GlideCircleTransform;
import com.lanledor.letgotips.transform.GlideRoundTransform;

@SuppressWarnings({"JavadocReference", "ConstantConditions", "ResultOfMethodCallIgnored"})
public class GlideUtils {
    private static final String TAG = "GlideUtils";
    // ERROR and PLACEHOLDER name the same drawable, so by default the view shows one image both
    // while loading and after a failure.
    private static final int ERROR = R.drawable.ic_common_loading;
    private static final int PLACEHOLDER = R.drawable.ic_common_loading;
    // Saturation used when a boolean overload gets true; any value above zero turns on the
    // saturation step in the five-argument load methods.
    private static final int STYURATION = 100;

    public static void load(final ImageView imageView, int res) {
        load(imageView, res, ERROR, PLACEHOLDER);
    }

    public static void load(final ImageView imageView, String url) {
        load(imageView, url, ERROR, PLACEHOLDER);
    }

    /**
     * @see #load(ImageView, int) 加载方法添加一个饱和度
     */
    public static void load(ImageView imageView, final int res, int styuration) {
        load(imageView, res, ERROR, PLACEHOLDER, styuration);
    }

    /**
     * @see #load(ImageView, int) 加载方法添加一个饱和度
     */
    public static void load(ImageView imageView, final String url, int styuration) {
        load(imageView, url, ERROR, PLACEHOLDER, styuration);
    }

    // true forwards STYURATION to the saturation path; false forwards to the four-argument
    // overload, which passes saturation 0.
    public static void load(ImageView imageView, final int res, boolean styuration) {
        if (styuration) {
            load(imageView, res, ERROR, PLACEHOLDER, STYURATION);
        } else {
            load(imageView, res, ERROR, PLACEHOLDER);
        }
    }

    // Same choice as the resource-id version above, keyed by URL.
    public static void load(ImageView imageView, final String url, boolean styuration) {
        if (styuration) {
            load(imageView, url, ERROR, PLACEHOLDER, STYURATION);
        } else {
            load(imageView, url, ERROR, PLACEHOLDER);
        }
    }

    // dp 0 makes loadRound use GlideRoundTransform's one-argument constructor instead of an
    // explicit radius.
    public static void loadRound(ImageView imageView, String url) {
        loadRound(imageView, url, ERROR, PLACEHOLDER, 0);
    }

    // centerCrop runs before the rounding transform, so the image is cropped to the view's shape
    // first. No listener is attached, so a failure shows only Glide's error drawable.
    public static void loadRoundByCenterCrop(ImageView imageView, String url) {
        if (imageView != null) {
            Glide.with(imageView.getContext()).load(url)
                    .centerCrop()
                    .transform(new GlideRoundTransform(imageView.getContext()))
                    .error(ERROR)
                    .placeholder(PLACEHOLDER)
                    .into(imageView);
        }
    }


    public static void loadRound(ImageView imageView, String url, int dp) {
        loadRound(imageView, url, ERROR, PLACEHOLDER, dp);
    }

    public static void loadRound(final ImageView imageView, String url, final int errorResId, final int placeHolderResId, int dp) {
        if (imageView != null) {
            BitmapTransformation bitmapTransformation;
            // 0 stands for the transform's own default; any other value, negatives included, goes
            // to the two-argument constructor.
            if (dp == 0) {
                bitmapTransformation = new GlideRoundTransform(imageView.getContext());
            } else {
                bitmapTransformation = new GlideRoundTransform(imageView.getContext(), dp);
            }
            Glide.with(imageView.getContext()).load(url).transform(bitmapTransformation).error(errorResId).placeholder(placeHolderResId)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Sets the error drawable on the view directly as well. Returning
                            // false still lets Glide run its normal failure handling on the
                            // target.
                            imageView.setImageResource(errorResId);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // Returning false leaves it to the ImageView target to set the
                            // transformed drawable.
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }


    public static void loadCircle(ImageView imageView, String url) {
        loadCircle(imageView, url, ERROR, PLACEHOLDER);
    }

    public static void loadCircle(ImageView imageView, String url, int errorRedId) {
        loadCircle(imageView, url, errorRedId, PLACEHOLDER);
    }

    // Same flow as loadRound, but with GlideCircleTransform and no size argument.
    public static void loadCircle(final ImageView imageView, String url, final int errorResId, int plcaeHolderResId) {
        if (imageView != null) {
            Glide.with(imageView.getContext()).load(url).transform(new GlideCircleTransform(imageView.getContext())).error(errorResId).placeholder(plcaeHolderResId)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            imageView.setImageResource(errorResId);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }


    public static void load(final ImageView imageView, int res, final int errorResId, int placeHolderResId, final int saturation) {
        if (imageView != null) {
            // asBitmap makes the result arrive as a Bitmap so the SimpleTarget below can process
            // it before the view sees it. Because the target is not the view itself, the
            // listener's onException is what puts the error drawable on the view.
            Glide.with(imageView.getContext()).load(res).asBitmap().error(errorResId).placeholder(placeHolderResId)
                    .listener(new RequestListener<Integer, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, Integer model, Target<Bitmap> target, boolean isFirstResource) {
                            imageView.setImageResource(errorResId);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, Integer model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            // Example: saturation 100 (the STYURATION default) sends the bitmap
                            // through ImageUtil.setImageSaturation, while 0 or a negative value
                            // sets the decoded bitmap unchanged.
                            if (saturation > 0) {
                                imageView.setImageBitmap(ImageUtil.setImageSaturation(resource, saturation));
                            } else {
                                imageView.setImageBitmap(resource);
                            }
                        }
                    });
        }
    }


    public static void load(final ImageView imageView, final String url, final int errorResId, int placeHolderResId, final int saturation) {
        if (imageView != null) {
            // Same pipeline as the resource-id overload, but keyed by the URL string and typed
            // RequestListener<String, Bitmap>.
            Glide.with(imageView.getContext()).load(url).asBitmap().error(errorResId).placeholder(placeHolderResId)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            imageView.setImageResource(errorResId);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (saturation > 0) {
                                imageView.setImageBitmap(ImageUtil.setImageSaturation(resource, saturation));
                            }
                        }
                    });
        }
    }


    // With saturation 0, the resource-id path sets the decoded bitmap on the view unchanged.
    public static void load(final ImageView imageView, final int res, final int errorResId, int placeHolderResId) {
        //设置饱和度为0
        load(imageView, res, errorResId, placeHolderResId, 0);
    }

    public static void load(final ImageView imageView, final String url, final int errorResId, int placeHolderResId) {
        //设置饱和度为0
        load(imageView, url, errorResId, placeHolderResId, 0);
        if (imageView != null) {
            // This request targets the view directly, with the same listener that puts the error
            // drawable on failure.
            Glide.with(imageView.getContext()).load(url).asBitmap().error(errorResId).placeholder(placeHolderResId)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            imageView.setImageResource(errorResId);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .into(imageView);
        }
    }


}
