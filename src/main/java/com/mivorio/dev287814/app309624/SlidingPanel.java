/*
 * A LinearLayout that slides up from, and down out of, its parent's bottom edge. setOpen does
 * nothing when the state is unchanged. Opening pins the panel to the parent's bottom and shows it.
 * Closing with animation runs a slide and a fade together, and hideListener sets GONE only when
 * they finish. Closing without animation, or when no part of the panel is on screen, hides it at
 * once.
 */
package com.mivorio.dev287814.app309624;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public class SlidingPanel extends LinearLayout
{
	private int							durationMs		= 300;
	private boolean						isOpen			= false;
	private Animation					fadeAnimation	= null;

	public SlidingPanel(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SlidingPanel, 0, 0);

		// 300 is used when the slideDuration attribute is absent.
		durationMs = a.getInt(R.styleable.SlidingPanel_slideDuration, 300);
		a.recycle();
		fadeAnimation = AnimationUtils.loadAnimation(context, R.anim.fade);
	}

	public final void setOpen(boolean bVisible, boolean bAnimate)
	{
		// Repeated calls with the current state return early, so they neither restart an animation
		// nor reset the layout params.
		if (bVisible == isOpen) return;
		Rect rect = new Rect();
		// vis is false when no part of the panel is on screen. A close then skips the animation
		// and hides the panel directly.
		boolean vis = this.getLocalVisibleRect(rect);

		TranslateAnimation animation = null;
		AnimationSet set = new AnimationSet(true);
		this.isOpen = bVisible;
		if (isOpen)
		{
			// Setting RelativeLayout params means the panel's parent must be a RelativeLayout.
			RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
			mlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			this.setLayoutParams(mlp);
			this.setVisibility(View.VISIBLE);
			if (bAnimate)
			{
				// Slides up by the panel's own height, e.g. from 120px below its place to 0.
				// Before the first layout getHeight() is 0, so the slide covers no distance.
				animation = new TranslateAnimation(0, 0, getHeight(), 0);
			}
		}
		else
		{
			if (bAnimate && vis)
			{
				animation = new TranslateAnimation(0, 0, 0, getHeight());
				animation.setAnimationListener(hideListener);
				set.addAnimation(fadeAnimation);
			}
			else
			{
				this.setVisibility(View.GONE);
			}
		}
		// animation is null when no animation was asked for or the panel was off screen, and
		// nothing is started in that case.
		if (bAnimate && animation != null)
		{
			set.addAnimation(animation);
			// The set's duration and shared interpolator apply to every child, including the fade
			// loaded from resources.
			set.setDuration(durationMs);
			set.setInterpolator(new AccelerateInterpolator(1.0f));
			this.startAnimation(set);
		}
	}

	// Saved state of a SlidingPanel.
	static class SavedState extends BaseSavedState
	{
		/**
		 * The platform uses CREATOR to rebuild a SavedState from a Parcel.
		 */
		public static final Parcelable.Creator CREATOR	= new Parcelable.Creator()
														{
															@Override
															public Object createFromParcel(Parcel in)
															{
																return new SavedState(in);
															}

															@Override
															public Object[] newArray(int size)
															{
																return new SavedState[size];
															}
														};
		int									panelState;

		/**
		 * Fields must be read in the same order writeToParcel writes them: the superclass state
		 * first, then panelState.
		 */
		private SavedState(Parcel in)
		{
			super(in);
			panelState = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags)
		{
			super.writeToParcel(out, flags);
			out.writeInt(panelState);

		}
		
		
	}

	/* to hide the view */
	Animation.AnimationListener	hideListener	= new Animation.AnimationListener()
												{
													@Override
													public void onAnimationEnd(Animation animation)
													{
														// The panel is hidden only after the slide ends, so
														// it stays drawn while it moves away.
														SlidingPanel.this.setVisibility(View.GONE);
			
													}

													@Override
													public void onAnimationRepeat(Animation animation)
													{
				
													}

													@Override
													public void onAnimationStart(Animation animation)
													{
				
													}
												};
}
