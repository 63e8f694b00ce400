// Stands in for Matisse's engine.ImageEngine (not served): loads thumbnails for the picker screen,
// which the stand-in does not have.
package com.zhihu.matisse.engine;

public interface ImageEngine {
}
