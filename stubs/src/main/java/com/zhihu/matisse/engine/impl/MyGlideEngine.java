// Stands in for the app's Glide-based Matisse image engine (engine.impl.MyGlideEngine, not served).
package com.zhihu.matisse.engine.impl;

import com.zhihu.matisse.engine.ImageEngine;

public class MyGlideEngine implements ImageEngine {
}
