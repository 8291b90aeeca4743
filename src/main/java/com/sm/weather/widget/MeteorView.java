/*
 * Animates a night-sky effect: streak bitmaps slide diagonally from the top right toward the
 * bottom left, and meteor bitmaps fade in and out at fixed spots with a random size and angle.
 * onSizeChanged calls initLayout, which loads both bitmaps, starts one streak and fills meteorPool
 * with nine fixed positions, one of which becomes active. Each onDraw moves and fades everything,
 * sometimes spawns a new streak or meteor, and schedules the next frame 10 ms later, so the view
 * keeps redrawing itself. activeMeteors holds entries taken from the pool and drops them once
 * their brightness falls to zero.
 */
package com.sm.weather.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.sm.weather.R;
import com.sm.weather.util.LogUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MeteorView extends View {
    private static final Random random = new Random();

    Bitmap streakBitmap = null;
    Bitmap meteorBitmap = null;
    private final Paint paint = new Paint();
    /**
     * Streaks now moving. onDraw adds a new one only while this list is empty.
     */
    private List<Sprite> streaks = new ArrayList<Sprite>();
    private List<Meteor> activeMeteors = new ArrayList<Meteor>() ;
    /**
     * The fixed set of meteors built by initLayout. Entries are never removed; createMeteor reuses
     * them, so the same objects also appear in activeMeteors.
     */
    private List<Meteor> meteorPool = new ArrayList<Meteor>();

    int height = 0;
    int width = 0;
    //流星的速度和淡入淡出时的亮度变化步长
    int maxSpeed = 20;
    int minSpeed = 10;

    int maxFadeStep=10;
    int minFadeStep=5;

    private void initLayout(int w, int h) {
        streakBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.streak);
        meteorBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.meteor);
        height = h;
        width = w;
        //流星尾
        streaks.add(createStreak());
        //流星
        meteorPool.add(new Meteor(width * 3 / 8, 200,0,0,0,0));
        // x scales with the view width while y is a fixed pixel offset. At width 800, this meteor
        // sits at (400,240).
        meteorPool.add(new Meteor(width * 0 / 8 + width / 2, 240,0,0,0,0));
        meteorPool.add(new Meteor(width * 0 / 8 + width / 2, 300,0,0,0,0));
        meteorPool.add(new Meteor(width * 5 / 8, 200,0,0,0,0));
        meteorPool.add(new Meteor(width * 5 / 8, 260,0,0,0,0));
        meteorPool.add(new Meteor(width * 3 / 4, 400,0,0,0,0));
        meteorPool.add(new Meteor(width * 7 / 8, 450,0,0,0,0));
        meteorPool.add(new Meteor(width * 13 / 16, 500,0,0,0,0));
        meteorPool.add(new Meteor(width * 11 / 16, 480,0,0,0,0));
        // Starts with one meteor already fading in.
        activeMeteors.add(createMeteor());
    }

    private float getRandomPoint() {
        // Uniform in [0,1). onDraw compares it with thresholds near 1, so new items spawn with a
        // small chance per frame.
        return random.nextFloat();
    }

    public  Sprite    createStreak() {
        // Starts in the right third of the top edge. A width under 3 keeps the bound at 1.
        int startX = width * 2 / 3 + random.nextInt(Math.max(1, width/ 3));
        int startY = 0;
        // Speed is 10..19 px per frame. onDraw applies it to both axes, so each streak moves at
        // 45° toward the bottom left.
        Sprite  streak =new Sprite(startX,startY, random.nextInt(maxSpeed-minSpeed) + minSpeed);
        return streak;
    }

    /**
     * 创建流星
     */
    public Meteor createMeteor(){
        Meteor meteor = null;

        // Retries until it picks a meteor not already active. onDraw adds meteors only while fewer
        // than two are active, and the pool has nine, so a free one turns up quickly.
        do {
            int positionIndex = random.nextInt(meteorPool.size());
            meteor = meteorPool.get(positionIndex);
        } while (activeMeteors.contains(meteor));

        // Fade step 5..9. rotation is in degrees, 0..359, and scale falls in
        // 0.5..0.99.
        meteor.fadeStep=random.nextInt(maxFadeStep-minFadeStep)+minFadeStep;
        meteor.rotation = random.nextInt(360);
        meteor.scale = (float)((random.nextInt(50)+50)/100.0);
        LogUtil.logInfo("MeteorView","scale="+meteor.scale);
        // alpha holds the current brightness. Starting at 1 keeps the removal check (<= 0) from
        // dropping the meteor at once.
        meteor.alpha=1;
        return  meteor;
    }

    @Override
    public void onDraw(Canvas canvas){
        try {
            LogUtil.logInfo("MeteorView","onDraw");
            super.onDraw(canvas);
            // 随机添加流星尾
            if (streaks.size() == 0 && getRandomPoint() > 0.995f) {
                streaks.add(createStreak());
            }
            //移动并绘制流星尾
            for (int i = 0; i < streaks.size(); i++) {
                Sprite tile = streaks.get(i);
                //如果当前流星尾到达页面左边缘或下边缘,则删除
                if (tile.position.x < 0 || tile.position.y >= this.height) {
                    streaks.remove(i);
                    continue;
                }
                tile.position.x -= tile.speed;
                tile.position.y += tile.speed;
                //根据流星尾的位置决定亮度
                int alpha = tile.position.x*255 * 3 / this.width;
                if(alpha>255){
                    alpha=255;
                }
                if(alpha<0){
                    alpha=0;
                }
                this.paint.setAlpha(alpha);
                canvas.drawBitmap(streakBitmap, tile.position.x, tile.position.y, this.paint);

            }
            //绘制流星并调整流星的亮度和闪烁的频率
            if (this.activeMeteors.size() < 2 && getRandomPoint() > 0.99f) {
                activeMeteors.add(createMeteor());
            }
            for (int i = 0; i < this.activeMeteors.size(); i++) {
                Meteor meteor = activeMeteors.get(i);
                // A meteor leaves the active list once its fade-out brings alpha to zero or below.
                if(meteor.alpha<=0){
                    this.activeMeteors.remove(i);
                    continue;
                }
                //调整流星的亮度
                if(meteor.fadeStep>0&&meteor.alpha>255){
                    meteor.fadeStep = 0-meteor.fadeStep;
                }
                meteor.alpha+= meteor.fadeStep;
                int meteor_alpha = meteor.alpha;
                if(meteor_alpha>255){
                    meteor_alpha=255;
                }
                if(meteor_alpha<0){
                    meteor_alpha=0;
                }
                this.paint.setAlpha(meteor_alpha);

                //比例尺
                Matrix matrix = new Matrix();
                matrix.postScale(meteor.scale,meteor.scale);
                //旋转度数
                matrix.postRotate(meteor.rotation);
                //位移
                matrix.postTranslate(meteor.position.x,meteor.position.y);
                canvas.drawBitmap(meteorBitmap, matrix, this.paint);

            }
            // Asks for the next frame 10 ms later, which keeps the animation running.
            this.postInvalidateDelayed(10);
        }catch (Exception ex){
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // initLayout runs only when the size actually changes.
        if (w != oldw || h != oldh) {
            initLayout(w, h);
        }
    }

    public MeteorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MeteorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

}
