// Stand-in for the app's backend: the records the stub server keeps in memory (seeded from /seed.json).
package stubserver;

import java.util.ArrayList;
import java.util.List;

public final class Model {
    private Model() {
    }

    public static class User {
        public int id;
        public String phone, password, unionid, username, nickname, headImage, sex, city, province, realName, moodQuotes, config, boundState;
        public int grade, age, birthday;
    }

    public static class Img {
        public int id;
        public String url;
        public int width, height;
    }

    public static class Note {
        public int id, authorId, sceneId, topicId, tagId, regionId;
        public String title, content;
        /** JSON text as the app sent it: one list of label groups per picture. */
        public String imageTags;
        public List<Img> imgList = new ArrayList<>();
        public long createAt;
    }

    public static class Comment {
        public int id, noteId, authorId, replyToUserId;
        /** The comment replied to; null for a comment on the note itself. */
        public Integer parentId;
        public String content;
        public long createAt;
    }

    public static class Board {
        public int id, authorId;
        public String name, detailed, image;
        public boolean onlySeenMyself;
        /** Notes collected into the board, oldest first. */
        public List<Integer> noteIds = new ArrayList<>();
        public long createAt;
    }

    public static class Topic {
        public int id, authorId;
        public String name, indexImage;
        public long createAt;
    }

    public static class Tag {
        public int id;
        public String name, image;
    }

    public static class Banner {
        public int id;
        public String bannerType, title, image, redirectUrl;
    }

    public static class Scene {
        public int id;
        public String name, detailed;
    }

    public static class Region {
        public int id, parentId, level;
        public String name, image, detailed, extension1, extension2, extension3, extension4;
        public double longitude, latitude;
    }

    /** type: "user", "topic", "board" or "tag". */
    public static class Follow {
        public int userId, targetId;
        public String type;

        public Follow(int userId, String type, int targetId) {
            this.userId = userId;
            this.type = type;
            this.targetId = targetId;
        }
    }

    /** type: "note" or "comment". */
    public static class Like {
        public int userId, targetId;
        public String type;

        public Like(int userId, String type, int targetId) {
            this.userId = userId;
            this.type = type;
            this.targetId = targetId;
        }
    }

    /** type: "comment", "at" or "notify". */
    public static class Message {
        public int id, toId, fromId, targetId;
        public String type, targetType, title, content, image, link;
        public long createAt;
    }

    public static class Feedback {
        public int userId;
        public String content;
        public long createAt;
    }

    public static class Report {
        public int userId;
        public int targetId;
        public String targetType, type, content;
        public long createAt;
    }

    public static class Upload {
        public String key, token, fileName, hash;
        public byte[] bytes;
        public long createAt;
    }
}
