/*
 * Holds process-wide playback and download state as mutable statics, shared by every caller.
 * PLAY_TYPE records which of the *_PLAY tags started playback, alongside the current article id,
 * index and play flags. The COL* fields hold the column being viewed, and downQueue holds articles
 * waiting to download.
 */
package com.base.baseapp.constant;

import com.base.baseapp.model.Article;

import java.util.ArrayList;
import java.util.List;

public class EducationC {

    public static final String MEDIA_LIST_PLAY="media_list_play";
    public static final String HOME_FREE_PLAY="home_free_play";
    public static final String MORE_FREE_PLAY="more_free_play";
    public static final String DOWN_CENTER_PLAY="down_center_play";
    public static final String BOOK_DETAILS_PLAY="book_details_play";
    public static final String LISTEN_LIST_PLAY="listen_list_play";
    public static final String PROBATION_DETAILS_PLAY="probation_details_play";
    public static String PLAY_TYPE="";
    public static String currentArticleId="";
    public static int currentIndex;//当前播放项
    public static boolean isPlaying=false;
    public static boolean isServicing=false;
    public static boolean isReversed=false;//false为顺序，true为逆序
    public static List<Article> articles;

    public static String COLTITLE;
    public static String COLID;
    public static String COLURL;
    public static String COLGOAL;
    public static String PAY_COLUMN="";
    public static boolean currentIsPlaying;

    public static ArrayList<Article> downQueue=new ArrayList<>();

    /**
     * Scans the queue in order and compares ids, returning false for a null or empty queue. A null
     * articleId throws NullPointerException once the queue has any entry.
     */
    public static boolean judgeIsDownQueue(String articleId){
        if(downQueue!=null&&downQueue.size()>0) {
            for (Article article : downQueue) {
                if (articleId.equals(article.getArticleId())) {
                    return true;
                }
            }
        }
        return false;
    }

    public static boolean isDowning=false;

    public static String downId="";
}
