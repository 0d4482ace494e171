// Stands in for AndFrame's interface com.andframe.view.i (listener of AfPullDownLayout), written from the app's calls.
package com.andframe.view;

public interface i {

    /**
     * 下拉中（以及松开后回弹的每一步）。
     * @param y    手指当前的 y 坐标
     * @param pulled 内容被拉下的距离（像素，已按阻尼减半）
     * @param moved 手指实际移动的距离（像素）
     */
    boolean a(float y, int pulled, int moved);

    /** 松开手指时，参数同上；返回 true 表示自行处理，布局不再回弹 */
    boolean b(float y, int pulled, int moved);
}
