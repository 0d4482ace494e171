/*
 * A grid whose items can be dragged to reorder them. A long press, or a move past a small distance
 * from a press on an item, calls startDrag, which snapshots the item into a translucent floating
 * window and hides the original. While the finger moves, the window follows the raw touch point
 * and shiftItems slides the items between the start and the hovered cell with translate
 * animations; when the last one ends, the adapter swaps the two positions. On lift or cancel the
 * window is removed and onDrop turns the adapter's show-drop flag on and refreshes it. Locked
 * items neither start a drag nor become a shift target.
 */
package com.brimetro.cpnews.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.PixelFormat;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.com.gog.R;

import com.brimetro.cpnews.widget.GridItemAdapter;
import com.brimetro.cpnews.util.DensityUtil;

public class SubscribeDragGrid extends GridView {
    /**
     * Position of the dragged item; set by startDrag, pulled back to startPosition when a shift is
     * planned, and moved to the target when a shift finishes. Together with dragView it tells
     * onTouchEvent a drag is active.
     */
    public int dragPosition;

    /**
     * Floating ImageView added to the window manager during a drag, null otherwise.
     */
    private View dragView = null;

    private WindowManager windowManager = null;
    private WindowManager.LayoutParams dragParams = null;

    //用于修正拖拽时的坐标
    private int itemOffsetY;
    private int itemOffsetX;
    /**
     * Raw minus grid-local coordinates of the event that started the drag.
     */
    int rawOffsetY;
    int rawOffsetX;

    // 动画进行时此值为true
    boolean animating = false;

    /**
     * Position the dragged item held when the current shift was planned; it becomes the target
     * after each completed shift.
     */
    int startPosition;
    /**
     * Cell under the finger that shiftItems moves toward, and the cell recorded by onDrop.
     */
    int targetPosition;

    /**
     * The floating copy is drawn at 1.2 times the snapshot, e.g. 100 by 80 px becomes 120 by 96.
     */
    private double scaleFactor = 1.2;

    /**
     * Gaps between cells used in shiftItems' step fractions; the constructors turn horizontalGap
     * from dp into pixels through loadSpacing.
     */
    private int horizontalGap = 15;
    private int verticalGap = 15;

    private int itemWidth;
    private int itemHeight;
    private int itemCount;
    private int swapPosition;

    // 网格的列数
    private int numColumns = 4;

    /**
     * Item count modulo columns, computed in startDrag; 10 items in 4 columns give 2.
     */
    private int remainder;

    public int downX;
    public int downY;

    /**
     * Same press point; startDrag subtracts the item's left and top from it to get the grab
     * offset.
     */
    public int touchX;
    public int touchY;

    /**
     * toString of the animation that reaches the target; only that animation's end performs the
     * adapter swap.
     */
    String pendingAnimationTag;

    //未拖拽时的按下位置
    int touchDownX = 0;
    int touchDownY = 0;
    /**
     * INVALID_POSITION when the press began off any item, which keeps a later move from starting a
     * drag.
     */
    int touchDownPosition = 0;

    public SubscribeDragGrid(Context context) {
        super(context);
        loadSpacing(context);
    }

    public SubscribeDragGrid(Context context, AttributeSet attrs, int defaultStyle) {
        super(context, attrs, defaultStyle);
        loadSpacing(context);
    }

    public SubscribeDragGrid(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadSpacing(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        // Only ACTION_DOWN is inspected. It records the press point and installs a long-click
        // listener bound to a copy of this event, so a long press can start a drag.
        switch (ev.getAction()) {
            //Listen for screen touches
            case MotionEvent.ACTION_DOWN:
                //Get the position of the x and y axes
                downX = (int) ev.getX();
                downY = (int) ev.getY();
                touchX = (int) ev.getX();
                touchY = (int) ev.getY();
                // MotionEvent.obtain copies the event because the framework recycles the original
                // after dispatch, and the long-click listener reads it later.
                setDragOnLongClick(MotionEvent.obtain(ev));
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        final int action = ev.getAction();
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();

        // While a drag is active, moves drive the floating copy and the neighbour shifts, and UP or
        // CANCEL ends the drag.
        if (dragView != null && dragPosition != AdapterView.INVALID_POSITION) {
            super.onTouchEvent(ev);
            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    downX = (int) ev.getX();
                    touchX = (int) ev.getX();
                    downY = (int) ev.getY();
                    touchY = (int) ev.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // The window follows every move, but items shift only when no shift animation
                    // is running, so one shift finishes before the next is planned.
                    updateDragView(x, y, (int) ev.getRawX(), (int) ev.getRawY());
                    if (!animating) {
                        shiftItems(x, y);
                    }
                    if (pointToPosition(x, y) != AdapterView.INVALID_POSITION) {
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // The floating window is removed before the drop refreshes the adapter; a
                    // cancelled gesture ends the drag as a lift does.
                    removeDragView();
                    onDrop(x, y);
                    // Lets ancestors intercept again, undoing the block set in startDrag.
                    requestDisallowInterceptTouchEvent(false);
                    break;
            }
        } else {
            //当拖拽不生效时需要滑动的组合处理
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    touchDownX = x;
                    touchDownY = y;
                    touchDownPosition = pointToPosition(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchDownPosition != INVALID_POSITION) {
                        int dx = x - touchDownX;
                        int dy = y - touchDownY;
                        int dis = com.andframe.feature.e.a(getContext(), 5.0F);
                        // Squared distances avoid a square root: with a threshold of 10 px, a move
                        // of (6, 8) gives 100, not above 100, so no drag yet.
                        if (dx * dx + dy * dy > dis * dis) {
                            // The drag starts with the current move event but from the item
                            // pressed on ACTION_DOWN.
                            startDrag(ev, touchDownPosition);
                        }
                    }
                    break;
            }
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An AT_MOST height of Integer.MAX_VALUE >> 2 lets the grid take the full height of all
        // its rows inside a scrolling parent; the shift keeps the size within the spec's size
        // bits.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }

    public void loadSpacing(Context context) {
        horizontalGap = DensityUtil.dpToPx(context, horizontalGap);
    }

    /**
     * this the method to remove the dragView
     */
    private void removeDragView() {
        if (dragView != null) {
            // Does nothing without a floating view, so showDragView can call it first.
            windowManager.removeView(dragView);
            dragView = null;
        }
    }

    /**
     * x and y are unused. Raw coordinates minus the grab offset keep the touched point of the
     * item under the finger.
     */
    private void updateDragView(int x, int y, int rawX, int rawY) {
        if (dragView != null) {
            dragParams.alpha = 0.6f;
            // E.g. an item grabbed 30 px from its left with the finger at raw x 400 puts the
            // window's left edge at 370.
            dragParams.x = rawX - itemOffsetX;
            dragParams.y = rawY - itemOffsetY;
            windowManager.updateViewLayout(dragView, dragParams);
        }
    }

    /**
     * startPosition and dragPosition are set before the lock check; a locked item or invalid
     * position returns false with no floating view, so no drag mode begins.
     */
    private boolean startDrag(MotionEvent ev, int position) {
        boolean result = true;
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();
        startPosition = position;
        dragPosition = position;
        ListAdapter adapter = getAdapter();
        if (adapter instanceof GridItemAdapter) {
            if (GridItemAdapter.class.cast(adapter).isLocked(position)) {
                //the current item can not be dragged
                return false;
            }
        }
        int firstPosition = getFirstVisiblePosition();

        // getChildAt takes an index among visible children: position 9 with first visible 4 is
        // child 5.
        ViewGroup dragger = (ViewGroup) getChildAt(dragPosition - firstPosition);

        TextView view = dragger.findViewById(R.id.text_item);
        // The text view is marked selected and disabled before the snapshot is taken.
        view.setSelected(true);
        view.setEnabled(false);

        itemHeight = dragger.getHeight();
        itemWidth = dragger.getWidth();
        itemCount = getCount();
        remainder = itemCount % numColumns;

        if (remainder != 0) {
        }
        if (dragPosition != AdapterView.INVALID_POSITION) {
            // Grab offset: the press point minus the item's top-left inside the grid, keeping the
            // same spot of the item under the finger.
            itemOffsetX = touchX - (dragger.getLeft());
            itemOffsetY = touchY - (dragger.getTop());
            rawOffsetX = (int) (ev.getRawX() - x);
            rawOffsetY = (int) (ev.getRawY() - y);
            // Destroying and re-enabling the cache makes getDrawingCache build a fresh image for
            // the bitmap.
            dragger.destroyDrawingCache();
            dragger.setDrawingCacheEnabled(true);
            Bitmap bm = Bitmap.createBitmap(dragger.getDrawingCache());

            showDragView(bm, (int) ev.getRawX(), (int) ev.getRawY());
            resetAdapterState();
            // The original is hidden after the floating copy is added, leaving its cell empty
            // while dragging.
            dragger.setVisibility(INVISIBLE);
            this.animating = false;
            // Stops ancestors such as a surrounding ScrollView from taking the rest of the
            // gesture.
            requestDisallowInterceptTouchEvent(true);
        } else {
            result = false;
        }
        return result;
    }

    /**
     * Turns the show-drop flag off for the drag; onDrop turns it back on.
     */
    private void resetAdapterState() {
        GridItemAdapter adapter = (GridItemAdapter) getAdapter();
        adapter.setShowDropItem(false);
    }

    /**
     * @param x 放下手时在GridView中的x坐标
     * @param y 放下手时在GridView中的y坐标
     */
    private void onDrop(int x, int y) {
        // Both branches turn the flag on and refresh; only a drop on a cell also records
        // targetPosition.
        int tempPosition = pointToPosition(x, y);
        GridItemAdapter adapter = (GridItemAdapter) getAdapter();
        if (tempPosition != AdapterView.INVALID_POSITION) {
            targetPosition = tempPosition;
            adapter.setShowDropItem(true);
            adapter.notifyDataSetChanged();
        } else {
            adapter.setShowDropItem(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * @param x delta x
     * @param y delta y
     * @return the animation of the item
     */
    public Animation createMoveAnimation(float x, float y) {
        // Deltas are fractions of the item's own size, so 1.2 moves it 1.2 widths; fillAfter holds
        // it at the end point after the 300 ms run.
        TranslateAnimation translateAnimation =
                new TranslateAnimation(
                        Animation.RELATIVE_TO_SELF,
                        0,
                        Animation.RELATIVE_TO_SELF,
                        x,
                        Animation.RELATIVE_TO_SELF,
                        0,
                        Animation.RELATIVE_TO_SELF,
                        y);
        translateAnimation.setFillAfter(true);
        translateAnimation.setDuration(100 * 3);
        return translateAnimation;
    }

    /**
     * @param x position x
     * @param y position y
     */
    public void shiftItems(int x, int y) {
        int position = pointToPosition(x, y);
        GridItemAdapter adapter = (GridItemAdapter) getAdapter();

        // Locked cells, points off any item and the cell already being dragged cause no shift.
        if (adapter.isLocked(position)) return;
        if (position == AdapterView.INVALID_POSITION || position == dragPosition) return;
        targetPosition = position;
        // The distance is counted from where the last completed shift left the item.
        if (dragPosition != startPosition) {
            dragPosition = startPosition;
        }
        // Signed number of cells to cross: from 2 to 5 gives 3, so items 3, 4 and 5 each step one
        // cell back.
        int tempDistance = 0;
        if (dragPosition == startPosition || dragPosition != targetPosition) {
            tempDistance = targetPosition - dragPosition;
        }
        if (tempDistance == 0) return;
        int absDistance = Math.abs(tempDistance);
        if (position != dragPosition) {
            //获取第一个位置，并设置为不可见（在拖动的过程中，由于会交换位置，所以要通过该操作始终让第一个位置的节点不可见）
            ViewGroup target = (ViewGroup) getChildAt(dragPosition);
            target.setVisibility(View.INVISIBLE);// 设置为不可见

            // One cell's step as a fraction of item size, gap included: a 15 px gap and 100 px
            // width give 1.15.
            float x_value = ((float) horizontalGap / (float) itemWidth) + 1;
            float y_value = ((float) verticalGap / (float) itemHeight) + 1;

            Log.d("x_vlaue", "x_vlaue = " + x_value);
            float fromXDelta = 0;
            float fromYDelta = 0;

            //循环遍历出需要变换位置的节点，然后使用TranslateAnimation以移动的形式达到交换的效果。
            for (int i = 0; i < absDistance; ++i) {
                //判断是向前还是向后移动位置
                if (tempDistance > 0) {
                    // Moving forward, each item after the drag position steps one cell left, or,
                    // when it starts its row, three cells right and one row up to the end of the
                    // row above.
                    swapPosition = dragPosition + i + 1; //向后交换
                    if ((dragPosition / numColumns) == (swapPosition / numColumns)) {//这两个位置是一行
                        fromXDelta = -x_value;
                        fromYDelta = 0;
                    } else {
                        if (swapPosition % 4 == 0) {
                            fromYDelta = -y_value;
                            fromXDelta = +3 * x_value;
                        } else {
                            fromXDelta = -x_value;
                            fromYDelta = 0;
                        }
                    }
                } else {
                    // Moving backward, each item before the drag position steps one cell right,
                    // or, when it ends its row, three cells left and one row down to the start of
                    // the next row.
                    swapPosition = dragPosition - i - 1; //向前交换

                    if ((dragPosition / numColumns) == (swapPosition / numColumns)) {// 获取两个在同一行
                        fromXDelta = +x_value;
                        fromYDelta = 0;
                    } else {
                        if ((swapPosition + 1) % 4 == 0) {
                            fromXDelta = -3 * x_value;
                            fromYDelta = +y_value;
                        } else {
                            fromXDelta = +x_value;
                            fromYDelta = 0;
                        }
                    }
                }
                ViewGroup itemView = (ViewGroup) getChildAt(swapPosition);

                Animation animation = createMoveAnimation(fromXDelta, fromYDelta);
                itemView.startAnimation(animation);

                // The animation is matched later by its toString text, so only this one's end
                // swaps the adapter items and moves both positions to the target.
                if (swapPosition == targetPosition) {//只监听最后一个动画
                    pendingAnimationTag = animation.toString();
                }
                animation.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        // Set as soon as an animation starts, which keeps ACTION_MOVE from
                        // planning another shift.
                        animating = true;
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        if (animation.toString().equalsIgnoreCase(pendingAnimationTag)) {
                            ((GridItemAdapter) getAdapter()).swapItems(startPosition, targetPosition);
                            startPosition = targetPosition;
                            dragPosition = targetPosition;

                            animating = false;
                        }
                    }

                });
            }

        }
    }

    /**
     * The method that initializes the state of the dragView
     *
     * @param bm bitmap
     * @param x  position
     * @param y  position
     */
    @SuppressLint("RtlHardcoded")
    public void showDragView(Bitmap bm, int x, int y) {
        removeDragView();
        dragParams = new WindowManager.LayoutParams();
        dragParams.gravity = Gravity.TOP | Gravity.LEFT;
        dragParams.x = x - itemOffsetX;
        dragParams.y = y - itemOffsetY;
        dragParams.width = (int) (scaleFactor * bm.getWidth());
        dragParams.height = (int) (scaleFactor * bm.getHeight());
        // The floating window takes neither focus nor touches, so the grid keeps receiving the
        // gesture; it may cover the full screen and keeps the screen on.
        dragParams.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE
                | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);

        // A translucent format lets the 0.6 alpha set in updateDragView show through.
        dragParams.format = PixelFormat.TRANSLUCENT;
        dragParams.windowAnimations = 0;
        ImageView iv = new ImageView(getContext());
        iv.setImageBitmap(bm);
        windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        windowManager.addView(iv, dragParams);
        dragView = iv;
    }


    /**
     * Installs a long-click listener that starts a drag from the given down event's coordinates.
     */
    public void setDragOnLongClick(final MotionEvent ev) {
        // The listener is replaced on every press, so startDrag gets the latest press event for
        // coordinates while the long-pressed position comes from the grid.
        this.setOnItemLongClickListener(new OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> av, View v, int pos, long id) {
                return startDrag(ev, pos);
            }
        });
    }
}
