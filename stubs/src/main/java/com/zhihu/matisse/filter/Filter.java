// Stands in for Matisse's filter.Filter (not served): a rule the picker screen applies to the items it
// offers. The stand-in's system picker offers its own items, so no filter is applied.
package com.zhihu.matisse.filter;

public abstract class Filter {
}
