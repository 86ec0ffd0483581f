/*
 * A key button made of a FrameLayout holding one ImageView, whose icon and highlight state follow
 * a Mapping object given through setMapping. Touches are handled only when the view is an edge
 * button. A press highlights it after a 1 ms post unless the finger has already lifted, and a
 * release inside the bounds clears the highlight and reports the key through
 * Const.mappingActivity.setmapping. setFocus changes either the rounded background or the icon,
 * depending on the mapping's isHighlight, which setHightlight writes back into the shared Mapping.
 */
package com.example.advanceandroidv2.view.mapping;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.example.advanceandroidv2.R;
import com.example.advanceandroidv2.mode.Const;
import com.example.advanceandroidv2.mode.mapping.KeyMap;
import com.example.advanceandroidv2.mode.mapping.Mapping;
import com.example.advanceandroidv2.mode.mapping.MappingImageEngineer;
import com.example.advanceandroidv2.utils.UIUtils;

public class MappingImageView extends FrameLayout {

	private static final String TAG = "MappingImageView";
	//是否是边缘
	private boolean m_edge;
	//图标类型
	private boolean m_isType;
	/**
	 * Created only by the constructor taking edge and sizes; the layout constructors leave it
	 * null.
	 */
	private ImageView contentImageView;
	private Mapping mapping;
	private Handler handler = new Handler();
	private boolean isTouchesEnded = false;
	private int m_imageWidthHeight;
	
	public MappingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs,defStyleAttr);
	}
	
	public MappingImageView(Context context, AttributeSet attrs) {
		super(context,attrs);
	}
	
	public MappingImageView(Context context, boolean edge,int m_wh,int w,int h){
		super(context);
		m_imageWidthHeight=m_wh;
		m_edge=edge;
		// The icon's width comes from w and its height from m_wh, each less getCWidth(2), and it
		// is placed at getCWidth(1) so a one-unit margin surrounds it.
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
		
		// This guard keeps a second call from adding another ImageView.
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
		
		// Non-edge buttons return false, so ACTION_DOWN is not consumed and the view gets no later
		// events of the gesture. Edge buttons need setMapping first, because the events below read
		// mapping.
		if(!m_edge) return false;
		//获取事件类型
		int action = event.getAction();
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				Log.d(TAG, "按下了按键"+mapping.mapping);
				isTouchesEnded = false;
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						// Skipped when ACTION_UP or ACTION_CANCEL arrived before the posted task
						// ran, so a very quick tap shows no highlight.
						if(!isTouchesEnded){
							setHightlight(true);
						}
					}
				},1);
				break;
			// A parent that takes the gesture ends it here: the highlight goes, and nothing is clicked.
			case MotionEvent.ACTION_CANCEL:
				isTouchesEnded = true;
				setHightlight(false);
				break;
			case MotionEvent.ACTION_UP:
				isTouchesEnded = true;
				setHightlight(false);
				// Bounds are strict: on a 100-wide view, an x of 0 or 100 counts as outside and
				// gives no click.
				boolean isContain=isTouchPointInView((int)event.getX(), (int)event.getY(), getWidth(), getHeight());
				if(isContain){
					click();
				}
				break;
			default:
				break;
		}
		return super.onTouchEvent(event);
	}
	private void setImage(boolean press,boolean m_isType){
		Log.d("图标","resource:"+MappingImageEngineer.getFocusKeyMapImageWithTypeImage(mapping.getTypeImage())+"---type:"+mapping.getTypeImage()+"---m_isType:"+this.m_isType+"---isHighlight:"+press);
		if(contentImageView!=null){
			if(press){
				// The highlighted icon comes from getMappingImage, the normal one from
				// getTypeImage.
				contentImageView.setImageResource(MappingImageEngineer.getFocusKeyMapImageWithTypeImage(mapping.getMappingImage()));
			}else{
				contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(mapping.getTypeImage(), false,press));
			}
		}
	}

	private void setHightlight(boolean ishilight){
		if(m_isType)return;
		// Written into the Mapping object itself, so setMapping and setFocus see the same state.
		mapping.isHighlight=ishilight;
		this.setImage(ishilight,m_isType);
	}

	/**
	 * 设置值
	 * @param m
	 */
	public void setMapping(Mapping m, boolean type){
		mapping = m;
		m_isType=type;
		this.setImage(mapping.isHighlight,m_isType);
	}
	
	/**
	 * Button的点击事件
	 */
	private void click(){

		//恢复焦点 即按钮按下时的背景色
		setBgAndCircular(Color.TRANSPARENT,Color.TRANSPARENT);
		//对应自定义按钮点击事件
		Log.d("Test", "当前选择的按键:"+mapping.mapping);
		// Keys N, P1 and P2 are all reported as KeyMap_N; every other key is passed through as it
		// is.
		if(mapping.mapping == KeyMap.KeyMap_N||mapping.mapping == KeyMap.KeyMap_P1 || mapping.mapping == KeyMap.KeyMap_P2 ){
			Const.mappingActivity.setmapping(mapping.type, KeyMap.KeyMap_N);
		}else{
			Const.mappingActivity.setmapping(mapping.type,mapping.mapping);
		}
	}
	
	/**
	 * 设置焦点
	 * @param focus
	 */
	public void setFocus(int focus){
		// While the button is highlighted, focus shows as a plat_stroke background and border,
		// which setBgAndCircular draws only for edge buttons. Otherwise, focus picks the focused
		// or the plain icon.
		if(mapping.isHighlight){
            if (focus == 1){
            	setBgAndCircular(this.getResources().getColor(R.color.plat_stroke), this.getResources().getColor(R.color.plat_stroke));
			}else{
                setBgAndCircular(Color.TRANSPARENT,Color.TRANSPARENT);
            }
        }else{
            if (focus == 1){
                contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(mapping.getTypeImage(), true,mapping.isHighlight));
            }else{
                contentImageView.setImageResource(MappingImageEngineer.getKeyMapImage(mapping.getTypeImage(), false,mapping.isHighlight));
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
