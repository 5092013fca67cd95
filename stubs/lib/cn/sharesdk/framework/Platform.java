// Stand-in for ShareSDK's platform (cn.sharesdk.framework.Platform), a sign-in and sharing service
// that can't be reached here. Nothing leaves the machine: showUser and share answer the listener's
// onComplete at once, on the calling thread.
package cn.sharesdk.framework;

import java.util.HashMap;

public abstract class Platform {
    public static final int SHARE_WEBPAGE = 4;
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final PlatformDb mDb = new PlatformDb();
    private PlatformActionListener mListener;

    public PlatformDb getDb() {
        return mDb;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        mListener = listener;
    }

    /** Whether the platform's own app is tried first; nothing to choose between here. */
    public void SSOSetting(boolean disable) {
    }

    /** Answers with the account in getDb(), whatever account is asked for. */
    public void showUser(String account) {
        if (mListener != null) {
            mListener.onComplete(this, ACTION_USER_INFOR, mDb.toMap());
        }
    }

    /** Answers with the values that were to be shared. */
    public void share(ShareParams params) {
        if (mListener != null) {
            mListener.onComplete(this, ACTION_SHARE, new HashMap<>(params.mValues));
        }
    }

    public static class ShareParams {
        final HashMap<String, Object> mValues = new HashMap<>();

        public void setShareType(int shareType) {
            mValues.put("shareType", shareType);
        }

        public void setTitle(String title) {
            mValues.put("title", title);
        }

        public void setText(String text) {
            mValues.put("text", text);
        }

        public void setUrl(String url) {
            mValues.put("url", url);
        }

        public void setImageUrl(String imageUrl) {
            mValues.put("imageUrl", imageUrl);
        }

        public void setTitleUrl(String titleUrl) {
            mValues.put("titleUrl", titleUrl);
        }
    }
}
