/*
 * Builds a video trimming strip inside a FrameLayout: two time labels along the top, a horizontal
 * list of thumbnails, a tinted cover spanning the selection between two draggable pointer images,
 * and a thin playback indicator. The overlays and the thumbnail adapter are created on the list's
 * first global layout. setVideoInfo reads the widths computed there and starts an
 * ExtractThumbThread, whose MSG_SAVE_A_THUMB_SUCCESS messages MessageHandler appends to the frame
 * list. A touch picks a mode on ACTION_DOWN, trackTouchEvent moves pointer and cover margins with
 * exponential damping past the limits, and onUpdateTrackingTouch converts pixel positions to
 * times; on release a spring-back animation runs and onFinalStopTrackingTouch fixes the final
 * times and writes the laid-out positions back into margins. Every pixel-to-time mapping uses
 * mOriginStartTime, mDuration, mAvailableWidth and mPaddingLeft, which the first layout and
 * setVideoInfo share.
 */
package com.rallalio.videocut.widget.thum;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.Shader;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rallalio.videocut.R;
import com.rallalio.videocut.util.Utils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class VideoThumbnailView extends FrameLayout {
    private static final String TAG = "VideoThumbnailView";
    /**
     * Sentinel shared by mTouchDownX and mCurrentMode meaning no gesture is in progress;
     * ACTION_MOVE, ACTION_UP and ACTION_CANCEL ignore the event while the mode holds it.
     */
    private static final int NOT_START = -999;
    /**
     * Pointer styles as read from the styleable integer; getPointerBitmap picks a drawing routine
     * by these values, and POINTER_CIRCLE also sets a 12 dp mPointerOffset.
     */
    private static final int POINTER_ARROW = 0;
    private static final int POINTER_SIMPLE = 1;
    private static final int POINTER_SIMPLE2 = 2;
    private static final int POINTER_CIRCLE = 3;
    /**
     * Touch modes chosen on ACTION_DOWN: a left or right mode moves one end of the selection, the
     * middle mode shifts the whole selection while keeping its width.
     */
    private static final int CLICK_LEFT = 0;
    private static final int CLICK_MIDDLE = 1;
    private static final int CLICK_RIGHT = 2;

    private Context mContext;
    private DisplayMetrics mDisplayMetrics;

    private TextView mLeftTimeView;
    private TextView mRightTimeView;
    private RecyclerView mFrameListView;
    private RelativeLayout mFramesCover;
    private ImageView mRightPointer;  // 右侧指针
    private ImageView mLeftPointer;   // 左侧指针
    private View mIndicatorView;      // 播放指示器
    private ImageView mDisableView;

    private VideoFrameAdapter mFrameAdapter;
    /**
     * Receives thumbnail messages from the extractor thread; it is created while the view is
     * constructed, so it uses the looper of the constructing thread.
     */
    private MessageHandler mMessageHandler = new MessageHandler(this);
    private ExtractThumbThread mExtractThumbThread;
    /**
     * Kept so onVideoStart, onVideoPause and onVideoComplete can cancel a run that is still moving
     * the indicator.
     */
    private ValueAnimator mIndicatorAnimator;

    /**
     * Set by onStartTrackingTouch and cleared by onStopTrackingTouch; until it is set, ACTION_MOVE
     * only checks the touch slop.
     */
    private boolean mIsDragging;// 是否处于拖拽模式
    private int mScaledTouchSlop;
    /**
     * Raw screen x of the last processed touch; trackTouchEvent overwrites it after each step, so
     * every delta is measured from the previous event, not from the first down.
     */
    private float mTouchDownX = NOT_START;

    private long mDuration = 0;
    /**
     * True between setVideoInfo and reset(); while it is false, touches are refused and no seek
     * callbacks fire.
     */
    private boolean isVideoSetted;

    /**
     * Smallest pixel distance kept between the left pointer's left edge and the right pointer's
     * right edge, derived from mMinMillis in setVideoInfo.
     */
    private int mMinDistance = 0;
    private int mCurrentMode = NOT_START;
    /**
     * Geometry captured in generateCoverView: the width between the paddings and the left padding,
     * used in every time and pixel conversion.
     */
    private int mAvailableWidth = 0, mPaddingLeft = 0, mPaddingRight = 0;
    /**
     * Thumbnails received so far; the same list is handed to the adapter, so each add or clear is
     * followed by an adapter notification.
     */
    private List<VideoFrameInfo> mFrames = new ArrayList<>();

    // ----- 自定义属性 -----//
    private int mFrameCount = 0;
    private int mFrameWidth = 0, mFrameHeight = 0;  // 视频缩略图视图的每帧宽高
    private int mCoverColor = 0, mTimeColor = 0, mPointerColor = 0, mPointerOffset = 0, mIndicatorColor = 0;  // 蒙版颜色 && 时间字体颜色 && 指针颜色 && 指针偏移量 && 指示器颜色
    private int mPointerStyle = 0;           // 左右指针样式 ARROW: 箭头 SIMPLE: 矩形 SIMPLE2: 带竖线的宽矩形 CIRCLE: 圆头
    /**
     * Used as the decay length in exp(overshoot / mOSD); initCustomAttrs keeps it at 16 dp or
     * more, so the divisor is not zero.
     */
    private int mOSD = 0;                   // 指针回弹的幅度系数
    private float mMinMillis = 1000;          // 最小截取区间(毫秒), 默认1000ms
    private boolean mShowTime = true;       // 时间是否显示, 默认为显示
    /**
     * When set, a left or right drag that ends without needing a spring back toward the padding
     * edge finishes in resetToBothSides, which animates both pointers to the edges and reloads the
     * selection as the new range.
     */
    private boolean mReset = false;         // 是否回到原始状态
    // ---------------------

    public VideoThumbnailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public VideoThumbnailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read before the child views are built because initView uses the time colour,
     * frame height and mShowTime.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mDisplayMetrics = context.getResources().getDisplayMetrics();
        initCustomAttrs(context, attrs);
        initView(mContext);
    }

    private void initCustomAttrs(Context context, AttributeSet attrs) {
        // Attributes are read by position in the styleable array, so each numeric index must match
        // that array's entry order.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VideoThumbnailView);
        int dp16 = 0;
        // A floor of one frame keeps the frame-width division in the layout listener from dividing
        // by zero.
        mFrameCount = a.getInt(1, 1);
        if (mFrameCount < 1) mFrameCount = 1;
        dp16 = dp2px(16);
        // Frame height has a floor of 16 dp; at density 3, for example, a smaller value is raised
        // to 48 px.
        mFrameHeight = (int) a.getDimension(2, dp16);
        if (mFrameHeight < dp16) mFrameHeight = dp16;
        mCoverColor = a.getColor(0, Color.parseColor("#7f7697ff"));
        mPointerColor = a.getColor(7, Color.parseColor("#7697ff"));
        mTimeColor = a.getColor(14, Color.parseColor("#7697ff"));
        mIndicatorColor = a.getColor(3, Color.parseColor("#FFFFFF"));
        dp16 = dp2px(16);
        mOSD = (int) a.getDimension(4, dp16);
        if (mOSD < dp16) mOSD = dp16;
        mShowTime = a.getBoolean(12, true);
        mReset = a.getBoolean(11, false);
        mPointerStyle = a.getInt(10, 0);
        // Only the circle style gets an offset: 12 dp of negative padding that shifts each pointer
        // image outward in generateCoverView.
        mPointerOffset = mPointerStyle == POINTER_CIRCLE ? dp2px(12) : 0;
        a.recycle();
    }

    private void initView(final Context context) {
        // The touch slop decides when a press turns into a drag in ACTION_MOVE.
        mScaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mLeftTimeView = new TextView(context);
        mLeftTimeView.setId(R.id.leftTime);
        mLeftTimeView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
        mLeftTimeView.setTextColor(mTimeColor);
        mLeftTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Time labels are 55 by 16 dp in the top corners; the frame list, cover, pointers and
        // indicator all sit 20 dp lower when times are shown, so the labels stay clear.
        FrameLayout.LayoutParams lp1 = new FrameLayout.LayoutParams(dp2px(55), dp2px(16));
        lp1.gravity = Gravity.TOP | Gravity.LEFT;
        addView(mLeftTimeView, lp1);
        mLeftTimeView.setVisibility(mShowTime ? VISIBLE : GONE);

        mRightTimeView = new TextView(context);
        mRightTimeView.setId(R.id.rightTime);
        mRightTimeView.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
        mRightTimeView.setTextColor(mTimeColor);
        mRightTimeView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams(dp2px(55), dp2px(16));
        lp2.gravity = Gravity.TOP | Gravity.RIGHT;
        addView(mRightTimeView, lp2);
        mRightTimeView.setVisibility(mShowTime ? VISIBLE : GONE);

        mFrameListView = new RecyclerView(context);
        mFrameListView.setId(R.id.frameList);
        mFrameListView.setBackgroundColor(Color.parseColor("#9F9F9F"));
        mFrameListView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mFrameListView.setVerticalScrollBarEnabled(false);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, mFrameHeight);
        lp.topMargin = mShowTime ? dp2px(20) : 0;
        addView(mFrameListView, lp);

        // The list only displays frames: its layout is frozen and an item-touch listener claims
        // intercepted events, so finger movement does not scroll the thumbnails.
        mFrameListView.setLayoutFrozen(true);
        mFrameListView.addOnItemTouchListener(new RecyclerView.SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return true;
            }
        });
        mFrameListView.setHasFixedSize(true);
        mFrameListView.setLayoutManager(
                new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        // Overlays and the adapter need the measured width, so they are created on the first
        // global layout; the listener removes itself, so this runs once.
        mFrameListView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mFrameListView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                generateCoverView(mFrameListView);
                // Each thumbnail gets an equal, truncated share of the list width: 1000 px over 7
                // frames gives 142 px each, leaving 6 px uncovered.
                mFrameWidth = mFrameListView.getWidth() / mFrameCount;
                // The adapter is given mFrames itself, which MessageHandler later appends to.
                mFrameAdapter = new VideoFrameAdapter(context, mFrameWidth, mFrameHeight, mFrames);
                mFrameListView.setAdapter(mFrameAdapter);
            }
        });
    }

    /**
     * Creates the indicator, cover and pointers over the frame list and records the padding
     * geometry the time math relies on; children added later draw above earlier ones.
     */
    private void generateCoverView(View frameListView) {
        mPaddingLeft = getPaddingLeft();
        mPaddingRight = getPaddingRight();
        // Example: width 1080 with 24 px padding on each side gives mAvailableWidth 1032.
        mAvailableWidth = getWidth() - mPaddingRight - mPaddingLeft;
        Log.d(TAG, "generateCoverView: AvailableWidth=" + mAvailableWidth +
                ", PaddingLeft=" + mPaddingLeft + ", PaddingRight=" + mPaddingRight);
        int dp20 = dp2px(20);

        // The 2 dp indicator is added first so the cover and pointers draw above it; it stays
        // invisible until onVideoStart.
        mIndicatorView = new View(mContext);
        mIndicatorView.setBackgroundColor(mIndicatorColor);
        mIndicatorView.setVisibility(View.INVISIBLE);
        FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams(
                dp2px(2), mFrameHeight);
        lp4.topMargin = mShowTime ? dp20 : 0;
        addView(mIndicatorView, lp4);

        // The cover starts spanning the full width; its left and right margins later follow the
        // pointers to tint the selected range.
        mFramesCover = new RelativeLayout(mContext);
        mFramesCover.setBackgroundColor(mCoverColor);
        FrameLayout.LayoutParams coverLp = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, mFrameHeight);
        coverLp.topMargin = mShowTime ? dp20 : 0;
        addView(mFramesCover, coverLp);

        mLeftPointer = new ImageView(mContext);
        mLeftPointer.setImageBitmap(getPointerBitmap(mPointerStyle, dp2px(24), mFrameHeight, true));
        // Negative padding shifts the drawn image toward the outer edge by mPointerOffset.
        mLeftPointer.setPadding(-mPointerOffset, 0, 0, 0);
        // Pointers are 24 dp wide with wrapped height, so arrow or circle heads drawn below the
        // frame bottom stay visible; gravity pins each to its side and only the matching margin
        // moves it.
        FrameLayout.LayoutParams leftPointerLp = new FrameLayout.LayoutParams(dp2px(24), LayoutParams.WRAP_CONTENT);
        leftPointerLp.gravity = Gravity.LEFT;
        leftPointerLp.topMargin = mShowTime ? dp20 : 0;
        addView(mLeftPointer, leftPointerLp);

        mRightPointer = new ImageView(mContext);
        mRightPointer.setImageBitmap(getPointerBitmap(mPointerStyle, dp2px(24), mFrameHeight, false));
        mRightPointer.setPadding(0, 0, -mPointerOffset, 0);
        FrameLayout.LayoutParams rightPointerLp = new FrameLayout.LayoutParams(dp2px(24), LayoutParams.WRAP_CONTENT);
        rightPointerLp.gravity = Gravity.RIGHT;
        rightPointerLp.topMargin = mShowTime ? dp20 : 0;
        addView(mRightPointer, rightPointerLp);
    }

    /**
     * 指针图片生成器
     */
    private Bitmap getPointerBitmap(int pointerStyle, int width, int frameHeight, boolean toLeft) {
        // Picks one drawer by style; any other value returns null, and the pointer is then shown
        // without an image.
        Bitmap bitmap = null;
        switch (pointerStyle) {
            case POINTER_ARROW:
                bitmap = getArrowPointerBitmap(width, frameHeight, toLeft);
                break;
            case POINTER_SIMPLE:
                bitmap = getSimplePointerBitmap(width, frameHeight, toLeft);
                break;
            case POINTER_SIMPLE2:
                bitmap = getSimple2PointerBitmap(width, frameHeight, toLeft);
                break;
            case POINTER_CIRCLE:
                bitmap = getCirclePointerBitmap(width, frameHeight, toLeft);
                break;
        }
        return bitmap;
    }

    /**
     * 指针图片生成器：带尖角
     */
    private Bitmap getArrowPointerBitmap(int width, int frameHeight, boolean toLeft) {
        // Draws a 4 dp bar the full height of frame plus 16 dp and, under the frame, a triangle
        // pointing inward: from the bar at the frame bottom out 8 dp to a tip 8 dp lower, then
        // back to the bar at the bitmap bottom.
        int dp4 = dp2px(4), dp16 = dp2px(16);
        int height = frameHeight + dp16;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(mPointerColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        int l0 = 0, r0 = 0;
        if (toLeft) {
            l0 = 0;
            r0 = dp4;
        } else {
            l0 = width - dp4;
            r0 = width;
        }
        canvas.drawRect(l0, 0, r0, height, paint);

        Path path = new Path();
        int pl = 0, pr = 0;
        if (toLeft) {
            // Example at density 3 with a 150 px frame: the left pointer's triangle corners are
            // (12,150), (36,174) and (12,198).
            path.moveTo(dp4, frameHeight);
            pl = dp4 * 3;
            pr = dp4;
        } else {
            path.moveTo(width - dp4, frameHeight);
            pl = width - (dp4 * 3);
            pr = width - dp4;
        }
        path.lineTo(pl, frameHeight + (dp16 * 0.5f));
        path.lineTo(pr, height);
        canvas.drawPath(path, paint);
        return bitmap;
    }


    /**
     * 指针图片生成器：矩形
     */
    private Bitmap getSimplePointerBitmap(int width, int frameHeight, boolean toLeft) {
        // Draws only a 4 dp bar on the outer edge of a bitmap as tall as the frame, with no part
        // below it.
        int dp4 = dp2px(4);
        Bitmap bitmap = Bitmap.createBitmap(width, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(mPointerColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        int l0 = 0, r0 = 0;
        if (toLeft) {
            l0 = 0;
            r0 = dp4;
        } else {
            l0 = width - dp4;
            r0 = width;
        }
        canvas.drawRect(l0, 0, r0, frameHeight, paint);
        return bitmap;
    }

    /**
     * 指针图片生成器：带两条白色竖线的宽矩形
     */
    private Bitmap getSimple2PointerBitmap(int width, int frameHeight, boolean left) {
        // Draws a 12 dp bar on the outer edge with two white grip marks in the middle quarter of
        // its height, from 3/8 to 5/8.
        int dp12 = dp2px(12);
        Bitmap bitmap = Bitmap.createBitmap(width, frameHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(mPointerColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        int l0 = 0, r0 = 0;
        if (left) {
            l0 = 0;
            r0 = dp12;
        } else {
            l0 = width - dp12;
            r0 = width;
        }
        canvas.drawRect(l0, 0, r0, frameHeight, paint);

        paint.setColor(Color.WHITE);
        float top = frameHeight * 3 / 8f;
        float bottom = frameHeight * 5 / 8f;
        float leftTopLeft = 0f, leftTopRight = 0f, rightTopLeft = 0f, rightTopRight = 0f;
        if (left) {
            // Grip x ranges are fractions of the bar width: with a 36 px bar they run 9 to 15 and
            // 21 to 27 px from the bar's left side.
            leftTopLeft = dp12 / 4f;
            leftTopRight = dp12 * 5 / 12f;
            rightTopLeft = dp12 * 7 / 12f;
            rightTopRight = dp12 * 3 / 4f;
        } else {
            leftTopLeft = width - dp12 + (dp12 / 4f);
            leftTopRight = width - dp12 + (dp12 * 5 / 12f);
            rightTopLeft = width - dp12 + (dp12 * 7 / 12f);
            rightTopRight = width - dp12 + (dp12 * 3 / 4f);
        }
        canvas.drawRect(leftTopLeft, top, leftTopRight, bottom, paint);
        canvas.drawRect(rightTopLeft, top, rightTopRight, bottom, paint);
        return bitmap;
    }

    /**
     * 指针图片生成器：圆头
     */
    private Bitmap getCirclePointerBitmap(int width, int frameHeight, boolean toLeft) {
        // The bitmap adds 4 dp plus a 16 dp circle diameter below the frame; a 4 dp bar centred 8
        // dp from the outer edge runs to 8 dp below the frame, and a circle of radius 8 dp sits at
        // the bottom.
        int dp4 = dp2px(4), dp8 = dp2px(8);
        int height = frameHeight + dp4;
        Bitmap bitmap = Bitmap.createBitmap(width, height + dp8 * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);

        Paint paint = new Paint();
        paint.setColor(mPointerColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        int l0 = 0, r0 = 0, cx = 0;
        if (toLeft) {
            l0 = dp8 - dp4 / 2;
            r0 = dp8 + dp4 / 2;
            cx = dp8;
        } else {
            l0 = width - dp8 - dp4 / 2;
            r0 = l0 + dp4;
            cx = width - dp8;
        }
        canvas.drawRect(l0, 0, r0, frameHeight + dp8, paint);
        // cy is frameHeight + 12 dp, so the circle spans from frameHeight + 4 dp to the bitmap
        // bottom and overlaps the bar's last 4 dp.
        int cy = height + dp8;
        canvas.drawCircle(cx, cy, dp8, paint);
        return bitmap;
    }

    /**
     * 获得不可用蒙版的Bitmap
     */
    private Bitmap getDisableViewBitmap(int width, int frameHeight) {
        int dp4 = dp2px(4), dp16 = dp2px(16);
        int height = mPointerStyle == POINTER_ARROW ? frameHeight + dp16 : frameHeight;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        int color0 = Color.parseColor("#787399");
        int color1 = Color.parseColor("#3A4570");
        //渐变
        Shader shader = new LinearGradient(0, frameHeight / 2, width, frameHeight / 2,
                new int[]{color0, color1, color0},
                null,
                Shader.TileMode.CLAMP);
        paint.setShader(shader);
        canvas.drawRect(0, 0, width, frameHeight, paint);

        paint = new Paint();
        paint.setColor(Color.parseColor("#3A4570"));
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        canvas.drawRect(0, 0, dp4, height, paint);
        canvas.drawRect(width - dp4, 0, width, height, paint);

        if (mPointerStyle == POINTER_ARROW) {
            Path path = new Path();
            path.moveTo(dp4, frameHeight);
            path.lineTo(dp4 * 3, frameHeight + (dp16 * 0.5f));
            path.lineTo(dp4, frameHeight + dp16);
            canvas.drawPath(path, paint);

            path = new Path();
            path.moveTo(width - dp4, frameHeight);
            path.lineTo(width - (dp4 * 3), frameHeight + (dp16 * 0.5f));
            path.lineTo(width - dp4, frameHeight + dp16);
            canvas.drawPath(path, paint);
        }
        return bitmap;
    }

    /**
     * Events are refused while a spring-back animation runs or before setVideoInfo; a refused
     * ACTION_DOWN leaves the gesture unclaimed, so its later events are not delivered here.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (isAnimate || !isVideoSetted) {
            return false;
        }
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the hit tests compare against global
                // visible rectangles.
                float downX = event.getRawX(), downY = event.getRawY();
                Rect leftBound = new Rect(), rightBound = new Rect();
                mLeftPointer.getGlobalVisibleRect(leftBound);
                mRightPointer.getGlobalVisibleRect(rightBound);

                // When the pointer hit boxes overlap and the start time is past two thirds of
                // mDuration from the origin, the left pointer is tested first; otherwise the right
                // pointer wins. This lets a left pointer pushed to the right end be grabbed again.
                if (leftBound.right > rightBound.left && mStartTime - mOriginStartTime > 2 * mDuration / 3) {
                    // 此时左右指针区域重合，对重合区域的点击需要判定点击属于哪个指针
                    if (isTouchPointInView(mLeftPointer, downX, downY, true)) {
                        // 点击落在左侧指针区域, 优先判定为点击左侧指针
                        mTouchDownX = downX;
                        mCurrentMode = CLICK_LEFT;
                        return true;
                    } else if (isTouchPointInView(mRightPointer, downX, downY, true)) {
                        mTouchDownX = downX;
                        mCurrentMode = CLICK_RIGHT;
                        return true;
                    }
                }
                // 点击未落在重合区域, 判定点击区域
                if (isTouchPointInView(mRightPointer, downX, downY, true)) {
                    mTouchDownX = downX;
                    mCurrentMode = CLICK_RIGHT;
                } else if (isTouchPointInView(mLeftPointer, downX, downY, true)) {
                    mTouchDownX = downX;
                    mCurrentMode = CLICK_LEFT;
                } else if (isTouchPointInView(mFramesCover, downX, downY,
                        false)) {
                    mTouchDownX = downX;
                    mCurrentMode = CLICK_MIDDLE;
                } else {
                    mTouchDownX = NOT_START;
                    mCurrentMode = NOT_START;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (mCurrentMode == NOT_START) {
                    break;
                }
                if (mIsDragging) {
                    trackTouchEvent(event);
                } else {
                    float x = event.getRawX();
                    // A drag starts only once the finger moves beyond the touch slop horizontally;
                    // vertical motion alone does not start one.
                    if (Math.abs(x - mTouchDownX) > mScaledTouchSlop) {
                        startDrag(event);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                Log.d("SPA", "ACTION_CANCEL");
                if (mCurrentMode == NOT_START) {
                    break;
                }
                // Cancel ends an active drag with the usual spring-back; a press that never
                // dragged keeps its mode until the next down overwrites it.
                if (mIsDragging) {
                    onStopTrackingTouch();
                    mFrameListView.setPressed(false);
                    mTouchDownX = NOT_START;
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.d("SPA", "ACTION_UP");
                if (mCurrentMode == NOT_START) {
                    break;
                }
                if (mIsDragging) {
                    trackTouchEvent(event);
                    onStopTrackingTouch();
                    mFrameListView.setPressed(false);
                    mTouchDownX = NOT_START;
                } else {
                    onStartTrackingTouch();
                    trackTouchEvent(event);
                    onStopTrackingTouch();
                }
                break;
        }
        // Every event that passes the first check is consumed, including downs that hit nothing.
        return true;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        if (mDisableView == null) {
            return;
        }
        mDisableView.setVisibility(enabled ? GONE : View.VISIBLE);
        if (enabled) {
            mDisableView.setOnTouchListener(null);
        } else {
            if (mLeftTimeView != null && mLeftTimeView.getVisibility() == View.VISIBLE) {
                mLeftTimeView.setText("");
            }
            if (mRightTimeView != null && mRightTimeView.getVisibility() == View.VISIBLE) {
                mRightTimeView.setText("");
            }
            mDisableView.setOnTouchListener(new OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
        }
    }

    /**
     * 拖动偏移量计算
     */
    private void trackTouchEvent(MotionEvent event) {
        // Moves the pointers and cover by the finger's delta since the last event. Past a limit
        // the delta is scaled by exp(overshoot / mOSD), overshoot being the negative distance
        // beyond it: 48 px past with mOSD 48 gives a factor of about 0.37, so a 10 px move becomes
        // about 4 px.
        final float x = event.getRawX();
        float deltaX = x - mTouchDownX;
        // Sub-pixel moves return before mTouchDownX is updated, so they accumulate until they
        // reach 1 px.
        if (Math.abs(deltaX) < 1) {
            return;
        }

        FrameLayout.LayoutParams lp0 = null;
        FrameLayout.LayoutParams lp1 = null;
        FrameLayout.LayoutParams lp2 = null;
        switch (mCurrentMode) {
            case CLICK_RIGHT:
                int toRight = mRightPointer.getRight();
                float aimRight = toRight + deltaX;
                // Moving left is limited by the left pointer's left edge plus mMinDistance; moving
                // right by the end of the usable width.
                if (deltaX < 0 && aimRight < mLeftPointer.getLeft() + mMinDistance) {
                    deltaX = (float) (deltaX * Math.exp((aimRight - mLeftPointer.getLeft() - mMinDistance) / mOSD));
                    // A damped step of 0.8 px or less moves nothing; break leaves the switch and
                    // mTouchDownX still advances, so that finger motion is dropped.
                    if (Math.abs(deltaX) <= 0.8) {
                        break;
                    }
                } else if (deltaX >= 0 && aimRight > mPaddingLeft + mAvailableWidth) {
                    deltaX = (float) (deltaX * Math.exp((mPaddingLeft + mAvailableWidth - aimRight) / mOSD));
                    if (Math.abs(deltaX) <= 0.8) {
                        break;
                    }
                }
                int offsetR = Math.round(deltaX);
                int runningRight = toRight + offsetR;
                // The right-gravity margin is stored as the distance from the pointer's new right
                // edge to the end of the usable width.
                int rightMarginValue = mPaddingLeft + mAvailableWidth - runningRight;

                // 更新右侧指针
                lp2 = (FrameLayout.LayoutParams) mRightPointer.getLayoutParams();
                lp2.rightMargin = rightMarginValue;
                mRightPointer.setLayoutParams(lp2);

                // 更新右侧蒙版
                if (rightMarginValue + ((FrameLayout.LayoutParams) mLeftPointer.getLayoutParams()).leftMargin <= mAvailableWidth) {
                    lp0 = (FrameLayout.LayoutParams) mFramesCover.getLayoutParams();
                    lp0.rightMargin = rightMarginValue;
                    mFramesCover.setLayoutParams(lp0);
                }

                onUpdateTrackingTouch(mCurrentMode, deltaX, runningRight);
                break;
            // Middle mode shifts the whole selection: damping is judged on the left pointer when
            // moving left and on the right pointer when moving right.
            case CLICK_MIDDLE:
                if (deltaX < 0) {
                    float toLeft = mLeftPointer.getLeft();
                    float aimLeft = toLeft + deltaX;
                    if (aimLeft < mPaddingLeft) {
                        deltaX = (float) (deltaX * Math.exp(aimLeft / mOSD));
                        if (Math.abs(deltaX) <= 0.8) {
                            break;
                        }
                    }

                    onUpdateTrackingTouch(mCurrentMode, deltaX, toLeft + deltaX);
                } else {
                    float toRight2 = mRightPointer.getRight();
                    float aimRight2 = toRight2 + deltaX;
                    if (aimRight2 > mPaddingLeft + mAvailableWidth) {
                        deltaX = (float) (deltaX * Math.exp((mPaddingLeft + mAvailableWidth - aimRight2) / mOSD));
                        if (Math.abs(deltaX) <= 0.8) {
                            break;
                        }
                    }

                    onUpdateTrackingTouch(mCurrentMode, deltaX, toRight2 + deltaX);
                }

                // Both pointers and the cover shift by the same rounded offset, keeping the
                // selection width unchanged.
                int moveOffset = Math.round(deltaX);
                lp1 = (FrameLayout.LayoutParams) mLeftPointer.getLayoutParams();
                lp1.leftMargin += moveOffset;
                mLeftPointer.setLayoutParams(lp1);

                lp2 = (FrameLayout.LayoutParams) mRightPointer.getLayoutParams();
                lp2.rightMargin -= moveOffset;
                mRightPointer.setLayoutParams(lp2);

                lp0 = (FrameLayout.LayoutParams) mFramesCover.getLayoutParams();
                lp0.leftMargin += moveOffset;
                lp0.rightMargin -= moveOffset;
                mFramesCover.setLayoutParams(lp0);
                break;
            case CLICK_LEFT:
                lp1 = (FrameLayout.LayoutParams) mLeftPointer.getLayoutParams();
                // Here the current position comes from the pointer's own margin, and the
                // right-hand limit is the right pointer's right edge minus mMinDistance.
                int curLeft = lp1.leftMargin;
                float aimLeft2 = curLeft + deltaX;
                if (deltaX < 0) {
                    if (aimLeft2 < mPaddingLeft) {
                        deltaX = (float) (deltaX * Math.exp(aimLeft2 / mOSD));
                        if (Math.abs(deltaX) <= 0.8) {
                            break;
                        }
                    }
                } else if (aimLeft2 > mRightPointer.getRight() - mMinDistance) {
                    deltaX = (float) (deltaX * Math.exp((mRightPointer.getRight() - mMinDistance -
                            aimLeft2) / mOSD));
                    if (Math.abs(deltaX) <= 0.8) {
                        break;
                    }
                }

                int offsetL = Math.round(deltaX);
                int runningLeft = curLeft + offsetL;
                // 更新左侧指针
                lp1.leftMargin = runningLeft;
                mLeftPointer.setLayoutParams(lp1);

                // 更新左侧蒙版
                if (runningLeft + ((FrameLayout.LayoutParams) mRightPointer.getLayoutParams()).rightMargin <= mAvailableWidth) {
                    lp0 = (FrameLayout.LayoutParams) mFramesCover.getLayoutParams();
                    lp0.leftMargin = runningLeft;
                    mFramesCover.setLayoutParams(lp0);
                }

                onUpdateTrackingTouch(mCurrentMode, deltaX, runningLeft);
                break;
        }
        mTouchDownX = x;
    }

    /**
     * Chooses the spring-back for the mode that just ended; NOT_START matches no case, so no final
     * times are computed.
     */
    private void reset(int touchMode) {
        switch (touchMode) {
            case CLICK_LEFT:
                resetLeft();
                break;
            case CLICK_MIDDLE:
                resetMiddle();
                break;
            case CLICK_RIGHT:
                resetRight();
                break;
        }
    }

    /**
     * Set while a spring-back or resetToBothSides animation runs; onTouchEvent refuses input until
     * onAnimationEnd clears it.
     */
    private boolean isAnimate = false;

    private void resetLeft() {
        // Springs the left pointer back: right to the padding edge if it was dragged past it, or
        // left to the minimum gap before the right pointer. Example: left at 350, right edge 400,
        // mMinDistance 100 gives a limit of 300 and a 50 px move left.
        final int originLeft = mLeftPointer.getLeft();
        int distance = 0;
        boolean toLeft = false;

        if (originLeft < mPaddingLeft) {
            distance = mPaddingLeft - originLeft;
        }
        if (originLeft > mRightPointer.getRight() - mMinDistance) {
            toLeft = true;
            distance = originLeft - (mRightPointer.getRight() - mMinDistance);
            if (mReset) {
                distance = 0;
            }
        }
        // Nothing to undo: with mReset the pair goes to both sides, after placing a pointer pushed
        // past its partner at the gap limit; otherwise the times are computed from where the
        // pointer stands.
        if (distance <= 0) {
            if (mReset) {
                if (toLeft) {
                    mLeftPointer.layout(mRightPointer.getRight() - mMinDistance,
                            mLeftPointer.getTop(),
                            mRightPointer.getRight() - mMinDistance + mLeftPointer.getMeasuredWidth(),
                            mLeftPointer.getBottom());
                }
                resetToBothSides();
            } else {
                onFinalStopTrackingTouch();
            }
            return;
        }
        isAnimate = true;
        final boolean isToLeft = toLeft;
        // Animates 0 to distance over 250 ms and applies it by layout() on each frame; the cover's
        // left edge follows the pointer while its right edge stays at the right pointer.
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                int left = isToLeft ? originLeft - value : originLeft + value;
                mLeftPointer.layout(left,
                        mLeftPointer.getTop(),
                        left + mLeftPointer.getMeasuredWidth(),
                        mLeftPointer.getBottom());
                mFramesCover.layout(left,
                        mFramesCover.getTop(),
                        mRightPointer.getRight(),
                        mFramesCover.getBottom());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clearing the flag before the final step lets touches through again; the final
                // step also copies the animated positions into margins.
                isAnimate = false;
                if (mReset && isToLeft) {
                    onFinalStopTrackingTouch(originLeft - mPaddingLeft < 0 ? originLeft - mPaddingLeft : 0, 0);
                } else {
                    onFinalStopTrackingTouch();
                }
            }
        });
        animator.start();
    }

    private void resetRight() {
        // Mirror of resetLeft for the right pointer: left back inside the usable width, or right
        // to keep mMinDistance after the left pointer's left edge.
        final int originRight = mRightPointer.getRight();
        int distance = 0;
        // toLeft starts true because an overshoot past the right end is undone by moving left;
        // only the gap check switches it.
        boolean toLeft = true;

        if (originRight > mPaddingLeft + mAvailableWidth) {
            distance = originRight - (mPaddingLeft + mAvailableWidth);
        }
        if (originRight < mLeftPointer.getLeft() + mMinDistance) {
            toLeft = false;
            distance = mLeftPointer.getLeft() + mMinDistance - originRight;
            if (mReset) {
                distance = 0;
            }
        }
        if (distance <= 0) {
            if (mReset) {
                if (!toLeft) {
                    // With mReset, a right pointer pushed too close is placed at the gap limit
                    // before both pointers animate out.
                    mRightPointer.layout(mLeftPointer.getLeft() + mMinDistance -
                                    mRightPointer.getMeasuredWidth(),
                            mRightPointer.getTop(),
                            mLeftPointer.getLeft() + mMinDistance,
                            mRightPointer.getBottom());
                }
                resetToBothSides();
            } else {
                onFinalStopTrackingTouch();
            }
            return;
        }
        isAnimate = true;
        final boolean isToLeft = toLeft;
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                int right = isToLeft ? originRight - value : originRight + value;
                mRightPointer.layout(right - mRightPointer.getMeasuredWidth(),
                        mRightPointer.getTop(),
                        right,
                        mRightPointer.getBottom());
                mFramesCover.layout(mLeftPointer.getLeft(),
                        mFramesCover.getTop(),
                        right,
                        mFramesCover.getBottom());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimate = false;
                if (mReset && !isToLeft) {
                    onFinalStopTrackingTouch(0, 0);
                } else {
                    onFinalStopTrackingTouch();
                }
            }
        });
        animator.start();
    }

    private void resetMiddle() {
        // Shifts the whole selection back inside the width if it ran past either end; the
        // right-end check runs second, so it wins if both apply.
        final int originLeft = mLeftPointer.getLeft();
        final int originRight = mRightPointer.getRight();
        int distance = 0;
        boolean toLeft = false;

        if (originLeft < mPaddingLeft) {
            distance = mPaddingLeft - originLeft;
        }
        if (originRight > mPaddingLeft + mAvailableWidth) {
            toLeft = true;
            distance = originRight - (mPaddingLeft + mAvailableWidth);
        }
        if (distance <= 0) {
            onFinalStopTrackingTouch();
            return;
        }
        isAnimate = true;
        final boolean isToLeft = toLeft;
        ValueAnimator animator = ValueAnimator.ofInt(0, distance);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                // Negating the value lets one animator move the pair either way.
                if (isToLeft) {
                    value = -value;
                }
                // Both pointers and the cover are offset from their starting positions by the same
                // amount on each frame.
                mLeftPointer.layout(originLeft + value,
                        mLeftPointer.getTop(),
                        originLeft + value + mLeftPointer.getMeasuredWidth(),
                        mLeftPointer.getBottom());
                mRightPointer.layout(originRight + value - mRightPointer.getMeasuredWidth(),
                        mRightPointer.getTop(),
                        originRight + value,
                        mRightPointer.getBottom());
                mFramesCover.layout(originLeft + value,
                        mFramesCover.getTop(),
                        originRight + value,
                        mFramesCover.getBottom());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimate = false;
                onFinalStopTrackingTouch();
            }
        });
        animator.start();
    }

    /**
     * Animates both pointers out to the strip edges over 250 ms. originLeft is the left pointer's
     * offset from the padding, and originRight is the right pointer's distance from the right
     * edge.
     */
    private void resetToBothSides() {

        final int originLeft = mLeftPointer.getLeft() - mPaddingLeft;
        final int originRight = mAvailableWidth - mRightPointer.getRight() + mPaddingLeft;
        Log.d(TAG, "resetToBothSides: originLeft=" + originLeft + ", originRight=" + originRight);
        // When both pointers already sit at the edges there is nothing to animate, so the times
        // are computed directly.
        if (originLeft == 0 && originRight == 0) {
            onFinalStopTrackingTouch();
            return;
        }
        isAnimate = true;
        ValueAnimator animator = ValueAnimator.ofFloat(0, 1);
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                if (originLeft != 0) {
                    // Interpolates the left offset from its starting value down to 0 as the
                    // fraction goes from 0 to 1, so the pointer settles at the padding edge.
                    int left = mPaddingLeft + Math.round((1 - fraction) * originLeft);
                    mLeftPointer.layout(left, mLeftPointer.getTop(),
                            left + mLeftPointer.getMeasuredWidth(),
                            mLeftPointer.getBottom());
                }
                if (originRight != 0) {
                    // Example: originRight 300 px at fraction 0.5 puts the right edge at
                    // mPaddingLeft + mAvailableWidth - 150.
                    int right = mPaddingLeft + mAvailableWidth -
                            Math.round((1 - fraction) * originRight);
                    mRightPointer.layout(right - mRightPointer.getMeasuredWidth(),
                            mRightPointer.getTop(),
                            right,
                            mRightPointer.getBottom());
                }
                mFramesCover.layout(mLeftPointer.getLeft(),
                        mFramesCover.getTop(),
                        mRightPointer.getRight(),
                        mFramesCover.getBottom());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                isAnimate = false;
                // The offsets from before the animation go to the final step, so the times
                // describe the range the user chose, not the full width the pointers now show.
                onFinalStopTrackingTouch(originLeft, originRight);
            }
        });
        animator.start();
    }

    /**
     * The first tracked step uses the whole distance from the down point, since mTouchDownX still
     * holds it.
     */
    private void startDrag(MotionEvent event) {
        mFrameListView.setPressed(true);
        onStartTrackingTouch();
        trackTouchEvent(event);
        attemptClaimDrag();
    }

    /**
     * Stops the parent, such as a scrolling container, from taking the rest of this drag.
     */
    private void attemptClaimDrag() {
        ViewParent rp = getParent();
        if (rp != null) {
            rp.requestDisallowInterceptTouchEvent(true);
        }
    }

    /**
     * 开始拖动
     */
    void onStartTrackingTouch() {
        mIsDragging = true;
        if (isVideoSetted) {
            if (mVideoSeekListener != null) {
                mVideoSeekListener.onSeekStart();
            }
        }
    }

    /**
     * 停止拖动
     */
    void onStopTrackingTouch() {
        // Runs the spring-back for the ended mode before clearing it; the spring-back may animate
        // and finish later, but the mode is cleared at once.
        mIsDragging = false;
        reset(mCurrentMode);
        mCurrentMode = NOT_START;
    }

    /**
     * Current selection in milliseconds, plus the range given to setVideoInfo; middle drags are
     * kept inside the origin range.
     */
    private long mStartTime, mEndTime, mOriginStartTime, mOriginEndTime;

    /**
     * 回弹之后
     */
    void onFinalStopTrackingTouch() {

        // Start uses integer division and truncates: duration 10000, width 1000, left 255 px past
        // the padding gives origin + 2550; the end adds 0.5 px and rounds, so a right edge 500 px
        // in gives origin + 5005.
        mStartTime = mOriginStartTime + (mDuration * (mLeftPointer.getLeft() - mPaddingLeft) / mAvailableWidth);
        mEndTime = mOriginStartTime + Math.round(mDuration * (mRightPointer.getRight() - mPaddingLeft + 0.5) / mAvailableWidth);
        Log.d(TAG, "final: start time=" + mStartTime + ", end time=" + mEndTime + ", mDuration=" + mDuration + ", toLeft=" + mRightPointer.getRight() + ", mPaddingLeft=" + mPaddingLeft + ", mAvailableWidth=" + mAvailableWidth);
        // Positions set by layout() are replaced on the next layout pass, so they are copied into
        // margins here.
        saveLayout2Margin();

        if (isVideoSetted) {
            if (mVideoSeekListener != null) {
                mVideoSeekListener.onSeekStop();
            }
        }
    }

    /**
     * 重置完成后，指定左右偏移边距后的终值计算
     */
    void onFinalStopTrackingTouch(int toLeft, int toRight) {
        final long originStartTime = mOriginStartTime;
        final long duration = mDuration;
        final int availableWidth = mAvailableWidth;
        // Example: duration 10000, width 1000 and toLeft 200 give a start of origin + 2000.
        mStartTime = originStartTime + (duration * toLeft / availableWidth);
        // toRight is measured from the right edge, so the end offset from the padding is width -
        // toRight. A 0.5 px bias plus rounding gives the end time. The range may then be passed to
        // setVideoInfo, which re-extracts thumbnails and makes this range the new origin.
        mEndTime = originStartTime + Math.round(duration * (availableWidth - toRight + 0.5) / availableWidth);
        Log.d(TAG, "final2: start time=" + mStartTime + ", end time=" + mEndTime + ", mDuration=" + mDuration + ", toLeft=" + mRightPointer.getRight() + ", mPaddingLeft=" + mPaddingLeft + ", mAvailableWidth=" + mAvailableWidth);
        saveLayout2Margin();

        if (isVideoSetted) {
            if (!TextUtils.isEmpty(mVideoPath)) {
                setVideoInfo(mVideoPath, mStartTime, mEndTime);
            }
            if (mVideoSeekListener != null) {
                mVideoSeekListener.onSeekStop();
            }
        }
    }

    /**
     * Turns a drag step into times and reports one updated time to the seek listener; steps under
     * 1.5 px change no time here, even though the pointers moved.
     */
    synchronized void onUpdateTrackingTouch(int touchMode, float offset, float pos) {
        if (Math.abs(offset) < 1.5) {
            return;
        }
        final long originStartTime = mOriginStartTime;
        final long originEndTime = mOriginEndTime;
        final long duration = mDuration;
        final int availableWidth = mAvailableWidth;
        final int paddingLeft = mPaddingLeft;
        long updateTime = 0;
        switch (touchMode) {
            case CLICK_MIDDLE:
                // Example: duration 10000, width 1000 and a 25 px step give 250 ms; the shift is
                // clipped so the end stays at or before mOriginEndTime and the start at or after
                // mOriginStartTime.
                long offsetTime = Math.round(duration * offset / availableWidth);
                // 以未修正前的方向决定回调的是结束时间还是开始时间
                boolean forward = offsetTime > 0;
                if (forward) {
                    if (mEndTime + offsetTime > originEndTime) {
                        offsetTime = originEndTime - mEndTime;
                    }
                } else {
                    if (mStartTime + offsetTime < originStartTime) {
                        offsetTime = originStartTime - mStartTime;
                    }
                }
                // A shift clipped to zero means the selection already touches the origin edge, so
                // no update is reported.
                if (offsetTime == 0) {
                    return;
                }

                mEndTime += offsetTime;
                mStartTime += offsetTime;
                // Forward steps report the new end and backward steps the new start.
                updateTime = forward ? mEndTime : mStartTime;

                setLeftTime(Utils.stringForTime(mStartTime));
                setRightTime(Utils.stringForTime(mEndTime));
                break;
            case CLICK_RIGHT:
                float _right = pos - paddingLeft;
                // Positions left of the padding clamp to 0. Example: a right edge 600 px in,
                // duration 10000 and width 1000 give origin + 6000 as the new end.
                pos = _right >= 0 ? _right : 0;
                updateTime = originStartTime + Math.round(duration * pos / availableWidth);
                setRightTime(Utils.stringForTime(mEndTime = updateTime));
                break;
            case CLICK_LEFT:
                float _left = pos - paddingLeft;
                pos = _left >= 0 ? _left : 0;
                // The same mapping sets the start from the left pointer's position.
                updateTime = originStartTime + Math.round(duration * pos / availableWidth);
                setLeftTime(Utils.stringForTime(mStartTime = updateTime));
                break;
        }
        if (isVideoSetted) {
            if (mVideoSeekListener != null) {
                // The cast limits reported positions to int milliseconds.
                mVideoSeekListener.onSeekUpdate((int) updateTime);
            }
        }
    }

    /**
     * With fixed set, the hit box becomes a square as wide as the view's visible height, centred
     * on its middle. Example: a rect spanning x 100 to 172 and y 0 to 168 gives x 52 to 220.
     */
    private boolean isTouchPointInView(View view, float x, float y, boolean fixed) {
        if (view == null) {
            return false;
        }
        final Rect frame = new Rect();
        view.getGlobalVisibleRect(frame);
        if (fixed) {
            int gap = (frame.bottom - frame.top) / 2;
            int medium = (frame.right + frame.left) / 2;
            frame.left = medium - gap;
            frame.right = medium + gap;
        }
        Log.d(TAG, "isTouchPointInView: Bounds=" + frame.toString() + ", x=" + x + ", y=" + y);
        return frame.contains(Math.round(x), Math.round(y));
    }

    public void setLeftTime(String lTime) {
        // With times hidden the labels keep their previous text.
        if (mShowTime) {
            mLeftTimeView.setText(lTime);
        }
    }

    public void setRightTime(String rTime) {
        if (mShowTime) {
            mRightTimeView.setText(rTime);
        }
    }

    /**
     * Moves the indicator linearly from the pixel of start to the pixel of mEndTime less its 2 dp
     * width, over mEndTime - start ms. Example: origin 0, duration 10000, width 1000, padding 0,
     * start 2000, end 6000, 2 dp = 6 px: 200 to 594 over 4000 ms.
     */
    private void indicatorAnim(long start) {
        if (mIndicatorView.getVisibility() != View.VISIBLE) {
            mIndicatorView.setVisibility(View.VISIBLE);
        }
        final FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)
                mIndicatorView.getLayoutParams();
        int curMargin = time2leftMargin(start - mOriginStartTime);
        int lastMargin = time2leftMargin(mEndTime - mOriginStartTime) - dp2px(2);
        Log.d(TAG, "indicatorAnim: startMargin=" + curMargin + ", endMargin=" + lastMargin +
                ", mStartTime=" + start + ", mEndTime=" + mEndTime + ", mOriginStartTime=" + mOriginStartTime);
        mIndicatorAnimator = ValueAnimator.ofInt(curMargin, lastMargin);
        mIndicatorAnimator.setDuration(mEndTime - start);
        mIndicatorAnimator.setInterpolator(new LinearInterpolator());
        mIndicatorAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int curMargin = (Integer) animation.getAnimatedValue();
                lp.leftMargin = curMargin;
                mIndicatorView.setLayoutParams(lp);
            }
        });
        mIndicatorAnimator.start();
    }

    public void onVideoStart(long start) {
        mIndicatorView.clearAnimation();
        // A running animation is cancelled first, so only one animator drives the indicator's
        // margin.
        if (mIndicatorAnimator != null && mIndicatorAnimator.isRunning()) {
            mIndicatorAnimator.cancel();
        }
        // Only a start before the selection end animates, which keeps the animator duration
        // positive.
        if (start < mEndTime) {
            indicatorAnim(start);
        }
    }

    public void onVideoProgressUpdate(long cur, long max, int index) {
        // Playback reaching the selection end asks the host to pause; earlier positions do
        // nothing.
        if (cur >= mEndTime) {
            if (mVideoStatusCallback != null) {
                mVideoStatusCallback.onNeedVideoPause();
            }
        }
    }

    public void onVideoPause() {
        // Hides the indicator and stops its movement; onVideoComplete does the same.
        if (mIndicatorView.getVisibility() == View.VISIBLE) {
            mIndicatorView.setVisibility(View.INVISIBLE);
        }
        mIndicatorView.clearAnimation();
        if (mIndicatorAnimator != null && mIndicatorAnimator.isRunning()) {
            mIndicatorAnimator.cancel();
        }
    }

    public void onVideoComplete() {
        if (mIndicatorView.getVisibility() == View.VISIBLE) {
            mIndicatorView.setVisibility(View.INVISIBLE);
        }
        mIndicatorView.clearAnimation();
        if (mIndicatorAnimator != null && mIndicatorAnimator.isRunning()) {
            mIndicatorAnimator.cancel();
        }
    }

    /**
     * 供外部设定本控件的截取区间（毫秒）
     */
    public void setInterval(long startTime, long endTime) {
        // Ignored until setVideoInfo. Times map to pixels from mOriginStartTime: origin 0,
        // duration 10000, width 1000 and start 2000 give x 200.
        if (!isVideoSetted) {
            return;
        }
        mStartTime = startTime;
        mEndTime = endTime;
        int leftMargin = Math.round(
                (startTime - mOriginStartTime) * mAvailableWidth / mDuration);
        int rightMargin = Math.round(
                (endTime - mOriginStartTime) * mAvailableWidth / mDuration);
        // Pointers and cover are placed by layout() for an immediate effect, then
        // saveLayout2Margin keeps them there.
        mLeftPointer.layout(leftMargin,
                mLeftPointer.getTop(),
                leftMargin + mLeftPointer.getMeasuredWidth(),
                mLeftPointer.getBottom());
        mRightPointer.layout(rightMargin - mRightPointer.getMeasuredWidth(),
                mRightPointer.getTop(),
                rightMargin,
                mRightPointer.getBottom());
        mFramesCover.layout(leftMargin,
                mFramesCover.getTop(),
                rightMargin,
                mFramesCover.getBottom());

        setLeftTime(Utils.stringForTime(mStartTime));
        setRightTime(Utils.stringForTime(mEndTime));
        saveLayout2Margin();
    }

    public void setVideoInfo(String videoPath, long startTime, long endTime) {
        // A running extractor is told to stop, its queued thumbnails are dropped and the list is
        // emptied, so queued frames of the old range are not shown; this path uses mFrameAdapter,
        // which exists once the first layout has run.
        if (mExtractThumbThread != null) {
            mExtractThumbThread.exit = true;
            mExtractThumbThread = null;
            mMessageHandler.removeMessages(ExtractThumbThread.MSG_SAVE_A_THUMB_SUCCESS);
            mFrames.clear();
            mFrameAdapter.notifyDataSetChanged();
        }
        mVideoPath = videoPath;
        // This relies on the first layout having run, since mFrameWidth and mAvailableWidth are
        // set there.
        mExtractThumbThread = new ExtractThumbThread(mFrameWidth, mFrameHeight, mMessageHandler,
                videoPath, startTime, endTime, mFrameCount);
        mExtractThumbThread.start();

        mStartTime = startTime;
        mEndTime = endTime;
        // The given range becomes the origin; every later pixel-to-time conversion is relative to
        // it.
        mOriginStartTime = mStartTime;
        mOriginEndTime = mEndTime;
        mDuration = mEndTime - mStartTime;
        // Example: width 1000, duration 10000 and mMinMillis 1000 give 100 px; a range of 1000 ms
        // or less takes the whole width.
        mMinDistance = mDuration <= mMinMillis ? mAvailableWidth : Math.round(
                mAvailableWidth * mMinMillis / mDuration);
        Log.d(TAG, "setVideoInfo: video=" + videoPath + ", start=" + startTime + ", end=" +
                endTime + ", duration=" + mDuration + ", Min Distance=" + mMinDistance);

        setLeftTime(Utils.stringForTime(mStartTime));
        setRightTime(Utils.stringForTime(mEndTime));
        isVideoSetted = true;
    }

    private VideoStatusCallback mVideoStatusCallback;
    private OnVideoSeekListener mVideoSeekListener;
    private String mVideoPath;

    /**
     * Seek start and stop bracket each drag or tap; updates carry a time in milliseconds.
     */
    public interface OnVideoSeekListener {
        void onSeekStart();

        void onSeekStop();

        void onSeekUpdate(int position);
    }

    /**
     * Called from onVideoProgressUpdate when playback reaches the selection end.
     */
    public interface VideoStatusCallback {
        void onNeedVideoPause();
    }

    public void setOnVideoSeekListener(OnVideoSeekListener listener) {
        mVideoSeekListener = listener;
    }

    public void setVideoStatusCallback(VideoStatusCallback cb) {
        mVideoStatusCallback = cb;
    }

    public void reset() {
        // Stops the extractor, as setVideoInfo does, so no frames come back after the clear.
        if (mExtractThumbThread != null) {
            mExtractThumbThread.exit = true;
            mExtractThumbThread = null;
        }
        mLeftTimeView.setText("");
        mRightTimeView.setText("");
        // Queued thumbnails are removed before the clear, so none are appended afterwards.
        mMessageHandler.removeMessages(ExtractThumbThread.MSG_SAVE_A_THUMB_SUCCESS);
        mFrames.clear();

        if (mFrameAdapter != null) {
            mFrameAdapter.notifyDataSetChanged();
        }
        if (mIndicatorView != null) {
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mIndicatorView.getLayoutParams();
            lp.leftMargin = 0;
            mIndicatorView.setLayoutParams(lp);
            mIndicatorView.setVisibility(View.INVISIBLE);
        }
        if (mLeftPointer != null) {
            // Pointers are moved by layout() for an immediate redraw and also in margins, so the
            // next layout pass keeps them at the edges.
            mLeftPointer.layout(0,
                    mLeftPointer.getTop(),
                    mLeftPointer.getMeasuredWidth(),
                    mLeftPointer.getBottom());
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mLeftPointer.getLayoutParams();
            lp.leftMargin = 0;
            mLeftPointer.setLayoutParams(lp);
        }
        if (mRightPointer != null) {
            mRightPointer.layout(mPaddingLeft + mAvailableWidth,
                    mRightPointer.getTop(),
                    mPaddingLeft + mAvailableWidth + mRightPointer.getMeasuredWidth(),
                    mRightPointer.getBottom());
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mRightPointer.getLayoutParams();
            lp.rightMargin = 0;
            mRightPointer.setLayoutParams(lp);
        }
        if (mFramesCover != null) {
            mFramesCover.layout(0, mFramesCover.getTop(), mRightPointer.getRight(), mFramesCover.getBottom());
            FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mFramesCover.getLayoutParams();
            lp.leftMargin = 0;
            lp.rightMargin = 0;
            mFramesCover.setLayoutParams(lp);
        }
        // With zero duration time2leftMargin returns 0, and with isVideoSetted false the view
        // ignores touches until setVideoInfo is called again.
        mStartTime = mEndTime = mOriginStartTime = mOriginEndTime = mDuration = 0;
        mMinDistance = 0;
        isVideoSetted = false;
    }

    /**
     * Returns a new two-element array of the current start and end in milliseconds.
     */
    public long[] getCutInterval() {
        return new long[]{mStartTime, mEndTime};
    }

    /**
     * Holds the view weakly so queued thumbnail messages do not keep it alive.
     */
    private static class MessageHandler extends Handler {
        private final WeakReference<VideoThumbnailView> mView;

        MessageHandler(VideoThumbnailView view) {
            mView = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            VideoThumbnailView view = mView.get();
            if (view == null) {
                return;
            }
            switch (msg.what) {
                case ExtractThumbThread.MSG_SAVE_A_THUMB_SUCCESS:
                    // Frames that arrive before the adapter exists are dropped; each accepted
                    // frame is appended and announced as one inserted item.
                    if (view.mFrameAdapter != null) {
                        VideoFrameInfo info = (VideoFrameInfo) msg.obj;
                        view.mFrames.add(info);
                        view.mFrameAdapter.notifyItemInserted(view.mFrames.size() - 1);
                    }
                    break;
            }
        }
    }

    /**
     * Copies laid-out positions into LayoutParams: left margins from the left pointer's left edge,
     * right margins as the gap between the right pointer's right edge and the end of the usable
     * width.
     */
    private void saveLayout2Margin() {
        if (mLeftPointer != null) {
            FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) mLeftPointer.getLayoutParams();
            lp.leftMargin = Math.abs(mLeftPointer.getLeft());
            mLeftPointer.setLayoutParams(lp);
        }
        if (mRightPointer != null) {
            FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) mRightPointer.getLayoutParams();
            lp.rightMargin = mPaddingLeft + mAvailableWidth - mRightPointer.getRight();
            mRightPointer.setLayoutParams(lp);
        }
        if (mFramesCover != null) {
            FrameLayout.LayoutParams lp =
                    (FrameLayout.LayoutParams) mFramesCover.getLayoutParams();
            lp.leftMargin = mLeftPointer.getLeft();
            lp.rightMargin = mPaddingLeft + mAvailableWidth - mRightPointer.getRight();
            mFramesCover.setLayoutParams(lp);
        }
    }

    /**
     * Rounds to whole pixels: 16 dp at density 2.625 gives 42 px.
     */
    private int dp2px(float dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                mDisplayMetrics));
    }

    private int sp2px(float sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp,
                mDisplayMetrics));
    }

    /**
     * Maps a time offset from the origin to an x position that includes the left padding; a zero
     * or negative duration gives 0. Example: 3000 ms, duration 10000, width 1000, padding 24 gives
     * 324.
     */
    private int time2leftMargin(long value) {
        if (mDuration <= 0) {
            return 0;
        }
        return Math.round(value * mAvailableWidth / mDuration) + mPaddingLeft;
    }
}
