package com.vellator.dfe.pacerstoolkit.components.feed.model;

import java.util.List;

/**
 * The kinds of featured feed item: an article, a photo gallery, a video and a web link. Each is
 * the Gson form of a JSON object, so its fields sit under "nameValuePairs", and a JSON array's
 * entries under "values".
 */
public class FeatureFeedItem {

    public static class Article {
        private ArticleFields nameValuePairs;

        public ArticleFields getNameValuePairs() {
            return nameValuePairs;
        }
    }

    public static class ArticleFields {
        private String title;
        private String published_date;
        /**
         * The article text, in HTML.
         */
        private String body;

        public String getTitle() {
            return title;
        }

        public String getPublished_date() {
            return published_date;
        }

        public String getBody() {
            return body;
        }
    }

    public static class Gallery {
        private GalleryFields nameValuePairs;

        public GalleryFields getNameValuePairs() {
            return nameValuePairs;
        }
    }

    public static class GalleryFields {
        private String title;
        private Images images;

        public String getTitle() {
            return title;
        }

        public Images getImages() {
            return images;
        }
    }

    /**
     * The gallery's image addresses, in order.
     */
    public static class Images {
        private List<String> values;

        public List<String> getValues() {
            return values;
        }
    }

    public static class Video {
        private VideoFields nameValuePairs;

        public VideoFields getNameValuePairs() {
            return nameValuePairs;
        }
    }

    public static class VideoFields {
        private String title;
        private String video_link;

        public String getTitle() {
            return title;
        }

        public String getVideo_link() {
            return video_link;
        }
    }

    public static class WebUrl {
        private WebUrlFields nameValuePairs;

        public WebUrlFields getNameValuePairs() {
            return nameValuePairs;
        }
    }

    public static class WebUrlFields {
        private String title;
        private String link;

        public String getTitle() {
            return title;
        }

        public String getLink() {
            return link;
        }
    }
}
