// Stands in for GifSizeFilter of Matisse's sample app (not served): a Filter meant to drop GIFs smaller
// than minWidth x minHeight or larger than maxSizeInBytes. The stand-in's system picker offers its own
// items, so the filter is not applied.
package com.zhihu.matisse;

import com.zhihu.matisse.filter.Filter;

public class GifSizeFilter extends Filter {

    public GifSizeFilter(int minWidth, int minHeight, int maxSizeInBytes) {
    }
}
