/*
 * A key button like MappingImageView, but keyed by an int code and keeping its own public
 * isHighlight flag. For edge buttons, a press highlights the icon after a 1 ms post unless the
 * finger has already lifted, and a release or cancel clears it. setFocus shows focus either as a
 * rounded plat_stroke background or as the focused icon. setMapping must run before touches or
 * setFocus, since each icon lookup reads the mapping code.
 */
package com.example.advanceandroidv2.view.mapping;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.mode.mapping.MappingImageEngineer;
import com.example.advanceandroidv2.utils.UIUtils;

public class MappingSettingView extends FrameLayout {
	
	private static final String TAG = "MappingImageView";
	//是否是边缘
	private boolean m_edge;
	//图标类型
	private boolean m_isType;
	private ImageView contentImageView;
	/**
	 * Set through setHightlight, which callers may also use directly, since it is public.
	 */
	public boolean isHighlight = false;
	/**
	 * Key code passed to MappingImageEngineer.getKeyMapImage on every icon change.
	 */
	private int mapping;
	private Handler handler = new Handler();
	private boolean isTouchesEnded = false;
	private int m_imageWidthHeight;
	
	public MappingSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs,defStyleAttr);
	}
	
	public MappingSettingView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	public MappingSettingView(Context context, boolean edge,int m_wh,int w,int h){
		super(context);
		m_imageWidthHeight=m_wh;
		m_edge=edge;
		// The icon's width comes from w and its height from m_wh, each less getCWidth(2), and it
		// is inset by getCWidth(1) on both axes.
		initContentImageView(m_wh,w,h);
		this.setClickable(true);
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		initEdge(m_edge);
	}
	/**
	 * 实例化ImageView
	 */
	private void initContentImageView(int w,int h,int m_code) {
		
		if (contentImageView != null) {
			return ;
		}
		contentImageView = new ImageView(this.getContext());
		
		contentImageView.setX(UIUtils.getCWidth(1));
		contentImageView.setY(UIUtils.getCWidth(1));
		
		LayoutParams params = new LayoutParams(
				ViewGroup.LayoutParams.WRAP_CONTENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.width = h-UIUtils.getCWidth(2);
		params.height = w-UIUtils.getCWidth(2);
		contentImageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		
		this.addView(contentImageView, params);
	}
	
	/**
	 * 设置背景和圆角
	 */
    private void setBgAndCircular(int bgColor, int circularColor) {
		if(!m_edge) return;
		GradientDrawable drawable = new GradientDrawable();
		//边框样式
		drawable.setShape(GradientDrawable.RECTANGLE);
		//填充模式,线性填充
		drawable.setGradientType(GradientDrawable.LINEAR_GRADIENT);
		//设置边框颜色
		drawable.setStroke(UIUtils.getCWidth(1),circularColor);
		//设置圆角
		drawable.setCornerRadius(UIUtils.getCWidth(4));
		//设置背景色
		drawable.setColor(bgColor);
		
		this.setBackground(drawable);
	}
	
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		
		// Non-edge buttons leave ACTION_DOWN unconsumed, so they receive nothing more of the
		// gesture.
		if(!m_edge) return false;
		//获取事件类型
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				isTouchesEnded = false;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// A release before the posted task runs keeps the highlight from
						// appearing.
						if(!isTouchesEnded){
							setHightlight(true);
						}
					}
				},1);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				isTouchesEnded = true;
				// Lifting the finger, or a parent taking the gesture, clears the highlight wherever
				// it lands. Nothing else happens on release.
				setHightlight(false);
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}
	private void setImage(boolean isHighlight,boolean m_isType){
		// The focused flag is always false here; only setFocus asks for the focused icon.
		contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(mapping, false,isHighlight));
	}
	
	public void setHightlight(boolean ishilight){
		// When m_isType is set, highlight changes are ignored and isHighlight keeps its value.
		if(m_isType)return;
		this.isHighlight=ishilight;
		this.setImage(isHighlight,m_isType);
	}
	
	/**
	 * 设置值
	 * @param m
	 */
	public void setMapping(int m, boolean type){
		mapping = m;
		m_isType=type;
		// A new mapping starts with the unhighlighted icon, though isHighlight itself is not
		// reset.
		this.setImage(false,m_isType);
	}
	
	/**
	 * 设置焦点
	 * @param focus
	 */
	public void setFocus(int focus){
		// Highlighted buttons show focus through the background, which setBgAndCircular draws only
		// for edge buttons; other buttons swap between the focused and plain icons.
		if(isHighlight){
            if (focus == 1){
            	setBgAndCircular(this.getResources().getColor(R.color.plat_stroke), this.getResources().getColor(R.color.plat_stroke));
			}else{
                setBgAndCircular(Color.TRANSPARENT,Color.TRANSPARENT);
            }
        }else{
            if (focus == 1){
                contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(mapping, true,isHighlight));
            }else{
                contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(mapping, false,isHighlight));
            }
        }
	}

	private void initEdge(boolean edge){
	}
	/**
	 * 判斷坐標是否在視圖內
	 */
	public  static boolean isTouchPointInView( int x,int y, int view_w,int view_h) { 
		//如果坐标系在视图内x和y的值需大于0 小于宽和高
        if (x > 0 && x < view_w && y > 0 && y < view_h) { 
            return true; 
        }
        return false; 
  }  
}
