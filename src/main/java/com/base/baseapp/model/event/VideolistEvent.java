/*
 * Carries a list of RecommendBean items; the constructor keeps the given list reference,
 * getRecommendlist returns that same reference and setRecommendlist swaps it, with no null or
 * empty checks.
 */
package com.base.baseapp.model.event;

import com.base.baseapp.model.RecommendBean;

import java.util.List;

public class VideolistEvent {
    private List<RecommendBean> recommendlist;

    public VideolistEvent(List<RecommendBean> recommendlist) {
        this.recommendlist = recommendlist;
    }

    public List<RecommendBean> getRecommendlist() {
        return recommendlist;
    }

    public void setRecommendlist(List<RecommendBean> recommendlist) {
        this.recommendlist = recommendlist;
    }
}
