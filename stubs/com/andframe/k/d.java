// Stands in for AndFrame's enum com.andframe.k.d (how a loaded image is drawn), written from the app's calls.
package com.andframe.k;

public enum d {
    /** 裁成圆形（取中间的正方形） */
    ROUND
}
