package com.example.android.new_nds_study.util.Course;

/**
 * 去掉 html 标签，只留文字
 */
public class HtnlSelectUtils {

    public static String delHTMLTag(String htmlStr) {
        if (htmlStr == null) {
            return null;
        }
        htmlStr = htmlStr.replaceAll("(?is)<script[^>]*?>.*?</script>", "");
        htmlStr = htmlStr.replaceAll("(?is)<style[^>]*?>.*?</style>", "");
        htmlStr = htmlStr.replaceAll("<[^>]+>", "");
        return htmlStr.trim();
    }
}
