// Stand-in for Realm's configuration (io.realm.RealmConfiguration). A configuration names where its
// data lives: the app's files folder given to Realm.init, as with Realm's own file. The in-memory
// store keeps one set of objects per such place.
package io.realm;

import java.io.File;

public class RealmConfiguration {
    private final String mPath;

    private RealmConfiguration(String path) {
        mPath = path;
    }

    String getPath() {
        return mPath;
    }

    public static class Builder {
        private final File mDirectory;
        private final String mName = "default.realm";

        public Builder() {
            mDirectory = Realm.sFilesDir;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration(new File(mDirectory, mName).getPath());
        }
    }
}
