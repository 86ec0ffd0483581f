/*
 * Shows a horizontal strip of image tiles for the game picked by Const.check. The constructor
 * starts a thread that downloads every image of that entry synchronously through Picasso, resized
 * to 130x130, and then messages refreshUIHandler. The handler builds the scroll view with a
 * 46-unit left spacer, one Game_ImgView per bitmap and a 620-unit right spacer, then starts a
 * timer. On each tick the timer works out the current index from the scroll position and
 * highlights that tile while the strip has focus. setnumber, setfocus and setclick drive the strip
 * from outside and depend on initView having run.
 */
package com.example.advanceandroidv2.view.Menu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.advanceandroidv2.mode.database.GameDatas;
import com.example.advanceandroidv2.utils.Const;
import com.example.advanceandroidv2.utils.UIUtils;
import com.example.advanceandroidv2.utils.ViewCalculatUtil;
import com.squareup.picasso.Picasso;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class Game_ImgLayout extends FrameLayout {
    public Game_ImgLayout(@NonNull Context context) {
        this(context, null);

    }

    public Game_ImgLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);

    }

    HorizontalScrollView firstScroll;        // 最顶层ScrollView
    TimerTask timerTask;
    Timer timer;

    public Game_ImgLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    // Index values past the end of gamedataList continue into xboxgamedataList:
                    // with 5 entries in gamedataList, a check of 7 reads xbox entry 2.
                    if (Const.check >= GameDatas.gamedataList.size()) {
                        for (int j = 0; j < GameDatas.xboxgamedataList.get(Const.check - GameDatas.gamedataList.size()).img.length; j++) {
                            Log.d("Game_ImageLayout", "image:" + GameDatas.xboxgamedataList.get(Const.check - GameDatas.gamedataList.size()).img[j]);
                            bitmaps.add(Picasso.get().load(GameDatas.xboxgamedataList.get(Const.check - GameDatas.gamedataList.size()).img[j]).resize(UIUtils.getCWidth(130), UIUtils.getCWidth(130)).get());
                        }
                    } else {
                        for (int j = 0; j < GameDatas.gamedataList.get(Const.check).img.length; j++) {
                            bitmaps.add(Picasso.get().load(GameDatas.gamedataList.get(Const.check).img[j]).resize(UIUtils.getCWidth(130), UIUtils.getCWidth(130)).get());
                        }
                    }
                    // Building the views is handed to the Handler, which runs on the thread that
                    // created the layout, not on this download thread.
                    refreshUIHandler.sendMessage(Message.obtain());
                } catch (IOException e) {
                    // A failed download leaves the layout empty instead of ending the app.
                    Log.d("Game_ImageLayout", "image failed: " + e.getMessage());
                }

            }
        }).start();
    }
    private void initTimer() {
        // Only one task is ever scheduled while timerTask is set.
        if (timerTask != null) return;
        timerTask = new TimerTask() {
            @Override
            public void run() {
                // Each tick runs on the Timer's thread every 5 ms; posting to firstScroll moves
                // the index update onto the UI thread.
                firstScroll.post(new Runnable() {
                    @Override
                    public void run() {
                        // number counts images past a 120-unit lead-in. At scrollX 400, number is
                        // (280/140)+1 = 3. The highlight follows it, so a click takes that image.
                        if (firstScroll.getScrollX() < UIUtils.getCWidth(120)) {
                            number = 0;
                        } else {
                            number = (firstScroll.getScrollX() - UIUtils.getCWidth(120)) / UIUtils.getCWidth(140) + 1;

                        }
                        // Only the tile at _number can get setView(1), and only while m_focus is
                        // 1; the loop sets every other tile to 0, so at most one tile is
                        // highlighted.
                        int _number = number;
                        if (m_focus == 1) {
                            gameImgViews.get(_number).setView(1);
                        } else {
                            gameImgViews.get(_number).setView(0);
                        }
                        for (int i = 0; i < maxnumber; i++) {
                            if (i != _number) {
                                gameImgViews.get(i).setView(0);
                            }
                        }
                    }
                });
            }
        };
        timer = new Timer();
        timer.schedule(timerTask, 0, 5);
    }

    public void removeTimer() {
        if (timerTask == null) return;
        timerTask.cancel();
        timer.cancel();
        timerTask = null;
    }

    /**
     * number is the current tile index; maxnumber is the tile count, set once initView has run.
     */
    int number = 0, maxnumber = 0;
    /**
     * 1 lets the tile at the current index be highlighted on the next tick.
     */
    int m_focus = 0;
    List<Game_ImgView> gameImgViews = new ArrayList<>();
    /**
     * The download thread fills this list, and initView reads it after the message arrives.
     */
    List<Bitmap> bitmaps = new ArrayList<>();

    @SuppressLint("HandlerLeak")
    private Handler refreshUIHandler = new Handler() {
        @SuppressLint("MissingSuperCall")
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            initView();
            initTimer();
        }
    };

    private void initView() {
        firstScroll = new HorizontalScrollView(getContext());    // 初始化ScrollView
        FrameLayout.LayoutParams firstScrollParams = ViewCalculatUtil.getFrameLayout(LayoutParams.MATCH_PARENT, UIUtils.getCWidth(140));
        firstScroll.setHorizontalScrollBarEnabled(false);
        addView(firstScroll, firstScrollParams);                 // 添加到主容器中
        LinearLayout firstLayout = new LinearLayout(getContext()); // 初始化线性容器
        FrameLayout.LayoutParams firstLayoutParams = ViewCalculatUtil.getFrameLayout(LayoutParams.WRAP_CONTENT, UIUtils.getCWidth(140));
        firstLayout.setOrientation(LinearLayout.HORIZONTAL);       // 设置为水平布局容器
        firstScroll.addView(firstLayout, firstLayoutParams);   // 添加到ScrollView中


        FrameLayout.LayoutParams firstTestsParams = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(140), UIUtils.getCWidth(140));
        // Each tile is 140 units square, the same step used in the index math and in setnumber.
        FrameLayout.LayoutParams _firstTestsParams = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(46), LayoutParams.MATCH_PARENT);
        FrameLayout _frameLayout = new FrameLayout(getContext());    // 左侧占位容器
        firstLayout.addView(_frameLayout, _firstTestsParams);

        for (int i = 0; i < bitmaps.size(); i++) {
            Game_ImgView firstTestView = new Game_ImgView(getContext(), bitmaps.get(i));
            firstLayout.addView(firstTestView, firstTestsParams);
            gameImgViews.add(firstTestView);
        }
        maxnumber = gameImgViews.size();

        // The right spacer adds scroll room after the last tile.
        FrameLayout.LayoutParams _firstTestsParams1 = ViewCalculatUtil.getFrameLayout(UIUtils.getCWidth(620), LayoutParams.MATCH_PARENT);
        FrameLayout _frameLayout1 = new FrameLayout(getContext());    // 右侧占位容器
        firstLayout.addView(_frameLayout1, _firstTestsParams1);

    }

    /**
     * Returns the index last set by setnumber or computed by the timer.
     */
    public int getnumber() {
        return number;
    }

    /**
     * Before initView runs, firstScroll is null and the call is ignored.
     */
    public void setnumber(int _number) {
        if (firstScroll != null) {
            this.number = _number;
            // Scrolls one 140-unit tile per index. The timer recomputes number from the resulting
            // scroll position on its next tick.
            firstScroll.setScrollX(_number * UIUtils.getCWidth(140));
        }
    }

    /**
     * Takes effect on the timer's next tick, not at once.
     */
    public void setfocus(int focus) {
        this.m_focus = focus;
    }

    /**
     * Clicks the tile at the current index, so gameImgViews must already hold that index.
     */
    public void setclick() {
        gameImgViews.get(number).performClick();
    }
}
